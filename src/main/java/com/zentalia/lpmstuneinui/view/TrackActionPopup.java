/*
 * Shows a full-screen popup, anchored at the bottom of the screen, with actions for the first
 * track of a music list: favorite, follow, share, detail and a more button. The static show method
 * creates the popup, and the constructor does all the setup and shows it at once, but only when
 * the fragment is attached. After filling the header, the popup asks the host for the favorite
 * state. If the item has a profile action, it first browses that profile URL to replace the item's
 * actions and only then reads the follow state. Every click goes to onClick, which calls the host
 * or the TuneIn repository and then closes the popup through a posted dismiss.
 */
package com.zentalia.lpmstuneinui.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.UiUtils;

import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import java.util.List;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import tunein.actions.TuneInActionHandler;

import tunein.callback.FavoriteCallback;
import tunein.callback.MusicListCallback;

public class TrackActionPopup extends LoadingPopupWindow implements View.OnClickListener {
    private Fragment parentFragment;
    private LPPlayMusicList playList;
    private TuneInPlayItem playItem;

    private ImageLoadConfig imageConfig;

    private View contentView;
    private ImageView artworkView;
    private TextView trackNameView;
    private TextView trackArtistView;
    private View headerContainer;
    private TextView favoriteButton;
    private TextView followButton;
    private TextView shareButton;
    private TextView detailButton;
    private TextView moreButton;
    private TextView followHintView;
    private View followContainer;
    private View separatorView;
    /**
     * Both are boxed and stay null until their main-thread updates run; onClick compares
     * isFollowing with Boolean.TRUE, so null is treated as not following.
     */
    private Boolean isFavorite;
    private Boolean isFollowing;
    /**
     * Bound to the main looper, so dismissDelayed always runs dismiss on the UI thread after the
     * current callback or event has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When the fragment is null or not added, nothing is built or shown and the new instance is
     * simply dropped.
     */
    private TrackActionPopup(Fragment fragment, LPPlayMusicList playList) {
        super(MediaInfoHolder.appContext);
        if (fragment != null && fragment.isAdded()) {
            parentFragment = fragment;
            this.playList = playList;
            // playItem is set only when the list's first entry is a TuneInPlayItem; any other list
            // leaves it null, and the track getters then fall back to empty strings.
            if (this.playList != null && this.playList.getList() != null && !this.playList.getList().isEmpty()
                    && this.playList.getList().get(0) != null && this.playList.getList().get(0) instanceof TuneInPlayItem) {
                playItem = (TuneInPlayItem) this.playList.getList().get(0);
            }
            contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.popup_track_action, null);
            // When the activity has a navigation bar, bottom padding of navigation_bar_padding is
            // added so the actions sit above it.
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.navigation_bar_padding));
            }
            setContentView(contentView);
            // No background, match-parent size and disabled clipping let the popup cover the whole
            // window, and focusable with outside touches off keeps input inside the popup.
            setBackgroundDrawable(null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setClippingEnabled(false);
            setOutsideTouchable(false);
            setFocusable(true);
            setAnimationStyle(R.style.popup_animation);
            // Views must be found before listeners and content use them, and findViews also reads
            // playItem, which is set above. showAtLocation comes last, anchored to the fragment's
            // view at the bottom.
            findViews();
            bindClickListeners();
            buildImageConfig();
            refreshContent();
            showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The popup shows itself from its constructor, so the caller needs no reference to the
     * instance. The parameter named playItem is the whole LPPlayMusicList and becomes the popup's
     * list.
     */
    public static void show(Fragment fragment, LPPlayMusicList playItem) {
        if (fragment != null) {
            new TrackActionPopup(fragment, playItem);
        }
    }

    /**
     * True only when the list header has head type 4 and a registered host reports that it is
     * logged in; a missing list or header gives false.
     */
    private boolean isLiveHeader() {
        if (playList != null && playList.getHeader() != null) {
            return 4 == playList.getHeader().getHeadType() && MediaInfoHolder.host != null && MediaInfoHolder.host.isLoggedIn();
        }
        return false;
    }

    /**
     * Dismisses through a posted task rather than a direct call, so it runs on the main thread
     * after the current handler returns; it is also called from repository callbacks whose thread
     * is not fixed here.
     */
    private void dismissDelayed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }


    /**
     * moreButton shares onClick but matches no id branch there, so tapping it only dismisses the
     * popup.
     */
    private void bindClickListeners() {
        favoriteButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Empty string when no TuneInPlayItem was found.
     */
    private String getTrackId() {
        return playItem != null ? playItem.getTrackId() : "";
    }

    private String getTrackImage() {
        return playItem != null ? playItem.getTrackImage() : "";
    }

    private String getTrackText(boolean isArtist) {
        if (playItem != null) {
            return isArtist ? playItem.getTrackArtist() : playItem.getTrackName();
        } else {
            return "";
        }
    }

    /**
     * Header fields come from playItem, or are empty when it is null. The favorite check goes only
     * to the host, but the follow state depends on the item's actions. If the item has a profile
     * action, its URL is browsed first and the fetched item's actions replace the current ones.
     * updateFollowState runs on both success and error, so the follow row is always settled;
     * without a profile action it runs at once.
     */
    private void refreshContent() {
        ImageLoader.loadImage(MediaInfoHolder.appContext, artworkView
                , getTrackImage(), imageConfig
                , null);
        trackNameView.setText(getTrackText(false));
        trackArtistView.setText(getTrackText(true));
        headerContainer.setVisibility(isLiveHeader() ? View.VISIBLE : View.GONE);
        updateFavoriteState();
        if (playItem != null && playItem.getActions() != null && playItem.getActions().getProfile() != null) {
            showLoadingView();
            TuneInRepository.getInstance().browse(playItem.getActions().getProfile().getUrl(), new MusicListCallback() {
                @Override
                public void onSuccess(List<LPPlayMusicList> list) {
                    dismissLoadingView();
                    // The fetched actions are used only when the first list's first entry is a
                    // TuneInPlayItem with non-null actions; otherwise the existing actions stay.
                    if (list != null && !list.isEmpty() && list.get(0) != null
                            && list.get(0).getList() != null && !list.get(0).getList().isEmpty()
                            && list.get(0).getList().get(0) instanceof TuneInPlayItem
                            && ((TuneInPlayItem) list.get(0).getList().get(0)).getActions() != null) {
                        playItem.setActions(((TuneInPlayItem) list.get(0).getList().get(0)).getActions());
                    }
                    updateFollowState();
                }

                @Override
                public void onError(Exception e) {
                    dismissLoadingView();
                    updateFollowState();
                }
            });
        } else {
            updateFollowState();
        }
    }

    private void buildImageConfig() {
        // The default artwork serves as both placeholder and error image; images load as bitmaps
        // with a cross-fade, memory caching on and the SOURCE disk cache strategy.
        imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
                .setCrossFade(true).setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.default_artwork).setErrorResId(R.drawable.default_artwork)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    private void findViews() {
        artworkView = contentView.findViewById(R.id.artwork);
        trackNameView = contentView.findViewById(R.id.track_name);
        trackArtistView = contentView.findViewById(R.id.track_artist);
        headerContainer = contentView.findViewById(R.id.header_container);
        favoriteButton = contentView.findViewById(R.id.favorite);
        followHintView = contentView.findViewById(R.id.follow_hint);
        followContainer = contentView.findViewById(R.id.follow_container);
        followButton = contentView.findViewById(R.id.follow);
        separatorView = contentView.findViewById(R.id.separator);
        shareButton = contentView.findViewById(R.id.share);
        detailButton = contentView.findViewById(R.id.detail);
        moreButton = contentView.findViewById(R.id.more);

        // When following is enabled on TuneInActionHandler, the detail button and its separator
        // are hidden. The follow button shows only for a non-null item that is not a custom URL,
        // and updateFollowState can still hide it later.
        detailButton.setVisibility(TuneInActionHandler.followEnabled ? View.GONE : View.VISIBLE);
        separatorView.setVisibility(TuneInActionHandler.followEnabled ? View.GONE : View.VISIBLE);
        followButton.setVisibility(playItem != null && !playItem.isCustomUrl() ? View.VISIBLE : View.GONE);
        //初始化TextView字符串
        followButton.setText(MediaInfoHolder.getResourceString(R.string.follow_title));
        detailButton.setText(MediaInfoHolder.getResourceString(R.string.detail));
        moreButton.setText(MediaInfoHolder.getResourceString(R.string.more));
    }


    @Override
    protected View getLoadingHost() {
        return this.contentView;
    }

    /**
     * isFavorite holds the host's isFavorite result. The button switches to the selected
     * icon and remove text only when it is true; otherwise the layout's defaults stay.
     */
    private void updateFavoriteState() {
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The host is asked with the whole list, not the single item; with no host
                    // registered, isFavorite stays null.
                    isFavorite = MediaInfoHolder.host.isFavorite(playList);
                    if (isFavorite) {
                        Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.ic_selected);
                        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        favoriteButton.setText(MediaInfoHolder.getResourceString(R.string.remove_favorite));
                    }
                }
            });
        }
    }

    private void updateFollowState() {
        // Requires a host even though the follow state comes only from playItem's actions; without
        // a host, nothing here runs and isFollowing stays null.
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (playItem != null && playItem.getActions() != null && playItem.getActions().getFollow() != null) {
                        isFollowing = playItem.getActions().getFollow().isFollowing();
                        // Following: selected icon and unfollow text. Not following: only the text
                        // changes, to follow, replacing the follow_title text set in findViews.
                        if (isFollowing) {
                            Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.ic_selected);
                            followButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            followButton.setText(MediaInfoHolder.getResourceString(R.string.unfollow));
                        } else {
                            followButton.setText(MediaInfoHolder.getResourceString(R.string.follow));
                        }
                    } else {
                        // With no follow action, the button, its container and its hint are all
                        // hidden, which overrides the visibility set in findViews.
                        followButton.setVisibility(View.GONE);
                        followContainer.setVisibility(View.GONE);
                        followHintView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Favorite, share, detail and more fall through to the final dismissDelayed and close
        // right away; follow returns early and closes only once its repository callback has run.
        int id = view.getId();
        if (id == R.id.favorite) {
            if (MediaInfoHolder.host != null) {
                // Toggles from the state read when the popup opened; the popup then closes, so the
                // button itself is never re-rendered.
                if (isFavorite) {
                    MediaInfoHolder.host.removeFavorite(playList);
                } else {
                    MediaInfoHolder.host.addFavorite(playList);
                }
            }
        } else if (id == R.id.follow) {
            // The loading view stays up until the repository answers; both success and error hide
            // it before the popup is dismissed.
            showLoadingView();
            // follow tunein
            if (Boolean.TRUE.equals(isFollowing)) {
                // The follow button is visible only when playItem is non-null (see findViews), so
                // playItem.getTrackId is reached only with an item.
                TuneInRepository.getInstance().unfollow(playItem.getTrackId(), new FavoriteCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingView();
                        // On success, the host's showToast receives the command built with "0"
                        // (the follow path uses "1"); a toast and a type 5 notification carrying
                        // the item as JSON follow, where the follow path sends type 4.
                        if (MediaInfoHolder.host != null) {
                            // 取消favorite
                            MediaInfoHolder.host.showToast(TuneInRepository.getInstance().buildFollowCommand(playItem.getTrackId(), "0"));
                        }
                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unfollow_success));
                        NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                                .source("newTuneIn")
                                .type(5)
                                .content(JsonUtils.toJson(playItem)).build());
                        dismissDelayed();
                    }

                    @Override
                    public void onError() {
                        dismissLoadingView();
                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unfollow_failed));
                        dismissDelayed();
                    }
                });
            } else {
                TuneInRepository.getInstance().follow(playItem.getTrackId(), new FavoriteCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingView();
                        if (MediaInfoHolder.host != null) {
                            MediaInfoHolder.host.showToast(TuneInRepository.getInstance().buildFollowCommand(playItem.getTrackId(), "1"));
                        }
                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.follow_success));
                        // 通知follow Tunein
                        NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                                .source("newTuneIn")
                                .type(4)
                                .content(JsonUtils.toJson(playItem)).build());
                        dismissDelayed();
                    }

                    @Override
                    public void onError() {
                        // Same steps as the unfollow error path, except that the toast comes
                        // before the loading view is hidden.
                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.follow_failed));
                        dismissLoadingView();
                        dismissDelayed();
                    }
                });
            }
            return;
        } else if (id == R.id.share) {
            if (MediaInfoHolder.host != null) {
                // Share passes the activity, the list and the track id (empty when there is no
                // item) to the host's openPlaylist.
                MediaInfoHolder.host.openPlaylist(parentFragment.getActivity(), playList, getTrackId());
            }
        } else if (id == R.id.detail) {
            if (MediaInfoHolder.host != null) {
                // Detail asks the host to add the list to a playlist, using the parent fragment.
                MediaInfoHolder.host.showAddToPlaylist(parentFragment, playList);
            }
        }
        dismissDelayed();
    }
}
