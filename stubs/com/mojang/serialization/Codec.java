// Stand-in for Mojang's DataFixerUpper Codec: typed like the real one, encodes nothing.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public class Codec<A> {
    public static final Codec<String> STRING = new Codec<>();
    public static final Codec<Integer> INT = new Codec<>();
    public static final Codec<Boolean> BOOL = new Codec<>();
    public static final Codec<Double> DOUBLE = new Codec<>();
    public static final Codec<Float> FLOAT = new Codec<>();

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) { return new Codec<>(); }
    public Codec<List<A>> listOf() { return new Codec<>(); }
    /**
     * Ignores the name, which in DataFixerUpper is the key the field is stored under.
     */
    public MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
    public MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(); }
}
