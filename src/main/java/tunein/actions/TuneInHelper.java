/*
 * Formatting and building helpers for TuneIn pages. They turn timestamps and second counts into
 * display text, wrap one TuneIn item into a single-entry play list, and show the page selection
 * popup that switches the TuneIn index fragment between its pages. The popup is kept in a static
 * field that each showPopup call replaces.
 */
package tunein.actions;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmstuneinui.PageType;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.view.PageSelectPopup;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;
import tunein.TuneInRepository;

public class TuneInHelper {
    private static PageSelectPopup popupWindow;
    public static boolean popupVisible = false;
    /**
     * Null or empty input gives an empty string; otherwise every T becomes a space, so "xTy" gives
     * "x y".
     */
    public static String formatDateTime (String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        if (str.contains("T")) {
            return str.replace("T", " ");
        }
        return str;
    }

    public static LPPlayMusicList buildPlayList(String artist, TuneInPlayItem item, TuneInHeader header) {
        LPPlayMusicList list = new LPPlayMusicList();
        list.setAccount(TuneInRepository.getInstance().getAccount());
        // The header is copied by a JSON round trip into a new TuneInHeader, so the title, search
        // URL and image changes below leave the caller's header untouched; a failed copy returns
        // null.
        LPPlayHeader header2 = JsonUtils.fromJson(JsonUtils.toJson(header), TuneInHeader.class);
        if (header2 == null) {
            return null;
        }
        header2.setHeadTitle(item.getTrackName());
        header2.setSearchUrl(item.getTrackUrl());
        header2.setImageUrl(item.getTrackImage());
        list.setHeader(header2);

        List<LPPlayItem> musics = new ArrayList<>();
        // The item is copied the same way before its artist is set, leaving the caller's item
        // unchanged.
        LPPlayItem itemCopy = JsonUtils.fromJson(JsonUtils.toJson(item), TuneInPlayItem.class);
        if (itemCopy != null) {
            itemCopy.setTrackArtist(artist);
        }
        musics.add(itemCopy);
        list.setList(musics);
        return list;
    }

    /**
     * Reads the string as whole seconds and gives hh:mm:ss, each part padded to two digits, with
     * hours not capped. For "3725": hh = 1, mm = 125 / 60 = 2, ss = 5, giving "01:02:05". Empty or
     * non-numeric input gives an empty string.
     */
    public static String formatDuration(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            long value = Long.parseLong(str);

            long hh = value / 3600;
            long mm = value % 3600 / 60;
            long ss = value % 60;

            String timeFormat = "";

            if (hh < 10) timeFormat = "0" + hh;
            else timeFormat = timeFormat + hh;
            if (mm < 10) timeFormat = timeFormat + ":" + "0" + mm;
            else timeFormat = timeFormat + ":" + mm;
            if (ss < 10) timeFormat = timeFormat + ":" + "0" + ss;
            else timeFormat = timeFormat + ":" + ss;
            return timeFormat;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showPopup(FragTuneInIndex fragment, View anchor, PageType type) {
      popupWindow= new PageSelectPopup(MediaInfoHolder.appContext, type);
        // Android 7.0 及以上按锚点下方的可用空间设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android 7.0+
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // A 1920-pixel-high screen with the anchor's visible bottom at 300 gives a 1620-pixel
            // popup.
            int popupHeight = screenHeight - rect.bottom; // 计算可用高度
            popupWindow.setHeight(popupHeight);
            popupWindow.showAsDropDown(anchor, 0, 0);

        } else {
            // Older versions keep the popup's own height.
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
        // The listener is attached after showing. The home, setting, favorite and browse choices
        // switch the fragment's page type, skipping a null fragment, while the custom choice asks
        // the host to show the player fragment.
        popupWindow.setListener(new PageSelectPopup.PageSelectListener() {
            @Override
            public void onHomeSelected() {
                if (fragment != null) {
                    fragment.setPageType(PageType.HOME);
                }
            }

            @Override
            public void onCustomSelected() {
                PlayerHost host = MediaInfoHolder.host;
                if (host != null) {
                    host.showPlayerFragment(fragment);
                }
            }

            @Override
            public void onSettingSelected() {
                if (fragment != null) {
                    fragment.setPageType(PageType.SETTING);
                }
            }

            @Override
            public void onFavoriteSelected() {
                if (fragment != null) {
                    fragment.setPageType(PageType.FAVORITE);
                }
            }

            @Override
            public void onBrowseSelected() {
                if (fragment != null) {
                    fragment.setPageType(PageType.BROWSE);
                }
            }
        });
    }
}
