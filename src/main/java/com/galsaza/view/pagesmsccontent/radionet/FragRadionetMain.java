/*
 * Builds the radio.net landing page: it inflates its layout once, binds each section (editor
 * picks, top stations, podcasts, local stations, genres, topics, countries, languages, cities) to
 * its own adapter, then sends one request per section and fills the section when its callback
 * fires. Station and podcast sections show a preview of at most three items and keep the full list
 * for their "see all" screens, while the category grids show the whole list they receive. Three
 * requests (editor picks, top stations, podcasts) share the loadingCount counter, and the loading
 * dialog is hidden when that counter reaches zero or when a 6-second timer fires, whichever comes
 * first. Taps on items, grids and "see all" labels push other fragments into R.id.vfrag through
 * FragmentNavigator. The fragment also observes AlarmContextStore, and update() refreshes adapters
 * when play-status or fragment-hide messages arrive.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi.RadioCallback;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragGenreType;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragRadiodeLogin;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragTypeSeeall;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import gh.ResultCallback;
import category.RadioCategories;
import config.AccountConstants;
import config.ApiCategory;
import config.PermissionCodes;
import config.RadioDataType;
import app.dialog.LoadingDialog;
import app.lang.ThemeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import radio.ui.AccountUtils;
import radio.ui.RadioItemSelector;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import app.tidal.ui.TidalTracksAdapter2;
import ui.ViewUtils;

/**
 * Receives AlarmContextStore notifications through update(), after onCreateView registers it as an
 * observer.
 */
public class FragRadionetMain extends FragTabRadioNetBase
{
    private Button backButton = null;//返回按钮
    private Button moreButton = null;//搜索按钮
    private TextView titleView = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it carries the top-stations refresh, the fragment-hide refresh and the 6-second
     * loading timeout.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    
    private TextView groupPlaylists = null;
    private TextView seeAllGenres = null;
    private ExpendGridView gridGenres = null;
    
    private TextView seeAllTopics = null;
    private ExpendGridView gridAlbums = null;
    
    private TextView seeAllTracks = null;
    private TextView seeAllTop100 = null;
    
    private TextView seeAllPodcast = null;
    private ExpendListView listPodcasts = null;
    
    private TextView emptyText = null;
    
    /**
     * The preview is what adapterEditorPicks shows and what item clicks index into; the full list
     * is handed to the "see all" screen. Both start as empty lists, so an early "see all" tap
     * passes an empty list.
     */
    private List<RadioItem> editorPicksPreview = new ArrayList<>();
    private List<RadioItem> editorPicks = new ArrayList<>();
    
    /**
     * Same preview/full pair as the editor picks, filled by top100Callback.
     */
    private List<RadioItem> top100Preview = new ArrayList<>();
    private List<RadioItem> top100 = new ArrayList<>();
    
    /**
     * Each category list is shown whole in its grid, and the matching grid click handler indexes
     * into it by position, so list and adapter contents must stay the same object.
     */
    private List<RadioItem> genres = new ArrayList<>();
    private List<RadioItem> albums = new ArrayList<>();
    private List<RadioItem> countries = new ArrayList<>();
    private List<RadioItem> languages = new ArrayList<>();
    private List<RadioItem> cities = new ArrayList<>();
    
    /**
     * Filled by podcastsCallback; the preview feeds listPodcasts and its clicks, and the full list
     * goes to the podcasts "see all" screen.
     */
    private List<RadioItem> podcastsPreview = new ArrayList<>();
    private List<RadioItem> podcasts = new ArrayList<>();
    
    /**
     * Filled by localStationsCallback, which also switches the empty-text, list and "see all"
     * visibility for this section.
     */
    private List<RadioItem> localStationsPreview = new ArrayList<>();
    private List<RadioItem> localStations = new ArrayList<>();

    private TidalTracksAdapter2 tidalAdapter = null;
    
    RadioListAdapter adapterTop = null;
    RadioListAdapter adapterPodcasts = null;
    RadioItemSelector adapterGenres = null;
    RadioListAdapter adapterEditorPicks = null;
    RadioItemSelector adapterAlbums = null;
    RadioItemSelector adapterCountries = null;
    RadioItemSelector adapterLanguages = null;
    RadioItemSelector adapterCities = null;
    RadioListAdapter adapterLocalStations = null;
    private ExpendListView listLocalStations = null;
    private TextView emptyLocal;
    
    private ExpendListView listTop = null;
    
    /**
     * At most one dialog is kept here; showLoading creates, reuses and dismisses it, and only
     * inside its UI-thread runnable.
     */
    LoadingDialog progressDialog = null;
    private ExpendListView listEditorPicks = null;
    
    FragMain fragMain;
    
    Activity activity;
    
    private TextView seeAllLocalStations;
    
    private ExpendGridView gridCountries;
    
    private TextView seeAllCountry;
    private TextView seeAllLanguages;
    private TextView seeAllCities;
    
    /**
     * Instance loader used for top stations and the podcast search; the other sections use static
     * RadioNetApi methods. It is created in initView, so bindSlots must run after initView.
     */
    RadioNetApi dataLoader;

    public void setMainFragment(FragMain frag)
    {
        fragMain = frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        // cview is kept across calls, so views, adapters, the observer registration and every
        // network request are set up only on the first call; later calls return the same view
        // tree.
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_radionet_main,
                    null);
            // Paired with deleteObserver in onDestroy so the store stops calling update() on a
            // destroyed fragment.
            AlarmContextStore.getInstance().addObserver(this);
            activity = getActivity();
            // Order matters: initView creates the views, adapters and dataLoader that bindSlots
            // and initUtils both use, and bindSlots sends the requests whose callbacks fill those
            // adapters.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }
    
    /**
     * Shows, retitles or hides the shared loading dialog. It returns at once when ctx or the
     * application context is null, and does all dialog work on ctx's UI thread.
     */
    public void showLoading(final Activity ctx, final boolean show, final String msg)
    {
        if(ctx == null) return;
        if(WAApplication.sInstance.getApplicationContext() == null) return;
        
        ctx.runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A second show while the dialog is visible only replaces its message, so
                    // overlapping loads never stack dialogs.
                    if (show)
                    {
                        if(progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.setMessage(msg);
                        }
                        else
                        {
                            // The dialog cannot be dismissed by touch or back press; only a hide
                            // call (from onLoadFinished, the timeout or onDestroy) closes it.
                            progressDialog = new LoadingDialog(ctx);
                            progressDialog.setMessage(msg);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }
                    }
                    else
                    {
                        if(progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                            // Clearing the reference makes the next show build a fresh dialog
                            // instead of reusing a dismissed one.
                            progressDialog = null;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception from the dialog calls, for example showing on an activity that
                    // is finishing, is printed and swallowed so a late callback cannot crash the
                    // page.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Deregisters first so no update() runs after teardown, then hides the dialog; if
        // getActivity() returns null here, showLoading returns without touching the dialog.
        AlarmContextStore.getInstance().deleteObserver(this);
        showLoading(getActivity(), false, null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PermissionCodes.PERMISSION_RADIO_KEY){
            int temp = grantResults[0];
        }
        
    }


    @Override
    public void initView()
    {
        // Resources come from the application instance, not the activity, so they stay valid even
        // before the fragment is attached.
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        
        moreButton = (Button)cview.findViewById(R.id.vmore);
        // The "more" button is made visible here; clickListener opens the search page from it.
        moreButton.setVisibility(View.VISIBLE);
                
        // Base-class page setup runs before the section views are looked up.
        initPageView(cview);
        titleView.setText("radio.net");
        groupPlaylists = (TextView) cview.findViewById(R.id.grounp_playlists);
        seeAllGenres = (TextView) cview.findViewById(R.id.vmore_playlists);
        gridGenres = (ExpendGridView) cview.findViewById(R.id.vgrid_genres);
        gridAlbums = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        gridCountries = (ExpendGridView) cview.findViewById(R.id.grid_countries);
        listLocalStations = (ExpendListView) cview.findViewById(R.id.grid_local_stations);
        gridLanguages = (ExpendGridView) cview.findViewById(R.id.grid_languages);
        gridCities = (ExpendGridView) cview.findViewById(R.id.grid_cities);
        emptyLocal = (TextView) cview.findViewById(R.id.empty_local);
        
        listEditorPicks = (ExpendListView)cview.findViewById(R.id.listview_editor_picks);
        
        // The three section grids below use RadioItemSelector adapters; the station and podcast
        // lists use RadioListAdapter, whose item actions start playback.
        adapterGenres = new RadioItemSelector(getActivity(), "playlists", 100);
        gridGenres.setAdapter(adapterGenres);
        
        adapterAlbums = new RadioItemSelector(getActivity(), "playlists", 100);
        gridAlbums.setAdapter(adapterAlbums);
        
        adapterCountries = new RadioItemSelector(getActivity(), "playlists", 100);
        adapterLanguages = new RadioItemSelector(getActivity(), "playlists", 100);
        adapterCities = new RadioItemSelector(getActivity(), "playlists", 100);
        // Built with the activity captured in onCreateView, unlike the grid adapters above, which
        // call getActivity().
        adapterLocalStations = new RadioListAdapter(activity, 0xC8);
        
        gridCountries.setAdapter(adapterCountries);
        gridLanguages.setAdapter(adapterLanguages);
        gridCities.setAdapter(adapterCities);
        listLocalStations.setAdapter(adapterLocalStations);
        
        groupAlbums = (TextView) cview.findViewById(R.id.grounp_albums);
        seeAllTopics = (TextView) cview.findViewById(R.id.vmore_albums);
        seeAllCountry = (TextView) cview.findViewById(R.id.see_all_country);
        seeAllLanguages = (TextView) cview.findViewById(R.id.see_all_languages);
        seeAllCities = (TextView) cview.findViewById(R.id.see_all_cities);        
        seeAllLocalStations = (TextView) cview.findViewById(R.id.see_all_localstation);
        groupAlbums2 = (TextView) cview.findViewById(R.id.grounp_albums2);
        groupAlbums3 = (TextView) cview.findViewById(R.id.grounp_albums3);
        groupAlbums4 = (TextView) cview.findViewById(R.id.grounp_albums4);
        groupAlbums5 = (TextView) cview.findViewById(R.id.grounp_albums5);
        
        groupTracks = (TextView) cview.findViewById(R.id.grounp_tracks);
        groupTracks2 = (TextView) cview.findViewById(R.id.grounp_tracks2);
        groupTracks3 = (TextView) cview.findViewById(R.id.grounp_tracks3);
        seeAllTracks = (TextView) cview.findViewById(R.id.vmore_tracks);
        seeAllTop100 = (TextView) cview.findViewById(R.id.see_all_top100);
    
        seeAllPodcast = (TextView) cview.findViewById(R.id.see_all_podcast);
        listPodcasts = (ExpendListView) cview.findViewById(R.id.grid_podcasts);
        listTop = (ExpendListView) cview.findViewById(R.id.listview_top);
        
        // This adapter is not attached to a view here; bindSlots gives it tidalListener and
        // update() refreshes it on fragment-hide messages.
        tidalAdapter = new TidalTracksAdapter2(getActivity(), 10);
        adapterPodcasts = new RadioListAdapter(activity, 20);
        listPodcasts.setAdapter(adapterPodcasts);
                
        adapterTop = new RadioListAdapter(activity, 20);
        listTop.setAdapter(adapterTop);
        
        adapterEditorPicks = new RadioListAdapter(activity, 0xC8);
        listEditorPicks.setAdapter(adapterEditorPicks);

        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        // Every label below is looked up by key through ThemeUtils, so the page text follows the
        // current language.
        emptyText.setText(ThemeUtils.getLocalizedText("radionet_No_Result"));
        
        dataLoader = new RadioNetApi();
        
        groupTracks.setText(ThemeUtils.getLocalizedText("radionet_Editor_s_Picks"));
        groupTracks2.setText(ThemeUtils.getLocalizedText("radionet_Top_100_on_radio_net"));
        groupTracks3.setText(ThemeUtils.getLocalizedText("radionet_Podcasts"));
        
        groupPlaylists.setText(ThemeUtils.getLocalizedText("radionet_Genres"));
        groupAlbums.setText(ThemeUtils.getLocalizedText("radionet_Topics"));
        groupAlbums2.setText(ThemeUtils.getLocalizedText("radionet_Local_Stations"));
        groupAlbums3.setText(ThemeUtils.getLocalizedText("radionet_Countries"));
        groupAlbums4.setText(ThemeUtils.getLocalizedText("radionet_Languages"));
        groupAlbums5.setText(ThemeUtils.getLocalizedText("radionet_Cities"));
        
        seeAllTracks.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllTop100.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllGenres.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllTopics.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllLocalStations.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllCountry.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllLanguages.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllCities.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllPodcast.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        emptyLocal.setText(ThemeUtils.getLocalizedText("radionet_There_are_no_local_stations_available_"));
    }
    
    @Override
    public void initUtils()
    {
        super.initUtils();

        // Styles the whole view tree first, then updateTheme hides the header row.
        ViewUtils.applyStyle(cview, true);
        updateTheme();
        // A play action on an item in any of these four lists goes to radioItemListener, which
        // plays that list from the chosen index.
        adapterTop.setOnItemActionListener(radioItemListener);
        adapterEditorPicks.setOnItemActionListener(radioItemListener);
        adapterPodcasts.setOnItemActionListener(radioItemListener);

        adapterLocalStations.setOnItemActionListener(radioItemListener);
    }
    
    /**
     * Wires all click handlers, optionally pushes the login page, then sends every section
     * request; it must run after initView because it uses the views, adapters and dataLoader
     * created there.
     */
    @Override
    public void bindSlots()
    {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        seeAllGenres.setOnClickListener(clickListener);
        seeAllTopics.setOnClickListener(clickListener);
        seeAllCountry.setOnClickListener(clickListener);
        
        seeAllTracks.setOnClickListener(clickListener);
        seeAllTop100.setOnClickListener(clickListener);
        seeAllPodcast.setOnClickListener(clickListener);
        seeAllLanguages.setOnClickListener(clickListener);
        seeAllCities.setOnClickListener(clickListener);
        seeAllLocalStations.setOnClickListener(clickListener);
    
        // Item clicks read from the preview list, which is the same list the adapter holds, so
        // position 0 to 2 maps to the row the user sees.
        listEditorPicks.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openStationDetail(position, editorPicksPreview);
            }
        });
        
        listTop.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openStationDetail(position, top100Preview);
            }
        });
        
        listPodcasts.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openPodcastDetail(position, podcastsPreview);
            }
        });
        
        tidalAdapter.setMoreListener(tidalListener);
        
        gridGenres.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Grid clicks pass the category constant and the list held by that grid's adapter;
                // openGenre picks the item by position.
                openGenre(RadioCategories.GENRES, position, genres);
            }
        });

        gridAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openGenre(RadioCategories.TOPICS, position, albums);
            }
        });
    
        gridLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openGenre(RadioCategories.LANGUAGES, position, languages);
            }
        });

        gridCountries.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openGenre(RadioCategories.COUNTRIES, position, countries);
            }
        });
    
        gridCities.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openGenre(RadioCategories.CITIES, position, cities);
            }
        });
        
        listLocalStations.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openStationDetail(position, localStationsPreview);
            }
        });

        // Show the login page unless the account is in a state that needs none
        String userAccountType = AccountUtils.getAccountType(activity);
        // The three checks are ANDed, so any account type other than signed in, guest or skipped
        // gets the login page pushed on top; data loading below still runs either way.
        if(!userAccountType.equals(AccountConstants.ACCOUNT_SIGNED_IN)
                && !userAccountType.equals(AccountConstants.ACCOUNT_GUEST)
                && !userAccountType.equals(AccountConstants.ACCOUNT_SKIPPED))
        {
            FragRadiodeLogin loginFrag = new FragRadiodeLogin();
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, loginFrag, true);
        }
        
        // startLoading resets loadingCount to 3 before any request is sent, so no callback can
        // decrement an old value.
        startLoading();
        RadioNetApi.getEditorPicks(new RadioCallback() {
            @Override
            public void onResult(String requestoId, int pageIndex, List<RadioItem> albums)
            {
                // Editor picks count toward loadingCount on both success and error; an empty or
                // null result leaves the previous lists and adapter as they were.
                onLoadFinished();
                if(albums != null && albums.size() > 0)
                {
                    editorPicks = albums;
                    // Example: 12 picks gives a preview of items 0 to 2 and keeps all 12 for "see
                    // all"; 2 picks makes the preview the full list. subList returns a view backed
                    // by the full list.
                    if(editorPicks.size() > 3)
                    {
                        editorPicksPreview = editorPicks.subList(0, 3);
                    }
                    else
                    {
                        editorPicksPreview = editorPicks;
                    }

                    adapterEditorPicks.setItems(editorPicksPreview);
                    adapterEditorPicks.notifyDataSetChanged();
                }
            }

            @Override
            public void onPagedResult(String requestoId, int pageIndex, int totalPageCount, List<RadioItem> tracks)
            {
                
            }

            @Override
            public void onError(Throwable error)
            {
                onLoadFinished();
            }
        });
        
        // Result goes to top100Callback, which retries on error before counting the request as
        // finished.
        dataLoader.getTopStations(top100Callback, 3);
        
        // The five category requests do not touch loadingCount, so the dialog can close before the
        // grids are filled.
        RadioNetApi.getCustomGenres(genresCallback);
        RadioNetApi.getCustomTopics(albumsCallback);
        RadioNetApi.getCustomCountries(countriesCallback);
        RadioNetApi.getCustomLanguages(languagesCallback);
        RadioNetApi.getCustomCities(citiesCallback);
        
        // The podcast result arrives through podcastsCallback.onPagedResult, not onResult.
        dataLoader.searchPodcasts(ApiCategory.PODCAST, "1", 1, podcastsCallback);
    }
    
    /**
     * Fills the top stations section and retries itself on failure; retryCount lives in this
     * single callback object, so it is never reset for later loads on the same fragment.
     */
    RadioCallback top100Callback = new RadioCallback() {
        int retryCount = 0;
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            onLoadFinished();
            // The counter is decremented before the empty check, so an empty answer still counts
            // toward closing the dialog.
            if(albums == null || albums.size() <= 0) return;
            
            top100 = albums;
            if(top100.size() > 3)
            {
                top100Preview = top100.subList(0, 3);
            }
            else
            {
                top100Preview = top100;
            }
            adapterTop.setItems(top100Preview);
            // The refresh is posted through handler instead of being run directly as in the other
            // callbacks, so it runs on the handler's looper whatever thread delivers the result.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    adapterTop.notifyDataSetChanged();
                }
            });
        }
    
        @Override
        public void onPagedResult(String requestoId, int index,  int totalPageCount, List<RadioItem> tracks)
        {
        }
        
        @Override
        public void onError(Throwable error)
        {
            // Example: the first error sees 0 and retries with 1, and errors seeing 1, 2 and 3
            // retry too, so there are four retries; the fifth error sees 4 and only then calls
            // onLoadFinished.
            if(retryCount <= 3) {
                retryCount += 1;
                dataLoader.getTopStations(this, 3);
                return;
            }
            
            onLoadFinished();
        }
    };
    
    /**
     * Podcasts arrive only through onPagedResult; onResult is empty, so a result sent there would
     * never be shown and would not decrement the counter.
     */
    RadioCallback podcastsCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> podcasts)
        {
            onLoadFinished();
            if(podcasts != null && podcasts.size() > 0)
            {
                FragRadionetMain.this.podcasts = podcasts;
                if(FragRadionetMain.this.podcasts.size() > 3)
                {
                    podcastsPreview = FragRadionetMain.this.podcasts.subList(0, 3);
                }
                else
                {
                    podcastsPreview = FragRadionetMain.this.podcasts;
                }
                adapterPodcasts.setItems(podcastsPreview);
                adapterPodcasts.notifyDataSetChanged();
            }
        }
        
        @Override
        public void onError(Throwable error)
        {
            onLoadFinished();
        }
    };
    
    /**
     * Category callbacks assign the received list as-is, with no empty check and no preview, and
     * an error leaves the previous grid contents in place.
     */
    RadioCallback genresCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            genres = albums;
            adapterGenres.setItems(genres);
            adapterGenres.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {
        }
        
        @Override
        public void onError(Throwable error)
        {
        
        }
    };
    
    /**
     * Same pattern as genresCallback, but it returns early when handler is null.
     */
    RadioCallback albumsCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            if(handler == null) return;
            
            FragRadionetMain.this.albums = albums;
            adapterAlbums.setItems(FragRadionetMain.this.albums);
            adapterAlbums.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {

        }
        
        @Override
        public void onError(Throwable error)
        {
        
        }
    };
    
    RadioCallback countriesCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            FragRadionetMain.this.countries = albums;
            adapterCountries.setItems(FragRadionetMain.this.countries);
            adapterCountries.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {
            
        }
        
        @Override
        public void onError(Throwable error)
        {
        
        }
    };
    
    RadioCallback languagesCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            FragRadionetMain.this.languages = albums;
            adapterLanguages.setItems(FragRadionetMain.this.languages);
            adapterLanguages.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {
            
        }
        
        @Override
        public void onError(Throwable error)
        {
        
        }
    };
    
    RadioCallback citiesCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            FragRadionetMain.this.cities = albums;
            adapterCities.setItems(FragRadionetMain.this.cities);
            adapterCities.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {
            
        }
        
        @Override
        public void onError(Throwable error)
        {
        
        }
    };
    
    /**
     * Besides filling the preview, this decides what the local-stations section shows. Example: 0
     * stations shows the empty text and hides the list and "see all"; 2 stations shows the list
     * and hides "see all"; 5 stations shows 3 rows and "see all".
     */
    RadioCallback localStationsCallback = new RadioCallback() {
        @Override
        public void onResult(String requestoId, int index, List<RadioItem> albums)
        {
            localStations = albums;
            if(localStations.size() > 3)
            {
                localStationsPreview = localStations.subList(0, 3);
            }
            else
            {
                localStationsPreview = localStations;
            }
            
            if(localStations.size() == 0){
                emptyLocal.setVisibility(View.VISIBLE);
                listLocalStations.setVisibility(View.GONE);
                seeAllLocalStations.setVisibility(View.GONE);
            }
            else{
                emptyLocal.setVisibility(View.GONE);
                listLocalStations.setVisibility(View.VISIBLE);
                if(localStations.size()>3){
                    seeAllLocalStations.setVisibility(View.VISIBLE);
                }
                else{
                    seeAllLocalStations.setVisibility(View.GONE);
                }
            }
            
            adapterLocalStations.setItems(localStationsPreview);
            adapterLocalStations.notifyDataSetChanged();
        }
        
        @Override
        public void onPagedResult(String requestoId, int pageIndex,  int totalPageCount, List<RadioItem> tracks)
        {
            
        }
        
        @Override
        public void onError(Throwable error)
        {
            // On error the empty text replaces the list; the "see all" label keeps its current
            // visibility.
            emptyLocal.setVisibility(View.VISIBLE);
            listLocalStations.setVisibility(View.GONE);
        }
    };
    
    /**
     * Called once per counted request, on success or final failure. The dialog is hidden only when
     * the count hits exactly 0, e.g. 3, 2, 1, 0 after editor picks, top stations and podcasts have
     * all answered.
     */
    void onLoadFinished()
    {
        loadingCount -= 1;
        if(loadingCount == 0){
            showLoading(getActivity(), false, null);
        }
    }
    
    /**
     * Starts at 3 to match the three counted requests; startLoading sets it to 3 again.
     */
    int loadingCount = 3;
    
    /**
     * Shows the dialog, then schedules a forced hide after 6000 ms that ignores the counter, so a
     * request that never answers cannot leave the non-cancelable dialog up.
     */
    synchronized void startLoading()
    {
        showLoading(activity, true, ThemeUtils.getLocalizedText("radionet_Loading____"));
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                showLoading(getActivity(), false, null);
            }
        }, 6000);
        loadingCount = 3;
    }
    
    /**
     * index must be a valid position in items; the chosen station is passed with the "playlists"
     * type, the detail page is pushed into R.id.vfrag, and this fragment is then passed to
     * attachFragment.
     */
    private void openStationDetail(int index, List<RadioItem> items)
    {
        FragStationDetail stationDetail = new FragStationDetail();
        stationDetail.setItemAndType(items.get(index), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, stationDetail, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    private void openPodcastDetail(int index, List<RadioItem> items)
    {
        FragPodcastDetail podcastDetail = new FragPodcastDetail();
        podcastDetail.setItemAndType(items.get(index), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, podcastDetail, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }
    
    /**
     * Picks the action by comparing the clicked view's identity with each stored view; a view with
     * no matching branch does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v == backButton)
            {
                FragmentNavigator.popTopFragment(getActivity());
            }
            else if (v == moreButton)
            {
                FragSearchMain searchMain = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, searchMain, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllGenres)
            {
                // Category "see all" screens get only the category constant, a null second
                // parameter and a title, not the list already loaded here.
                FragTypeSeeall typeall = new FragTypeSeeall();
                String title = ThemeUtils.getLocalizedText("radionet_Genres");
                typeall.setSearchParams(RadioCategories.GENRES, null, title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, typeall, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllTopics)
            {
                FragTypeSeeall typeall = new FragTypeSeeall();
                String title = ThemeUtils.getLocalizedText("radionet_Topics");
                typeall.setSearchParams(RadioCategories.TOPICS, null, title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, typeall, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllLocalStations)
            {
                // Local stations and editor picks share FragEditorsPicksAll and pass the full
                // list, not the three-item preview.
                FragEditorsPicksAll editorsPicksAll = new FragEditorsPicksAll();
                editorsPicksAll.setContent(localStations,
                        ThemeUtils.getLocalizedText("radionet_Local_Stations"),
                        RadioDataType.STATION);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, editorsPicksAll, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllCountry) {
                FragTypeSeeall typeall = new FragTypeSeeall();
                String title = ThemeUtils.getLocalizedText("radionet_Countries");
                typeall.setSearchParams(RadioCategories.COUNTRIES, null, title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, typeall, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllLanguages) {
                FragTypeSeeall typeall = new FragTypeSeeall();
                String title = ThemeUtils.getLocalizedText("radionet_Languages");
                typeall.setSearchParams(RadioCategories.LANGUAGES, null, title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, typeall, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllCities) {
                FragTypeSeeall typeall = new FragTypeSeeall();
                String title = ThemeUtils.getLocalizedText("radionet_Cities");
                typeall.setSearchParams(RadioCategories.CITIES, null, title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, typeall, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllTracks)
            {
                FragEditorsPicksAll editorsPicksAll = new FragEditorsPicksAll();
                editorsPicksAll.setContent(editorPicks,
                        ThemeUtils.getLocalizedText("radionet_Editor_s_Picks"),
                        RadioDataType.STATION);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, editorsPicksAll, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllTop100)
            {
                // Top stations and podcasts pass their full lists to their own "see all" screens,
                // along with the "tracks" type.
                FragTop100All top100All = new FragTop100All();
                top100All.setStationData(top100, ThemeUtils.getLocalizedText("radionet_Top_100_on_radio_net"), "tracks");
                FragmentNavigator.addFragment(getActivity(),  R.id.vfrag, top100All, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
            else if (v == seeAllPodcast)
            {
                FragPodcastsAll podcastsAll = new FragPodcastsAll();
                podcastsAll.setPodcastData(podcasts, ThemeUtils.getLocalizedText("radionet_Podcasts"), "tracks");
                FragmentNavigator.addFragment(getActivity(),  R.id.vfrag, podcastsAll, true);
                FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
            }
        }
    };
    
    /**
     * Starts playback of the list the adapter reports, beginning at the tapped index; success and
     * failure results are ignored.
     */
    RadioListAdapter.OnItemActionListener radioItemListener = new RadioListAdapter.OnItemActionListener()
    {
        @Override
        public void onItemAction(int index, List<RadioItem> itemList)
        {
            RadioPlaybackController.getInstance(activity).playList(itemList, index, new ResultCallback()
            {
                @Override
                public void onSuccess(Map result)
                {

                }

                @Override
                public void onFailure(Throwable t)
                {

                }
            });
        }
    };
    
    /**
     * Looks the item up by position in the list the grid shows and uses its title as the page
     * title; index must be within that list.
     */
    private void openGenre(String category, int index, List<RadioItem> genres)
    {
        FragGenreType genreType = new FragGenreType();
        RadioItem item = genres.get(index);
        genreType.setGenreData(category, item, item.title);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, genreType, true);
        FragmentNavigator.attachFragment(getActivity(), FragRadionetMain.this);
    }
    
    TidalTracksAdapter2.OnMoreClickListener tidalListener = new TidalTracksAdapter2.OnMoreClickListener()
    {

        @Override
        public void onMoreClick(int position, List<TiDalTracksBaseItem> lists)
        {
            // Converts each track to an AlbumInfo and skips tracks that convert to null, then
            // configures the options dialog and shows it over listPodcasts.
            if (lists != null && lists.size() > 0)
            {
                int size = lists.size();
                List<AlbumInfo> listRet = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++)
                {
                    AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(lists.get(i));
                    if (item != null)
                    {
                        listRet.add(item);
                    }
                }
                // The options are set on the shared dialog before showDlg, so they apply to this
                // opening.
                setAlbumInfos(listRet, position);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                setNextPlayOptionStatus();
                showDlg(listPodcasts);
            }
        }
    };

    /**
     * Section header views, assigned in initView along with the fields declared above.
     */
    private TextView groupAlbums;
    private TextView groupAlbums2;
    private TextView groupAlbums3;
    private TextView groupAlbums4;
    private TextView groupAlbums5;
    private TextView groupTracks;
    private TextView groupTracks2;
    private TextView groupTracks3;
    private ExpendGridView gridLanguages;
    private ExpendGridView gridCities;

    private void updateTheme()
    {  

        // Hides the page header row, which holds the back, title and more views looked up in
        // initView.
        cview.findViewById(R.id.vheader).setVisibility(View.GONE);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // The base class handles the message first; this method then only schedules adapter
        // refreshes.
        super.update(observable, data);
        if (data instanceof MessageMenuObject)
        {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
            {
                // The refresh is posted so notifyDataSetChanged runs on the handler's looper
                // rather than the notifying thread.
                if(handler == null) return;

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (tidalAdapter != null)
                        {
                            tidalAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        if (data instanceof AlbumMessage)
        {
            AlbumMessage albumMsg = (AlbumMessage) data;
            if (albumMsg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS))
            {
                // Uses the activity captured in onCreateView, so this runs even when getActivity()
                // would return null; the three station and podcast adapters redraw to show the new
                // play status.
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (adapterTop != null)
                        {
                            adapterTop.notifyDataSetChanged();
                        }
                        if (adapterEditorPicks != null)
                        {
                            adapterEditorPicks.notifyDataSetChanged();
                        }
                        if (adapterPodcasts != null)
                        {
                            adapterPodcasts.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

    }

}
