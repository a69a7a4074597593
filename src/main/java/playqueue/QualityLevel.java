package playqueue;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

/**
 * The stream quality a queue built by the app asks the speaker for when the queue names none;
 * its ordinal goes into the queue's Quality element.
 */
public class QualityLevel {
    public static final EQuality DEFAULT = EQuality.FLUENCY_DEFINITION;

    private QualityLevel() {
    }
}
