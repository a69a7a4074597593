/*
 * Bouncy Castle asymmetric key parameter that records whether the key is private and carries a
 * KeySizes object that subclasses use when encoding.
 */
package app.keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class BaseKeyParams extends AsymmetricKeyParameter {

    private final KeySizes params;

    public BaseKeyParams(boolean isPrivate, KeySizes params) {
        super(isPrivate);
        this.params = params;
    }

    public KeySizes getParams() {
        return params;
    }
}
