/*
 * Shows one Calm Radio item with its cover, title and description, plus controls to play it, add
 * it to a playlist and toggle it as a favorite. setPlayItem must be called before loadData, and
 * initView must run before initData because initData wires listeners onto the views that initView
 * finds. Favorite state is loaded from the session, changed through add and remove calls whose
 * callbacks post icon updates to the main thread, and compared on destroy with the state first
 * loaded. A change is announced through NotificationManager2 only when the final state differs.
 */
package com.zentalia.lpmscalmradioui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import session.SessionHolder;
import calmradio.AccountStore;

import callback.CalmRadioCallback;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import app.ui.UiUtils;

import java.util.List;

/*
 * 二级页面（详情）
 * */
public class FragCalmRadioDetail extends FragCalmRadioBase
{
    /**
     * Holds the object parsed back from the JSON form given to setPlayItem; when null, loadData
     * returns early and every click handler does nothing.
     */
    private CalmRadioPlayItem playItem;

    private ImageView coverImage;
    private TextView titleView;
    private TextView descriptionView;
    private Button actionButton;
    private View backView;
    private ImageView addView;
    private ImageView favoriteButton;
    /**
     * favorited is the current state shown by the icon; initiallyFavorited becomes true only if
     * the loaded favorites contain this track, and the two are compared in onDestroy.
     */
    private boolean favorited;
    private boolean initiallyFavorited;

    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private void onBackClick(View view)
    {
        FragmentUtils.popTopFragment(this);
    }

    private void onFavoriteClick(View view)
    {
        // Needs a non-empty track id because the favorite calls are keyed by it; otherwise the
        // click does nothing and no loading view appears.
        if (playItem != null && !TextUtils.isEmpty(playItem.getTrackId()))
        {
            showLoadingView();
            // The current flag picks the request: a favorited item is removed, any other item is
            // added.
            if (favorited)
            {
                SessionHolder.getInstance().removeFavorite(playItem.getTrackId(), new CalmRadioCallback()
                {

                    @Override
                    public void onError(Exception e)
                    {
                        // On failure the loading view is dismissed but the icon and flag keep
                        // their previous state.
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(List<Integer> data)
                    {
                        dismissLoadingView();
                        postFavoriteIcon(false);
                    }
                });
            } else
            {
                SessionHolder.getInstance().addFavorite(playItem.getTrackId(), new CalmRadioCallback()
                {

                    @Override
                    public void onError(Exception e)
                    {
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(List<Integer> data)
                    {
                        dismissLoadingView();
                        postFavoriteIcon(true);
                    }
                });
            }
        }
    }

    private void onActionClick(View view) {
        // Returns early when UiUtils.isRapidClick(1000) reports a rapid click, so quick repeated
        // taps do not open the dialog more than once.
        if (UiUtils.isRapidClick(1000)) {
            return;
        }
        if (playItem != null)
        {
            // Premium items only show a warning and never reach the host.
            if (playItem.isPremium())
            {
                DebugLog.warn(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.calm_radio_premium_required));
                return;
            }
            if (MediaInfoHolder.host == null)
            {
                return;
            }
            // Wired to addView in initData; the list is built from this one item and handed to the
            // host's add-to-playlist flow.
            LPPlayMusicList playMusicList = SessionHolder.getInstance().buildPlayMusicList(playItem);
            MediaInfoHolder.host.showAddToPlaylist(this, playMusicList);
        }
    }

    private void onPlayClick(View view)
    {
        if (playItem != null)
        {
            if (playItem.isPremium())
            {
                DebugLog.warn(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.calm_radio_premium_required));
                return;
            }
            if (MediaInfoHolder.host == null)
            {
                return;
            }
            LPPlayMusicList playMusicList = SessionHolder.getInstance().buildPlayMusicList(playItem);
            // When the ready flag is set the page navigates to the playlist; otherwise the host
            // opens it with this activity and the track id.
            if (MediaInfoHolder.ready)
            {
                MediaInfoHolder.host.navigatePlaylist(this, playMusicList);
            } else
            {
                MediaInfoHolder.host.openPlaylist(getActivity(), playMusicList, playItem.getTrackId());
            }
        }
    }

    private void updateFavoriteIcon(boolean favorite)
    {
        // The flag is updated together with the icon, so onDestroy sees the same state the user
        // last saw.
        favorited = favorite;
        if (favorite)
        {
            favoriteButton.setImageResource(R.drawable.calm_radio_favorited);
        } else
        {
            favoriteButton.setImageResource(R.drawable.calm_radio_unfavorited);
        }
    }

    private void postFavoriteIcon(boolean favorite)
    {
        // Posted to the main looper so the flag and the view change on the UI thread whichever
        // thread runs the callback.
        mainHandler.post(() -> updateFavoriteIcon(favorite));
    }

    @Override
    protected void initView()
    {
        backView = rootView.findViewById(R.id.back);
        coverImage = rootView.findViewById(R.id.cover_image);
        titleView = rootView.findViewById(R.id.title);
        addView = rootView.findViewById(R.id.add_view);
        favoriteButton = rootView.findViewById(R.id.favorite_button);
        actionButton = rootView.findViewById(R.id.action_button);
        // The button label is chosen once here: premium text for a premium item, otherwise play or
        // connect device by the ready flag; later changes to that flag do not update it.
        if (playItem != null && playItem.isPremium())
        {
            actionButton.setText(MediaInfoHolder.getResourceString(R.string.calm_radio_premium));
        } else
        {
            if (MediaInfoHolder.ready)
            {
                actionButton.setText(MediaInfoHolder.getResourceString(R.string.calm_radio_play));
            } else
            {
                actionButton.setText(MediaInfoHolder.getResourceString(R.string.calm_radio_connect_device));
            }
        }
        descriptionView = rootView.findViewById(R.id.description);
    }

    @Override
    protected void initData()
    {
        // addView goes to onActionClick (add to playlist) and actionButton goes to onPlayClick.
        backView.setOnClickListener(this::onBackClick);
        favoriteButton.setOnClickListener(this::onFavoriteClick);
        addView.setOnClickListener(this::onActionClick);
        actionButton.setOnClickListener(this::onPlayClick);
    }

    public void setPlayItem(CalmRadioPlayItem item) {
        String json = JsonUtils.toJson(item);

        // Stores what JsonUtils parses back from the item's JSON text, not the argument itself.
        this.playItem = JsonUtils.fromJson(json, CalmRadioPlayItem.class);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_calm_radio_detail;
    }

    @Override
    protected void loadData()
    {
        if (playItem == null)
        {
            return;
        }
        // addView is shown only when shuffleEnabled is false and the session reports a VIP;
        // otherwise it keeps the visibility set by the layout.
        if (!MediaInfoHolder.shuffleEnabled)
        {
            if (SessionHolder.getInstance().isVip())
            {
                addView.setVisibility(View.VISIBLE);
            }
        }
        titleView.setText(playItem.getTrackName());
        descriptionView.setText(playItem.getDescription());
        ImageLoader.display(MediaInfoHolder.appContext, coverImage, playItem.getTrackImage(), R.drawable.calm_radio_cover_default, null);
        CalmRadioUserInfo userInfo = AccountStore.getUserInfo();
        // Favorites are offered when no user info is stored or the stored user is not free; for a
        // free user the favorite button stays as the layout sets it and no favorites are loaded.
        if (userInfo == null || !userInfo.isFree())
        {
            favoriteButton.setVisibility(View.VISIBLE);
            showLoadingView();
            SessionHolder.getInstance().loadFavorites(new CalmRadioCallback()
            {

                @Override
                public void onError(Exception e)
                {
                    dismissLoadingView();
                }

                @Override
                public void onSuccess(List<Integer> data)
                {
                    dismissLoadingView();
                    // Ids come back as integers and are compared as text with the track id, e.g.
                    // favorite 42 matches track id "42"; the loop stops at the first match.
                    if (data != null && !data.isEmpty() && !TextUtils.isEmpty(playItem.getTrackId()))
                    {
                        for (Integer favorite : data)
                        {
                            if (TextUtils.equals(playItem.getTrackId(), String.valueOf(favorite)))
                            {
                                // Set directly inside the callback, while the icon change is
                                // posted; on no match or an error both flags stay false.
                                initiallyFavorited = true;
                                postFavoriteIcon(true);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Sends nothing if the state was toggled back to where it started; otherwise the
        // notification type is 4 when the item ends favorited and 5 when it does not.
        if (favorited != initiallyFavorited)
        {
            NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("CalmRadio").type(favorited ? 4 : 5).build());
        }
    }
}
