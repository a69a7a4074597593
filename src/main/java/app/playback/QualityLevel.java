package app.playback;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

/**
 * The stream quality the user chose for the phone's own queues. WAApplication loads it from
 * QualityStore at start; the quality chooser page sets it when the user picks another.
 */
public class QualityLevel {
    public static EQuality current = EQuality.FLUENCY_DEFINITION;

    private QualityLevel() {
    }
}
