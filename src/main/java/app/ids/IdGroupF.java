package app.ids;

public final class IdGroupF {
    /**
     * Compile-time constant; other classes inline it, so recompile them after any change.
     */
    public static final int firstId = 2131823077;
}
