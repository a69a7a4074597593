/*
 * Holds a parameter set's name with its public and private key sizes, all fixed in the constructor
 * and exposed only through getters; the sizes are stored as given, unchecked.
 */
package app.keyparams;

/** The encoded sizes of a parameter set's keys, in bytes. */
public class KeySizes {
    private final String name;
    private final int publicKeySize;
    private final int privateKeySize;

    public KeySizes(String name, int publicKeySize, int privateKeySize) {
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
