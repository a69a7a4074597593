/*
 * Binds one entry of a music catalog list to a recycler row and decides what a tap on that row
 * does. bind reads the entry and the list header from the LPPlayMusicList and fills the artwork,
 * title, subtitle, chevron, quality badges and title color. It also works out whether the explicit
 * filter blocks the row. A row tap is checked in a fixed order: settings entry, upsell banner,
 * explicit block, browsable children, error report, playable node, and otherwise a not-playable
 * toast. Playback reads the static MediaInfoHolder state: when ready, the built playlist goes
 * straight to the host; otherwise a quick-start playlist is filled first behind a loading view.
 */
package amazon.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMSettings;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import app.amazon.AmazonPlayWindow;
import app.ui.UiUtils;

import amazon.music.AmazonMusicManager;

import report.ErrorReporter;

import callback.PlayListCallback;

import helper.UrlProvider;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;

import viewholder.BaseViewHolder2;

import com.galsaza.triangle.R;

import java.util.Locale;

public class AmazonPlayItemHolder extends BaseViewHolder2 {
    private View container;
    private ImageLoadConfig imageConfig;
    /**
     * The fragment all click actions start from: it replaces itself with sub-pages, launches the
     * browser intent, supplies the activity for dialogs and shows or hides the loading view.
     */
    private Fragment fragment;
    private ImageView playIv;
    private TextView title;
    private TextView titleSub;
    /**
     * findViewById gives null when the layout lacks an id, which is why bind checks arrowIv and
     * playIv before using them.
     */
    private ImageView atmosIv = null;
    private ImageView hdIv = null;
    private ImageView uhdIv = null;
    private ImageView albumImageIv = null;
    private ImageView arrowIv = null;

    /**
     * Views are looked up once here, so bind only has to set content and visibility on each
     * recycle.
     */
    public AmazonPlayItemHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        initImageConfig();
        this.container = view.findViewById(R.id.itemContainer);
        this.albumImageIv = (ImageView) view.findViewById(R.id.albumImage);
        this.arrowIv = (ImageView) view.findViewById(R.id.arrowIcon);
        this.playIv = (ImageView) view.findViewById(R.id.playIcon);
        this.title = (TextView) view.findViewById(R.id.title);
        this.titleSub = (TextView) view.findViewById(R.id.subtitle);
        this.uhdIv = (ImageView) view.findViewById(R.id.uhdIcon);
        this.hdIv = (ImageView) view.findViewById(R.id.hdIcon);
        this.atmosIv = (ImageView) view.findViewById(R.id.atmosIcon);
    }

    /**
     * Returns the entry at i, or null when the list is missing or i is past its end; for the last
     * row, asking for i + 1 therefore yields null.
     */
    private AmazonPlayItem itemAt(LPPlayMusicList musicList, int i) {
        if (musicList == null || musicList.getList() == null || musicList.getList().size() <= i) {
            return null;
        }
        return (AmazonPlayItem) musicList.getList().get(i);
    }

    /**
     * Starts from ImageLoader.defaultConfig and overrides caching, cross-fade and the placeholder,
     * which is used both while loading and on error.
     */
    private void initImageConfig() {
        this.imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig).setSkipMemoryCache(false).setCrossFade(true).setPlaceHolderResId(R.drawable.placeholder).setErrorResId(R.drawable.placeholder).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
    }

    /**
     * An explicit block wins over highlighting. Otherwise the title is highlighted when
     * ErrorReporter reports the item as current, or when it is item type 4 and its track name
     * equals MediaInfoHolder.currentQueue. For example, a type 4 item named "Road Trip" while
     * currentQueue is "Road Trip" gets highlightText unless it is blocked.
     */
    private void updateTitleColor(boolean explicitBlocked, AmazonPlayItem item) {
        if (explicitBlocked) {
            this.title.setTextColor(MediaInfoHolder.resources.getColor(R.color.explicitText));
        } else if (ErrorReporter.isCurrentItem(item) || (item.getItemType() == 4 && TextUtils.equals(MediaInfoHolder.currentQueue, item.getTrackName()))) {
            this.title.setTextColor(MediaInfoHolder.resources.getColor(R.color.highlightText));
        } else {
            this.title.setTextColor(MediaInfoHolder.resources.getColor(R.color.normalText));
        }
    }

    @Override
    public void bind(final LPPlayMusicList musicList, final int i) {
        boolean explicitBlocked;
        int arrowVisibility;
        // An index past the end returns without touching any view, so the row keeps whatever it
        // showed before.
        if (musicList == null || musicList.getList() == null || musicList.getList().size() <= i) {
            return;
        }
        final AmazonPlayItem amazonPlayItem = (AmazonPlayItem) musicList.getList().get(i);
        // The header is captured by both click listeners and passed to buildPlayList, and its
        // parent item drives renaming.
        final AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) musicList.getHeader();
        // Artwork URL wins; a settings entry without art gets the settings icon; anything else
        // hides the image so no stale artwork from a recycled row shows.
        if (!TextUtils.isEmpty(amazonPlayItem.getTrackImage())) {
            ImageLoader.loadImage(MediaInfoHolder.appContext, this.albumImageIv, amazonPlayItem.getTrackImage(), this.imageConfig, null);
            this.albumImageIv.setVisibility(View.VISIBLE);
        } else if (amazonPlayItem.isSettingItem()) {
            this.albumImageIv.setVisibility(View.VISIBLE);
            this.albumImageIv.setImageResource(R.drawable.settings_icon);
        } else {
            this.albumImageIv.setVisibility(View.GONE);
        }
        String trackName = !TextUtils.isEmpty(amazonPlayItem.getTrackName()) ? amazonPlayItem.getTrackName() : "";
        this.title.setText(trackName);
        // Settings entries always show the localized settings label, replacing whatever track name
        // was set above.
        if (amazonPlayItem.isSettingItem()) {
            this.title.setText(MediaInfoHolder.getResourceString(R.string.settings));
        }
        // The subtitle falls back to the artist and is hidden when both are empty.
        if (!TextUtils.isEmpty(amazonPlayItem.getSubTitle())) {
            this.titleSub.setText(amazonPlayItem.getSubTitle());
            this.titleSub.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(amazonPlayItem.getTrackArtist())) {
            this.titleSub.setText(amazonPlayItem.getTrackArtist());
            this.titleSub.setVisibility(View.VISIBLE);
        } else {
            this.titleSub.setVisibility(View.GONE);
        }
        ImageView imageView = this.arrowIv;
        if (imageView != null) {
            // The chevron marks rows that open another page: entries with children and the
            // settings entry.
            if (amazonPlayItem.isHavChild() || amazonPlayItem.isSettingItem()) {
                arrowVisibility = View.VISIBLE;
            } else {
                arrowVisibility = View.GONE;
            }
            imageView.setVisibility(arrowVisibility);
        }
        // All badges are reset first because the row is recycled, and only item type 5 shows any.
        // UHD takes precedence over HD, while Atmos is independent, so a type 5 item that is UHD,
        // HD and Atmos shows the UHD and Atmos icons.
        this.uhdIv.setVisibility(View.GONE);
        this.hdIv.setVisibility(View.GONE);
        this.atmosIv.setVisibility(View.GONE);
        if (amazonPlayItem.getItemType() == 5) {
            if (amazonPlayItem.isUHD()) {
                this.uhdIv.setVisibility(View.VISIBLE);
            } else if (amazonPlayItem.isHD()) {
                this.hdIv.setVisibility(View.VISIBLE);
            }
            if (amazonPlayItem.isAtmos()) {
                this.atmosIv.setVisibility(View.VISIBLE);
            }
        }
        // Explicit items are blocked while the explicit filter is on
        int explicitFilter = ErrorReporter.getExplicitFilter();
        // Any nonzero filter value counts as on, and only items flagged explicit are affected.
        if (amazonPlayItem.isExplicit() && explicitFilter != 0) {
            explicitBlocked = true;
        } else {
            explicitBlocked = false;
        }
        updateTitleColor(explicitBlocked, amazonPlayItem);
        ImageView imageView2 = this.playIv;
        if (imageView2 != null) {
            // Hidden first so a recycled row loses the button. It is shown only for an unblocked
            // leaf play node, and while shuffle is enabled only for item type 5. With shuffle on,
            // a type 5 track keeps its button and a type 0 leaf does not.
            imageView2.setVisibility(View.GONE);
            if (!explicitBlocked && !amazonPlayItem.isHavChild() && amazonPlayItem.isPlayNode() && (amazonPlayItem.getItemType() == 5 || !MediaInfoHolder.shuffleEnabled)) {
                this.playIv.setVisibility(View.VISIBLE);
                this.playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the playlist with false as the third argument, whereas the row
                        // tap passes whether MediaInfoHolder is not yet ready.
                        AmazonPlayWindow.show(AmazonPlayItemHolder.this.fragment, AmazonMusicManager.getInstance().buildPlayList(amazonPlayHeader, amazonPlayItem, false));
                    }
                });
            }
        }
        // A final copy so the listener can capture the block decision made at bind time.
        final boolean blocked = explicitBlocked;
        // Settings is checked before the explicit block, so the settings entry never gets the
        // explicit dialog. The upsell banner is also checked before the block.
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (amazonPlayItem.isSettingItem()) {
                    FragmentUtils.replaceFragment(AmazonPlayItemHolder.this.fragment, new FragAMSettings(), true);
                    return;
                }
                // The "Unlimited" upsell banner opens its page outside the app
                if (!TextUtils.isEmpty(amazonPlayItem.getTrackName()) && amazonPlayItem.getTrackName().toUpperCase(Locale.ROOT).contains("UNLIMITED") && !TextUtils.isEmpty(amazonPlayItem.getDetailPath()) && amazonPlayItem.getDetailPath().toUpperCase(Locale.ROOT).contains("UPSELL-BANNER")) {
                    // The host session is cleared before leaving the app, but only when a host
                    // exists.
                    PlayerHost playerHost = MediaInfoHolder.host;
                    if (playerHost != null) {
                        playerHost.clearSession();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(UrlProvider.getUpsellUrl()));
                    AmazonPlayItemHolder.this.fragment.startActivity(intent);
                    return;
                }
                // A blocked row only shows the alert, with an empty negative label, and then
                // stops, so it neither opens a sub-page nor plays.
                if (blocked) {
                    String dialogTitle = MediaInfoHolder.getResourceString(R.string.explicitTitle);
                    String dialogMessage = MediaInfoHolder.getResourceString(R.string.explicitMessage);
                    String confirmText = MediaInfoHolder.getResourceString(R.string.ok);
                    UiUtils.showAlertDialog(AmazonPlayItemHolder.this.fragment.getActivity(), dialogTitle, dialogMessage, "", confirmText, null);
                    return;
                }
                if (amazonPlayItem.isHavChild()) {
                    // A JSON round trip gives a separate object, so renaming the copy leaves the
                    // list's own item unchanged for later binds.
                    AmazonPlayItem itemCopy = JsonUtils.fromJson(JsonUtils.toJson(amazonPlayItem), AmazonPlayItem.class);
                    // A type 0 child of a type 3 parent gets the parent's name prefixed, so parent
                    // "Jazz" and child "Classics" become "Jazz Classics".
                    if (itemCopy != null && amazonPlayHeader.getFatherPlayItem() != null && amazonPlayHeader.getFatherPlayItem().getItemType() == 3 && amazonPlayItem.getItemType() == 0) {
                        itemCopy.setTrackName(amazonPlayHeader.getFatherPlayItem().getTrackName() + " " + amazonPlayItem.getTrackName());
                    }
                    // Item types 1 and 2 open the detail page; every other type with children
                    // opens another index page.
                    if (amazonPlayItem.getItemType() != 2 && amazonPlayItem.getItemType() != 1) {
                        FragAMIndex fragAMIndex = new FragAMIndex();
                        fragAMIndex.setPlayItem(itemCopy);
                        FragmentUtils.replaceFragment(AmazonPlayItemHolder.this.fragment, fragAMIndex, true);
                        return;
                    }
                    FragAMDetail fragAMDetail = new FragAMDetail();
                    fragAMDetail.setPlayItem(itemCopy);
                    FragmentUtils.replaceFragment(AmazonPlayItemHolder.this.fragment, fragAMDetail, true);
                    return;
                }
                // Error report data takes precedence over playback for items without children.
                if (amazonPlayItem.getErrorReportData() != null) {
                    ErrorReporter.showErrorReport(AmazonPlayItemHolder.this.fragment.getActivity(), amazonPlayItem.getErrorReportData());
                    return;
                }
                if (amazonPlayItem.isPlayNode()) {
                    // Readiness is passed into buildPlayList and then selects between direct
                    // navigation and filling a quick-start list.
                    boolean notReady = !MediaInfoHolder.ready;
                    final LPPlayMusicList buildPlayList = AmazonMusicManager.getInstance().buildPlayList(amazonPlayHeader, amazonPlayItem, notReady);
                    PlayerHost playerHost = MediaInfoHolder.host;
                    if (playerHost != null) {
                        if (MediaInfoHolder.ready) {
                            playerHost.navigatePlaylist(AmazonPlayItemHolder.this.fragment, buildPlayList);
                            return;
                        } else {
                            if (AmazonPlayItemHolder.this.fragment instanceof LoadingBaseFragment) {
                                ((LoadingBaseFragment) AmazonPlayItemHolder.this.fragment).showLoadingView();
                            }
                            // The next row's entry, which is null on the last row, is passed along
                            // with the tapped item. The callback hides the loading view and opens
                            // the filled list at the tapped track id.
                            AmazonMusicManager.getInstance().fillFastPlayItems(buildPlayList, amazonPlayItem, AmazonPlayItemHolder.this.itemAt(musicList, i + 1), new PlayListCallback() {
                                @Override
                                public void onResult(LPPlayMusicList filledList) {
                                    if (AmazonPlayItemHolder.this.fragment instanceof LoadingBaseFragment) {
                                        ((LoadingBaseFragment) AmazonPlayItemHolder.this.fragment).dismissLoadingView();
                                    }
                                    // This reads MediaInfoHolder.host again when the callback
                                    // runs, rather than the host checked before the call, and
                                    // does nothing if it is gone.
                                    PlayerHost currentHost = MediaInfoHolder.host;
                                    if (currentHost == null) {
                                        return;
                                    }
                                    currentHost.openPlaylist(AmazonPlayItemHolder.this.fragment.getActivity(), filledList, amazonPlayItem.getTrackId());
                                }
                            });
                            return;
                        }
                    }
                    // With no host, a play node tap does nothing at all, not even the not-playable
                    // toast.
                    return;
                }
                // Reached only by entries that are not settings, banner, blocked, parent, error
                // report or play node.
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.notPlayable));
            }
        });
    }
}
