package ntruparams;

/** The ntruhps4096821 parameter set (n = 821, q = 2^12). */
public class Hps4096821Params extends NtruParamSet {
    public Hps4096821Params() {
        super(821, 12);
    }
}
