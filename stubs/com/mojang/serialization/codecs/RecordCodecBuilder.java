// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder, for groups of seven fields: create does not run its builder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return new Codec<>(); }

    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public static class Instance<O> {
        public <T1, T2, T3, T4, T5, T6, T7> P7<T1, T2, T3, T4, T5, T6, T7> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) { return new P7<>(); }
    }

    public static class P7<T1, T2, T3, T4, T5, T6, T7> {
        /**
         * Never calls the function, which DataFixerUpper uses to build the record from decoded
         * fields.
         */
        public <R> RecordCodecBuilder<R, R> apply(Instance<R> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) { return new RecordCodecBuilder<>(); }
    }
}
