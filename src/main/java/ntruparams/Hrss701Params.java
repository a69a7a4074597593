package ntruparams;

/** The ntruhrss701 parameter set (n = 701, q = 2^13). */
public class Hrss701Params extends NtruParamSet {
    public Hrss701Params() {
        super(701, 13);
    }
}
