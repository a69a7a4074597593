/*
 * Runs a radio search screen with four result tabs: stations, stations by song, podcasts and
 * playlists. A keyword comes from the search-history popup. It goes to the tab's search method,
 * which asks RadioNetApi for one page of 50 items and passes the tab's callback. Each callback
 * adds the page to that tab's list and shows it in the shared RadioListAdapter, tagged with the
 * tab index. Per-tab loaded/next page counters, the shared keyword and the searching flag decide
 * whether a load-more request fetches a new page or just finishes. Two radio groups, one pinned
 * and one as a list header, mirror each other's selection.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi.RadioCallback;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import api.ApiCategory;
import gh.ResultCallback;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import app.dialog.SearchHistoryPopup;
import radio.ui.RadioListAdapter;
import radio.ui.RadioListAdapter.OnItemActionListener;
import radio.ui.RadioPlaybackController;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class FragSearchMain extends FragTabRadioNetBase {
	/**
	 * Visible window recorded by onScroll and read when scrolling stops; lastVisibleItem is
	 * exclusive (first plus visible count).
	 */
	private int firstVisibleItem;
	private int lastVisibleItem;
	private RelativeLayout searchBox;
	private LinearLayout tabLayout;
	Button searchButton;
	RelativeLayout contentLayout;
	private Button backButton;
	private TextView titleView;
	private Button moreButton = null;
	private TextView emptyHintView = null;

	private TextView searchMsgView;

	private SearchHistoryPopup searchPopup;
	/**
	 * Set in onCreate and consumed once in onActivityCreated, so the automatic station search runs
	 * only on the first activity creation.
	 */
	private boolean needsInitialSearch = false;
	/**
	 * Set before a request and cleared by the callbacks or completeCachedLoad; while it is set,
	 * each search method returns at once, so only one request is in flight.
	 */
	private boolean searching = false;
	/**
	 * Shared by all four tabs; a search with a different query replaces it and clears the
	 * adapter's items.
	 */
	private String keyword = "";
	/**
	 * Sent as the page-size argument of every searchCategory call.
	 */
	private final int pageSize = 50;
	private Handler handler = new Handler();
	private Resources resources = null;
	private View headerTabView = null;
	private RadioGroup headerRadioGroup = null, radioGroup = null;
	private RadioButton stationRadio = null, songRadio = null, podcastRadio = null, playlistRadio = null;
	/**
	 * Tab index: 0 stations, 1 songs, 2 podcasts, 3 playlists; the same number is passed to the
	 * adapter and used to pick children of both radio groups.
	 */
	private int currentTab = 0;
	/**
	 * Each tab has a pair: LoadedPage is the page last reported by its callback (0 = none yet),
	 * NextPage is the page the next request asks for; the search methods compare the two to skip a
	 * fetch.
	 */
	private int stationLoadedPage = 0;
	private int stationNextPage = 1;
	private int songLoadedPage = 0;
	private int songNextPage = 1;
	private int playlistLoadedPage = 0;
	private int playlistNextPage = 1;
	private int podcastLoadedPage = 0;
	private int podcastNextPage = 1;
	private LinearLayout headerTabLayout;
	RadioNetApi searchApi;
	FragmentActivity activity;
	/**
	 * Accumulated results per tab; a tab's first non-null callback list becomes the field itself,
	 * and later pages are appended to it.
	 */
	private List<RadioItem> songList = null, podcastList = null, playlistList = null, stationList = null;
	Drawable tabBackground = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The popup provides the keyword through its history listener wired in bindSlots.
		this.searchPopup = new SearchHistoryPopup(this.getActivity(), "radiode_search");
		activity = this.getActivity();
		searchApi = new RadioNetApi();
		needsInitialSearch = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation, so its state survives returning from
		// a detail page.
		if (this.cview == null) {
			this.cview = inflater.inflate(R.layout.frag_radiode_search_main, null);
		} else {
			// A view may have only one parent, so the kept view is detached from its old container
			// before being returned again.
			if (cview.getParent() != null) {
				((ViewGroup) cview.getParent()).removeView(cview);
			}
		}
		// initView must run first because bindSlots and initUtils use the views it looks up.
		this.initView();
		this.bindSlots();
		this.initUtils();
		return this.cview;

	}

	@SuppressLint("InflateParams")
	@Override
	public void initView() {
		resources = WAApplication.sInstance.getResources();
		contentLayout = (RelativeLayout) cview.findViewById(R.id.vcontent);
		backButton = (Button) cview.findViewById(R.id.vback);
		titleView = (TextView) cview.findViewById(R.id.vtitle);
		emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);
		tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
		stationRadio = (RadioButton) cview.findViewById(R.id.radio_one);
		songRadio = (RadioButton) cview.findViewById(R.id.radio_two);
		podcastRadio = (RadioButton) cview.findViewById(R.id.radio_three);
		playlistRadio = (RadioButton) cview.findViewById(R.id.radio_four);
		stationRadio.setText(ThemeUtils.getLocalizedText("radionet_station"));
		songRadio.setText(ThemeUtils.getLocalizedText("radionet_Songs"));
		podcastRadio.setText(ThemeUtils.getLocalizedText("radionet_Podcasts"));
		playlistRadio.setText(ThemeUtils.getLocalizedText("radionet_Playlists").toUpperCase());

		searchMsgView = (TextView) cview.findViewById(R.id.vsearch_msg);

		moreButton = (Button) cview.findViewById(R.id.vmore);
		// The more button is kept disabled and invisible on this screen.
		moreButton.setEnabled(false);
		moreButton.setVisibility(View.INVISIBLE);

		searchMsgView.setText(ThemeUtils.getLocalizedText("radionet_Find_your_favorite_station_n"));

		emptyHintView.setText(ThemeUtils.getLocalizedText("radionet_No_Result"));

		initPageView(cview);

		moreButton.setBackgroundResource(R.drawable.select_icon_more);

		initPTRBox(cview);

		// Only the Wi-Fi enabled state is checked here; it chooses between the search prompt and
		// the not-connected message, each with its own top icon.
		WifiManager wifiManager = (WifiManager) WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			searchMsgView.setText(ThemeUtils.getLocalizedText("radionet_Find_your_favorite_station_n"));
			Drawable drawable = this.getResources().getDrawable(R.drawable.icon_available_search_an);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		} else {
			searchMsgView.setText(ThemeUtils
					.getLocalizedText("radionet_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet")
					.toString());
			Drawable drawable = this.getResources().getDrawable(R.drawable.icon_not_available_search_an);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		}

		// First list header (list position 0): the box that opens the search-history popup.
		View header1 = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
		searchBox = (RelativeLayout) header1.findViewById(R.id.vsearch_box);
		searchButton = (Button) header1.findViewById(R.id.vearch_btn);
		searchButton.setText(ThemeUtils.getLocalizedText("search_Search"));

		vptrList.addHeaderView(header1);
		this.vptrList.setHeaderDividersEnabled(false);

		// Second list header (position 1) with three tab buttons; its tab strip stays hidden until
		// a history item is picked.
		headerTabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_3_radiobtns, null);
		headerTabLayout = (LinearLayout) headerTabView.findViewById(R.id.tabhost_layout);
		headerRadioGroup = (RadioGroup) headerTabView.findViewById(R.id.radiogroup);
		((RadioButton) headerRadioGroup.getChildAt(0)).setText(ThemeUtils.getLocalizedText("radionet_Stations"));
		((RadioButton) headerRadioGroup.getChildAt(1)).setText(ThemeUtils.getLocalizedText("radionet_Songs"));
		((RadioButton) headerRadioGroup.getChildAt(2)).setText(ThemeUtils.getLocalizedText("radionet_Podcasts"));
		headerTabLayout.setVisibility(View.GONE);
		vptrList.addHeaderView(headerTabView);

		// The pinned tab bar and the empty hint stay hidden until a search gives them something to
		// show.
		tabLayout.setVisibility(View.GONE);
		emptyHintView.setVisibility(View.GONE);
		titleView.setText(ThemeUtils.getLocalizedText("radionet_Search"));
	}

	/**
	 * Row action handler: loads station details for the tapped item, then plays the entry at the
	 * same position of the returned list as a one-item playlist; errors and playback results are
	 * ignored.
	 */
	OnItemActionListener itemActionListener = new OnItemActionListener() {
		@Override
		public void onItemAction(int position, final List<RadioItem> items) {
			// The tapped item is cast to AlbumInfo to read its id, so items handed to this
			// listener must be AlbumInfo instances.
			searchApi.getStationDetails(items, items.get(position), ((AlbumInfo) items.get(position)).id,
					new RadioCallback() {
						@Override
						public void onResult(String query, int page, List<RadioItem> stationList) {
							List<RadioItem> playList = new ArrayList<RadioItem>();
							// The position from the original tap indexes the callback's list, so
							// that list must hold at least position + 1 entries.
							playList.add(stationList.get(position));
							RadioPlaybackController.getInstance(activity).playList(playList, 0, new ResultCallback() {
								@Override
								public void onFailure(Throwable cause) {
								}

								@Override
								public void onSuccess(@SuppressWarnings("rawtypes") Map result) {
								}
							});
						}

						@Override
						public void onError(Throwable error) {
						}

						@Override
						public void onPagedResult(String query, int page, int nextPage, List<RadioItem> stationList) {

						}
					});
		}
	};

	@Override
	public void initUtils() {
		// Theme colors are applied after the views exist, because updateTheme touches tab buttons
		// and layouts.
		ViewUtils.setupView(cview, true);
		updateTheme();
	}

	@Override
	public void bindSlots() {
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentNavigator.popTopFragment(getActivity());
			}
		});

		// Registered here and removed in onDestroy; update() receives the store's messages.
		AlarmContextStore.getInstance().addObserver(this);

		// Each group handles the change itself, then checks the button with the same index in the
		// other group, so the two tab bars show the same tab.
		headerRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChecked(checkedId);
				RadioButton rBtnWillFocused = (RadioButton) radioGroup.getChildAt(currentTab);
				if (rBtnWillFocused != null) {
					rBtnWillFocused.setChecked(true);
				}
			}
		});

		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChecked(checkedId);
				RadioButton rBtnWillFocused = (RadioButton) headerRadioGroup.getChildAt(currentTab);

				if (rBtnWillFocused != null) {
					rBtnWillFocused.setChecked(true);
				}
			}
		});

		// A picked history entry uses its path as the keyword: the header tabs are shown, the
		// button shows the text, all results are cleared and the current tab is searched.
		this.searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {

			@Override
			public void onHistoryItemSelected(MediaFileInfo mediaFileInfo) {
				headerTabLayout.setVisibility(View.VISIBLE);
				searchButton.setText(mediaFileInfo.path);
				searchButton.setCompoundDrawables(null, null, null, null);
				// Clearing first resets every page counter to 0/1, so the new search starts at
				// page 1 and is not taken for a cached page.
				clearResults();
				if (currentTab == 0) {
					searchStations(mediaFileInfo.path);
				} else if (1 == currentTab) {
					searchSongs(mediaFileInfo.path);
				} else if (2 == currentTab) {
					searchPodcasts(mediaFileInfo.path);
				} else if (3 == currentTab) {
					searchPlaylists(mediaFileInfo.path);
				}
			}
		});

		// The fragment stays attached while the popup is open; the dismiss listener below detaches
		// it.
		searchBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchPopup.showAt(v);
				FragmentNavigator.attachFragment(getActivity(), FragSearchMain.this);
			}
		});

		searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				FragmentNavigator.detachFragment(getActivity());
			}
		});

		// Pull-down is turned off; only the pull-up load-more gesture triggers requests.
		if (this.vptrList instanceof PullableListViewWithControl) {
			((PullableListViewWithControl) this.vptrList).setCanPullDown(false);
		}
		this.vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A refresh does no network work; it only ends the refresh animation.
				clearImageCache();
				pullToRefreshLayout.refreshCompleted();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The animation is ended first; the current tab's search is then rerun with the
				// same keyword, which asks for that tab's next page.
				pullToRefreshLayout.loadmoreCompleted();
				if (currentTab == 0) {
					searchStations(keyword);
				} else if (1 == currentTab) {
					searchSongs(keyword);
				} else if (2 == currentTab) {
					searchPodcasts(keyword);
				} else if (3 == currentTab) {
					searchPlaylists(keyword);
				}
			}
		});

		// Icons are loaded only when scrolling stops, for the rows recorded by onScroll.
		this.vptrList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Each scroll-state change sets the adapter's imagesLoaded flag before any icon
				// load.
				currentAdapter().imagesLoaded = true;
				if (scrollState == SCROLL_STATE_IDLE) {
					loadVisibleIcons(firstVisibleItem, lastVisibleItem);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				FragSearchMain.this.firstVisibleItem = firstVisibleItem;
				// Example: first 0 with 10 visible gives lastVisibleItem 10, one past the last
				// visible position.
				FragSearchMain.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Headers were added in initView before this call, so the list wraps this adapter in a
		// HeaderViewListAdapter; currentAdapter unwraps it.
		vptrList.setAdapter(this.createAdapter());
		vptrList.setTag("FragSearchMain");
		vptrList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id, cast to int, indexes the adapter's current items; the podcast tab
				// opens podcast details and every other tab opens station details.
				if (podcastRadio.isChecked()) {
					openPodcast((int) id, currentAdapter().getItems());
				} else {
					openStation((int) id, currentAdapter().getItems());
				}
			}
		});

		if (needsInitialSearch) {
			// The keyword starts empty, so this search runs only if a non-blank keyword was set
			// before this point; it is trimmed first.
			if (keyword != null && keyword.trim().length() > 0) {
				keyword = keyword.trim();
				searchStations(keyword);
			}
			needsInitialSearch = false;
		} else {
			// Later creations, after a detail page returns, just show the list.
			vptrList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The popup is closed when the fragment pauses so it does not outlive the visible screen.
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Matches the attachFragment calls made when opening the popup or a detail page.
		FragmentNavigator.detachFragment(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AlarmContextStore.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				handler.post(new Runnable() {
					public void run() {
						// The posted runnable may run after the view is gone, so a missing list
						// view ends it.
						if (vptrList == null) {
							return;
						}
						BaseAdapter adapter = currentAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		}

		if (data instanceof AlbumMessage) {
			if (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						currentAdapter().notifyDataSetChanged();
					}
				});
			}
		}
	}

	private void clearImageCache() {
	}

	/**
	 * @description 清除所有搜索结果
	 */
	private void clearResults() {
		// Both counters of every tab are reset, so the next search for any tab requests page 1.
		stationLoadedPage = 0;
		songLoadedPage = 0;
		playlistLoadedPage = 0;
		podcastLoadedPage = 0;
		stationNextPage = 1;
		songNextPage = 1;
		playlistNextPage = 1;
		podcastNextPage = 1;

		// The lists are cleared in place rather than dropped; a tab's first callback list may also
		// be the adapter's item list, so both empty together.
		if (stationList != null) {
			stationList.clear();
		}
		if (songList != null) {
			songList.clear();
		}
		if (podcastList != null) {
			podcastList.clear();
		}
		if (playlistList != null) {
			playlistList.clear();
		}
		if (this.vptrList == null) {
			return;
		}

		// The adapter may still hold another tab's list, so its own items are cleared too.
		RadioListAdapter adapter = this.currentAdapter();

		if (adapter == null) {
			return;
		}

		if (adapter.getItems() != null) {
			adapter.getItems().clear();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns null before the list exists; otherwise unwraps the header wrapper that addHeaderView
	 * puts around the adapter.
	 */
	private RadioListAdapter currentAdapter() {
		if (vptrList == null) {
			return null;
		}

		return vptrList.getAdapter() instanceof HeaderViewListAdapter
				? (RadioListAdapter) ((HeaderViewListAdapter) (vptrList.getAdapter())).getWrappedAdapter()
				: (RadioListAdapter) vptrList.getAdapter();
	}

	/**
	 * Finishes a search that needed no request: removes every pending handler callback, including
	 * the 100 ms and 15 s timers, then posts hiding the loading view, clearing searching and
	 * ending load-more.
	 */
	private void completeCachedLoad() {
		// With no handler, the UI is finished here and searching is left as it is.
		if (handler == null) {
			dismissLoadingView();
			this.loadmoreCompleted();
			return;
		}
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				dismissLoadingView();
				searching = false;
				loadmoreCompleted();
			}
		});
	}

	/**
	 * Every list built by this screen shares itemActionListener for row actions.
	 */
	private RadioListAdapter createAdapter() {
		RadioListAdapter adapter = new RadioListAdapter(getActivity(), 0);
		adapter.setOnItemActionListener(itemActionListener);
		return adapter;
	}

	/**
	 * Loads album art for visible rows, pairing child views with item indexes; the two headers are
	 * skipped by offsetting the child index by 2.
	 */
	private void loadVisibleIcons(int startPosition, int endPosition) {
		List<RadioItem> items = currentAdapter().getItems();

		int viewIndex = 0;
		// Example: start 0, end 10 gives i = 0..7 and children 2..9, so item i goes to child i + 2
		// while the list top is visible.
		for (int i = startPosition; i < endPosition - 2; viewIndex++) {
			View row = this.vptrList.getChildAt(viewIndex + 2);
			ImageView icon = (ImageView) row.findViewById(R.id.vicon);
			// Indexes past the end of the items are skipped, so a short list leaves those rows
			// alone.
			if (items.size() > i) {
				if (icon != null) {
					ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
							.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
							.setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
							.build();
					GlideMgtUtil.loadStringRes(activity, icon, items.get(i).albumArtURI, config, null);
				}
			}
			i++;
		}
	}

	/**
	 * Builds the podcast detail page for the chosen item, pushes it into the detail container and
	 * attaches this fragment.
	 */
	private void openPodcast(int position, List<RadioItem> items) {
		FragPodcastDetail f = new FragPodcastDetail();

		f.setItemAndType(items.get(position), "playlists");
		FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, f, true);
		FragmentNavigator.attachFragment(this.getActivity(), this);
	}

	/**
	 * Shows a tab's stored list with no request; the empty hint appears when the list is null or
	 * empty.
	 */
	private void showTabResults(int tab, List<RadioItem> items) {
		RadioListAdapter adapter = currentAdapter();
		if (adapter == null) {
			return;
		}

		if (items != null && items.size() > 0) {
			emptyHintView.setVisibility(View.GONE);
		} else {
			emptyHintView.setVisibility(View.VISIBLE);
		}
		adapter.setVisibleCount(tab);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same flow as the other searches, for playlists: skipped while searching, a new keyword
	 * clears the adapter, a blank keyword only ends load-more after 100 ms, and otherwise a page
	 * is requested or taken as cached.
	 */
	private void searchPlaylists(String query) {
		emptyHintView.setVisibility(View.GONE);
		if (searching) {
			return;
		}

		clearImageCache();
		// Only a changed keyword clears the adapter; repeating the same keyword keeps items so the
		// next page can be added.
		if (!query.equals(keyword)) {
			keyword = query;
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null) {
						return;
					}

					RadioListAdapter adapter = currentAdapter();

					if (adapter == null) {
						return;
					}

					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}
					adapter.notifyDataSetChanged();
				}
			});
		}

		if (keyword.trim().length() == 0) {
			// With no keyword nothing is requested; the load-more state ends after 100 ms.
			handler.postDelayed(new Runnable() {
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
		} else {
			// Searching is set before the request so load-more gestures during it are ignored.
			searching = true;
			vptrList.setVisibility(View.VISIBLE);
			searchMsgView.setVisibility(View.GONE);
			String msg = ThemeUtils.getLocalizedText("radionet_Searching");

			/*
			 * 15秒加载超时
			 */
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissLoadingView();
				}
			}, 15000);

			/*
			 * 缓存加载
			 */
			if (playlistLoadedPage == playlistNextPage && playlistLoadedPage != 0) {
				// Counters are equal only if a callback reported the page the counter already
				// points to, for example a null list that did not advance NextPage; then no
				// request is sent and the load just finishes.
				completeCachedLoad();
			} else {
				// Page number and size are sent as strings; the callback sets LoadedPage and
				// advances NextPage.
				searchApi.searchCategory("playlists", keyword, "" + playlistNextPage, pageSize + "",
						ApiCategory.DEFAULT, playlistsCallback);
			}
		}
	}

	/**
	 * Station search, run on the first activity creation and for tab 0; unlike the other tabs it
	 * shows a loading view, which the callback or completeCachedLoad hides.
	 */
	private void searchStations(String query) {
		if (searching) {
			return;
		}

		clearImageCache();
		if (!query.equals(keyword)) {
			keyword = query;
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null) {
						return;
					}
					RadioListAdapter adapter = currentAdapter();
					if (adapter == null) {
						return;
					}
					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
		} else {
			searching = true;
			vptrList.setVisibility(View.VISIBLE);
			searchMsgView.setVisibility(View.GONE);
			String msg = ThemeUtils.getLocalizedText("radionet_Searching");
			showLoadingView(msg);

			/*
			 * 缓存加载
			 */
			if (stationLoadedPage == stationNextPage && stationLoadedPage != 0) {
				// Example: page 1 returns 50 stations, so LoadedPage 1 and NextPage 2 are unequal
				// and the next load asks for page 2. If page 2 returns null, both stay at 2 and
				// each later load takes this branch until clearResults.
				completeCachedLoad();
			} else {
				searchApi.searchCategory("stations", keyword, "" + stationNextPage, pageSize + "",
						ApiCategory.DEFAULT, stationsCallback);
			}
		}
	}

	/**
	 * Station results: bookkeeping runs on the calling thread, list and adapter updates inside
	 * runOnUiThread.
	 */
	RadioCallback stationsCallback = new RadioCallback() {
		@Override
		public void onError(Throwable error) {
			// On failure the counters are not changed, so the next load retries the same page.
			dismissLoadingView();
			loadmoreCompleted();
			if (handler == null) {
				return;
			}

			// The error path still shows any stations already loaded, with a failure toast and the
			// empty hint when there are none.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					vptrList.setVisibility(View.VISIBLE);
					searchMsgView.setVisibility(View.GONE);

					if (stationList != null && stationList.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					searching = false;
					try {
						WAApplication.sInstance.showToast(getActivity(), true,
								ThemeUtils.getLocalizedText("radionet_Search_Failed"));
						RadioListAdapter adapter = currentAdapter();
						if (adapter == null) {
							return;
						}
						adapter.setVisibleCount(0);
						adapter.setItems(stationList);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			});
		}

		@Override
		public void onPagedResult(final String query, final int page, final int nextPageKey, List<RadioItem> items) {
		}

		@Override
		public void onResult(final String query, final int page, final List<RadioItem> stationList) {
			// page is the value reported by the API; NextPage moves on only when a list came back.
			stationLoadedPage = page;
			dismissLoadingView();
			searching = false;
			loadmoreCompleted();
			stationNextPage += ((stationList != null) ? 1 : 0);

			if (handler == null) {
				dismissLoadingView();
				return;
			}

			activity.runOnUiThread(new Runnable() {
				public void run() {
					RadioListAdapter adapter = FragSearchMain.this.currentAdapter();
					if (adapter == null) {
						return;
					}

					// The first non-null page becomes the stored list; later pages are appended,
					// so the adapter shows every page so far.
					if (FragSearchMain.this.stationList == null) {
						FragSearchMain.this.stationList = stationList;
					} else if (stationList != null) {
						FragSearchMain.this.stationList.addAll(stationList);
					}
					List<RadioItem> items = FragSearchMain.this.stationList;
					if (items != null && items.size() > 0) {
						FragSearchMain.this.emptyHintView.setVisibility(View.GONE);
					} else {
						FragSearchMain.this.emptyHintView.setVisibility(View.VISIBLE);
					}

					// A result makes the header tab strip visible so the user can switch tabs.
					FragSearchMain.this.headerTabView.setVisibility(View.VISIBLE);
					adapter.setVisibleCount(0);
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}
			});
		}
	};

	/**
	 * Song search; the "stationsbysong" category returns station items matched by song.
	 */
	private void searchSongs(String query) {
		emptyHintView.setVisibility(View.GONE);
		if (searching) {
			return;
		}

		clearImageCache();
		if (!query.equals(keyword)) {
			keyword = query;
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null) {
						return;
					}
					RadioListAdapter adapter = FragSearchMain.this.currentAdapter();
					if (adapter == null) {
						return;
					}
					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
		} else {
			searching = true;
			vptrList.setVisibility(View.VISIBLE);
			searchMsgView.setVisibility(View.GONE);
			String msg = ThemeUtils.getLocalizedText("radionet_Searching");

			/*
			 * 缓存加载
			 */
			if (songLoadedPage == songNextPage && songLoadedPage != 0) {
				completeCachedLoad();
			} else {
				// Category strings are what RadioNetApi.searchCategory receives; each tab sends
				// its own.
				searchApi.searchCategory("stationsbysong", keyword, "" + songNextPage, pageSize + "",
						ApiCategory.DEFAULT, songsCallback);
			}
		}
	}

	/**
	 * Song results, with the same page bookkeeping as stations; the adapter is given tab index 1.
	 */
	final RadioCallback songsCallback = new RadioCallback() {
		@Override
		public void onError(Throwable error) {
			dismissLoadingView();
			if (handler == null) {
				return;
			}

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					vptrList.setVisibility(View.VISIBLE);
					searchMsgView.setVisibility(View.GONE);

					loadmoreCompleted();
					// On error the empty hint is only shown, never hidden, when no songs are
					// stored.
					if (songList == null || songList.size() <= 0) {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					searching = false;
					try {
						WAApplication.sInstance.showToast(getActivity(), true,
								ThemeUtils.getLocalizedText("radionet_Search_Failed"));
						RadioListAdapter adapter = currentAdapter();
						if (adapter == null) {
							return;
						}
						adapter.setVisibleCount(1);
						adapter.setItems(songList);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			});
		}

		@Override
		public void onPagedResult(final String query, final int page, final int nextPageKey, List<RadioItem> items) {
		}

		@Override
		public void onResult(final String query, final int page, final List<RadioItem> songList) {
			dismissLoadingView();
			searching = false;
			loadmoreCompleted();
			// LoadedPage is set after searching is cleared; both happen before the UI runnable.
			songLoadedPage = page;
			songNextPage += ((songList != null) ? 1 : 0);

			if (handler == null) {
				return;
			}

			activity.runOnUiThread(new Runnable() {
				public void run() {
					RadioListAdapter adapter = FragSearchMain.this.currentAdapter();
					if (adapter == null) {
						return;
					}

					if (FragSearchMain.this.songList == null) {
						FragSearchMain.this.songList = songList;
					} else if (songList != null) {
						FragSearchMain.this.songList.addAll(songList);
					}
					List<RadioItem> items = FragSearchMain.this.songList;
					FragSearchMain.this.headerTabView.setVisibility(View.VISIBLE);
					if (items != null && items.size() > 0) {
						FragSearchMain.this.emptyHintView.setVisibility(View.GONE);
					} else {
						FragSearchMain.this.emptyHintView.setVisibility(View.VISIBLE);
					}
					adapter.setVisibleCount(1);
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
					dismissLoadingView();
				}
			});
		}
	};

	/**
	 * Podcast search, same flow as songs; tapped rows on this tab open podcast details.
	 */
	private void searchPodcasts(String query) {
		emptyHintView.setVisibility(View.GONE);
		if (searching) {
			return;
		}

		clearImageCache();
		if (!query.equals(keyword)) {
			keyword = query;
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null) {
						return;
					}
					RadioListAdapter adapter = currentAdapter();
					if (adapter == null) {
						return;
					}
					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
		if (keyword.trim().length() == 0) {
			handler.postDelayed(new Runnable() {
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
		} else {
			searching = true;
			vptrList.setVisibility(View.VISIBLE);
			searchMsgView.setVisibility(View.GONE);
			String msg = ThemeUtils.getLocalizedText("radionet_Searching");

			/*
			 * 缓存加载
			 */
			if (podcastLoadedPage == podcastNextPage && podcastLoadedPage != 0) {
				completeCachedLoad();
			} else {
				searchApi.searchCategory("podcasts", keyword, "" + podcastNextPage, pageSize + "",
						ApiCategory.DEFAULT, podcastsCallback);
			}
		}
	}

	/**
	 * Podcast results; list merging and adapter updates run inside runOnUiThread, as for stations
	 * and songs.
	 */
	final RadioCallback podcastsCallback = new RadioCallback() {
		@Override
		public void onError(Throwable error) {
			dismissLoadingView();
			if (handler == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
					vptrList.setVisibility(View.VISIBLE);
					searchMsgView.setVisibility(View.GONE);

					if (podcastList == null || podcastList.size() <= 0) {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					searching = false;
					try {
						WAApplication.sInstance.showToast(getActivity(), true,
								ThemeUtils.getLocalizedText("radionet_Search_Failed"));
						RadioListAdapter adapter = currentAdapter();
						if (adapter == null) {
							return;
						}
						adapter.setVisibleCount(2);
						adapter.setItems(podcastList);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
					}

				}
			});
		}

		@Override
		public void onPagedResult(final String query, final int page, final int nextPageKey, List<RadioItem> items) {

		}

		@Override
		public void onResult(final String query, final int page, final List<RadioItem> podcastList) {
			dismissLoadingView();
			searching = false;
			loadmoreCompleted();
			// Example: request page 1 with 50 podcasts gives LoadedPage 1 and NextPage 2.
			podcastLoadedPage = page;
			podcastNextPage += ((podcastList != null) ? 1 : 0);

			if (handler == null) {
				return;
			}

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RadioListAdapter adapter = FragSearchMain.this.currentAdapter();
					if (adapter == null) {
						return;
					}

					if (FragSearchMain.this.podcastList == null) {
						FragSearchMain.this.podcastList = podcastList;
					} else if (podcastList != null) {
						FragSearchMain.this.podcastList.addAll(podcastList);
					}

					List<RadioItem> items = FragSearchMain.this.podcastList;
					if (items != null && items.size() > 0) {
						FragSearchMain.this.emptyHintView.setVisibility(View.GONE);
					} else {
						FragSearchMain.this.emptyHintView.setVisibility(View.VISIBLE);
					}
					FragSearchMain.this.headerTabView.setVisibility(View.VISIBLE);
					adapter.setVisibleCount(2);
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}
			});
		}
	};

	/**
	 * Playlist results: unlike the other tabs, UI work is posted through the fragment's handler,
	 * bound to the looper of the thread that created the fragment.
	 */
	final RadioCallback playlistsCallback = new RadioCallback() {
		@Override
		public void onError(Throwable error) {
			dismissLoadingView();
			if (handler == null) {
				return;
			}

			// searching is cleared inside the posted runnable, so a new search stays blocked until
			// it runs.
			handler.post(new Runnable() {
				@Override
				public void run() {
					vptrList.setVisibility(View.VISIBLE);
					searchMsgView.setVisibility(View.GONE);

					loadmoreCompleted();

					if (playlistList == null || playlistList.size() <= 0) {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					searching = false;
					try {
						WAApplication.sInstance.showToast(getActivity(), true,
								ThemeUtils.getLocalizedText("radionet_Search_Failed"));
						RadioListAdapter adapter = currentAdapter();
						if (adapter == null) {
							return;
						}
						adapter.setVisibleCount(3);
						adapter.setItems(playlistList);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			});
		}

		@Override
		public void onPagedResult(final String query, final int page, final int nextPageKey, List<RadioItem> items) {
		}

		@Override
		public void onResult(final String query, final int page, final List<RadioItem> playlistList) {
			dismissLoadingView();
			searching = false;
			loadmoreCompleted();
			playlistLoadedPage = page;
			// The next page moves on by one only when a list came back.
			playlistNextPage += ((playlistList != null) ? 1 : 0);

			// The playlist merge happens on the callback thread before the post, not inside the UI
			// runnable.
			if (FragSearchMain.this.playlistList == null) {
				FragSearchMain.this.playlistList = playlistList;
			} else if (playlistList != null) {
				FragSearchMain.this.playlistList.addAll(playlistList);
			}

			if (handler == null) {
				return;
			}

			handler.post(new Runnable() {
				@Override
				public void run() {
					RadioListAdapter adapter = FragSearchMain.this.currentAdapter();
					if (adapter == null) {
						return;
					}

					List<RadioItem> items = FragSearchMain.this.playlistList;
					FragSearchMain.this.headerTabView.setVisibility(View.VISIBLE);

					if (items != null && items.size() > 0) {
						FragSearchMain.this.emptyHintView.setVisibility(View.GONE);
					} else {
						FragSearchMain.this.emptyHintView.setVisibility(View.VISIBLE);
					}
					adapter.setVisibleCount(3);
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}
			});
		}
	};

	/**
	 * Maps the checked button id to a tab index, shows that tab's stored list if non-empty,
	 * otherwise searches it with the shared keyword.
	 */
	private void onTabChecked(int checkedId) {
		if (checkedId == stationRadio.getId()) {
			currentTab = 0;
			if (stationList != null && stationList.size() > 0) {
				showTabResults(currentTab, stationList);
			} else {
				searchStations(keyword);
			}
		} else if (checkedId == songRadio.getId()) {
			currentTab = 1;
			if (songList != null && songList.size() > 0) {
				showTabResults(currentTab, songList);
			} else {
				searchSongs(keyword);
			}
		} else if (checkedId == podcastRadio.getId()) {
			currentTab = 2;
			if (podcastList != null && podcastList.size() > 0) {
				showTabResults(currentTab, podcastList);
			} else {
				searchPodcasts(keyword);
			}
		} else if (checkedId == playlistRadio.getId()) {
			currentTab = 3;
			if (playlistList != null && playlistList.size() > 0) {
				showTabResults(currentTab, playlistList);
			} else {
				searchPlaylists(keyword);
			}
		}
		// Runs after currentTab has changed so the highlight follows the tab just chosen.
		updateTabBackground();
	}

	/**
	 * Same as openPodcast but opens the station detail page; both pass "playlists" as the type.
	 */
	private void openStation(int position, List<RadioItem> items) {
		FragStationDetail f = new FragStationDetail();
		f.setItemAndType(items.get(position), "playlists");
		FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, f, true);
		FragmentNavigator.attachFragment(this.getActivity(), this);
	}

	/*
	 * 动态改变主题有关的颜色和背景
	 */

	private void updateTabBackground() {
		// The highlight drawable is built once: loaded, mutated so tinting does not change other
		// uses of the resource, and tinted with the primary color.
		if (tabBackground == null) {
			tabBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			tabBackground = ThemeUtils.mutateDrawable(tabBackground);
			tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
		}

		// All four backgrounds are cleared first, so only the button of currentTab gets the shared
		// drawable.
		stationRadio.setBackground(null);
		songRadio.setBackground(null);
		podcastRadio.setBackground(null);
		playlistRadio.setBackground(null);
		if (tabBackground != null) {
			if (currentTab == 0) {
				stationRadio.setBackground(tabBackground);
			} else if (currentTab == 1) {
				songRadio.setBackground(tabBackground);
			} else if (currentTab == 2) {
				podcastRadio.setBackground(tabBackground);
			} else if (currentTab == 3) {
				playlistRadio.setBackground(tabBackground);
			}
		}
	}

	/**
	 * Each tab button gets a color list for its checked and unchecked states, so the label color
	 * follows the checked state on its own.
	 */
	private void updateTextColors() {
		stationRadio.setTextColor(
				ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		songRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		podcastRadio.setTextColor(
				ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		playlistRadio.setTextColor(
				ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
	}

	private void updateNormalTheme() {
		updateTextColors();
		updateTabBackground();
	}

	/**
	 * Applies tab colors and highlight, then the text and background colors of the hint, message
	 * and tab layouts.
	 */
	private void updateTheme() {
		updateNormalTheme();
		emptyHintView.setTextColor(ThemeColors.whitePlain);
		searchMsgView.setTextColor(ThemeColors.whitePlain);
		tabLayout.setBackgroundColor(ThemeColors.contentBgColor);
		contentLayout.setBackgroundColor(ThemeColors.contentBgColor);
		headerTabLayout.setBackgroundColor(ThemeColors.contentBgColor);
	}
}
