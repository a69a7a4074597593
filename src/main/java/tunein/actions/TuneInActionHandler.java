/*
 * Maps the action named on a TuneIn item to navigation. It can play a one-item list through the
 * shared player host, open profile, browse or subscription pages, or show an unsupported-action
 * toast. handleAction takes the action and artist from the caller, while dispatchAction derives
 * both from the item and header and has no subscription case. Play lists come from
 * TuneInHelper.buildPlayList, and the host, readiness flag and current-track fields are read from
 * MediaInfoHolder. The class also checks whether an item matches the current track and whether it
 * may be followed.
 */
package tunein.actions;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstuneinui.page.FragTuneInDetail;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.lpmstuneinui.view.TrackActionPopup;

import com.galsaza.triangle.R;
import player.host.MediaInfoHolder;
import player.host.PlayerHost;

public class TuneInActionHandler {
    /**
     * Shared switch read by canFollow; while it is false, canFollow allows following for every
     * item.
     */
    public static boolean followEnabled;

    public static boolean matchesTrack(TuneInHeader header, TuneInPlayItem item) {
        // With head type 6 or an empty track id, the item is matched by track name against
        // currentQueue; otherwise it is matched by track id against title. TextUtils.equals counts
        // two nulls as equal.
        if (header.getHeadType() == 6 || TextUtils.isEmpty(item.getTrackId())) {
            return TextUtils.equals(item.getTrackName(), MediaInfoHolder.currentQueue);
        }
        return TextUtils.equals(item.getTrackId(), MediaInfoHolder.title);
    }
    
    public static void handleAction(Fragment fragment, String action, String artist, TuneInPlayItem item, TuneInHeader header) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "Play":
                LPPlayMusicList list = TuneInHelper.buildPlayList(artist, item, header);
                // A null list means the header could not be copied, so nothing is played.
                if (list == null) {
                    return;
                }
                PlayerHost host = MediaInfoHolder.host;
                if (host != null) {
                    // A ready host gets the fragment and the list; otherwise openPlaylist gets the
                    // activity and the track id as well. A null host drops the request without
                    // notice.
                    if (MediaInfoHolder.ready) {
                        host.navigatePlaylist(fragment, list);
                    } else {
                        host.openPlaylist(fragment.getActivity(), list, item.getTrackId());
                    }
                }
                break;
            case "Profile":
                String profileUrl = "";
                // A missing actions or profile object lands in the catch and leaves the URL empty,
                // yet the detail page still opens.
                try {
                    profileUrl = item.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail profileFragment = new FragTuneInDetail();
                profileFragment.setContentsUrl(profileUrl);
                FragmentUtils.replaceFragment(fragment, profileFragment, true);
                break;
            case "Browse":
                String browseUrl = "";
                try {
                    browseUrl = item.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex browseFragment = new FragTuneInIndex();
                // The item's track name is passed along with the browse URL as the page source.
                browseFragment.setSourceArgs(item.getTrackName(), browseUrl);
                FragmentUtils.replaceFragment(fragment, browseFragment, true);
                break;
            case "Subscribe":
                FragmentUtils.replaceFragment(fragment, new FragTuneInWeb(), true);
                break;
            default:
                Toast.makeText(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unsupportedAction), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Builds the same list as the Play action, but shows it in a track action popup instead of
     * playing it.
     */
    public static void openPlayList(Fragment fragment, String artist, TuneInPlayItem item, TuneInHeader header) {
        LPPlayMusicList list = TuneInHelper.buildPlayList(artist, item, header);
        if (list == null) {
            return;
        }
        TrackActionPopup.show(fragment, list);
    }

    public static void dispatchAction(TuneInPlayItem item, TuneInHeader header, Fragment fragment) {
        if (item == null || header == null || fragment == null) {
            return;
        }
        String artist = item.getSubTitle();
        // On-demand tiles (layout name compared ignoring case) show the play start time, with each
        // T turned into a space, in place of the subtitle.
        if ("OnDemandTile".equalsIgnoreCase(header.getLayout()) && item.getActions() != null && item.getActions().getPlay() != null) {
            artist = TuneInHelper.formatDateTime(item.getActions().getPlay().getStartTime());
        }
        String profileUrl;
        String actionName = item.getActionName();
        switch (actionName) {
            case "Play":
                LPPlayMusicList list = TuneInHelper.buildPlayList(artist, item, header);
                if (list == null) {
                    return;
                }
                PlayerHost host = MediaInfoHolder.host;
                if (host != null) {
                    if (MediaInfoHolder.ready) {
                        host.navigatePlaylist(fragment, list);
                    } else {
                        host.openPlaylist(fragment.getActivity(), list, item.getTrackId());
                    }
                }
                break;
            case "Profile":
                profileUrl = "";
                try {
                    profileUrl = item.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail profileFragment = new FragTuneInDetail();
                profileFragment.setContentsUrl(profileUrl);
                FragmentUtils.replaceFragment(fragment, profileFragment, true);
                break;
            case "Browse":
                String browseUrl = "";
                try {
                    browseUrl = item.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex browseFragment = new FragTuneInIndex();
                browseFragment.setSourceArgs(item.getTrackName(), browseUrl);
                FragmentUtils.replaceFragment(fragment, browseFragment, true);
                break;
            // Subscribe has no case here, so it reaches this toast.
            default:
                Toast.makeText(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unsupportedAction), Toast.LENGTH_LONG).show();
                break;
        }
    }

    public static boolean canFollow(TuneInHeader header, TuneInPlayItem item) {
        // A logged-in host with head type 4 may always follow, before the switch or the item is
        // checked.
        if (MediaInfoHolder.host.isLoggedIn() && header.getHeadType() == 4) {
            return true;
        }
        if (!followEnabled) {
            return true;
        }
        // Otherwise the item needs a follow action and must not be a custom URL.
        boolean enabled = item.getActions() != null && item.getActions().getFollow() != null;
        return enabled && !item.isCustomUrl();
    }
}
