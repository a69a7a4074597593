/*
 * Raises the value set through init to a power and writes the 16-byte result.
 */
package crypto.gf128;

public interface PowerMultiplier
{
    void multiplyByPower(long power, byte[] lsHSquared8Bytes);

    void init(byte[] lsHSquared8Bytes);
}
