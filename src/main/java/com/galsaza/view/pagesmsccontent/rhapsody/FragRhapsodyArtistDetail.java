/*
 * Shows one artist's page: a header with image, name, genre and bio, then top tracks, albums and
 * similar artists. setArtist must be called before the view is created, because the title and
 * image URL come from it. After the enter animation, five requests for the artist id start at
 * once. A genre lookup follows the artist response, served from GenreCache or fetched. Each
 * callback fills its own section and sets its own flag, and hideLoadingWhenReady reveals the page
 * once all six flags are set. A section is inflated from its ViewStub only when its data is
 * non-empty. One shared click listener plays the top tracks or artist station, toggles playback on
 * the current device, saves a preset, or opens other fragments. In alarm mode a choice goes back
 * to AlarmMusicSelectActivity instead of being played.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import app.rhapsody.adapters.AlbumAdapter;
import app.rhapsody.adapters.ArtistAdapter;
import app.rhapsody.adapters.FragmentTracksAdapter;
import app.rhapsody.adapters.TrackAdapterBase;

import alarm.AlarmContextParams;
import app.favorites2.PlayMusicListFactory;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import rhapsody.ApiUrls;
import rhapsody.ArtistResultCallback;
import rhapsody.DataCallback;
import rhapsody.GenreCache;
import rhapsody.RhapsodyApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * cview, handler, resources, bAlarmMode and pullScrollView are inherited, as are the loading,
 * theme and track-option helpers called here.
 */
public class FragRhapsodyArtistDetail extends FragRhapsodyBase
{
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private View imageHeader = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playButton = null;
    private ImageView headerImage = null;
    private View artistInfoView = null;
    private TextView genreNameView = null;
    private TextView artistNameView = null;
    private TextView bioView = null;
    /**
     * Raw bio HTML from the bio response, kept so a tap on the artist info view can pass it to
     * FragRhapsodyBiosBlurbs. It stays empty until the bio arrives, and stays empty when the
     * response has no bio key.
     */
    private String bio = "";
    private ImageButton stationButton = null;

    //top tracks
    private View topTracksLayout = null;
    private Button topTracksMoreButton = null;
    private TextView topTracksTitle = null;
    private ExpendListView topTracksList = null;
    private FragmentTracksAdapter topTracksAdapter = null;
    /**
     * Null until a non-empty top-tracks response arrives. The play, preset and device checks treat
     * null or empty as nothing to act on.
     */
    private List<Tracks> topTracks = null;

    //all albums
    private View allAlbumsLayout = null;
    private Button allAlbumsMoreButton = null;
    private TextView allAlbumsTitle = null;
    private ExpendGridView allAlbumsGrid = null;
    private AlbumAdapter allAlbumsAdapter = null;
    /**
     * Assigned only from a non-empty albums response. The album grid's item click indexes into it
     * by position.
     */
    private List<Album> albums = null;

    //similar artists
    private View similarArtistsLayout = null;
    private Button similarArtistsMoreButton = null;
    private TextView similarArtistsTitle = null;
    private ExpendGridView similarArtistsGrid = null;
    private ArtistAdapter similarArtistsAdapter = null;
    /**
     * The whole similar-artist result. The grid shows the first non-empty list of contemporaries,
     * followers, influencers and related, and the grid's click handler repeats that order so a
     * position maps back to the same list.
     */
    private SimilarArtist similarArtists = null;

    /**
     * Set by setArtist, then replaced by the full record when the artist request succeeds. Every
     * loader, URL and click handler reads id and name from whichever object it holds at that
     * moment.
     */
    private Artist artist;

    /**
     * Each instance of this fragment keeps its own flags, so they last only for one page.
     * hideLoadingWhenReady reveals the page only when all six are true.
     */
    private boolean bioLoaded = false;
    private boolean artistLoaded = false;
    private boolean topTracksLoaded = false;
    private boolean albumsLoaded = false;
    private boolean similarArtistsLoaded = false;
    private boolean genreLoaded = false;

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
    }

    /**
     * Must run before onCreateView. With no artist the title is empty, no image loads, and
     * onEnterAnimationEnd requests nothing.
     */
    public void setArtist(Artist artist)
    {
        this.artist = artist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept in cview, so a later onCreateView on the same instance returns
        // it without inflating or binding again. Order matters: initView finds the views that
        // bindSlots wires and that initUtils themes.
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_artist_detail, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    /**
     * The header bar comes first, then the page helpers from the base class, the scroller and the
     * header views. bindSlots uses every view found here.
     */
    @Override
    public void initView()
    {

        View header = cview.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);

        backButton = (Button)cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        // Shows the name given to setArtist. The title is not refreshed when artistCallback later
        // replaces artist.
        titleView.setText(artist == null ? "" : artist.name);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // Hidden but still laid out; bindSlots gives it a listener that would open the search
        // fragment.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);
        pullScrollView = (PTRScrollView) cview.findViewById(R.id.vscroller);

        initHeaderViews();
    }

    @Override
    public void initUtils()
    {
        // The theme is applied to the whole view tree first, and updateNormalTheme then overrides
        // the header text and station button styles.
        ViewUtils.applyViewTheme(cview, true);
        updateNormalTheme();
    }

    /**
     * Binds only the header controls. Each section's More button gets the same listener when its
     * stub is inflated.
     */
    @Override
    public void bindSlots()
    {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        artistInfoView.setOnClickListener(clickListener);
        stationButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onEnterAnimationEnd()
    {
        super.onEnterAnimationEnd();

        // Without an artist there is no id to query, so the loading view is never shown and no
        // request starts.
        if(artist == null) {
            return;
        }

        showLoadingView(5000);

        // Requests start 150 ms after the enter animation ends, not while the view is being
        // created.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                loadArtistData();
            }
        }, 150);
    }

    private void initHeaderViews()
    {
        imageHeader = cview.findViewById(R.id.image_header);
        LinearLayout.LayoutParams imageParams =
            new LinearLayout.LayoutParams(WAApplication.sInstance.menuTopOffset, resources.getDimensionPixelOffset(R.dimen.width_150));
        imageHeader.setLayoutParams(imageParams);
        headerImage = (ImageView)cview.findViewById(R.id.vcontent_header_img);
        optionButton = (Button) cview.findViewById(R.id.voption);
        presetButton = (Button) cview.findViewById(R.id.vpreset);
        playButton = (ImageView) cview.findViewById(R.id.vplay);
        // The option button is always hidden. The preset button is hidden when FeatureFlags turns
        // presets off, or when picking an alarm sound.
        optionButton.setVisibility(View.GONE);
        if (FeatureFlags.hidePreset || bAlarmMode){
            presetButton.setVisibility(View.GONE);
        }

        loadArtistImage();

        artistInfoView = cview.findViewById(R.id.artist_info);
        // Kept invisible until hideLoadingWhenReady sees all six flags set.
        artistInfoView.setVisibility(View.INVISIBLE);
        genreNameView = (TextView)cview.findViewById(R.id.genre_name);
        artistNameView = (TextView) cview.findViewById(R.id.artist_name);
        artistNameView.setFocusable(true);
        artistNameView.setFocusableInTouchMode(true);
        stationButton = (ImageButton) cview.findViewById(R.id.btn_play);
        bioView = (TextView) cview.findViewById(R.id.bio);

        // Only the name is known at this point; the genre and bio fill in from their callbacks.
        if(artist != null)
        {
            setTextIfNotNull(artistNameView, artist.name);
        }
    }

    private void loadArtistImage()
    {
        if(artist == null)
        {
            return;
        }

        // Built from the artist id at a fixed 633x422 size. The same URL pattern supplies the
        // cover art in the alarm and preset paths.
        String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
        loadBitmapArtwork(headerImage, imageUrl);
    }

    /**
     * Returns true when the current device's track source contains this page's source name and one
     * of the given tracks is playing; in that case it also sets the play icon to the device's
     * status. When the source matches but the list is null or empty, the icon is set as for
     * STOPPED and false is returned. With no device, another source, or no matching track, it
     * returns false and leaves the icon alone.
     */
    private boolean isDlnaPlayingTrack(List<Tracks> list){
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item == null)
            return false;
        DeviceInfoExt info = item.devInfoExt;
        // This is a substring match on the source name, not an equality test.
        if(info.getDlnaTrackSource().contains(getSourceName())){
            if(list == null || list.size() == 0){
                updatePlayIcon("STOPPED");
            }
            else{
                for(int i = 0; i < list.size(); i++){
                    Tracks track = list.get(i);
                    if(isTrackPlaying(track.id)){
                        updatePlayIcon(info.getDlnaPlayStatus());
                        return true;
                    }
                }
                //if we come here, means not playing this page's music
            }
        }

        return false;
    }

    /**
     * Five independent requests for the same id, answered in any order, which is why each callback
     * sets its own flag. Top tracks ask for 100 items from offset 0, and albums ask for up to 100.
     * The genre is requested later, from artistCallback.
     */
    private void loadArtistData()
    {
        RhapsodyApi.getArtistBio(artist.id, bioCallback);
        RhapsodyApi.getArtist(artist.id, artistCallback);
        RhapsodyApi.getTracksByTag(artist.id, 100, 0, topTracksCallback);
        RhapsodyApi.getRelatedAlbums(artist.id, 100, albumsCallback);
        RhapsodyApi.getSimilarArtists(artist.id, similarArtistsCallback);
    }

    /**
     * Runs after every flag change, and only a call that finds all six true reveals anything.
     * Every flag is set on failure as well as on success, so a failed request never keeps the
     * loading view up. A section whose data was empty or failed was never inflated; its layout
     * field is still null and is skipped.
     */
    private void hideLoadingWhenReady()
    {
        if(bioLoaded && artistLoaded && topTracksLoaded && albumsLoaded && similarArtistsLoaded && genreLoaded)
        {
            if(artistInfoView != null)
            {
                artistInfoView.setVisibility(View.VISIBLE);
            }
            if(topTracksLayout != null)
            {
                topTracksLayout.setVisibility(View.VISIBLE);
            }
            if(allAlbumsLayout != null)
            {
                allAlbumsLayout.setVisibility(View.VISIBLE);
            }
            if(similarArtistsLayout != null)
            {
                similarArtistsLayout.setVisibility(View.VISIBLE);
            }

            dismissLoadingView();
        }
    }

    /**
     * Queues the artist's station tracks, or in alarm mode returns them as the alarm sound.
     */
    private void playArtistStations()
    {
        if(artist == null)
        {
            return;
        }

        // The upgrade check applies only outside alarm mode; when it returns true nothing is
        // played.
        if(!bAlarmMode && checkUpgradeNeeded())
        {
            return;
        }

        SourceItemBase item = new TorrariaSourceItem();
        item.Name = artist.name + " Stations";
        item.Source = getSourceName();
        // The format string from ApiUrls.getStationTracksUrl takes the artist id as its only
        // argument.
        item.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), artist.id);
        item.isRadio = false;
        if (bAlarmMode)
        {
            item.PicUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
            // Start index 0 here becomes 1 in the alarm context, so the alarm begins at the first
            // station track.
            setAlarmItem(item, 0);
        }
        else
        {

            // The artist is recorded in the Recently played directory before playback is queued.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), item.SearchUrl));
            // Passes a one-element list holding an empty AlbumInfo and start index 0. A top-track
            // row click instead passes one empty AlbumInfo per track along with the tapped
            // position.
            QueuePlaybackHelper.playAlbumTracks(item, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            setLoadingState(true);
        }
    }

    /**
     * Wraps the search URL and start index in an AlarmContextItem and returns it to the host
     * activity. Example: tapping the third top-track row (position 2) stores index 3. Callers
     * reach this only in alarm mode. The host is cast to AlarmMusicSelectActivity, so any other
     * host throws ClassCastException.
     */
    private void setAlarmItem(SourceItemBase item, int index)
    {
        AlarmContextParams params = new AlarmContextParams();
        params.searchUrl = item.SearchUrl;
        // the alarm context counts tracks from 1
        params.index = index + 1;
        AlarmContextItem alarmItem = new AlarmContextItem(getSourceName(), params);
        alarmItem.setName(item.Name);
        // The station and play-button paths set PicUrl; the top-track row click leaves it unset.
        alarmItem.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(alarmItem);
    }

    /**
     * Lets callbacks write to a view that has not been found yet, or pass a null API field,
     * without throwing.
     */
    private void setTextIfNotNull(TextView view, String text)
    {
        if(view != null && text != null)
        {
            view.setText(text);
        }
    }

    /**
     * Maps a device play status to the play button. PLAYING gets one icon; TRANSITIONING gets an
     * animated drawable plus its own background; STOPPED and any other status, including
     * PAUSED_PLAYBACK, share the remaining icon. The background is cleared first so the
     * transitioning background does not remain after the status changes. The status must be
     * non-null, and in alarm mode nothing changes.
     */
    private void updatePlayIcon(String playStatus){
        if(bAlarmMode)
            return;
        playButton.setBackground(null);
        if(playStatus.equals("STOPPED"))
        {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
        else if(playStatus.equals("PLAYING"))
        {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        }
        else if(playStatus.equals("TRANSITIONING"))
        {
            ImageUtils.setTransitioningDrawable(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        }
        else
        {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * The null checks let this run before the header views exist, though onCreateView calls it
     * only after initView.
     */
    private void updateNormalTheme()
    {
        if(artistNameView != null)
        {
            artistNameView.setTextColor(ThemeColors.whitePlain);
        }
        if(genreNameView != null)
        {
            genreNameView.setTextColor(ThemeColors.grayLabel);
        }
        if(bioView != null)
        {
            bioView.setTextColor(ThemeColors.grayLabel);
        }

        //update styles
        Drawable drawCurrentInfoButton = ThemeUtils.getDrawableOrLayered(
                WAApplication.sInstance,
                "sourcehome_raphsody_003_default",
                ThemeColors.whiteText,
                "sourcehome_raphsody_003_default",
                ThemeColors.grayLabel);
        // When no drawable comes back, the station button keeps the background from its layout.
        if(stationButton != null && drawCurrentInfoButton != null)
        {
            stationButton.setBackgroundDrawable(drawCurrentInfoButton);
        }
    }

    /**
     * There are three outcomes. In alarm mode the top tracks become the alarm sound. If the device
     * is already playing one of this page's top tracks, the button toggles play and pause on the
     * device. Otherwise the top tracks are queued from the first one.
     */
    private void onPlayClicked()
    {


        // Alarm mode needs no device, so it is tested before the current device is looked up.
        if(bAlarmMode)
        {
            if(topTracks == null || topTracks.size() == 0)
            {
                return;
            }

            SourceItemBase item = new SourceItemBase();
            item.Name = artist.name;
            item.Source = getSourceName();
            item.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "YOUR_TORRARIA_API_KEY", 100, 0);
            item.PicUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
            setAlarmItem(item, 0);

            return;
        }


        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if(deviceItem == null)
        {
            return;
        }
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        // isDlnaPlayingTrack has already set the icon from the device status; the branch below
        // replaces it with the toggled status.
        if(isDlnaPlayingTrack(topTracks)){

            // STOPPED and PAUSED_PLAYBACK resume with play, and PLAYING pauses. TRANSITIONING or
            // any other status sends no command, and the same status is simply written back and
            // shown again.
            String playStatus = deviceInfo.getDlnaPlayStatus();
            if(playStatus.equals("STOPPED"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                // With no active service the method returns before storing any status, so the icon
                // stays as isDlnaPlayingTrack set it.
                if(service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            }
            else if(playStatus.equals("PLAYING"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if(service == null)
                    return;
                service.pause();
                playStatus = "PAUSED_PLAYBACK";
            }
            else if(playStatus.equals("PAUSED_PLAYBACK"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if(service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            }

            // The expected status is stored locally and shown at once. For example, a tap while
            // PLAYING sends pause and records PAUSED_PLAYBACK.
            deviceInfo.setDlnaPlayStatusByLocal(playStatus);
            updatePlayIcon(playStatus);
        }
        else{

            // Nothing is queued until a non-empty top-tracks list has loaded.
            if(topTracks == null || topTracks.size() == 0)
            {
                return;
            }

            if(checkUpgradeNeeded())
            {
                return;
            }

            SourceItemBase item = new TorrariaSourceItem();
            item.Name = artist.name;
            item.Source = getSourceName();
            // Uses the same limit of 100 and offset 0 that loadArtistData used to load the list
            // shown on this page.
            item.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "YOUR_TORRARIA_API_KEY", 100, 0);
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), item.SearchUrl));
            QueuePlaybackHelper.playAlbumTracks(item, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            setLoadingState(true);
        }
    }

    /**
     * Builds a PresetModeItem for the artist's top tracks and hands it to PubPresetFuc. It
     * requires loaded top tracks, although the item carries the search URL, title, queue name and
     * cover rather than a track list (albumlist is null).
     */
    private void onPresetClicked()
    {

        if(artist == null)
        {
            return;
        }

        if(topTracks == null || topTracks.size() == 0)
        {
            return;
        }

        PresetModeItem pItem = new PresetModeItem();

        pItem.activity = getActivity();
        pItem.parent = cview;
        pItem.search_id = 0L;
        pItem.searchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "YOUR_TORRARIA_API_KEY", 100, 0);
        pItem.title = artist.name;
        pItem.search_page = 0;
        pItem.page_count = 0;
        pItem.strImgUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
        pItem.albumlist = null;
        pItem.queueName = artist.name + " top tracks";
        pItem.sourceType = getSourceName();
        pItem.Url = null;
        pItem.Metadata = null;
        pItem.isRadio = false;
        pItem.loginUserName = RhapsodyApi.buildAccount().getUserName();

        PubPresetFuc helper = new PubPresetFuc();
        helper.doPresetRadios(pItem);
    }

    /**
     * Handles a row's more button. Every track in the adapter's list is converted so the option
     * dialog has the whole list plus the chosen position. The selected track is then passed to the
     * option helpers, and the dialog opens over cview. Option ids 2, 9 and 10 are shown and 13 and
     * 14 hidden, passed as they stand to setSongOptinoVisibilityRhapsody.
     */
    TrackAdapterBase.MoreClickListener trackItemListener = new TrackAdapterBase.MoreClickListener()
    {
        @Override
        public void onMoreClick(int position, List<Tracks> datas)
        {
            if(datas == null || datas.size() == 0)
            {
                return;
            }

            // The conversion keeps the order of datas, so position indexes the same track in
            // currentAlbumInfos.
            List<AlbumInfo> currentAlbumInfos = new ArrayList<AlbumInfo>();
            for(Tracks track: datas)
            {
                RhapsodyAlbumInfo rhapsodyAlbumInfo = RhapsodyAlbumInfo.convert(track, getSourceName());
                currentAlbumInfos.add(rhapsodyAlbumInfo);
            }
            setAlbumInfos(currentAlbumInfos, position);

            setSongOptinoVisibilityRhapsody(2, true);
            updateTrackOptions(datas.get(position));
            onTrackSelected(datas.get(position));
            checkTrackAndShowDialog(datas.get(position));
            updatePlayOption();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);

            setSongOptinoVisibilityRhapsody(13, false);
            setSongOptinoVisibilityRhapsody(14, false);
            showDlg(cview);
        }
    };

    /**
     * One listener for every button, telling them apart by reference. The section More buttons are
     * null until their stubs inflate, and a null field never equals the clicked view. Each
     * navigation uses the parent fragment's stack when nested, and otherwise replaces R.id.vfrag
     * in the activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(v == backButton)
            {
                if(getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
            else if(v == moreButton)
            {
                FragRhapsodySearch fragSearch = new FragRhapsodySearch();
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragSearch, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, fragSearch, true);
                }
            }
            else if(v == artistInfoView)
            {
                FragRhapsodyBiosBlurbs frag = new FragRhapsodyBiosBlurbs();
                // Passes the bio as bioCallback stored it: raw HTML, or the empty string if none
                // arrived.
                frag.setArtistBio(artist, bio);
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
            else if(v == stationButton)
            {
                playArtistStations();
            }
            else if(v == playButton)
            {
                onPlayClicked();
            }
            else if(v == presetButton)
            {
                onPresetClicked();
            }
            else if(v == topTracksMoreButton)
            {
                // The three More buttons open the same fragment with the same data and differ only
                // in the initial tab: 0 top tracks, 1 albums, 2 similar artists. The lists not
                // backing the clicked section may still be null if their requests returned
                // nothing.
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbumList2(albums);
                frag.setSimilarArtist(similarArtists);
                frag.setInitialTab(0);
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
            else if(v == allAlbumsMoreButton)
            {
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbumList2(albums);
                frag.setSimilarArtist(similarArtists);
                frag.setInitialTab(1);
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
            else if(v == similarArtistsMoreButton)
            {
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbumList2(albums);
                frag.setSimilarArtist(similarArtists);
                frag.setInitialTab(2);
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        }

    };

    /**
     * Inflates the top-tracks stub when the first non-empty result arrives. A ViewStub leaves the
     * view tree once inflated, so a second call would find no stub; topTracksCallback guards with
     * topTracksLayout == null.
     */
    private void initTopTracksSection()
    {
        ViewStub stub = (ViewStub)cview.findViewById(R.id.viewstub_top_tracks);
        stub.inflate();
        topTracksLayout = cview.findViewById(R.id.layout_top_tracks);
        // Stays invisible so all sections appear together when hideLoadingWhenReady runs.
        topTracksLayout.setVisibility(View.INVISIBLE);

        topTracksMoreButton = (Button)cview.findViewById(R.id.btn_top_tracks);
        topTracksMoreButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        topTracksTitle = (TextView)cview.findViewById(R.id.tv_toptracks);
        topTracksTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Top_Tracks"));
        topTracksList = (ExpendListView)cview.findViewById(R.id.vlist_top_tracks);
        topTracksList.setDivider(new ColorDrawable(resources.getColor(R.color.percent_40_white)));
        topTracksList.setDividerHeight(0);
        topTracksList.setFocusable(false);
        topTracksAdapter = new FragmentTracksAdapter(this);
        topTracksAdapter.setMoreHidden(bAlarmMode);
        // The adapter limit is 3; the More button passes the full topTracks list on to
        // FragRhapsodyArtistMore.
        topTracksAdapter.setLimit(3);
        topTracksAdapter.setClickListener(trackItemListener);
        topTracksList.setAdapter(topTracksAdapter);

        topTracksMoreButton.setOnClickListener(clickListener);
        // A row tap plays from the tapped position, or in alarm mode returns that position as the
        // alarm start. Unlike playArtistStations, the upgrade check runs in alarm mode too.
        topTracksList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(checkUpgradeNeeded())
                {
                    return;
                }

                SourceItemBase item = new TorrariaSourceItem();
                item.Name = artist.name;
                item.Source = getSourceName();
                item.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "YOUR_TORRARIA_API_KEY", 100, 0);
                if (bAlarmMode)
                {
                    setAlarmItem(item, position);
                }
                else
                {
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), item.SearchUrl));
                    // One empty AlbumInfo per top track, so the list length matches topTracks. A
                    // tap on row 4 of 10 passes position 4 into a 10-element list.
                    List<AlbumInfo> trackLists = new ArrayList<>();
                    for (int i = 0; i < topTracks.size(); i++)
                    {
                        trackLists.add(new AlbumInfo());
                    }
                    QueuePlaybackHelper.playAlbumTracks(item, trackLists, position);
                    setLoadingState(true);
                }
            }
        });
    }

    /**
     * Searches depth-first: each genre is compared before its subgenres, and its subtree is
     * searched before its next sibling, so the first match in that order wins. Example: top-level
     * genres A and B, with C under A; looking up C checks A, finds C in A's subgenres, and never
     * reaches B. Returns null when no genre in the tree has the id.
     */
    private Genre findGenreById(String id, List<Genre> genres)
    {
        for(int i = 0; i < genres.size(); i++)
        {
            Genre g = genres.get(i);
            if(g.id.equals(id))
            {
                return g;
            }

            List<Genre> sublist = g.subgenres;
            if(sublist != null && sublist.size() > 0)
            {
                Genre g2 = findGenreById(id, g.subgenres);
                if(g2 != null)
                {
                    return g2;
                }
            }
        }

        return null;
    }

    /**
     * A null or empty cache returns null, so loadGenre falls back to a network request.
     */
    private Genre findCachedGenre(String id)
    {
        GenreCache cache = GenreCache.getInstance();
        List<Genre> genres = cache.getGenres();
        if(genres != null && genres.size() != 0)
        {
            return findGenreById(id, genres);
        }

        return null;
    }

    /**
     * The cache lookup reads this.artist while the request uses the parameter. artistCallback
     * assigns artist = result before calling here, so both refer to the same object.
     */
    private void loadGenre(Artist artist)
    {
        Genre cachedGenre = findCachedGenre(this.artist.genre.id);
        if(cachedGenre != null)
        {
            // A cache hit sets the genre flag right away, inside the artist callback.
            setTextIfNotNull(genreNameView, cachedGenre.name);
            genreLoaded = true;
            hideLoadingWhenReady();
        }
        else
        {
            RhapsodyApi.getGenreDetail(artist.genre.id, genreCallback);
        }
    }

    /**
     * Same one-time stub inflation as the top tracks, guarded by allAlbumsLayout == null in
     * albumsCallback. The grid has two columns and an adapter limit of 2, with equal 20-unit side
     * padding and horizontal spacing.
     */
    private void initAllAlbumsSection()
    {
        ViewStub stub = (ViewStub)cview.findViewById(R.id.viewstub_view_all_albums);
        stub.inflate();
        allAlbumsLayout = cview.findViewById(R.id.layout_view_all_albums);
        allAlbumsLayout.setVisibility(View.INVISIBLE);

        allAlbumsMoreButton = (Button)cview.findViewById(R.id.btn_all_albums);
        allAlbumsMoreButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        allAlbumsTitle = (TextView)cview.findViewById(R.id.txt_view_albums);
        allAlbumsTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_View_All_Albums"));

        allAlbumsGrid = (ExpendGridView)cview.findViewById(R.id.vgrid_all_albums);
        allAlbumsGrid.setFocusable(false);
        allAlbumsGrid.setNumColumns(2);
        allAlbumsGrid.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        allAlbumsGrid.setVerticalSpacing(0);
        allAlbumsGrid.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        allAlbumsAdapter = new AlbumAdapter(this);
        allAlbumsAdapter.setShowIndex(false);
        allAlbumsAdapter.setShowTags(true);
        allAlbumsAdapter.setLimit(2);
        allAlbumsGrid.setAdapter(allAlbumsAdapter);

        allAlbumsMoreButton.setOnClickListener(clickListener);
        allAlbumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // albums is assigned in albumsCallback straight after this section is created, and
                // position indexes that list.
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setAlbum(albums.get(position));
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    /**
     * Same one-time stub inflation and layout as the albums section, guarded by
     * similarArtistsLayout == null in similarArtistsCallback.
     */
    private void initSimilarArtistsSection()
    {
        ViewStub stub = (ViewStub)cview.findViewById(R.id.viewstub_view_similar_artists);
        stub.inflate();
        similarArtistsLayout = cview.findViewById(R.id.layout_view_similar_artists);
        similarArtistsLayout.setVisibility(View.INVISIBLE);

        similarArtistsMoreButton = (Button)cview.findViewById(R.id.btn_similar_artists);
        similarArtistsMoreButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        similarArtistsTitle = (TextView)cview.findViewById(R.id.tv_similarartist);
        similarArtistsTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_View_Similar_Artists"));
        similarArtistsGrid = (ExpendGridView)cview.findViewById(R.id.vgrid_similar_artists);
        similarArtistsGrid.setNumColumns(2);
        similarArtistsGrid.setFocusable(false);
        similarArtistsGrid.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        similarArtistsGrid.setVerticalSpacing(0);
        similarArtistsGrid.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        similarArtistsAdapter = new ArtistAdapter(this);
        similarArtistsAdapter.setLimit(2);
        similarArtistsGrid.setAdapter(similarArtistsAdapter);

        similarArtistsMoreButton.setOnClickListener(clickListener);
        similarArtistsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Opens a fresh instance of this fragment for the tapped artist. The branch order
                // matches similarArtistsCallback, so position indexes the list the grid shows. If
                // every list were empty the new page would get no artist and load nothing, but
                // this section is inflated only when one list has entries.
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                if(similarArtists.contemporaries != null && similarArtists.contemporaries.size() > 0)
                {
                    frag.setArtist(similarArtists.contemporaries.get(position));
                }
                else if(similarArtists.followers != null && similarArtists.followers.size() > 0)
                {
                    frag.setArtist(similarArtists.followers.get(position));
                }
                else if(similarArtists.influencers != null && similarArtists.influencers.size() > 0)
                {
                    frag.setArtist(similarArtists.influencers.get(position));
                }
                else if(similarArtists.related != null && similarArtists.related.size() > 0)
                {
                    frag.setArtist(similarArtists.related.get(position));
                }
                if(getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    /**
     * Uses the first non-empty list of contemporaries, followers, influencers and related.
     * Example: contemporaries empty and followers with 5 artists, so the grid shows followers. A
     * null result, or all four lists empty, leaves the section uninflated and only sets the flag.
     */
    private ArtistResultCallback similarArtistsCallback = new ArtistResultCallback<SimilarArtist>()
    {
        private int failureCount = 0;

        @Override
        public void onSuccess(SimilarArtist result)
        {
            failureCount = 0;
            if(result == null)
            {
                similarArtistsLoaded = true;
                hideLoadingWhenReady();

                return;
            }

            List<Artist> list = result.contemporaries;
            if(list == null || list.size() == 0)
            {
                list = result.followers;
                if(list == null || list.size() == 0)
                {
                    list = result.influencers;
                    if(list == null || list.size() == 0)
                    {
                        list = result.related;
                        if(list == null || list.size() == 0)
                        {
                            similarArtistsLoaded = true;
                            hideLoadingWhenReady();

                            return;
                        }
                    }
                }
            }

            if(similarArtistsLayout == null)
            {
                initSimilarArtistsSection();
            }
            // The whole result is kept, not just the shown list, for the More fragment and the
            // grid's click handler.
            similarArtists = result;
            if(result.contemporaries != null && result.contemporaries.size() > 0)
            {
                similarArtistsAdapter.setArtists(result.contemporaries);
            }
            else if(result.followers != null && result.followers.size() > 0)
            {
                similarArtistsAdapter.setArtists(result.followers);
            }
            else if(result.influencers != null && result.influencers.size() > 0)
            {
                similarArtistsAdapter.setArtists(result.influencers);
            }
            else if(result.related != null && result.related.size() > 0)
            {
                similarArtistsAdapter.setArtists(result.related);
            }

            similarArtistsLoaded = true;
            hideLoadingWhenReady();
        }

        @Override
        public void onFailure(Throwable error)
        {
            ++failureCount;
            similarArtistsLoaded = true;
            hideLoadingWhenReady();
        }
    };

    /**
     * A null or empty result leaves albums null and the section uninflated. The first non-empty
     * result creates the section.
     */
    private DataCallback albumsCallback = new DataCallback<Album>()
    {
        private int failureCount = 0;

        @Override
        public void onFailure(Throwable error)
        {
            ++failureCount;
            albumsLoaded = true;
            hideLoadingWhenReady();
        }

        @Override
        public void onSuccess(List<Album> result)
        {
            failureCount = 0;
            if(result == null || result.size() == 0)
            {
                albumsLoaded = true;
                hideLoadingWhenReady();

                return;
            }

            if(allAlbumsLayout == null)
            {
                initAllAlbumsSection();
            }
            albums = result;
            allAlbumsAdapter.setAlbums(result);

            albumsLoaded = true;
            hideLoadingWhenReady();
        }
    };

    /**
     * Besides filling the list, it checks whether the device is already playing one of these
     * tracks, so the header play icon starts in the matching state.
     */
    private DataCallback topTracksCallback = new DataCallback<Tracks>()
    {
        private int failureCount = 0;

        @Override
        public void onSuccess(List<Tracks> result)
        {
            failureCount = 0;
            if(result == null || result.size() == 0)
            {
                topTracksLoaded = true;
                hideLoadingWhenReady();

                return;
            }

            if(topTracksLayout == null)
            {
                initTopTracksSection();
            }
            topTracks = result;
            topTracksAdapter.setTracks(topTracks);

            isDlnaPlayingTrack(topTracks);

            topTracksLoaded = true;
            hideLoadingWhenReady();
        }

        @Override
        public void onFailure(Throwable error)
        {
            ++failureCount;
            topTracksLoaded = true;
            hideLoadingWhenReady();
        }
    };

    /**
     * The flag is set before parsing, so a malformed response still lets the loading view close. A
     * JSONException or a missing bio key leaves the bio text empty.
     */
    private ArtistResultCallback bioCallback = new ArtistResultCallback<String>()
    {
        private int failureCount = 0;

        @Override
        public void onSuccess(String result)
        {
            failureCount = 0;
            bioLoaded = true;
            hideLoadingWhenReady();

            try
            {
                JSONObject ret = new JSONObject(result);
                if(ret.has("bio"))
                {
                    bio = ret.getString("bio");
                    String theme = HtmlUtils.colorToHex(ThemeColors.whitePlain);
                    // Each link gets the theme colour. For example, <a href=u>x</a> becomes <font
                    // color='HEX'><a href=u>x</a> </font>, where HEX is ThemeColors.whitePlain as
                    // hex. replaceAll takes regexes, but neither pattern has special characters.
                    String templateHTML = bio.replaceAll("<a", "<font color='" + theme + "'><a")
                            .replaceAll("/a>", "/a> </font>");
                    bioView.setText(Html.fromHtml(templateHTML));
                }else{
                    setTextIfNotNull(bioView, "");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();

                setTextIfNotNull(bioView, "");
            }
        }

        @Override
        public void onFailure(Throwable error)
        {
            bioLoaded = true;
            hideLoadingWhenReady();

            setTextIfNotNull(bioView, "");

            ++failureCount;
        }
    };

    /**
     * Replaces artist with the full record, then chains the genre lookup. When the record has no
     * genre, or the request fails, genreLoaded is set directly so the page does not wait for a
     * genre that will never be requested.
     */
    private ArtistResultCallback artistCallback = new ArtistResultCallback<Artist>()
    {
        private int failureCount = 0;

        @Override
        public void onSuccess(Artist result)
        {
            failureCount = 0;
            artistLoaded = true;
            hideLoadingWhenReady();

            // From here on, clicks and URLs use the full record's id and name.
            artist = result;
            if(result.genre != null)
            {
                loadGenre(result);
            }
            else
            {
                genreLoaded = true;
                hideLoadingWhenReady();
            }
        }

        @Override
        public void onFailure(Throwable error)
        {
            artistLoaded = true;
            genreLoaded = true;
            hideLoadingWhenReady();

            ++failureCount;
        }
    };

    /**
     * Requested only when GenreCache has no match. The fetched genre is shown but is not added to
     * the cache here.
     */
    private ArtistResultCallback genreCallback = new ArtistResultCallback<Genre>()
    {
        private int failureCount = 0;

        @Override
        public void onSuccess(Genre result)
        {
            failureCount = 0;
            setTextIfNotNull(genreNameView, result.name);
            genreLoaded = true;
            hideLoadingWhenReady();
        }

        @Override
        public void onFailure(Throwable error)
        {
            genreLoaded = true;
            hideLoadingWhenReady();

            ++failureCount;
        }
    };

    /**
     * On a fragment-hide menu message, posts a refresh of the top-track rows and the play icon
     * through handler. isDlnaPlayingTrack accepts a null topTracks and then changes at most the
     * icon.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        if (data instanceof MessageMenuObject)
        {
            MessageMenuObject m = (MessageMenuObject) data;
            if (m.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
            {
                if (handler == null)
                {
                    return;
                }

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (topTracksAdapter != null)
                        {
                            topTracksAdapter.notifyDataSetChanged();
                        }
                        isDlnaPlayingTrack(topTracks);
                    }
                });
            }
        }
    }
}
