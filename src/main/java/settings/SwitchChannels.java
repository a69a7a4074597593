/*
 * Tracks on/off state for seven channels as "1"/"0" strings and converts to and from a
 * colon-separated form such as "1:0:0:0:0:0:0". parseStates rebuilds the list and sets valid to
 * true only when no channel is on. setOn and setOff change single entries without touching valid.
 */
package settings;

import java.util.ArrayList;
import java.util.List;

public class SwitchChannels {

    private final String offValue = "0";
    private final String onValue = "1";
    private final int channelCount = 7;

    private boolean valid = true;
    private List<String> states = new ArrayList<>();

    public SwitchChannels() {
        valid = false;
        // parseStates overwrites valid, so a new instance with every channel off ends up valid.
        parseStates("0:0:0:0:0:0:0");
    }

    /**
     * Offsets at or past the list size are ignored.
     */
    private void setStateValue(Integer offset, String value) {
        if (states != null && states.size() > offset) {
            states.set(offset, value);
        }
    }

    /**
     * An index past the end reads as "0".
     */
    public String getState(Integer i) {
        if (states != null && states.size() > i) {
            return states.get(i);
        } else {
            return offValue;
        }
    }

    public String toStateString() {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < states.size(); i++) {
            buffer.append(states.get(i) + ":");
        }

        // Drops the trailing ":". After parseStates the list always holds seven entries, so the
        // buffer is never empty here.
        buffer.deleteCharAt(buffer.length() - 1);

        return buffer.toString();
    }

    public boolean hasAnyActive() {
        for (int i = 0; i < states.size(); i++) {
            if (isActive(i)) {
                return true;
            }
        }

        return false;
    }

    public boolean isAllOff() {
        // Removes every "1" and ":" and is true only when nothing remains. So "1:1:1:1:1:1:1"
        // gives true, while "0:0:0:0:0:0:0" leaves "0000000" and gives false.
        return toStateString().replaceAll(onValue, "").replaceAll(":", "").trim().length() == 0;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isActive(Integer i) {
        String state = getState(i);
        return state != null && state.equals(onValue);
    }

    public void reset() {
        setValid(true);
        parseStates("0:0:0:0:0:0:0");
    }

    public void setValid(boolean b) {
        valid = b;
    }

    public void setOff(Integer i) {
        setStateValue(i, offValue);
    }

    public void setOn(Integer i) {
        setStateValue(i, onValue);
    }

    /**
     * Keeps at most the first seven fields and pads with "0". Example: "1:0" becomes 1,0,0,0,0,0,0
     * and leaves valid false.
     */
    public void parseStates(String states) {
        this.states = new ArrayList<>();

        String[] results = states.split(":");
        if (results.length > 0) {
            for (String item : results) {
                this.states.add(item);
                if (this.states.size() >= channelCount) {
                    break;
                }
            }
        }

        if (this.states.size() < channelCount) {
            for (int i = this.states.size(); i < channelCount; i++) {
                this.states.add(offValue);
            }
        }

        if(hasAnyActive()) {
            setValid(false);
        } else {
            setValid(true);
        }
    }
}
