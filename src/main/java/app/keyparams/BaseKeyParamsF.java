package app.keyparams;

import crypto.CipherKeyParameters;

/**
 * Like BaseKeyParams, but sized by KeySizesExt instead of KeySizes.
 */
public class BaseKeyParamsF extends CipherKeyParameters {

    private final KeySizesExt params;

    public BaseKeyParamsF(boolean isPrivate, KeySizesExt params) {
        super(isPrivate);
        this.params = params;
    }

    public KeySizesExt getParams() {
        return params;
    }
}
