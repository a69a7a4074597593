/*
 * Base of the NTRU key classes: it keeps the parameter set and passes the private flag to
 * AsymmetricKeyParameter. The package-private constructor limits subclasses to crypto.ntru.
 */
package crypto.ntru;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class NtruKey
    extends AsymmetricKeyParameter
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
