/*
 * Loads and shows one Veltabex album: after the entry animation it requests the album detail and a
 * similar-albums list at the same time, then fills the header, the track list and the similar grid
 * from the results. Network callbacks hand their results to the UI through uiHandler or
 * UiUtils.postToMainThread, and the albumLoaded and tracksLoaded flags let whichever request
 * finishes second dismiss the loader. The album given to setAlbum is shared by many methods, and
 * albumDetailCallback replaces tracks and albumInfo and copies detail counts into it. The
 * per-track and per-album option menus run in the same order: a mode flag is set, the favorite
 * status is fetched, then showDlg builds the menu. A choice in that menu is passed to
 * handleTrackOption or handleAlbumOption.
 */
package com.galsaza.view.pagesmsccontent.veltabex.newrelease;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.veltabex.adapter.NewReleaseTracksAdapter;
import app.veltabex.adapter.NewReleasesAdapter;
import app.AppGlobals;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.dialog.SongOptionsDialog;
import app.favorites2.PlayMusicListFactory;
import app.veltabex.VeltabexHelper;
import app.navigation.VeltabexNavigator;
import analytics.PlaylistManager;
import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import app.ui.UiUtils;

import com.zentalia.baseui.FragmentUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexDescription;
import com.galsaza.view.pagesmsccontent.veltabex.TabVeltabexMgtActivity;
import com.galsaza.view.pagesmsccontent.veltabex.albums.FragSimilarAlbumsDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Detail page for one Veltabex new-release album: a header with cover, counts and play buttons, the
 * track list, and up to four similar albums. The album must be set through setAlbum before the
 * view is built, because initView and the loaders read it.
 */
public class FragNewReleaseDetail extends FragVeltabexBase {
    /**
     * View references are assigned in initView and stay null until it runs, so bindSlots,
     * initUtils and the header update depend on initView having run first.
     */
    private RelativeLayout headerLayout;
    private ExpendListView trackList = null;
    private ExpendGridView albumGrid = null;
    private View similarLayout = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    /**
     * Header widgets; updateHeaderViews writes the album counts and images into them, and
     * bindSlots attaches the shared click listener to the three buttons.
     */
    private ImageView headBg=null;
	private ImageView iconView=null;
	private Button playButton=null;
	private Button playModeButton=null;
	private Button presetButton=null;

	private TextView artistView=null;
	private TextView discCountView=null;
	private TextView tracksCountView=null;
	private TextView durationView=null;
	private TextView groupTitleView=null;
	private TextView groupMoreButton=null;

    /**
     * Both adapters are created in initView, which is why refreshTracks checks trackAdapter for
     * null before posting.
     */
    private NewReleaseTracksAdapter trackAdapter;
    private NewReleasesAdapter similarAdapter = null;
    /**
     * Replaced as a whole by albumDetailCallback with the detail's track list; selectedIndex
     * indexes into it, and several methods cast its elements to NewReleaseDetailTracks.
     */
    private List<VeltabexBaseItem> tracks = new ArrayList<>();
    private List<VeltabexBaseItem> similarAlbums = new ArrayList<>();
    /**
     * Set through setAlbum; albumDetailCallback copies media count, track count, duration, genre,
     * bit depth, sampling rate, label and hires into this object, so the header and later menus
     * show the detailed values.
     */
    private VeltabexNewReleasesItem album=null;
    /**
     * Starts as an empty object, but albumDetailCallback can set it to null, which is why every
     * read of it in this class checks for null first.
     */
    private NewReleaseDetailAlbumInfoItem albumInfo = new NewReleaseDetailAlbumInfoItem();

    /**
     * Row index of the track whose more button was tapped; the favorite calls, fetchDetail,
     * handleTrackOption and showDlg all read it.
     */
    private int selectedIndex = 0;
    /**
     * Passed as the page size to loadSimilarAlbums, which is requested from offset 0.
     */
    private final int pageLimit = 500;
    /**
     * Menu mode: true for the per-track menu (set by loadAllTrackOptions), false for the album
     * menu (set by loadAlbumDetail); fetchDetail, showDlg, initOptionList and both favorite
     * methods branch on it.
     */
    private boolean showTracks = true;
    /**
     * Created with the no-argument Handler constructor, so it runs posted work on the looper of
     * the thread that builds the fragment; callbacks post here to reach that thread.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A "play mode" value of "mode shuffle" selects the highlighted shuffle background;
            // any other value selects the default one.
            if (msg.getData().getString("play mode").equals("mode shuffle")) {
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_veltabex_012_highlighted);
            } else {
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_veltabex_012_default);
            }
        }
    };

    /**
     * No-argument constructor; the album is supplied afterwards through setAlbum.
     */
    public FragNewReleaseDetail(){
        super();
	}

    /**
     * Adds the selected track (track mode) or the loaded album (album mode) to the favorites, and
     * reports the outcome in a toast that starts with the item name.
     */
    private void addCurrentTrackToFavorites() {
        String id;
        String name;
        String itemType;
        if (showTracks) {
            // In track mode selectedIndex must be a valid index into tracks and that element must
            // be a NewReleaseDetailTracks, or the cast fails.
            AlbumInfo albumItem = (NewReleaseDetailTracks) tracks.get(selectedIndex);
            id = albumItem.id;
            name = albumItem.title;
            itemType = "track_ids";
        } else {
            // When albumInfo has been set to null, both id and name become empty strings.
            id = albumInfo == null ? "" : albumInfo.id;
            name = albumInfo == null ? "" : albumInfo.title;
            itemType = "album_ids";
        }

        // name is assigned exactly once in each branch, so it is effectively final and the
        // anonymous Runnables can read it.
        VeltabexApi.createFavorite(itemType, id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable e, int type) {
                // The outcome is posted to uiHandler before the toast is shown, so the toast runs
                // on that handler's thread and not on the callback thread.
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, name + " " +
                                ThemeUtils.getLocalizedText("veltabex_Added_failed").toLowerCase());
                    }
                });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Observers are notified with Type_Add_Albums so that other screens
                        // listening to VeltabexObervableInstaller can refresh their favorites.
                        MessageItem observableItem = new MessageItem(MessageType.Type_Add_Albums);
                        VeltabexObervableInstaller.me().notifyVeltabexStatus(observableItem);
                        WAApplication.sInstance.showToast(getActivity(), true, name + " " +
                                ThemeUtils.getLocalizedText("veltabex_added_to_favorites").toLowerCase());
                    }
                });
            }
        });
    }

    /**
     * Mirror of addCurrentTrackToFavorites: it picks the same id and item type by mode, but shows
     * no toast in either outcome.
     */
    private void removeCurrentTrackFromFavorites() {
        String id;
        String itemType;
        if (showTracks) {
            NewReleaseDetailTracks albumItem = (NewReleaseDetailTracks) tracks.get(selectedIndex);
            id = albumItem.id;
            itemType = "track_ids";
        } else {
            id = albumInfo == null ? "" : albumInfo.id;
            itemType = "album_ids";
        }

        // A failed delete produces no message; a successful one broadcasts Type_Delete_Albums to
        // the same observers the add path notifies.
        VeltabexApi.deleteFavorite(itemType, id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable e, int type) {
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                MessageItem observableItem = new MessageItem(MessageType.Type_Delete_Albums);
                VeltabexObervableInstaller.me().notifyVeltabexStatus(observableItem);
            }
        });
    }

    /**
     * Entry point for the album menu (the header more button): switches to album mode, shows a
     * loader, then queries whether the album is a favorite.
     */
    private void loadAlbumDetail() {
        showTracks = false;

        // bShowDlg asks fetchDetail's result handler to open the menu; that handler skips opening
        // it if the flag is cleared before the answer arrives.
        bShowDlg = true;
        if (FeatureFlags.musicSourceDialogEnabled) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        // The "album" type goes with the album id that fetchDetail picks because showTracks is now
        // false.
        fetchDetail("album");
    }

    /**
     * Dispatches a choice from the album menu by option_Type: 3 toggles the favorite, 4 opens the
     * playlist screen with every track, 6 opens the navigator for this album, and 7 opens the
     * description page.
     */
    private void handleAlbumOption(int index) {
        SongOptionItem optItem = moptionList.get(index);
        if (optItem.option_Type == 3) {
            if (isFavorite)
                removeCurrentTrackFromFavorites();
            else
                addCurrentTrackToFavorites();
        } else if (optItem.option_Type == 4) {
            Intent jblActivity = new Intent(getActivity(), TabVeltabexMgtActivity.class);
            jblActivity.putExtra("TabVeltabexMgtActivity_data_item", album);
            // The cast works only when the runtime list implements Serializable, as the ArrayList
            // this fragment starts with does.
            jblActivity.putExtra("TabVeltabexMgtActivity_tracks", (Serializable) tracks);
            startActivity(jblActivity);
        } else if (optItem.option_Type == 6) {
            VeltabexNavigator.INSTANCE.openNewRelease(this, album);
        } else if (optItem.option_Type == 7) {
            // The description page is given the loaded albumInfo and the release item before it is
            // shown.
            FragVeltabexDescription fragDesc = new FragVeltabexDescription();
            fragDesc.onAlbumInfoLoaded(albumInfo);
            fragDesc.setReleaseItem(album);

            // Inside a parent fragment the page replaces through that parent; otherwise it
            // replaces the activity's R.id.vfrag container and is added to the back stack in both
            // cases.
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), fragDesc, true);
            } else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDesc, true);
            }
        }
    }

	/**
	 * Plays the album from a given track on the current device, or, when both bAlarmMode and
	 * forAlarm are true, stores it as the alarm source instead; track-row taps pass true, the
	 * header play and shuffle buttons pass false.
	 */
	private void playTrack(int index, boolean forAlarm) {
	    if (tracks == null || tracks.size() <= 0) {
	        return;
        }

        // The album title becomes the alarm name joined to the track title; for example, album
        // "Blue" and track "Intro" give "Blue-Intro". The playback path uses the album title
        // alone.
        String Name = ((AlbumInfo) album).title;

        SourceItemBase sourceItem = new SourceItemBase();
        VeltabexBaseItem item = tracks.get(index);
        if (item instanceof NewReleaseDetailTracks) {
            NewReleaseDetailTracks _item = (NewReleaseDetailTracks) item;
            sourceItem.PicUrl = album.image_large;
            Name = Name + "-" + _item.title;
            // A track that cannot be shown or streamed stops the method with a localized toast
            // before anything is played or stored.
            if (!_item.displayable) {
                String unavailableMsg = String.format(ThemeUtils.getLocalizedText("veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), _item.title);
                WAApplication.sInstance.showToast(getActivity(), true, unavailableMsg);
                return;
            }
        }
        sourceItem.Source = "Veltabex";
        // The quality string comes from the store, while requestQuality comes from the helper's
        // own quality code.
        sourceItem.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
        sourceItem.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
        sourceItem.Name = ((AlbumInfo) album).title;
        // The same albumUrl arguments are used by handleTrackOption and presetAlbums, so all three
        // paths describe the album the same way.
        sourceItem.SearchUrl = VeltabexUrls.albumUrl(((AlbumInfo) album).id, 0, 1200);
        // LastPlayIndex is one-based: index 0 becomes "1" and index 4 becomes "5".
        sourceItem.LastPlayIndex = String.valueOf(index + 1);
        if (bAlarmMode && forAlarm) {
            sourceItem.Name = Name;
            setAlarmMusicSource(sourceItem);
        } else {
            // One new AlbumInfo is added per track, so the list passed to playback has the same
            // size as tracks and index stays in range.
            List<AlbumInfo> albumList = new ArrayList<>();
            for (int i = 0; i < tracks.size(); i++) {
                albumList.add(new AlbumInfo());
            }

            /* Add to Recently played */
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildVeltabexListFromItem(album, sourceItem.SearchUrl));
            // The queue is played from index after the album has been recorded in the recently
            // played list.
            QueuePlaybackHelper.playAlbumTracks(sourceItem, albumList, index);

            // After playback starts, a waiting indicator is shown through the inherited
            // withWaiting3sShowing.
            withWaiting3sShowing();
        }
    }

    /**
     * Builds a preset from all tracks that are NewReleaseDetailTracks, filling missing album
     * details with empty strings, and passes it to the inherited doPresetAlbums.
     */
    private void presetAlbums() {
	    if (tracks == null || tracks.size() <= 0) {
	        return;
        }

        List<AlbumInfo> presetItems = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            // Elements of any other type are skipped, so the preset list can be shorter than
            // tracks.
            if (!(tracks.get(i) instanceof NewReleaseDetailTracks)) {
                continue;
            }

            NewReleaseDetailTracks albumItem = (NewReleaseDetailTracks) tracks.get(i);
            VeltabexBaseItem item = tracks.get(i);
            String albumTitle = ((AlbumInfo) album).title;
            // The image, Veltabex id, artist name and artist id come from albumInfo, while the
            // album title comes from album.
            AlbumInfo preset = albumItem.convertAlbums(item,
                    albumInfo == null ? "" : albumInfo.image_large,
                    albumTitle == null ? "" : albumTitle,
                    albumInfo == null ? "" : albumInfo.veltabex_id,
                    albumInfo == null ? "" : albumInfo.artist_name,
                    albumInfo == null ? "" : albumInfo.artist_id);
            presetItems.add(preset);
        }

        // This preset has no paged search: its search id, page and page count are zero, and its
        // URL is empty, so the track list and searchUrl describe it.
        PresetModeItem it = new PresetModeItem();
        it.activity = getActivity();
        it.parent = cview;
        it.search_id = 0L;
        it.Url = "";
        it.search_page = 0;
        it.page_count = 0;
        it.albumlist = presetItems;
        it.sourceType = "Veltabex";
        it.Metadata = null;
        it.isRadio = false;
        it.title = album.title;
        it.strImgUrl = album.image_large;
        it.queueName = album.title;
        // The album URL is passed through adjustUrlScheme together with the current device before
        // it is stored as the preset's search URL.
        it.searchUrl = VeltabexHelper.INSTANCE.adjustUrlScheme(WAApplication.sInstance.currentDevice, VeltabexUrls.albumUrl(album.id, 0, 1200));
        doPresetAlbums(it);
    }

	/**
	 * Dispatches a choice from the per-track menu: 3 toggles the favorite, 4 sends only the
	 * selected track to the playlist screen, 5 queues it to play next, and 6 opens the navigator
	 * for the album.
	 */
	private void handleTrackOption(int index) {
        SongOptionItem optItem = moptionList.get(index);
        if (optItem.option_Type == 3) {
            if (isFavorite)
                removeCurrentTrackFromFavorites();
            else
                addCurrentTrackToFavorites();
        } else if (optItem.option_Type == 4) {
            Intent jblActivity = new Intent(getActivity(), TabVeltabexMgtActivity.class);
            jblActivity.putExtra("TabVeltabexMgtActivity_data_item", album);
            // Arrays.asList returns a serializable fixed-size list that holds only the selected
            // track.
            jblActivity.putExtra("TabVeltabexMgtActivity_tracks", (Serializable) Arrays.asList(tracks.get(selectedIndex)));
            startActivity(jblActivity);
        } else if (optItem.option_Type == 5) {
            // sourceItem here is the inherited field; it is cleared and refilled as the
            // "CurrentQueue" source before playTrackNext reads it.
            sourceItem.clear(sourceItem);
            sourceItem.Name = "CurrentQueue";
            sourceItem.Source = "Veltabex";
            sourceItem.SearchUrl = VeltabexUrls.albumUrl(((AlbumInfo) album).id, 0, 1200);
            sourceItem.isRadio = false;
            sourceItem.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
            playTrackNext(optItem);
        } else if (optItem.option_Type == 6) {
            VeltabexNavigator.INSTANCE.openNewRelease(this, album);
        }
    }

	/**
	 * Finds the id for the current menu mode, asks the service whether it is a favorite, then
	 * dismisses the loader and opens the option menu with isFavorite set from the answer.
	 */
	private void fetchDetail(String type) {
        String id = "";
        if (showTracks) {
            // The size check keeps an out-of-range selectedIndex from throwing; in that case id
            // stays empty.
            if (tracks != null && tracks.size() > selectedIndex) {
                AlbumInfo trackItem = (NewReleaseDetailTracks) tracks.get(selectedIndex);
                id = trackItem == null ? "" : trackItem.id;
            }
        } else {
            id = albumInfo == null ? "" : albumInfo.id;
        }
        // With no id there is nothing to ask, so the loader is dismissed now and the menu opens as
        // "not favorite", as long as bShowDlg is still set.
        if (TextUtils.isEmpty(id)) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            if (!bShowDlg) {
                return;
            }

            isFavorite = false;
            showDlg(cview);
            return;
        }

        // Both outcomes are posted to uiHandler because dismissing the loader and showing the
        // dialog change views.
        VeltabexApi.getFavoriteStatus(type, id, new VeltabexApi.BooleanCallback() {
            @Override
            public void onError(Exception e) {
                // A failed lookup is treated like a negative answer: the menu still opens,
                // offering "Add to Favorites".
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.musicSourceDialogEnabled) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }

                        // If bShowDlg has been cleared in the meantime, the loader is removed but
                        // no menu appears.
                        if (!bShowDlg) {
                            return;
                        }

                        isFavorite = false;
                        showDlg(cview);
                    }
                });
            }

            @Override
            public void onResult(boolean ret) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.musicSourceDialogEnabled) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }

                        if (!bShowDlg) {
                            return;
                        }

                        isFavorite = ret;
                        showDlg(cview);
                    }
                });
            }
        });
    }

    /**
     * Does nothing while no album is set; otherwise it moves the view work to the main thread,
     * because albumDetailCallback calls this from its callback.
     */
    private void updateHeader() {
        if (album == null) {
            return;
        }

        UiUtils.postToMainThread(()-> updateHeaderViews());
    }

    /**
     * Writes the album's disc count, artist, track count and formatted duration into the header,
     * then loads the cover into iconView and a blurred copy of it into headBg.
     */
    private void updateHeaderViews() {
        discCountView.setText(album.media_count + " " + ThemeUtils.getLocalizedText("veltabex_Disc"));
        artistView.setText(album.artist_name);
        tracksCountView.setText(album.tracks_count + " " + ThemeUtils.getLocalizedText("veltabex_Tracks"));
        durationView.setText(DateFormatter.formatDuration(((AlbumInfo) album).duration));

        // The cover uses rounded corners with radius 15 and shows the global placeholder while
        // loading and on error.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setRadius(15)
                .build();
        GlideMgtUtil.loadStringRes(AppGlobals.context,
                iconView, album.image_large, config, null);

        // The blurred backdrop is sized from the application's menuTopOffset and the width_150
        // dimension.
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(
                WAApplication.sInstance.menuTopOffset, (int) AppGlobals.resources.getDimension(R.dimen.width_150));
        config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setBlur(true)
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadStringRes(AppGlobals.context,
                headBg, album.image_large, config, null);
    }

	/**
	 * Layout this page inflates into cview, from which initView looks up every view.
	 */
	@Override
    protected int getLayoutId() {
        return R.layout.frag_newrelease_detail;
    }

 	/**
 	 * Attaches all listeners; it uses the views and trackAdapter that initView creates, so it has
 	 * to run after initView.
 	 */
 	@Override
    public void bindSlots() {
	    backButton.setOnClickListener(clickListener);
	    moreButton.setOnClickListener(clickListener);
        groupMoreButton.setOnClickListener(clickListener);

	    playButton.setOnClickListener(clickListener);
	    playModeButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

	    // A row tap plays from that row with forAlarm set to true, so in alarm mode the row
	    // becomes the alarm source.
	    trackAdapter.setClickListener(new NewReleaseTracksAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClick(int index) {
                playTrack(index, true);
            }
        });
	    trackAdapter.setMoreListener(new NewReleaseTracksAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int index) {
                // Taps within 1000 ms of the previous one are ignored, so repeated taps cannot
                // start several favorite lookups.
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }

                selectedIndex = index;
                loadAllTrackOptions();
            }
        });
        // Opening a similar album creates a new instance of this page for it, after setting the
        // item's itemType to 2.
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragNewReleaseDetail f = new FragNewReleaseDetail();
                VeltabexNewReleasesItem album = (VeltabexNewReleasesItem) similarAlbums.get(position);
                album.itemType = 2;
                f.setAlbum(album);

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }
        });
	}

     /**
      * Fits the page under the status bar, hides the preset button when the preset feature flag is
      * off, and colours the similar-albums header.
      */
     @Override
    public void initUtils() {
        ViewUtils.setFitsStatusBar(cview, true);
        if (FeatureFlags.presetHidden) {
            // INVISIBLE keeps the button's space in the layout, so the other header buttons do not
            // shift.
            presetButton.setVisibility(View.INVISIBLE);
        }

        groupTitleView.setTextColor(ThemeColors.whitePlain);
        groupMoreButton.setTextColor(ThemeColors.whitePlain);
	}

	 /**
	  * Looks up every view, configures the two-column similar grid, sets the title and themed more
	  * icon, and creates both adapters before the first header update.
	  */
	 @Override
    public void initView() {
	    /* Header */
	    headBg=(ImageView) cview.findViewById(R.id.vhead_bg);
		iconView=(ImageView) cview.findViewById(R.id.vicon);
		playButton=(Button) cview.findViewById(R.id.vplay);
		playModeButton=(Button) cview.findViewById(R.id.vplaymode);
		presetButton=(Button) cview.findViewById(R.id.vpreset);

		artistView=(TextView) cview.findViewById(R.id.vtxt1);
		discCountView=(TextView) cview.findViewById(R.id.vtxt2);
		tracksCountView=(TextView) cview.findViewById(R.id.vtxt3);
		durationView=(TextView) cview.findViewById(R.id.vtxt4);
        headerLayout=(RelativeLayout) cview.findViewById(R.id.vlayout2);

        /* Navigation bar */
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

	    /* Track list empty */
	    emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
		emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        /* Track list */
        trackList = (ExpendListView) cview.findViewById(R.id.vlist);

        groupTitleView = (TextView) cview.findViewById(R.id.vgroup1);
        groupMoreButton = (TextView) cview.findViewById(R.id.vgroupmore);

        /* more album grid */
        similarLayout = cview.findViewById(R.id.vgridlayout);
        albumGrid = (ExpendGridView) cview.findViewById(R.id.vgrid);
        // Two columns, with width_20 used for the spacing and the side padding.
        albumGrid.setNumColumns(2);
        albumGrid.setHorizontalSpacing((int) AppGlobals.resources.getDimension(R.dimen.width_20));
        albumGrid.setVerticalSpacing((int) AppGlobals.resources.getDimension(R.dimen.width_20));
        albumGrid.setPadding((int) AppGlobals.resources.getDimension(R.dimen.width_20), 0, (int) AppGlobals.resources.getDimension(R.dimen.width_20), 0);

        // Both inner lists are made non-focusable.
        trackList.setFocusable(false);
        albumGrid.setFocusable(false);

        groupTitleView.setText(ThemeUtils.getLocalizedText("veltabex_Similar_Albums"));
        groupMoreButton.setText(ThemeUtils.getLocalizedText("veltabex_More"));

        // Before setAlbum is called the title is left unset; a null title shows as an empty
        // string.
        if (album != null) {
            String albumTitle = ((AlbumInfo) album).title;
            titleView.setText(albumTitle == null ? "" : albumTitle);
        }
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Inherited page setup is given the inflated root view.
        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);
        Drawable moreIcon = ThemeUtils.mutateDrawable(
                AppGlobals.resources.getDrawable(R.drawable.lpms_icon_header_more));
        ColorStateList textColors = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTab, ThemeColors.grayText);
        // The tint is applied only when both the colour list and the mutated icon exist; otherwise
        // the button keeps its default look.
        if (textColors != null && moreIcon != null) {
            moreButton.setTextColor(textColors);
            Drawable drawableNormal = ThemeUtils.tintDrawable(moreIcon, textColors);
            moreButton.setBackground(drawableNormal);
        }

        trackAdapter = new NewReleaseTracksAdapter(getActivity());
        trackList.setAdapter(trackAdapter);
        similarAdapter = new NewReleasesAdapter(getActivity(), this);
        albumGrid.setAdapter(similarAdapter);
        // The empty-state layout starts hidden, and nothing in this class shows it again.
        showEmpty(false);
        // At this point the header shows only what the passed album already holds;
        // albumDetailCallback updates it again once the detail arrives.
        updateHeader();
	}

	/**
	 * Shared click handler that compares the clicked view with each stored button reference to
	 * choose what to do.
	 */
	private void onButtonClick(View view) {
        if (view == moreButton) {
            if (UiUtils.isRapidClick(1000L)) {
                return;
            }

            // The album menu is ignored until the detail callback has filled tracks, because the
            // loaded albumInfo is needed.
            if (tracks == null || tracks.size() <= 0) {
                return;
            }

            loadAlbumDetail();
        } else if (view == backButton) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            }
            // Goes back through the parent fragment when there is one, otherwise through the
            // activity's fragment stack.
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
        } else if (view == playButton) {
            // Turns DLNA shuffle off, then starts at the first track as normal playback rather
            // than the alarm source.
            setDlnaPlayMode(false);
            playTrack(0,false);
        } else if (view == playModeButton) {
            // Shuffle picks a random starting index in 0..count-1; for example, 12 tracks give a
            // start between 0 and 11, and shuffle is turned on first.
            int count = tracks == null ? 0 : tracks.size();
            if (count <= 0) {
                return;
            }

            Random r = new Random();
            int i = r.nextInt(count);
            setDlnaPlayMode(true);
            playTrack(i,false);
        } else if (view == presetButton) {
            presetAlbums();
        } else if (view == groupMoreButton) {
            FragSimilarAlbumsDetail f = new FragSimilarAlbumsDetail();
            f.setAlbumInfo(album, groupTitleView.getText().toString());
            f.setItems(similarAlbums);
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), f, true);
            } else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
            }
        }
    }

    /**
     * One listener instance serves all buttons and forwards them to onButtonClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

    /**
     * Shows the similar albums on uiHandler's thread: an empty or null result hides the section;
     * otherwise the items replace similarAlbums and the grid shows at most four.
     */
    private void showSimilarAlbums(List<VeltabexBaseItem> items) {
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (items == null || items.size() == 0) {
                    similarLayout.setVisibility(View.GONE);
                } else {
                    // similarAlbums is set here, so grid taps and the "More" page use the same
                    // list the adapter shows.
                    similarAlbums = items;
                    similarLayout.setVisibility(View.VISIBLE);
                    similarAdapter.setLimit(4);
                    similarAdapter.setItems(similarAlbums);
                    similarAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Passes the current tracks list to the adapter on uiHandler's thread; it does nothing before
     * initView has created the adapter.
     */
    private void refreshTracks() {
        if (uiHandler == null) {
            return;
        }

        if (trackAdapter == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                trackAdapter.setItems(tracks);
                trackAdapter.notifyDataSetChanged();
            }
        });
    }

    /* The loading view is dismissed once both the album and the similar albums requests have finished */
    boolean albumLoaded = false;
    boolean tracksLoaded = false;
    /**
     * Clears tracksLoaded and requests the similar albums, whose callback sets that flag; without
     * an album it returns at once and leaves the flag false.
     */
    private void loadTrackPage() {
        tracksLoaded = false;
        if (album == null) {
            return;
        }

        VeltabexApi.loadSimilarAlbums(album, 0, pageLimit, similarAlbumsCallback);
    }

    /**
     * Clears albumLoaded and requests the album detail by id; albumDetailCallback sets the flag
     * again.
     */
    private void loadAlbumInfo() {
        albumLoaded = false;
	    if (album == null) {
	        return;
        }

        VeltabexApi.getAlbum(((AlbumInfo) album).id, albumDetailCallback);
    }

	/**
	 * After the entry animation a loader is shown with a 5000 ms dismissal, then both requests
	 * start 100 ms later through uiHandler.
	 */
	@Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        showLoading(ThemeUtils.getLocalizedText("veltabex_Loading____"), true, 5000L);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAlbumInfo();
                loadTrackPage();
            }
        }, 100L);
    }

	/**
	 * Receives the similar-albums request; each path sets tracksLoaded and dismisses the loader
	 * only when albumLoaded is also set.
	 */
	VeltabexApi.ItemsCallback similarAlbumsCallback =  new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable e, int type) {
            tracksLoaded = true;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The check is done inside the posted Runnable, so it uses the flag values at
                    // the time the Runnable runs.
                    if (albumLoaded && tracksLoaded) {
                        if (FeatureFlags.musicSourceDialogEnabled) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }
                    }
                }
            });
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            // The items are handed to showSimilarAlbums, which posts its own UI work, before the
            // flag is set.
            showSimilarAlbums(items);
            tracksLoaded = true;
            if (albumLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }
    };

	/**
	 * Receives the album detail, stores its album info and track list, refreshes the header and
	 * track list, and joins the loader bookkeeping by setting albumLoaded.
	 */
	VeltabexApi.ItemsCallback albumDetailCallback =  new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable e, int type) {
            albumLoaded = true;
            if (tracksLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> data) {
            // Only the first element is read, and it is cast to NewReleaseDetailItem; an empty or
            // null result leaves tracks and albumInfo unchanged.
            if (data != null && data.size() > 0 && data.get(0) != null) {
                albumInfo = ((NewReleaseDetailItem)data.get(0)).mAlbumInfoItem;
                tracks = ((NewReleaseDetailItem) data.get(0)).mTracksList;

                // The detail values are copied into album because the header, playback and option
                // menus read album and not albumInfo.
                if (albumInfo != null) {
                    album.media_count = albumInfo.media_count;
                    album.tracks_count = albumInfo.tracks_count;
                    ((AlbumInfo) album).duration = ((AlbumInfo) albumInfo).duration;
                    album.genre_name = albumInfo.genre_name;
                    album.maximum_bit_depth = albumInfo.maximum_bit_depth;
                    album.maximum_sampling_rate = albumInfo.maximum_sampling_rate;
                    album.label_name = albumInfo.label_name;
                    album.hires = albumInfo.hires;

                    updateHeader();
                }

                // The track list is refreshed even when albumInfo is null, as long as the detail
                // item itself was present.
                refreshTracks();
            }

            albumLoaded = true;
            if (tracksLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }
    };

    /**
     * Shows the localized "No Results" text in the empty layout, or hides that layout.
     */
    private void showEmpty(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String empty = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyText.setText(empty);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for a track row's more button: switches to track mode, shows a loader, then
     * fetches the selected track's favorite status.
     */
    @Override
    protected void loadAllTrackOptions() {
        showTracks = true;
        bShowDlg = true;

        if (FeatureFlags.musicSourceDialogEnabled) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        fetchDetail("track");
    }

	/**
	 * Builds the album data for the option dialog from the current mode, builds the option list,
	 * shows the dialog at the given view, and routes its cancel and option events.
	 */
	@Override
    protected void showDlg(View v) {
        List<AlbumInfo> albumList = new ArrayList<>();
        if (showTracks) {
            // Each track is converted with the album's image, title, id, artist name and artist
            // id; conversions that return null are left out.
            for (int i = 0; i < tracks.size(); i++) {
                NewReleaseDetailTracks albumItem = (NewReleaseDetailTracks) tracks.get(i);
                AlbumInfo alInfo = albumItem.convertAlbums(albumItem,
                        album.image_large,
                        album.title == null ? "" : album.title,
                        album.id,
                        album.artist_name,
                        album.artist_id);
                if (alInfo != null) {
                    albumList.add(alInfo);
                }
            }
            // The selected row is passed so the dialog refers to that track.
            setAlbumInfos(albumList, selectedIndex);
        } else {
            // In album mode the dialog describes the album as a single entry built from its title,
            // artist and cover, at index 0.
            AlbumInfo info = new AlbumInfo();
            info.title = album.title;
            info.artist = album.artist_name;
            info.albumArtURI = album.image_large;
            albumList.add(info);
            setAlbumInfos(albumList, 0);
        }

        // The current mode is passed to setWiiMFavorite before the option list is rebuilt.
        setWiiMFavorite(showTracks);
        initOptionList();
        dlgSongOptions.setOptions(moptionList);
        dlgSongOptions.showAtLocation(v, 81, 0, 0);
        // Cancelling clears bShowDlg as well as dismissing the dialog.
        dlgSongOptions.setCancelListener(new SongOptionsDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });

        // The choice is routed by showTracks as it stands when the option is tapped, then the
        // dialog is closed.
        dlgSongOptions.setOptionListener(new SongOptionsDialog.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int index, List<SongOptionItem> options) {
                bShowDlg = false;
                if (showTracks) {
                    handleTrackOption(index);
                } else {
                    handleAlbumOption(index);
                }
                dlgSongOptions.dismiss();
            }
        });
    }

    /**
     * Album menu items in order: favorite toggle (3), add to playlists (4), see artist (6) and
     * description (7); the favorite label and icon follow isFavorite.
     */
    private void addAlbumOptions() {
        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;
        if (isFavorite) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Favorites");
        }
        moptionList.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 4;
        item.icon_ID = R.drawable.icon_option2;
        item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Playlists");
        moptionList.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 6;
        item.icon_ID = R.drawable.icon_option4_an;
        item.strTitle = ThemeUtils.getLocalizedText("veltabex_See_Artist");
        moptionList.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 7;
        item.icon_ID = R.drawable.intercome_intercomhome_006;
        item.strTitle = ThemeUtils.getLocalizedText("veltabex_Description");
        moptionList.add(item);
    }

    /**
     * Does nothing when hasMoreDialog is false; otherwise it clears the shared moptionList and
     * refills it for the current mode.
     */
    @Override
    public void initOptionList() {
        if (!hasMoreDialog()) {
            return;
        }

        if (moptionList != null) {
            moptionList.clear();
        }
        if (showTracks) {
            buildOptionList();
        } else {
            addAlbumOptions();
        }
    }

    /**
     * Track menu items in order: favorite toggle (3), add to playlists (4), an optional play next
     * (5), and see artist (6).
     */
    @Override
    public void buildOptionList() {
        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;
        if (isFavorite) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Favorites");
        }
        moptionList.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 4;
        item.icon_ID = R.drawable.icon_option2;
        item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Playlists");
        moptionList.add(item);

        // Play next is offered only outside alarm mode and when the helper reports that it is
        // supported.
        if (!bAlarmMode && VeltabexHelper.INSTANCE.isPlayNextSupported()) {
            item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 5;
            item.icon_ID = R.drawable.icon_option3;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Play_next");

            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            // Because && binds tighter than ||, the item is disabled when there is no device or
            // its play medium contains neither marker; a medium containing "SONGLIST-LOCAL"
            // enables it.
            if (deviceItem == null ||
                    !deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") && !deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL") ) {
                item.bEnable = false;
            } else {
                item.bEnable = true;
            }
            moptionList.add(item);
        }

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 6;
        item.icon_ID = R.drawable.icon_option4_an;
        item.strTitle = ThemeUtils.getLocalizedText("veltabex_See_Artist");
        moptionList.add(item);
    }

    /**
     * Needs to be called before the view is built, because initView, the header update and both
     * loaders read the album.
     */
    public void setAlbum(VeltabexNewReleasesItem album) {
        this.album = album;
    }

    /**
     * When visible, shows the loader and schedules its dismissal after delayTime ms regardless of
     * the requests; when not visible, dismisses it at once.
     */
    protected void showLoading(String txt, boolean visible, long delayTime) {
        if (visible) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dialogItem.cxt = getActivity();
                dialogItem.message = ThemeUtils.getLocalizedText("");
                dialogItem.visible = true;
                dialogItem.bNavigationBackClick = true;
                dialogItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(dialogItem);
            } else {
                showLoadingView();
            }

            // This timed dismissal runs even if the requests are still running, which limits how
            // long the loader can stay on screen.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            }, delayTime);
        } else {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
        }
    }

    /**
     * Lifecycle overrides that only pass through to the base class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
    }

	@Override
	public void onResume() {
	    super.onResume();
    }

    /**
     * Observer hook: after the base class handles the message, a menu message of type
     * TYPE_FRAGMENT_HIDE makes the track list re-bind its current items, and any other menu type
     * is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE) {
                return;
            }

            refreshTracks();
        }
    }

}
