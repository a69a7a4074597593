/*
 * Shows a full-screen popup, anchored at the bottom, with actions for one track taken from the
 * first item of a play list. The constructor does all the work. It configures the window, then
 * binds views, click listeners, image settings and track data in that order, because each later
 * step reads the view fields or imageConfig set by an earlier one, and finally shows itself.
 * indexItem, detailItem and isFavorite are filled later by asynchronous callbacks and posted
 * tasks. onClick reads them to choose between fragment navigation, adding or removing a favorite,
 * playback and playlist actions, and most clicks end by posting a dismiss.
 */
package app.amazon;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import amazon.music.AmazonMusicManager;
import report.ErrorReporter;
import app.play.PlayCallback;
import com.galsaza.triangle.R;
import app.ui.UiUtils;
import player.host.MediaInfoHolder;
import player.host.PlayerHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Popup that shows playback options for an Amazon track. */
public class AmazonPlayWindow extends LoadingPopupWindow implements View.OnClickListener {
    /**
     * Bound to the main looper so that dismissLater runs dismiss on the UI thread whichever thread
     * calls it.
     */
    private Handler mainHandler;

    private FragmentActivity activity;
    private Fragment fragment;
    private AmazonPlayHeader headerData;
    private LPPlayMusicList sourceList;
    /**
     * The first element of sourceList's list, and the track that every action and label in the
     * popup refers to.
     */
    private AmazonPlayItem trackItem;
    /**
     * Set by the onTrackDetail callback; while it is null, a DETAIL click only shows the
     * unavailable warning.
     */
    private AmazonPlayItem detailItem;
    /**
     * Set by onTrackFound when the album lookup returns an item; while it is null, an INDEX click
     * only shows the unavailable warning.
     */
    private AmazonPlayItem indexItem;
    private ImageLoadConfig imageConfig;
    private View contentView;

    /**
     * True only when the host exists and reports canAddToQueue("Prime"); it gates the visibility
     * of PRIMARY and SECONDARY and their click handling.
     */
    private boolean isPrime;
    /**
     * Stays false until the posted host query in loadFavoriteState answers, so a click before then
     * takes the add path.
     */
    private boolean isFavorite;
    private TextView favoriteButton;
    private TextView indexButton;
    private TextView detailButton;
    private TextView moreButton;
    private TextView artistView;
    private TextView primaryButton;
    private ImageView cover;
    private View downloadView;
    private View actionGroup;
    private View favoriteContainer;
    private TextView extraView;
    private TextView titleView;
    private TextView secondaryButton;
    private TextView shareButton;

    private AmazonPlayWindow(LPPlayMusicList playlist, Fragment targetFragment) {
        super(MediaInfoHolder.appContext);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Returning here leaves the popup uninflated and never shown; only mainHandler has been
        // set.
        if (targetFragment == null || !targetFragment.isAdded()) {
            return;
        }
        this.sourceList = playlist;
        this.fragment = targetFragment;
        this.activity = targetFragment.getActivity();
        if (playlist != null) {
            List list = playlist.getList();
            if (list != null && !list.isEmpty()) {
                // Only the first element is kept; the rest of the list is used only through
                // sourceList, for example by the MORE action.
                this.trackItem = (AmazonPlayItem) playlist.getList().get(0);
            }
            // headerData is left null when the header has any other type.
            if (playlist.getHeader() instanceof AmazonPlayHeader) {
                this.headerData = (AmazonPlayHeader) playlist.getHeader();
            }
        }
        this.contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.track_menu, null);
        // Bottom padding equal to the navigation bar height keeps the content above that bar when
        // the activity has one.
        if (UiUtils.hasNavigationBar(targetFragment.getActivity())) {
            this.contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.NAVIGATION_BAR_HEIGHT));
        }
        this.setContentView(this.contentView);
        this.setBackgroundDrawable(null);
        // -1 is MATCH_PARENT for both width and height. With clipping disabled below, the window
        // may extend past the screen bounds and cover the whole display.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setClippingEnabled(false);
        this.setOutsideTouchable(false);
        // A focusable popup takes key input, including back, away from the activity beneath it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.POPUP_ANIMATION);
        boolean primeEnabled;
        PlayerHost player = MediaInfoHolder.host;
        if (player != null && player.canAddToQueue("Prime")) {
            primeEnabled = true;
        } else {
            primeEnabled = false;
        }
        // Example: a host whose canAddToQueue("Prime") returns false, or no host at all, gives
        // isPrime false, so PRIMARY and SECONDARY stay at their layout default.
        this.isPrime = primeEnabled;
        // Order matters: the listeners, populateTrack and the image load all dereference fields
        // that bindViews assigns, and populateTrack also needs imageConfig.
        this.bindViews();
        this.bindClickListeners();
        this.initImageConfig();
        this.populateTrack();
        // The popup is anchored to the fragment's root view with bottom gravity and zero offsets.
        this.showAtLocation(targetFragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    public static void show(Fragment targetFragment, LPPlayMusicList playlist) {
        // The instance is not kept by the caller; the constructor has already shown it if the
        // fragment was attached.
        new AmazonPlayWindow(playlist, targetFragment);
    }

    private void dismissLater() {
        // Posting instead of dismissing directly lets the current click handling finish before the
        // window goes away.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AmazonPlayWindow.this.dismiss();
            }
        });
    }

    private void bindClickListeners() {
        this.favoriteButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.detailButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.primaryButton.setOnClickListener(this);
        this.secondaryButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
    }

    /**
     * Builds a one-track request from sourceList, and returns null when there is no source list.
     * Example: a source list of three items at index 2 yields a list holding only trackItem, still
     * at index 2.
     */
    private LPPlayMusicList buildPlayRequest() {
        if (this.sourceList == null) {
            return null;
        }
        LPPlayMusicList playlist = new LPPlayMusicList();
        playlist.setAccount(AmazonMusicManager.getInstance().buildAccount());
        // The JSON round trip produces a new header object, so setting headType below leaves the
        // source header unchanged.
        AmazonPlayHeader header =
                        JsonUtils.fromJson(
                                JsonUtils.toJson(this.sourceList.getHeader()),
                                AmazonPlayHeader.class);
        if (header != null) {
            // Stations get head type 4 and all other tracks get 5. If the conversion yields null,
            // the request carries no header.
            header.setHeadType(this.trackItem.isStation() ? 4 : 5);
            playlist.setHeader(header);
        }
        ArrayList list = new ArrayList();
        list.add(this.trackItem);
        playlist.setList(list);
        playlist.setIndex(this.sourceList.getIndex());
        return playlist;
    }

    /**
     * Fills the cover, title and artist, and sets the button visibility. For item type 5 it also
     * starts the album lookup that fills indexItem and detailItem.
     */
    private void populateTrack() {
        ImageLoader.load(MediaInfoHolder.appContext, this.cover, this.trackItem.getTrackImage(), this.imageConfig, null);
        this.titleView.setText(this.trackItem.getTrackName());
        // An empty artist leaves the layout's default text in place.
        if (!TextUtils.isEmpty(this.trackItem.getTrackArtist())) {
            this.artistView.setText(this.trackItem.getTrackArtist());
        }
        // PRIMARY is shown only when isPrime is true and the manager reports the setting as
        // disabled.
        if (!AmazonMusicManager.getInstance().isSettingEnabled() && this.isPrime) {
            this.actionGroup.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.VISIBLE);
        }
        // SECONDARY is shown only when isPrime is true and the manager reports prime as active, so
        // both buttons can appear together.
        if (AmazonMusicManager.getInstance().isPrimeActive() && this.isPrime) {
            this.actionGroup.setVisibility(View.VISIBLE);
            this.secondaryButton.setVisibility(View.VISIBLE);
        }
        // Favorites are offered only when a host exists and reports a logged-in user.
        this.favoriteContainer.setVisibility(MediaInfoHolder.host != null && MediaInfoHolder.host.isLoggedIn() ? View.VISIBLE : View.GONE);
        this.loadFavoriteState();
        // Any item type other than 5 shows only MORE among these controls and returns before the
        // lookup. This overrides the action visibility set above.
        if (this.trackItem.getItemType() != 5) {
            this.extraView.setVisibility(View.GONE);
            this.downloadView.setVisibility(View.GONE);
            this.indexButton.setVisibility(View.GONE);
            this.detailButton.setVisibility(View.GONE);
            this.actionGroup.setVisibility(View.GONE);
            this.primaryButton.setVisibility(View.GONE);
            this.secondaryButton.setVisibility(View.GONE);
            this.moreButton.setVisibility(View.VISIBLE);
            return;
        }
        // The loading view is removed by whichever callback ends the lookup.
        this.showLoadingView();
        AmazonMusicManager.getInstance().findTrackAlbum(this.trackItem.getTrackId(), new PlayCallback() {
            @Override
            public boolean onTrackFound(AmazonPlayItem item) {
                // A null result ends loading and hides both INDEX and DETAIL, since indexItem
                // stays null.
                if (item == null) {
                    AmazonPlayWindow.this.dismissLoadingView();
                    AmazonPlayWindow.this.hideView(AmazonPlayWindow.this.indexButton);
                    AmazonPlayWindow.this.hideView(AmazonPlayWindow.this.detailButton);
                    return false;
                }
                AmazonPlayWindow.this.indexItem = item;
                return true;
            }

            @Override
            public void onTrackDetail(AmazonPlayItem item) {
                // Loading ends here on the success path. DETAIL is hidden only when no detail item
                // arrives, while INDEX stays visible.
                AmazonPlayWindow.this.dismissLoadingView();
                AmazonPlayWindow.this.detailItem = item;
                if (item == null) {
                    AmazonPlayWindow.this.hideView(AmazonPlayWindow.this.detailButton);
                }
            }
        });
    }

    private void initImageConfig() {
        // The same drawable resource id is used as both the placeholder and the error image.
        int coverSize = R.drawable.placeholder;
        // Starts from the loader's default config, then keeps the memory cache on, cross-fades,
        // and caches source data on disk.
        this.imageConfig =
                ImageLoadConfig.parseBuilder(ImageLoader.DEFAULT_CONFIG)
                        .setSkipMemoryCache(false)
                        .setCrossFade(true)
                        .setPlaceHolderResId(coverSize)
                        .setErrorResId(coverSize)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
    }

    /**
     * Looks up every widget in contentView and sets the localized button labels. It must run
     * before any other method that touches these fields.
     */
    private void bindViews() {
        this.cover = this.contentView.findViewById(R.id.COVER);
        this.titleView = this.contentView.findViewById(R.id.TITLE);
        this.artistView = this.contentView.findViewById(R.id.ARTIST);
        this.favoriteContainer = this.contentView.findViewById(R.id.FAVORITE_CONTAINER);
        this.favoriteButton = this.contentView.findViewById(R.id.FAVORITE);
        this.extraView = this.contentView.findViewById(R.id.EXTRA);
        this.downloadView = this.contentView.findViewById(R.id.DOWNLOAD);
        this.indexButton = this.contentView.findViewById(R.id.INDEX);
        this.detailButton = this.contentView.findViewById(R.id.DETAIL);
        this.actionGroup = this.contentView.findViewById(R.id.ACTION_GROUP);
        this.moreButton = this.contentView.findViewById(R.id.MORE);
        this.primaryButton = this.contentView.findViewById(R.id.PRIMARY);
        this.secondaryButton = this.contentView.findViewById(R.id.SECONDARY);
        this.shareButton = this.contentView.findViewById(R.id.SHARE);
        this.indexButton.setText(MediaInfoHolder.getResourceString(R.string.INDEX));
        this.detailButton.setText(MediaInfoHolder.getResourceString(R.string.DETAIL));
        this.moreButton.setText(MediaInfoHolder.getResourceString(R.string.MORE));
        this.primaryButton.setText(MediaInfoHolder.getResourceString(R.string.PRIMARY_ACTION));
        this.secondaryButton.setText(MediaInfoHolder.getResourceString(R.string.SECONDARY_ACTION));
        this.shareButton.setText(MediaInfoHolder.getResourceString(R.string.SHARE));
    }

    private void loadFavoriteState() {
        // With no host, nothing is queried and the favorite button keeps its layout default.
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The host's answer is stored in isFavorite, and onClick then removes
                    // instead of adding.
                    AmazonPlayWindow.this.isFavorite = MediaInfoHolder.host.isFavorite(AmazonPlayWindow.this.buildPlayRequest());
                    // A false answer leaves the icon and text as inflated, so only the favorited
                    // state changes them.
                    if (AmazonPlayWindow.this.isFavorite) {
                        Drawable icon = MediaInfoHolder.resources.getDrawable(R.drawable.favorited);
                        AmazonPlayWindow.this.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        AmazonPlayWindow.this.favoriteButton.setText(MediaInfoHolder.getResourceString(R.string.FAVORITED));
                    }
                }
            });
        }
    }

    /**
     * Ends loading and hands the filled playlist to the host's playlist screen. It differs from
     * startPlayer only in which host activity it opens.
     */
    private void openPlaylist(LPPlayMusicList playlist) {
        this.dismissLoadingView();
        if (MediaInfoHolder.host != null) {
            if (playlist != null && playlist.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader header = (AmazonPlayHeader) playlist.getHeader();
                // Only the first fast-play item is handed on.
                if (header.getFastPlayItems() != null && !header.getFastPlayItems().isEmpty()) {
                    // The list is replaced in place. Example: three fast-play items leave a list
                    // holding only the first, and an empty or missing fast-play list keeps the
                    // list that was passed in.
                    playlist.setList(Collections.singletonList(header.getFastPlayItems().get(0)));
                }
            }
            MediaInfoHolder.host.openPlaylistActivity(this.activity, playlist);
        }
    }

    /**
     * Ends loading and hands the filled playlist to the host's player screen, trimming fast-play
     * items the same way openPlaylist does.
     */
    private void startPlayer(LPPlayMusicList playlist) {
        this.dismissLoadingView();
        if (MediaInfoHolder.host != null) {
            if (playlist != null && playlist.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader header = (AmazonPlayHeader) playlist.getHeader();
                // Only the first fast-play item is handed on.
                if (header.getFastPlayItems() != null && !header.getFastPlayItems().isEmpty()) {
                    playlist.setList(Collections.singletonList(header.getFastPlayItems().get(0)));
                }
            }
            MediaInfoHolder.host.startPlayerActivity(this.activity, playlist);
        }
    }

    @Override
    protected View getLoadingHost() {
        // Gives the base class the content view, which it uses as the host for its loading view.
        return this.contentView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Each branch falls through to dismissLater, except the
        // two error-report returns.
        int id = v.getId();
        if (id == R.id.FAVORITE) {
            if (MediaInfoHolder.host != null) {
                // isFavorite picks the direction; both calls receive a fresh single-track request
                // from buildPlayRequest.
                if (this.isFavorite) {
                    MediaInfoHolder.host.removeFavorite(this.buildPlayRequest());
                } else {
                    MediaInfoHolder.host.addFavorite(this.buildPlayRequest());
                }
            }
        } else if (id == R.id.PRIMARY) {
            if (!this.isPrime) {
                DebugLog.warn(MediaInfoHolder.appContext, "Unable to complete this operation");
            } else if (this.trackItem.getErrorReportData() != null) {
                ErrorReporter.report(this.activity, this.trackItem.getErrorReportData());
                return;
            }
            this.showLoadingView();
            final AmazonPlayWindow instance = this;
            // The loading view stays up until the manager calls back with the filled playlist, and
            // openPlaylist then removes it.
            AmazonMusicManager.getInstance().fillFastPlayItems(this.sourceList, this.trackItem, null, playlist -> instance.openPlaylist(playlist));
        } else if (id == R.id.SECONDARY) {
            if (!this.isPrime) {
                DebugLog.warn(MediaInfoHolder.appContext, "Unable to complete this operation");
            } else if (this.trackItem.getErrorReportData() != null) {
                ErrorReporter.report(this.activity, this.trackItem.getErrorReportData());
                return;
            }
            this.showLoadingView();
            final AmazonPlayWindow instance2 = this;
            // Same flow as PRIMARY, except that the filled playlist goes to startPlayer.
            AmazonMusicManager.getInstance().fillFastPlayItems(this.sourceList, this.trackItem, null, playlist -> instance2.startPlayer(playlist));
        } else if (id == R.id.INDEX) {
            // indexItem is null until the lookup succeeds, and it stays null for items other than
            // type 5.
            if (this.indexItem == null) {
                DebugLog.warn(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.ITEM_UNAVAILABLE));
            } else {
                // The fragment replacement waits 300 ms, while dismissLater at the end of onClick
                // posts the dismiss with no delay.
                UiUtils.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMIndex indexFragment = new FragAMIndex();
                        indexFragment.setPlayItem(AmazonPlayWindow.this.indexItem);
                        FragmentUtils.replaceFragment(AmazonPlayWindow.this.fragment, indexFragment, true);
                    }
                }, 300);
            }
        } else if (id == R.id.DETAIL) {
            if (this.detailItem == null) {
                DebugLog.warn(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.ITEM_UNAVAILABLE));
            } else {
                UiUtils.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMDetail detailFragment = new FragAMDetail();
                        detailFragment.setPlayItem(AmazonPlayWindow.this.detailItem);
                        FragmentUtils.replaceFragment(AmazonPlayWindow.this.fragment, detailFragment, true);
                    }
                }, 300);
            }
        } else if (id == R.id.MORE && MediaInfoHolder.host != null) {
            MediaInfoHolder.host.showAddToPlaylist(this.fragment, this.sourceList);
        }
        // Clicks on any other id with a listener, and every branch above without an early return,
        // reach this dismiss.
        this.dismissLater();
    }

    private void hideView(final View targetView) {
        // Visibility changes are posted to the main thread, so the lookup callbacks can call this
        // whatever thread they run on.
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                targetView.setVisibility(View.GONE);
            }
        });
    }
}
