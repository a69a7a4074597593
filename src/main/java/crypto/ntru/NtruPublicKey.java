package crypto.ntru;

import org.bouncycastle.util.a_2;

public class NtruPublicKey
    extends NtruKey
{
    /**
     * Set through a_2.f on construction, and passed through it again on every read.
     */
    final byte[] encoded;

    public NtruPublicKey(NtruParameters params, byte[] encoded)
    {
        super(true, params);
        this.encoded = a_2.f(encoded);
    }

    public byte[] getKeyBytes()
    {
        return a_2.f(encoded);
    }

    /**
     * Returns the same as getKeyBytes.
     */
    public byte[] getEncoded()
    {
        return getKeyBytes();
    }
}
