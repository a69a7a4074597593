package alarm;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The music chosen for the voice-assistant alarms (a station picked on the alarm source pages);
 * its Source is shown on every alarm of the list. Empty until one is picked.
 */
public final class PresetSource {
    public static SourceItemBase selectedSource = new SourceItemBase();

    private PresetSource() {
    }
}
