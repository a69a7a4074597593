/*
 * Shows one Tidal artist as a blurred header picture, four content sections (top tracks, albums,
 * EPs and singles, appears-on) and heart, play and preset buttons. setArtistData stores the artist
 * and resets a four-request counter. onCreateView builds the views once, and each onResume sends
 * the four content requests plus a favourites lookup. contentLoadCallback fills one list per reply
 * and, once requestDone reaches requestTotal, updateSections shows the sections that are not
 * empty. The favourite and header callbacks hand their UI work to mainHandler, and the heart
 * button adds or removes the artist and broadcasts the change through TidalObservable. Play
 * toggles the device or queues the top tracks, and row or grid taps open detail or list fragments.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksAdapter2;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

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
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Shows the detail section of a given Artist which has sections such as Tracks,
 * Top Albums, EPs & Singles, Appears on sections. The play button plays
 * the top tracks, and the heart button toggles this artist as favorite.
 * <p>
 * The class display the artist data given by using setArtistData() method.
 * Items are clickable, clicking will show more details about that item.
 *
 *
 * @see TiDalMainBaseItem
 */
public class FragTidalArtistDetail extends FragTidalBase {

    /**
     * Back button top left of the page
     */
    private Button backButton = null;

    /**
     * Search button top right of the page
     */
    private Button moreButton = null;

    /**
     * Title show the page title
     */
    private TextView titleView = null;

    /**
     * Views of the top-tracks section. tracksContent starts GONE in initView and becomes visible
     * only when updateSections finds a non-empty trackList.
     */
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleLayout = null;
    private TextView tracksGroupLabel = null;
    private TextView tracksMoreView = null;
    private ExpendListView tracksList = null;


    /**
     * Views of the albums section, shown by updateSections only when albumList has items.
     */
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupLabel = null;
    private TextView albumsMoreView = null;
    private ExpendGridView albumsGrid = null;


    /**
     * Views of the EPs and singles section, shown by updateSections only when epsList has items.
     */
    private LinearLayout epsContent = null;
    private RelativeLayout epsTitleLayout = null;
    private TextView epsGroupLabel = null;
    private TextView epsMoreView = null;
    private ExpendGridView epsGrid = null;

    /**
     * Views of the appears-on section, driven by compilationList in the same way as the other
     * grids.
     */
    private LinearLayout appearsContent = null;
    private RelativeLayout appearsTitleLayout = null;
    private TextView appearsGroupLabel = null;
    private TextView appearsMoreView = null;
    private ExpendGridView appearsGrid = null;

    /**
     * showEmptyState swaps contentLayout and emptyLayout, so exactly one of the two is visible
     * after each call.
     */
    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    /**
     * initView sizes headerView from menuTopOffset. headerImage first shows a fixed placeholder
     * and later the blurred artist picture.
     */
    private View headerView = null;
    private ImageView headerImage = null;

    /**
     * heartButton mirrors isFavorite, playButton mirrors the device play state through
     * updatePlayButton, and presetButton saves the top tracks through presetAlbums.
     */
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;


    /**
     * All the albums included in this artist
     */
    private List<TiDalTracksBaseItem> albumList = null;

    /**
     * All the top tracks that belong to this artist
     */
    private List<TiDalTracksBaseItem> trackList = null;

    /**
     * All the EPS & Singles that belong to this artist
     */
    private List<TiDalTracksBaseItem> epsList = null;

    /**
     * All the Appears on that belong to this artist
     */
    private List<TiDalTracksBaseItem> compilationList = null;

    /**
     * Adapter for top tracks
     */
    private TidalTracksAdapter2 tracksAdapter = null;

    /**
     * Adapter for albums
     */
    private TidalGridAdapter albumsAdapter = null;

    /**
     * Adapter for EPS & Singles
     */
    private TidalGridAdapter epsAdapter = null;

    /**
     * Adapter for appears
     */
    private TidalGridAdapter appearsAdapter = null;

    /**
     * Keep the incoming artist selection
     */
    private TiDalMainBaseItem artistItem = null;

    /**
     * Type of the incoming item, e.g. "artists"
     */
    private String artistType = "";


    /**
     * Is the artist in favourite list ?
     */
    private boolean isFavorite = false;

    /**
     * Logged-in Tidal user
     */
    private TiDalGetUserInfoItem userInfo = null;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Network callbacks post here so that their view changes run on that thread.
     */
    private Resources resources = null;
    private Handler mainHandler = new Handler();

    /**
     * Called by the tracks adapter when a row's "more" control is tapped. It turns the given
     * tracks into AlbumInfo entries and opens the inherited options dialog for them.
     */
    TidalTracksAdapter2.OnMoreClickListener tracksLoadListener = new TidalTracksAdapter2.OnMoreClickListener() {
        @Override
        public void onMoreClick(int section, List<TiDalTracksBaseItem> list) {

            // Null or empty lists open no dialog.
            if (list == null || list.size() <= 0) {
                return;
            }

            // Tracks that covert2AlbumInfo returns null for are left out, so albumInfos can be
            // shorter than list.
            int trackSize = list.size();
            List<AlbumInfo> albumInfos = new ArrayList<>();
            for (int i = 0; i < trackSize; i++) {
                TiDalTracksBaseItem track = list.get(i);
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
                if (info != null) {
                    albumInfos.add(info);
                }
            }

            // The section index and the option flags are all set before showDlg, so the dialog is
            // built from this state. Delete is turned off, while singer and album navigation are
            // turned on.
            setAlbumInfos(albumInfos, section);
            setDelOption(false);
            setFavoriteOption();
            setTidalInherit(true);
            setSingerOption(true);
            setAlbumOption(true);
            setNextPlayOptionStatus();

            showDlg(tracksList);
        }
    };

    /**
     * Returns true when the favourites list holds this artist. The list is also kept in
     * userFavoriteList as a side effect. A null list counts as not favourite.
     */
    private boolean containsArtist(List<TiDalTracksBaseItem> list) {
        userFavoriteList = list;
        if (userFavoriteList == null) {
            return false;
        }

        int size = userFavoriteList.size();

        for (int i = 0; i < size; i++) {
            Object item = userFavoriteList.get(i);
            // Each entry is read as an AlbumInfo, so the match uses that type's Singer_ID field.
            AlbumInfo idata = (AlbumInfo) item;

            // Matching happens only for the "artists" type. For any other artistType the loop runs
            // but always ends with false.
            if (artistType.equals("artists")) {
                // The decimal text of Singer_ID is compared with artistItem.id through
                // String.equals, so the match is on textual equality.
                if (String.valueOf(idata.Singer_ID).equals(artistItem.id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * One listener serves every button and "more" label. It dispatches on view identity against
     * the fields assigned in initView.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // The loading dialog is dismissed before the fragment is popped, so it does not
                // outlive the page.
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                // Opens search. Each navigation branch adds a new fragment into R.id.vfrag and
                // then passes this fragment to attachFragment.
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalArtistDetail.this);
            } else if (v == epsMoreView) {
                // The list pages get a one-element list holding this artist, the current title
                // text, and the same section key that loadArtistAlbums uses for that section.
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                List<TiDalMainBaseItem> list = Arrays.asList(artistItem);
                frag.setTabItems(list, titleView.getText().toString(), "EPSANDSINGLES");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalArtistDetail.this);
            } else if (v == appearsMoreView) {
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                List<TiDalMainBaseItem> list = Arrays.asList(artistItem);
                frag.setTabItems(list, titleView.getText().toString(), "COMPILATIONS");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalArtistDetail.this);
            } else if (v == albumsMoreView) {
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                List<TiDalMainBaseItem> list = Arrays.asList(artistItem);
                frag.setTabItems(list, titleView.getText().toString(), "ALBUMS");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalArtistDetail.this);
            } else if (v == tracksMoreView) {
                // Tracks use the list-style page, while the three album-type sections use the grid
                // page.
                FragTabMyMusicListViewTracks frag = new FragTabMyMusicListViewTracks();
                List<TiDalMainBaseItem> list = Arrays.asList(artistItem);
                frag.setTabItems(list, titleView.getText().toString(), "Tracks");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalArtistDetail.this);
            } else if (v == heartButton) {
                // The heart acts as a toggle driven by isFavorite: a favourite artist is removed,
                // any other artist is added.
                if (isFavorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == presetButton) {
                presetAlbums();
            }
        }
    };

    /**
     * Handles the reply to removeFavorite. Both outcomes post to mainHandler, so the toast and the
     * heart update run on the handler's thread.
     */
    private TidalRequests.StringCallback unfavoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable cause) {
            if (mainHandler == null) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    // On failure isFavorite and the heart icon stay unchanged; only the dialog is
                    // closed and a localized failure toast is shown.
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_fail"));
                }
            });

        }

        @Override
        public void onSuccess(String artistId) {
            if (mainHandler == null) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The change is broadcast only while the fragment is attached to an activity.
                    // message stays null when artistType is not "artists".
                    if (getActivity() != null) {

                        MessageItem message = null;
                        if (artistType.equals("artists")) {
                            message = new MessageItem(MessageType.Type_My_Music_Artist);
                        }

                        TidalObservable myObservable = TidalObservable.getInstance();
                        myObservable.sendMessage(message);
                    }


                    // Flipping rather than setting false relies on removeFavorite being sent only
                    // while isFavorite was true, which clickListener ensures.
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_success"));
                }
            });
        }
    };

    /**
     * Handles the reply to addFavorite and mirrors unfavoriteCallback, except that success shows
     * the selected heart drawable.
     */
    private TidalRequests.StringCallback favoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable cause) {
            if (mainHandler == null) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    // A failed add leaves isFavorite unchanged, so the next heart tap tries to add
                    // again.
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                }
            });

        }

        @Override
        public void onSuccess(final String artistId) {
            if (mainHandler == null) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {

                        MessageItem message = null;
                        if (artistType.equals("artists")) {
                            message = new MessageItem(MessageType.Type_My_Music_Artist);
                        }

                        TidalObservable myObservable = TidalObservable.getInstance();
                        myObservable.sendMessage(message);
                    }


                    // Flipped from false to true, because clickListener calls addFavorite only
                    // when isFavorite is false.
                    isFavorite = !isFavorite;
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_successfully"));

                }
            });


        }
    };

    /**
     * Last favourites list passed to containsArtist. It is overwritten on every favourites reply,
     * including with null.
     */
    private List<TiDalTracksBaseItem> userFavoriteList = null;

    /**
     * Receives the user's favourite artists, requested by loadArtistContent. A failure keeps the
     * current isFavorite and only redraws the heart.
     */
    TidalRequests.TrackListCallback favoriteListCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable cause) {
            updateFavoriteButton();
        }

        @Override
        public void onItems(String key, int trackTotal, final List<TiDalTracksBaseItem> list) {

            if (mainHandler == null) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // containsArtist runs on the handler's thread, so isFavorite is written there
                    // before updateFavoriteButton posts the redraw.
                    isFavorite = containsArtist(list);

                    updateFavoriteButton();
                }
            });

        }
    };

    /**
     * These are static, so one pair of counters serves every instance of this fragment.
     * setArtistData resets them to 4 and 0, and each contentLoadCallback reply adds one.
     */
    private static int requestTotal = 0;
    private static int requestDone = 0;

    /**
     * Shows each section whose list is non-null and non-empty and hides the rest. It then closes
     * the loading dialog.
     */
    private void updateSections() {
        boolean emptyEps = true;
        boolean emptyCompilation = true;
        boolean emptyAlbums = true;
        boolean emptyTracks = true;

        if (epsList != null && epsList.size() != 0) {
            emptyEps = false;
        }

        if (compilationList != null && compilationList.size() != 0) {
            emptyCompilation = false;
        }

        if (albumList != null && albumList.size() != 0) {
            emptyAlbums = false;
        }

        if (trackList != null && trackList.size() != 0) {
            emptyTracks = false;
        }

        // When all four lists are empty, only the dialog is closed. The sections keep their
        // previous visibility (GONE after initView), and showEmptyState is not called, so the
        // empty text stays hidden too.
        if (emptyEps && emptyCompilation && emptyAlbums && emptyTracks) {
            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            return;
        }

        // The adapters receive the current lists and are notified so that the expanded list and
        // grids redraw.
        if (emptyTracks) {
            tracksContent.setVisibility(View.GONE);
        } else {
            tracksContent.setVisibility(View.VISIBLE);
            tracksAdapter.setTracks(trackList);
            tracksAdapter.notifyDataSetChanged();
            // syncPlayButton needs a non-empty trackList, which is guaranteed in this branch.
            syncPlayButton();
        }

        if (emptyAlbums) {
            albumsContent.setVisibility(View.GONE);
        } else {
            albumsContent.setVisibility(View.VISIBLE);
            albumsAdapter.setItems(albumList);
            albumsAdapter.notifyDataSetChanged();
        }

        if (emptyEps) {
            epsContent.setVisibility(View.GONE);
        } else {
            epsContent.setVisibility(View.VISIBLE);
            epsAdapter.setItems(epsList);
            epsAdapter.notifyDataSetChanged();
        }

        if (emptyCompilation) {
            appearsContent.setVisibility(View.GONE);
        } else {
            appearsContent.setVisibility(View.VISIBLE);
            appearsAdapter.setItems(compilationList);
            appearsAdapter.notifyDataSetChanged();
        }

        // Reached after at least one section was filled. This closes the dialog that
        // loadArtistAlbums opened.
        if (FeatureFlags.useSpecialDialog) {
            dismissMusicSourceSpecialDialog();
        }
    }

    /**
     * Shared by the four requests of loadArtistAlbums. Each reply, success or error, adds one to
     * requestDone, and the reply that brings it to requestTotal triggers updateSections.
     */
    TidalRequests.TrackListCallback contentLoadCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable cause) {
            // Errors count as finished requests so the page still fills. Example: three successes
            // and one error bring requestDone to 4 of 4, updateSections runs, and the failed list
            // stays null, so its section is hidden.
            requestDone++;

            if (mainHandler == null) {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }

            // The test uses >= rather than ==, so any reply after the fourth causes another
            // updateSections pass.
            if (requestDone >= requestTotal) {
                updateSections();
            }
        }

        @Override
        public void onItems(String key, int trackTotal, List<TiDalTracksBaseItem> list) {
            requestDone++;

            if (mainHandler == null) {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }

            // The key is matched against the four strings that loadArtistAlbums passes. A reply
            // with any other key is still counted but stores nothing.
            if (key.equals("Tracks")) {
                trackList = list;
            } else if (key.equals("ALBUMS")) {
                albumList = list;
            } else if (key.equals("EPSANDSINGLES")) {
                epsList = list;
            } else if (key.equals("COMPILATIONS")) {
                compilationList = list;
            }


            if (requestDone >= requestTotal) {
                updateSections();
            }
        }
    };


    /**
     * Colours the section labels and "more" labels and gives them tinted compound icons. resources
     * must already be set by initView.
     */
    private void updateTheme() {
        int color = ThemeColors.whitePlain;
        int tint = ThemeColors.whiteText;
        int menuColor = color;
        Drawable doc = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_010), tint);
        if (doc != null) {
            // setCompoundDrawables uses the drawable's own bounds, so each icon gets bounds equal
            // to its minimum size or it would draw with no size.
            doc.setBounds(0, 0, doc.getMinimumWidth(), doc.getMinimumHeight());
            tracksGroupLabel.setCompoundDrawables(doc, null, null, null);
        }
        tracksGroupLabel.setTextColor(color);

        // One tinted "more" drawable object is placed on all four "more" labels. setBounds is
        // repeated with the same values before each use.
        Drawable more = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.whitePlain);
        if (more != null) {
            more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
            tracksMoreView.setCompoundDrawables(null, null, more, null);
        }
        tracksMoreView.setTextColor(menuColor);

        // The albums, EPs and appears-on labels each get their own tinted copy of the same icon
        // resource.
        Drawable quickMenu = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), tint);
        if (quickMenu != null) {
            quickMenu.setBounds(0, 0, quickMenu.getMinimumWidth(), quickMenu.getMinimumHeight());
            albumsGroupLabel.setCompoundDrawables(quickMenu, null, null, null);
        }
        albumsGroupLabel.setTextColor(menuColor);

        if (more != null) {
            more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
            albumsMoreView.setCompoundDrawables(null, null, more, null);
        }
        albumsMoreView.setTextColor(menuColor);


        Drawable local = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), tint);
        if (local != null) {
            local.setBounds(0, 0, local.getMinimumWidth(), local.getMinimumHeight());
            this.epsGroupLabel.setCompoundDrawables(local, null, null, null);
        }
        this.epsGroupLabel.setTextColor(menuColor);

        if (more != null) {
            more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
            epsMoreView.setCompoundDrawables(null, null, more, null);
        }
        epsMoreView.setTextColor(menuColor);


        Drawable third = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), tint);
        if (third != null) {
            third.setBounds(0, 0, third.getMinimumWidth(), third.getMinimumHeight());
            appearsGroupLabel.setCompoundDrawables(third, null, null, null);
        }
        appearsGroupLabel.setTextColor(menuColor);

        if (more != null) {
            more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
            appearsMoreView.setCompoundDrawables(null, null, more, null);
        }
        appearsMoreView.setTextColor(menuColor);
    }

    /**
     * Starts loading the four content sections for artistItem and opens the optional loading
     * dialog. It does nothing if no artist was set.
     */
    private void loadArtistAlbums() {
        if (artistItem == null) {
            return;
        }


        if (FeatureFlags.useSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;

            showMusicSourceSpecialLoadingDialog(progItem);
        }


        // The dialog is dismissed after 15000 ms as a fallback, in case updateSections never runs
        // because a reply does not arrive.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);

        // contentLayout is shown before the requests go out, so a previous empty state does not
        // hide the sections that are about to load.
        showEmptyState(false);
        // The four requests share contentLoadCallback. Top tracks ask for 320x320 images and the
        // three album lists for 160x160. The 0, 50 pair here matches the one used for
        // getTopTracksUrl elsewhere in this class.
        TidalRequests.loadTopTracks("artists", "" + artistItem.id, "320x320", "Tracks", 0, 50, contentLoadCallback);
        TidalRequests.loadAlbums("artists", "" + artistItem.id, "160x160", "ALBUMS", 0, 50, contentLoadCallback);
        TidalRequests.loadAlbums("artists", "" + artistItem.id, "160x160", "EPSANDSINGLES", 0, 50, contentLoadCallback);
        TidalRequests.loadAlbums("artists", "" + artistItem.id, "160x160", "COMPILATIONS", 0, 50, contentLoadCallback);
    }

    /**
     * Asks for the first favourites page (0, 100) so that the heart can show whether this artist
     * is already a favourite. userInfo comes from initView.
     */
    private void loadArtistContent() {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Only the "artists" type is looked up. Other types send no request and keep
                // isFavorite false.
                if (artistType.equals("artists")) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", 0, 100, favoriteListCallback);
                }
            }
        });

    }

    /**
     * Redraws the heart from isFavorite on mainHandler. The default and selected drawables are the
     * two possible results.
     */
    private void updateFavoriteButton() {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    private void showEmptyState(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always switches the host activity to its centre page, which needs the activity to be a
     * MusicContentPagersActivity.
     */
    private void showPlayLoading(boolean completed) {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);

        // Only a newly queued playback (completed true) shows the loading dialog, and that dialog
        // closes itself after 3000 ms.
        if (completed) {
            if (FeatureFlags.useSpecialDialog) {
                progItem.cxt = getActivity();
                progItem.message = "";
                progItem.visible = true;
                progItem.bNavigationBackClick = true;
                progItem.bAutoDefineDialog = true;

                showMusicSourceSpecialLoadingDialog(progItem);
            }

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Plays the top tracks starting at the tapped row pos, or in alarm mode hands them to
     * setAlarm. An empty or null trackList does nothing.
     */
    private void playTrackAt(int pos) {

        if (trackList == null || trackList.size() <= 0) {
            return;
        }

        // Outside alarm mode, tapping a track the device is already playing only switches to the
        // centre page without restarting playback.
        boolean checkCurrent = !bAlarmMode;
        if (checkCurrent) {
            // Return here when the track is already on player
            if (isDevicePlayingTrack(trackList.get(pos))) {
                showPlayLoading(false);
                return;
            }
        }

        // Rebuilds the AlbumInfo queue from every track on each tap. Null conversions are dropped.
        int size = trackList.size();
        List<AlbumInfo> albumInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem track = trackList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
            if (info != null) {
                albumInfos.add(info);
            }
        }

        // The queue source is named after the page title and points at the artist's top-tracks URL
        // with the same 0, 50 pair used when loading.
        String name = titleView.getText().toString();
        String url = TidalUrls.getTopTracksUrl("artists", "" + artistItem.id, 0, 50);
        SourceItemBase source = new SourceItemBase();
        source.Name = name;
        source.Source = "Tidal";
        source.SearchUrl = url;
        source.isRadio = false;
        // In alarm mode the source name becomes "<track title> - <page title>", for example "Song
        // - Artist".
        if (bAlarmMode) {
            source.Name = trackList.get(pos).title + " - " + name;
            setAlarm(source, albumInfos, pos);
        } else {
            TiDalGetUserInfoItem user = TidalAccountStore.getInstance().getUserInfo();
            String msg ;
            // The account's userId is attached to the source only when the account message equals
            // "Auto_Define"; otherwise userID is left as SourceItemBase sets it.
            if (user != null && (msg = user.msg) != null
                    && msg.equals("Auto_Define")) {
                source.userID = user.userId;
            }
            QueuePlaybackHelper.playAlbumTracks(source, albumInfos, pos);
            showPlayLoading(true);
        }
    }

    /**
     * Maps a DLNA status string to the play button drawable on mainHandler. STOPPED and
     * PAUSED_PLAYBACK show the pause drawable, PLAYING shows the play drawable, and any other
     * string leaves the icon unchanged. Alarm mode never changes it.
     */
    private void updatePlayButton(final String status) {
        if (bAlarmMode) {
            return;
        }

        mainHandler.post(new Runnable() {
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
     * Opens the detail page for the tapped album. data ends up as the item stored in albumList, so
     * copying song_id into album_id changes that stored item.
     */
    private void openAlbumDetail(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem data = new TiDalTracksBaseItem();
        data = albumList.get(pos);
        data.album_id = data.song_id;
        frag.setItemData(data, "ALBUMS", false, true);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Same flow as openAlbumDetail for epsList with the "EPSANDSINGLES" key.
     */
    private void openEpsSinglesDetail(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem data = new TiDalTracksBaseItem();
        data = epsList.get(pos);
        data.album_id = data.song_id;
        frag.setItemData(data, "EPSANDSINGLES", false, true);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Same flow as openAlbumDetail for compilationList with the "COMPILATIONS" key.
     */
    private void openCompilationDetail(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem data = new TiDalTracksBaseItem();
        data = compilationList.get(pos);
        data.album_id = data.song_id;
        frag.setItemData(data, "COMPILATIONS", false, true);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * True when the current device's album info has the same title, album and artist as any entry
     * of trackList. A missing device or an empty list gives false.
     */
    private boolean isDevicePlayingArtist() {
        WAApplication app = WAApplication.sInstance;
        DeviceItem item = app.currentDevice;
        if (item == null) {
            return false;
        }
        DeviceInfoExt ext = item.devInfoExt;

        if (trackList != null && trackList.size() > 0) {
            for (int i = 0; i < trackList.size(); i++) {
                // Each track is read as an AlbumInfo to reach title, album and artist.
                AlbumInfo data = (AlbumInfo) trackList.get(i);

                if ((ext.albumInfo.title.equals(data.title))
                        && (ext.albumInfo.album.equals(data.album))
                        && (ext.albumInfo.artist.equals(data.artist))) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Single-track form of isDevicePlayingArtist. All three fields must match the device's current
     * album info.
     */
    private boolean isDevicePlayingTrack(TiDalTracksBaseItem data) {
        WAApplication app = WAApplication.sInstance;
        DeviceItem item = app.currentDevice;
        if (item == null) {
            return false;
        }
        DeviceInfoExt ext = item.devInfoExt;

        if ((ext.albumInfo.title.equals(data.title))
                && (ext.albumInfo.album.equals(data.album))
                && (ext.albumInfo.artist.equals(data.artist))) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Play button handler. It needs a current device. In alarm mode it always starts the list at
     * index 0.
     */
    private void togglePlayback() {
        WAApplication app = WAApplication.sInstance;
        DeviceItem item = app.currentDevice;
        if (item == null) {
            return;
        }
        if (bAlarmMode) {
            playTracksFrom(0);
            return;
        }
        DeviceInfoExt ext = item.devInfoExt;

        // If the device is playing one of this artist's tracks, the device is toggled. Example:
        // status PLAYING calls pause(), so the status becomes PAUSED_PLAYBACK and the button shows
        // the pause drawable.
        if (isDevicePlayingArtist()) {
            String status = ext.getDlnaPlayStatus();

            if (status.equals("STOPPED")) {
                // A missing service provider stops the handler before any local status is written.
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null) {
                    return;
                }
                deviceService.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null) {
                    return;
                }
                deviceService.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null) {
                    return;
                }

                deviceService.play();
                status = "PLAYING";
            }

            // The new status is stored locally right away, so the next tap toggles from it without
            // waiting for the device to report. Any other status is passed through unchanged.
            ext.setDlnaPlayStatusByLocal(status);
            updatePlayButton(status);
        } else {
            // When nothing of this artist is playing, the whole top-tracks list is queued from the
            // first track.
            playTracksFrom(0);
        }
    }

    /**
     * Adds the artist as a favourite. The dialog has the same 15000 ms fallback dismissal as
     * loadArtistAlbums, and favoriteCallback handles the result.
     */
    private void addFavorite() {

        if (FeatureFlags.useSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;

            showMusicSourceSpecialLoadingDialog(progItem);
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);

        showEmptyState(false);
        // Adding a favourite goes through addFavorite with the artistId field. The reply
        // arrives in favoriteCallback.
        TidalRequests.addFavorite(userInfo.userId, "artists", "artistId", "" + artistItem.id, userInfo.sessionId, favoriteCallback);
    }

    /**
     * Removes the artist from favourites. The dialog has the same 15000 ms fallback dismissal, and
     * unfavoriteCallback updates the heart.
     */
    private void removeFavorite() {
        if (FeatureFlags.useSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;

            showMusicSourceSpecialLoadingDialog(progItem);
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);

        showEmptyState(false);
        // Removing a favourite goes through removeFavorite. The reply arrives in
        // unfavoriteCallback.
        TidalRequests.removeFavorite(userInfo.userId, "artists", "" + artistItem.id, userInfo.sessionId, unfavoriteCallback);
    }

    /**
     * Saves the top tracks as a preset through PubPresetFuc. Nothing happens while trackList is
     * null or empty.
     */
    private void presetAlbums() {

        List<AlbumInfo> albumInfos;
        if (trackList != null && trackList.size() > 0) {
            albumInfos = new ArrayList<>();

            int trackSize = trackList.size();
            for (int i = 0; i < trackSize; i++) {
                TiDalTracksBaseItem track = trackList.get(i);
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
                if (info != null) {
                    albumInfos.add(info);
                }
            }

            // The preset stores the artist's top-tracks URL and name, so it refers to the same
            // list that the play button queues.
            String searchUrl = TidalUrls.getTopTracksUrl("artists", "" + artistItem.id, 0, 50);
            String title = artistItem.name;

            PresetModeItem data = new PresetModeItem();
            data.activity = this.getActivity();
            data.parent = contentLayout;
            data.search_id = 0;
            data.searchUrl = searchUrl;
            data.title = title;
            data.search_page = (0);
            data.page_count = (0);
            // The preset image is the album art of the first converted track.
            data.strImgUrl = (albumInfos.get(0).albumArtURI);
            data.albumlist = (albumInfos);
            // The queue name is the artist name followed by PresetModeItem's local time text, so
            // presets saved at different times get different names.
            data.queueName = (title + PresetModeItem.getLocalFormatTime());
            data.sourceType = "Tidal";
            data.isRadio = (false);
            // The login name comes from the account stored for selectedUUID, the same lookup
            // initView uses for userInfo.
            TiDalGetUserInfoItem info = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);
            data.loginUserName = info.username;


            new PubPresetFuc().doPresetAlbums(data);
        }
    }

    /**
     * Loads the picture at url as a bitmap through Glide, with memory caching on and disk cache
     * SOURCE. On success it shows a blurred copy in headerImage; on error it falls back to the
     * default header resource.
     */
    private void loadHeaderImage(String url) {
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

        GlideMgtUtil.loadBitmap(getContext(), url, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                ImageLoader.loadResource(headerImage, getActivity(), R.drawable.sourcemanage_tidalhome_017);
            }

            @Override
            public void onSuccess(Bitmap info) {
                BlurBitmapUtils.setBlurredImage(headerImage, info);
            }
        });
    }

    /**
     * The placeholder is set first, so the header is never blank while the artist picture URL is
     * looked up.
     */
    private void loadHeaderData() {
        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);

        if (artistItem == null) {
            return;
        }

        // Asks for the artist's picture URL. Both outcomes post to mainHandler before they touch
        // the views.
        TidalRequests.loadArtistPicture("" + artistItem.id, new TidalRequests.StringCallback() {
            @Override
            public void onError(Throwable cause) {
                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
                    }
                });
            }

            @Override
            public void onSuccess(final String imgUrl) {
                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is stored on artistItem before loading, so later code that reads
                        // artistItem.imgUrl sees the fetched address.
                        artistItem.imgUrl = imgUrl;
                        String url = artistItem.imgUrl;
                        loadHeaderImage(url);
                    }
                });
            }
        });
    }

    /**
     * Must be called before the fragment is shown. initView uses artistItem for the title and
     * onResume loads only when it is set. A null item is ignored and keeps any earlier artist.
     */
    public void setArtistData(TiDalMainBaseItem item, String type) {
        if (item == null) {
            return;
        }

        artistType = type;
        // Arms the shared counters for the four requests that loadArtistAlbums sends on each
        // resume.
        requestTotal = 4;
        requestDone = 0;
        artistItem = item;
    }

    /**
     * Wires the listeners. It runs after initView, which creates every button and adapter used
     * here.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        tracksMoreView.setOnClickListener(clickListener);
        albumsMoreView.setOnClickListener(clickListener);
        epsMoreView.setOnClickListener(clickListener);
        appearsMoreView.setOnClickListener(clickListener);


        // A row tap plays the top tracks starting at that row.
        tracksAdapter.setRowListener(new TidalTracksAdapter2.OnRowClickListener() {
            @Override
            public void onRowClick(int pos) {
                playTrackAt(pos);

            }
        });

        tracksAdapter.setMoreListener(tracksLoadListener);


        // Grid taps open a detail page for the tapped item of the matching list.
        albumsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int pos) {
                openAlbumDetail(pos);
            }
        });

        epsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int pos) {
                openEpsSinglesDetail(pos);
            }
        });

        appearsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int pos) {
                openCompilationDetail(pos);
            }
        });

        heartButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
    }

    /**
     * updateTheme runs after the superclass setup and needs the labels and resources that initView
     * assigned.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Looks up every view, builds the adapters, sizes the header and starts the header picture
     * load. The sections start hidden until updateSections shows them.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        // Account for selectedUUID. Its userId and sessionId feed the favourite requests.
        userInfo = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);


        backButton = (Button) cview.findViewById(R.id.vback);

        titleView = (TextView) cview.findViewById(R.id.vtitle);


        moreButton = (Button) cview.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);


        initPageView(cview);


        // The title comes from the artist only when setArtistData ran before the view was created.
        if (artistItem != null) {
            titleView.setText(artistItem.name);
        }


        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroupLabel = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMoreView = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Tracks"));
        tracksMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

        tracksAdapter = new TidalTracksAdapter2(getActivity(), 3);
        // In alarm mode the track rows hide their "more" control.
        tracksAdapter.setHideMore(bAlarmMode);
        tracksList.setAdapter(tracksAdapter);
        // The section label ends with the upper-cased text.
        tracksGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);


        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroupLabel = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMoreView = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Albums"));
        albumsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

        albumsAdapter = new TidalGridAdapter(getActivity(), "ALBUMS", 4);
        albumsGrid.setAdapter(albumsAdapter);
        albumsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);


        epsContent = (LinearLayout) cview.findViewById(R.id.content_eps_singles);
        epsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_eps_singles);
        epsGroupLabel = (TextView) cview.findViewById(R.id.grounp_eps_singles);
        epsMoreView = (TextView) cview.findViewById(R.id.vmore_eps_singles);
        epsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_eps_singles);
        epsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_EPS___SINGLES"));
        epsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

        epsAdapter = new TidalGridAdapter(getActivity(), "EPSANDSINGLES", 4);
        epsGrid.setAdapter(epsAdapter);
        epsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_EPS___SINGLES").toUpperCase());
        epsContent.setVisibility(View.GONE);

        appearsContent = (LinearLayout) cview.findViewById(R.id.content_appears_on);
        appearsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_appears_on);
        appearsGroupLabel = (TextView) cview.findViewById(R.id.grounp_appears_on);
        appearsMoreView = (TextView) cview.findViewById(R.id.vmore_appears_on);
        appearsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_appears_on);
        appearsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_APPEARS_ON"));
        appearsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

        appearsAdapter = new TidalGridAdapter(getActivity(), "COMPILATIONS", 4);
        appearsGrid.setAdapter(appearsAdapter);
        appearsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_APPEARS_ON").toUpperCase());
        appearsContent.setVisibility(View.GONE);


        headerView = cview.findViewById(R.id.content_header);

        // The header takes menuTopOffset as its width and two fifths of it as its height, using
        // integer division. Example: 1080 gives 1080 * 2 / 5 = 432.
        int width = WAApplication.sInstance.menuTopOffset;
        int height = (width * 2) / 5;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        headerView.setLayoutParams(lp);

        headerImage = (ImageView) cview.findViewById(R.id.vcontent_header_img);

        heartButton = (Button) cview.findViewById(R.id.vheart);
        presetButton = (Button) cview.findViewById(R.id.vpreset);
        playButton = (Button) cview.findViewById(R.id.vplay);
        // INVISIBLE keeps the space of hidden buttons in the layout, so the other buttons do not
        // shift.
        heartButton.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

        // Called only after headerImage is assigned, because loadHeaderData writes to it at once.
        loadHeaderData();

        if (bAlarmMode || FeatureFlags.hidePresetButton) {
            if (presetButton != null) {
                presetButton.setVisibility(View.INVISIBLE);
            }
        }
        if (FeatureFlags.hideFavoriteButton) {
            if (heartButton != null) {
                heartButton.setVisibility(View.INVISIBLE);
            }
        }

        // These views are found last. showEmptyState is first called from onResume, after initView
        // has finished.
        contentLayout = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));
    }

    /**
     * The view is inflated and set up only once. Later calls return the same cview without
     * rebinding. The order initView, bindSlots, initUtils follows what each step needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_artist_detail, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Each resume reloads the sections and the favourite state. With no artist set, the empty text
     * is shown instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (artistItem != null) {
            loadArtistAlbums();
            loadArtistContent();
        } else {
            showEmptyState(true);
        }

    }

    /**
     * When a fragment-hide menu message arrives, the track rows and the play button are refreshed
     * on mainHandler.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null) {
                            tracksAdapter.notifyDataSetChanged();
                        }

                        syncPlayButton();
                    }
                });
            }
        }
    }

    /**
     * Sets the play button from the device: its DLNA status if it is playing one of this artist's
     * tracks, otherwise as STOPPED. It needs a non-empty trackList and a current device.
     */
    public void syncPlayButton() {

        if (trackList != null && trackList.size() > 0) {
            WAApplication app = WAApplication.sInstance;
            DeviceItem item = app.currentDevice;
            if (item == null) {
                return;
            }

            DeviceInfoExt ext = item.devInfoExt;

            if (isDevicePlayingArtist()) {
                String status = ext.getDlnaPlayStatus();
                updatePlayButton(status);
            } else {
                updatePlayButton("STOPPED");
            }
        }
    }

    /**
     * Queues the top tracks from index pos or sets the alarm. Unlike playTrackAt, it does not
     * first check whether the track is already playing.
     */
    private void playTracksFrom(int pos) {
        if (trackList == null || trackList.size() <= 0) {
            return;
        }

        int size = trackList.size();
        List<AlbumInfo> albumInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem track = trackList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
            if (info != null) {
                albumInfos.add(info);
            }
        }

        String name = titleView.getText().toString();
        String url = TidalUrls.getTopTracksUrl("artists", "" + artistItem.id, 0, 50);
        SourceItemBase source = new SourceItemBase();
        source.Name = name;
        source.Source = "Tidal";
        source.SearchUrl = url;
        source.isRadio = false;
        if (bAlarmMode) {
            source.Name = trackList.get(pos).title + " - " + name;
            setAlarm(source, albumInfos, pos);
        } else {
            TiDalGetUserInfoItem user = TidalAccountStore.getInstance().getUserInfo();
            String msg;
            if (user != null && (msg = user.msg) != null
                    && msg.equals("Auto_Define")) {
                source.userID = user.userId;
            }
            QueuePlaybackHelper.playAlbumTracks(source, albumInfos, pos);
            // The non-alarm path ends with the inherited withWaiting3sShowing rather than
            // showPlayLoading.
            withWaiting3sShowing();
        }
    }
}
