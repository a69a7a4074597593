/*
 * Provides GF(2^128) arithmetic and 16-byte XOR and copy helpers for the multipliers. A block is
 * held as two big-endian longs in GCM's reflected bit order, where the top bit of word 0 is the
 * x^0 coefficient. Reduction uses x^128 = x^7 + x^2 + x + 1, which is why shifts of 1, 2, 7 and
 * 57, 62, 63 recur. Each long[] routine reads its input words before writing, so the output array
 * may be an input array.
 */
package crypto.gf128;

import org.bouncycastle.util.Longs;
import org.bouncycastle.util.Pack;

import org.bouncycastle.math.raw.Interleave;

public abstract class Gf128Ops
{
    /**
     * Returns -1 when the first 16 bytes of both arrays match and 0 otherwise, and visits every
     * byte whatever position differs.
     */
    public static byte constantTimeEquals(byte[] lhs, byte[] rhs)
    {
        int accum = 0;
        for (int i = 0; i < 16; ++i)
        {
            accum |= lhs[i] ^ rhs[i];
        }
        // The sign-extended byte XORs can set bit 31. Shifting right and OR-ing back the low bit
        // clears that bit but keeps any non-zero value non-zero, so the next line goes negative
        // only for zero. Example: 0x80 against 0x00 gives 0xFFFFFF80, which becomes 0x7FFFFFC0,
        // and (0x7FFFFFC0 - 1) >> 31 is 0.
        accum = (accum >>> 1) | (accum & 1);
        return (byte)((accum - 1) >> 31);
    }

    public static void toBytes(long[] v, byte[] lsHSquared8Bytes)
    {
        Pack.longToBigEndian(v, 0, 2, lsHSquared8Bytes, 0);
    }

    public static void fromBytesInto(byte[] v8Bytes, long[] rv)
    {
        Pack.bigEndianToLong(v8Bytes, 0, rv, 0, 2);
    }

    /**
     * Reads bytes 0 to 15 as two big-endian words into a new array.
     */
    public static long[] fromBytes(byte[] v8Bytes)
    {
        long[] rv = new long[2];
        Pack.bigEndianToLong(v8Bytes, 0, rv, 0, 2);
        return rv;
    }

    public static void copyBlock(byte[] input8, byte[] lsHSquared8Bytes)
    {
        for (int i = 0; i < 16; ++i)
        {
            lsHSquared8Bytes[i] = input8[i];
        }
    }

    public static void copyLongs(long[] input8, long[] lsHSquared8Bytes)
    {

        lsHSquared8Bytes[0] = input8[0];
        lsHSquared8Bytes[1] = input8[1];

    }

    /**
     * Shifts the value one bit left, which in this bit order divides by x. When the x^0 bit (top
     * of word 0) is set, the 0xE1 byte (terms 1, x, x^2, x^7) is added first. The polynomial's
     * x^128 term then becomes the x^127 bit that -L0 carries into word 1, so the shift drops
     * nothing.
     */
    public static void multiplyByX(long[] value, long[] lsHSquared8Bytes)
    {

        long v0 = value[0];
        long v1 = value[1];
        // L0 is all ones when the top bit of word 0 is set and zero otherwise, so -L0 is 1 or 0.
        long L0 = v0 >> 63;
        // Fold in the reduction constant when the top bit is set
        lsHSquared8Bytes[0] = ((v0 ^ (0xE100_0000_0000_0000L & L0)) << 1) | (v1 >>> 63);
        lsHSquared8Bytes[1] = (v1 << 1) | (-L0);
    }

    // Low 64 bits of a carry-less multiply, done with masked integer multiplications
    private static long carrylessMultiply64(long a, long b)
    {

        // Each operand is split into four parts, each holding every fourth bit, so a product of
        // classes r and s has its terms at positions congruent to r+s mod 4. Each output group
        // XORs the four products whose classes sum to that group's class; for example a1*b3
        // (1+3=4) feeds the 0x1111 mask. Java's long multiply keeps only the low 64 bits.
        long a0 = a & 0x1111111111111111L, a1 = a & 0x2222222222222222L, a2 = a & 0x4444444444444444L, a3 = a & 0x8888888888888888L;
        long b0 = b & 0x1111111111111111L, b1 = b & 0x2222222222222222L, b2 = b & 0x4444444444444444L, b3 = b & 0x8888888888888888L;
        return ((a0 * b0 ^ a1 * b3 ^ a2 * b2
                ^ a3 * b1) & 0x1111111111111111L)
                | ((a0 * b1 ^ a1 * b0 ^ a2 * b3
                ^ a3 * b2) & 0x2222222222222222L)
                | ((a0 * b2 ^ a1 * b1 ^ a2 * b0
                ^ a3 * b3) & 0x4444444444444444L)
                | ((a0 * b3 ^ a1 * b2 ^ a2 * b1
                ^ a3 * b0) & 0x8888888888888888L);
    }

    /**
     * Sets input8 to input8 times lsY; lsY is left unchanged.
     */
    public static void multiplyBytes(byte[] input8, byte[] lsY)
    {
        long[] lsInput = fromBytes(input8), y = fromBytes(lsY);
        Gf128Ops.multiplyLongs(lsInput, y);
        toBytes(lsInput, input8);
    }

    /**
     * Sets lsInput to lsInput times lsY using Karatsuba over three 64-bit carry-less products.
     * Multiplying bit-reversed words and reversing the result gives the high half of each product.
     * The plain multiply gives the low half, shifted left one place to fit the reflected order.
     */
    public static void multiplyLongs(long[] lsInput, long[] lsY)
    {

        long x0 = lsInput[0], x1 = lsInput[1], y0 = lsY[0], y1 = lsY[1];
        long x0r = Longs.reverse(x0), x1r = Longs.reverse(x1), y0r = Longs.reverse(y0), y1r = Longs.reverse(y1);
        long h0 = Longs.reverse(carrylessMultiply64(x0r, y0r)), h1 = carrylessMultiply64(x0, y0) << 1;
        long h2 = Longs.reverse(carrylessMultiply64(x1r, y1r)), h3 = carrylessMultiply64(x1, y1) << 1;
        long h4 = Longs.reverse(carrylessMultiply64((x0r ^ x1r), (y0r ^ y1r)));
        long h5 = carrylessMultiply64((x0 ^ x1), (y0 ^ y1)) << 1;

        // Karatsuba middle term together with the partial reduction of the top word
        h5 ^= h1 ^ h2 ^ h3 ^ (h3 << 62) ^ (h3 << 57);

        lsInput[0] = h0 ^ h5 ^ (h5 >>> 1) ^ (h5 >>> 2) ^ (h5 >>> 7);
        lsInput[1] = (h5 << 63) ^ (h5 << 62) ^ (h5 << 57) ^ h4 ^ h1 ^ h0 ^ h2
                ^ h3 ^ (h3 >>> 1) ^ (h3 >>> 2) ^ (h3 >>> 7);
    }

    /**
     * Multiplies by x^7 in this bit order. Both words move seven places toward the low end. The
     * seven bits pushed out of word 1 (coefficients x^121 to x^127) are placed at the top of t0
     * and folded into word 0 as multiples of 1 + x + x^2 + x^7.
     */
    public static void divideByX(long[] value, long[] lsHSquared8Bytes)
    {

        long v0 = value[0];
        long v1 = value[1];
        long t0 = v1 << 57;
        lsHSquared8Bytes[0] = (t0 ^ t0 >>> 1) ^ (t0 >>> 2) ^ (t0 >>> 7) ^ (v0 >>> 7);
        lsHSquared8Bytes[1] = (v1 >>> 7) | (v0 << 57);
    }

    /**
     * Returns the field's one: only the x^0 bit at the top of word 0 is set, which is the byte
     * 0x80 followed by fifteen zero bytes.
     */
    public static long[] one()
    {
        long[] downOne = new long[2];
        downOne[0] = Long.MIN_VALUE;
        return downOne;
    }

    /**
     * Squares src into the output. expand64To128Rev spreads each word's bits apart with zeros
     * between them, which over GF(2) is squaring, and gives four words. The lines below fold word
     * 3 and then word 2 back into words 0 and 1.
     */
    public static void reduceProduct(long[] src, long[] lsConstant8Bytes)
    {

        long[] tmp = new long[4];

        Interleave.expand64To128Rev(src[0], tmp, 0);
        Interleave.expand64To128Rev(src[1], tmp, 2);

        long h0 = tmp[0], h1 = tmp[1], h2 = tmp[2], h3 = tmp[3];

        h2 ^= (h3 << 63) ^ (h3 << 62) ^ (h3 << 57);
        h1 ^= h3 ^ (h3 >>> 1) ^ (h3 >>> 2) ^ (h3 >>> 7);
        lsConstant8Bytes[0] = h0 ^ (h2 ^ (h2 >>> 1) ^ (h2 >>> 2) ^ (h2 >>> 7));
        lsConstant8Bytes[1] = h1 ^ (h2 << 63) ^ (h2 << 62) ^ (h2 << 57);
    }

    /**
     * XORs len bytes of rhs into lhs at the given offsets, walking from the end; a len of zero or
     * less changes nothing.
     */
    public static void xorRange(byte[] lhs, int lhsOff, byte[] rhs, int rhsOff, int len)
    {

        while (--len >= 0)
        {
            lhs[lhsOff + len] ^= rhs[rhsOff + len];
        }
    }

    /**
     * Writes b1 XOR b2 into b3 for 16 bytes; each pass handles four bytes, so the loop runs
     * exactly four times.
     */
    public static void xorBlocks(byte[] b1, int b1off, byte[] b2, int b2off, byte[] b3, int b3off)
    {


        int i = 0;

        do
        {
            b3[b3off + i] = (byte)(b1[b1off + i] ^ b2[b2off + i]);
            i++;
            b3[b3off + i] = (byte)(b1[b1off + i] ^ b2[b2off + i]);
            i++;
            b3[b3off + i] = (byte)(b1[b1off + i] ^ b2[b2off + i]);
            i++;
            b3[b3off + i] = (byte)(b1[b1off + i] ^ b2[b2off + i]);
            i++;
        }
        while (i < 16);
    }

    /**
     * XORs the first 16 bytes of input8 into lsData, four bytes per pass.
     */
    public static void xorBlock(byte[] lsData, byte[] input8)
    {
        int i = 0;
        do
        {
            lsData[i] = (byte)(lsData[i] ^ input8[i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[i]);
            i++;
        }
        while (i < 16);
    }

    /**
     * Same as xorBlock, but reads input8 starting at bufOff.
     */
    public static void xorBlockAt(byte[] lsData, byte[] input8, int bufOff)
    {
        int i = 0;
        do
        {
            lsData[i] = (byte)(lsData[i] ^ input8[bufOff + i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[bufOff + i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[bufOff + i]);
            i++;
            lsData[i] = (byte)(lsData[i] ^ input8[bufOff + i]);
            i++;
        }
        while (i < 16);
    }

    /**
     * XORs len bytes of input8, starting at bufOff, into lsData starting at index 0.
     */
    public static void xorPrefixAt(byte[] lsData, byte[] input8, int bufOff, int len)
    {
        while (--len >= 0)
        {
            lsData[len] ^= input8[bufOff + len];
        }
    }

    public static void xorLongs(long[] input8, long[] lsData, long[] result)
    {

        result[0] = input8[0] ^ lsData[0];
        result[1] = input8[1] ^ lsData[1];
    }
}
