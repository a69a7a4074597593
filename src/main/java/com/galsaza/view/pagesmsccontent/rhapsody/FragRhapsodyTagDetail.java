/*
 * Shows a detail page for one Tag: a title bar with a back button and the tag's name, then list
 * headers for child tags, a four-tile genre section and a playlists caption, above a list of
 * playlists. onCreateView builds the views once through initView, bindSlots and initUtils, but
 * content is added only after the enter animation ends, and only if setTag supplied a tag first.
 * The genre section sends four API requests; their callbacks set the tile images at positions 0 to
 * 3 and keep the lists that are handed on when a tile is tapped. Every navigation replaces this
 * page inside the parent fragment when there is one, else in the activity's vfrag container, and
 * adds it to the back stack. Scroll position is saved on pause and restored on resume, and
 * EventBus events arrive only between onStart and onStop.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import rhapsody.ApiUrls;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.rhapsody.adapters.CategoryAdapter;
import app.rhapsody.adapters.PlaylistItemAdapter;
import app.rhapsody.adapters.TagAdapter;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragRhapsodyTagDetail extends FragRhapsodyBase {

	private Button backButton = null;
	private TextView titleView = null;
	private Button moreButton = null;

    private Tag tag = null;

	private ExpendGridView childTagsGrid = null;

	/**
	 * Shared by the back and more buttons and told apart by view identity. Back pops the parent
	 * fragment's stack when nested, else the activity's. moreButton is made invisible in initView,
	 * so the search branch runs only if something shows it again.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                	FragmentUtils.popTopFragment(getParentFragment());
				}else{
					FragmentNavigator.popTopFragment(getActivity());
				}
            } else if (v == moreButton) {
            	FragRhapsodySearch f = new FragRhapsodySearch();

            	if (getParentFragment() != null) {
                	FragmentUtils.replaceFragment(getParentFragment(), f,true);
				}else{
	            	replaceFrag(getActivity(), R.id.vfrag, f, true);
				}
            }
        }
    };

	TextView playlistsHeaderView;

	private List<Playlists> playlists;
	private PlaylistItemAdapter playlistAdapter;
	/**
	 * Hides the playlists caption when the request fails or returns nothing, and dismisses the
	 * loading view shown in onEnterAnimationEnd in every case. playlistsHeaderView already exists
	 * here because addPlaylistsHeader runs just before this request is sent.
	 */
	DataCallback<Playlists> playlistsCallback = new DataCallback<Playlists>() {
		@Override public void onFailure(Throwable error) {
			playlistsHeaderView.setVisibility(View.INVISIBLE);
			dismissLoadingView();
		}

		@Override public void onSuccess(List<Playlists> playlists) {
			if (playlists == null || playlists.size() == 0) {
				playlistsHeaderView.setVisibility(View.INVISIBLE);
			} else {
				playlistsHeaderView.setVisibility(View.VISIBLE);
			}

			// This stored list is what item clicks in bindSlots index into.
			FragRhapsodyTagDetail.this.playlists = playlists;
			playlistAdapter.setPlaylists(playlists);
			dismissLoadingView();
		}
	};

	View headerView;

	private ExpendGridView genreGrid = null;
	private CategoryAdapter genreAdapter = null;

	private List<Album> albums = null;
	/**
	 * Fills tile 0, the tile that opens new releases in addGenreSection's click handler, with an
	 * image built from the first album's id.
	 */
	private DataCallback<Album> albumsCallback = new DataCallback<Album>() {
		private int failureCount = 0;

		@Override public void onFailure(Throwable error) {
			++failureCount;
		}

		@Override
		public void onSuccess(List<Album> albums) {

			failureCount = 0;
			FragRhapsodyTagDetail.this.albums = albums;

			if (albums != null && albums.size() != 0) {
				// The first album's id replaces %s in the image path appended to the ApiUrls base.
				String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
						FragRhapsodyTagDetail.this.albums.get(0).id);

				genreAdapter.setImageUrl(0, imageUrl);
			}
		}
	};

	private List<Posts> posts = null;
	/**
	 * Fills tile 1, the featured-posts tile, with the first post's own image address.
	 */
	private DataCallback<Posts> postsCallback = new DataCallback<Posts>() {
		private int failureCount = 0;

		@Override public void onFailure(Throwable error) {
			++failureCount;
		}

		@Override
		public void onSuccess(List<Posts> posts) {
			failureCount = 0;
			FragRhapsodyTagDetail.this.posts = posts;

			if (posts != null && posts.size() != 0) {
				String imageUrl = FragRhapsodyTagDetail.this.posts.get(0).image;
				genreAdapter.setImageUrl(1, imageUrl);
			}
		}
	};

	private List<Album> featuredAlbums = null;
	/**
	 * Fills tile 2, the popular tile, from the first top album's id in the same way as tile 0.
	 */
	private DataCallback<Album> featuredAlbumsCallback = new DataCallback<Album>() {
		private int failureCount = 0;

		@Override public void onFailure(Throwable error) {
			++failureCount;
		}

		@Override
		public void onSuccess(List<Album> albums) {
			failureCount = 0;
			FragRhapsodyTagDetail.this.featuredAlbums = albums;

			if (albums != null && albums.size() != 0) {
				String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
						FragRhapsodyTagDetail.this.featuredAlbums.get(0).id);

				genreAdapter.setImageUrl(2, imageUrl);
			}
		}
	};

	private List<Station> stations = null;
	/**
	 * Fills tile 3, the stations tile, with the first station's large image.
	 */
	private DataCallback<Station> stationsCallback = new DataCallback<Station>() {
		private int failureCount = 0;

		@Override public void onFailure(Throwable error) {
			++failureCount;
		}

		@Override
		public void onSuccess(List<Station> stations) {
			FragRhapsodyTagDetail.this.stations = stations;

			if (stations != null && stations.size() != 0) {
				String imageUrl = FragRhapsodyTagDetail.this.stations.get(0).images.large;
				genreAdapter.setImageUrl(3, imageUrl);
			}
		}
	};

	/**
	 * Adds nothing when the tag has no children. Otherwise adds the child-tag grid as a list
	 * header and, when the last grid row is partly filled, one more header row for the last child.
	 */
	private void addChildTagsSection() {
		if (tag.children == null || tag.children.size() <= 0) {
			return;
		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_child_tags, null);

		childTagsGrid = (ExpendGridView) view.findViewById(R.id.child_tags_grid);
		childTagsGrid.setNumColumns(TabletUtils.getNumColumns());

		// when the last row is incomplete, the last tag is shown as a separate full-width item
		int hideIndex = tag.children.size() % TabletUtils.getNumColumns() == 0 ? -1 : tag.children.size() - 1;
		// For example, 7 children in 3 columns gives 7 % 3 = 1, so hideIndex is 6 and the seventh
		// tag gets its own row below; 6 children give -1 and no extra row.
		TagAdapter tagAdapter = new TagAdapter(tag.children, hideIndex);
		tagAdapter.setOnTagClickListener(new TagAdapter.OnTagClickListener() {
			@Override
			public void onTagClick(int i, List<Tag> tags) {
				// This local shadows the field. Tapping opens a new detail page for the child tag,
				// so pages can nest to any depth.
				Tag tag = tags.get(i);

				FragRhapsodyTagDetail frag = new FragRhapsodyTagDetail();
				frag.setTag(tag);
				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), frag,true);
				}else{
					replaceFrag(getActivity(), R.id.vfrag, frag, true);
				}
			}
		});
		childTagsGrid.setAdapter(tagAdapter);

		// Headers appear in the order they are added, so this grid sits above the genre section
		// and the playlists caption.
		pullListView.getRefreshableView().addHeaderView(view);

		if (hideIndex != -1) {
			// A final copy is needed so the click listener below can capture it.
			final Tag tag = this.tag.children.get(this.tag.children.size() - 1);

			view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.rhapsody_tag_item, null);
			((RelativeLayout) view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragRhapsodyTagDetail frag = new FragRhapsodyTagDetail();
					frag.setTag(tag);
					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), frag,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, frag, true);
					}
				}
			});
			// Assumes the inflated item's root and its first child are both RelativeLayouts; the
			// child gets a 10-unit margin on the left, right and bottom.
			RelativeLayout rl = (RelativeLayout) ((RelativeLayout) view).getChildAt(0);
			RelativeLayout.LayoutParams rl_child01_params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			rl_child01_params.leftMargin = (int) resources.getDimension(R.dimen.width_10);
			rl_child01_params.rightMargin = (int) resources.getDimension(R.dimen.width_10);
			rl_child01_params.bottomMargin = (int) resources.getDimension(R.dimen.width_10);
			rl.setLayoutParams(rl_child01_params);
			TextView tv = (TextView) view.findViewById(R.id.featured_tag);
			tv.setText(tag.name);

			// The background is set only if the themed drawable is found and tinting it returns
			// non-null; otherwise the text keeps its default background.
			Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcehome_raphsody_004");
			if (drawable != null) {
				drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.whitePlain);

				if (drawable != null) {
					tv.setBackground(drawable);
				}
			}
			tv.setTextColor(ThemeColors.whitePlain);

			pullListView.getRefreshableView().addHeaderView(view);
		}
	}

	/**
	 * Does nothing when the tag has no genres. Only the first genre's id is used for all four
	 * requests, and they are sent after genreAdapter exists, because each callback writes into it.
	 */
	private void addGenreSection() {
		List<Genre> genreList = tag.genres;
		if (genreList == null || genreList.size() == 0) {
			return;
		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.rhapsody_tag_new_featured_popular_stations, null);

		genreGrid = (ExpendGridView) view.findViewById(R.id.genre_4_option);
		genreGrid.setNumColumns(TabletUtils.getNumColumns());

		genreAdapter = new CategoryAdapter(this);
		genreAdapter.setOnItemClickListener(new CategoryAdapter.CategoryClickListener() {

			@Override public void onItemClick(int position) {
				// The positions match the callbacks' tile indexes. Lists passed on may still be
				// null if their request has not returned yet.
				if (position == 0) {
					FragRhapsodyNewReleases f = new FragRhapsodyNewReleases();
					f.setAlbums(albums);
					f.setTag(tag);

					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), f,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, f, true);
					}
				} else if (position == 1) {
					FragRhapsodyFeatured f = new FragRhapsodyFeatured();
					f.setPosts(posts);
					f.setPostsSource(2);

					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), f,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, f, true);
					}
				}
				else if (position == 2) {
					FragRhapsodyPopular f = new FragRhapsodyPopular();
					f.setTag(tag);
					f.setAlbumList(featuredAlbums);

					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), f,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, f, true);
					}
				} else if (position == 3) {
					FragRhapsodyStations f = new FragRhapsodyStations();
					f.setStations(stations);
					f.setTag(tag);

					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), f,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, f, true);
					}
				}
			}
		});
		genreGrid.setAdapter(genreAdapter);

		pullListView.getRefreshableView().addHeaderView(view);

		RhapsodyApi.getAlbumsByGenre(tag.genres.get(0).id, 100, albumsCallback);
		RhapsodyApi.getEditorialPostsByGenre(tag.genres.get(0).id, 100, postsCallback);
		RhapsodyApi.getTopAlbumsByGenre(this.tag.genres.get(0).id, 100, featuredAlbumsCallback);
		RhapsodyApi.getStations(this.tag.genres.get(0).id, stationsCallback);
	}

	/**
	 * Uses AbsListView layout params because the caption becomes a list header, with its text
	 * upper-cased from the theme string.
	 */
	private void addPlaylistsHeader() {
		playlistsHeaderView = new TextView(getActivity());
		playlistsHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.width_40)));
		playlistsHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
		playlistsHeaderView.setTextColor(ThemeColors.whitePlain);
		playlistsHeaderView.getPaint().setFakeBoldText(true);
		playlistsHeaderView.setGravity(Gravity.CENTER);
		TextViewHelper.setText(playlistsHeaderView, ThemeUtils.getString("torraria_Playlists").toUpperCase(), 0);

		pullListView.getRefreshableView().addHeaderView(playlistsHeaderView);
	}

	public void setTag(Tag tag) {
        this.tag = tag;
	}

	@Override
	public void bindSlots() {
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);

		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count headers first. With three headers (child grid, genre
				// section, caption), a tap at position 4 becomes playlist index 1; taps on headers
				// give negative values and are ignored.
				position -= pullListView.getRefreshableView().getHeaderViewsCount();

				if (position >= 0 && position < playlists.size()) {
					Playlists playlist = FragRhapsodyTagDetail.this.playlists.get(position);

					FragRhapsodyPlaylistTracks f = new FragRhapsodyPlaylistTracks();
					f.setPlaylist(playlist);
					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), f,true);
					}else{
						replaceFrag(getActivity(), R.id.vfrag, f, true);
					}
				}
			}
		});
	}

	@Override
	public void initUtils() {
		ViewUtils.setupView(cview, true);

		doNothing();
	}

	@Override
	public void initView() {
		// Finds the title-bar views and list inside the cached cview; the other lifecycle methods
		// depend on these fields being set.
		headerView = cview.findViewById(R.id.vheader);
		headerView.setVisibility(View.VISIBLE);

		backButton = (Button) cview.findViewById(R.id.vback);

		titleView = (TextView) cview.findViewById(R.id.vtitle);

		moreButton = (Button) cview.findViewById(R.id.vmore);
		moreButton.setVisibility(View.INVISIBLE);

		initPageView(cview);

		pullListView = (PTRListView) cview.findViewById(R.id.vlist);
		pullListView.getRefreshableView().setDivider(
			new ColorDrawable(resources.getColor(R.color.transparent))
		);

		// The adapter is attached now, and headers are added above its rows later.
		playlistAdapter = new PlaylistItemAdapter(this);
		pullListView.setAdapter(playlistAdapter);

	}

	/**
	 * Returns early when no tag was set. The child-tag section is added at once, the genre section
	 * after 100 ms and the playlists caption after 200 ms, so the headers are stacked in that
	 * order. The loading view, with a 5000 timeout, covers the playlists request.
	 */
	@Override protected void onEnterAnimationEnd() {
		super.onEnterAnimationEnd();

		if (this.tag == null) {
			return;
		}

		titleView.setText(this.tag.name);

		addChildTagsSection();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addGenreSection();
			}
		}, 100);

		showLoadingView(5000);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addPlaylistsHeader();

				// The tag's own id is used here, not a genre id.
				RhapsodyApi.getPlaylistsByGenre(FragRhapsodyTagDetail.this.tag.id, 20, playlistsCallback);
			}
		}, 200);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated and set up once per instance; a later call returns the same cview,
		// so listeners and headers are not added twice.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);

			initView();
			bindSlots();
			initUtils();
		}

		return cview;
	}

	private void doNothing() {

	}

	int savedScrollPosition = 0;
	int savedScrollTop = 0;

	/**
	 * Saves the first visible row and the top offset of the first child view, or 0 when the list
	 * shows no children.
	 */
	@Override public void onPause() {
		super.onPause();

		savedScrollPosition = pullListView.getRefreshableView().getFirstVisiblePosition();

		View v = pullListView.getRefreshableView().getChildAt(0);
		savedScrollTop = (v == null) ? 0 : v.getTop();
	}

	@Override public void onResume() {
		super.onResume();

		// Restores the saved row and pixel offset, so returning to the page keeps its scroll
		// place.
		pullListView.getRefreshableView().setSelectionFromTop(savedScrollPosition, savedScrollTop);
	}

	@Override public void onStart() {
		super.onStart();

		// Registered only while started, matching the unregister in onStop.
		EventBus.getDefault().register(this);
	}

	@Override public void onStop() {
		super.onStop();

		EventBus.getDefault().unregister(this);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSubscribeEvent(TabletEvent event) {
		// Recomputes both grids, for example after a TabletEvent that changes the column count;
		// either grid may never have been created if its section was skipped.
		TabletUtils.refreshGrid(genreGrid);
		TabletUtils.refreshGrid(childTagsGrid);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Reacts only to fragment-hide menu messages, and only while the handler exists, by
		// redrawing the playlist rows on the handler's thread.
		super.update(observable, data);

		if ((!(data instanceof MessageMenuObject)) ||
			(((MessageMenuObject) data).getType() !=
				MessageMenuType.TYPE_FRAGMENT_HIDE) ||
			handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				if (playlistAdapter != null) {
					playlistAdapter.notifyDataSetChanged();
				}
			}
		});
	}

}
