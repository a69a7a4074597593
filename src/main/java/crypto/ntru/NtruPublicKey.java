package crypto.ntru;

import org.bouncycastle.util.Arrays;

public class NtruPublicKey
    extends NtruKey
{
    /**
     * Set through Arrays.clone on construction, and passed through it again on every read.
     */
    final byte[] encoded;

    public NtruPublicKey(NtruParameters params, byte[] encoded)
    {
        super(true, params);
        this.encoded = Arrays.clone(encoded);
    }

    public byte[] getKeyBytes()
    {
        return Arrays.clone(encoded);
    }

    /**
     * Returns the same as getKeyBytes.
     */
    public byte[] getEncoded()
    {
        return getKeyBytes();
    }
}
