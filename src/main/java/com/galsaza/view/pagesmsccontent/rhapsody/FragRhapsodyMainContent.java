/*
 * Builds the home screen of a music source: a top-tracks tile, a rotating featured post, a
 * new-releases tile, a popular-artist tile, two genre grids, and a slide menu with logout.
 * onCreateView inflates the layout once and runs initView, bindSlots and initUtils in that order.
 * onActivityCreated then sends one request per missing section; each DataCallback stores its list,
 * loads artwork and sets a loaded flag, so dismissLoadingIfReady can close the loading view once
 * all six flags are set. Play taps either queue playback and record the item under a recently
 * played directory, or, in alarm mode, hand the choice back to AlarmMusicSelectActivity.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import app.rhapsody.adapters.GenreAdapter;
import app.rhapsody.adapters.MenuAdapter;
import app.rhapsody.adapters.TagAdapter;
import app.settings.ThemeColors;

import analytics.PlaylistManager;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.GenreCache;
import rhapsody.RequestCallback;
import rhapsody.RhapsodyApi;
import rhapsody.RhapsodyLogout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import ui.ViewUtils;

import alarm.AlarmContextParams;

public class FragRhapsodyMainContent extends FragRhapsodyBase {

    /**
     * One flag per section, checked together by dismissLoadingIfReady; the single genre reply sets
     * both genreTagsLoaded and allGenresLoaded. Nothing here clears them, so a section that
     * onActivityCreated skips because its data is already held keeps the value it got earlier.
     */
    private boolean tracksLoaded;
    private boolean postsLoaded;
    private boolean albumsLoaded;
    private boolean artistsLoaded;
    private boolean genreTagsLoaded;
    private boolean allGenresLoaded;
    RelativeLayout slideContent;
    private MenuAdapter slideMenuAdapter;
    private Button backButton = null;
    private TextView titleText = null;
    private Button moreButton = null;
    private LinearLayout slideMenuLayout = null;
    private ListView slideMenuList = null;
    private ImageView slideMenuButton = null;
    private TextView loginUsername = null;
    private TextView headerUsername = null;
    private TextView logoutText = null;
    private RelativeLayout listenerNetwork;
    private ImageView listenerNetworkImg;
    private ImageButton listenerNetworkPlay;
    private TextView listenerNetworkText;
    private RelativeLayout featured;
    private ImageView featuredImg;
    private ImageButton featuredPlay;
    private TextView featuredViewMore;
    private TextView featuredTitle;
    private TextView featuredLabel;
    private RelativeLayout newForYou;
    private ImageView newForYouImg;
    private TextView newForYouText;
    private RelativeLayout popular;
    private ImageView popularImg;
    private TextView popularText;
    /**
     * A single listener for the plain views, attached in bindSlots. It picks the action by
     * comparing the clicked view's identity with each field, so a view only matches once initView
     * has assigned it. When nested, navigation goes through the parent fragment; otherwise the
     * activity's R.id.vfrag container is replaced with a back stack entry.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            } else if (v == slideMenuButton) {
                // The menu button toggles the slide menu between VISIBLE and GONE.
                if (slideMenuLayout.getVisibility() == View.VISIBLE) {
                    slideMenuLayout.setVisibility(View.GONE);
                } else {
                    slideMenuLayout.setVisibility(View.VISIBLE);
                }
            } else if (v == slideMenuLayout) {
                // A tap on the slide menu layout itself closes the menu.
                slideMenuLayout.setVisibility(View.GONE);
            } else if (v == logoutText) {
                showLogoutDialog();
            } else if (v == listenerNetwork || v == listenerNetworkPlay) {
                playTopTracks();
            } else if (v == featuredTitle) {
                openPostDetail();
            } else if (v == featuredPlay) {
                playFeaturedPost();
            } else if (v == featuredViewMore || v == featured) {
                // no action for these views
            } else if (v == newForYou) {
                FragRhapsodyNewReleases newReleases = new FragRhapsodyNewReleases();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), newReleases, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, newReleases, true);
                }
            } else if (v == popular) {
                FragRhapsodyPopular popular = new FragRhapsodyPopular();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), popular, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, popular, true);
                }
            }
        }
    };
    private LinearLayout genresLayout;
    private TextView browseGenresTitle;
    private ExpendGridView browseGenresGrid;
    private LinearLayout browseGenresMore;
    private MessageDialog logoutDialog = null;
    /**
     * Any logout dialog still showing from an earlier tap is dismissed first, so only one exists.
     * show() runs before the setters, so the title, message and buttons are applied to a dialog
     * that is already visible.
     */
    private void showLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        logoutDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        logoutDialog.show();
        logoutDialog.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Logout"));
        logoutDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Would_you_like_to_log_out_"));
        logoutDialog.setCancelTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Cancel"), ThemeColors.accentTertiary);
        logoutDialog.setOptionTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Log_Out"), ThemeColors.accentTertiary);
        logoutDialog.setTwoButtonMode(true);
        logoutDialog.setCanceledOnTouchOutside(false);

        logoutDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }

            @Override
            public void onOption() {
                // Setting ApiUrls.enabled before logout marks this logout as started from this
                // dialog. dismissDialogs reads and clears the flag so that no logged-out notice
                // appears for it, and the failure path in logout resets it.
                ApiUrls.enabled = true;
                logout();
                logoutDialog.dismiss();
            }
        });
    }
    /**
     * Holds the top-tracks reply. Only element 0 is read: its album supplies the tile cover and
     * the station image in playTopTracks.
     */
    List<Tracks> tracks = null;
    DataCallback<Tracks> tracksCallback = new DataCallback<Tracks>() {
        @Override
        public void onSuccess(List<Tracks> beans) {
            // An empty reply still counts as loaded, so the loading view can close; tracks keeps
            // its previous value.
            if (beans == null || beans.size() == 0) {
                tracksLoaded = true;
                dismissLoadingIfReady();
                return;
            }

            tracks = beans;
            loadTracksCover();
            tracksLoaded = true;
            dismissLoadingIfReady();
        }

        @Override
        public void onFailure(Throwable throwable) {
            tracksLoaded = true;
            dismissLoadingIfReady();
        }
    };

    /**
     * Posts for the featured tile, kept only when at least three arrive, because FeaturedRotator
     * indexes them with i % 3. currentPost is the post now on the tile and is written by the
     * rotator thread.
     */
    List<Posts> postsList = null;
    Posts currentPost = null;
    DataCallback postsCallback = new DataCallback<Posts>() {

        @Override
        public void onSuccess(List<Posts> beans) {
            // Fewer than three posts are treated like an empty reply: postsList stays as it was
            // and no rotator starts.
            if (beans == null || beans.size() < 3) {
                postsLoaded = true;
                dismissLoadingIfReady();
                return;
            }

            postsList = beans;
            fetchPostImages();
            postsLoaded = true;
            dismissLoadingIfReady();
        }

        @Override
        public void onFailure(Throwable throwable) {
            postsLoaded = true;
            dismissLoadingIfReady();
        }
    };

    /**
     * Created and started once by fetchPostImages, and stopped through setRunning(false) in
     * onDestroy.
     */
    FeaturedRotator featuredRotator = null;

    /**
     * Post details keyed by post id, filled by every successful PlayPostCallback. playFeaturedPost
     * plays directly from here when the current post has an entry.
     */
    private Map<String, Posts> postsById = new HashMap<>();
    List<Album> albums = null;
    DataCallback albumsCallback = new DataCallback<Album>() {
        @Override
        public void onSuccess(List<Album> beans) {
            // No empty check here; loadAlbumCover returns early on a null or empty list, and the
            // flag is set either way.
            albums = beans;
            loadAlbumCover();
            albumsLoaded = true;
            dismissLoadingIfReady();
        }

        @Override
        public void onFailure(Throwable throwable) {
            albumsLoaded = true;
            dismissLoadingIfReady();
        }
    };

    List<Artist> artists = null;
    DataCallback artistsCallback = new DataCallback<Artist>() {
        @Override
        public void onSuccess(List<Artist> beans) {

            // As with albums, loadArtistImage handles a null or empty list itself.
            artists = beans;
            loadArtistImage();
            artistsLoaded = true;
            dismissLoadingIfReady();
        }

        @Override
        public void onFailure(Throwable throwable) {
            artistsLoaded = true;
            dismissLoadingIfReady();
        }
    };
    List<Tag> genreTags = null;
    List<Tag> allGenres = null;
    /**
     * One tag reply feeds two sections. The first n tags go to the browse grid and the rest to the
     * all-genres grid, and each helper sets its own loaded flag.
     */
    DataCallback genreTagsCallback = new DataCallback<Tag>() {
        @Override
        public void onSuccess(List<Tag> beans) {
            showBrowseGenres(beans);
            populateAllGenres(beans);
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Neither helper runs on failure, so both genre flags are set here.
            genreTagsLoaded = true;
            allGenresLoaded = true;
            dismissLoadingIfReady();
        }
    };
    private MessageDialog logoutDoneDialog = null;
    private MessageDialog accountInUseDialog = null;

    /**
     * Shows at most n tags, where n is 12, or 8 when isRhapsodyMode() is true. With 20 tags and n
     * = 12, tags 0 to 11 are copied into a new list. With 10 tags, 10 < 12, so genreTags becomes
     * the reply list itself. With exactly 12 tags, the subList branch copies all 12.
     */
    private void showBrowseGenres(List<Tag> beans) {
        if (beans == null || beans.size() == 0) {
            genreTagsLoaded = true;
            dismissLoadingIfReady();
            return;
        }

        if (genreTags != null) {
            genreTags.clear();
        }

        int n = 12;
        if (isRhapsodyMode()) {
            n = 8;
        }
        if (beans.size() < n) {
            genreTags = beans;
        } else {
            genreTags = new ArrayList<>(beans.subList(0, n));
        }
        // browseGenresGrid is assigned only inside initBrowseGenresMore, so it stays null until a
        // non-empty tag reply arrives. A ViewStub can be inflated only once, and a non-null
        // browseGenresMore shows that this has already happened.
        if (browseGenresMore == null) {
            initBrowseGenresMore();
        }
        browseGenresGrid.setAdapter(new TagAdapter(genreTags, -1));
        genreTagsLoaded = true;
        dismissLoadingIfReady();
    }

    /**
     * Does nothing until the rotator has put a post on the tile.
     */
    private void openPostDetail() {
        if (currentPost == null) {
            return;
        }
        FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
        frag.setPost(currentPost);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        } else {
            replaceFrag(getActivity(), R.id.vfrag, frag, true);
        }
    }

    /**
     * Requests the detail of every post with playOnSuccess false, so the replies only fill
     * postsById ahead of a play tap.
     */
    private void fetchPostImages() {
        if (postsList == null || postsList.size() < 3) {
            return;
        }

        // The rotator is started at most once; later successful replies reuse the running thread.
        if (featuredRotator == null) {
            featuredRotator = new FeaturedRotator();
            featuredRotator.start();
        }
        for (int i = 0; i < postsList.size(); i++) {
            String id = postsList.get(i).id;
            RhapsodyApi.getPostDetail(id, new PlayPostCallback(false), true);
        }
    }

    /**
     * Inflates the browse-genres stub and wires its grid. An item click opens
     * FragRhapsodyTagDetail for genreTags.get(position), so the list given to the grid's adapter
     * and genreTags must stay the same list.
     */
    private void initBrowseGenresMore() {
        ViewStub browseGenres_More = (ViewStub) cview.findViewById(R.id.viewstub_browse_genres_more);
        browseGenres_More.inflate();

        browseGenresMore = cview.findViewById(R.id.browse_genres_more);
        browseGenresGrid = cview.findViewById(R.id.browse_genres_more_grid);
        browseGenresTitle = cview.findViewById(R.id.tv_title);

        browseGenresGrid.setFocusable(false);

        // The column count comes from TabletUtils and is recomputed by onSubscribeEvent whenever a
        // TabletEvent arrives.
        int row = TabletUtils.getGridColumnCount();
        browseGenresGrid.setNumColumns(row);
        browseGenresTitle.setTextColor(ThemeColors.whitePlain);
        browseGenresTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_BROWSE_GENRES___MORE"));

        browseGenresGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                FragRhapsodyTagDetail fragRhapsodyTagDetail = new FragRhapsodyTagDetail();
                fragRhapsodyTagDetail.setTag(genreTags.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyTagDetail, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, fragRhapsodyTagDetail, true);
                }
            }
        });
    }
    private ExpendGridView allGenresGrid;
    /**
     * Inflates the all-genres stub once (guarded by genresLayout in populateAllGenres). Clicks
     * open the tag at the same position in allGenres.
     */
    private void initAllGenres() {
        ViewStub genres = (ViewStub) cview.findViewById(R.id.viewstub_genres);
        genres.inflate();

        genresLayout = cview.findViewById(R.id.genres);

        allGenresGrid = cview.findViewById(R.id.all_genres_grid);
        allGenresGrid.setFocusable(false);

        int row = TabletUtils.getGridColumnCount();
        allGenresGrid.setNumColumns(row);

        allGenresGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                FragRhapsodyTagDetail fragRhapsodyTagDetail = new FragRhapsodyTagDetail();
                fragRhapsodyTagDetail.setTag(allGenres.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyTagDetail, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, fragRhapsodyTagDetail, true);
                }
            }
        });
    }

    /**
     * Shows only the tags after the first n used by the browse grid, so the two grids never
     * overlap. With 20 tags and n = 12, subList(12, 20) gives 8 tags. With 12 or fewer tags,
     * nothing is shown and the stub is never inflated.
     */
    private void populateAllGenres(List<Tag> beans) {
        if (beans == null || beans.size() == 0) {
            allGenresLoaded = true;
            dismissLoadingIfReady();
            return;
        }

        int n = 12;
        if (isRhapsodyMode()) {
            n = 8;
        }

        int size = beans.size();
        if (size <= n) {
            allGenresLoaded = true;
            dismissLoadingIfReady();
            return;
        }

        if (genresLayout == null) {
            initAllGenres();
        }

        if (allGenres != null) {
            allGenres.clear();
        }
        // subList is only a view of the reply list, so it is copied. The copy also goes into the
        // GenreCache singleton, which onDestroy clears.
        allGenres = new ArrayList<>(beans.subList(n, size));

        GenreCache.getInstance().setTags(allGenres);
        allGenresGrid.setAdapter(new GenreAdapter(this, allGenres));
        allGenresLoaded = true;
        dismissLoadingIfReady();
    }

    /**
     * The top-tracks tile cover comes from the album of the first track: its album id is put into
     * the image-server template for a 500x500 PNG. The method returns without loading when the
     * list, the first track or its album is missing.
     */
    private void loadTracksCover() {
        if (tracks == null || tracks.size() == 0) {
            return;
        }

        Tracks tracks1 = tracks.get(0);
        if (tracks1 == null) {
            return;
        }
        Album album = tracks1.album;
        if (album == null) {
            return;
        }
        String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        loadArtwork(listenerNetworkImg, imageUrl);
    }

    /**
     * Shows a loading view with a localized message, then logs out through RhapsodyLogout for this
     * fragment's source name.
     */
    private void logout() {
        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Logging_out___"));

        RhapsodyLogout.getInstance().logout(getSourceName(), new RhapsodyLogout.LogoutCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingView();
                // Navigation is posted through handler rather than run inside the logout callback.
                handler.post(() -> navigateToLogin());
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Log_out_failed"));
                // Clearing the flag set in the logout dialog means a later dismissDialogs call
                // shows the logged-out notice instead of consuming the flag.
                ApiUrls.enabled = false;
            }

            // Empties the host's fragment stack, choosing the cast by mode, so the host must be
            // AlarmMusicSelectActivity in alarm mode and MusicContentPagersActivity otherwise. It
            // then shows FragRhapsodyLogin: a nested fragment clears its parent's stack, and
            // otherwise R.id.vfrag is replaced without a back stack entry.
            private void navigateToLogin() {
                if (bAlarmMode) {
                    ((AlarmMusicSelectActivity)getActivity()).clearFragmentStack();
                } else {
                    ((MusicContentPagersActivity)getActivity()).popAllFragments();
                }
                FragRhapsodyLogin frag = new FragRhapsodyLogin();
                if (getParentFragment() != null) {
                    FragmentUtils.clearAndReplaceFragment(getParentFragment(), frag, true);
                } else {
                    FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);
                }
            }
        });
    }

    /**
     * Requires all six flags. Every callback sets its flag on success, on an empty reply and on
     * failure, so one failing section cannot keep the loading view up. The flags belong to this
     * instance of the fragment.
     */
    private void dismissLoadingIfReady() {
        if (tracksLoaded && postsLoaded && albumsLoaded && artistsLoaded && genreTagsLoaded && allGenresLoaded) {
            dismissLoadingView();
        }
    }

    /**
     * The new-for-you tile uses the first new release. The album needs a non-null images field,
     * but the URL is built from alb.id with the same 500x500 template.
     */
    private void loadAlbumCover() {
        if (albums == null || albums.size() == 0) {
            return;
        }

        Album alb = albums.get(0);

        if (alb == null || alb.images == null) {
            return;
        }

        String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", alb.id);
        loadArtwork(newForYouImg, imageUrl);
    }

    /**
     * Plays whichever post the rotator is showing at the moment of the tap; outside alarm mode,
     * checkUpgradeNeeded can stop it first. With a cached detail it plays at once. Otherwise it
     * requests the detail with playOnSuccess true, and PlayPostCallback runs the same steps when
     * the detail arrives.
     */
    private void playFeaturedPost() {
        if (currentPost == null) {
            return;
        }

        if (!bAlarmMode) {
            if (checkUpgradeNeeded()) {
                return;
            }
        }

        if (postsById.get(currentPost.id) != null) {
            Posts posts = postsById.get(currentPost.id);
            SourceItemBase nPlayItme = new TorrariaSourceItem();
            nPlayItme.Name = posts.name;
            nPlayItme.Source = getSourceName();
            nPlayItme.SearchUrl = posts.getSearchUrl();
            // In alarm mode the item, with the post image as its cover, goes back to the alarm
            // screen instead of playing.
            if (bAlarmMode) {
                nPlayItme.PicUrl = posts.image;
                pickAlarmMusic(nPlayItme);
                return;
            }

            // Before playback, the item is recorded through PlaylistManager under the "Recently
            // played" parent and the "favorite" directory.
            LPPlayItem playItem = posts.covert2PlayItem();
            String parentId = "Recently played";
            String directoryName = "favorite";
            PlaylistManager.getInstance().addMusicToDirectory(parentId, directoryName,
                    PlayMusicListFactory.INSTANCE.buildRhapsodyList(playItem, nPlayItme.SearchUrl));

            // The queue is described by the search URL in nPlayItme, passed with a list of one
            // empty AlbumInfo and index 0. setLoadingState(true) then marks the screen as loading.
            QueuePlaybackHelper.playAlbumTracks(nPlayItme, Arrays.asList(new AlbumInfo()), 0);
            setLoadingState(true);
            return;
        }
        RhapsodyApi.getPostDetail(currentPost.id, new PlayPostCallback(true), false);
    }

    /**
     * Applies the slide-menu background drawable only when the slide content view exists and the
     * drawable resolves.
     */
    private void updateTheme() {
        if (slideContent != null) {
            Drawable dw = resources.getDrawable(R.drawable.sourcemanage_iheartregistered_007_1);
            if (dw != null) {
                slideContent.setBackground(dw);
            }
        }
    }

    /**
     * Needs at least one loaded track, whose album supplies the cover. The queue itself is a
     * search URL built by filling ApiUrls.getTopTracksUrl() with a fixed identifier, 100 and 0, so
     * it does not depend on the loaded tracks.
     */
    private void playTopTracks() {
        if (!bAlarmMode) {
            if (checkUpgradeNeeded()) {
                return;
            }
        }

        if (tracks == null || tracks.size() == 0) {
            return;
        }

        Tracks first = tracks.get(0);
        if (first == null) {
            return;
        }
        SourceItemBase nPlayItme = new TorrariaSourceItem();
        nPlayItme.Name = "torraria top tracks";
        nPlayItme.Source = getSourceName();
        nPlayItme.SearchUrl = String.format(ApiUrls.getTopTracksUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);

        if (bAlarmMode) {
            Album album = first.album;
            if (album != null) {
                nPlayItme.PicUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
            }
            pickAlarmMusic(nPlayItme);
            return;
        }

        // Outside alarm mode, a Station represents the queue in the recently played list. Its id
        // and name are both the item name, and its large image is the first track's album cover
        // when one exists.
        Station station = new Station();
        station.id = station.name = nPlayItme.Name;
        if (first.album != null) {
            Images images = new Images();
            images.large = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", first.album.id);
            station.images = images;
        }
        LPPlayItem playItem = station.covert2PlayItem();
        playItem.setStepType(0);
        String parentId = "Recently played";
        String directoryName = "favorite";
        PlaylistManager.getInstance().addMusicToDirectory(parentId, directoryName,
                PlayMusicListFactory.INSTANCE.buildRhapsodyList(
                        playItem,
                        nPlayItme.SearchUrl));

        QueuePlaybackHelper.playAlbumTracks(nPlayItme, Arrays.asList(new AlbumInfo()), 0);
        setLoadingState(true);
    }

    /**
     * The popular tile image comes from the first artist, using the 633x422 JPEG artist template;
     * the URL is also written to the debug log.
     */
    private void loadArtistImage() {
        if (artists == null || artists.size() == 0) {
            return;
        }

        Artist artist = artists.get(0);
        if (artist == null) {
            return;
        }

        String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
        Log.d("MYnapster", "url=" + imageUrl);
        loadArtwork(popularImg, imageUrl);
    }

    /**
     * Wraps the item's search URL, name and cover in an AlarmContextItem for this source and
     * returns it through the host. Both callers check bAlarmMode first, which keeps the cast to
     * AlarmMusicSelectActivity valid.
     */
    private void pickAlarmMusic(SourceItemBase item) {
        AlarmContextParams params = new AlarmContextParams();
        params.searchUrl = item.SearchUrl;
        AlarmContextItem contextItem = new AlarmContextItem(getSourceName(), params);
        contextItem.setName(item.Name);
        contextItem.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity)getActivity()).returnAlarmItem(contextItem);
    }

    /**
     * A single-button notice that neither back nor an outside touch can cancel; a tap on its
     * content only closes it. The message depends on isRhapsodyMode(), and nothing is shown when
     * the fragment is detached.
     */
    private void showAccountInUseDialog() {
        if (getActivity() == null) {
            return;
        }
        if (accountInUseDialog != null && accountInUseDialog.isShowing()) {
            accountInUseDialog.dismiss();
            accountInUseDialog = null;
        }

        accountInUseDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        accountInUseDialog.show();

        accountInUseDialog.setTitle(null);
        String text = ThemeUtils.getLocalizedText("content_Torraria_account_is_in_use_in_another_location_");
        if (!isRhapsodyMode()) {
            text = ThemeUtils.getLocalizedText("torraria_Aldi_Life_account_is_in_use_in_another_location_");
        }
        accountInUseDialog.setMessage(text);
        accountInUseDialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Confirm"));
        accountInUseDialog.setTwoButtonMode(false);
        accountInUseDialog.setCanceledOnTouchOutside(false);
        accountInUseDialog.setCancelable(false);
        accountInUseDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountInUseDialog.dismiss();
            }
        });
    }

    /**
     * Built like the account-in-use notice, but closing it leads to FragRhapsodyLogin. A nested
     * fragment clears its parent's stack; otherwise every activity fragment is popped and the
     * login replaces R.id.vfrag without a back stack entry. The activity is read again at tap time
     * because the fragment may have been detached while the dialog was open.
     */
    private void showLogoutNotice() {
        if (getActivity() == null) {
            return;
        }
        if (logoutDoneDialog != null && logoutDoneDialog.isShowing()) {
            logoutDoneDialog.dismiss();
            logoutDoneDialog = null;
        }

        logoutDoneDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        logoutDoneDialog.show();

        logoutDoneDialog.setTitle(null);
        String text = ThemeUtils.getLocalizedText("torraria_Torraria_account_has_logout");
        if (!isRhapsodyMode()) {
            text = ThemeUtils.getLocalizedText("torraria_Aldi_Life_account_has_logout");
        }
        logoutDoneDialog.setMessage(text);
        logoutDoneDialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_I_got_it"));
        logoutDoneDialog.setTwoButtonMode(false);
        logoutDoneDialog.setCanceledOnTouchOutside(false);
        logoutDoneDialog.setCancelable(false);
        logoutDoneDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDoneDialog.dismiss();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragRhapsodyLogin frag = new FragRhapsodyLogin();
                    if (getParentFragment() != null) {
                        FragmentUtils.clearAndReplaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragmentNavigator.popAllFragments(activity);
                        FragmentNavigator.replaceFragment(activity, R.id.vfrag, frag, false);
                    }
                }
            }
        });
    }

    /**
     * Needs initView to have run, since every view touched here is assigned there.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        slideMenuButton.setOnClickListener(clickListener);
        logoutText.setOnClickListener(clickListener);
        slideMenuLayout.setOnClickListener(clickListener);
        slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The header added in initView occupies list position 0, so positions are shifted
                // by the header count. With one header, a tap on row 1 becomes 0 (My Music), and
                // the header itself becomes -1 and is ignored. Only adapter row 0 has an action.
                position -= slideMenuList.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }

                if (position == 0) {    // my music
                    slideMenuAdapter.setSelected(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_My_Music"));
                    FragRhapsodyMyMusic frag = new FragRhapsodyMyMusic();
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });

        listenerNetwork.setOnClickListener(clickListener);
        listenerNetworkPlay.setOnClickListener(clickListener);
        featured.setOnClickListener(clickListener);
        featuredPlay.setOnClickListener(clickListener);
        featuredViewMore.setOnClickListener(clickListener);
        featuredTitle.setOnClickListener(clickListener);
        newForYou.setOnClickListener(clickListener);
        popular.setOnClickListener(clickListener);
    }

    /**
     * Applies the shared view style to the whole layout, then the slide-menu background.
     */
    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    /**
     * Looks up every view of the inflated layout in cview, sets the fixed texts from ThemeUtils,
     * and builds the slide menu with a header that shows the account user name and the logout
     * link.
     */
    @Override
    public void initView() {
        backButton = (Button) cview.findViewById(R.id.vback);

        titleText = (TextView) cview.findViewById(R.id.vtitle);

        moreButton = (Button) cview.findViewById(R.id.vmore);

        pullScrollView = (PTRScrollView) cview.findViewById(R.id.main_view);

        slideMenuLayout = (LinearLayout) cview.findViewById(R.id.layout_slide_menu);

        slideContent = (RelativeLayout) cview.findViewById(R.id.vslidecontent);

        slideMenuList = (ListView) cview.findViewById(R.id.slide_menu_list);
        slideMenuButton = (ImageView) cview.findViewById(R.id.slide_menu);
        loginUsername = (TextView) cview.findViewById(R.id.login_username);
        loginUsername.setFocusable(true);
        loginUsername.setFocusableInTouchMode(true);

        listenerNetwork = (RelativeLayout) cview.findViewById(R.id.listener_network);
        listenerNetworkImg = (ImageView) cview.findViewById(R.id.listener_network_img);
        listenerNetworkImg.setScaleType(ImageView.ScaleType.FIT_XY);
        listenerNetworkPlay = (ImageButton) cview.findViewById(R.id.listener_network_play);
        listenerNetworkText = (TextView) cview.findViewById(R.id.tv_listener_network);
        listenerNetworkText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_LISTENER_NETWORK"));

        featured = (RelativeLayout) cview.findViewById(R.id.featured);
        featuredImg = (ImageView) cview.findViewById(R.id.featured_img);
        featuredImg.setScaleType(ImageView.ScaleType.FIT_XY);
        featuredPlay = (ImageButton) cview.findViewById(R.id.featured_play);
        featuredViewMore = (TextView) cview.findViewById(R.id.featured_view_more);
        featuredTitle = (TextView) cview.findViewById(R.id.featured_title);
        featuredLabel = (TextView) cview.findViewById(R.id.tv_featured);
        featuredLabel.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Featured").toUpperCase());
        featuredViewMore.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_VIEW_MORE_FEATURED_MUSIC"));

        newForYou = (RelativeLayout) cview.findViewById(R.id.new_for_you);
        newForYouImg = (ImageView) cview.findViewById(R.id.new_for_you_img);
        newForYouImg.setScaleType(ImageView.ScaleType.FIT_XY);
        newForYouText = (TextView) cview.findViewById(R.id.tv_newforyou);
        newForYouText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NEW_FOR_YOU"));

        popular = (RelativeLayout) cview.findViewById(R.id.popular);
        popularImg = (ImageView) cview.findViewById(R.id.popular_img);
        popularImg.setScaleType(ImageView.ScaleType.FIT_XY);
        popularText = (TextView) cview.findViewById(R.id.tv_popular);
        popularText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_POPULAR"));

        // The title text depends only on isRhapsodyMode().
        if (isRhapsodyMode()) {
            titleText.setText("Torraria");
        } else {
            titleText.setText("Aldi Life Musik");
        }
        // INVISIBLE keeps the button's space in the layout; its size is then set to wrap its
        // content.
        moreButton.setVisibility(View.INVISIBLE);
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moreButton.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            moreButton.setLayoutParams(lp);
        }
        initPageView(cview);

        View headerView = View.inflate(getActivity(), R.layout.rhapsody_slidemenu_header, null);

        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set. The false argument makes the header not
        // selectable.
        slideMenuList.addHeaderView(headerView, null, false);

        LPAccount account = RhapsodyApi.buildAccount();
        loginUsername.setText(account.getUserName());

        slideMenuAdapter = new MenuAdapter();
        slideMenuList.setAdapter(slideMenuAdapter);

        View header = headerView;

        headerUsername = (TextView) header.findViewById(R.id.slidemenu_login_username);

        logoutText = (TextView) header.findViewById(R.id.logout);
        logoutText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Logout").toLowerCase());

        headerUsername.setText(account.getUserName());
    }

    /**
     * After a 150 ms delay, requests only the sections whose data is missing, so a kept view does
     * not refetch what it already holds; posts count as missing while fewer than three are held.
     * Each request calls showLoadingView(10000L). The one tag request covers both genre sections
     * and runs while genreTags is empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tracks == null || tracks.size() == 0) {
                    showLoadingView(10000L);
                    RhapsodyApi.getTracks(1, 0, tracksCallback);
                }

                if (postsList == null || postsList.size() < 3) {
                    showLoadingView(10000L);
                    RhapsodyApi.getPostsList(3, 0, postsCallback);
                }

                if (albums == null || albums.size() == 0) {
                    showLoadingView(10000L);
                    RhapsodyApi.getNewReleases(1, 0, albumsCallback);
                }

                if (artists == null || artists.size() == 0) {
                    showLoadingView(10000L);
                    RhapsodyApi.getArtists(1, 0, artistsCallback);
                }

                if (genreTags == null || genreTags.size() == 0) {
                    showLoadingView(10000L);
                    RhapsodyApi.getTags(genreTagsCallback);
                }
            }
        }, 150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * cview is kept on this instance, so inflation, lookups and listener binding run once; later
     * calls return the same view with its state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_main, null);

            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    /**
     * Clears the genre cache filled by populateAllGenres and signals the rotator to stop; it
     * leaves its loop after the current sleep ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GenreCache.getInstance().clear();
        if (featuredRotator != null) {
            featuredRotator.setRunning(false);
            featuredRotator = null;
        }
    }

    /**
     * EventBus registration lasts from onStart to onStop, so TabletEvent updates arrive only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and recomputes the column count of both genre grids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        TabletUtils.updateGridColumns(allGenresGrid);
        TabletUtils.updateGridColumns(browseGenresGrid);
    }

    /**
     * Does nothing when detached. Otherwise it closes the base-class dialogs and any open logout
     * dialog, then always shows the account-in-use notice.
     */
    @Override
    protected void dismissAllDialogs() {
        if (getActivity() == null) {
            return;
        }
        super.dismissAllDialogs();
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        showAccountInUseDialog();
    }

    /**
     * When ApiUrls.enabled is true, the logout was started from this screen's dialog, so the flag
     * is consumed and no notice appears. Otherwise any logout dialog is closed and the logged-out
     * notice is shown.
     */
    @Override
    protected void dismissDialogs() {
        if (getActivity() == null) {
            return;
        }
        super.dismissDialogs();
        if (ApiUrls.enabled) {
            ApiUrls.enabled = false;
            return;
        }
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        showLogoutNotice();
    }

    /**
     * Background thread that shows post i % 3 every 5000 ms, cycling the tile through posts 0, 1,
     * 2, 0, and so on; for example, i = 4 shows post 1. It is created only after postsCallback has
     * kept at least three posts. Title and artwork changes are posted to handler rather than made
     * on this thread.
     */
    class FeaturedRotator extends Thread {
        private boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            super.run();
            int i = 0;
            while (running) {
                if (postsList == null) {
                    continue;
                }

                // currentPost is set here and read by the posted runnable and by the featured
                // click handlers.
                currentPost = postsList.get(i % 3);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        featuredTitle.setText(currentPost.name);
                        loadArtwork(featuredImg, currentPost.image);
                    }
                });
                // An interrupt only prints the stack trace; the loop continues until
                // setRunning(false).
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
    }

    /**
     * A detail callback used both to prefetch (playOnSuccess false) and to play on demand (true).
     * Every success is cached in postsById under the requested id before playOnSuccess is checked.
     */
    class PlayPostCallback implements RequestCallback<Posts, String> {

        private final boolean playOnSuccess;

        public PlayPostCallback(boolean playOnSuccess) {
            this.playOnSuccess = playOnSuccess;
        }

        @Override
        public void onSuccess(Posts posts, String id) {
            postsById.put(id, posts);
            if (!playOnSuccess) {
                return;
            }

            SourceItemBase nPlayItme = new TorrariaSourceItem();
            nPlayItme.Name = posts.name;
            nPlayItme.Source = getSourceName();
            nPlayItme.SearchUrl = posts.getSearchUrl();

            // Alarm mode returns the post to the alarm screen with its image as the cover, as in
            // playFeaturedPost.
            if (bAlarmMode) {
                nPlayItme.PicUrl = posts.image;
                pickAlarmMusic(nPlayItme);
                return;
            }

            LPPlayItem playItem = posts.covert2PlayItem();
            String parentId = "Recently played";
            String directoryName = "favorite";
            PlaylistManager.getInstance().addMusicToDirectory(parentId, directoryName,
                    PlayMusicListFactory.INSTANCE.buildRhapsodyList(playItem, nPlayItme.SearchUrl));

            QueuePlaybackHelper.playAlbumTracks(nPlayItme, Arrays.asList(new AlbumInfo()), 0);
            setLoadingState(true);
        }

        /**
         * A failed request leaves postsById without the entry, so the next play tap requests the
         * detail again.
         */
        @Override
        public void onFailure(Throwable t, String id) {

        }
    }
}
