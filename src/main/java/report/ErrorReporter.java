package report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;

import amazon.music.AmazonMusicManager;
import player.host.MediaInfoHolder;

/**
 * The Amazon Music pages' shared steps: the service's report of content the account may not
 * have (its explanation, and its options, such as the membership page, opened in the browser),
 * the explicit-content filter and the account-link state the settings page keeps, whether an item
 * is the one playing, and opening an item (its page, or playing it on the speaker).
 */
public class ErrorReporter {

    private static SharedPreferences prefs() {
        return AmazonMusicManager.getInstance().getPreferences();
    }

    /** 0 lets explicit tracks play; any other value blocks them. */
    public static int getExplicitFilter() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt("amazon_music_explicit_filter", 0);
    }

    /** The account-link state the settings page shows (0 off, 1 on). */
    public static int getStatus() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt("amazon_music_link_status", 0);
    }

    public static void setStatus(int status) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt("amazon_music_link_status", status).apply();
        }
    }

    /** Whether the item is the one the speaker plays from Amazon Music. */
    public static boolean isCurrentItem(LPPlayItem item) {
        return item != null && "Prime".equalsIgnoreCase(MediaInfoHolder.trackSource)
                && !TextUtils.isEmpty(item.getTrackName()) && TextUtils.equals(MediaInfoHolder.title, item.getTrackName());
    }

    /** Shows the service's report; its first option (when any) opens its address in the browser. */
    public static void showErrorReport(final Activity activity, final ErrorReportData data) {
        if (activity == null || data == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(data.getExplanation());
        if (data.getOptions() != null && !data.getOptions().isEmpty() && !TextUtils.isEmpty(data.getOptions().get(0).getUri())) {
            final ErrorReportData.Option option = data.getOptions().get(0);
            builder.setPositiveButton(TextUtils.isEmpty(option.getLabel()) ? activity.getString(R.string.ok) : option.getLabel(),
                    (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(option.getUri()))));
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
        } else {
            builder.setPositiveButton(activity.getString(R.string.ok), null);
        }
        builder.show();
    }

    public static void showError(Activity activity, ErrorReportData data) {
        showErrorReport(activity, data);
    }

    public static void report(Activity activity, ErrorReportData data) {
        showErrorReport(activity, data);
    }

    /**
     * Opens an item of a list: an item with children opens its page (a list of lists, or an album
     * or playlist's tracks), an item with a report shows it, a playable one plays on the speaker.
     */
    public static void openPrimeItem(LPPlayItem item, LPPlayMusicList list, LPPlayHeader header, Fragment fragment) {
        if (!(item instanceof AmazonPlayItem) || fragment == null) {
            return;
        }
        AmazonPlayItem amazonItem = (AmazonPlayItem) item;
        if (amazonItem.isHavChild()) {
            if (amazonItem.getItemType() != 2 && amazonItem.getItemType() != 1) {
                FragAMIndex index = new FragAMIndex();
                index.setPlayItem(amazonItem);
                FragmentUtils.replaceFragment(fragment, index, true);
            } else {
                FragAMDetail detail = new FragAMDetail();
                detail.setPlayItem(amazonItem);
                FragmentUtils.replaceFragment(fragment, detail, true);
            }
            return;
        }
        if (amazonItem.getErrorReportData() != null) {
            showErrorReport(fragment.getActivity(), amazonItem.getErrorReportData());
            return;
        }
        if (amazonItem.isPlayNode() && MediaInfoHolder.host != null && header instanceof AmazonPlayHeader) {
            LPPlayMusicList playList = AmazonMusicManager.getInstance().buildPlayList((AmazonPlayHeader) header, amazonItem, !MediaInfoHolder.ready);
            MediaInfoHolder.host.openPlaylist(fragment.getActivity(), playList, amazonItem.getTrackId());
        }
    }

    public static void handle(LPPlayItem item, LPPlayMusicList list, LPPlayHeader header, Fragment fragment) {
        openPrimeItem(item, list, header, fragment);
    }

    public static void openItem(LPPlayItem item, LPPlayMusicList list, LPPlayHeader header, Fragment fragment) {
        openPrimeItem(item, list, header, fragment);
    }
}
