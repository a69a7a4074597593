package formatter;

import android.text.TextUtils;

import com.zentalia.lpmsdeezer.bean.DeezerPlayItem;
import com.zentalia.lpmsdeezer.bean.LPDeezerSortItem;

import java.util.LinkedList;

import app.deezer3.NavigationHelper;

/** The address a Deezer item's list is read from. */
public class PrimeIdFormatter {

    /**
     * An item with sort options is read in the order chosen for it (NavigationHelper), by default
     * the first one ("-added" when offered); any other item from its own address.
     */
    public static String formatId(DeezerPlayItem item) {
        if (item == null) {
            return null;
        }
        LinkedList<LPDeezerSortItem> orders = item.getSortList();
        if (orders == null || orders.isEmpty()) {
            return item.getTrackUrl();
        }
        String order = NavigationHelper.getInstance().getOrder(item);
        return item.getOrderUrl(TextUtils.isEmpty(order) ? orders.getFirst().getId() : order);
    }
}
