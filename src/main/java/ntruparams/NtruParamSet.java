package ntruparams;

/** One NTRU parameter set: the ring degree n and the modulus q = 2^logQ. */
public abstract class NtruParamSet {
    private final int n;
    private final int logQ;

    protected NtruParamSet(int n, int logQ) {
        this.n = n;
        this.logQ = logQ;
    }

    public int n() {
        return n;
    }

    public int logQ() {
        return logQ;
    }

    public int q() {
        return 1 << logQ;
    }
}
