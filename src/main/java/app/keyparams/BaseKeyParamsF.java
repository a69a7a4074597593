/*
 * Counterpart of BaseKeyParams holding a KeySizesExt, whose sizes the subclasses read through
 * getParams when they build encodings.
 */
package app.keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class BaseKeyParamsF extends AsymmetricKeyParameter {

    private final KeySizesExt params;

    public BaseKeyParamsF(boolean isPrivate, KeySizesExt params) {
        super(isPrivate);
        this.params = params;
    }

    public KeySizesExt getParams() {
        return params;
    }
}
