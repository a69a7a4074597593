/*
 * Shows a grid of playlists or albums split across up to three tabs, each tab with its own cached
 * list that is filled page by page. setTabData must run before the view is built, because initView
 * reads the filtered tab items and tabCount to label the radio buttons and decide whether the tab
 * host is shown. onActivityCreated starts the first load, and loadTracks sends a paged request of
 * 50 items. dataCallback then merges each response into the active tab's cache, using
 * excludeExisting to drop duplicates, and refreshAdapter hands that cache to the grid through the
 * handler. Switching tabs, pulling to load more and the callback all share tabIndex,
 * requestTabIndex, the loading flag and the per-tab total and loaded counters.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalRequests;
import app.tidal.ui.TidalGridAdapter;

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
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabWhatsNewGridViewTracks extends FragTidalBase
{   
	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleView = null;
    private Handler handler = new Handler();
		
	private RadioGroup  radioGroup = null;
	private RadioButton radioOne  = null;
	private RadioButton radioTwo  = null;
	private RadioButton radioThree = null;
		
	/**
	 * Number of tab items kept by setTabData's category filter. initView labels at most the first
	 * three radio buttons and hides the tab host when this is 0 or 1.
	 */
	public int tabCount = 0;	
	/**
	 * Selected tab, 0 to 2. It picks which cache, which counters and which mainItems path are
	 * used.
	 */
	private int tabIndex = 0;
	private TidalGridAdapter gridAdapter = null;
	private String title = "";
	private String category = "";
	/**
	 * Tab items kept by setTabData, where entry i supplies the request path and label for tab i.
	 * It stays null until setTabData receives a non-empty list.
	 */
	private List<TiDalMainBaseItem> mainItems = null;
	private LinearLayout  tabHostLayout;
	private Resources resources = null;
	/**
	 * Per-tab caches stay null until the tab's first non-empty page arrives. That page's list
	 * becomes the cache, and later pages are appended to it.
	 */
	private List<TiDalTracksBaseItem> firstTabTracks = null;
	private List<TiDalTracksBaseItem> secondTabTracks = null;
	private List<TiDalTracksBaseItem> thirdTabTracks = null;	
	/**
	 * Set while a request is outstanding so loadTracks ignores overlapping calls. It is cleared by
	 * dataCallback or by finishLoading's posted runnable.
	 */
	private boolean loading = false;
	/**
	 * Tab that was selected when the last request was sent. onItems compares it with tabIndex to
	 * detect a tab switch during the request.
	 */
	private int requestTabIndex = 0;
	
	/**
	 * Each xTabIndex holds the total reported by the tab's last non-empty response, and each
	 * xTabLoaded counts items appended so far, which is the next offset. For example, with a total
	 * of 120, pages of 50, 50 and 20 bring loaded to 120, so loadTracks sees total equal to loaded
	 * and only calls finishLoading.
	 */
	private int firstTabIndex = 0;
	private int firstTabLoaded = 0;	
	private int secondTabIndex = 0;
	private int secondTabLoaded = 0;	
	private int thirdTabIndex = 0;
	private int thirdTabLoaded = 0;	
	
	View.OnClickListener headerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back dismisses the special loading dialog when that flag is on, then pops this
			// fragment. More pushes the search fragment into R.id.vfrag and re-attaches this one.
			if (v == backButton) {
				if (FeatureFlags.useSpecialLoadingDialog) {
					dismissMusicSourceSpecialDialog();
				}
				FragmentNavigator.popTopFragment(getActivity());
			} else if (v == moreButton) {
				FragTiDalSearchMain searchFrag = new FragTiDalSearchMain();
				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, searchFrag, true);
				FragmentNavigator.attachFragment(getActivity(), FragTabWhatsNewGridViewTracks.this);
			}
		}
	};
	
    /**
     * Returns the tracks that are not yet in the current tab's list.
     */
	private List<TiDalTracksBaseItem> excludeExisting(String category, List<TiDalTracksBaseItem> tracks) {
		// The caller passes its own category, and the fragment's tabIndex selects which cache to
		// compare against. An empty or null cache returns the input list itself. Each incoming
		// item is checked against the whole cache, for example cache song_ids {1,2} with incoming
		// {2,3} returns [3].
		if (tabIndex == 0) {
			if (firstTabTracks == null || firstTabTracks.size() == 0) return tracks;
			List<TiDalTracksBaseItem> addTracks = new ArrayList<TiDalTracksBaseItem>();
			for (int i=0, count = tracks.size(); i<count; i++) {
				boolean found = false;
				TiDalTracksBaseItem item = tracks.get(i);
				for (int k=0, size = firstTabTracks.size(); k < size; k++) {
					TiDalTracksBaseItem info = firstTabTracks.get(k);
					// Playlists match by uuid, which requires the cached entry to be a
					// TiDalPlaylistsTracksItem and casts the incoming item to that type. Other
					// categories match by song_id.
					if (category.equals("playlists")) {
						if (info instanceof TiDalPlaylistsTracksItem && 
								(((TiDalPlaylistsTracksItem) info).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid))) {
							found = true;
							break;
						}
					} else {
						if (info.song_id == item.song_id) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					addTracks.add(item);
				}
			}
			return addTracks;
		} else if (tabIndex == 1) {
			if (secondTabTracks == null || secondTabTracks.size() == 0) return tracks;
			List<TiDalTracksBaseItem> addTracks = new ArrayList<TiDalTracksBaseItem>();
			for (int i=0, count = tracks.size(); i<count; i++) {
				boolean found = false;
				TiDalTracksBaseItem item = tracks.get(i);
				for (int k=0, size = secondTabTracks.size(); k < size; k++) {
					TiDalTracksBaseItem info = secondTabTracks.get(k);
					if (category.equals("playlists")) {
						if (info instanceof TiDalPlaylistsTracksItem && 
								(((TiDalPlaylistsTracksItem) info).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid))) {
							found = true;
							break;
						}
					} else {
						if (info.song_id == item.song_id) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					addTracks.add(item);
				}
			}
			return addTracks;
		} else if (tabIndex == 2) {
			if (thirdTabTracks == null || thirdTabTracks.size() == 0) return tracks;
			List<TiDalTracksBaseItem> addTracks = new ArrayList<TiDalTracksBaseItem>();
			for (int i=0, count = tracks.size(); i<count; i++) {
				boolean found = false;
				TiDalTracksBaseItem item = tracks.get(i);
				for (int k=0, size = thirdTabTracks.size(); k < size; k++) {
					TiDalTracksBaseItem info = thirdTabTracks.get(k);
					if (category.equals("playlists")) {
						if (info instanceof TiDalPlaylistsTracksItem && 
								(((TiDalPlaylistsTracksItem) info).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid))) {
							found = true;
							break;
						}
					} else {
						if (info.song_id == item.song_id) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					addTracks.add(item);
				}
			}
			return addTracks;
		}
		// A tabIndex outside 0 to 2 returns the input unchanged.
		return tracks;
	}
	
    /**
     * Hides the tab host; used when there is at most one tab.
     */
	private void hideTabHost() {
		if (handler == null) return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Runs as a posted runnable, so the tab host disappears only after the current
				// pass through initView finishes.
				tabHostLayout.setVisibility(View.GONE);
			}
		});
	}
	
	private void finishLoading() {
		if (handler == null) {
			if (FeatureFlags.useSpecialLoadingDialog) {
				dismissMusicSourceSpecialDialog();
			}
			loadmoreCompleted();
			return;
		}
		// Clears every pending message on this handler, including loadTracks' 20-second timeout
		// and any queued adapter refresh, before posting the completion steps.
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.useSpecialLoadingDialog) {
					dismissMusicSourceSpecialDialog();
				}
				loading = false;
				loadmoreCompleted();
			}
		});
	}
	
	/**
	 * Maps tabIndex to its cache, and any value other than 1 or 2 falls back to the first tab.
	 */
	private List<TiDalTracksBaseItem> currentTabTracks() {
		if (tabIndex == 1) return secondTabTracks;
		if (tabIndex == 2) return thirdTabTracks;
		return firstTabTracks;
	}

	private void refreshAdapter(final List<TiDalTracksBaseItem> tracks) {
		if (handler == null) return;
		// The update is posted so the adapter changes on the handler's looper, and the cache list
		// itself is what is passed to setItems.
		handler.post(new Runnable() {
			@Override
			public void run() {
				gridAdapter.setItems(tracks);
				gridAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Built lazily by updateTabSelection and reused for whichever radio button is selected.
	 */
	Drawable tabBackground = null;
	private void updateTheme() {
		tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
		radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
		updateTextColors();
		// Highlights tab 0, matching the tab that onActivityCreated loads first.
		updateTabSelection(0);
	}
	
	private void loadTracks(String source, int offset, String category) {
		// A call made while a request is in flight is dropped. A tab switch during a load is
		// recovered later in onItems.
		if (loading) return;
		loading = true;
		requestTabIndex = tabIndex;

		if (FeatureFlags.useSpecialLoadingDialog) {
			progItem.cxt = getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			/** Loading 设置超时的 dialog **/
			showMusicSourceSpecialLoadingDialog(progItem);
		}

		// After 20 seconds this only dismisses the dialog. loading stays set until a callback or
		// finishLoading clears it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.useSpecialLoadingDialog) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 20000);
		
		showEmptyView(false);
		// Image size string sent with the request, which is empty for any category other than
		// playlists or albums.
		String res = "";
		if (category.equals("playlists")) {
			res = "320x214";
		} else if (category.equals("albums")) {
			res = "160x160";
		}

		if (tabIndex == 0) {
			// A nonzero total means at least one response has arrived, so total equal to loaded
			// marks the tab as fully fetched and no request is sent.
			if (firstTabIndex == firstTabLoaded && firstTabIndex != 0) {
				finishLoading();
			} else {
				// Every tab uses the same fixed page size of 50, starting at the given offset.
				TidalRequests.loadPagedItems("featured", source, category, res, offset, 50, dataCallback);
			}
		} else if (tabIndex == 1) {
			if (secondTabIndex == secondTabLoaded && secondTabIndex != 0) {
				finishLoading();
			} else {
				TidalRequests.loadPagedItems("featured", source, category, res, offset, 50, dataCallback);
			}
		} else if (tabIndex == 2) {
			if (thirdTabIndex == thirdTabLoaded && thirdTabIndex != 0) {
				finishLoading();
			} else {
				TidalRequests.loadPagedItems("featured", source, category, res, offset, 50, dataCallback);
			}
		}
	}
	
	TidalRequests.TrackListCallback dataCallback = new TidalRequests.TrackListCallback() {
		
		@Override
		public void onError(Throwable error) {
			// Clears loading on the calling thread right away. The empty view is then chosen on
			// the handler, based on whether the adapter holds any items.
			loading = false;
			loadmoreCompleted();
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
					if (gridAdapter == null) return;
					if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
						showEmptyView(true);
				    } else {
						showEmptyView(false);
					}
				}
			});
		}
		
		@Override
		public void onItems(String category, int total, final List<TiDalTracksBaseItem> tracks) {
			if (FeatureFlags.useSpecialLoadingDialog) {
				dismissMusicSourceSpecialDialog();
			}
			// loading is cleared before the tab check below, so the follow-up load it posts is not
			// blocked by the guard.
			loading = false;
			loadmoreCompleted();
			if (handler == null) {
				return;
			}
			// When the tab changed during the request, this page is discarded. If the newly
			// selected tab has no cache, it is loaded from offset 0, because its own load was
			// dropped by the loading guard. That reload uses the fragment's category, not the
			// callback's.
			if (requestTabIndex != tabIndex) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						List<TiDalTracksBaseItem> current = currentTabTracks();
						if (current == null || current.size() <= 0) {
							loadTracks(mainItems.get(tabIndex).path, 0, FragTabWhatsNewGridViewTracks.this.category);
						}
					}
				});
				return;
			}
		
			if (tabIndex == 0) {
				if (tracks != null && tracks.size() > 0) {
					showEmptyView(false);
					// loaded grows only by the items actually appended. For example, a 50-item
					// cache plus a 50-item page containing 5 duplicates gives loaded 95, so the
					// next offset is 95.
					firstTabIndex = total;
					if (firstTabTracks == null) {
						firstTabLoaded += tracks.size();
						firstTabTracks = tracks;
					} else {
						List<TiDalTracksBaseItem> addTracks = excludeExisting(category, tracks);
						if (addTracks != null) {
							firstTabLoaded += addTracks.size();
							firstTabTracks.addAll(addTracks);
						}
					}
					refreshAdapter(firstTabTracks);
				} else {
					if (firstTabTracks == null || firstTabTracks.size() <= 0) {
						showEmptyView(true);
					}
				}
			} else if (tabIndex == 1) {
				if (tracks != null && tracks.size() > 0) {
					showEmptyView(false);
					secondTabIndex = total;
					if (secondTabTracks == null) {
						secondTabLoaded += tracks.size();
						secondTabTracks = tracks;
					} else {
						List<TiDalTracksBaseItem> addTracks = excludeExisting(category, tracks);
						if (addTracks != null) {
							secondTabLoaded += addTracks.size();
							secondTabTracks.addAll(addTracks);
						}
					}
					refreshAdapter(secondTabTracks);
				} else {
					if (secondTabTracks == null || secondTabTracks.size() <= 0) {
						showEmptyView(true);
					}
				}
			} else if (tabIndex == 2) {
				if (tracks != null && tracks.size() > 0) {
					showEmptyView(false);
					thirdTabIndex = total;
					if (thirdTabTracks == null) {
						thirdTabLoaded += tracks.size();
						thirdTabTracks = tracks;
					} else {
						List<TiDalTracksBaseItem> addTracks = excludeExisting(category, tracks);
						if (addTracks != null) {
							thirdTabLoaded += addTracks.size();
							thirdTabTracks.addAll(addTracks);
						}
					}
					refreshAdapter(thirdTabTracks);
				} else {
					if (thirdTabTracks == null || thirdTabTracks.size() <= 0) {
						showEmptyView(true);
					}
				}
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {			
		// The inflated view is kept across recreations. It is detached from its old parent first,
		// because Android refuses to add a view that already has a parent.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			if (cview.getParent() != null) {
				ViewGroup parent = (ViewGroup)cview.getParent();
		        parent.removeView(cview);
		    }
		}
		// Order matters: initView finds the views and creates the adapter, bindSlots attaches
		// listeners to them, and initUtils themes them.
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	/**
	 * Wires the header buttons, the pull-to-refresh box, the radio group and grid item clicks. It
	 * needs initView to have run first.
	 */
	@Override
    public void bindSlots() {
        moreButton.setOnClickListener(headerClickListener);
        backButton.setOnClickListener(headerClickListener);
                
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() { 
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        	  // Pulling down does not reload data. It only ends the refresh animation and hides
        	  // the grid header.
        	  if (pullToRefreshLayout != null) {
        		  pullToRefreshLayout.refreshCompleted();  
        	  }
        	  if (gridAdapter == null) return;
        	  gridAdapter.setShowHeader(false);
        	}
			
        	@Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        		// Ends the load-more animation immediately, then requests the next page of the
        		// current tab at its loaded count.
        		pullToRefreshLayout.loadmoreCompleted();              
        		if (tabIndex == 0) {
        			loadTracks(mainItems.get(0).path, firstTabLoaded, category);
        		} else if (tabIndex == 1) {
        			loadTracks(mainItems.get(1).path, secondTabLoaded, category);
        		} else if (tabIndex == 2) {
        			loadTracks(mainItems.get(2).path, thirdTabLoaded, category);
        		}
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// tabIndex is set before loadTracks, so requestTabIndex records the new tab. A
				// cached tab is redisplayed without any network call.
				if (checkedId == radioOne.getId()) {
					tabIndex = 0;
					//To determine the cache.
					if (firstTabTracks == null || firstTabTracks.size() <= 0) {
						loadTracks(mainItems.get(0).path, 0, category);
					} else {
						refreshAdapter(firstTabTracks);
					}
				} else if (checkedId == radioTwo.getId()) {
					tabIndex = 1;
					//To determine the cache.
					if (secondTabTracks == null || secondTabTracks.size() <= 0) {
						loadTracks(mainItems.get(1).path, 0, category);
					} else {
						refreshAdapter(secondTabTracks);
					}
				}  else if (checkedId == radioThree.getId()) {
					tabIndex = 2;
					//To determine the cache.
					if (thirdTabTracks == null || thirdTabTracks.size() <= 0) {
						loadTracks(mainItems.get(2).path, 0, category);
					} else {
						refreshAdapter(thirdTabTracks);
					}
				}
				updateTabSelection(tabIndex);
			}
		});
        
        gridAdapter.setItemListener(new TidalGridAdapter.GridItemListener()
        {
			@Override
			public void onItemClick(int position) {
				// position indexes the list the adapter currently shows, which is the list last
				// handed to it by refreshAdapter.
				if (tabIndex == 0) {
					FragTabGenresTracksDetail albumsFrag = new FragTabGenresTracksDetail();
					albumsFrag.initData(gridAdapter.getItems().get(position), category);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, albumsFrag, true);
				} else if (tabIndex == 1) {
					FragTabGenresTracksDetail albumsFrag = new FragTabGenresTracksDetail();
					albumsFrag.initData(gridAdapter.getItems().get(position), category);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, albumsFrag, true);
				} else if (tabIndex == 2) {
					FragTabGenresTracksDetail albumsFrag = new FragTabGenresTracksDetail();
					albumsFrag.initData(gridAdapter.getItems().get(position), category);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, albumsFrag, true);
				}
				FragmentNavigator.attachFragment(getActivity(), FragTabWhatsNewGridViewTracks.this);
			}
        });
	}

	@Override
	public void initView() {
		resources = WAApplication.sInstance.getResources();
		backButton = (Button) cview.findViewById(R.id.vback);
		titleView = (TextView) cview.findViewById(R.id.vtitle);
		moreButton = (Button) cview.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);

		initPageView(cview);
		tabHostLayout = (LinearLayout)cview.findViewById(R.id.tabhost_layout);
		tabHostLayout.setVisibility(View.VISIBLE);
		radioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
		radioOne = (RadioButton)cview.findViewById(R.id.radio_one);
		radioTwo = (RadioButton)cview.findViewById(R.id.radio_two);
		radioThree = (RadioButton)cview.findViewById(R.id.radio_three);
		
		// Only the first three tab items get labels, and any beyond that are ignored. The loop
		// does nothing when tabCount is 0.
		for (int i=0; i<tabCount; i++) {
			String tabName = ThemeUtils.formatTitle(mainItems.get(i).name);
			if (i == 0) {
				radioOne.setText(tabName);
			} else if (i == 1) {
				radioTwo.setText(tabName);
			} else if (i == 2) {
				radioThree.setText(tabName);
			}
		}
		// The third button shows only for three or more tabs. The second is left visible whenever
		// the tab host is shown.
		radioThree.setVisibility(tabCount > 2 ? View.VISIBLE : View.GONE);
		//To determine whether to display the tab.
		if (tabCount <= 1) {
			hideTabHost();
		}

		initPTRBox(cview);
		titleView.setText(title);
		
		setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);
		
		// The adapter starts empty and is filled only through refreshAdapter.
		gridAdapter = new TidalGridAdapter(getActivity(), category, -1);
		vptrGrid.setAdapter(gridAdapter);
	}

	@Override
	public void initUtils() {
		updateTheme();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts tab 0 at its loaded count, which is 0 on first creation. With no tab items, the
		// empty view is shown and nothing is requested.
		if (mainItems != null && mainItems.size() > 0) {
			loadTracks(mainItems.get(0).path, firstTabLoaded, category);
		} else {
			showEmptyView(true);
		}
	}	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void update(Observable observable, Object data) {
		// The base class handles the notification. The fragment-hide message needs no extra work
		// here.
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			MessageMenuType type =  ((MessageMenuObject)data).getType();
			if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				// nothing to do when the fragment is hidden
			}
		}	
	}

	/**
	 * Must be called before the view is created. Only items flagged for the given category are
	 * kept, so a category other than playlists or albums yields zero tabs. For example, with
	 * albums and hasAlbums true, false, true, there are two tabs and the third button is hidden. A
	 * null or empty list leaves mainItems and tabCount unchanged.
	 */
	public void setTabData(List<TiDalMainBaseItem> tabList, String title, String category) {
		this.title = title;
		this.category = category;
		if (tabList != null && tabList.size() > 0) {
			int size = tabList.size();
			mainItems = new ArrayList<TiDalMainBaseItem>();
			for (int i = 0; i < size; i++) {
				TiDalMainBaseItem item = tabList.get(i);
				if (this.category.equals("playlists") && item.hasPlaylists) {
					mainItems.add(item);
				} else if (this.category.equals("albums") && item.hasAlbums) {
					mainItems.add(item);
				}
			}
			tabCount = mainItems.size();
		}
	}
	
	/*
     * Update RadioButton mode.
     */
    private void updateTabSelection(int index) {
        // The tinted drawable is built once and reused. Clearing all three buttons first means
        // only the selected one carries it, and an index outside 0 to 2 leaves none highlighted.
        if (tabBackground == null) {
        	tabBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        	tabBackground = ThemeUtils.mutateDrawable(tabBackground);
        	tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
        }
        radioOne.setBackground(null);
		radioTwo.setBackground(null);
		radioThree.setBackground(null);

		if (tabBackground == null) return;
        if (index == 0) {
        	radioOne.setBackground(tabBackground);
        } else if (1 == index) {
        	radioTwo.setBackground(tabBackground);
        } else if (2 == index) {
        	radioThree.setBackground(tabBackground);
        } 
    }
    
    private void updateTextColors() {
    	// Each button gets its own color state list built from the two theme colors, so the text
    	// color follows its checked state.
    	radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

}
