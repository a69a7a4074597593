/*
 * Wraps an AtomicBoolean that starts cleared unless the constructor says otherwise. set and reset
 * write only when the value would change, and isSet reads it.
 */
package util.flag;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleFlag {
    private AtomicBoolean flag;

    public ToggleFlag() {
        this(false);
    }

    public ToggleFlag(boolean isSet) {
        this.flag = new AtomicBoolean(isSet);
    }

    public void reset() {
        if (flag.get()) {
            flag.set(false);
        }
    }

    public void set() {
        if (!flag.get()) {
            flag.set(true);
        }
    }

    public boolean isSet() {
        return flag.get();
    }
}
