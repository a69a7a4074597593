/*
 * Shows the tracks in the active device's current play queue, labelled as the USB disk, and plays
 * a track at its queue position when tapped. A list given through setTrackList, or restored from
 * saved state, is shown directly; otherwise loadQueue asks the active DeviceService for the
 * current queue, tags every track with the "USBDiskQueue" source and hands the list to the adapter
 * through the handler. onCreateView reuses one root view across recreations and runs initView,
 * bindSlots and initUtils in that order, since the later two use the views and adapter that
 * initView creates. The more-options dialog and delete option come from FragTabLocBase, and the
 * list is refreshed whenever a fragment-hide menu message arrives.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;


public class FragTabMusicUSBFolder extends FragTabLocBase {
    AlbumInfoAdapter albumAdapter;
    ListView listView;
    TextView titleView = null;
    /**
     * Only a list passed to setTrackList or restored is held here; a queue fetched by loadQueue
     * goes to the adapter alone, so it is not saved and is fetched again after recreation.
     */
    List<AlbumInfo> trackList = null;
    View headerView, rootView;
    private Button backButton, moreButton;
    /**
     * Bound to the looper of the thread that creates the fragment; queue results and hide
     * refreshes are posted through it.
     */
    Handler handler = new Handler();
    private Resources resources = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The saved list is read back by the same key under which onSaveInstanceState writes
            // it.
            trackList = (List<AlbumInfo>) savedInstanceState.getSerializable("trackList");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A known list is shown without a request; only a null list triggers the queue fetch.
        if (trackList != null) {
            albumAdapter.setAlbums(trackList);
            albumAdapter.notifyDataSetChanged();
        } else {
            loadQueue();
        }
    }

    private void loadQueue() {
        WAApplication waApplication = WAApplication.sInstance;
        DeviceService service = waApplication.getActiveServiceProvider();
        // With no active service the method returns before the loading view is shown, so nothing
        // needs dismissing.
        if (service == null)
            return;

        showLoadingView();
        service.loadCurrentQueue(new DeviceService.QueueCallback() {

            @Override
            public void onQueueLoaded(SourceCurrentQueueItem item) {
                final List<AlbumInfo> tracksList = item.tracksList;
                if (tracksList != null && tracksList.size() != 0) {
                    for (AlbumInfo info : tracksList) {
                        // Every track is tagged with the USB queue source before it is shown.
                        info.sourceType = "USBDiskQueue";
                    }
                    // The data is set, the list refreshed and the loading view dismissed on the
                    // handler.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            albumAdapter.setAlbums(tracksList);
                            albumAdapter.notifyDataSetChanged();
                            dismissLoadingView();
                        }
                    });
                } else {
                    // An empty or null queue only dismisses the loading view and leaves the list
                    // as it was.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            dismissLoadingView();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed fetch ends the loading state without any message and without changing
                // the list.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        dismissLoadingView();
                    }
                });
            }

        });
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        albumAdapter = new AlbumInfoAdapter(getActivity());
        // The adapter is told to hide its per-row more control.
        albumAdapter.setMoreType(AlbumInfoAdapter.ViewMoreType.TYPE_INVISIBLE);
        listView.setAdapter(albumAdapter);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("mymusic_USB_Disk"));

        initPageView(rootView);
    }

    @Override
    public void bindSlots() {

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back always pops from the parent fragment's stack.
                FragmentUtils.popTopFragment(getParentFragment());
            }
        });

        albumAdapter.setMoreClickListener(new AlbumInfoAdapter.MoreClickListener() {

            @Override
            public void onMoreClick(int position, List<AlbumInfo> albumList) {
                // The dialog hides delete and offers favorite and singer; the album choice depends
                // on the track's album name, checked below.
                setAlbumInfos(albumList, position);		// 设置AlbumInfo
                setDelOption(false);					// '删除'操作
                setFavoriteOption();					// '添加到收藏'操作
                setSingerOption(true);					// '歌手'操作
                // A null or whitespace-only album name disables the album option.
                if (albumList.get(position).album == null || albumList.get(position).album.trim().length() == 0) {
                    setAlbumOption(false);				// '专辑'操作
                } else {
                    setAlbumOption(true);
                }
                showDlg(listView);
            }

        });

        albumAdapter.setItemClickListener(new AlbumInfoAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position, List<AlbumInfo> trackInfoList) {
                // Plays by index within the device's USB queue, so position must match the queue
                // order used when the list was loaded.
                QueuePlaybackHelper.playUrlAt("USBDiskQueue", position);
                withWaiting3sShowing();
            }
        });
    }

    public void setTrackList(List<AlbumInfo> trackList) {
        this.trackList = trackList;
    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyStyle(rootView, true);
        ViewUtils.adjustViewGroup((ViewGroup) rootView);
        updateTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused; detaching it from an earlier parent first lets it
        // be returned again without already having a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // This order matters: bindSlots sets listeners on the buttons and adapter created in
        // initView.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void optionDel() {
        super.optionDel();
        // Removes the entry the dialog was opened for, by its index in the adapter's list, and
        // redraws.
        albumAdapter.getAlbums().remove(dlgSongOptions.selectedIndex);
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data != null && data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            // On a fragment-hide message the rows are redrawn on the handler.
            if (menuObject.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE)) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (albumAdapter != null) {
                                albumAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }

    // 更新主题皮肤
    private void updateTheme() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is written even when null, in which case the restored fragment falls back to
        // loadQueue.
        outState.putSerializable("trackList", (Serializable) trackList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
