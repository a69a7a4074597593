package ntruparams;

/** The ntruhps2048509 parameter set (n = 509, q = 2^11). */
public class Hps2048509Params extends NtruParamSet {
    public Hps2048509Params() {
        super(509, 11);
    }
}
