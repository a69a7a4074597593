/*
 * Shows a Tidal artist page: a header with a blurred artist picture and heart, preset and play
 * buttons above a sectioned list of the artist's top tracks, albums, EPs and singles, and
 * compilations. onCreateView runs initView, which builds the header and adapter, then bindSlots,
 * which wires the clicks. onActivityCreated then starts loadGroupData and loadArtistTracks.
 * loadGroupData fires four requests that share groupDataCallback and a static reply counter; the
 * results land in the four list fields, and populateSections turns them into adapter sections once
 * the counter reaches the expected count. loadArtistTracks fetches the user's favorite artists to
 * set the heart state, and most callbacks post their view updates through the shared handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import app.lang.ThemeUtils;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import alberia.TuneInSearchManager;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses cview, progItem, selectedUUID and the loading-dialog, empty-view and menu-dialog helpers,
 * which are not declared here and so come from FragTidalBase or its ancestors.
 */
public class FragTabMyMusicGroupViewTracks extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment. Callbacks post view work through it.
     */
    private Handler handler = new Handler();
    /**
     * Each of these four lists stays null until groupDataCallback stores the reply with the
     * matching tag, and populateSections leaves out any section whose list is still null.
     * trackList also feeds play, preset and the now-playing check.
     */
    private List<TiDalTracksBaseItem> trackList = null;
    private List<TiDalTracksBaseItem> albumList = null;
    private List<TiDalTracksBaseItem> epAndSingleList = null;
    private List<TiDalTracksBaseItem> compilationList = null;
    /**
     * The artist whose page is shown. Its id is sent as a string in every request, and its name
     * sets the title and preset name. When it is null, onActivityCreated shows the empty view and
     * loads nothing.
     */
    private TiDalMainBaseItem mainItem = null;
    private Resources resources = null;
    private View headerView = null;
    private ImageView headerImage = null;
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;
    private ListView listView = null;
    private TuneInSearchManager adapter = null;
    /**
     * Decides whether a heart click sends a remove or an add request. tracksCallback sets it, and
     * the add and remove success callbacks flip it.
     */
    private boolean favorite = false;
    /**
     * Read in initView for selectedUUID. Its userId and sessionId go into the favorites requests,
     * so those requests need it to be non-null.
     */
    private TiDalGetUserInfoItem userInfo = null;
    /**
     * Only the value "artists" turns on the favorite match in containsArtistTracks, the artist
     * message posted after a favorite change, and the request in loadArtistTracks.
     */
    private String itemType = "";
    private List<TiDalTracksBaseItem> singerTracks = null;
    /**
     * These counters are static, so every instance of this fragment shares them. loadGroupData
     * resets them to 0 and 4, and each reply from groupDataCallback, success or error, raises
     * loadedCount by one.
     */
    private static  int loadedCount = 0;
    private static int expectedCount;
    /**
     * One listener serves the title-bar buttons and the header buttons. It picks the branch by
     * comparing the clicked view's identity with each button field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                // The loading dialog is dismissed before the pop so that it does not stay on
                // screen over the previous page.
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            }
             else if (view == moreButton) {
                // Search opens on top, and this page is hidden rather than removed, so its list
                // and header are still there when the user comes back.
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, main, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabMyMusicGroupViewTracks.this);
            } else if (view == presetButton) {
                presetAlbums();
            } else if (view == playButton) {
                togglePlayback();
            } else if (view == heartButton) {
                // favorite changes only in the success callbacks. If the user taps again before
                // the reply arrives, the same request is sent again.
                if (favorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
            }
        }
    };
    /**
     * Handles the reply to removeFavorite. On success it announces the change and resets the
     * heart. On error it only closes the dialog and shows a failure toast.
     */
    private TidalRequests.StringCallback removeFavoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onSuccess(String data) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        MessageItem msg = null;
                        // msg stays null unless the page is for an artist. Otherwise it carries
                        // Type_My_Music_Artist so observers of TidalObservable learn that the
                        // favorite artists changed.
                        if (itemType.equals("artists")) {
                            msg = new MessageItem(MessageType.Type_My_Music_Artist);
                        }
                        TidalObservable.getInstance().postMessage(msg);
                    }

                    // Flipping works here because remove is only sent while favorite is true, so
                    // it ends false. This branch sets select_icon_heart, not the default drawable
                    // that updateHeartIcon uses.
                    favorite = !favorite;
                    heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("tidal_Delete_success"));
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Mirrors removeFavoriteCallback for additions. On success favorite goes from false to true
     * and the heart shows the selected drawable.
     */
    private TidalRequests.StringCallback addFavoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onSuccess(String data) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        MessageItem msg = null;
                        if (itemType.equals("artists")) {
                            msg = new MessageItem(MessageType.Type_My_Music_Artist);
                        }
                        TidalObservable.getInstance().postMessage(msg);
                    }
                    favorite = !favorite;
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("tidal_Added_successfully"));
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("tidal_Added_failed"));
                }
            });
        }
    };

    /**
     * Receives the user's favorite-artists page requested by loadArtistTracks. The heart is shown
     * as selected when any entry belongs to this artist.
     */
    TidalRequests.TrackListCallback tracksCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String itype, int offset, final List<TiDalTracksBaseItem> items) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    favorite = containsArtistTracks(items);
                    updateHeartIcon();
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // Repaints the heart with the current value of favorite. That value stays false unless
            // an add or remove has already succeeded.
            updateHeartIcon();
        }
    };

    /**
     * One callback serves all four requests from loadGroupData. itype is compared with the tags
     * passed there to choose which list field gets the reply.
     */
    TidalRequests.TrackListCallback groupDataCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String itype, int offset, final List<TiDalTracksBaseItem> items) {
            // The reply is counted before the handler check, so a reply that arrives with no
            // handler still counts toward expectedCount.
            loadedCount += 1;
            if (handler == null) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            // The comparisons are case-sensitive. The top-tracks tag is the mixed-case "Tracks",
            // while the album tags are upper case.
            if (itype.equals("Tracks")) {
                trackList = items;
            } else if (itype.equals("ALBUMS")) {
                albumList = items;
            } else if (itype.equals("EPSANDSINGLES")) {
                epAndSingleList = items;
            } else if (itype.equals("COMPILATIONS")) {
                compilationList = items;
            }

            // Only onItems calls populateSections. For example, after loadGroupData sets 0 and 4,
            // three replies store their lists and raise the count to 3, and a fourth successful
            // reply raises it to 4 and builds the sections. The check uses >= rather than == so a
            // count pushed past 4 still builds.
            if (loadedCount >= expectedCount) {
                populateSections();
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error counts toward expectedCount but builds no sections. It closes the dialog
            // and shows the empty view only while the adapter has no items.
            loadedCount += 1;
            if (handler == null) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    if (adapter == null) return;
                    if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };

    /**
     * Posts the repaint so callers can call it from any thread. The selected drawable marks a
     * favorite, and the default drawable marks a non-favorite.
     */
    private void updateHeartIcon() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (favorite) {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    /**
     * Maps the DLNA transport state to an icon. STOPPED and PAUSED_PLAYBACK both set
     * select_icon_mymusic_pause, and PLAYING sets select_icon_mymusic_play. Any other string
     * leaves the icon as it is.
     */
    private void updatePlayIcon(final String status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (status.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * If the device's current track is one of this artist's top tracks, the button toggles
     * transport on the active service. Otherwise it queues the top tracks from the first one. For
     * example, STOPPED calls play() and becomes PLAYING, PLAYING calls pause() and becomes
     * PAUSED_PLAYBACK, and PAUSED_PLAYBACK calls play() and becomes PLAYING.
     */
    private void togglePlayback() {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;
        if (curItem == null) return;
        DeviceInfoExt devInfoExt = curItem.devInfoExt;
        if (isPlayingThisAlbum()) {
            String status = devInfoExt.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
                if (dev == null) return;
                dev.play();
                status = "PLAYING";
            }
            else if (status.equals("PLAYING")) {
                DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
                if (dev == null) return;
                dev.pause();
                status = "PAUSED_PLAYBACK";
            }
            else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
                if (dev == null) return;
                dev.play();
                status = "PLAYING";
            }
            // The new state is written locally so the icon changes at once, without waiting for
            // the device to report it. A status outside the three cases is written back unchanged
            // and no transport call is made.
            devInfoExt.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            playTracks(0);
        }
    }

    /**
     * Shows the loading dialog, sends a request to remove this artist from the user's favorites,
     * and leaves the rest to removeFavoriteCallback.
     */
    private void removeFavorite() {
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // This delayed dismissal closes the dialog after 15000 ms (15 seconds) in case neither
        // callback arrives to close it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);
        showEmptyView(false);
        // The id is sent as a string built by concatenating it onto an empty string.
        String mid = "" + mainItem.id;
        TidalRequests.removeFavorite(userInfo.userId, "artists", mid, userInfo.sessionId, removeFavoriteCallback);
    }

    /**
     * Saves the top tracks as a preset. Each track is converted to AlbumInfo, any conversion that
     * returns null is skipped, and doPresetAlbums receives the list together with the URL to fetch
     * it again. Nothing happens until trackList has entries.
     */
    private void presetAlbums() {
        if (trackList == null || trackList.size() <= 0) {
            return;
        }
        // This local list shadows the albumList field. It holds converted top tracks, not the
        // ALBUMS section.
        List<AlbumInfo> albumList = new ArrayList<>();
        int size = trackList.size();
        for (int i=0; i<size; i++) {

            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(trackList.get(i));
            if (info != null) {
                albumList.add(info);
            }
        }
        // Uses the same endpoint and the same offset 0 and limit 50 as loadTopTracks in
        // loadGroupData, so the preset refers to the same set of tracks.
        String URL = TidalUrls.getTopTracksUrl("artists", "" + mainItem.id, 0, 50);

        String album = mainItem.name;

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = listView;
        item.search_id = 0;
        item.searchUrl = URL;
        item.title = album;
        item.search_page = 0;
        item.page_count = 0;
        // The preset's artwork comes from the first converted track.
        item.strImgUrl = albumList.get(0).albumArtURI;
        item.albumlist = albumList;
        // Adding the local formatted time to the artist name gives each saved preset its own queue
        // name.
        item.queueName = album + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Tidal";
        item.isRadio = false;
        doPresetAlbums(item);
    }

    /**
     * Mirrors removeFavorite for additions. It also passes the "artistId" field name that the add
     * request expects alongside the id.
     */
    private void addFavorite() {
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);
        showEmptyView(false);
        String mid = "" + mainItem.id;
        TidalRequests.addFavorite(userInfo.userId, "artists", "artistId", mid, userInfo.sessionId, addFavoriteCallback);
    }

    /**
     * Loads the artist picture as a bitmap sized menuTopOffset wide and R.dimen.width_150 high. On
     * success it draws a blurred copy into the header. On failure it shows the same placeholder
     * used while loading.
     */
    private void loadHeaderImage(String imgUrl) {
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) getResources().getDimension(R.dimen.width_150));
        ImageLoadConfig config = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_017)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_017)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();

        GlideMgtUtil.loadBitmap(getContext(), imgUrl, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBitmapUtils.setBlurredImage(headerImage, bitmap);
            }

            @Override
            public void onError() {
                ImageLoader.loadResource(headerImage, getActivity(), R.drawable.sourcemanage_tidalhome_017);
            }
        });
    }

    /**
     * Returns true when the device's current album info equals a top track on title, album and
     * artist, all three. It returns false when there is no device, no tracks or no current info.
     * Top tracks can be assigned to AlbumInfo, so the fields are compared directly.
     */
    private boolean isPlayingThisAlbum() {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;
        if (curItem == null) return false;
        DeviceInfoExt devInfoExt = curItem.devInfoExt;

        boolean playingMyAlbum = false;
        // Reads the field once into a local, so the loop works on one list even if a reply
        // replaces the field meanwhile.
        List<TiDalTracksBaseItem> trackList = this.trackList;
        if (trackList == null || devInfoExt.albumInfo == null) return false;
        for (int i=0; i<trackList.size(); i++) {
            AlbumInfo info = trackList.get(i);
            AlbumInfo currInfo = devInfoExt.albumInfo;
            if (currInfo.title.equals(info.title)) {
                if (devInfoExt.albumInfo.album.equals(info.album)) {
                    if (devInfoExt.albumInfo.artist.equals(info.artist)) {
                        playingMyAlbum = true;
                        break;
                    }
                }
            }
        }

        return playingMyAlbum;
    }

    /**
     * Builds the list header and keeps references to its image and buttons. It also starts the
     * request for the artist's picture, whose URL is stored in mainItem.imgUrl before the image
     * loads. It returns null when the fragment has no activity.
     */
    private View createHeaderView() {
        if (getActivity() == null) return null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.item_album_header_001, null);
        // The header is as wide as menuTopOffset and two fifths as tall. For example, 1080 gives a
        // height of 1080 * 2 / 5 = 432.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.sInstance.menuTopOffset, WAApplication.sInstance.menuTopOffset * 2 / 5);

        headerView.setLayoutParams(params);

        headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);

        heartButton = (Button) headerView.findViewById(R.id.vheart);
        presetButton = (Button) headerView.findViewById(R.id.vpreset);
        playButton = (Button) headerView.findViewById(R.id.vplay);

        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        if (FeatureFlags.hidePreset) {
            if (null != presetButton) {
                presetButton.setVisibility(View.INVISIBLE);
            }
        }

        // The placeholder is shown first so the header is not empty while the artist picture
        // request is pending.
        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        // set header track image
        if (mainItem != null)
        TidalRequests.loadArtistPicture("" + mainItem.id, new TidalRequests.StringCallback() {
            @Override
            public void onError(Throwable t) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
                    }
                });
            }

            @Override
            public void onSuccess(final String url) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainItem.imgUrl = url;
                        loadHeaderImage(url);
                    }
                });
            }
        });

        heartButton.setVisibility(View.VISIBLE);
        // Like the preset button, the heart is hidden as INVISIBLE and keeps its place in the
        // layout.
        if (FeatureFlags.hideFavorite) {
            heartButton.setVisibility(View.INVISIBLE);
        }

        heartButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

        return headerView;
    }

    /**
     * Queues the top tracks on the device, starting at position. Each track is converted to
     * AlbumInfo and null results are dropped. The queue takes its name from the title text and
     * uses the same search URL as presetAlbums. Nothing happens until trackList has entries.
     */
    private void playTracks(int position) {
        if (trackList == null || trackList.size() <= 0) {
            return;
        }

        int size = trackList.size();
        List<AlbumInfo> srcList = new ArrayList<>();
        for (int i=0; i<size; i++) {
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(trackList.get(i));
            if (info != null) {
                srcList.add(info);
            }
        }

        String album = titleView.getText().toString();

        String URL = TidalUrls.getTopTracksUrl("artists", "" + mainItem.id, 0, 50);
        SourceItemBase depositData = new SourceItemBase();
        depositData.Name = album;
        depositData.Source = "Tidal";
        depositData.SearchUrl = URL;
        depositData.isRadio = false;

        TiDalGetUserInfoItem infoItem = TidalAccountStore.getInstance().getUserInfo();
        // The user id goes into the queue data only when the stored account's msg is
        // "Auto_Define".
        if (infoItem != null && infoItem.msg != null && infoItem.msg.equals("Auto_Define")) {
            depositData.userID = infoItem.userId;
        }

        QueuePlaybackHelper.playAlbumTracks(depositData, srcList, position);
        // Called after the queue request is handed to QueuePlaybackHelper.
        withWaiting3sShowing();
    }

    /**
     * Keeps the favorites page in singerTracks, then returns true when any entry's Singer_ID,
     * turned into a string, equals mainItem.id. A null list returns false. Unless itemType is
     * "artists", no entry can match.
     */
    private boolean containsArtistTracks(List<TiDalTracksBaseItem> items) {
        singerTracks = items;
        if (singerTracks == null) return  false;
        int size = singerTracks.size();
        for (int i=0; i<size; i++) {
            TiDalTracksBaseItem tracks = singerTracks.get(i);
            if (itemType.equals("artists")) {
                if (String.valueOf(tracks.Singer_ID).equals(mainItem.id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Replaces the adapter's sections on the handler's thread, then refreshes the list and play
     * icon through refreshView. update reuses it with the adapter's current items.
     */
    private void setAdapterData(final List<TidalWhatsNewMainItem> sectionItems) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(sectionItems);
                adapter.notifyDataSetChanged();
                refreshView();
            }
        });
    }

    /**
     * Builds the sections in a fixed order: Tracks, ALBUMS, EPSANDSINGLES, COMPILATIONS. A
     * non-null but empty list still gets a section. mShowNum is 3 for the tracks section and 4 for
     * each album-like section.
     */
    private void populateSections() {
        List<TidalWhatsNewMainItem> allSectionItems = new ArrayList<TidalWhatsNewMainItem>();

        if (trackList != null) {
            TidalWhatsNewMainItem sectionItem = new TidalWhatsNewMainItem();
            sectionItem.mShowNum = 3;
            sectionItem.mTrackType = "Tracks";
            sectionItem.mCurrList.addAll(trackList);
            allSectionItems.add(sectionItem);
        } else {
            // With no top tracks, the header's play and preset buttons have nothing to act on, so
            // the header comes off the list.
            if (headerView != null) {
                listView.removeHeaderView(headerView);
            }
        }
        if (albumList != null) {
            TidalWhatsNewMainItem sectionItem = new TidalWhatsNewMainItem();
            sectionItem.mShowNum = 4;
            sectionItem.mTrackType = "ALBUMS";
            sectionItem.mCurrList.addAll(albumList);
            allSectionItems.add(sectionItem);
        }
        if (epAndSingleList != null) {
            TidalWhatsNewMainItem sectionItem = new TidalWhatsNewMainItem();
            sectionItem.mShowNum = 4;
            sectionItem.mTrackType = "EPSANDSINGLES";
            sectionItem.mCurrList.addAll(epAndSingleList);
            allSectionItems.add(sectionItem);
        }
        if (compilationList != null) {
            TidalWhatsNewMainItem sectionItem = new TidalWhatsNewMainItem();
            sectionItem.mShowNum = 4;
            sectionItem.mTrackType = "COMPILATIONS";
            sectionItem.mCurrList.addAll(compilationList);
            allSectionItems.add(sectionItem);
        }

        setAdapterData(allSectionItems);

        // The dialog opened by loadGroupData is closed once the sections have been posted.
        if (FeatureFlags.useSpecialLoadingDialog) {
            dismissMusicSourceSpecialDialog();
        }
    }

    /**
     * Posts one request for the first 100 entries of the user's favorite artists. tracksCallback
     * matches them against this artist to set the heart.
     */
    private void loadArtistTracks() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (itemType.equals("artists")) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", 0, 100, tracksCallback);
                }
            }
        });
    }

    /**
     * Opens the loading dialog, resets the shared counter, and fires four requests for this
     * artist: 50 top tracks, then 50 each of albums, EPs and singles, and compilations. All four
     * share groupDataCallback, and replies are stored by tag, so the order they arrive in does not
     * matter.
     */
    private void loadGroupData() {
        if (mainItem == null) return;
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // This 15000 ms (15 second) fallback closes the dialog even if the counter never reaches
        // expectedCount.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);

        showEmptyView(false);
        loadedCount = 0;
        expectedCount = 4;
        TidalRequests.loadTopTracks("artists", "" + mainItem.id, "320x320", "Tracks", 0, 50, groupDataCallback);
        TidalRequests.loadAlbums("artists", "" + mainItem.id, "160x160", "ALBUMS", 0, 50, groupDataCallback);
        TidalRequests.loadAlbums("artists", "" + mainItem.id, "160x160", "EPSANDSINGLES", 0, 50, groupDataCallback);
        TidalRequests.loadAlbums("artists", "" + mainItem.id, "160x160", "COMPILATIONS", 0, 50, groupDataCallback);
    }

    /**
     * Wires the title-bar buttons and the adapter's item, header and section callbacks. It needs
     * the adapter that initView creates, which is why onCreateView calls it after initView.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        adapter.setItemListener(new TuneInSearchManager.ItemListener() {
            @Override
            public void onItemClick(int position, String trackType) {
                FragTabMyMusicTracksDetail detailFrag = new FragTabMyMusicTracksDetail();
                TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                // Both sides are upper-cased, so the match ignores case. For any other section
                // type, such as Tracks, the detail page receives a new empty item.
                if (trackType.toUpperCase().equals("ALBUMS".toUpperCase())) {
                    item = albumList.get(position);
                    // song_id is copied into album_id on the entry in the section list itself, so
                    // the change stays in that list.
                    item.album_id = item.song_id;
                } else if (trackType.toUpperCase().equals("EPSANDSINGLES".toUpperCase())) {
                    item = epAndSingleList.get(position);
                    item.album_id = item.song_id;
                } else if (trackType.toUpperCase().equals("COMPILATIONS".toUpperCase())) {
                    item = compilationList.get(position);
                    item.album_id = item.song_id;
                }
                detailFrag.setItemData(item, trackType, false, true);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detailFrag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }

            @Override
            public void onHeaderClick(int position, TidalWhatsNewMainItem item) {
                FragTabMyMusicGridViewTracks detailFrag = new FragTabMyMusicGridViewTracks();
                detailFrag.setTabItems(Arrays.asList(mainItem), titleView.getText().toString(), item.mTrackType);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detailFrag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }
        });
        adapter.setSectionListener(new TuneInSearchManager.SectionListener() {
            @Override
            public void onSectionClick(int position, TidalWhatsNewMainItem item) {
                FragTabMyMusicListViewTracks detailFrag = new FragTabMyMusicListViewTracks();
                detailFrag.setTabItems(Arrays.asList(mainItem), titleView.getText().toString(), item.mTrackType);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detailFrag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }

            @Override
            public void onPlayClick(int position, String trackType) {
                playTracks(position);
            }

            @Override
            public void onMenuClick(int position, List<TiDalTracksBaseItem> trackList) {
                if (trackList == null || trackList.size() <= 0) {
                    return;
                }

                int size = trackList.size();
                List<AlbumInfo> tracks = new ArrayList<>();
                for (int i=0; i<size; i++) {
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(trackList.get(i));
                    if (info != null) {
                        tracks.add(info);
                    }
                }

                // The options are set on the inherited menu dialog first, and only then is it
                // shown anchored to the list.
                setAlbumInfos(tracks, position);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                showDlg(listView);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Finds the views, swaps in a new header, loads the account for selectedUUID and attaches a
     * new adapter. The header is added before setAdapter, which older ListView versions require.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        listView = (ListView) cview.findViewById(R.id.vlist);
        if (mainItem != null) {
            titleView.setText(mainItem.name);
        }
        setEmptyText(cview, ThemeUtils.getString("tidal_NO_Result"));
        showEmptyView(false);
        // cview is reused when the view is created again, so the old header is removed first to
        // keep exactly one header in the list.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = createHeaderView();
        listView.addHeaderView(headerView);

        userInfo = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);

        adapter = new TuneInSearchManager(getActivity());
        listView.setAdapter(adapter);
    }

    /**
     * The loads start here, after onCreateView has built the adapter and header that their
     * callbacks update.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mainItem != null) {
            loadGroupData();
            loadArtistTracks();
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reuses the inflated view when it already exists. A View can have only one parent, so the
     * view is detached from its old container before it is returned again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null)
            cview = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, null);
        else {
            if (cview.getParent() != null) {
                ViewGroup vp = (ViewGroup) cview.getParent();
                vp.removeView(cview);
            }

        }
        // Runs the setup in order: initView creates the adapter that bindSlots needs, then
        // initUtils applies the theme.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    /**
     * When a TYPE_FRAGMENT_HIDE menu message arrives, the current sections are posted again. This
     * refreshes the list and the play icon, for example after this page comes back into view.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter != null) {
                    setAdapterData(adapter.getItems());
                }
            }
        }
    }

    /**
     * Sets the play icon only when top tracks are loaded and a device is selected. A device
     * playing one of them shows its real status, and anything else shows the STOPPED icon. The
     * adapter is refreshed when one exists.
     */
    public void refreshView() {
        if (trackList != null && trackList.size() > 0) {
            DeviceItem curItem = WAApplication.sInstance.currentDevice;
            if (curItem == null) return;
            DeviceInfoExt devInfoExt = curItem.devInfoExt;
            if (isPlayingThisAlbum()) {
                String playstatus = devInfoExt.getDlnaPlayStatus();
                updatePlayIcon(playstatus);
            } else {
                updatePlayIcon("STOPPED");
            }
        }

        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by initUtils from onCreateView. Its body is empty, so the theme stays as the layout
     * defines it.
     */
    private void updateTheme() {
    }
}
