/*
 * Runs a four-tab music search (artists, tracks, albums, playlists) through the Tidal request
 * helpers and shows paged results in a pull-to-refresh list. A keyword picked from the
 * search-history popup is shared by all tabs. Each tab caches its own result list with loaded and
 * total counters. Each load-more gesture asks for the next page of up to 50 items, starting at the
 * loaded count. Four callback objects append each page to the matching cache and push it into one
 * shared adapter whose mode follows the selected tab, while a loading flag blocks overlapping
 * requests; item taps open detail pages or start track playback, and two radio groups mirror each
 * other's selection.
 */
package com.galsaza.view.pagesmsccontent.tidal.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.dialog.SearchHistoryPopup;
import app.lang.ThemeUtils;
import app.tidal.ui.TidalSearchAdapter;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Works on the list, pull-to-refresh box, root view, progress item and alarm-mode flag it inherits
 * (vptrList, vptrBox, cview, progItem, bAlarmMode). initView must have run before any search,
 * because the search methods set view visibility directly.
 */
public class FragTiDalSearchMain extends FragTidalBase {

	private TextView titleView;
	private Button backButton;
	/**
	 * Shown when the current tab's result list is empty after a load, and hidden when it has
	 * items.
	 */
	private TextView emptyHintView;

	/**
	 * updateTheme tints it, while initView keeps it disabled and invisible.
	 */
	private Button moreButton = null;
	/**
	 * Created in onCreate. Its history selection is the only path in this class that brings a new
	 * keyword into a search.
	 */
	private SearchHistoryPopup searchPopup;

	/**
	 * Pinned copy of the tabs above the list; onListScrolled shows it once the search-box header
	 * has scrolled out of view.
	 */
	private LinearLayout tabHostLayout;

	/**
	 * Set in onCreate and cleared by the first onActivityCreated, so the initial search runs once
	 * per fragment instance and later view rebuilds only show the list.
	 */
	private boolean pendingInit = false;
	/**
	 * True while a page request is in flight. Every search method returns early while it is set,
	 * and the callbacks or finishLoading clear it.
	 */
	private boolean loading = false;
	/**
	 * Last searched text, shared by all four tabs; switching tabs or loading more reuses it. It
	 * starts empty, and a blank keyword never sends a request.
	 */
	private String keyword = "";
	/**
	 * Page size for every request and for locating a track's page. For example, position 73 falls
	 * in the page starting at (73 / 50) * 50 = 50.
	 */
	private final int pageSize = 50;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; callbacks post their list
	 * and adapter updates through it.
	 */
	private Handler handler = new Handler();
  	
	private Resources resources = null;
	
	/**
	 * Second list header holding headerRadioGroup. The callbacks make it visible after a page
	 * arrives, and a history pick makes its inner tab host visible.
	 */
	private View headerView = null;
 	private RadioGroup headerRadioGroup = null;
	/**
	 * Group inside tabHostLayout holding artistRadio to playlistRadio. Its child order must match
	 * searchType 0..3, because the header listener checks getChildAt(searchType).
	 */
	private RadioGroup tabRadioGroup = null; 
	private RadioButton artistRadio = null;
	private RadioButton trackRadio = null;
	private RadioButton albumRadio = null;
	private RadioButton playlistRadio = null;
	private LinearLayout headerTabHostLayout;
	
	/**
	 * Selected tab: 0 artists, 1 tracks, 2 albums, 3 playlists. The same numbers serve as adapter
	 * modes and as child indexes into both radio groups.
	 */
	private int searchType = 0;
	
	/**
	 * Start-up message area, hidden once a search actually starts or a request fails.
	 */
	private TextView searchMsgView;
	private RelativeLayout searchBoxLayout;
	private RelativeLayout searchBox;
	private Button searchButton;
	

	/**
	 * For each tab, total is the server-reported count from the last page, and loaded is how many
	 * items have been appended so far. A search skips the request when total is positive and
	 * equals loaded; for example, total 120 is reached after pages of 50, 50 and 20.
	 */
	private int artistTotal = 0;
	private int artistLoaded = 0;
	private int trackTotal = 0;
	private int trackLoaded = 0;
	private int albumTotal = 0;
	private int albumLoaded = 0;
	private int playlistTotal = 0;
	private int playlistLoaded = 0;
	
 	
	/**
	 * Per-tab caches. Each starts null, takes the first page's list object as it is, and then
	 * grows by addAll. onTabSelected shows a non-empty cache instead of searching again.
	 */
	private List<TiDalTracksBaseItem> artistItems = null;
	private List<TiDalTracksBaseItem> trackItems = null;
	private List<TiDalTracksBaseItem> albumItems = null;
	private List<TiDalTracksBaseItem> playlistItems = null;
	/**
	 * Highlight drawable, built once in updateTabSelection and set on the selected button of both
	 * groups.
	 */
	Drawable tabBackground = null;
 	
	/**
	 * Empty public constructor, which the platform uses to recreate the fragment.
	 */
	public FragTiDalSearchMain() {
		
	}

	/**
	 * Prepares a fresh search by zeroing the loaded counters and emptying the four caches and the
	 * adapter's current list. Totals are left as they are, but with loaded at 0 the "total equals
	 * loaded" check fails for any positive total, so the next search always sends a request and
	 * its total replaces the old one.
	 */
	private void resetResults() {
		artistLoaded = 0;
		trackLoaded = 0;
		albumLoaded = 0;
		playlistLoaded = 0;
		
		if (artistItems != null) artistItems.clear();
		if (trackItems != null) trackItems.clear();
		if (albumItems != null) albumItems.clear();
		if (playlistItems != null) playlistItems.clear();
		
		// Without the list there is no adapter to clear; the caches are already emptied above.
		if (vptrList == null) return;
		
		TidalSearchAdapter adapter = getListAdapter();
		if (adapter == null) return;
		
		// The adapter may still hold the list of whichever tab was on screen, so that list is
		// cleared too before redrawing.
		if (adapter.getItems() != null) adapter.getItems().clear();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds the list adapter with two listeners: a tap handler that branches on searchType, and a
	 * more-button handler that opens the option menu. In alarm mode the more button is hidden and
	 * a track tap sets the alarm instead of playing.
	 */
	private TidalSearchAdapter createAdapter() {
		TidalSearchAdapter adapter = new TidalSearchAdapter(getActivity());
		adapter.setHideMore(bAlarmMode);
		adapter.setItemListener(new TidalSearchAdapter.SearchItemListener() {
			
			@Override
			public void onItemClick(int pos, List<TiDalTracksBaseItem> items) {
				TidalSearchAdapter adapter = getListAdapter();
				if (adapter == null) return;
				
				// items is the adapter's current list, so pos indexes the tab that was shown at
				// tap time.
				TiDalTracksBaseItem item = items.get(pos);
				
				// Artist tap: wraps the artist name and numeric singer id into a TiDalMainBaseItem
				// and opens the artist page in the R.id.vfrag container over this fragment.
				if (searchType == 0) {
					FragTidalArtistDetail fragment = new FragTidalArtistDetail();
					TiDalMainBaseItem baseItem = new TiDalMainBaseItem();
					baseItem.name = item.artist;
					baseItem.id = String.valueOf(item.Singer_ID);
					fragment.setArtistData(baseItem, "artists");
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
					FragmentNavigator.attachFragment(getActivity(), FragTiDalSearchMain.this);
				} else if (searchType == 1) {
					// Track tap: turns every loaded track into an AlbumInfo and hands the whole
					// list, with the tapped position, to playback. The queue therefore holds all
					// loaded tracks rather than only the tapped one.
					List<AlbumInfo> albumInfos = new ArrayList<>();
					
					int count = items.size();
					for (int i = 0; i < count; i++) {
						TiDalTracksBaseItem cur = items.get(i);
						AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(cur);
						if (info != null) albumInfos.add(info);
					}
					
					AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
					
					// Integer division rounds down to the start of the page. With pageSize 50,
					// positions 0 to 49 give 0 and position 120 gives 100. The URL describes that
					// page of the search and is stored on the queue source.
					int indexBase = (pos / pageSize) * pageSize;
					String url = TidalUrls.getSearchTracksUrl(keyword, indexBase, pageSize);
					SourceItemBase source = new SourceItemBase();
					source.Name = info.title;
					source.Source = "Tidal";
					source.SearchUrl = url;
					source.isRadio = false;
					// In alarm mode the tap only sets the alarm source and items, with no playback
					// and no loading dialog.
					if (bAlarmMode) {
						setAlarm(source, albumInfos, pos);
						return;
					}
					
					// The user id is attached only when the stored account's msg is exactly
					// "Auto_Define". A null account or any other message leaves it unset.
					TiDalGetUserInfoItem userItem = TidalAccountStore.getInstance().getUserInfo();
					if (userItem != null) {
						if (userItem.msg != null && userItem.msg.equals("Auto_Define")) {
							source.userID = userItem.userId;
						}
					}
					
					QueuePlaybackHelper.playAlbumTracks(source, albumInfos, pos);
					// Switches the activity to its center page and shows a loading dialog that is
					// dismissed after 5 seconds.
					showLoadingThenHide();
				} else if (searchType == 2) {
					// Album and playlist taps open the same detail page with the kind "albums" or
					// "playlists". Albums are converted first, while playlists are passed as they
					// are.
					FragTabMyMusicTracksDetail detailPage = new FragTabMyMusicTracksDetail();
					detailPage.setItemData(TiDalTracksBaseItem.covert2TracksBaseItem(item), "albums", false, true);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detailPage, true);
					FragmentNavigator.attachFragment(getActivity(), FragTiDalSearchMain.this);
				} else if (searchType == 3) {
					FragTabMyMusicTracksDetail detailPage = new FragTabMyMusicTracksDetail();
					detailPage.setItemData(item, "playlists", false, false);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detailPage, true);
					FragmentNavigator.attachFragment(getActivity(), FragTiDalSearchMain.this);
				}
			}
		});
		
		// More button: converts the tab's whole list to AlbumInfo, sets which menu options apply
		// (delete off; favorite, singer, album and next-play set) and opens the dialog anchored at
		// the list. A null or empty list does nothing.
		adapter.setMoreListener(new TidalSearchAdapter.SearchMoreListener() {

			@Override
			public void onMoreClick(int pos, List<TiDalTracksBaseItem> items) {
				if (items != null && items.size() > 0) {
					int count = items.size();
					List<AlbumInfo> albumInfos = new ArrayList<>();
					for (int i = 0; i < count; i++) {
						TiDalTracksBaseItem cur = items.get(i);
						AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(cur);
						if (info != null) albumInfos.add(info);
					}
					
					setAlbumInfos(albumInfos, pos);
					setDelOption(false);
					setFavoriteOption();
					setTidalInherit(true);
					setSingerOption(true);
					setAlbumOption(true);
					setNextPlayOptionStatus();
					
					showDlg(vptrList);
				}
			}
		});
		
		return adapter;
	}
	
	/**
	 * Picks the icon view id of the current tab's row layout (vicon1 to vicon4) at the given
	 * position, and returns when that row has no such view.
	 */
	private void loadVisibleCover(int index) {
		TidalSearchAdapter adapter = getListAdapter();
		if (adapter == null) return;
		
		ImageView iconImgView = null;
		if (searchType == 0) {
			iconImgView = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon1);
		} else if (searchType == 1) {
			iconImgView = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon2);
		} else if (searchType == 2) {
			iconImgView = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon3);
		} else if (searchType == 3) {
			iconImgView = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon4);
		}
		
		if (iconImgView == null) return;
		
		try {
			AlbumInfo info = (AlbumInfo) adapter.getItems().get(index);
		} catch (Exception e) {
			
		}
	}
	
	private void clearImageCache() {
	}
	
	/**
	 * The list has header views, so getAdapter returns a HeaderViewListAdapter that wraps the real
	 * adapter. This method unwraps it, casts directly when there is no wrapper, and returns null
	 * before the list exists.
	 */
	private TidalSearchAdapter getListAdapter() {
		if (vptrList == null) return null;
		
		TidalSearchAdapter adapter = vptrList.getAdapter() instanceof HeaderViewListAdapter  ?
				(TidalSearchAdapter)((HeaderViewListAdapter)vptrList.getAdapter()).getWrappedAdapter() : 
					(TidalSearchAdapter) vptrList.getAdapter();
		
		return adapter;
	}
	
	/**
	 * Used when the current tab already holds every item. It clears loading and completes the
	 * load-more indicator on the handler.
	 */
	private void finishLoading() {
        if (handler == null) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            }
            loadmoreCompleted();
            return;
        }
		
		// Drops every pending runnable on this handler, including the 15-second dialog dismissal
		// that the search method has just posted.
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
                loading = false;
                loadmoreCompleted();
			}
		});
	}
	
	/**
	 * Shows an already loaded tab without a request: the empty hint follows the list size, and the
	 * adapter switches to that tab's mode and list.
	 */
	private void showCachedResults(int type, List<TiDalTracksBaseItem> items) {
		TidalSearchAdapter adapter = getListAdapter();
		if (adapter == null) return;

		if (items != null && items.size() > 0)
			emptyHintView.setVisibility(View.GONE);
		else
			emptyHintView.setVisibility(View.VISIBLE);
		
		adapter.setMode(type);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Requests the next page of artists for keyword. The steps run in this order: the loading
	 * guard, then a keyword change clears the visible list, then a blank keyword only completes
	 * the indicator, then loading is set and the dialog shown, and finally the request is skipped
	 * when every item is already loaded.
	 */
	private void searchArtists(String keyword) {
		if (loading) return;
		
		clearImageCache();
		
		// A new keyword replaces the shared one and clears the adapter on the handler. Counters
		// and caches are not touched here; resetResults does that on a history pick.
		if (!keyword.equals(this.keyword)) {
			this.keyword = keyword;
			
			if (handler == null) return;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (vptrList == null) return;
					
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					if (adapter.getItems() != null) adapter.getItems().clear();
					adapter.notifyDataSetChanged();
					
				}
			});
		}
		
		// Blank keywords such as "  " end here after a 100 ms delay. loading stays false, so a
		// later gesture can try again.
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}

		// Set before the request, so load-more gestures or tab switches during the round trip stop
		// at the guard.
		loading = true;
		vptrList.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		
		if (FeatureFlags.musicSourceDialogEnabled) {
			progItem.cxt = this.getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		// Fallback that dismisses the dialog after 15 seconds even if no callback arrives; the
		// callbacks normally dismiss it earlier.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 15000);

		// Example: after pages of 50 and 30 with total 80, loaded is 80 and no request is sent.
		if (artistTotal > 0 && artistTotal == artistLoaded) {
			finishLoading();
			return;
		}

		// The offset is the count already appended, so the second page of 50 starts at 50. The
		// other tabs use the same scheme with their own counter, image size and callback.
		int offset = artistLoaded;
		int limit = pageSize;
		
		TidalRequests.loadSearchArtists(keyword, "artists", "160x107", offset, limit, artistCallback);
	}

	/**
	 * Track variant of the same flow, with 320x320 images and trackCallback. It also hides the
	 * empty hint before the loading guard.
	 */
	private void searchTracks(String keyword) {
		emptyHintView.setVisibility(View.GONE);
		if (loading) return;
		
		clearImageCache();
		
		if (!keyword.equals(this.keyword)) {
			this.keyword = keyword;

            if (handler == null) return;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (vptrList == null) return;
					
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					if (adapter.getItems() != null) adapter.getItems().clear();
					adapter.notifyDataSetChanged();
					
				}
			});
		}
		
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}

		loading = true;
		vptrList.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);

		ThemeUtils.getLocalizedText("tidal_Loading____");

		if (FeatureFlags.musicSourceDialogEnabled) {
			progItem.cxt = this.getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 15000);

		if (trackTotal > 0 && trackTotal == trackLoaded) {
			finishLoading();
			return;
		}

		int offset = trackLoaded;
		int limit = pageSize;

		TidalRequests.searchTracks(keyword, "tracks", "320x320", offset, limit, trackCallback);
	}
	
	/**
	 * Album variant of the same flow; pages are appended through albumCallback.
	 */
	private void searchAlbums(String keyword) {
		emptyHintView.setVisibility(View.GONE);
		if (loading) return;
		
		clearImageCache();
		
		if (!keyword.equals(this.keyword)) {
			this.keyword = keyword;
            if (handler == null) return;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (vptrList == null) return;
					
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					if (adapter.getItems() != null) adapter.getItems().clear();
					adapter.notifyDataSetChanged();
					
				}
			});
		}
		
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}

		loading = true;
		vptrList.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);

		ThemeUtils.getLocalizedText("tidal_Loading____");

		if (FeatureFlags.musicSourceDialogEnabled) {
			progItem.cxt = this.getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 15000);

		if (albumTotal > 0 && albumTotal == albumLoaded) {
			finishLoading();
			return;
		}

		int offset = albumLoaded;
		int limit = pageSize;
		
		TidalRequests.searchAlbums(keyword, "albums", "320x320", offset, limit, albumCallback);
	}
	
	/**
	 * Playlist variant, using 160x107 images and playlistCallback.
	 */
	private void searchPlaylists(String keyword) {
		emptyHintView.setVisibility(View.GONE);
		if (loading) return;
		
		clearImageCache();
		
		if (!keyword.equals(this.keyword)) {
			this.keyword = keyword;

            if (handler == null) return;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (vptrList == null) return;
					
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					if (adapter.getItems() != null) adapter.getItems().clear();
					adapter.notifyDataSetChanged();
					
				}
			});
		}
		
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}

		loading = true;
		vptrList.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);

		ThemeUtils.getLocalizedText("tidal_Loading____");
		if (FeatureFlags.musicSourceDialogEnabled) {
			progItem.cxt = this.getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 15000);
		
		if (playlistTotal > 0 && playlistTotal == playlistLoaded) {
			finishLoading();
			return;
		}
		
		int offset = playlistLoaded;
		int limit = pageSize;
		
		TidalRequests.searchPlaylists(keyword, "playlists", "160x107", offset, limit, playlistCallback);
	}
	
	/**
	 * Maps the checked button id to searchType, then either shows the tab's non-empty cache or
	 * runs its search with the shared keyword. An id matching none of the four pinned buttons
	 * leaves searchType unchanged, and the highlight is refreshed for that type either way.
	 */
	private void onTabSelected(int checkedId) {
		if (checkedId == artistRadio.getId()) {
			this.searchType = 0;
			if (artistItems != null && artistItems.size() > 0) {
				showCachedResults(this.searchType, artistItems);
			} else {
				searchArtists(keyword);
			}
		} else if (checkedId == trackRadio.getId()) {
			this.searchType = 1;
			if (trackItems != null && trackItems.size() > 0) {
				showCachedResults(this.searchType, trackItems);
			} else {
				searchTracks(keyword);
			}
		} else if (checkedId == albumRadio.getId()) {
			this.searchType = 2;
			if (albumItems != null && albumItems.size() > 0) {
				showCachedResults(this.searchType, albumItems);
			} else {
				searchAlbums(keyword);
			}
		} else if (checkedId == playlistRadio.getId()) {
			this.searchType = 3;
			if (playlistItems != null && playlistItems.size() > 0) {
				showCachedResults(this.searchType, playlistItems);
			} else {
				searchPlaylists(keyword);
			}
		}
		
		updateTabSelection(this.searchType);
	}

	/**
	 * Assumes the host activity is a MusicContentPagersActivity; the cast throws otherwise.
	 */
	private void showLoadingThenHide() {
		((MusicContentPagersActivity)getActivity()).showCenterPage(true);
		if (FeatureFlags.musicSourceDialogEnabled) {
			progItem.cxt = this.getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		}, 5000);
	}

	/**
	 * Handles artist pages. On error it keeps the artists already loaded and shows them again in
	 * mode 0 with a failure toast. Unlike the other callbacks, it completes the load-more
	 * indicator before posting.
	 */
	TidalRequests.TrackListCallback artistCallback = new TidalRequests.TrackListCallback() {


		@Override
		public void onError(Throwable t) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
			loadmoreCompleted();
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
				    vptrList.setVisibility(View.VISIBLE);
				 	searchMsgView.setVisibility(View.GONE);
					if (artistItems != null && artistItems.size() > 0)
						emptyHintView.setVisibility(View.GONE);
					else
						emptyHintView.setVisibility(View.VISIBLE);

                    loading = false;
					try {
						// The toast and adapter calls are wrapped so that an exception there is
						// swallowed inside the posted runnable.
						WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
						TidalSearchAdapter adapter = getListAdapter();
						if (adapter == null) return;
						
						adapter.setMode(0);
						adapter.setItems(artistItems);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						
					}
				}
			});
		}

		@Override
		public void onItems(String searchUrl, int total, List<TiDalTracksBaseItem> items) {
			
			// Total comes from the response; together with the loaded count updated below, it
			// drives the "all loaded" check on the next load more.
			artistTotal = total;
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}

			loading = false;
			
			loadmoreCompleted();
			
			// A null page counts as zero items. For the first page, the cache takes the callback's
			// list object itself, so later pages are appended to that same list.
			artistLoaded = artistLoaded + (items != null ? items.size() : 0);
			if (artistItems == null) artistItems = items;
			else if (items != null) artistItems.addAll(items);
			
            if (handler == null) {
				if (FeatureFlags.musicSourceDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
				return;
			}
			// The UI changes run on the handler: the empty hint, the tab header, and the adapter
			// switched to mode 0 with the full accumulated artist list.
			handler.post(new Runnable() {
				@Override
				public void run() {
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;

					List<TiDalTracksBaseItem> list = artistItems;
					if (list != null && list.size() > 0)
						emptyHintView.setVisibility(View.GONE);
					else
						emptyHintView.setVisibility(View.VISIBLE);
					headerView.setVisibility(View.VISIBLE);

                    adapter.setMode(0);
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
				}
			});
		}

	};
	
	/**
	 * Playlist counterpart. Errors keep the cached playlists and show them in mode 3, and pages
	 * are appended to playlistItems under the same counting rules.
	 */
	final TidalRequests.TrackListCallback playlistCallback = new TidalRequests.TrackListCallback() {
		
		@Override
		public void onError(Throwable t) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
				    vptrList.setVisibility(View.VISIBLE);
				    searchMsgView.setVisibility(View.GONE);
					
					loadmoreCompleted();
					// The hint is only switched on here, never off, so a non-empty cache keeps its
					// current hint state.
					if (playlistItems == null || playlistItems.size() <= 0) emptyHintView.setVisibility(View.VISIBLE);

                    loading = false;
					
					try {
						WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
						TidalSearchAdapter adapter = getListAdapter();
						if (adapter == null) return;
						adapter.setMode(3);
						adapter.setItems(playlistItems);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						
					}
				}
			});
		}
		
		@Override
		public void onItems(String searchUrl, int total, List<TiDalTracksBaseItem> items) {
			
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
			
			loading = false;
			
			loadmoreCompleted();
			
			playlistTotal = total;
			
			playlistLoaded = playlistLoaded + (items != null ? items.size() : 0);
			if (playlistItems == null) playlistItems = items;
			else if (items != null) playlistItems.addAll(items);
				
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					List<TiDalTracksBaseItem> list = playlistItems;
					headerView.setVisibility(View.VISIBLE);
					if (list != null && list.size() > 0)
						emptyHintView.setVisibility(View.GONE);
					else
						emptyHintView.setVisibility(View.VISIBLE);

					adapter.setMode(3);
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
				}
			});
		}
	};
	
	/**
	 * Track counterpart, using mode 1.
	 */
	final TidalRequests.TrackListCallback trackCallback = new TidalRequests.TrackListCallback() {
		
		@Override
		public void onError(Throwable t) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
			
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					vptrList.setVisibility(View.VISIBLE);
				    searchMsgView.setVisibility(View.GONE);
					
					loadmoreCompleted();
					if (trackItems == null || trackItems.size() <= 0) emptyHintView.setVisibility(View.VISIBLE);

                    loading = false;
					
					try {
						WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
						TidalSearchAdapter adapter = getListAdapter();
						if (adapter == null) return;
						adapter.setMode(1);
						adapter.setItems(trackItems);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						
					}
				}
			});
		}
		
		@Override
		public void onItems(String searchUrl, int total, List<TiDalTracksBaseItem> items) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
			loading = false;
			
			loadmoreCompleted();
			
			trackTotal = total;
			
			trackLoaded = trackLoaded + (items != null ? items.size() : 0);
			if (trackItems == null) trackItems = items;
			else if (items != null) trackItems.addAll(items);
				
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					List<TiDalTracksBaseItem> list = trackItems;
					headerView.setVisibility(View.VISIBLE);
					if (list != null && list.size() > 0)
						emptyHintView.setVisibility(View.GONE);
					else
						emptyHintView.setVisibility(View.VISIBLE);

					adapter.setMode(1);
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
					
					// After redrawing, the track update dismisses the dialog a second time on the
					// handler.
					if (FeatureFlags.musicSourceDialogEnabled) {
						dismissMusicSourceSpecialDialog();
					}
				}
			});
		}
	};
	
	/**
	 * Album counterpart, using mode 2.
	 */
	final TidalRequests.TrackListCallback albumCallback = new TidalRequests.TrackListCallback() {

		@Override
		public void onError(Throwable t) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
					vptrList.setVisibility(View.VISIBLE);
				    searchMsgView.setVisibility(View.GONE);
					
					if (albumItems == null || albumItems.size() <= 0) emptyHintView.setVisibility(View.VISIBLE);

                    loading = false;
					
					try {
						WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
						TidalSearchAdapter adapter = getListAdapter();
						if (adapter == null) return;
						adapter.setMode(2);
						adapter.setItems(albumItems);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						
					}
				}
			});
		}

		@Override
		public void onItems(String searchUrl, int total, List<TiDalTracksBaseItem> items) {
			if (FeatureFlags.musicSourceDialogEnabled) {
				dismissMusicSourceSpecialDialog();
			}
			loading = false;
			
			loadmoreCompleted();
			
			albumTotal = total;
			
			// Example: albumLoaded 50 plus a page of 17 gives 67. With total 67, the next load
			// more finishes without a request.
			albumLoaded = albumLoaded + (items != null ? items.size() : 0);
			if (albumItems == null) albumItems = items;
			else if (items != null) albumItems.addAll(items);
				
            if (handler == null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					TidalSearchAdapter adapter = getListAdapter();
					if (adapter == null) return;
					
					List<TiDalTracksBaseItem> list = albumItems;
					
					if (list != null && list.size() > 0)
						emptyHintView.setVisibility(View.GONE);
					else
						emptyHintView.setVisibility(View.VISIBLE);
					headerView.setVisibility(View.VISIBLE);

					adapter.setMode(2);
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
				}
			});
		}
	};
	
	/**
	 * Keeps one root view for the fragment's lifetime. The first call inflates it; later calls
	 * first remove it from its previous parent, since a view can have only one parent. It then
	 * finds views, wires listeners and applies the theme in that order, because bindSlots needs
	 * the views that initView looks up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_search_main, null);
		} else {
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

	/**
	 * Detaches this fragment from the navigator when it leaves its activity.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		FragmentNavigator.detachFragment(getActivity());
	}

	/**
	 * Wires all user input: both tab rows, the search box and history popup, pull-to-refresh, and
	 * list scrolling.
	 */
	@Override
	public void bindSlots() {

		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
				FragmentNavigator.popTopFragment(getActivity());
			}
		});
		
		// Header tabs: onTabSelected compares checkedId with the ids of the pinned buttons, then
		// the pinned button at index searchType is checked so both rows agree. Checking a button
		// that is already checked raises no change event, which ends the back-and-forth between
		// the two listeners.
		headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(checkedId);
				RadioButton radioBtn = (RadioButton) tabRadioGroup.getChildAt(FragTiDalSearchMain.this.searchType);
				if (radioBtn == null) return;
				radioBtn.setChecked(true);
				
			}
		});
		
		// Pinned tabs: the same steps, mirroring the selection into the header row.
		tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(checkedId);
				
				RadioButton radioBtn = (RadioButton) headerRadioGroup.getChildAt(FragTiDalSearchMain.this.searchType);
				if (radioBtn == null) return;
				radioBtn.setChecked(true);
			}
		});
		
		// A history pick starts a fresh search: the header tabs appear, all caches and counters
		// reset, the search button shows the key, and only the current tab is searched. Other tabs
		// load when they are selected.
		searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
			@Override
			public void onHistoryItemSelected(MediaFileInfo media) {
				headerTabHostLayout.setVisibility(View.VISIBLE);
				resetResults();
				String key = media.path;
				searchButton.setText(key);
				
				if (FragTiDalSearchMain.this.searchType == 0) {
					searchArtists(key);
				} else if (1 == FragTiDalSearchMain.this.searchType) {
					searchTracks(key);
				} else if (2 == FragTiDalSearchMain.this.searchType) {
					searchAlbums(key);
				} else if (3 == FragTiDalSearchMain.this.searchType) {
					searchPlaylists(key);
				}
			}
		});
		
		// Tapping the search box opens the history popup and attaches the fragment to the
		// navigator; the dismiss listener below detaches it again.
		searchBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchPopup.showAt(v);
				FragmentNavigator.attachFragment(getActivity(), FragTiDalSearchMain.this);
			}
		});
		
		searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				FragmentNavigator.detachFragment(getActivity());
			}
			
		});
		
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			// load more
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

				// The pull indicator is completed at once. The current tab's search method then
				// requests the next page, or ends early when everything is loaded or a request is
				// already running.
				pullToRefreshLayout.loadmoreCompleted();
				
				if (searchType == 0) {
					searchArtists(keyword);
				} else if (1 == searchType) {
					searchTracks(keyword);
				} else if (2 == searchType) {
					searchAlbums(keyword);
				} else if (3 == searchType) {
					searchPlaylists(keyword);
				}
			}
			
			// refresh
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Refresh only completes the indicator and does not repeat the search.
				clearImageCache();
				pullToRefreshLayout.refreshCompleted();
				getListAdapter();
			}
		});
		
		// Each newly visible row goes to loadVisibleCover, and list scrolling toggles the pinned
		// tabs.
		vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
			
			@Override
			public void onScrollStateUpdated(AbsListView view, int scrollState) {
				getListAdapter();
			}
			
			@Override
			public void onItemVisible(AbsListView view, int position) {
				loadVisibleCover(position);
			}
	        
	        @Override
	        public void onListScrolled(AbsListView view, 
	        		int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        	// Position 0 is the search-box header. Once the first visible row is 1 or more,
	        	// the search box has scrolled away and the pinned tab row is shown in its place.
	        	if (firstVisibleItem >= 1)
	        		tabHostLayout.setVisibility(View.VISIBLE);
	        	else
	        		tabHostLayout.setVisibility(View.GONE);
	        }
		});
	}

	@Override
	public void initUtils() {
		updateTheme();
	}
	
	/**
	 * Applies theme colors. The more button gets its icon tinted with a pressed/normal color list,
	 * the backgrounds take the content color, and the artists tab is highlighted as the starting
	 * tab.
	 */
	private void updateTheme(){
		Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_more));
		ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
		// Tinting is skipped when either the color list or the drawable is null.
		if (csl != null && drawable != null) {
			drawable = ThemeUtils.tintDrawable(drawable, csl);
			moreButton.setTextColor(csl);
			moreButton.setBackground(drawable);
		}
		if(searchBoxLayout !=null){
			searchBoxLayout.setBackgroundColor(ThemeColors.headerBgColor);
		}
		
		RelativeLayout rl_content = (RelativeLayout) cview.findViewById(R.id.vcontent);
		emptyHintView.setTextColor(ThemeColors.whitePlain);
		searchMsgView.setTextColor(ThemeColors.whitePlain);
		this.tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
		rl_content.setBackgroundColor(ThemeColors.contentBgColor);
		headerTabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
		updateTabTextColors();
		// Index 0 matches searchType's initial value of 0.
		updateTabSelection(0);
	}
	
	/**
	 * Clears the background of all eight buttons, then puts the shared highlight on the index-th
	 * button of both groups; an index outside 0..3 leaves every button plain. Header buttons are
	 * reached by child index, so the header layout must hold four RadioButtons in tab order.
	 */
	private void updateTabSelection(int index){
		int color = ThemeColors.primaryColor;
		// Built once, on first use, with the theme's primary color; later calls reuse the same
		// drawable.
		if (tabBackground == null) {
			Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			drawable = ThemeUtils.mutateDrawable(drawable);
			tabBackground = ThemeUtils.applyAlphaToDrawable(drawable, color);
		}
		artistRadio.setBackground(null);
		trackRadio.setBackground(null);
		albumRadio.setBackground(null);
		playlistRadio.setBackground(null);
		
		((RadioButton)headerRadioGroup.getChildAt(0)).setBackground(null);
		((RadioButton)headerRadioGroup.getChildAt(1)).setBackground(null);
		((RadioButton)headerRadioGroup.getChildAt(2)).setBackground(null);
		((RadioButton)headerRadioGroup.getChildAt(3)).setBackground(null);
		
		if(tabBackground !=null){
			if(index==0){
				artistRadio.setBackground(tabBackground);
				((RadioButton)headerRadioGroup.getChildAt(0)).setBackground(tabBackground);
			}else if(1 == index)	{
				trackRadio.setBackground(tabBackground);
				((RadioButton)headerRadioGroup.getChildAt(1)).setBackground(tabBackground);
			}else if(2 == index ) {
				albumRadio.setBackground(tabBackground);
				((RadioButton)headerRadioGroup.getChildAt(2)).setBackground(tabBackground);
			}else if(3 == index ) {
				playlistRadio.setBackground(tabBackground);
				((RadioButton)headerRadioGroup.getChildAt(3)).setBackground(tabBackground);
			}
		}
	}
	
	/**
	 * Each button gets a checked/unchecked color list from the gray label and tertiary accent
	 * colors. The header row is again addressed by child indexes 0 to 3.
	 */
	private void updateTabTextColors(){
		
		artistRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		trackRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		albumRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		playlistRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		
		((RadioButton)headerRadioGroup.getChildAt(0)).setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		((RadioButton)headerRadioGroup.getChildAt(1)).setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		((RadioButton)headerRadioGroup.getChildAt(2)).setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		((RadioButton)headerRadioGroup.getChildAt(3)).setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
	}

	/**
	 * Finds the views, sets localized labels, chooses the start-up message by Wi-Fi state, and
	 * adds two list headers: the search box at position 0 and the tab row at position 1. Headers
	 * are added here, before onActivityCreated calls setAdapter, so the list wraps the adapter in
	 * the HeaderViewListAdapter that getListAdapter unwraps.
	 */
	@Override
	public void initView() {
		resources = WAApplication.sInstance.getResources();
		
		
		backButton = (Button) cview.findViewById(R.id.vback);
		titleView = (TextView) cview.findViewById(R.id.vtitle);
		emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

		tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		tabRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
		artistRadio = (RadioButton) cview.findViewById(R.id.radio_one);
		trackRadio = (RadioButton) cview.findViewById(R.id.radio_two);
		albumRadio = (RadioButton) cview.findViewById(R.id.radio_three);
		playlistRadio = (RadioButton) cview.findViewById(R.id.radio_four);
		
		artistRadio.setText(ThemeUtils.getLocalizedText("tidal_Artists").toUpperCase());
		trackRadio.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
		albumRadio.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
		playlistRadio.setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
		
		searchMsgView = (TextView) cview.findViewById(R.id.vsearch_msg);
		moreButton = (Button) cview.findViewById(R.id.vmore);
		moreButton.setEnabled(false);
		moreButton.setVisibility(View.INVISIBLE);
 		emptyHintView.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));

		initPageView(cview);
		
		initPTRBox(cview);

		// The choice depends on whether Wi-Fi is switched on. With Wi-Fi on, a two-line HTML
		// message with a gray second line and a search icon is shown; otherwise the not-available
		// text and icon are shown.
		WifiManager wifimns = (WifiManager)WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
		
		if (wifimns.isWifiEnabled()) {
			String msg = String.format("%s <br> %s",
					ThemeUtils.getLocalizedText("tidal_Find_your_favorite_music"),
					"<font color=#999999>" + ThemeUtils.getLocalizedText("tidal_Search_for_artists_tracks_albums_playlists") + "</font>");
			Spanned spanned = Html.fromHtml(msg);
			searchMsgView.setText(spanned);
			
			Drawable dr = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_available_search_an");
			if (dr != null) {
				// setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
				// width and height.
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				searchMsgView.setCompoundDrawables(null, dr, null, null);
			}
		} else {
			searchMsgView.setText(ThemeUtils.getLocalizedText("tidal_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
			Drawable dr = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_not_available_search_an");
			if (dr != null) {
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				searchMsgView.setCompoundDrawables(null, dr, null, null);
			}
		}
		
		View searchView = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
		searchBoxLayout=(RelativeLayout)searchView.findViewById(R.id.relayout1);
		searchBox = (RelativeLayout) searchView.findViewById(R.id.vsearch_box);
		searchButton = (Button) searchView.findViewById(R.id.vearch_btn);
		searchButton.setHint(ThemeUtils.getLocalizedText("tidal_Search"));
		searchButton.setTextColor(Color.BLACK);
		int searchColor = WAApplication.sInstance.getResources().getColor(R.color.gray);
		searchButton.setHintTextColor(searchColor);
		
		vptrList.addHeaderView(searchView);
		vptrList.setHeaderDividersEnabled(false);
		
		this.headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_tab_radiogroup_4_radiobtns, null);
		this.headerTabHostLayout = (LinearLayout) this.headerView.findViewById(R.id.tabhost_layout);
		this.headerRadioGroup = (RadioGroup) this.headerView.findViewById(R.id.radiogroup);
		((RadioButton)this.headerRadioGroup.getChildAt(0)).setText(ThemeUtils.getLocalizedText("tidal_Artists").toUpperCase());
 		((RadioButton)this.headerRadioGroup.getChildAt(1)).setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
		((RadioButton)this.headerRadioGroup.getChildAt(2)).setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
		((RadioButton)this.headerRadioGroup.getChildAt(3)).setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
		// The header tab row stays hidden until a history item is picked.
		headerTabHostLayout.setVisibility(View.GONE);
		vptrList.addHeaderView(this.headerView);
		
		this.tabHostLayout.setVisibility(View.GONE);
		
		this.emptyHintView.setVisibility(View.GONE);
		
		this.titleView.setText(ThemeUtils.getLocalizedText("tidal_Tidal_Search"));
	}

	/**
	 * Closes the history popup when the fragment pauses; the popup's dismiss listener then
	 * detaches the fragment from the navigator.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
		}
	}
	
	/**
	 * Installs a new adapter on every call. Only the first call after onCreate, while pendingInit
	 * is true, can run a search, and only for a non-blank keyword, which is trimmed first;
	 * otherwise the list is simply made visible.
	 */
	@Override
	public void onActivityCreated(Bundle saved) {
		super.onActivityCreated(saved);
		vptrList.setAdapter(createAdapter());
	 	
		if (!pendingInit) {
			vptrList.setVisibility(View.VISIBLE);
			return;
		}
 			
		if (keyword != null && keyword.trim().length() > 0) {
			keyword = keyword.trim();
			searchArtists(keyword);
			
		}
		
		pendingInit = false;
	}
	
	/**
	 * Creates the history popup here, before onCreateView's bindSlots sets its listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchPopup = new SearchHistoryPopup(getActivity(), "tidal_search");
		pendingInit = true;
	}

	/**
	 * On a fragment-hide message, redraws the current list on the handler; other messages go only
	 * to the base class.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		
		if (data != null && data instanceof MessageMenuObject) {
			MessageMenuObject msg = (MessageMenuObject) data;
			if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				final FragTiDalSearchMain self = this;
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if (self.vptrList == null) return;
						
						TidalSearchAdapter adapter = self.getListAdapter();
						if (adapter != null) adapter.notifyDataSetChanged();
					}
				});
			}
		}
	}
}
