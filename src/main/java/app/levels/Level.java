/*
 * Fixed ladder of levels 0 to 10, each flagged terminal or not, plus an extra terminal copy of
 * level 10. next, previous and isAtOrBefore move along LEVELS and compare positions in it. Slot k
 * of LEVELS holds the level with index k for k up to 10, and slot 11 holds LEVEL_10_WRAP.
 */
package app.levels;

public class Level {
    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    public static final Level LEVEL_10_WRAP = new Level(10, true);
    public static final Level[] LEVELS = {
            LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_WRAP
    };
    public final int index;
    public final boolean terminal;

    /**
     * Private, so only the twelve constants exist and identity checks such as LEVEL_9 == this are
     * reliable.
     */
    private Level(int index, boolean terminal) {
        this.index = index;
        this.terminal = terminal;
    }


    public boolean isAtOrBefore(Level obj) {
        // && binds tighter than ||, so an equal index counts only for a non-terminal level or
        // LEVEL_9. Thus LEVEL_3.isAtOrBefore(LEVEL_3) is false,
        // LEVEL_10_WRAP.isAtOrBefore(LEVEL_10) is false, and LEVEL_10.isAtOrBefore(LEVEL_10_WRAP)
        // is true.
        return (index < obj.index)
                || (!terminal || LEVEL_9 == this) && (index == obj.index);
    }

    public Level next() {
        // A non-terminal level steps to the next slot, so LEVEL_2 gives LEVEL_3 and LEVEL_10 gives
        // slot 11, LEVEL_10_WRAP; a terminal level stays put.
        return (!terminal) ? LEVELS[index + 1] : this;
    }

    public Level previous() {
        if (terminal) {
            // A terminal level steps back one slot but drops to LEVEL_0 if that slot is terminal
            // too. LEVEL_3 gives LEVEL_2, while LEVEL_10_WRAP looks at LEVEL_9 and gives LEVEL_0.
            Level prev = LEVELS[index - 1];
            return prev.terminal ? LEVEL_0 : prev;
        }
        else {
            return this;
        }
    }
}
