/*
 * Shows the signed-in Tidal account's own music in four tabs: playlists, favorite artists,
 * favorite albums and favorite tracks, numbered 0 to 3 in tabIndex. Choosing a tab rebuilds the
 * container as a grid (tabs 1 and 2) or a list (tabs 0 and 3), then shows the cached list for that
 * tab or requests it through TidalRequests. The two track-list callbacks check tabIndex and the
 * response category before they store a result in the per-tab fields and post it to the current
 * adapter through the shared handler. The playlists tab chains two requests and merges both
 * results, and the tracks tab adds a header with a blurred cover, a play toggle and a preset
 * button.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import app.tidal.ui.TidalTracksAdapter;
import app.dialog.InputDialog2;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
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
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * This class is responsible for displaying the user's Tidal playlists, artists, albums and tracks.
 */
public class FragTabMyMusicMain extends FragTidalBase {
	public static List<TiDalTracksBaseItem> favoritePlaylists;
	public static List<TiDalTracksBaseItem> favoriteAlbums;

	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleText = null;

	private ImageView headerImage = null;
	private Button heartButton = null;
	private Button presetButton = null;
	private Button playButton = null;

	private RelativeLayout containerLayout = null;

	/**
	 * Set by the load-more gesture on the tracks tab and set back to false by loadMusicItems once
	 * it has sent its request.
	 */
	private boolean refreshPending = false;

	/**
	 * Created when the fragment is constructed, so it is bound to that thread's looper. The
	 * callbacks and loaders post their UI work through it, and most of them return early when it
	 * is null.
	 */
	private Handler handler = new Handler();

	private RadioGroup tabGroup = null;
	private RadioButton playlistsRadio = null;
	private RadioButton artistsRadio = null;
	private RadioButton albumsRadio = null;
	private RadioButton tracksRadio = null;

	/**
	 * 0 is playlists, 1 artists, 2 albums and 3 tracks, as set in bindSlots. Each callback
	 * compares against it, so a response that arrives after the user has switched tabs is dropped
	 * instead of being drawn into the wrong view.
	 */
	private int tabIndex = 0;
	private Resources resources = null;

	/**
	 * Playlists from loadFavoritePlaylistsOrTracks, stored by categoryCallback. They are shown
	 * after extraPlaylistItems in the merged list.
	 */
	private List<TiDalTracksBaseItem> playlistItems = null;
	/**
	 * Playlists from loadUserPlaylists, stored by listCallback for the "playlists" category. They
	 * are shown first in the merged list.
	 */
	private List<TiDalTracksBaseItem> extraPlaylistItems = null;
	private List<TiDalTracksBaseItem> artistItems = null;
	private List<TiDalTracksBaseItem> albumItems = null;
	private List<TiDalTracksBaseItem> trackItems = null;
	/**
	 * Account for selectedUUID, read in initView. Most requests send empty user and session ids
	 * when it is null.
	 */
	private TiDalGetUserInfoItem userInfo = null;
	private LinearLayout rootView;

	/**
	 *  Click events handler
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		// Routes the header, search and track-header buttons. The heart, preset and play buttons
		// exist only once createHeaderView has run for the tracks tab.
		@Override
		public void onClick(View v) {
			if (v == backButton) {
				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
				// Closes any loading dialog first so it does not stay on screen over the previous
				// page.
				FragmentNavigator.popTopFragment(getActivity());
			} else if (v == moreButton) {
				FragTiDalSearchMain frag = new FragTiDalSearchMain();
				FragmentNavigator.addFragment(getActivity(),R.id.vfrag, frag, true);
				// Keeps this fragment attached under the search page, so its views and cached
				// lists are still there on return.
				FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicMain.this);
			} else if (v == heartButton) {
			} else if (v == presetButton) {
				savePresetAlbums(v);
			} else if (v == playButton) {
				togglePlayback();
			}
		}
	};

	/**
	 * Built lazily once in updateTabSelection and shared by whichever tab is selected.
	 */
	Drawable tabIndicatorDrawable = null;


	/**
	 * Handle load result for a track list response.
	 */
	TidalRequests.TrackListCallback categoryCallback = new TidalRequests.TrackListCallback() {
		// Only the playlists tab uses this callback. On failure it falls back to whatever
		// playlists are already cached, merged in the same order as a successful load, or to the
		// empty view.
		@Override
		public void onError(final Throwable t) {
			if (tabIndex != 0) return;
			if (handler==null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.loadingDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
					// The empty view appears only when the favorite-playlist cache is empty;
					// extraPlaylistItems alone is not enough to show the list here.
					if (playlistItems != null && playlistItems.size() > 0) {


						List<TiDalTracksBaseItem> items = new ArrayList<>();

						if (extraPlaylistItems != null) {
							items.addAll(extraPlaylistItems);
						}

						if (playlistItems != null) {
							items.addAll(playlistItems);
						}

						showTracks(items);
					} else {
						showEmptyView(true);
					}

				}
			});
		}

		// First half of the playlists load. It stores the favorite playlists, then asks for the
		// user's own playlists with the same category. listCallback.onItems merges both lists, so
		// nothing is drawn at this step.
		@Override
		public void onItems(final String category, int resultCount, List<TiDalTracksBaseItem> tracks) {
			if (tabIndex != 0) return;
			playlistItems = tracks;

				// Missing account info sends empty ids rather than aborting the chained request.
				String userId = userInfo == null ? "" : userInfo.userId;
				String sessionId = userInfo == null ? "" : userInfo.sessionId;
				TidalRequests.loadUserPlaylists(userId, sessionId, category, "320x214", listCallback);

		}
	};

	/**
	 * Handle load result for a track list response
	 */
	TidalRequests.TrackListCallback listCallback = new TidalRequests.TrackListCallback() {
		// On failure each tab keeps showing its own cached list if it has one, and otherwise shows
		// the empty view.
		@Override
		public void onError(final Throwable t) {

			if (tabIndex == 0) { //My playlists
				if (handler==null) return;

				handler.post(new Runnable() {
					@Override
					public void run() {

						if (FeatureFlags.loadingDialogEnabled) {
							dismissMusicSourceSpecialDialog();
						}

						if (playlistItems != null && playlistItems.size() > 0) {


							List<TiDalTracksBaseItem> items = new ArrayList<>();

							if (extraPlaylistItems != null) {
								items.addAll(extraPlaylistItems);
							}

							if (playlistItems != null) {
								items.addAll(playlistItems);
							}

							showTracks(items);
						} else {
							showEmptyView(true);
						}

					}
				});



			} else if (tabIndex == 1) { //Favorite artists
				if (handler==null) {
					if (FeatureFlags.loadingDialogEnabled) {
						dismissMusicSourceSpecialDialog();
					}
					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						// When a cached list is shown, the loading dialog is closed later by
						// updateGridAdapter or updateListAdapter rather than here.
						if (artistItems != null && artistItems.size() > 0) {
							showTracks(artistItems);

							return;
						}
						if (FeatureFlags.loadingDialogEnabled) {
							dismissMusicSourceSpecialDialog();
						}
						showEmptyView(true);

					}
				});

			} else if (tabIndex == 2) {

				if (handler==null) {
					if (FeatureFlags.loadingDialogEnabled) {
						dismissMusicSourceSpecialDialog();
					}
					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (albumItems != null && albumItems.size() > 0) {
							showTracks(albumItems);

							return;
						}
						if (FeatureFlags.loadingDialogEnabled) {
							dismissMusicSourceSpecialDialog();
						}
						showEmptyView(true);

					}
				});

			} else if (tabIndex == 3) { //Favorite tracks
				if (handler==null) {
					if (FeatureFlags.loadingDialogEnabled) {
						dismissMusicSourceSpecialDialog();
					}

					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (trackItems != null && trackItems.size() > 0) {
							showTracks(trackItems);

							return;
						}
						if (FeatureFlags.loadingDialogEnabled) {
							dismissMusicSourceSpecialDialog();
						}
						showEmptyView(true);

					}
				});

			}

		}

		// Second half of every load. The tab index and the category string must both match, so the
		// "playlists", "artists", "albums" and "tracks" requests each land only in their own tab.
		@Override
		public void onItems(String category,int resultCount, List<TiDalTracksBaseItem> tracks) {
			if (tabIndex == 0) { //My playlists
				if (!category.equals("playlists")) {
					return;
				}

				// Shows the empty view only when both the user playlists just received and the
				// favorite playlists are empty. For example, 0 user playlists and 3 favorites
				// still shows the 3 favorites.
				if ((tracks == null || tracks.size() <= 0)
						&& (playlistItems == null || playlistItems.size() <= 0))
				{
					showEmptyView(true);
					return;
				} else {
					showEmptyView(false);
				}

				// Replaces the user-playlist cache even when it is empty, and rebuilds a fresh
				// merged list. showTracks later inserts the create-playlist row into this copy,
				// not into either cache.
				extraPlaylistItems = tracks;

				List<TiDalTracksBaseItem> items = new ArrayList<>();
				if (extraPlaylistItems != null) {
					items.addAll(extraPlaylistItems);
				}

				if (playlistItems != null) {
					items.addAll(playlistItems);
				}

				showTracks(items);
			} else if (tabIndex == 1) { //Favorite artists
				if (!category.equals("artists")) {
					return;
				}

				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}

				// A non-empty result replaces the cache. An empty result leaves any earlier cached
				// artists on screen and shows the empty view only when nothing was cached.
				if (tracks != null && tracks.size() > 0) {
					showEmptyView(false);
					artistItems = tracks;
					showTracks(artistItems);
				}  else {

					// Keeping the old list here means an empty refresh never blanks a tab that
					// already had content.
					if (artistItems == null || artistItems.size() <= 0) {
						showEmptyView(true);
					}
				}


			} else if (tabIndex == 2) { //Favorite albums
				if (!category.equals("albums")) {
					return;
				}
				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}

				if (tracks != null && tracks.size() > 0) {
					showEmptyView(false);
					albumItems = tracks;
					showTracks(albumItems);
				}  else {
					if (albumItems == null || albumItems.size() <= 0) {
						showEmptyView(true);
					}
				}

			} else if (tabIndex == 3) { //Favorite tracks
				if (!category.equals("tracks")) {
					return;
				}
				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}

				// Treats a null result the same as an empty one.
				int count = tracks != null ? tracks.size(): 0;

				if (count > 0 ) {
					showEmptyView(false);
					trackItems = tracks;
					if (trackItems != null && trackItems.size() > 0) {
						// The first favorite track's cover becomes the blurred header image.
						loadHeaderImage(trackItems.get(0).albumArtURI);
					}
					showTracks(trackItems);
				}  else {
					if (trackItems == null || trackItems.size() <= 0) {
						showEmptyView(true);
					}

				}
			}


		}
	};

	/**
	 * Kept in a field so the dialog's listeners can dismiss the same instance they were attached
	 * to.
	 */
	InputDialog2 createPlaylistDialog = null;

	/**
	 * Lifecycle callback invoked when the fragment is created.
	 * @param savedInstanceState the previously saved state, if any.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Lifecycle callback invoked once the activity has been created.
	 * Clears the cached playlists and loads them again.
	 * @param savedInstanceState a @{link Bundle} instance
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Starts on the playlists tab and drops any cached playlists, so every new activity begins
		// with a fresh playlists request.
		super.onActivityCreated(savedInstanceState);

		playlistItems = null;
		extraPlaylistItems = null;
		loadCategory("playlists");

	}

	/**
	 * Lifecycle callback invoked to inflate the view, or to reuse the one already inflated.
	 * @return the fragment's root view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused across view recreation. It is detached from its old parent
		// first because a view with a parent cannot be added again. initView, bindSlots and
		// initUtils must run in this order: the latter two use the views that initView looks up.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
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
	 * Lifecycle callback invoked when the composite Fragment view destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * Initialize the views in the UI.
	 */
	@Override
	public void initView() {
		// Looks up all header and tab views, sets their localized labels, reads the account for
		// selectedUUID and builds the content area for the current tabIndex.
		resources = WAApplication.sInstance.getResources();

		backButton = (Button) cview.findViewById(R.id.vback);
		titleText = (TextView) cview.findViewById(R.id.vtitle);
		moreButton = ((Button) cview.findViewById(R.id.vmore));
		moreButton.setVisibility(View.VISIBLE);
		initPageView(cview);

		rootView =  (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		rootView.setVisibility(View.VISIBLE);

		containerLayout = (RelativeLayout) cview.findViewById(R.id.vcontainer);

		tabGroup = ((RadioGroup) cview.findViewById(R.id.radiogroup));
		playlistsRadio = (RadioButton) cview.findViewById(R.id.radio_one);
		artistsRadio = (RadioButton) cview.findViewById(R.id.radio_two);
		albumsRadio = (RadioButton) cview.findViewById(R.id.radio_three);
		tracksRadio = (RadioButton) cview.findViewById(R.id.radio_four);

		playlistsRadio.setText(ThemeUtils.getLocalizedText("tidal_Playlists"));
		artistsRadio.setText(ThemeUtils.getLocalizedText("tidal_Artists"));
		albumsRadio.setText(ThemeUtils.getLocalizedText("tidal_Albums"));
		tracksRadio.setText(ThemeUtils.getLocalizedText("tidal_Tracks"));

		titleText.setText(ThemeUtils.getLocalizedText("tidal_My_Music"));

		this.setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
		this.showEmptyView(false);

		// Must be read before any load, because every request builds its user and session ids from
		// this field.
		userInfo = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);
		refreshListView();
	}

	/**
	 * Replaces the container's content with a fresh adapter and either a grid (artists, albums) or
	 * a list (playlists, tracks), then wires its clicks and pull gestures. Each call discards the
	 * previous adapter, so any data already shown must be pushed again through showTracks.
	 */
	private void refreshListView() {
		TidalTracksAdapter adapter = new TidalTracksAdapter(getActivity());
		// In alarm mode the adapter's per-row more button is hidden.
		adapter.setMoreInvisible(bAlarmMode);
		if (this.containerLayout != null) {
			this.containerLayout.removeAllViews();
		}
		// Artists and albums are shown as a grid; playlists and tracks as a list.
		if (tabIndex == 1 || tabIndex == 2) {
			LayoutInflater mInflater = LayoutInflater.from(getActivity());
			View sourceView = mInflater.inflate(R.layout.frag_gridview_downrefresh_base, null);
			TextView header = (TextView) sourceView.findViewById(R.id.vptr_hint_loading);
			if (header != null) {
				header.setText(ThemeUtils.getLocalizedText("tidal_Loading____"));
			}
			containerLayout.addView(sourceView);
			// vptrGrid, vptrList and vptrBox are used only after initPTRBox has run on the newly
			// added layout.
			this.initPTRBox(this.cview);

            vptrGrid.setBackgroundColor(ThemeColors.contentBgColor);

			vptrGrid.setAdapter(adapter);
			vptrGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View mview, int position, long id) {

					// Grid positions index the cached lists directly because the grid has no
					// header row.
					if (tabIndex == 1) { //Artist
						List<TiDalTracksBaseItem> items = artistItems;

						if (items == null || items.size() <= 0) {
							return;
						}

						// Artist entries must be AlbumInfo instances; only their artist name,
						// Singer_ID and cover are copied into the item passed to the detail page.
						AlbumInfo info = (AlbumInfo) items.get(position);
						if (info == null) {
							return;
						}

						FragTidalArtistDetail frag = new FragTidalArtistDetail();
						TiDalMainBaseItem artist = new TiDalMainBaseItem();
						artist.name = info.artist;
						artist.id = String.valueOf(info.Singer_ID);
						artist.imgUrl = info.albumArtURI;
						frag.setArtistData(artist, "artists");
						FragmentNavigator.addFragment(getActivity(),R.id.vfrag, frag, true);
					} else if (tabIndex == 2) { //Album
						// Album detail opens with the category "albums" and the flag pair false,
						// true; the playlist branch below passes the editable flag in the first of
						// these.
						FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
						TiDalTracksBaseItem albumItem = albumItems.get(position);


						frag.setItemData(albumItem,"albums",false,true);
						FragmentNavigator.addFragment(getActivity(),R.id.vfrag, frag, true);
					}

					// Applies to both grid tabs, keeping this page attached beneath the detail
					// page.
					FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicMain.this);
				}
			});
		} else if (tabIndex == 0 || tabIndex == 3) {
			LayoutInflater mInflater = LayoutInflater.from(getActivity());
			View sourceView = mInflater.inflate(R.layout.frag_xmly_pagesearch_base, null);
			TextView header = (TextView) sourceView.findViewById(R.id.vptr_hint_loading);
			if (header != null) {
				header.setText(ThemeUtils.getLocalizedText("tidal_Loading____"));
			}
			this.containerLayout.addView(sourceView);
			this.initPTRBox(this.cview);

			// Only the tracks list gets the header with the cover, play and preset buttons, which
			// shifts its row positions by one.
			if (tabIndex == 3) {
				View pinnedView = createHeaderView();
				this.vptrList.addHeaderView(pinnedView);
			}

			vptrList.setAdapter(adapter);

			vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (tabIndex == 0) {
						FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
						// Reads from the adapter rather than the caches because the adapter's list
						// also holds the create-playlist row at position 0.
						TiDalTracksBaseItem playlistItem = adapter.getTracks().get(position);

						if (playlistItem.bCreateNewPlaylist) {
							showCreatePlaylistDialog();
							return;
						}

						// The detail page is told the playlist is editable when its mtype is
						// "USER", compared case-insensitively.
						frag.setItemData(playlistItem,"playlists",((TiDalPlaylistsTracksItem) playlistItem).mtype.toUpperCase().equals("USER".toUpperCase()),false);
						FragmentNavigator.addFragment(getActivity(),R.id.vfrag, frag, true);
						FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicMain.this);
					} else if (tabIndex == 3) {
						// the list has a header view, so positions are shifted by one
						if (position < 1) return;
						playTrackAt(position-1);
					}
				}
			});


			adapter.setActionListener(new TidalTracksAdapter.OnTrackClickListener() {

				@Override
				public void onTrackClick(int position, List<TiDalTracksBaseItem> tracks) {
					// Handles a row's more action. It converts every shown row to AlbumInfo,
					// skipping rows that convert to null, and opens the options dialog with the
					// delete, favorite, singer, album and play-next options enabled.
					if (tracks == null || tracks.size()<=0) return;
					int size = tracks.size();

					List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

					for (int i = 0;  i < size; i++) {
						TiDalTracksBaseItem track = tracks.get(i);
						AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
						if (info != null) {
							albumList.add(info);
						}
					}

					setAlbumInfos(albumList, position);

					setDelOption(true);
					setFavoriteOption();
					setTidalInherit(true);
					setSingerOption(true);
					setAlbumOption(true);
					setNextPlayOptionStatus();

					showDlg(vptrList);
				}
			});
		}


		// Pull gestures end at once. Load-more on a non-empty tracks tab reloads the whole
		// favorite-track list, while pull-down refresh loads nothing.
		this.vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreCompleted();

				if (tabIndex == 3 && trackItems != null && trackItems.size() > 0) {
					refreshPending = true;
					loadMusicItems("tracks","320x320");
				}
			}

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.refreshCompleted();
			}
		});

	}

	/**
	 * Asks for a new playlist name. Blank names close the dialog without any request; others go to
	 * createPlaylist.
	 */
	private void showCreatePlaylistDialog() {
		createPlaylistDialog = new InputDialog2(getActivity(), R.style.CustomDialog);
		createPlaylistDialog.setTitleText(ThemeUtils.getLocalizedText("tidal_Create_New_Playlist"));
		createPlaylistDialog.setMessageText(ThemeUtils.getLocalizedText("tidal_Enter_a_name_for_the_new_playlist"));
		createPlaylistDialog.setCancelButton(ThemeUtils.getLocalizedText("tidal_Cancel"), ThemeColors.accentTertiary);
		createPlaylistDialog.setConfirmButton(ThemeUtils.getLocalizedText("tidal_Create"), ThemeColors.accentTertiary);
		createPlaylistDialog.setConfirmEnabled(true);
		createPlaylistDialog.setInputListener(new InputDialog2.InputDialogListener() {
			@Override
			public void onInputConfirmed(String playlistName) {
				createPlaylistDialog.dismiss();
				if (StringUtils2.isBlank(playlistName)) {
					return;
				}

				createPlaylist(playlistName);
			}

			@Override
			public void onCancel() {
				createPlaylistDialog.dismiss();
			}
		});
		createPlaylistDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
			@Override
			public void onInputChanged(CharSequence s, Button confirmButton) {

			}
		});
		createPlaylistDialog.show();
	}

	/**
	 * The header play button. If a favorite track is already on the current device it cycles
	 * STOPPED to play, PLAYING to pause and PAUSED_PLAYBACK to play. Otherwise it starts the
	 * favorite list from its first track. In alarm mode it sets the alarm through playTrackAt
	 * instead.
	 */
	private void togglePlayback() {
		DeviceItem item = WAApplication.sInstance.currentDevice;
		if (item == null) return;


		if (bAlarmMode) {
			playTrackAt(0);
			return;
		}

		DeviceInfoExt info = item.devInfoExt;

		if (isCurrentAlbumPlaying()) {
			String status = info.getDlnaPlayStatus();
			if (status.equals("STOPPED")) {
				DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
				if (service == null) return;
				service.play();
				status = "PLAYING";
			} else if (status.equals("PLAYING")) {
				DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
				if (service == null) return;
				service.pause();
				status = "PAUSED_PLAYBACK";
			} else if (status.equals("PAUSED_PLAYBACK")) {
				DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
				if (service == null) return;
				service.play();
				status = "PLAYING";
			}

			// The new status is stored locally and the icon updated at once, without waiting for
			// the device to report. Any other status is written back unchanged.
			info.setDlnaPlayStatusByLocal(status);

			this.updatePlayButtonIcon(status);

		} else {
			playTrackAt(0);
		}

	}

	/**
	 * Creates the playlist for the current account and, on success, reloads the playlists tab so
	 * the new entry appears. Either result closes the loading dialog and shows a toast.
	 */
	private void createPlaylist(final String playlistName) {
		if (FeatureFlags.loadingDialogEnabled) {
			progItem.cxt = getActivity();
			progItem.message = "";
			progItem.visible = true;
			progItem.bNavigationBackClick = true;
			progItem.bAutoDefineDialog = true;
			showMusicSourceSpecialLoadingDialog(progItem);
		}

		// Closes the loading dialog after 15 seconds even if no response ever arrives. Later
		// closes from the callbacks still run.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
                if (FeatureFlags.loadingDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
			}
		},15000);

		TiDalGetUserInfoItem item = userInfo;
		String sessionId = item.sessionId;
		TidalRequests.createPlaylist(item.userId, playlistName, sessionId, new TidalRequests.StringCallback() {
			@Override
			public void onError(Throwable t) {
				if (handler==null) return;
				handler.post(new Runnable() {
					@Override
					public void run() {
                        if (FeatureFlags.loadingDialogEnabled) {
                            dismissMusicSourceSpecialDialog();
                        }

						WAApplication.sInstance.showToast(getActivity(),true,ThemeUtils.getLocalizedText("tidal_Added_failed"));
					}
				});

			}

			@Override
			public void onSuccess(String result) {
				if (handler==null) return;
				handler.post(new Runnable() {
					@Override
					public void run() {

						if (FeatureFlags.loadingDialogEnabled) {
							dismissMusicSourceSpecialDialog();
						}

						WAApplication.sInstance.showToast(getActivity(),true,ThemeUtils.getLocalizedText("tidal_Success"));

						loadCategory("playlists");

					}
				});
			}
		});
	}

	/**
	 * Save the favorite tracks as a preset.
	 * @param parent is the view the preset was requested from.
	 */
	private void savePresetAlbums(View parent)
	{
		// Saves every favorite track as a preset with the favorite-tracks URL as its source.
		// Nothing happens when the track cache is empty.
		if (trackItems != null && trackItems.size() > 0)
		{
			List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
			int size = trackItems.size();

			for (int i = 0; i < size; i++) {
				TiDalTracksBaseItem track = trackItems.get(i);
				AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
				if (info != null) {
					albumList.add(info);
				}
			}

			String userId = userInfo == null ? "" : userInfo.userId;
			String source = TidalUrls.getFavoriteTracksUrl(userId);

			String name = ThemeUtils.getLocalizedText("tidal_My_Music");

			PresetModeItem itemPreset = new PresetModeItem();

			itemPreset.activity = getActivity();
			itemPreset.parent = parent;
			itemPreset.search_id = 0L;
			itemPreset.searchUrl = source;

			itemPreset.title = name;
			itemPreset.search_page = 0;
			itemPreset.page_count = 0;
			// The preset cover comes from the first track that converted to AlbumInfo.
			itemPreset.strImgUrl = albumList.get(0).albumArtURI;
			itemPreset.albumlist = albumList;

			// The queue name is the localized title followed by the local formatted time.
			itemPreset.queueName = name + PresetModeItem.getLocalFormatTime();
			itemPreset.sourceType = "Tidal";
			itemPreset.isRadio = false;
			itemPreset.loginUserName = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).username;

			doPresetAlbums(itemPreset);

		}
	}

	/**
	 * Loads the cover at url into the tracks header, blurred. On error it shows the default Tidal
	 * image instead. headerImage exists only after createHeaderView, so this only has an effect on
	 * the tracks tab.
	 */
	private void loadHeaderImage(String url) {
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_images)
				.setErrorResId(R.drawable.global_images)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
		GlideMgtUtil.loadBitmap(getContext(), url, config, new BitmapLoadingListener() {
			@Override
			public void onError() {
                ImageLoader.showPlaceholder(headerImage, getActivity(), R.drawable.sourcemanage_tidalhome_017);
			}

			@Override
			public void onSuccess(Bitmap bitmap) {
				BlurBitmapUtils.setBlurredImage(headerImage, bitmap);
			}
		});
	}

	/**
	 * Show the given items in the adapter of the current tab.
	 * @param tracks is the list of items to show.
	 */

	private void showTracks(final List<TiDalTracksBaseItem> tracks) {

		// Two handler hops: this post and then the one in updateGridAdapter or updateListAdapter.
		// tabIndex is read when the runnable runs, so the items go to whichever tab is shown at
		// that moment.
		if (handler==null) return;

		handler.post(new Runnable() {
			@Override
			public void run() {
				if (tabIndex == 1 || tabIndex == 2) {
					updateGridAdapter(tabIndex, tracks);
				} else if (tabIndex == 0 || tabIndex == 3) {
					if (tabIndex == 0) {
						// Inserts the create-playlist row at index 0 of the given list itself.
						// Callers for tab 0 pass a freshly merged copy so the cached playlist
						// lists never gain this row.
						TiDalTracksBaseItem item = new TiDalTracksBaseItem();
						item.bCreateNewPlaylist = true;
						item.title = ThemeUtils.getLocalizedText("tidal_Create_New_Playlist");
						if (tracks != null) {
							tracks.add(0, item);
						}
					}

					updateListAdapter(tabIndex, tracks);
				}
			}
		});
	}

	private void updateListAdapter(final int index, final List<TiDalTracksBaseItem> tracks) {
		// The adapter is looked up when the call is made, before posting. A later refreshListView
		// that replaces the adapter leaves this update on the old, detached one.
		final TidalTracksAdapter adapter = currentListAdapter();
		if (adapter == null) return;
		if (handler==null) return;

		handler.post(new Runnable() {
			@Override
			public void run() {
				
				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
				adapter.setData(index, tracks);
				adapter.notifyDataSetChanged();

				// Tracks also refresh the header play icon and redraw rows after each data change.
				if (tabIndex == 3) {
					refreshPlayStatus();
				}
			}
		});

	}

	/**
	 * Grid counterpart of updateListAdapter; it also closes the loading dialog before setting the
	 * data.
	 */
	public void updateGridAdapter(final int index, final List<TiDalTracksBaseItem> tracks) {
		final TidalTracksAdapter adapter = currentGridAdapter();
		if (adapter == null) return;
		if (handler==null) return;

		handler.post(new Runnable() {
			@Override
			public void run() {

				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
				adapter.setData(index, tracks);
				adapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * Requests one favorites category from page 0 with a page size of 9999, so the whole list
	 * comes in a single page. The response goes to listCallback, which filters by category and
	 * tab.
	 */
	private void loadMusicItems(String category,String imgSize) {
		if (FeatureFlags.loadingDialogEnabled) {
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
                if (FeatureFlags.loadingDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
			}
		},15000);

		this.showEmptyView(false);
		int pageSize = 9999;
		int pageNo = 0;


		if (refreshPending) {
			int size = trackItems != null ? trackItems.size() : 0;
		}

		TiDalGetUserInfoItem userItem = userInfo;
		String userId = userItem == null ? "" : userItem.userId;
		String sessionId = userItem == null ? "" : userItem.sessionId;


		TidalRequests.loadFavoritesPage(userId, category,sessionId,imgSize,pageNo,pageSize,listCallback);

		// Cleared right after the request is sent, before its response comes back.
		refreshPending = false;

		return;
	}

	/**
	 * Starts the two-step playlists load through categoryCallback. The request is posted to the
	 * handler, so the user ids are read when it runs, and the loading dialog closes after 20
	 * seconds at the latest.
	 */
	private void loadCategory(final String category) {
		if (FeatureFlags.loadingDialogEnabled) {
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
				if (FeatureFlags.loadingDialogEnabled) {
					dismissMusicSourceSpecialDialog();
				}
			}
		},20000);

		this.showEmptyView(false);

		handler.post(new Runnable() {
			@Override
			public void run() {
				String userId = userInfo == null ? "" : userInfo.userId;
				String sessionId = userInfo == null ? "" : userInfo.sessionId;
				TidalRequests.loadFavoritePlaylistsOrTracks(userId, category, sessionId,"320x214",0,999,categoryCallback);
			}
		});
	}

	/**
	 * Clears all four tab backgrounds, then gives only the tab at index the shared indicator
	 * drawable. Indexes outside 0 to 3 leave every tab unmarked.
	 */
	private void updateTabSelection(int index) {


		if (tabIndicatorDrawable == null) {
			tabIndicatorDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
			tabIndicatorDrawable = ThemeUtils.applyAlphaToDrawable(tabIndicatorDrawable, ThemeColors.primaryColor);
		}

		playlistsRadio.setBackground(null);
		artistsRadio.setBackground(null);
		albumsRadio.setBackground(null);
		tracksRadio.setBackground(null);


		Drawable drawable = tabIndicatorDrawable;

		if (drawable == null) return;
		if (0 == index)
		{
			playlistsRadio.setBackground(drawable);
		}
		else {
			if (1 == index)
			{
				artistsRadio.setBackground(drawable);
			}
			else if (2 == index)
			{
				albumsRadio.setBackground(drawable);
			}
			else if (3 == index)
			{
				tracksRadio.setBackground(drawable);
			}
		}
	}

	/**
	 * Each tab gets its own color state list: gray when unchecked and the tertiary accent when
	 * checked.
	 */
	private void updateTabTextColors() {
		playlistsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		artistsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		albumsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		tracksRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
	}

	/**
	 * Set event handlers for tab selection and click events.
	 */
	@Override
	public void bindSlots() {
		// The header buttons share clickListener; tab changes go through the radio group listener
		// below.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
                // set the tab index and show content
				if (checkedId == playlistsRadio.getId()) {
					// Each branch sets tabIndex and rebuilds the container before any data is
					// pushed, because the adapter update finds the adapter inside the rebuilt
					// container.
					tabIndex = 0;
					refreshListView();
					// A cached playlists tab is shown from the merged cache without a request; the
					// create-playlist row is added to this copy.
					if (playlistItems != null && playlistItems.size() > 0) {


						List<TiDalTracksBaseItem> items = new ArrayList<>();

						if (extraPlaylistItems != null) {
							items.addAll(extraPlaylistItems);
						}

						if (playlistItems != null) {
							items.addAll(playlistItems);
						}

						showTracks(items);
					} else {
	                    loadCategory("playlists");
					}

				} else if (checkedId == artistsRadio.getId()) {
					tabIndex = 1;
					refreshListView();
					if (artistItems != null && artistItems.size() > 0) {
						showTracks(artistItems);
					} else {
						loadMusicItems("artists","320x214");
					}

				} else if (checkedId == albumsRadio.getId()) {
					tabIndex = 2;
					refreshListView();
					// Unlike the other tabs, albums are requested again on every selection, even
					// when albumItems holds data.
					loadMusicItems("albums","160x160");
				} else if (checkedId == tracksRadio.getId()) {
					tabIndex = 3;
					refreshListView();
					// Cached tracks reuse the first track's cover for the header, which the
					// rebuild has just reset to the default image.
					if (trackItems != null && trackItems.size() > 0) {
						loadHeaderImage(trackItems.get(0).albumArtURI);
						showTracks(trackItems);
					} else {
						loadMusicItems("tracks","320x320");
					}
				}

				// Only the tab background is updated here; the text colors follow the checked
				// state on their own.
				updateTabSelection(tabIndex);
			}
		});



	}

	/**
	 * Removes the selected track from the Tidal favorites.
	 */
	@Override
	public void delTidalFavorites() {
		// Deletes the track picked in the options dialog from the account's favorite tracks by its
		// song_id. deleteTrackCallback handles the result, and the loading dialog closes after 20
		// seconds at the latest.
		super.delTidalFavorites();

		if (FeatureFlags.loadingDialogEnabled) {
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
                if (FeatureFlags.loadingDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
			}
		},20000);


		// The dialog's albumList and selectedIndex are filled when a row's more action is used in
		// onTrackClick.
		AlbumInfo itemDel = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);


		String userId;
		TiDalGetUserInfoItem userItem = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);
		if (userItem != null) {
			userId = userItem.userId;
		} else {
			userId = "";
		}

		String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;
		TidalRequests.removeFavorite(userId, "tracks", "" + itemDel.song_id, sessionId, deleteTrackCallback);
	}


	/**
	 * Shows a toast for the result. On success it also drops the deleted entry from the local
	 * track cache and redraws it, without asking the server for the list again.
	 */
	private TidalRequests.StringCallback deleteTrackCallback = new TidalRequests.StringCallback() {
		@Override
		public void onError(Throwable t) {
			if (handler==null) return;
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if (FeatureFlags.loadingDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
					WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_fail"));
					return;
				}
			});

		}

		@Override
		public void onSuccess(String result) {
			if (handler==null) return;


			handler.post(new Runnable() {
				@Override
				public void run() {
					//show success
                    if (FeatureFlags.loadingDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
					WAApplication.sInstance.showToast(getActivity(), true,ThemeUtils.getLocalizedText("tidal_Delete_success"));

					// The rebuild comes first so the redraw below lands in a fresh list with a new
					// header. The entry is then removed from trackItems at the dialog's
					// selectedIndex.
					refreshListView();
					if (trackItems != null) {
						trackItems.remove(dlgSongOptions.selectedIndex);
					}

					// An emptied list shows the empty view. Otherwise the header takes the cover
					// of the new first track.
					if (trackItems == null || trackItems.size() <= 0) {
						showEmptyView(true);
					} else {
						loadHeaderImage(trackItems.get(0).albumArtURI);
						showTracks(trackItems);

					}

					return;
				}
			});
		}
	};

	/**
	 * Initializes member variables with default params.
	 */
	@Override
	public void initUtils() {
		// Runs after initView, so updateTheme can reach the root, container and tab views.
		refreshPending = false;
		updateTheme();
	}

	/**
	 * Reacts to fragment visibility and My Music change notifications.
	 * @param o is the Observable instance
	 * @param arg is any parameter passed to the method
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Two kinds of notice are handled. A fragment-hide notice on the tracks tab redraws the
		// cached tracks, which also refreshes the play icon. My Music change notices clear the
		// affected cache in place and reload it.
		super.update(o, arg);

		if (arg instanceof MessageMenuObject) {
			MessageMenuObject messageMenuObject = (MessageMenuObject) arg;
			MessageMenuType type = messageMenuObject.getType();
			if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				if (this.tabIndex == 3) {
					TidalTracksAdapter adapter = currentListAdapter();
					if (adapter == null) return;
					List<TiDalTracksBaseItem> tracks = trackItems;
					if (tracks == null || tracks.size() <=0) return;
					showTracks(tracks);
				}
			}

		} else if (arg instanceof MessageItem) {
			MessageItem msgItem = (MessageItem) arg;
			// Both playlist caches are emptied so the merge after the reload holds only fresh
			// data.
			if (msgItem.getType() == MessageType.Type_My_Music_Playlists) {
				if (playlistItems!=null) {
					playlistItems.clear();
				}

				if (extraPlaylistItems!=null) {
					extraPlaylistItems.clear();
				}

				loadCategory("playlists");
			} else if (msgItem.getType() == MessageType.Type_My_Music_Artist) {
				if (artistItems!=null) {
					artistItems.clear();
				}
				loadMusicItems("artists","320x214");
			} else if (msgItem.getType() == MessageType.Type_My_Music_Album) {
				if (albumItems!=null) {
					albumItems.clear();
				}
				loadMusicItems("albums","160x160");
			} else if (msgItem.getType() == MessageType.Type_My_Music_Tracks) {
			}
		}
	}


	/**
	 * Applies the theme colors to the containers and the tabs.
	 */
	private void updateTheme() {
		// rootView and tabGroup must already be looked up. The tab marker always resets to the
		// playlists tab here.
		setEmptyViewColor(cview, ThemeColors.whitePlain);
		if (containerLayout != null) {
			containerLayout.setBackgroundColor(ThemeColors.contentBgColor);
		}
        rootView.setBackgroundColor(ThemeColors.contentBgColor);

		tabGroup.setBackgroundColor(ThemeColors.contentBgColor);
		updateTabTextColors();
		updateTabSelection(0);
	}

	/**
	 * Finds the grid adapter by scanning the container's children for content_view, setting grid
	 * spacing to 0 on the way. When several children match, the last one wins. It is called only
	 * from updateGridAdapter, for the grid tabs.
	 */
	private TidalTracksAdapter currentGridAdapter() {
		if (containerLayout == null) return null;
		int childCount = containerLayout.getChildCount();
		TidalTracksAdapter adapter = null;

		for (int i =0; i < childCount; ++i) {
			View sourceView = containerLayout.getChildAt(i);
			PullableGridView list = (PullableGridView) sourceView.findViewById(R.id.content_view);
			if (list != null) {
				list.setHorizontalSpacing(0);
				list.setVerticalSpacing(0);
				adapter = adapterOfGrid(list);
			}
		}

		return adapter;
	}

	/**
	 * List counterpart of currentGridAdapter; returns null when the container has no content_view
	 * list.
	 */
	private TidalTracksAdapter currentListAdapter() {
		if (containerLayout == null) return null;
		int childCount = containerLayout.getChildCount();
		TidalTracksAdapter adapter = null;

		for (int i =0; i < childCount; ++i) {
			View sourceView = containerLayout.getChildAt(i);
			ListView list = (ListView) sourceView.findViewById(R.id.content_view);
			if (list != null) {
				adapter = adapterOfList(list);
			}
		}

		return adapter;
	}

	/**
	 * Matches when the device's current item equals any favorite track by title, album and artist.
	 * Returns false when trackItems is null. Requires every entry to be castable to AlbumInfo, and
	 * those three fields to be non-null on the device item.
	 */
	private boolean isCurrentAlbumPlaying() {
		DeviceItem item = WAApplication.sInstance.currentDevice;
		if (item == null) return false;
		boolean playing = false;

		DeviceInfoExt devInfoExt = item.devInfoExt;
		List<TiDalTracksBaseItem> list = trackItems;
		if (list == null) return false;


		// Checks each favorite in order and stops at the first match. For example, a device track
		// with the same title, album and artist as the third favorite returns true there.
		for (int i =0; i < list.size(); ++i) {
			AlbumInfo album1 = devInfoExt.albumInfo;
			AlbumInfo album2 = (AlbumInfo) list.get(i);

			if (album1.title.equals(album2.title) && album1.album.equals(album2.album)
					&& album1.artist.equals(album2.artist)) {
				playing = true;
				break;
			}
		}

		return playing;

	}

	/**
	 * Return the adapter at the specified gridView
	 * @param gridView is the GridView in the layout
	 * @return The TidalTracksAdapter instance.
	 */
	public TidalTracksAdapter adapterOfGrid(GridView gridView) {
		// A ListView or GridView with header views wraps its adapter in HeaderViewListAdapter, as
		// the tracks list does once its header is added. This unwraps it to return the
		// TidalTracksAdapter set in refreshListView.
		if (gridView == null) return null;

		ListAdapter adapter = gridView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter wrapper = (HeaderViewListAdapter) adapter;
			return (TidalTracksAdapter) wrapper.getWrappedAdapter();
		}

		return (TidalTracksAdapter) adapter;
	}


	/**
	 * Return the adapter at the specified listView
	 * @param listView is the ListView in the layout
	 * @return The TidalTracksAdapter instance.
	 */
	public TidalTracksAdapter adapterOfList(ListView listView) {
		// Same unwrapping as adapterOfGrid, for the list tabs.
		if (listView == null) return null;

		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter wrapper = (HeaderViewListAdapter) adapter;
			return (TidalTracksAdapter) wrapper.getWrappedAdapter();
		}

		return (TidalTracksAdapter) adapter;
	}


	/**
	 * Build the list header for album tracks on the view.
	 * @return The View instance.
	 */

	private View createHeaderView()
	{
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View sourceView = mInflater.inflate(R.layout.item_album_header_001, null);

		// Width is menuTopOffset and height two fifths of it, in integer math. For example, 1000
		// gives 400, and 999 gives 1998 / 5 = 399.
		int viewHeight = WAApplication.sInstance.menuTopOffset;
		int headerViewHeight = 2 * viewHeight / 5;
		AbsListView.LayoutParams headerViewParamsTotal = new AbsListView.LayoutParams(viewHeight, headerViewHeight);
		sourceView.setLayoutParams(headerViewParamsTotal);

		headerImage = (ImageView)sourceView.findViewById(R.id.vcontent_header_img);
		heartButton = (Button) sourceView.findViewById(R.id.vheart);
		presetButton = (Button) sourceView.findViewById(R.id.vpreset);
		playButton = (Button) sourceView.findViewById(R.id.vplay);
		// INVISIBLE keeps the preset button's space in the header, so the other buttons stay where
		// they are.
		if (bAlarmMode || FeatureFlags.hidePresetButton) {
			if (presetButton != null) {
				presetButton.setVisibility(View.INVISIBLE);
			}
		}

		headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
		// The heart button is hidden, although it still gets the shared click listener.
		heartButton.setVisibility(View.GONE);
		heartButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		presetButton.setOnClickListener(clickListener);

		return sourceView;
	}




	/**
	 * Play the current album track list starting at the selected track.
	 * @param trackIndex is the TiDalTracksBaseItem index
	 */
	private void playTrackAt(int trackIndex)
	{
		// Plays all favorite tracks as one queue starting at trackIndex, with the favorite-tracks
		// URL as the queue source. In alarm mode it sets an alarm named "<track title> - <My Music
		// title>" instead of playing. Nothing happens when the cache is empty.
		if (trackItems != null && trackItems.size() > 0)
		{

			int size = trackItems.size();

			List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

			for (int i = 0;  i < size; i++) {
				AlbumInfo track = TiDalTracksBaseItem.covert2AlbumInfo(trackItems.get(i));
				if (track != null) {
					albumList.add(track);
				}
			}

			TiDalGetUserInfoItem userItem = userInfo;
			String userId = userItem == null ? "" : userItem.userId;
			String source = TidalUrls.getFavoriteTracksUrl(userId);
			String name = ThemeUtils.getLocalizedText("tidal_My_Music");


			SourceItemBase item = new SourceItemBase();
			item.Name = name;
			item.Source = "Tidal";
			item.SearchUrl = source;
			item.isRadio = false;

			if (bAlarmMode) {
				// trackIndex is used both for the title here and as the start position in
				// albumList.
				item.Name = trackItems.get(trackIndex).title+ " - " + name;
				setAlarm(item, albumList, trackIndex);
				return;
			}

			// The account is read here through getUserInfo() rather than for selectedUUID. Its
			// user id is attached only when its msg is "Auto_Define".
			TiDalGetUserInfoItem userInfoItem = TidalAccountStore.getInstance().getUserInfo();
			if (userInfoItem != null) {
				if (userInfoItem.msg != null && userInfoItem.msg.equals("Auto_Define")) {
					item.userID = userInfoItem.userId;
				}
			}
			QueuePlaybackHelper.playAlbumTracks(item, albumList, trackIndex);

			withWaiting3sShowing();
		}


	}

	/**
	 * Updates the play status icon.
	 */
	public void refreshPlayStatus(){

		// trackItems must not be null here; this runs only from updateListAdapter on the tracks
		// tab after data has been set. A favorite track playing on the device shows the device's
		// status; otherwise the icon shows the STOPPED state.
		if  (trackItems.size() > 0 ) {
			DeviceItem item = WAApplication.sInstance.currentDevice;
			if (item == null) return;
			DeviceInfoExt devInfoExt = item.devInfoExt;

			if (isCurrentAlbumPlaying()) {
				String status = devInfoExt.getDlnaPlayStatus();
				this.updatePlayButtonIcon(status);
			} else {
				this.updatePlayButtonIcon("STOPPED");
			}

		}

		// Redraws the rows even when the track list is empty.
		BaseAdapter adapter = currentListAdapter();

		if (adapter == null) return;

		adapter.notifyDataSetChanged();
	}

	private void updatePlayButtonIcon(final String status) {
		// Alarm mode leaves the icon alone. playButton must exist, which it does only after
		// createHeaderView.
		if (bAlarmMode) return;

		handler.post(new Runnable() {
			@Override
			public void run() {
				// STOPPED and PAUSED_PLAYBACK both get the drawable named ..._pause, and PLAYING
				// gets ..._play. Any other status leaves the current icon.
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


}
