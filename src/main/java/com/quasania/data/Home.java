/*
 * A saved home: a named position with yaw, pitch and a dimension id, plus a codec that maps each
 * record field to a required key of the same name for DataFixerUpper encoding.
 */
package com.quasania.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record Home(String name, double x, double y, double z, float yaw, float pitch, String dimension) {
    public static final Codec<Home> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(Home::name),
            Codec.DOUBLE.fieldOf("x").forGetter(Home::x),
            Codec.DOUBLE.fieldOf("y").forGetter(Home::y),
            Codec.DOUBLE.fieldOf("z").forGetter(Home::z),
            Codec.FLOAT.fieldOf("yaw").forGetter(Home::yaw),
            Codec.FLOAT.fieldOf("pitch").forGetter(Home::pitch),
            Codec.STRING.fieldOf("dimension").forGetter(Home::dimension)
    ).apply(instance, Home::new));
}
