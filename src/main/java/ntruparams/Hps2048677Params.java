package ntruparams;

/** The ntruhps2048677 parameter set (n = 677, q = 2^11). */
public class Hps2048677Params extends NtruParamSet {
    public Hps2048677Params() {
        super(677, 11);
    }
}
