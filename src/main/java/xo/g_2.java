package xo;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * Every method forwards its arguments unchanged to the static method of the same name in i_2, so
 * its behaviour and return value are those of i_2.
 */
public final class g_2 extends i_2 {
    public static int b(int first, int second) {
        return i_2.b(first, second);
    }

    public static long c(long first, long second) {
        return i_2.c(first, second);
    }

    public static int d(int first, int second) {
        return i_2.d(first, second);
    }

    public static long e(long first, long second) {
        return i_2.e(first, second);
    }

    public static int f(int first, int second, int third) {
        return i_2.f(first, second, third);
    }

    public static long g(long first, long second, long third) {
        return i_2.g(first, second, third);
    }

    public static IntProgression h(int first, int second) {
        return i_2.h(first, second);
    }

    public static int i(IntRange source, Random random) {
        return i_2.i(source, random);
    }

    public static IntProgression j(IntProgression source, int value) {
        return i_2.j(source, value);
    }

    public static IntRange k(int first, int second) {
        return i_2.k(first, second);
    }
}
