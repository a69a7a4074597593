package queue;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the speaker's stored source entries (its "TotalQueue": the personal radio's
 * stations, the channels of a channel group), in the speaker's order.
 */
public class DoubanGroup {

    public List<SourceItemBase> items = new ArrayList<>();

    public List<SourceItemBase> getItems() {
        return items;
    }

    /** The entries of one source (e.g. "Pandora"), in order. */
    public List<SourceItemBase> getItems(String source) {
        List<SourceItemBase> found = new ArrayList<>();
        if (items == null) return found;
        for (SourceItemBase item : items) {
            if (item != null && source != null && source.equals(item.Source)) {
                found.add(item);
            }
        }
        return found;
    }

    public List<SourceItemBase> getSourceItems(String source) {
        return getItems(source);
    }
}
