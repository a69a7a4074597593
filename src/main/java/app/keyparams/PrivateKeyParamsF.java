/*
 * Private key held as five byte arrays, joined in order to form the encoded key.
 */
package app.keyparams;

public class PrivateKeyParamsF extends BaseKeyParamsF {

    private final byte[] firstPart;
    private final byte[] secondPart;
    private final byte[] thirdPart;
    private final byte[] fourthPart;
    private final byte[] fifthPart;

    /**
     * All five parts are cloned on entry, and each getter returns a fresh clone, so no caller
     * shares the stored arrays.
     */
    public PrivateKeyParamsF(KeySizesExt params, byte[] firstPart, byte[] secondPart, byte[] thirdPart, byte[] fourthPart, byte[] fifthPart) {
        super(true, params);
        this.firstPart = org.bouncycastle.util.Arrays.clone(firstPart);
        this.secondPart = org.bouncycastle.util.Arrays.clone(secondPart);
        this.thirdPart = org.bouncycastle.util.Arrays.clone(thirdPart);
        this.fourthPart = org.bouncycastle.util.Arrays.clone(fourthPart);
        this.fifthPart = org.bouncycastle.util.Arrays.clone(fifthPart);
    }

    public byte[] getFirstPart() {
        return org.bouncycastle.util.Arrays.clone(firstPart);
    }

    public byte[] getSecondPart() {
        return org.bouncycastle.util.Arrays.clone(secondPart);
    }

    public byte[] getFifthPart() {
        return org.bouncycastle.util.Arrays.clone(fifthPart);
    }

    public byte[] getThirdPart() {
        return org.bouncycastle.util.Arrays.clone(thirdPart);
    }

    public byte[] getFourthPart() {
        return org.bouncycastle.util.Arrays.clone(fourthPart);
    }

    /**
     * Writes the parts back to back into a buffer sized by getPrivateKeySize, each offset being
     * the sum of the earlier lengths; with lengths 10, 20, 30, 40 and 50 the fifth part starts at
     * 100. A larger total makes arraycopy throw, and a smaller one leaves zero bytes at the end.
     */
    public byte[] getEncoded() {
        byte[] result = new byte[getParams().getPrivateKeySize()];
        System.arraycopy(firstPart, 0, result, 0, firstPart.length);
        System.arraycopy(secondPart, 0, result, firstPart.length, secondPart.length);
        System.arraycopy(thirdPart, 0, result, firstPart.length + secondPart.length, thirdPart.length);
        System.arraycopy(fourthPart, 0, result, firstPart.length + secondPart.length + thirdPart.length, fourthPart.length);
        System.arraycopy(fifthPart, 0, result, firstPart.length + secondPart.length + thirdPart.length + fourthPart.length, fifthPart.length);
        return result;
    }
}
