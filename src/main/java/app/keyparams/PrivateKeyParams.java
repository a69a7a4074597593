/*
 * Private key held as four byte arrays, joined in order to form the encoded key.
 */
package app.keyparams;

public class PrivateKeyParams extends BaseKeyParams{

    private final byte[] firstPart;
    private final byte[] secondPart;
    private final byte[] thirdPart;
    private final byte[] fourthPart;

    /**
     * Each part is cloned, so later changes to the caller's arrays do not alter the key, and each
     * getter also returns a copy.
     */
    public PrivateKeyParams(KeySizes params, byte[] firstPart, byte[] secondPart, byte[] thirdPart, byte[] fourthPart) {
        super(true, params);
        this.firstPart = org.bouncycastle.util.Arrays.clone(firstPart);
        this.secondPart = org.bouncycastle.util.Arrays.clone(secondPart);
        this.thirdPart = org.bouncycastle.util.Arrays.clone(thirdPart);
        this.fourthPart = org.bouncycastle.util.Arrays.clone(fourthPart);
    }

    public byte[] getFirstPart() {
        return org.bouncycastle.util.Arrays.clone(firstPart);
    }

    public byte[] getFourthPart() {
        return org.bouncycastle.util.Arrays.clone(fourthPart);
    }

    public byte[] getSecondPart() {
        return org.bouncycastle.util.Arrays.clone(secondPart);
    }

    public byte[] getThirdPart() {
        return org.bouncycastle.util.Arrays.clone(thirdPart);
    }

    /**
     * Concatenates the parts in order into a buffer sized by getPrivateKeySize; for parts of 32,
     * 32, 64 and 100 bytes the offsets are 0, 32, 64 and 128. If the parts add up to more than
     * that size, arraycopy throws; if less, the trailing bytes stay zero.
     */
    public byte[] getEncoded() {
        byte[] result = new byte[getParams().getPrivateKeySize()];
        System.arraycopy(firstPart, 0, result, 0, firstPart.length);
        System.arraycopy(secondPart, 0, result, firstPart.length, secondPart.length);
        System.arraycopy(thirdPart, 0, result, firstPart.length + secondPart.length, thirdPart.length);
        System.arraycopy(fourthPart, 0, result, firstPart.length + secondPart.length + thirdPart.length, fourthPart.length);
        return result;
    }
}
