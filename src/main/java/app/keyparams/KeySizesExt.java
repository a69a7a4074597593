package app.keyparams;

/** The encoded sizes of the keys of the five-part parameter sets, in bytes. */
public class KeySizesExt {
    private final String name;
    private final int publicKeySize;
    private final int privateKeySize;

    public KeySizesExt(String name, int publicKeySize, int privateKeySize) {
        this.name = name;
        this.publicKeySize = publicKeySize;
        this.privateKeySize = privateKeySize;
    }

    public String getName() {
        return name;
    }

    public int getPublicKeySize() {
        return publicKeySize;
    }

    public int getPrivateKeySize() {
        return privateKeySize;
    }
}
