/*
 * Multiplies a 16-byte block in place by the value set through init, as the table-based
 * implementation does.
 */
package crypto.gf128;

public interface Gf128Multiplier
{
    void multiply(byte[] lsHSquared8Bytes);

    void init(byte[] lsHSquared8Bytes);
}
