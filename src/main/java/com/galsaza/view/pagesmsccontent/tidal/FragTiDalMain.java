/*
 * Shows the Tidal home page: a fixed list of browse entries plus an account row, a back button and
 * a search button. onCreateView inflates the layout once and then runs initView, bindSlots and
 * initUtils in that order, since bindSlots needs the buttons and adapter that initView creates.
 * Tapping a browse row opens its page on top and hides this one, while the adapter's own item
 * listener starts a logout. The two static callbacks fill FragTabMyMusicMain's static favorite
 * lists when loadUserContent is called, and onDestroyView clears those lists. A logout shows a
 * loading dialog, schedules it to hide again and calls the account API; logoutCallback then either
 * shows a failure toast or swaps in the login page.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.discovery.FragTidalDiscovery;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresMain;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicMain;
import com.galsaza.view.pagesmsccontent.tidal.playlists.FragTabPlayLists;
import com.galsaza.view.pagesmsccontent.tidal.rising.FragTidalRising;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTiDalWhatsNewList;

import app.lang.ThemeUtils;
import app.tidal.ui.TidalMainAdapter;
import app.tidal2.TidalAccountApi;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTiDalMain extends FragTidalBase {

	/**
	 * Stores the received playlists in a static field of FragTabMyMusicMain for that page to read.
	 * Errors are ignored, so the field keeps its previous value, which is null after
	 * onDestroyView.
	 */
	public static TidalRequests.TrackListCallback playlistsCallback = new TidalRequests.TrackListCallback(){

		@Override
		public void onItems(final String id, final int page, final List<TiDalTracksBaseItem> items) {
			FragTabMyMusicMain.favoritePlaylists = items;
		}

		@Override
		public void onError(final Throwable error) {
		}

	};

	/**
	 * Does the same for favorite albums, which are requested by loadFavoritesPage in
	 * loadUserContent.
	 */
	public static TidalRequests.TrackListCallback albumsCallback = new TidalRequests.TrackListCallback(){

		@Override
		public void onItems(final String id, final int page, final List<TiDalTracksBaseItem> items) {
			FragTabMyMusicMain.favoriteAlbums = items;
		}

		@Override
		public void onError(final Throwable error) {
		}

	};

	private Button backButton = null;
	private Button searchButton = null;
	private TextView titleText = null;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment, so network callbacks post
	 * through it to do their UI work on that thread.
	 */
	private Handler handler = new Handler();
	private TidalMainAdapter adapter = null;
	/**
	 * The order matters: the list click maps a row index straight to this list, and the account
	 * row is always the last entry.
	 */
	private List<TiDalMainBaseItem> menuItems = new ArrayList<TiDalMainBaseItem>();
	private Resources resources = null;
	/**
	 * Read only by buildMenuItems during initView, so it must be set before the view is created
	 * for the account row to show a name and picture.
	 */
	private TiDalGetUserInfoItem userInfo = null;
	
	public void setUserInfo(TiDalGetUserInfoItem userInfo) {
		this.userInfo = userInfo;
	}
	
    /**
     * Back dismisses the special source dialog first when that flag is on. Search adds the search
     * page on top and only hides this page, so it comes back when the search page is left.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(v == backButton) {
        		if (FeatureFlags.specialSourceDialog) {
        			dismissMusicSourceSpecialDialog();
        		}
        		goBack();
        	} else if(v == searchButton) {
        		FragTiDalSearchMain frag = new FragTiDalSearchMain();
        		FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        		FragmentNavigator.hideFragment(getActivity(), FragTiDalMain.this);
        	}
        }
    };
	
	@Override
	public void bindSlots() {
		searchButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
		// Every adapter item click starts a logout whatever index it gets. Posting defers the work
		// to a later turn of the message loop instead of running it inside the click dispatch.
		adapter.setOnItemClickListener(new TidalMainAdapter.ItemClickListener() {
			
			@Override
			public void onItemClick(int nIndex) {
				// logout
				handler.post(new Runnable() {
					
					public void run() {						
						onLogout();
					}
				});
			}
		});
		
		// Nothing is reloaded here. Both callbacks report completion at once so the indicator
		// closes, and pull-up is also turned off in initView.
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.refreshCompleted();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreCompleted();
			}
		});
		
		vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list position counts header views. With one header, position 3 gives index
				// 2, the Discovery entry. The two guards drop taps on headers and on any positions
				// past the menu.
				int nIndex = position - vptrList.getHeaderViewsCount();
				if(nIndex < 0)
				{
					return;
				}
				
				if(nIndex >= menuItems.size())
				{
					return;
				}
				
				TiDalMainBaseItem baseItem = menuItems.get(nIndex);
				openMenuItem(baseItem);
			}			
		});
		
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void initUtils() {
		// Each lookup is null-checked, so a layout that lacks one of these ids is simply skipped
		// while the rest are still painted with the theme content color.
		View head_view = cview.findViewById(R.id.head_view);
		if(head_view != null) head_view.setBackgroundColor(ThemeColors.contentBgColor);
		
		View footer_load_more = cview.findViewById(R.id.loadmore_view);
		if(footer_load_more != null) footer_load_more.setBackgroundColor(ThemeColors.contentBgColor);
		
		View content_view = cview.findViewById(R.id.content_view);
		if(content_view != null) content_view.setBackgroundColor(ThemeColors.contentBgColor);

		View refresh_view = cview.findViewById(R.id.refresh_view);
		if (refresh_view != null)
			refresh_view.setBackgroundColor(ThemeColors.contentBgColor);
		
		View box_view = cview.findViewById(R.id.vprt_list_box);
		if(box_view != null) box_view.setBackgroundColor(ThemeColors.contentBgColor);

	}

	@Override
	public void initView() {
		resources = WAApplication.sInstance.getResources();

		backButton = (Button) cview.findViewById(R.id.vback);
		titleText = (TextView) cview.findViewById(R.id.vtitle);
		searchButton = (Button)cview.findViewById(R.id.vmore);
		// The search button is made visible here on every view creation.
		searchButton.setVisibility(View.VISIBLE);
		initPageView(cview);
		
		titleText.setText("Tidal");
		
		initPTRBox(cview);
		this.setEmptyText(cview, ThemeUtils.localizeText("tidal_NO_Result"));
		this.showEmptyView(false);

		adapter = new TidalMainAdapter(getActivity());
		// initView runs on every onCreateView while cview is reused, so without this clear the
		// menu would gain a second set of entries each time the view is recreated.
		menuItems.clear();
		buildMenuItems();
		adapter.setItems(menuItems);
		
		vptrList.setAdapter(adapter);
		// Pull-up (load more) is disabled because the menu is a fixed list with no further pages.
		vptrList.setCanPullUp(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept. On later calls it is detached from its old parent
		// first, because Android throws IllegalStateException when a view that already has a
		// parent is added to another container.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_home, null);
		} else {
			ViewGroup parent = (ViewGroup) cview.getParent();
			if (null != parent) {
				parent.removeView(cview);
			}
		}
		
		initView();
		
		bindSlots();
		
		initUtils();
		
		return cview;
	}
	
	/**
	 * Builds the six browse entries plus the account entry. The names are localized strings, and
	 * openMenuItem relies on them to tell the entries apart.
	 */
	private void buildMenuItems()
	{
		TiDalMainBaseItem baseItem = null;
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_What_s_New");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_002;
		menuItems.add(baseItem);
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_TIDAL_Rising");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_003;
		menuItems.add(baseItem);
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_TIDAL_Discovery");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_004;
		menuItems.add(baseItem);
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_Playlists");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_005;
		menuItems.add(baseItem);
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_Genres");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_006;
		menuItems.add(baseItem);
		
		baseItem = new TiDalMainBaseItem();
		baseItem.name = ThemeUtils.localizeText("tidal_My_Music");
		baseItem.img_id = R.drawable.sourcemanage_tidalhome_007;
		menuItems.add(baseItem);
		
		// account entry, filled in when the user info is known
		baseItem = new TiDalMainBaseItem();
		// Without user info, the account entry is added with no name, image URL or log flag set.
		if(userInfo != null)
		{
			baseItem.name = userInfo.username;
			baseItem.imgUrl = userInfo.picture;
			baseItem.bLogitem = true;
		}
		
		menuItems.add(baseItem);
	}
	
	/**
	 * Finds the page by comparing the entry's name with the same localized keys that
	 * buildMenuItems used, so both places must change together. The account entry matches none of
	 * them and returns before this page is hidden.
	 */
	private void openMenuItem(TiDalMainBaseItem baseItem)
	{
		if(baseItem.name.equals(ThemeUtils.localizeText("tidal_What_s_New")))
		{
			FragTiDalWhatsNewList frag = new FragTiDalWhatsNewList();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else if(baseItem.name.equals(ThemeUtils.localizeText("tidal_TIDAL_Rising")))
		{
			FragTidalRising frag = new FragTidalRising();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else if(baseItem.name.equals(ThemeUtils.localizeText("tidal_TIDAL_Discovery")))
		{
			FragTidalDiscovery frag = new FragTidalDiscovery();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else if(baseItem.name.equals(ThemeUtils.localizeText("tidal_Playlists")))
		{
			FragTabPlayLists frag = new FragTabPlayLists();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else if(baseItem.name.equals(ThemeUtils.localizeText("tidal_Genres")))
		{
			FragTabGenresMain frag = new FragTabGenresMain();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else if(baseItem.name.equals(ThemeUtils.localizeText("tidal_My_Music")))
		{
			FragTabMyMusicMain frag = new FragTabMyMusicMain();
			FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
		}
		else
		{
			return;
		}
		
		// This page is hidden only after a tap that opens a page.
		FragmentNavigator.hideFragment(getActivity(), this);
	}
	
	/**
	 * The account store must already hold user info, because it is dereferenced without a check.
	 * Both requests ask for page 0 with 40 items, and their results land in the static callbacks.
	 */
	public static void loadUserContent() {
		TiDalGetUserInfoItem userInfoItem = TidalAccountStore.getInstance().getUserInfo();

		TidalRequests.loadFavoritePlaylistsOrTracks(userInfoItem.userId, "playlists", userInfoItem.sessionId, "320x214", 0, 40, playlistsCallback);
		TidalRequests.loadFavoritesPage(userInfoItem.userId, "albums", userInfoItem.sessionId, "160x160", 0, 40, albumsCallback);
	}
	
	/**
	 * logout
	 */
	TidalAccountApi.LoginCallback logoutCallback = new TidalAccountApi.LoginCallback() {

		// When the flag is on, the dialog item is passed with visible set to false to take the
		// loading dialog down. The posted step then clears isMeLogout and shows a failure toast.
		@Override
		public void onFailure(Throwable error) {
			if (FeatureFlags.specialSourceDialog) {
				CusDialogProgItem progItem = new CusDialogProgItem();
				progItem.cxt = getActivity();
				progItem.message = "";
				progItem.visible = false;
				progItem.bNavigationBackClick = true;
				progItem.bAutoDefineDialog = true;
				showMusicSourceSpecialLoadingDialog(progItem);
			}
			
			if (handler == null)
				return;
			
			handler.post(new Runnable() {

				@Override
				public void run() {
					FragTidalBase.isMeLogout = false;
					WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Log_out_failed"));
				}
			});
		}

		// isMeLogout is set before the activity check, so it becomes true even if the fragment has
		// already detached. The login page replaces the content with the flag false.
		@Override
		public void onSuccess(TiDalLoginBaseItem model) {
			
			if (FeatureFlags.specialSourceDialog) {
				CusDialogProgItem progItem = new CusDialogProgItem();
				progItem.cxt = getActivity();
				progItem.message = "";
				progItem.visible = false;
				progItem.bNavigationBackClick = true;
				progItem.bAutoDefineDialog = true;
				showMusicSourceSpecialLoadingDialog(progItem);
			}
			
			if (handler == null)
				return;

			handler.post(new Runnable() {

				@Override
				public void run() {
					FragTidalBase.isMeLogout = true;
					if(getActivity() == null)
					{
						return;
					}
					
					FragTiDalLogin frag = new FragTiDalLogin();
					FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);
										
					// bAlarmMode decides which host activity type getActivity is cast to before
					// its fragment stack is cleared. The cast only holds if the host matches that
					// mode.
					if(bAlarmMode)
					{
						((AlarmMusicSelectActivity)getActivity()).clearFragmentStack();
					}
					else
					{
						((MusicContentPagersActivity)getActivity()).popAllFragments();
					}
					
					FragmentNavigator.hideFragment(getActivity(), FragTiDalMain.this);
				}
			});
		}
	};
	
	
	/**
	 * Shows the loading dialog when the flag is on, schedules it to hide, then starts the logout
	 * for selectedUUID, whose outcome arrives in logoutCallback.
	 */
	private void onLogout() {
		if (FeatureFlags.specialSourceDialog) {
			progItem.cxt = getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		
		// hide the loading dialog again after 20 seconds
		handler.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			if (FeatureFlags.specialSourceDialog) {
				CusDialogProgItem progItem = new CusDialogProgItem();
				progItem.cxt = getActivity();
				progItem.message = "";
				progItem.visible = false;
				progItem.bNavigationBackClick = true;
				progItem.bAutoDefineDialog = true;
				showMusicSourceSpecialLoadingDialog(progItem);
			}
		}
		}, 1000*20);
		
		// Nothing in this class removes the delayed hide, so it still runs 20 seconds later even
		// if the logout has already finished.
		TidalAccountApi.getInstance().logout(selectedUUID, "Tidal", logoutCallback);
	}

	@Override
	public void onDestroyView() {
		// The static favorite lists are cleared so that a later page does not show this session's
		// data. Only loadUserContent fills them again.
		FragTabMyMusicMain.favoritePlaylists = null;
		FragTabMyMusicMain.favoriteAlbums = null;
		super.onDestroyView();
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable,data);
	}
	
}
