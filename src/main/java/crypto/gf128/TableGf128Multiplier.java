/*
 * Multiplies a 16-byte block by a fixed H with a 256-row table. init fills table[b] with H times
 * byte b read in GCM bit order. multiply then combines the rows for Y's 16 bytes by Horner's rule.
 * init must run first, since it allocates the table.
 */
package crypto.gf128;

import java.lang.reflect.Array;

import org.bouncycastle.util.Pack;

public class TableGf128Multiplier implements Gf128Multiplier
{

    private byte[] h;
    private long[][] table;

    @Override
    public void multiply(byte[] lsY)
    {


        // Starts from the last byte. For each earlier byte, the running sum is multiplied by x^8
        // (a right shift of 8, with the bits pushed out of z11 folded back in through msWord) and
        // that byte's row is added.
        long[] t = table[(int)lsY[15] & 0xFF];
        long z00 = t[0];
        long z11 = t[1];
        for (int i = 14; i >= 0; --i)
        {
            long[] v = table[(int)lsY[i] & 0xFF];
            long msWord = z11 << 56;
            z11 = (z11 >>> 8
                    | z00 << 56) ^ v[1];
            z00 = (z00 >>> 8
                    ^ v[0]
                    ^ (msWord ^ msWord >>> 1
                    ^ (msWord >>> 2)
                    ^ (msWord >>> 7)));
        }
        Pack.longToBigEndian(z00, lsY, 0);
        Pack.longToBigEndian(z11, lsY, 8);

    }

    @Override
    public void init(byte[] lsHSquared8Bytes)
    {

        int i;

        if (table == null)
        {

            table = (long[][])Array.newInstance(long.class, 256, 2);
        }
        else
        {
            // Table already built for this key
            if (Gf128Ops.constantTimeEquals(h, lsHSquared8Bytes) != 0)
            {
                return;
            }
        }

        h = new byte[16];
        Gf128Ops.copyBlock(lsHSquared8Bytes, h);

        // table[1] becomes H·x^7, since byte value 1 is the x^7 bit. Each even entry is its
        // half-index entry divided by x, and each odd entry adds table[1]. Example: table[2] =
        // H·x^6 and table[3] = H·(x^6 + x^7).
        Gf128Ops.fromBytesInto(h, table[1]);
        Gf128Ops.divideByX(table[1], table[1]);
        i = 2;
        while (i < 256)
        {
            Gf128Ops.multiplyByX(table[i >> 1], table[i]);
            Gf128Ops.xorLongs(table[i], table[1], table[i + 1]);
            i += 2;
        }

    }
}
