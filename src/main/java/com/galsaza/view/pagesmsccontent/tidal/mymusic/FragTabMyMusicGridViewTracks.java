/*
 * Shows up to three tabs of TIDAL items in a pull-to-refresh grid and loads each tab in pages of
 * 50 as the user scrolls. The first tab requests albums by the first tab item's id, and the other
 * two request paged genre items by path. setTabItems supplies the tabs, title and request tag
 * before the view is built; onCreateView then wires views, listeners and theme, and
 * onActivityCreated requests the first tab's opening page. Each tab keeps its own list plus loaded
 * and total counters, and loadCallback appends new, non-duplicate items to whichever tab is
 * current when a response arrives. The loading flag blocks overlapping requests, and UI work from
 * callbacks is posted through the shared Handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksGridAdapter;
import app.tidal2.TidalRequests;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabMyMusicGridViewTracks extends FragTidalBase {
	
	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment. Adapter updates, tab hiding
	 * and the dialog timeout are all posted here, so resetLoadState's
	 * removeCallbacksAndMessages(null) drops every one of them.
	 */
	private Handler handler = new Handler();
	// Closes the loading dialog if no response arrives in time
	private final Runnable dialogTimeout = new Runnable() {
		@Override
		public void run() {
			if (FeatureFlags.specialLoadingDialog)  {
				dismissMusicSourceSpecialDialog();
			}
		}};
	private LinearLayout tabhostLayout;
	private RadioGroup radioGroup = null;
	private RadioButton radioOne = null;
	private RadioButton radioTwo = null;
	private RadioButton radioThree = null;
	/**
	 * Number of tab items from setTabItems. Only the first three get radio buttons, and a count of
	 * 0 or 1 hides the tab bar.
	 */
	public int tabCount = 0;
	/**
	 * Index 0–2 of the selected tab. It picks which list, counters and request the loading,
	 * filtering, click and callback code use.
	 */
	private int currentTab = 0;
	private TidalTracksGridAdapter gridAdapter = null;
	
	private String title = "";
	private String requestTag = "";
	
	private List<TiDalMainBaseItem> tabItems = null;
	private Resources resources = null;
	
	/**
	 * Per-tab lists stay null until that tab's first non-empty response. After that, the response
	 * list itself is kept and later pages are appended to it.
	 */
	private List<TiDalTracksBaseItem> tabOneTracks = null;
	private List<TiDalTracksBaseItem> tabTwoTracks = null;
	private List<TiDalTracksBaseItem> tabThreeTracks = null;
	/**
	 * Set from the start of loadTracks until a response, an error or resetLoadState. While it is
	 * set, further loadTracks calls return immediately.
	 */
	private boolean loading = false;
	/**
	 * Per-tab counters. Total is the count the last response reported. Loaded counts the items
	 * actually appended and is also the start offset of the next page request. Total equal to
	 * loaded, with total non-zero, marks a tab as complete.
	 */
	private int tabOneTotal = 0;
	private int tabOneLoaded = 0;
	private int tabTwoTotal = 0;
	private int tabTwoLoaded = 0;
	private int tabThreeTotal = 0;
	private int tabThreeLoaded = 0;
	
	// Returns the items not yet in the current tab's list (matched by uuid for playlists, else by song id)
	private List<TiDalTracksBaseItem> filterDuplicateTracks(String contentType, List<TiDalTracksBaseItem> newItems) {
		// Each branch checks only the current tab's list. A missing or empty list cannot hold
		// duplicates, so the new items come back unchanged. Example by song id: existing 1, 2, 3
		// and new 3, 4 gives a list holding only 4.
		if (currentTab == 0) {
			if (tabOneTracks == null || tabOneTracks.size() == 0) {
				return newItems;
			}
			List<TiDalTracksBaseItem> data = new ArrayList<TiDalTracksBaseItem>();
			for (int j = 0, s = newItems.size(); j < s; j++) {
				TiDalTracksBaseItem m = newItems.get(j);
				boolean existed = false;
				for (int i = 0, size = tabOneTracks.size(); i < size; i++) {
					TiDalTracksBaseItem t = tabOneTracks.get(i);
					// For playlists, only existing playlist items are compared, by uuid; an
					// existing item of another type never matches. Every other content type
					// compares numeric song ids.
					if (contentType.equals("playlists")) {
						if (t instanceof TiDalPlaylistsTracksItem) {
							TiDalPlaylistsTracksItem item0 = (TiDalPlaylistsTracksItem)t;
							TiDalPlaylistsTracksItem item1 = (TiDalPlaylistsTracksItem)m;
							if (item0.uuid.equals(item1.uuid)) {
								existed = true;
								break;
							}
						}
					} else {
						if (t.song_id == m.song_id) {
							existed = true;
							break;
						}
					}
				}
				if (!existed) {
					data.add(m);
				}
			}
			return data;
		} else if (currentTab == 1) {
			if (tabTwoTracks == null || tabTwoTracks.size() == 0) {
				return newItems;
			}
			List<TiDalTracksBaseItem> data = new ArrayList<TiDalTracksBaseItem>();
			for (int j = 0, s = newItems.size(); j < s; j++) {
				TiDalTracksBaseItem m = newItems.get(j);
				boolean existed = false;
				for (int i = 0, size = tabTwoTracks.size(); i < size; i++) {
					TiDalTracksBaseItem t = tabTwoTracks.get(i);
					if (contentType.equals("playlists")) {
						if (t instanceof TiDalPlaylistsTracksItem) {
							TiDalPlaylistsTracksItem item0 = (TiDalPlaylistsTracksItem)t;
							TiDalPlaylistsTracksItem item1 = (TiDalPlaylistsTracksItem)m;
							if (item0.uuid.equals(item1.uuid)) {
								existed = true;
								break;
							}
						}
					} else {
						if (t.song_id == m.song_id) {
							existed = true;
							break;
						}
					}
				}
				if (!existed) {
					data.add(m);
				}
			}
			return data;
		} else if (currentTab == 2) {
			if (tabThreeTracks == null || tabThreeTracks.size() == 0) {
				return newItems;
			}
			List<TiDalTracksBaseItem> data = new ArrayList<TiDalTracksBaseItem>();
			for (int j = 0, s = newItems.size(); j < s; j++) {
				TiDalTracksBaseItem m = newItems.get(j);
				boolean existed = false;
				for (int i = 0, size = tabThreeTracks.size(); i < size; i++) {
					TiDalTracksBaseItem t = tabThreeTracks.get(i);
					if (contentType.equals("playlists")) {
						if (t instanceof TiDalPlaylistsTracksItem) {
							TiDalPlaylistsTracksItem item0 = (TiDalPlaylistsTracksItem)t;
							TiDalPlaylistsTracksItem item1 = (TiDalPlaylistsTracksItem)m;
							if (item0.uuid.equals(item1.uuid)) {
								existed = true;
								break;
							}
						}
					} else {
						if (t.song_id == m.song_id) {
							existed = true;
							break;
						}
					}
				}
				if (!existed) {
					data.add(m);
				}
			}
			return data;
		}
		// A tab index outside 0–2 filters nothing.
		return newItems;
	} 
	
	/**
	 * Back pops this fragment. More pushes the search page into the vfrag container and then
	 * re-attaches this fragment through the navigator.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == backButton) {
				FragmentNavigator.popTopFragment(getActivity()); 
			} else if (v == moreButton) {
				FragTiDalSearchMain fragment = new FragTiDalSearchMain();
				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
				FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicGridViewTracks.this);
			}
		}
	};
	
	private void hideTabLayout() {
		if (handler == null) return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				tabhostLayout.setVisibility(View.GONE); 
			}
		});
	}
	
	/**
	 * Used when a tab is already complete, so no request was sent but loading was already set.
	 */
	private void resetLoadState() {
		if (handler == null) {
			if (FeatureFlags.specialLoadingDialog)  {
		    	dismissMusicSourceSpecialDialog();
			}
			loadmoreCompleted();
			return; 
		}
		// Clearing every pending task also removes the dialog timeout and any queued list update
		// before the dismiss and the loading reset are posted.
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.specialLoadingDialog)  {
			    	dismissMusicSourceSpecialDialog();
				}
				loading = false;
				loadmoreCompleted();
			}
		});
	}
	

	/**
	 * Needs the tab bar, group and radio buttons from initView. It leaves tab 0 highlighted to
	 * match the initial selection.
	 */
	private void updateTheme() {
		tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
		radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
		applyTabTextColor();
		highlightTab(0);
	}
	private void clearImageCache() {
	}
	
	/**
	 * Posts the adapter swap so it runs on the handler's thread, whatever thread the callback
	 * arrived on.
	 */
	private void updateAdapterList(final List<TiDalTracksBaseItem> items) {
		if (handler == null) return;
		handler.post(new Runnable() { 
			@Override
			public void run() {
				gridAdapter.setItems(items);
				gridAdapter.notifyDataSetChanged();
			}
		});
		
	}
	
	/**
	 * path and contentType reach only the paged genre requests; the first tab builds its request
	 * from the first tab item's id instead. start is the item offset and 50 the page size, so a
	 * tab holding 50 items asks for items from offset 50.
	 */
	private void loadTracks(String path, String contentType, int start) {
		// A second call while a request is outstanding is ignored, so repeated load-more gestures
		// do not stack requests.
		if (loading) return;
		
		clearImageCache();
		
		loading = true; 
	    if (FeatureFlags.specialLoadingDialog)  {
	    	progItem.cxt = getActivity();
	    	progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
	    }
	    
	    // Closes the loading dialog if no response arrives in time
	    handler.removeCallbacks(dialogTimeout);
	    handler.postDelayed(dialogTimeout, 20000);
		showEmptyView(false);
		if (currentTab == 0) {
			// Complete means total equals loaded and is non-zero, for example 120 of 120. A total
			// of 0 means no response yet, so a tab's first request always goes out. The early
			// return still calls resetLoadState because loading is already set and the dialog may
			// be showing.
			if (tabOneTotal == tabOneLoaded && tabOneTotal != 0) {
				resetLoadState();
				return;
			}
			TidalRequests.loadAlbums("artists", tabItems.get(0).id + "", "160x160", requestTag, start, 50, loadCallback);
		} else if (currentTab == 1) {
			if (tabTwoTotal == tabTwoLoaded && tabTwoTotal != 0) {
				resetLoadState();
				return;
			}
			TidalRequests.loadPagedItems("genres", path, contentType, "160x160", start, 50, loadCallback);
		} else if (currentTab == 2) {
			if (tabThreeTotal == tabThreeLoaded && tabThreeTotal != 0) {
				resetLoadState();
				return;
			}
			TidalRequests.loadPagedItems("genres", path, contentType, "160x160", start, 50, loadCallback);
		}
	}
	
	/**
	 * The selected background is built once from the tab resource and tinted with the primary
	 * color through ThemeUtils. All three buttons are cleared before the chosen one receives it,
	 * so at most one shows it, and an index outside 0–2 leaves all three cleared.
	 */
	private void highlightTab(int index) {
		if (selectedBackground == null) {
			Drawable background = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			selectedBackground = ThemeUtils.mutateDrawable(background);
			selectedBackground = ThemeUtils.applyAlphaToDrawable(selectedBackground, ThemeColors.primaryColor);
		}
		radioOne.setBackground(null);
		radioTwo.setBackground(null);
		radioThree.setBackground(null);
		if (selectedBackground != null) {
            if (index == 0) {
            	radioOne.setBackground(selectedBackground);
            } else if (1 == index) {
            	radioTwo.setBackground(selectedBackground);

            } else if (2 == index) {
            	radioThree.setBackground(selectedBackground);
            }
		}
	}
	
	private void applyTabTextColor() {
		// Each button gets a checked-state colour list built from the gray label and tertiary
		// accent colours.
		radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
	}
	
	Drawable selectedBackground = null;

	@Override
	public void bindSlots() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){ 
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshView) {
            	// The load-more gesture is finished at once, and the next page of the current tab
            	// is requested from its loaded count. Progress then shows only through the loading
            	// dialog.
            	pullToRefreshView.loadmoreCompleted();
            	if (currentTab == 0) {
            		loadTracks((tabItems.get(0)).path, requestTag, tabOneLoaded);
            	} else if (currentTab == 1) {
            		loadTracks((tabItems.get(1)).path, requestTag, tabTwoLoaded);
            	} else if (currentTab == 2) {
            		loadTracks((tabItems.get(2)).path, requestTag, tabThreeLoaded);
            	}
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshView) {
            	 
            	// Pull-to-refresh does not reload anything; it only ends the gesture.
            	clearImageCache();
            	pullToRefreshView.refreshCompleted();
            }

        }); 
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A tab with cached items is shown directly; otherwise its first page is loaded
				// from offset 0. Until that response arrives, the adapter keeps showing the
				// previous tab's items.
				if (checkedId == radioOne.getId()) {
					currentTab = 0;
					if (tabOneTracks != null && tabOneTracks.size() > 0) {
						updateAdapterList(tabOneTracks);
					} else {
						loadTracks((tabItems.get(0)).path, requestTag, 0);
					}
				} else if (checkedId == radioTwo.getId()) {
					currentTab = 1;
					if (tabTwoTracks != null && tabTwoTracks.size() > 0) {
						updateAdapterList(tabTwoTracks);
					} else {
						loadTracks((tabItems.get(1)).path, requestTag, 0);
					}
				} else if (checkedId == radioThree.getId()) {
					currentTab = 2;
					if (tabThreeTracks != null && tabThreeTracks.size() > 0) {
						updateAdapterList(tabThreeTracks);
					} else {
						loadTracks((tabItems.get(2)).path, requestTag, 0);
					}
				}
				highlightTab(currentTab);
			}
		});
		gridAdapter.setOnItemClickListener(new TidalTracksGridAdapter.ItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Opens the detail page for the item at the clicked position in the current tab's
				// list, assuming the adapter is showing that same list. The navigator then
				// re-attaches this fragment.
				if (currentTab == 0) {
					FragTabMyMusicTracksDetail fragAlbum = new FragTabMyMusicTracksDetail();
					fragAlbum.setItemData(tabOneTracks.get(position), requestTag, false, true);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragAlbum, true);
				} else if (currentTab == 1) {
					FragTabMyMusicTracksDetail fragAlbum = new FragTabMyMusicTracksDetail();
					fragAlbum.setItemData(tabTwoTracks.get(position), requestTag, false, true);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragAlbum, true);
				} else if (currentTab == 2) {
					FragTabMyMusicTracksDetail fragAlbum = new FragTabMyMusicTracksDetail();
					fragAlbum.setItemData(tabThreeTracks.get(position), requestTag, false, true);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragAlbum, true);
				}
				FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicGridViewTracks.this);
			}
		});
	}

	@Override
	public void initUtils() {
		updateTheme();
	}

	@Override
	public void initView() {
		resources = WAApplication.sInstance.getResources();
		
		backButton = (Button) cview.findViewById(R.id.vback);
		titleView = (TextView) cview.findViewById(R.id.vtitle);
		moreButton = (Button) cview.findViewById(R.id.vmore);
		
		moreButton.setVisibility(View.VISIBLE);
		
		initPageView(cview);
		
		tabhostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		tabhostLayout.setVisibility(View.VISIBLE);
		radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
		radioOne = (RadioButton) cview.findViewById(R.id.radio_one);	
		radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);	
		radioThree = (RadioButton) cview.findViewById(R.id.radio_three);
		
		// tabCount comes from setTabItems. With no items set, the loop does nothing and the tab
		// bar is hidden.
		for (int i = 0; i < tabCount; i++) {
			String name = tabItems.get(i).name;
			if (i == 0) {
				radioOne.setText(name);
			} else if (i == 1) {
				radioTwo.setText(name);
			} else if (i == 2) {
				radioThree.setText(name);
			}
		}
		if (tabCount <= 1) {
			hideTabLayout();
		}
		initPTRBox(cview);
		titleView.setText(title);
		setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
		showEmptyView(false);
		
		// The adapter is created anew on every onCreateView, which is why bindSlots must run after
		// initView.
		gridAdapter = new TidalTracksGridAdapter(getActivity(), requestTag, -1);
		vptrGrid.setAdapter(gridAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (tabItems != null && tabItems.size() > 0) {
			// Starts from the first tab's loaded count, which is 0 until a page has arrived. With
			// no tab items, only the empty view is shown.
			loadTracks((tabItems.get(0)).path, requestTag, tabOneLoaded);
		} else {
			showEmptyView(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// The inflated view is kept across onCreateView calls. A reused view is first removed from
		// its old parent, because an Android view can have only one parent.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_mymusic_gridview_tracks, null);
		} else {
			if(cview.getParent() != null) {
				ViewGroup parent = (ViewGroup) cview.getParent();
	        	parent.removeView(cview);
	        }
		}
		// Order matters: initView finds the views and creates the adapter, bindSlots attaches
		// listeners to them, and initUtils themes the radio buttons.
		initView();	
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if(data instanceof MessageMenuObject)
		{
			
			MessageMenuType msgType = ((MessageMenuObject) data).getType();
			if(msgType == MessageMenuType.TYPE_FRAGMENT_HIDE)
			{

			}
		}
	}

	/**
	 * Must be called before the view is created, because initView reads tabCount and tabItems for
	 * the labels and onActivityCreated uses them for the first load. Title and tag are always
	 * replaced. Items are copied into a new list only when non-empty; otherwise the earlier tab
	 * items and count stay.
	 */
	public void setTabItems(final List<TiDalMainBaseItem> items, final String title, final String contentTag) {
		this.title = title;
		requestTag = contentTag;
		if (items != null && items.size() > 0) {
    		int count = items.size();
    		tabItems = new ArrayList<TiDalMainBaseItem>();
    		for (int i = 0; i < count; i++) {
    			TiDalMainBaseItem item = items.get(i);
    			tabItems.add(item);
    		}
    		tabCount = tabItems.size();
    	}
	}
	/**
	 * Results are filed under whichever tab is current when they arrive.
	 */
	private TidalRequests.TrackListCallback loadCallback = new TidalRequests.TrackListCallback() {
		
		@Override
		public void onItems(final String contentType, final int totalItems, final List<TiDalTracksBaseItem> items) {
			if (FeatureFlags.specialLoadingDialog)  {
		    	dismissMusicSourceSpecialDialog();
			}
			// loading is cleared before the result is checked, so an empty page still allows the
			// next request.
			loading = false;
			loadmoreCompleted();
			if (handler == null) return;
			if (currentTab == 0) {
				// An empty page leaves the tab as it is, and the empty view appears only if the
				// tab has nothing yet.
				if (items == null || items.size() <= 0) {
					if (tabOneTracks == null || tabOneTracks.size() <= 0) {
						showEmptyView(true);
					}
					return;
				}
				showEmptyView(false);
				// Every response overwrites the total. The first page's list becomes the tab list;
				// later pages are filtered first, and only new items count toward loaded. For
				// example, a second page of 50 with 5 already present makes loaded 95, the offset
				// of the next request.
				tabOneTotal = totalItems;
				if (tabOneTracks == null) {
					tabOneTracks = items;
					tabOneLoaded += items.size();
				} else {
					List<TiDalTracksBaseItem> data = filterDuplicateTracks(contentType, items);
					if (data != null) {
						tabOneLoaded += data.size();
						tabOneTracks.addAll(data);
					}
				}
				
				updateAdapterList(tabOneTracks);
			} else if (currentTab == 1) {
				if (items == null || items.size() <= 0) {
					if (tabTwoTracks == null || tabTwoTracks.size() <= 0) {
						showEmptyView(true);
					}
					return;
				}
				showEmptyView(false);
				tabTwoTotal = totalItems;
				if (tabTwoTracks == null) {
					tabTwoTracks = items;
					tabTwoLoaded += items.size();
				} else {
					List<TiDalTracksBaseItem> data = filterDuplicateTracks(contentType, items);
					if (data != null) {
						tabTwoLoaded += data.size();
						tabTwoTracks.addAll(data);
					}
				}
				updateAdapterList(tabTwoTracks);
			} else if (currentTab == 2) {
				if (items == null || items.size() <= 0) {
					if (tabThreeTracks == null || tabThreeTracks.size() <= 0) {
						showEmptyView(true);
					}
					return;
				}
				showEmptyView(false);
				tabThreeTotal = totalItems;
				if (tabThreeTracks == null) {
					tabThreeTracks = items;
					tabThreeLoaded += items.size();
				} else {
					List<TiDalTracksBaseItem> data = filterDuplicateTracks(contentType, items);
					if (data != null) {
						tabThreeLoaded += data.size();
						tabThreeTracks.addAll(data);
					}
				}
				updateAdapterList(tabThreeTracks);
			}
		}
		
		@Override
		public void onError(Throwable throwable) {
			// loading is cleared so another load-more can retry. The empty view then follows what
			// the adapter currently holds, not the current tab's list.
			loading = false;
			loadmoreCompleted();
			if (handler == null) {
				if (FeatureFlags.specialLoadingDialog)  {
			    	dismissMusicSourceSpecialDialog();
				}
				return;
			}
			
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.specialLoadingDialog)  {
				    	dismissMusicSourceSpecialDialog();
					}
					if (gridAdapter == null) return;
					if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
						showEmptyView(true);
					} else {
						showEmptyView(false);
					}
				}
			});
		}
	};
}
