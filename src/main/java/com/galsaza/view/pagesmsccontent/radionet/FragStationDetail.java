/*
 * Shows a detail page for one radio station. The header holds the title, description, location,
 * genre, bitrate and artwork, and below it sit previews of similar stations, stations in the same
 * family, family podcasts, tracks and other albums. setItemAndType must run before the fragment is
 * shown, because initView, onActivityCreated and onResume all read currentItem. onCreateView
 * builds and wires the views, onActivityCreated starts the image, track, album and favourite
 * loads, and onResume requests similar stations and family content each time the page resumes. The
 * track, album, similar and podcast callbacks raise a shared completedLoads counter toward
 * pendingLoads, and the album and track sections are filled once the target is reached. Messages
 * from AlarmContextStore refresh the play icon and the preview lists.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gh.ResultCallback;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;

import app.settings.FeatureFlags;

import constants.AccountConstants;
import constants.FamilyContentType;
import constants.RadioDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import radio.ui.AccountUtils;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;

import playlist2.TextCodec;

import app.lang.ThemeUtils;

import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksDetailAdapter;

import ui.ViewUtils;

/**
 * Registered with AlarmContextStore as an observer from onCreate until onDestroy, so update()
 * receives the menu and album messages published there.
 */
public class FragStationDetail extends FragTabRadioNetBase {
    /**
     * Captured in onCreate from getActivity(), and used later by asynchronous callbacks for
     * runOnUiThread and as a context for the radio API calls.
     */
    Activity activity;

    /**
     * Instance created in onCreate for the station-details and family lookups. Similar stations
     * and bookmarks go through static RadioNetApi calls instead.
     */
    RadioNetApi radioApi;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * seeAll1, seeAll2 and seeAll3 are the "See all" links for the similar, family and podcast
     * sections. emptySimilar, emptyFamily and emptyPodcasts are the matching "nothing available"
     * labels.
     */
    private TextView titleText = null, seeAll1, seeAll2, seeAll3, stationTitle, stationContent, cityText, genreText, bitrateText, emptySimilar, emptyFamily, emptyPodcasts;
    private LinearLayout tabHostLayout = null;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment.
     * Network callbacks post their view updates through it so those updates run on that thread.
     */
    private Handler mainHandler = new Handler();
    // Content is shown once the finished requests reach the expected count.
    private int pendingLoads = 0;
    /**
     * The track, album, similar-station and podcast callbacks each add one here when they finish,
     * whether they succeed or fail.
     */
    private int completedLoads = 0;
    /**
     * Static, so one value is shared by every instance of this page. It is passed as the limit to
     * both the ordered-track request and the ordered-track URL.
     */
    private static int loadLimit;
    private TidalTracksDetailAdapter tracksAdapter = null;

    /**
     * The station this page shows. It is cast to AlbumInfo wherever id, album_id, title or playUri
     * are read through that type.
     */
    private RadioItem currentItem = null;
    /**
     * Defaults to the empty string, so the toUpperCase and equals checks on it never meet null,
     * even when setItemAndType passed none.
     */
    private String contentType = "";

    private Resources resources = null;
    /**
     * Filled from the bookmark list by loadFavoriteStatus and flipped by the add and remove
     * success callbacks. A heart tap uses it to choose between adding and removing.
     */
    private boolean isFavorite = false;

    /**
     * Replaced by the bookmark list each time isInFavorites runs.
     */
    private List<RadioItem> radioList = new ArrayList<>();

    private View headerView = null;
    private ImageView headerImage = null, littleHeaderImage;
    private Button heartButton = null, presetButton, playButton;
    /**
     * From top to bottom: the track list, then the similar, family and podcast preview lists.
     */
    private ExpendListView tracksList = null, similarList, familyList, podcastList;
    private TidalGridAdapter albumsAdapter = null;
    private LinearLayout albumsContainer = null;
    private TextView albumsTitle = null, tracksHeader1, tracksHeader2, tracksHeader3;
    private TextView moreAlbumsButton = null;

    private ExpendGridView albumsGrid = null;
    /**
     * Albums by the same artist, minus the album matching the current item. It feeds the album
     * grid and the more-albums page.
     */
    private List<TiDalTracksBaseItem> otherAlbums = new ArrayList<TiDalTracksBaseItem>();
    /**
     * Tracks returned by the ordered-track request. refreshContentViews hands them to
     * tracksAdapter.
     */
    private List<TiDalTracksBaseItem> artistTracks = new ArrayList<TiDalTracksBaseItem>();

    private RadioListAdapter similarAdapter;
    /**
     * The preview lists hold at most the first three results, and the All lists hold the full
     * result. For 7 similar stations the preview shows items 0 to 2, and "See all" opens all 7. A
     * preview longer than three comes from subList, so it is a view backed by the full list.
     */
    private List<RadioItem> similarPreview = null, familyPreview = null, podcastPreview = null, similarAll = null, familyAll = null, podcastAll = null;
    /**
     * Shared by all three preview adapters. It plays the tapped preview list from the tapped
     * position. On success it notifies every adapter, not only the one tapped, through
     * runOnUiThread so the notifications happen on the UI thread.
     */
    RadioListAdapter.OnItemActionListener adapterListener = new RadioListAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int position, List<RadioItem> previewList) {
            RadioPlaybackController.getInstance(activity).playList(previewList, position, new ResultCallback() {
                @Override
                public void onSuccess(Map result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            similarAdapter.notifyDataSetChanged();
                            familyAdapter.notifyDataSetChanged();
                            podcastAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    };
    private RadioListAdapter familyAdapter;
    private RadioListAdapter podcastAdapter;
    /**
     * Handles the similar-stations request that onResume sends. Both its success and error paths
     * count toward the load target.
     */
    RadioNetApi.RadioCallback similarCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onError(Throwable t) {
            seeAll1.setVisibility(View.INVISIBLE);
            completedLoads++;
            // Only the error path checks the target here. For example, with pendingLoads 2, tracks
            // done at 1 and this error bringing it to 2, the album and track sections are
            // refreshed.
            if (completedLoads >= pendingLoads) {
                refreshContentViews();
            }
        }

        @Override
        public void onResult(String type, int requestId, List<RadioItem> items) {
            completedLoads++;
            if (mainHandler == null)
                return;
            similarAll = items;
            // Keeps only three rows in the preview, and the full list is kept for "See all".
            if (items.size() > 3) {
                similarPreview = items.subList(0, 3);
            } else {
                similarPreview = items;
            }
            similarAdapter.setItems(similarPreview);
            similarAdapter.notifyDataSetChanged();
            // An empty result hides "See all" and shows the "no stations" label. Any result shows
            // the link and removes the label from the layout.
            if (similarAll.size() == 0) {
                seeAll1.setVisibility(View.INVISIBLE);
                emptySimilar.setVisibility(View.VISIBLE);
            } else {
                seeAll1.setVisibility(View.VISIBLE);
                emptySimilar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPagedResult(String type, int requestId, int pageOffset, List<RadioItem> items) {

        }
    };
    /**
     * Fills the family-stations preview. Unlike the similar and podcast callbacks, it leaves the
     * load counters alone, so family results never trigger refreshContentViews.
     */
    RadioNetApi.RadioCallback familyCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onError(Throwable t) {
            seeAll2.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onResult(String type, int requestId, List<RadioItem> items) {
            familyAll = items;
            if (items.size() > 3) {
                familyPreview = items.subList(0, 3);
            } else {
                familyPreview = items;
            }
            familyAdapter.setItems(familyPreview);
            familyAdapter.notifyDataSetChanged();
            // The preview is empty only when the full list is empty, so checking the preview gives
            // the same answer.
            if (familyPreview.size() == 0) {
                seeAll2.setVisibility(View.INVISIBLE);
                emptyFamily.setVisibility(View.VISIBLE);
            } else {
                seeAll2.setVisibility(View.VISIBLE);
                emptyFamily.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPagedResult(String type, int requestId, int pageOffset, List<RadioItem> items) {
        }
    };
    /**
     * Fills the podcast preview in the same way as the similar-stations callback, counting both
     * success and error toward the load target.
     */
    RadioNetApi.RadioCallback podcastCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onError(Throwable t) {
            seeAll3.setVisibility(View.INVISIBLE);
            completedLoads++;
            if (completedLoads >= pendingLoads) {
                refreshContentViews();
            }
        }

        @Override
        public void onResult(String type, int requestId, List<RadioItem> items) {
            completedLoads++;
            if (mainHandler == null)
                return;
            podcastAll = items;
            if (items.size() > 3) {
                podcastPreview = items.subList(0, 3);
            } else {
                podcastPreview = items;
            }
            podcastAdapter.setItems(podcastPreview);
            podcastAdapter.notifyDataSetChanged();
            if (podcastPreview.size() == 0) {
                seeAll3.setVisibility(View.INVISIBLE);
                emptyPodcasts.setVisibility(View.VISIBLE);
            } else {
                seeAll3.setVisibility(View.VISIBLE);
                emptyPodcasts.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPagedResult(String type, int requestId, int pageOffset, List<RadioItem> items) {
        }
    };

    /**
     * One listener serves every button and link, and it picks the action by comparing the clicked
     * view's identity with each field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentNavigator.goBack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain fragMore = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMore, true);
                // The search page is added on top while this page is only hidden, so it stays in
                // place for back navigation.
                FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == presetButton) {
                showPresetMenu(v);
            } else if (v == heartButton) {
                // isFavorite decides the direction. The add and remove callbacks flip it only on
                // success, so a failed request leaves the next tap doing the same thing.
                if (isFavorite) {
                    removeFromFavorites();
                } else {
                    addToFavorites();
                }
            } else if (v == moreAlbumsButton) {
                FragTabOtherAlbumsMoreInfo fragMore = new FragTabOtherAlbumsMoreInfo();
                // Hands the whole otherAlbums list and the current content type to the more-albums
                // page.
                fragMore.setInitData(otherAlbums, contentType);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMore, true);
            } else if (v == seeAll1) {
                FragEditorsPicksAll fragMore = new FragEditorsPicksAll();
                // Passes the full list rather than the three-item preview, so the new page shows
                // every similar station.
                fragMore.setContent(similarAll, ThemeUtils.getLocalizedText("radionet_Similar_stations"), RadioDataType.STATION);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMore, true);
                FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
            } else if (v == seeAll2) {
                FragEditorsPicksAll fragMore = new FragEditorsPicksAll();
                fragMore.setContent(familyAll, ThemeUtils.getLocalizedText("radionet_Stations_in_Family"), RadioDataType.STATION);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMore, true);
                FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
            } else if (v == seeAll3) {
                FragEditorsPicksAll fragMore = new FragEditorsPicksAll();
                // The podcast list is opened with RadioDataType.PODCAST, while both station lists
                // use STATION.
                fragMore.setContent(podcastAll, ThemeUtils.getLocalizedText("radionet_Podcasts_in_Family"), RadioDataType.PODCAST);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMore, true);
                FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
            }
        }
    };

    /**
     * Must be called before the fragment is attached. It resets the counters for a fresh page.
     * Four callbacks count toward a target of 2: with albums first (1) and then tracks (2), the
     * track callback refreshes. Later completions from tracks, albums or error paths trigger the
     * refresh again.
     */
    public void setItemAndType(RadioItem item, String type) {
        currentItem = item;
        contentType = type;
        pendingLoads = 2;
        completedLoads = 0;
    }

    /**
     * Needs the views found in initView. onCreateView always calls initView before this. Setting
     * the play icon here shows the right state before any playback message arrives.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        heartButton.setOnClickListener(clickListener);
        moreAlbumsButton.setOnClickListener(clickListener);
        seeAll1.setOnClickListener(clickListener);
        seeAll2.setOnClickListener(clickListener);
        seeAll3.setOnClickListener(clickListener);

        refreshPlayStatus();
        similarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions index the preview list, which is exactly what the adapter shows.
                openStationAt(position, similarPreview);
            }
        });
        familyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStationAt(position, familyPreview);
            }
        });
        podcastList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPodcastAt(position, podcastPreview);
            }
        });
        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openAlbumAt(position);
            }
        });
        tracksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // playTrack builds a list holding only the current station, so only index 0 refers
                // to an entry. Every row maps to index 0.
                playTrack(0);
            }
        });
        // The "more" action on a track row converts each Tidal item to AlbumInfo and drops
        // conversions that return null. It then configures the options dialog and opens it
        // anchored on the track list. An empty or null list opens nothing.
        tracksAdapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int pos, List<TiDalTracksBaseItem> albumList) {
                if (albumList == null || albumList.size() <= 0) {
                    return;
                }
                List<AlbumInfo> objAlbumList = new ArrayList<>();
                int len = albumList.size();
                for (int i = 0; i < len; i++) {
                    AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(albumList.get(i));
                    if (item != null) {
                        objAlbumList.add(item);
                    }
                }
                setAlbumInfos(objAlbumList, pos);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                showDlg((View) tracksList);
            }
        });
    }

    /**
     * Runs last in onCreateView, after the views exist and the listeners are bound.
     */
    @Override
    public void initUtils() {
        ViewUtils.setupViews(cview, true);
        updateTheme();
    }

    /**
     * Finds every view, fills the header text from currentItem and builds fresh adapters. This
     * runs on every onCreateView, including when cview is reused.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerView = cview.findViewById(R.id.content_header);
        // Width is menuTopOffset and height is five-sevenths of it. Multiplying before dividing
        // keeps integer precision: 720 gives 3600 / 7 = 514.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(WAApplication.sInstance.menuTopOffset, WAApplication.sInstance.menuTopOffset * 5 / 7));

        headerImage = (ImageView) cview.findViewById(R.id.vcontent_header_img);
        littleHeaderImage = cview.findViewById(R.id.little_header_img);
        stationTitle = cview.findViewById(R.id.station_title);
        stationContent = cview.findViewById(R.id.station_content);
        seeAll1 = cview.findViewById(R.id.see_all_1);
        seeAll2 = cview.findViewById(R.id.seeall2);
        seeAll3 = cview.findViewById(R.id.seeall3);
        cityText = cview.findViewById(R.id.text1);
        genreText = cview.findViewById(com.galsaza.triangle.R.id.text2);
        bitrateText = cview.findViewById(R.id.text3);
        emptySimilar = cview.findViewById(R.id.empty_1);
        emptyFamily = cview.findViewById(R.id.empty_2);
        emptyPodcasts = cview.findViewById(R.id.empty_3);
        stationTitle.setText(currentItem.title);
        stationContent.setText(currentItem.desc);
        // Location is shown as "city, country", for example "Berlin, Germany", only when the city
        // is present. An empty city blanks the line even if a country is known.
        if (TextUtils.isEmpty(currentItem.city)) {
            cityText.setText("");
        } else
            cityText.setText(currentItem.city + ", " + currentItem.country);
        genreText.setText(currentItem.get_genres_str());
        if (TextUtils.isEmpty(currentItem.bitrate)) {
            bitrateText.setText("");
        } else
            bitrateText.setText(currentItem.bitrate + "kbps");

        similarList = cview.findViewById(R.id.listview_station1);
        familyList = cview.findViewById(R.id.listview_station2);
        podcastList = cview.findViewById(R.id.listview_station3);
        similarAdapter = new RadioListAdapter(activity, 20);
        similarList.setAdapter(similarAdapter);
        familyAdapter = new RadioListAdapter(activity, 20);
        familyList.setAdapter(familyAdapter);
        podcastAdapter = new RadioListAdapter(activity, 20);
        podcastList.setAdapter(podcastAdapter);
        // All three adapters report row actions to the same listener, which plays the tapped list.
        similarAdapter.setOnItemActionListener(adapterListener);
        familyAdapter.setOnItemActionListener(adapterListener);
        podcastAdapter.setOnItemActionListener(adapterListener);

        heartButton = (Button) cview.findViewById(R.id.vheart);
        presetButton = (Button) cview.findViewById(R.id.vpreset);
        playButton = (Button) cview.findViewById(R.id.vplay);
        heartButton.setVisibility(View.VISIBLE);
        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        presetButton.setVisibility(View.VISIBLE);
        // The button is made visible first and then, under the flag, made INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if (FeatureFlags.hidePresetButton) {
            presetButton.setVisibility(View.INVISIBLE);
        }
        backButton = (Button) cview.findViewById(R.id.vback);
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);

        tracksList = (ExpendListView) cview.findViewById(R.id.vtracks);
        tracksHeader1 = cview.findViewById(R.id.grounp_tracks1);
        tracksHeader2 = cview.findViewById(R.id.grounp_tracks2);
        tracksHeader3 = cview.findViewById(R.id.grounp_tracks3);
        albumsContainer = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (TextView) cview.findViewById(R.id.grounp_albums);
        moreAlbumsButton = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsAdapter = new TidalGridAdapter(getActivity(), "ALBUMS", 4);
        albumsGrid.setAdapter(albumsAdapter);
        albumsTitle.setText(ThemeUtils.getLocalizedText("radionet_Other_Albums").toUpperCase());

        // Stays hidden until refreshContentViews finds at least one other album.
        albumsContainer.setVisibility(View.GONE);
        // The title bar repeats the station title, read through the AlbumInfo cast.
        titleText.setText(((AlbumInfo) currentItem).title);

        tracksHeader1.setText(ThemeUtils.getLocalizedText("radionet_Similar_stations"));
        tracksHeader2.setText(ThemeUtils.getLocalizedText("radionet_Stations_in_Family"));
        tracksHeader3.setText(ThemeUtils.getLocalizedText("radionet_Podcasts_in_Family"));
        seeAll1.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAll2.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAll3.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));

        emptySimilar.setText(ThemeUtils.getLocalizedText("radionet_No_stations_available_"));
        emptyFamily.setText(ThemeUtils.getLocalizedText("radionet_No_stations_available_"));
        emptyPodcasts.setText(ThemeUtils.getLocalizedText("radionet_No_podcasts_available_in_the_family_"));

        setEmptyText(cview, ThemeUtils.getLocalizedText("radionet_No_Result"));
        // The base page's empty view gets its localized text here but starts hidden.
        showEmptyView(false);

        tracksAdapter = new TidalTracksDetailAdapter(getActivity(), -1);
        // The comparison ignores case, so "albums" or "ALBUMS" hide the track icons and every
        // other type, such as "playlists", shows them.
        if (contentType.toUpperCase().equals("albums".toUpperCase())) {
            tracksAdapter.setShowIcons(false);
        } else {
            tracksAdapter.setShowIcons(true);
        }
        tracksList.setAdapter(tracksAdapter);
    }

    /**
     * Loads the station art twice. The small header gets it as is. The large header first shows
     * the placeholder and is then replaced by a copy blurred with radius 4, but only if that load
     * succeeds. Afterwards it starts the track, album and favourite-status requests.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GlideMgtUtil.loadStringRes(activity, littleHeaderImage, currentItem.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).build(), null);
        headerImage.setImageResource(R.drawable.global_images);
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setBlur(true).setRadius(4).build();

        GlideMgtUtil.loadBitmap(activity, currentItem.albumArtURI, imageLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                headerImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
            }
        });
        loadSearchTracks();
        loadArtistAlbums();
        loadFavoriteStatus();
    }

    /**
     * The observer registered here is removed in onDestroy. The activity and API instance are
     * captured here so that later callbacks can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);
        activity = getActivity();
        radioApi = new RadioNetApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the fragment's view is created again.
        if (cview == null) {
            cview = inflater
                    .inflate(R.layout.frag_radiode_station_detail, null);
        } else {
            // A View can have only one parent, so the reused view is detached from its old
            // container before it is returned. Otherwise adding it to the new container would
            // throw.
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    /**
     * Runs on every resume, so the similar-station and family lists are requested again each time
     * the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        RadioNetApi.getSimilarStations(RadioDataType.STATION, ((AlbumInfo) currentItem).id, similarCallback);
        // When the item has no family, station details are fetched first, passing currentItem. The
        // family requests then read currentItem.family again after that call returns. If details
        // fail, both family "See all" links are hidden.
        if (TextUtils.isEmpty(currentItem.family)) {
            radioApi.getStationDetails(null, currentItem, currentItem.id, new RadioNetApi.RadioCallback() {
                @Override
                public void onError(Throwable t) {
                    seeAll2.setVisibility(View.INVISIBLE);
                    seeAll3.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResult(String type, int requestId, List<RadioItem> items) {
                    radioApi.getStationsByFamilyType(currentItem.family, FamilyContentType.STATIONS, familyCallback);
                    radioApi.getStationsByFamily(currentItem.family, FamilyContentType.PODCASTS, podcastCallback);
                }

                @Override
                public void onPagedResult(String type, int requestId, int pageOffset, List<RadioItem> items) {
                }
            });

        } else {
            radioApi.getStationsByFamilyType(currentItem.family, FamilyContentType.STATIONS, familyCallback);
            radioApi.getStationsByFamily(currentItem.family, FamilyContentType.PODCASTS, podcastCallback);
        }
    }

    /**
     * A fragment-hide menu message refreshes the album and track sections. A play-status album
     * message refreshes the play icon and all three preview adapters on the UI thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mObj = (MessageMenuObject) data;
            if (mObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshContentViews();
            }
        }
        if (data instanceof AlbumMessage) {
            AlbumMessage messageResult = (AlbumMessage) data;
            if (messageResult.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayStatus();
                        similarAdapter.notifyDataSetChanged();
                        familyAdapter.notifyDataSetChanged();
                        podcastAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Always shows the center page, even when isLoading is false. With true, it also shows the
     * loading view and dismisses it after 3 seconds. The hosting activity must be a
     * MusicContentPagersActivity or the cast throws.
     */
    public void setLoadingState(boolean isLoading) {
        MusicContentPagersActivity musicContentPagersActivity = (MusicContentPagersActivity) getActivity();
        musicContentPagersActivity.showCenterPage(true);
        if (isLoading) {
            showLoadingView();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                }
            }, 3000);
        }
    }

    /**
     * Shows the loading view with a 20-second fallback dismissal, then requests the ordered tracks
     * with 320x320 art. The result arrives in tracksCallback.
     */
    private void loadSearchTracks() {
        showLoadingView();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 20000);
        showEmptyView(false);
        // currentItem is declared as a RadioItem, so for any non-null item the instanceof test
        // holds and uuid is the id sent.
        String id = currentItem instanceof RadioItem ? currentItem.uuid : (currentItem.song_id + "");
        TidalRequests.loadOrderedTracks(contentType, "320x320", id, loadLimit, currentItem.track, tracksCallback);
    }

    /**
     * Fetches the user's station bookmarks, sets isFavorite from them and updates the heart icon.
     * An error leaves both unchanged.
     */
    private void loadFavoriteStatus() {
        RadioNetApi.getBookmarks(activity, RadioDataType.STATION, new RadioNetApi.RadioCallback() {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onResult(String type, int requestId, List<RadioItem> items) {
                isFavorite = isInFavorites(items);
                updateFavoriteIcon();
            }

            @Override
            public void onPagedResult(String type, int requestId, int pageOffset, List<RadioItem> items) {

            }
        });
    }

    /**
     * Scans the list in order and returns true at the first entry whose AlbumInfo id equals the
     * current item's id. For bookmark ids [a, b, c] with the current id b, it returns true at
     * index 1. A null list gives false.
     */
    private boolean isInFavorites(List<RadioItem> parm) {
        radioList = parm;
        if (radioList == null)
            return false;

        int len = radioList.size();
        for (int i = 0; i < len; i++) {
            AlbumInfo item = (AlbumInfo) radioList.get(i);
            if (((AlbumInfo) currentItem).id.equals(item.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests albums for the artist whose Singer_ID is on the current item, with 160x160 art. The
     * answer goes to albumsCallback.
     */
    private void loadArtistAlbums() {
        TidalRequests.loadAlbums("artists", currentItem.Singer_ID + "", "160x160", "ALBUMS", 0, 50, albumsCallback);
    }

    /**
     * Posts the icon change through mainHandler so the view is touched on the handler's thread,
     * whatever thread delivered the bookmark result.
     */
    private void updateFavoriteIcon() {
        if (mainHandler == null)
            return;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (isFavorite) {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
            }
        });
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable, and PLAYING shows the play
     * drawable. Any other status string leaves the button unchanged.
     */
    private void updatePlayIcon(final String status) {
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
     * With no current device nothing changes. If the device is playing this station, its DLNA
     * status drives the icon. Otherwise the icon is set as for STOPPED.
     */
    public void refreshPlayStatus() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return;
        DeviceInfoExt info = deviceItem.devInfoExt;
        if (isCurrentlyPlaying(currentItem)) {
            String status = info.getDlnaPlayStatus();
            updatePlayIcon(status);
        } else
            updatePlayIcon("STOPPED");
    }

    /**
     * Takes the tapped album from otherAlbums, copies its song_id into album_id, and pushes a new
     * FragStationDetail onto vfrag without hiding this page.
     */
    private void openAlbumAt(int position) {
        FragStationDetail fragDetail = new FragStationDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = otherAlbums.get(position);
        (item).album_id = (item).song_id;
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragDetail, true);
    }

    /**
     * If the device is already on this station, it cycles the state: STOPPED and PAUSED_PLAYBACK
     * call play and become PLAYING, and PLAYING calls pause and becomes PAUSED_PLAYBACK. If the
     * device is on something else, playback of this station starts.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return;
        DeviceInfoExt info = deviceItem.devInfoExt;
        if (isCurrentlyPlaying(currentItem)) {
            String status = info.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService dc = WAApplication.sInstance.getActiveServiceProvider();
                // A missing service provider returns before the local status or the icon changes.
                if (dc == null) {
                    return;
                }
                dc.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService dc = WAApplication.sInstance.getActiveServiceProvider();
                if (dc == null) {
                    return;
                }
                dc.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService dc = WAApplication.sInstance.getActiveServiceProvider();
                if (dc == null) {
                    return;
                }
                dc.play();
                status = "PLAYING";
            }
            // Records the new status locally so the icon and later refreshPlayStatus calls reflect
            // it before the device reports back. An unrecognized status is written back unchanged.
            info.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            playTrack(0);
        }
    }

    /**
     * The nested page keeps its own load counters. This page is hidden rather than removed.
     */
    private void openStationAt(int position, List<RadioItem> previewList) {
        FragStationDetail fragDetail = new FragStationDetail();
        // The tapped preview row becomes the new page's item. "playlists" is not "albums", so the
        // new page's track list shows icons.
        fragDetail.setItemAndType(previewList.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragDetail, true);
        FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
    }

    private void openPodcastAt(int position, List<RadioItem> previewList) {
        // Same flow as opening a station, but it opens the podcast detail page.
        FragPodcastDetail fragDetail = new FragPodcastDetail();
        fragDetail.setItemAndType(previewList.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragDetail, true);
        FragmentNavigator.hideFragment(getActivity(), FragStationDetail.this);
    }

    /**
     * Shows a localized "adding" loading text, then bookmarks the station by its AlbumInfo id.
     * addCallback handles the outcome.
     */
    private void addToFavorites() {
        showLoadingView(ThemeUtils.getLocalizedText("radionet_Add____"));
        showEmptyView(false);
        String addId = contentType.equals("albums") ? currentItem.song_id + "" : currentItem.uuid;
        RadioNetApi.addBookmark(activity, ((AlbumInfo) currentItem).id, addCallback);
    }


    /**
     * Shows a localized "deleting" loading text, then removes the bookmark by the same id.
     * removeCallback handles the outcome.
     */
    private void removeFromFavorites() {
        showLoadingView(ThemeUtils.getLocalizedText("radionet_Deleting____"));
        showEmptyView(false);
        String removeId = contentType.equals("albums") ? ((AlbumInfo) currentItem).album_id + "" : currentItem.uuid;
        RadioNetApi.removeBookmark(activity, ((AlbumInfo) currentItem).id, removeCallback);
    }

    /**
     * Builds a one-entry preset request for the current station. The station is converted to
     * AlbumInfo, and the request carries the title, art, queue name, "RadioNet" as the source, the
     * unescaped play URI and XML metadata. doPresetRadios then receives it, anchored on the tapped
     * view.
     */
    private void showPresetMenu(View v) {
        List<RadioItem> radiolistInfo = new ArrayList<>();
        radiolistInfo.add(currentItem);
        if (radiolistInfo == null || radiolistInfo.size() <= 0) {
            return;
        }
        List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
        int len = radiolistInfo.size();
        for (int i = 0; i < len; i++) {
            AlbumInfo item = RadioItem.covert2AlbumInfo((radiolistInfo.get(i)));
            if (item != null) {
                albumList.add(item);
            }
        }

        String searchId;
        if (currentItem instanceof RadioItem) {
            searchId = currentItem.uuid;
        } else {
            if (contentType.equals("albums")) {
                searchId = ((AlbumInfo) currentItem).album_id + "";
            } else if (contentType.equals("ALBUMS") || contentType.equals("EPSANDSINGLES") || contentType.equals("COMPILATIONS")) {
                searchId = currentItem.song_id + "";
            } else {
                searchId = currentItem.song_id + "";
            }

        }
        String title = currentItem.title;
        String strImgUrl = currentItem.albumArtURI;
        String queueName = currentItem.title;

        String preMetaData = "";

        // The metadata is the station converted to AlbumInfo and serialized to XML by
        // XmlAlbumInfo.
        preMetaData = XmlAlbumInfo.convert2Xml(RadioItem.covert2AlbumInfo(currentItem), true);

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = v;
        item.search_id = 0L;
        item.searchUrl = "";
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = strImgUrl;
        item.albumlist = albumList;
        item.queueName = queueName;
        item.sourceType = "RadioNet";
        // The stored play URI is unescaped with TextCodec before it becomes the preset URL.
        item.Url = TextCodec.Escaper.unescapeText(((AlbumInfo) currentItem).playUri);
        item.Metadata = preMetaData;
        item.isRadio = true;
        doPresetRadios(item);
    }

    /**
     * Both the title and playUri must match the device's current album. The same title with a
     * different stream URI counts as not playing. No current device gives false.
     */
    private boolean isCurrentlyPlaying(RadioItem item) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;
        DeviceInfoExt info = deviceItem.devInfoExt;

        return (info.albumInfo.title.equals(item.title) && info.albumInfo.playUri.equals(item.playUri));
    }

    /**
     * Sends the play log first, even when the station is already playing. In that case it only
     * shows the center page without a spinner. Otherwise it queues the one-station list on the
     * device and shows the loading view for up to 3 seconds.
     */
    private void playTrack(int position) {

        List<RadioItem> radiolistInfo = new ArrayList<RadioItem>();
        radiolistInfo.add(currentItem);
        if (radiolistInfo == null || radiolistInfo.size() <= 0) {
            return;
        }

        RadioNetApi radioNetApi = new RadioNetApi();
        radioNetApi.sendDefaultPlayLog(activity, currentItem, null);

        if (isCurrentlyPlaying(radiolistInfo.get(position))) {
            setLoadingState(false);
            return;
        }
        int len = radiolistInfo.size();
        List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < len; i++) {
            AlbumInfo item = RadioItem.covert2AlbumInfo((radiolistInfo.get(i)));
            if (item != null) {
                albumList.add(item);
            }
        }

        String id = currentItem instanceof RadioItem ? currentItem.uuid : "" + currentItem.song_id;

        TidalUrls.getOrderedTracksUrl(contentType, id, loadLimit, currentItem.track);
        // The queue source carries the station name, "RadioNet" as the source, the play URI as its
        // search URL and the radio flag.
        SourceItemBase rsItem = new SourceItemBase();
        rsItem.Name = currentItem.title;
        rsItem.Source = "RadioNet";
        rsItem.SearchUrl = currentItem.playUri;
        rsItem.isRadio = true;
        if (getActivity() != null) {
            String accountType = AccountUtils.getAccountType(getActivity());
            HashMap<String, String> accountMap = AccountUtils.getAccountInfo(getActivity());
            // A username is attached only when the stored account type is the logged-in user type.
            if (accountType.equals(AccountConstants.USER_LOGIN)) {
                rsItem.userID = accountMap.get("username");
            }
        }

        // On success the play icon is refreshed, and a failure changes nothing here.
        QueuePlaybackHelper.playAlbumTracks(rsItem, albumList, position, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                refreshPlayStatus();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        setLoadingState(true);
    }

    /**
     * Both emptiness flags are computed before posting, so the posted runnable uses the lists as
     * they were at call time. When both are empty, the loading view is dismissed and the sections
     * keep their current visibility.
     */
    private void refreshContentViews() {
        boolean emptyAlbums = (otherAlbums == null || otherAlbums.size() == 0);
        boolean emptyTracks = (artistTracks == null || artistTracks.size() == 0);
        if (emptyAlbums && emptyTracks) {
            dismissLoadingView();
            return;
        }
        if (mainHandler == null)
            return;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Each section is shown only when it has data. With 0 albums and 5 tracks, the
                // album block is removed from the layout, the track list is shown and the play
                // status is refreshed.
                if (emptyAlbums) {
                    albumsContainer.setVisibility(View.GONE);
                } else {
                    albumsContainer.setVisibility(View.VISIBLE);
                    albumsAdapter.setItems(otherAlbums);
                    albumsAdapter.notifyDataSetChanged();
                }
                if (emptyTracks) {
                    tracksList.setVisibility(View.GONE);
                } else {
                    tracksList.setVisibility(View.VISIBLE);

                    tracksAdapter.setTracks(artistTracks);
                    tracksAdapter.notifyDataSetChanged();
                    refreshPlayStatus();
                }
            }
        });
    }

    /**
     * Result of removing a bookmark. On success it flips isFavorite, resets the heart drawable,
     * shows a toast and reloads the user content. On failure it only dismisses the loading view
     * and shows a failure toast.
     */
    private TidalRequests.StringCallback removeCallback = new TidalRequests.StringCallback() {

        @Override
        public void onError(Throwable t) {
            if (mainHandler == null)
                return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_Delete_Failed"));
                }
            });
        }
        @Override
        public void onSuccess(String params) {
            if (mainHandler == null)
                return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_Delete_Success"));
                    FragTiDalMain.loadUserContent();
                }
            });
        }
    };
    /**
     * Result of adding a bookmark. On success it flips isFavorite, shows the selected heart and
     * reloads the user content. On failure isFavorite and the icon stay as they were.
     */
    private TidalRequests.StringCallback addCallback = new TidalRequests.StringCallback() {

        @Override
        public void onError(Throwable t) {
            if (mainHandler == null)
                return;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_Add_Failedy"));

                }
            });
        }

        @Override
        public void onSuccess(String params) {
            if (mainHandler == null)
                return;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    dismissLoadingView();
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_Added_Successfully"));
                    FragTiDalMain.loadUserContent();
                }
            });
        }
    };
    /**
     * Receives the ordered-track request. The error path checks the target inside a posted
     * runnable that quits if the adapter is missing. The success path stores the tracks before
     * checking, so refreshContentViews sees them.
     */
    TidalRequests.TrackListCallback tracksCallback = new TidalRequests.TrackListCallback() {

        @Override
        public void onError(Throwable t) {
            completedLoads++;
            if (mainHandler == null) {
                dismissLoadingView();
                return;
            }
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    if (completedLoads >= pendingLoads) {
                        dismissLoadingView();
                        refreshContentViews();
                    }
                }
            });
        }

        @Override
        public void onItems(String type, int requestId, List<TiDalTracksBaseItem> tracks) {
            completedLoads++;
            if (mainHandler == null)
                return;
            artistTracks = tracks;
            if (completedLoads >= pendingLoads) {
                dismissLoadingView();
                refreshContentViews();
            }
        }
    };
    /**
     * Receives the artist-album request. It counts the load and then normalizes album_id on each
     * album before comparing.
     */
    TidalRequests.TrackListCallback albumsCallback = new TidalRequests.TrackListCallback() {

        @Override
        public void onError(Throwable t) {
            completedLoads++;
            if (mainHandler == null) {
                dismissLoadingView();
                return;
            }
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    if (completedLoads >= pendingLoads) {
                        dismissLoadingView();
                        refreshContentViews();
                    }
                }
            });
        }

        @Override
        public void onItems(String type, int requestId, List<TiDalTracksBaseItem> albums) {
            completedLoads++;
            if (mainHandler == null)
                return;
            if (albums != null) {
                for (int i = 0; i < albums.size(); i++) {
                    // Copies song_id into album_id and removes the first album whose id equals the
                    // current item's album_id. For ids [11, 42, 57] with current 42 it leaves [11,
                    // 57]. The break right after remove stops the loop from continuing over the
                    // shifted list.
                    AlbumInfo obj = (AlbumInfo) albums.get(i);
                    obj.album_id = obj.song_id;
                    if (obj.album_id == ((AlbumInfo) currentItem).album_id) {
                        albums.remove(obj);
                        break;
                    }
                }
            }
            // May be null if the request returned none, and refreshContentViews treats null as
            // empty.
            otherAlbums = albums;

            if (completedLoads >= pendingLoads) {
                dismissLoadingView();
                refreshContentViews();
            }
        }
    };

    /**
     * Has an empty body, and initUtils still calls it after setupViews.
     */
    private void updateTheme() {
    }
}
