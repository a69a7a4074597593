/*
 * Public key stored as two pieces, split at byte 32 of the input.
 */
package app.keyparams;

public class PublicKeyParams extends BaseKeyParams {

    private final byte[] firstPart;
    private final byte[] secondPart;

    /**
     * The first 32 bytes become firstPart and everything after them becomes secondPart.
     */
    public PublicKeyParams(KeySizes params, byte[] data) {
        super(false, params);
        this.firstPart = org.bouncycastle.util.Arrays.copyOfRange(data, 0, 32);
        this.secondPart = org.bouncycastle.util.Arrays.copyOfRange(data, firstPart.length, data.length);
    }

    /**
     * Rejoins the two pieces into a buffer sized by getPublicKeySize.
     */
    public byte[] getEncoded() {
        byte[] result = new byte[getParams().getPublicKeySize()];
        System.arraycopy(firstPart, 0, result, 0, firstPart.length);
        System.arraycopy(secondPart, 0, result, firstPart.length, secondPart.length);
        return result;
    }
}
