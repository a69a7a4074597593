package equalizer;

/**
 * One band of the speaker's first EQ (EQGetBand / EQSetBand): its index and its level 0..100
 * (50 = flat; the page shows it as -12..12 dB).
 */
public class BandLevelInfo {
    private int index;
    private int value;

    public BandLevelInfo(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
