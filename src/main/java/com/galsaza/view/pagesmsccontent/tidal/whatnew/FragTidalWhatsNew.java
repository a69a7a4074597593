/*
 * Builds and fills a TIDAL "What's New" page with up to three sections: playlists, albums and
 * tracks. onCreateView inflates the layout once, then runs initView, bindSlots and initUtils in
 * that order, because each step uses views or adapters made by the step before it. Every onResume
 * calls searching, which requests the featured list. loadFeaturedImages then sends one paged
 * request per section it found, and subItemsCallback counts the replies against pendingRequests
 * before refreshSections draws the page. Taps open detail or More pages through FragmentNavigator,
 * or play the track list as a queue.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import app.lang.ThemeUtils;

import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksAdapter2;

import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.galsaza.service.QueuePlaybackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * TIDAL "What's New" page - Shows new playlists, albums, and tracks.
 */
public class FragTidalWhatsNew extends FragTidalBase{

	/**
	 * Header back button; a click pops this page off the fragment stack.
	 */
	private Button 	backButton = null;
	/**
	 * Made visible in initView; a click opens the TIDAL search page.
	 */
	private Button 	moreButton = null;
	private TextView titleView = null;

	/**
	 * Bound to the Looper of the thread that constructs the fragment; callbacks post their view
	 * updates through it.
	 */
	private Handler handler = new Handler();

	private Resources resources = null;


	/**
	 * Playlists section: a container that starts GONE, its header row, label, More link and grid.
	 */
	private LinearLayout 		playlistsContent = null;
	private RelativeLayout 		playlistsTitleLayout = null;
	private TextView			playlistsGroupLabel = null;
	private TextView			playlistsMoreView = null;
	private ExpendGridView 		playlistsGrid = null;

	/**
	 * Albums section, built the same way as the playlists section.
	 */
	private LinearLayout 		albumsContent = null;
	private RelativeLayout 		albumsTitleLayout = null;
	private TextView			albumsGroupLabel = null;
	private TextView			albumsMoreView = null;
	private ExpendGridView 		albumsGrid = null;

	/**
	 * Tracks section, which uses a list instead of a grid.
	 */
	private LinearLayout 		tracksContent = null;
	private RelativeLayout 		tracksTitleLayout = null;
	private TextView			tracksGroupLabel = null;
	private TextView			tracksMoreView = null;
	private ExpendListView 		tracksList = null;

	/**
	 * setEmptyState toggles contentLayout and emptyLayout as a pair.
	 */
	private LinearLayout 		contentLayout = null;
	private RelativeLayout 		emptyLayout = null;
	private TextView 			emptyTextView = null;

	/**
	 * Featured sections from the last successful loadFeatured. They are passed whole to the More
	 * pages, and playTrackAt scans them again to rebuild the queue URL.
	 */
	private List<TiDalMainBaseItem> mainItems = null;

	/**
	 * subItemsCallback fills these lists by tag. The click handlers index them with adapter
	 * positions, so they must match what refreshSections gave the adapters.
	 */
	private List<TiDalTracksBaseItem> playlistItems = null;
	private List<TiDalTracksBaseItem> albumItems = null;
	private List<TiDalTracksBaseItem> trackItems = null;

	private TidalGridAdapter	playlistsAdapter = null;
	private TidalGridAdapter	albumsAdapter = null;
	private TidalTracksAdapter2 tracksAdapter = null;

	/**
	 * featuredOffset is static and shared by every instance of this page. The two request counters
	 * belong to each instance and are reset at the start of every load. pendingRequests grows by
	 * one per section request and completedRequests by one per callback.
	 */
	private static int featuredOffset = 0;
	private int pendingRequests = 0;
	private int completedRequests = 0;

	/**
	 * Runs after initView in onCreateView, because every view and adapter wired here must already
	 * exist.
	 */
	@Override
	public void bindSlots()
	{
		backButton.setOnClickListener(navClickListener);
		moreButton.setOnClickListener(navClickListener);
		playlistsMoreView.setOnClickListener(navClickListener);
		albumsMoreView.setOnClickListener(navClickListener);
		tracksMoreView.setOnClickListener(navClickListener);

		// Grid positions index playlistItems directly.
		playlistsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
			@Override
			public void onItemClick(int position) {
				openPlaylistDetail(position);
			}
		});

		// Grid positions index albumItems directly.
		albumsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
			@Override
			public void onItemClick(int position) {
				openAlbumDetail(position);
			}
		});

		tracksAdapter.setRowListener(new TidalTracksAdapter2.OnRowClickListener() {
			@Override
			public void onRowClick(int position) {
				playTrackAt(position);
			}
		});
		// The per-row More action opens the track options dialog through albumTracksListener.
		tracksAdapter.setMoreListener(albumTracksListener);
	}

	/**
	 * Runs last in onCreateView; updateTheme reads resources and the label views that initView
	 * set.
	 */
	@Override
	public void initUtils()
	{
		super.initUtils();
		updateTheme();
	}

	/**
	 * Finds every view in the inflated cview and builds the three adapters. All sections start
	 * GONE, so only sections with data appear once refreshSections runs.
	 */
	@Override
	public void initView()
	{
		resources = WAApplication.sInstance.getResources();

		backButton = (Button)cview.findViewById(R.id.vback);
		titleView = (TextView)cview.findViewById(R.id.vtitle);
		moreButton = (Button)cview.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);
		// The title text is reused as the prefix of the More page titles and as the name of the
		// play queue.
		titleView.setText(ThemeUtils.getLocalizedText("tidal_What_s_New"));

		initPageView(cview);

		playlistsContent = (LinearLayout)cview.findViewById(R.id.content_playlists);
		playlistsTitleLayout = (RelativeLayout)cview.findViewById(R.id.vtitle_playlists);
		playlistsGroupLabel = (TextView)cview.findViewById(R.id.grounp_playlists);
		playlistsMoreView = (TextView)cview.findViewById(R.id.vmore_playlists);
		playlistsGrid = (ExpendGridView)cview.findViewById(R.id.vgrid_playlists);

		playlistsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

		playlistsAdapter = new TidalGridAdapter(getActivity(), "playlists", 4);
		playlistsGrid.setAdapter(playlistsAdapter);

		playlistsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
		playlistsContent.setVisibility(View.GONE);

		albumsContent = (LinearLayout)cview.findViewById(R.id.content_albums);
		albumsTitleLayout = (RelativeLayout)cview.findViewById(R.id.vtitle_albums);
		albumsGroupLabel = (TextView)cview.findViewById(R.id.grounp_albums);
		albumsMoreView = (TextView)cview.findViewById(R.id.vmore_albums);
		albumsGrid = (ExpendGridView)cview.findViewById(R.id.vgrid_albums);

		albumsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

		albumsAdapter = new TidalGridAdapter(getActivity(), "albums", 4);
		albumsGrid.setAdapter(albumsAdapter);

		albumsGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
		albumsContent.setVisibility(View.GONE);

		tracksContent = (LinearLayout)cview.findViewById(R.id.content_tracks);
		tracksTitleLayout = (RelativeLayout)cview.findViewById(R.id.vtitle_tracks);
		tracksGroupLabel = (TextView)cview.findViewById(R.id.grounp_tracks);
		tracksMoreView = (TextView)cview.findViewById(R.id.vmore_tracks);
		tracksList = (ExpendListView)cview.findViewById(R.id.vgrid_tracks);

		tracksMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

		tracksAdapter = new TidalTracksAdapter2(getActivity(), 10);
		// bAlarmMode is passed as is to setHideMore, so the row More option follows alarm mode.
		tracksAdapter.setHideMore(bAlarmMode);
		tracksList.setAdapter(tracksAdapter);

		tracksGroupLabel.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
		tracksContent.setVisibility(View.GONE);

		contentLayout = (LinearLayout)cview.findViewById(R.id.layout_content);
		emptyLayout = (RelativeLayout)cview.findViewById(R.id.emtpy_layout);
		emptyTextView = (TextView)cview.findViewById(R.id.emtpy_textview);
		emptyTextView.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflation and setup happen once per instance; on later calls the existing cview and its
		// adapters are returned unchanged.
		if (cview == null)
		{
			cview = inflater.inflate(R.layout.frag_tidal_universe, null);

			initView();
			bindSlots();
			initUtils();
		}

		return cview;
	}

	@Override
	public void onResume()
	{
		// Reloads on every resume, so coming back from a pushed page fetches all sections again.
		super.onResume();
		searching();
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		// On a fragment-hide message the tracks list is redrawn on the handler's thread.
		if( data instanceof MessageMenuObject && ((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
		{
			if(null == handler)return;
			handler.post(new Runnable() {
				public void run() {
					if(null != tracksAdapter)
						tracksAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/// On Click Listener
	View.OnClickListener navClickListener = new View.OnClickListener() {
		@Override
		@SuppressWarnings("static-access")
		public void onClick(View v) {
			// Views are compared by reference, so each branch matches exactly one field assigned
			// in initView.
			if( v == backButton )
			{
				if(FeatureFlags.useSpecialDialog)
					dismissMusicSourceSpecialDialog();
				FragmentNavigator.popTopFragment(getActivity());
			}
			else if( v == moreButton )
			{
				FragTiDalSearchMain frag = new FragTiDalSearchMain();

				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
				FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
			}
			else if( v == playlistsMoreView )
			{
				FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();

				String unitTitle = ThemeUtils.getLocalizedText("tidal_Playlists");
				// The More page gets the full mainItems list, a title such as "What's New:
				// Playlists" and the section tag it should show.
				frag.setTabData(mainItems, titleView.getText().toString() + ": " + unitTitle, "playlists");

				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
				FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
			}
			else if( v == albumsMoreView )
			{
				FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();

				String unitTitle = ThemeUtils.getLocalizedText("tidal_Albums");
				frag.setTabData(mainItems, titleView.getText().toString() + ": " + unitTitle, "albums");

				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
				FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
			}
			else if( v == tracksMoreView )
			{
				// Tracks use a list page and setData, not the grid page and setTabData.
				FragTabWhatsNewListViewTracks frag = new FragTabWhatsNewListViewTracks();

				String unitTitle = ThemeUtils.getLocalizedText("tidal_Tracks");
				frag.setData(mainItems, titleView.getText().toString() + ": " + unitTitle, "tracks");

				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
				FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
			}
		}
	};

	TidalTracksAdapter2.OnMoreClickListener albumTracksListener =  new TidalTracksAdapter2.OnMoreClickListener() {
		@Override
		public void onMoreClick(int position, List<TiDalTracksBaseItem> items) {
			// A null or empty list opens nothing. Otherwise every item is converted to AlbumInfo
			// and failed conversions are dropped, so five items with one null conversion give a
			// list of four.
			if(null != items && items.size() > 0)
			{
				int num = items.size();
				List<AlbumInfo> list = new ArrayList<>();
				for(int index = 0; index<num; index++)
				{
					AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(items.get(index));
					if(null != info)
					{
						list.add(info);
					}
				}
				// The option setters run before showDlg, which shows the dialog anchored on
				// tracksList.
				setAlbumInfos(list, position);
				setDelOption(false);
				setFavoriteOption();
				setTidalInherit(true);
				setSingerOption(true);
				setAlbumOption(true);
				setNextPlayOptionStatus();
				showDlg(tracksList);
			}
		}
	};

	TidalRequests.MainItemCallback mainItemsCallback = new TidalRequests.MainItemCallback() {
		@Override
		public void onSuccess(final List<TiDalMainBaseItem> items) {
			// With no handler, only the loading dialog is closed and no view is touched.
			if( handler == null )
			{
				if(FeatureFlags.useSpecialDialog)
					dismissMusicSourceSpecialDialog();
				return;
			}
			handler.post(new Runnable() {
				public void run()
				{
					// An empty featured list shows the empty view at once; otherwise the list is
					// stored and the section requests start.
					if( items == null || items.size() <= 0 ){
						if(FeatureFlags.useSpecialDialog)
							dismissMusicSourceSpecialDialog();
						setEmptyState(true);
					} else {
						setEmptyState(false);
						mainItems = items;
						loadFeaturedImages(items);
					}
				}
			});
		}
		// A failed featured request closes the dialog and shows the empty view.
		@Override
		public void onError(Throwable error) {
			if( handler == null )
			{
				if(FeatureFlags.useSpecialDialog)
					dismissMusicSourceSpecialDialog();
				return;
			}
			handler.post(new Runnable() {
				public void run() {
					if(FeatureFlags.useSpecialDialog)
						dismissMusicSourceSpecialDialog();
					setEmptyState(true);
				}
			});
		}
	};

	TidalRequests.TrackListCallback subItemsCallback = new TidalRequests.TrackListCallback() {
		@Override
		public void onItems(String tag, int offset, List<TiDalTracksBaseItem> items) {
			// Counted before the handler check, so a reply still counts as done even when its data
			// is dropped.
			completedRequests++;
			if( handler == null )
				return;
			// The tag is the section string passed to loadPagedItems in loadFeaturedImages. An
			// unknown tag stores nothing but still counts as completed.
			if( tag.equals("playlists") )
				playlistItems = items;
			else if( tag.equals("albums") )
				albumItems = items;
			else if( tag.equals("tracks") )
				trackItems = items;
			// The page is drawn only when the last expected reply arrives. For example, with
			// playlists and tracks requested, pendingRequests is 2 and the second reply triggers
			// refreshSections.
			if( completedRequests >= pendingRequests )
				refreshSections();
		}
		@Override
		public void onError(Throwable error) {
			// A failed section counts as done and leaves that section's list as it was before.
			completedRequests++;
			if( completedRequests >= pendingRequests )
				refreshSections();
		}
	};

	private void openPlaylistDetail(int position)
	{
		FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		// The stored playlist item goes unchanged to the detail page with the playlists tag.
		item = playlistItems.get(position);
		frag.initData(item, "playlists");
		FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
	}

	private void openAlbumDetail(int position)
	{
		FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		// The album item is converted first, then album_id is set from the converted item's
		// song_id before the item goes to the detail page.
		item = TiDalTracksBaseItem.covert2TracksBaseItem(albumItems.get(position));
		item.album_id = item.song_id;
		frag.initData(item, "albums");
		FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		FragmentNavigator.attachFragment(getActivity(), FragTidalWhatsNew.this);
	}

	/**
	 * Returns true when the current device's album info equals the item on title, album and
	 * artist; with no current device it returns false.
	 */
	private boolean isPlayingItem(TiDalTracksBaseItem item )
	{
		DeviceItem devItem = WAApplication.sInstance.currentDevice;
		if( devItem == null )
			return false;
		DeviceInfoExt devInfoEx = devItem.devInfoExt;
		if(devInfoEx.albumInfo.title.equals(item.title)
			&& devInfoEx.albumInfo.album.equals(item.album)
			&& devInfoEx.albumInfo.artist.equals(item.artist) ) {
			return true;
		}
		return false;
	}

	/**
	 * Draws the page from the three stored lists. If all three are null or empty, the whole page
	 * switches to the empty view; otherwise each section is shown with its adapter refilled, or
	 * hidden on its own. The loading dialog is closed on both paths.
	 */
	private void refreshSections()
	{
		boolean notFoundPlaylists =  playlistItems == null || playlistItems.size() == 0;
		boolean notFoundAlbums =  albumItems == null || albumItems.size() == 0;
		boolean notFoundTracks = trackItems == null || trackItems.size() == 0;

		if( notFoundPlaylists && notFoundAlbums && notFoundTracks )
		{
			if(FeatureFlags.useSpecialDialog)
				dismissMusicSourceSpecialDialog();
			setEmptyState(true);
		}
		else
		{
			if( notFoundPlaylists )
				playlistsContent.setVisibility(View.GONE);
			else
			{
				playlistsContent.setVisibility(View.VISIBLE);
				playlistsAdapter.setItems(playlistItems);
				playlistsAdapter.notifyDataSetChanged();
			}

			if( notFoundAlbums )
				albumsContent.setVisibility(View.GONE);
			else
			{
				albumsContent.setVisibility(View.VISIBLE);
				albumsAdapter.setItems(albumItems);
				albumsAdapter.notifyDataSetChanged();
			}

			if( notFoundTracks )
				tracksContent.setVisibility(View.GONE);
			else
			{
				tracksContent.setVisibility(View.VISIBLE);
				tracksAdapter.setTracks(trackItems);
				tracksAdapter.notifyDataSetChanged();
			}
			if(FeatureFlags.useSpecialDialog)
				dismissMusicSourceSpecialDialog();
		}
	}

	/**
	 * Makes one pass over the featured list to find the first item flagged for playlists, for
	 * albums and for tracks; a single item can supply several. For example, [A(playlists, tracks),
	 * B(albums, tracks)] takes playlists and tracks from A and albums from B, which gives
	 * pendingRequests 3.
	 */
	private void loadFeaturedImages(List<TiDalMainBaseItem> items)
	{
		if( items == null || items.size() <= 0 )
			return;

		int playlists_index = -1;
		int albums_index = -1;
		int tracks_index = -1;
		boolean playlstFound = false;
		boolean albumsFound = false;
		boolean tracksFound = false;

		int count = items.size();
		int index = 0;
		// The counters are reset and pendingRequests is fully counted before any request goes out,
		// so an early reply cannot reach the total too soon.
		pendingRequests = 0;
		completedRequests = 0;

		for( index = 0; index < count; index++  ) {
			TiDalMainBaseItem item = items.get(index);
			if( item != null )
			{
				// The found flags keep only the first match for each section.
				if( !playlstFound && item.hasPlaylists)
				{
					++pendingRequests;
					playlstFound = true;
					playlists_index = index;
				}

				if( !albumsFound && item.hasAlbums)
				{
					++pendingRequests;
					albumsFound = true;
					albums_index = index;
				}

				if( !tracksFound && item.hasTracks)
				{
					++pendingRequests;
					tracksFound = true;
					tracks_index = index;
				}
			}
		}

		// When no item has any section flag, no request is sent and the empty view is shown.
		if( pendingRequests == 0 )
		{
			if(FeatureFlags.useSpecialDialog)
				dismissMusicSourceSpecialDialog();
			setEmptyState(true);
			return;
		}

		if( playlstFound )
		{
			TiDalMainBaseItem item = items.get(playlists_index);
			// Each request asks for 50 items starting at featuredOffset with a size argument for
			// that section. The third argument is the tag that subItemsCallback uses to route the
			// reply.
			TidalRequests.loadPagedItems("featured",
					item.path, "playlists", "320x214",
					featuredOffset, 50, subItemsCallback);
		}

		if( albumsFound )
		{
			TiDalMainBaseItem item = items.get(albums_index);
			TidalRequests.loadPagedItems("featured",
					item.path, "albums", "160x160",
					featuredOffset, 50, subItemsCallback);
		}

		if( tracksFound )
		{
			TiDalMainBaseItem item = items.get(tracks_index);
			TidalRequests.loadPagedItems("featured",
					item.path, "tracks", "320x320",
					featuredOffset, 50, subItemsCallback);
		}
	}

	private void setEmptyState(boolean isEmpty)
	{
		// Exactly one of contentLayout and emptyLayout is visible after each call.
		if( isEmpty )
		{
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private void showLoadingDialog(boolean isShow)
	{
		// The host activity is cast to MusicContentPagersActivity, so this page must be hosted
		// there. showCenterPage(true) runs whatever isShow is.
		MusicContentPagersActivity content = (MusicContentPagersActivity)getActivity();
		content.showCenterPage(true);
		if( isShow )
		{
			// With isShow true, the special dialog is shown when the flag is on, and its dismissal
			// is scheduled 3000 ms later.
			if(FeatureFlags.useSpecialDialog)
			{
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
					// 3 secs later the dialog is dismissed
					if(FeatureFlags.useSpecialDialog)
						dismissMusicSourceSpecialDialog();
				}
			}, 3000);
		}
	}

	/**
	 * Plays the What's New tracks starting at the tapped row,
	 * or sets them as an alarm source in alarm mode.
	 */
	private void playTrackAt(int position)
	{
		// Outside alarm mode, tapping the track the device already plays does not restart
		// playback.
		if( !bAlarmMode && isPlayingItem(trackItems.get(position)) )
		{
			showLoadingDialog(false);
			return;
		}

		if( trackItems == null || trackItems.size() <= 0 )
			return;

		// The queue holds every track; any that fail conversion are skipped.
		int count = trackItems.size();
		List<AlbumInfo> playList = new ArrayList<>();
		for( int index = 0; index < count; index++ )
		{
			AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(trackItems.get(index));
			if( info != null )
				playList.add(info);
		}

		String title = titleView.getText().toString();

		// Uses the same rule as loadFeaturedImages, the first item with tracks, so the queue URL
		// points at the same section that filled trackItems.
		boolean hasTracks = false;
		int foundIndex = 0;
		for( int index = 0; index < mainItems.size(); index++  )
		{
			TiDalMainBaseItem item = mainItems.get(index);
			if( item != null && item.hasTracks )
			{
				hasTracks = true;
				foundIndex = index;
				break;
			}
		}
		if( !hasTracks )
			return;

		TiDalMainBaseItem item = mainItems.get(foundIndex);
		if( item == null )
			return;

		// Builds the URL for the same 50 items from featuredOffset that the tracks section loaded.
		String playQueueUrl = TidalUrls.getPagedItemsUrl(
				"featured", item.path, "tracks", featuredOffset, 50);

		SourceItemBase srcItem = new SourceItemBase();
		srcItem.Name = title;
		srcItem.Source = "Tidal";
		srcItem.SearchUrl = playQueueUrl;
		srcItem.isRadio = false;

		// In alarm mode the source is named after the tapped track plus the page label, and it
		// goes to setAlarm instead of being played.
		if(bAlarmMode)
		{
			srcItem.Name = trackItems.get(position).title + " - " +
			ThemeUtils.getLocalizedText("tidal_What_s_New");
			setAlarm(srcItem,  playList, position);
			return;
		}

		// userID is set only when the stored user info's msg equals Auto_Define.
		TiDalGetUserInfoItem info = TidalAccountStore.getInstance().getUserInfo();
		if( info != null && info.msg != null )
		{
			if(info.msg.equals("Auto_Define"))
				srcItem.userID = info.userId;
		}
		QueuePlaybackHelper.playAlbumTracks(srcItem, playList, position);
		showLoadingDialog(true);
	}

	/**
	 * Starts a full reload. It shows the loading dialog when the flag is on, and sets a fallback
	 * dismissal at 20000 ms in case no callback closes it. loadFeatured is posted to the handler,
	 * so the request starts after the current message has finished.
	 */
	private void searching() {
		if(FeatureFlags.useSpecialDialog)
		{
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
				// 20 secs later it is time out
				if(FeatureFlags.useSpecialDialog)
					dismissMusicSourceSpecialDialog();
			}
		}, 20000);

		showEmptyView(false);

		handler.post(new Runnable() {
			@Override
			public void run() {
				TidalRequests.loadFeatured(mainItemsCallback);
			}
		});
	}

	/**
	 * Tints each section's left icon with whiteText and the shared right arrow with whitePlain,
	 * then colours the labels and More links whitePlain. Any null tinted drawable is skipped. The
	 * same right drawable object is set on all three More views, with its bounds reset each time.
	 */
	private void updateTheme()
	{
		int _color = ThemeColors.whitePlain;
		int f_color = ThemeColors.whiteText;

		Drawable left = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_005), f_color);
		if( left != null )
		{
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			playlistsGroupLabel.setCompoundDrawables(left, null, null, null);
		}
		playlistsGroupLabel.setTextColor(_color);
		Drawable right = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.whitePlain);
		if( right != null )
		{
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			playlistsMoreView.setCompoundDrawables(null, null, right, null);
		}
		playlistsMoreView.setTextColor(_color);

		left = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), f_color);
		if( left != null )
		{
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			albumsGroupLabel.setCompoundDrawables(left, null, null, null);
		}
		albumsGroupLabel.setTextColor(_color);
		if( right != null )
		{
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			albumsMoreView.setCompoundDrawables(null, null, right, null);
		}
		albumsMoreView.setTextColor(_color);

		left = ThemeUtils.applyAlpha(WAApplication.sInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_010), f_color);
		if( left != null )
		{
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			tracksGroupLabel.setCompoundDrawables(left, null, null, null);
		}
		tracksGroupLabel.setTextColor(_color);
		if( right != null )
		{
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			tracksMoreView.setCompoundDrawables(null, null, right, null);
		}
		tracksMoreView.setTextColor(_color);

	}
}
