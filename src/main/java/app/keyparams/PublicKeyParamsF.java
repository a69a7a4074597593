/*
 * Holds the whole encoded public key as one array, cloning it on entry and on every getEncoded so
 * callers never share the stored bytes.
 */
package app.keyparams;

public class PublicKeyParamsF extends BaseKeyParamsF {

    private final byte[] data;

    public PublicKeyParamsF(KeySizesExt params, byte[] data) {
        super(false, params);
        this.data = org.bouncycastle.util.Arrays.clone(data);
    }

    public byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.clone(data);
    }
}
