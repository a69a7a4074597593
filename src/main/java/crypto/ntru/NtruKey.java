package crypto.ntru;

import params.CipherKeyParameters;

/**
 * isPrivate goes to the superclass, and params is kept for getParameters.
 */
public abstract class NtruKey
    extends CipherKeyParameters
{
    private final NtruParameters params;

    NtruKey(boolean isPrivate, NtruParameters params)
    {
        super(isPrivate);

        this.params = params;
    }

    public NtruParameters getParameters()
    {
        return params;
    }
}
