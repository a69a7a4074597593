package xo;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Every method forwards its arguments unchanged to the range helper of the Kotlin standard library
 * ({@link RangesKt}) it stands for, so its behaviour and return value are those of that helper:
 * b/c coerceAtLeast, d/e coerceAtMost, f/g coerceIn (int/long), h downTo, i random, j step, k until.
 */
public final class g_2 {
    public static int b(int first, int second) {
        return RangesKt.coerceAtLeast(first, second);
    }

    public static long c(long first, long second) {
        return RangesKt.coerceAtLeast(first, second);
    }

    public static int d(int first, int second) {
        return RangesKt.coerceAtMost(first, second);
    }

    public static long e(long first, long second) {
        return RangesKt.coerceAtMost(first, second);
    }

    public static int f(int first, int second, int third) {
        return RangesKt.coerceIn(first, second, third);
    }

    public static long g(long first, long second, long third) {
        return RangesKt.coerceIn(first, second, third);
    }

    public static IntProgression h(int first, int second) {
        return RangesKt.downTo(first, second);
    }

    public static int i(IntRange source, Random random) {
        return RangesKt.random(source, random);
    }

    public static IntProgression j(IntProgression source, int value) {
        return RangesKt.step(source, value);
    }

    public static IntRange k(int first, int second) {
        return RangesKt.until(first, second);
    }
}
