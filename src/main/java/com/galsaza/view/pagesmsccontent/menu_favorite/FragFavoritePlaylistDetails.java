/*
 * Shows one favorited playlist: a header with artwork, title, artist and a shuffle button,
 * followed by its tracks. The playlist comes from setContentBean, which must be called before the
 * view is created because addHeader and initUtils read it; only a MyMusicContentBean fills the
 * header and rows. Taps go through the base class: rows and shuffle call playFromList, and row
 * menus call handleMenuAction. Rows are redrawn when album play-status messages or device queue,
 * source or metadata notifications arrive. The device observer is registered in onActivityCreated
 * and unregistered in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;

import app.recentlyplayed.FavoriteItemAdapter;
import app.ui.UiUtils;
import message.AlbumMessage;
import player.host.MediaInfoHolder;
import ui.ViewUtils;

import java.util.List;
import java.util.Observable;
import java.util.Random;

public class FragFavoritePlaylistDetails extends FragFavoriteBase {
    private final String tag = "FragFavoritePlaylistDetails";
    private ImageView iconView;
    private TextView titleView, subtitleView, shuffleView, moreView;
    private Button backButton;
    private RecyclerView recyclerView;
    private FavoriteItemAdapter adapter;
    private ImageView image1View, image2View, image3View, image4View;

    /**
     * Set by the playlist list screen. When it is null or not a MyMusicContentBean, the header
     * keeps its layout defaults, the list stays empty, and shuffle does nothing.
     */
    private ContentBean contentBean;
    private String sourceText = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so device notifications reach updateMediaInfo
        // only between those two points.
        LPDeviceObserverManager.getInstance().register(this);
    }


    @Override
    public void initView() {
        backButton = cview.findViewById(R.id.vback);
        recyclerView = cview.findViewById(R.id.vrv);
        adapter = new FavoriteItemAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The header is built after the adapter exists because it is attached through
        // adapter.setHeaderView.
        addHeader(recyclerView);
    }

    private void addHeader(RecyclerView recyclerView) {
        // Inflated against the RecyclerView with attachToRoot false, so the parent's layout params
        // apply but the view is not added; the adapter places it as its header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fav_playlist_details_header, recyclerView, false);
        iconView = headerView.findViewById(R.id.playlist_details_icon);
        titleView = headerView.findViewById(R.id.playlist_details_title);
        subtitleView = headerView.findViewById(R.id.playlist_details_subtitle);
        shuffleView = headerView.findViewById(R.id.playlist_details_shuffle);
        moreView = headerView.findViewById(R.id.playlist_details_more);
        image1View = headerView.findViewById(R.id.vicon1);
        image2View = headerView.findViewById(R.id.vicon2);
        image3View = headerView.findViewById(R.id.vicon3);
        image4View = headerView.findViewById(R.id.vicon4);

        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean musicContentBean = (MyMusicContentBean) contentBean;
            List<String> imgs = musicContentBean.getImages();
            if (imgs != null) {
                // Exactly four images fill the four-tile collage and hide the single icon. Any
                // other non-zero count, such as 1, 3 or 5, shows only the first image in the
                // single icon. An empty list leaves the icon as laid out. Each load falls back to
                // the default playlist drawable.
                if (imgs.size() == 4) {
                    iconView.setVisibility(View.GONE);
                    if (image1View != null)
                        ImageLoader.loadImage(MediaInfoHolder.appContext, image1View, imgs.get(0), R.mipmap.lpms_playlist_default, null);
                    if (image2View != null)
                        ImageLoader.loadImage(MediaInfoHolder.appContext, image2View, imgs.get(1), R.mipmap.lpms_playlist_default, null);
                    if (image3View != null)
                        ImageLoader.loadImage(MediaInfoHolder.appContext, image3View, imgs.get(2), R.mipmap.lpms_playlist_default, null);

                    if (image4View != null)
                        ImageLoader.loadImage(MediaInfoHolder.appContext, image4View, imgs.get(3), R.mipmap.lpms_playlist_default, null);

                } else {
                    if (imgs.size() > 0) {
                        iconView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(MediaInfoHolder.appContext, iconView, imgs.get(0), R.mipmap.lpms_playlist_default, null);
                    }

                }
            }
            titleView.setText(musicContentBean.getTrackName());
            subtitleView.setText(musicContentBean.getTrackArtist());
        }

        adapter.setHeaderView(headerView);
    }

    public void setContentBean(ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(v -> FragmentUtils.popTopFragment(getParentFragment()));
        // The shuffle button picks a random start and sets play mode 2 on the active service and
        // on the current device's local DLNA state. Playback is requested before the mode is set,
        // and with no active service it returns after playback has started without changing the
        // mode.
        shuffleView.setOnClickListener(v -> {
            if (contentBean instanceof MyMusicContentBean) {
                MyMusicContentBean musicContentBean = (MyMusicContentBean) contentBean;
                if (contentBean instanceof MyMusicContentBean) {
                    Random random = new Random();
                    // With 5 tracks, nextInt(5) returns 0 to 4 as the start index. With 0 or 1
                    // track, index 0 is used; for an empty list, playFromList finds no selected
                    // item and queues nothing.
                    if (musicContentBean.getContentBeans().size() > 1) {
                        int rIndex = random.nextInt(musicContentBean.getContentBeans().size());
                        playFromList(musicContentBean.getContentBeans(), rIndex, contentBean.getTrackName());
                    } else {
                        playFromList(musicContentBean.getContentBeans(), 0, contentBean.getTrackName());
                    }
                    DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                    if (service == null) {
                        return;
                    }
                    service.setPlayMode(2);
                    DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                    if (deviceItem != null)
                        deviceItem.devInfoExt.setDlnaPlayModeByLocal(2);
                }
            }
        });

        moreView.setOnClickListener(v -> {
            // The "more" button in the header only shows a toast with the text "More".
            WAApplication.sInstance.showToast(getActivity(), true, "More");
        });

        adapter.setOnItemClickListener(new FavoriteItemAdapter.FavoriteItemListener() {

            @Override
            public void onMoreClick(ContentBean t) {
                handleMenuAction(t);
            }

            @Override
            public void onItemClick(List<ContentBean> list, int index) {
                // A row tap queues the adapter's list from the tapped row, and the playlist's name
                // is passed as the trackName.
                playFromList(list, index, contentBean.getTrackName());

            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);

        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean musicContentBean = (MyMusicContentBean) contentBean;
            adapter.setItems(musicContentBean.getContentBeans());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused and detached from any old parent, as on the playlist list
        // screen. initView rebuilds the adapter and header on every call, which is why bindSlots
        // and initUtils follow it.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_fav_playlist_details, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void update(Observable observe, Object observer) {
        // Only album messages of type TYPE_UPDATE_PLAYSTATUS redraw the rows. The refresh is
        // posted to the UI thread because RecyclerView adapter updates must run on the main
        // thread.
        if (observer instanceof AlbumMessage && ((AlbumMessage) observer).getMessageType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification event) {
        // Only queue, track-source and metadata changes redraw the rows; the refresh is posted to
        // the main thread through UiUtils.
        if (event.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED ||
                event.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                event.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapter());
        }
    }
}
