package widget;

import android.widget.ListView;

/** Scrolling helpers for the option lists. */
public final class ListViewHelper {

    private ListViewHelper() {
    }

    /** Scrolls the list to its top, moved down by offset px, once it is laid out. */
    public static void scrollToOffset(ListView listView, int offset) {
        if (listView == null) {
            return;
        }
        listView.post(() -> listView.setSelectionFromTop(0, -offset));
    }
}
