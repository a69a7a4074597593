package crypto.ntru;

import org.bouncycastle.util.a_2;

public class NtruPrivateKey
    extends NtruKey
{
    /**
     * Set through a_2.f on construction, and passed through it again on every read.
     */
    final byte[] encoded;

    public NtruPrivateKey(NtruParameters params, byte[] encoded)
    {
        super(false, params);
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
