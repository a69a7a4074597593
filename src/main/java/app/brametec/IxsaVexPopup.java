/*
 * Shows a full-screen bottom popup for the first track of a playlist, with buttons to open that
 * playlist, add or remove the track as a favorite, or close. Construction does all the work and
 * ends by showing the popup, so callers go through show and keep no reference. Once it is open,
 * populateViews asks the music service for a playlist and sets isFavorite when any entry shares
 * the current track id. updateFavoriteState then switches the favorite button. A favorite click
 * sends an add or remove request whose result playCallback reports, and every click ends in
 * dismissLater.
 */
package app.brametec;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ixsavex.PlayItemHelper;
import app.ui.UiUtils;

import app.musiclist.PlayListCallback;

import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import java.util.Iterator;

import ixsavex.ServiceRegistry;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;

import resource.ids.OtherResourceId;
import com.galsaza.triangle.R;

/**
 * Extends LoadingPopupWindow, so showLoadingView and dismissLoadingView work against the view that
 * getLoadingHost returns while service requests run.
 */
public class IxsaVexPopup
        extends LoadingPopupWindow
        implements View.OnClickListener {

    private Fragment fragment;
    private View contentView;
    private LPPlayMusicList playList;
    private LPPlayHeader header;
    private IxsaVexPlayItem currentItem;
    private ImageView coverImage;
    private TextView titleText;
    private TextView artistText;
    private TextView goToButton;
    private TextView favoriteButton;
    private TextView closeButton;

    /**
     * Starts false and is only ever set true, by the playlist check in populateViews. It picks
     * remove over add on a favorite click, and it picks the label, message and notification type
     * afterward.
     */
    private boolean isFavorite;
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private LPAccount account;

    /**
     * Shared by add and remove, and isFavorite is read when the result arrives. A removal reports
     * the removed message with type 5, and an addition reports the added message with type 4.
     */
    PlayListCallback playCallback = new PlayListCallback() {
        @Override
        public void onSuccess(LPPlayMusicList list) {
            dismissLoadingView();
            if (isFavorite) {
                DebugLog.show(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteRemovedMessage));
            } else {
                DebugLog.show(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteAddedMessage));
            }
            NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("IxsaVex").type(isFavorite ? 5 : 4).build());
        }

        @Override
        public void onError(Exception e) {
            DebugLog.show(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteErrorMessage));
            dismissLoadingView();
        }
    };

    /**
     * If the fragment is null or not attached, returns before inflating anything, so no popup is
     * shown and the view fields stay null.
     */
    private IxsaVexPopup(Fragment fragment, LPPlayMusicList list) {
        super(MediaInfoHolder.appContext);
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        this.fragment = fragment;
        if (list != null) {
            playList = list;
            header = list.getHeader();
            account = list.getAccount();
            // Only the first entry is used, and it must be a IxsaVexPlayItem or the cast
            // throws. An empty or null list leaves currentItem null.
            if (list.getList() != null && !list.getList().isEmpty() && list.getList().get(0) != null) {
                currentItem = (IxsaVexPlayItem) list.getList().get(0);
            }
        }
        contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.ixsa_vex_popup, null);
        // Adds the bottomPadding dimension as bottom padding only when the activity has a
        // navigation bar.
        if (UiUtils.hasNavigationBar(fragment.getActivity())) {
            contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.bottomPadding));
        }
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off the popup may extend past the screen bounds, and being focusable lets
        // it take input focus.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(OtherResourceId.resourceId);
        // Order matters: findViews fills the view fields that bindClickListeners and populateViews
        // use, and the popup is shown only after its content is filled.
        findViews();
        bindClickListeners();
        populateViews();
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindClickListeners() {
        goToButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Returns the artist when the flag is true and the track name otherwise; with no currentItem
     * both give an empty string.
     */
    private String getDisplayText(boolean artist) {
        LPPlayItem item = currentItem;
        if (item != null) {
            return artist ? item.getTrackArtist() : item.getTrackName();
        }
        return "";
    }


    /**
     * Text and cover come from currentItem at once, while the favorite state waits for
     * loadPlaylist. For example, with current id "a" and returned ids "b","a", the loop sets
     * isFavorite true. An error or an empty list leaves it false, and both paths still call
     * updateFavoriteState.
     */
    private void populateViews() {
        titleText.setText(getDisplayText(false));
        artistText.setText(getDisplayText(true));
        coverImage.setImageResource(PlayItemHelper.resolveCategory(currentItem, true));
        showLoadingView();
        ServiceRegistry.getMusicService().loadPlaylist(new PlayListCallback() {
            @Override
            public void onSuccess(LPPlayMusicList list) {
                dismissLoadingView();
                if (list != null && list.getList() != null && !list.getList().isEmpty()) {
                    for (LPPlayItem item : list.getList()) {
                        if (currentItem != null && item != null && TextUtils.equals(currentItem.getTrackId(), item.getTrackId())) {
                            isFavorite = true;
                        }
                    }
                }
                updateFavoriteState();
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                updateFavoriteState();
            }
        });
    }

    /**
     * The favorite button starts with the add label, and only updateFavoriteState changes it.
     */
    private void findViews() {
        coverImage = contentView.findViewById(R.id.coverImage);
        titleText = contentView.findViewById(R.id.titleText);
        artistText = contentView.findViewById(R.id.artistText);
        goToButton = contentView.findViewById(R.id.goToButton);
        favoriteButton = contentView.findViewById(R.id.favoriteButton);
        closeButton = contentView.findViewById(R.id.closeButton);
        favoriteButton.setText(MediaInfoHolder.getResourceString(R.string.addFavoriteLabel));
        closeButton.setText(MediaInfoHolder.getResourceString(R.string.closeLabel));
    }

    /**
     * Posted to the main handler. With isFavorite false nothing changes, so the add label from
     * findViews stays.
     */
    private void updateFavoriteState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    favoriteButton.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.favorite_icon), null, null, null);
                    favoriteButton.setText(MediaInfoHolder.getResourceString(R.string.removeFavoriteLabel));
                }
            }
        });
    }

    public static void show(Fragment fragment, LPPlayMusicList list) {
        new IxsaVexPopup(fragment, list);
    }

    /**
     * Dismissal is posted rather than run at once, so it happens after the current click callback
     * returns.
     */
    private void dismissLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    protected View getLoadingHost() {
        return contentView;
    }

    /**
     * Only the three buttons get this listener. Every click, including close, ends in
     * dismissLater, so the popup closes whether or not a request is still pending.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goToButton) {
            PlayerHost playerHost = MediaInfoHolder.host;
            if (playerHost != null) {
                // Opens the whole playList, passing the current track id, or an empty string when
                // there is no current item.
                playerHost.openPlaylist(fragment.getActivity(), playList, currentItem == null ? "" : currentItem.getTrackId());
            }
        } else if (id == R.id.favoriteButton) {
            // Without a current item no request is sent, but the popup is still dismissed.
            if (currentItem != null) {
                showLoadingView();
                if (isFavorite) {
                    ServiceRegistry.getMusicService().removeFavorite(currentItem.getTrackId(), playCallback);
                } else {
                    ServiceRegistry.getMusicService().addFavorite(currentItem.getTrackId(), playCallback);
                }
            }
        }
        dismissLater();
    }
}
