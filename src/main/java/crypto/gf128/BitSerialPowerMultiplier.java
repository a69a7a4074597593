/*
 * Raises the 16-byte value given to init to a power in the GCM field by square-and-multiply.
 * multiplyByPower starts an accumulator at one and, for each set bit of the exponent, multiplies
 * in the current square of H. It squares that value once per bit and finally writes the
 * accumulator out as 16 bytes.
 */
package crypto.gf128;

public class BitSerialPowerMultiplier implements PowerMultiplier
{
    private long[] h;

    @Override
    public void multiplyByPower(long power, byte[] lsHSquared8Bytes)
    {
        long[] downOne = Gf128Ops.one();
        long[] t;
        long[] v;
        // A zero or negative power skips the loop and yields one. Example: power 5 (binary 101)
        // multiplies in H and then H^4, giving H^5.
        if (power > 0L)
        {
            t = new long[2];
            Gf128Ops.copyLongs(h, t);

            v = t;
            // Square-and-multiply over the bits of power, lowest bit first
            for (;;)
            {

                if ((power & 1L) != 0L)
                {
                    Gf128Ops.multiplyLongs(downOne, v);

                }
                Gf128Ops.reduceProduct(v, v);
                if (power > 1L)
                {
                    power >>>= 1;
                }
                else
                {
                    break;
                }
            }
        }

        Gf128Ops.toBytes(downOne, lsHSquared8Bytes);
    }

    @Override
    public void init(byte[] h8Bytes)
    {

        this.h = Gf128Ops.fromBytes(h8Bytes);
    }
}
