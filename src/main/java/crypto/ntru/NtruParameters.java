/*
 * Names the NTRU parameter sets. Each of the four public constants pairs a name string with an
 * NtruParamSet object, and the private constructor keeps these four the only instances built.
 */
package crypto.ntru;

import ntruparams.Hps2048509Params;
import ntruparams.Hps2048677Params;
import ntruparams.Hps4096821Params;
import ntruparams.Hrss701Params;
import ntruparams.NtruParamSet;

import org.bouncycastle.crypto.CipherParameters;

public class NtruParameters
    implements CipherParameters
{

    public static final NtruParameters HPS2048509 = new NtruParameters(
        "ntruhps2048509",
        new Hps2048509Params());

    public static final NtruParameters HPS2048677 = new NtruParameters(
        "ntruhps2048677",
        new Hps2048677Params());

    public static final NtruParameters HPS4096821 = new NtruParameters(
        "ntruhps4096821",
        new Hps4096821Params());


    public static final NtruParameters HRSS701 = new NtruParameters(
        "ntruhrss701",
        new Hrss701Params());


    private final String name;
    /**
     * Package-private, so code in crypto.ntru can reach the parameter set; no public getter
     * exposes it.
     */
    final NtruParamSet paramSet;


    private NtruParameters(
        String name,
        NtruParamSet paramSet
    )
    {
        this.name = name;
        this.paramSet = paramSet;

    }

    public String getName()
    {
        return name;
    }
}
