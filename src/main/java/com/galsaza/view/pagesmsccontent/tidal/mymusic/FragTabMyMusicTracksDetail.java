/*
 * Shows the tracks of one Tidal playlist or album, an optional grid of other albums by the same
 * artist, and header buttons for favorite, preset and play. setItemData must be called first: it
 * stores the item and its type string and sets how many page loads the page waits for.
 * onCreateView builds or reuses the view, and onActivityCreated loads the blurred header art and
 * starts three requests: the track page, the artist's albums when that section is enabled, and the
 * user's favorites list, which decides the heart icon. The two content callbacks count finished
 * loads in static counters, which every instance of this class shares. When the count reaches the
 * expected number, refreshTrackViews fills the list and grid through uiHandler. Favorite changes
 * and playlist track deletion go through request callbacks that update the view and post a
 * MessageItem to TidalObservable so other My Music views can react.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import app.tidal.ui.TidalTracksGridAdapter;
import app.tidal.ui.TidalTracksDetailAdapter;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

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
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fields and helpers such as cview, progItem, dlgSongOptions, selectedUUID, bAlarmMode,
 * showEmptyView and the dialog methods are not declared in this class, so they come from the
 * superclass chain of FragTidalBase.
 */
public class FragTabMyMusicTracksDetail extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    private LinearLayout tabHostLayout = null;
    private View contentHeader = null;
    private ImageView headerImage = null;
    private Button favoriteButton = null;
    private Button presetButton = null;
    private Button playButton = null;
    private TextView subtitleText = null;
    private TextView secondaryText = null;
    private ExpendListView tracksList = null;
    private TidalTracksGridAdapter albumsAdapter = null;
    private LinearLayout albumsContainer = null;
    private RelativeLayout albumsTitleBar = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMoreButton = null;
    private ExpendGridView albumsGrid = null;
    /**
     * Albums by the artist of currentItem, with currentItem's own album taken out by
     * artistAlbumsCallback. The grid shows them, and the More button hands the same list to
     * FragTabOtherAlbumsMoreInfo.
     */
    private List<TiDalTracksBaseItem> otherAlbums = null;
    /**
     * Tracks of the shown playlist or album as delivered by trackInfoCallback. refreshTrackViews
     * hands this list to tracksAdapter.
     */
    private List<TiDalTracksBaseItem> relatedTracks = null;
    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the fragment.
     * The request callbacks post all view work through it instead of touching views on their own
     * thread.
     */
    private Handler uiHandler = new Handler();
    private TidalTracksDetailAdapter tracksAdapter = null;
    /**
     * The playlist or album being shown. Depending on itemType and its runtime class it is cast to
     * TiDalPlaylistsTracksItem or AlbumInfo, so it must be one of those before the view is built.
     */
    private TiDalTracksBaseItem currentItem = null;
    /**
     * The type tag passed to setItemData. Some checks compare it case-sensitively and others
     * ignore case, so "albums" takes album_id as the item ID while "ALBUMS", "EPSANDSINGLES" and
     * "COMPILATIONS" take song_id.
     */
    private String itemType = "";
    private Resources resources = null;
    /**
     * Passed to setDelOption when the track menu opens, so only pages opened with delete enabled
     * offer removing a track.
     */
    private boolean delEnabled = false;
    /**
     * Mirrors whether currentItem is in the user's favorites. containsCurrentItem sets it, and
     * only the success callbacks of add and remove flip it, so a failed request leaves it
     * unchanged.
     */
    private boolean isFavorite = false;
    /**
     * When true, setItemData expects two loads instead of one, onActivityCreated requests the
     * artist's albums, and refreshTrackViews may show the album grid.
     */
    private boolean showAlbumsSection = false;
    /**
     * Account for selectedUUID, read in initView. loadTracks needs its userId and sessionId, so
     * initView must run before loadTracks.
     */
    private TiDalGetUserInfoItem userInfo = null;
    /**
     * The favorites list last checked by containsCurrentItem, stored even when it is null.
     */
    private List<TiDalTracksBaseItem> lastResults = null;
    // Number of page loads to wait for before the track views are refreshed
    private static int expectedLoads = 0;
    /**
     * Counts finished loads, both successes and errors, so a failed page still lets the page reach
     * expectedLoads. As a static field it is shared by every instance, and setItemData resets it
     * to 0.
     */
    private static int completedLoads = 0;
    /**
     * Start offset passed to the track page request, the preset URL, the playback URL and the
     * delete request.
     */
    private static int trackIndex = 0;

    /**
     * Last step of deleting a playlist track, reached from removeTrackCallback once the etag is
     * known. On success the row is removed from the adapter's list, observers are told that
     * playlists changed, and the views are redrawn.
     */
    private TidalRequests.StringCallback removeFromPlaylistCallback = new TidalRequests.StringCallback() {
        @Override
        public void onSuccess(final String responseBody) {
            // Both outcomes touch dialogs, toasts or the adapter, so they run only through
            // uiHandler.
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_success"));
                    if (tracksAdapter == null) {
                        return;
                    }
                    // If the adapter has no list there is nothing to remove the row from, so the
                    // empty view is shown instead.
                    List<TiDalTracksBaseItem> aryTrack = tracksAdapter.getTracks();
                    if (aryTrack == null) {
                        showEmptyView(true);
                        return;
                    }
                    // Removes by the index the song options dialog recorded when its menu was
                    // opened. For example, selectedIndex 2 on a list of 5 tracks removes the third
                    // row and leaves 4.
                    aryTrack.remove(dlgSongOptions.selectedIndex);
                    // A Type_My_Music_Playlists message lets observers of that type reload after
                    // the playlist has changed.
                    MessageItem item = new MessageItem(MessageType.Type_My_Music_Playlists);
                    TidalObservable.getInstance().postMessage(item);
                    refreshTrackViews();
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * First step of deleting a track. The string that fetchRawText returns is passed on as the
     * etag for removePlaylistTrack. This method touches no views, so it does not post to
     * uiHandler.
     */
    TidalRequests.StringCallback removeTrackCallback = new TidalRequests.StringCallback() {

        @Override
        public void onSuccess(String etag) {
            // The session is looked up again at callback time from the account for selectedUUID.
            // The etag from fetchRawText goes with it into the actual removal request.
            String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;
            // The cast requires currentItem to be a playlist item. This path starts only from
            // delTidalFavorites, which makes the same cast.
            TidalRequests.removePlaylistTrack(((TiDalPlaylistsTracksItem)currentItem).uuid, dlgSongOptions.selectedIndex, sessionId, etag, removeFromPlaylistCallback);
        }

        @Override
        public void onError(Throwable t) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Dispatches on the identity of the clicked view, so each branch matches one of the fields set
     * in initView. A view bound in bindSlots that matches no branch does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                // Closes any loading dialog before leaving, so the dialog does not outlive the
                // page.
                FragmentNavigator.popTopFragment(getActivity());
            } else if(v == moreButton) {
                // Adds the search page on top through FragmentNavigator, then passes this fragment
                // to attachFragment.
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(  getActivity(),
                        R.id.vfrag, fragment, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicTracksDetail.this);

            } else if (v == favoriteButton) {
                // The choice depends on isFavorite, which tracks the last confirmed server state
                // rather than the drawable shown.
                if (isFavorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
            } else if (v == presetButton) {
                addToPreset();
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == albumsMoreButton) {
                FragTabOtherAlbumsMoreInfo fragment = new FragTabOtherAlbumsMoreInfo();
                // Hands over the already filtered otherAlbums list together with itemType.
                fragment.setInitData(otherAlbums, itemType);
                FragmentNavigator.addFragment(getActivity(),  R.id.vfrag, fragment, true);
            }
        }
    };

    /**
     * Runs when adding a favorite succeeds or fails. On success it picks the message type from
     * itemType: "playlists" posts Type_My_Music_Playlists and every other type posts
     * Type_My_Music_Album.
     */
    private TidalRequests.StringCallback addFavoriteCallback = new TidalRequests.StringCallback() {

        @Override
        public void onSuccess(final String etag) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the broadcast needs an attached activity. The flag, the dialog and the
                    // heart icon are updated even when the fragment is detached.
                    if (getActivity() != null) {
                        MessageItem item;

                        if (itemType.equals("playlists")) {
                            item = new MessageItem(MessageType.Type_My_Music_Playlists);
                        } else {
                            item = new MessageItem(MessageType.Type_My_Music_Album);
                        }
                        TidalObservable.getInstance().postMessage(item);
                    }

                    // Flipped rather than set to true. The click handler calls addFavorite only
                    // while isFavorite is false, so the flip lands on true.
                    isFavorite = !isFavorite;

                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_successfully"));
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                }
            });
        }
    };

    /**
     * Mirror of addFavoriteCallback for removal: the same message choice by itemType, a flip of
     * isFavorite, and the unselected heart drawable on success.
     */
    private TidalRequests.StringCallback removeFavoriteCallback = new TidalRequests.StringCallback() {

        @Override
        public void onSuccess(final String etag) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        MessageItem item;

                        if (itemType.equals("playlists")) {
                            item = new MessageItem(MessageType.Type_My_Music_Playlists);
                        } else {
                            item = new MessageItem(MessageType.Type_My_Music_Album);
                        }
                        TidalObservable.getInstance().postMessage(item);
                    }

                    isFavorite = !isFavorite;
                    favoriteButton.setBackgroundResource(R.drawable.select_icon_heart);

                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("tidal_Delete_success"));
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Receives the user's whole favorites list of the matching kind. containsCurrentItem decides
     * from it whether the shown item is a favorite.
     */
    TidalRequests.TrackListCallback loadTracksCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String etag, int total, final List<TiDalTracksBaseItem> results) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on uiHandler because containsCurrentItem may rewrite
                    // currentItem.album_id, and refreshFavoriteIcon then reads isFavorite on the
                    // same thread.
                    isFavorite = containsCurrentItem(results);
                    refreshFavoriteIcon();
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // refreshFavoriteIcon posts its own work, so calling it directly from the request
            // thread is fine. It shows whatever isFavorite already holds.
            refreshFavoriteIcon();
        }
    };

    /**
     * Chooses which favorites list to fetch from itemType, ignoring case. The 0 to 9999 range asks
     * for the whole list in one page so the membership check in containsCurrentItem sees every
     * entry. Album-like types check album favorites, and any type outside these branches sends no
     * request, so the heart keeps its layout default.
     */
    private void loadTracks() {

        if (uiHandler == null) {
            return;
        }
        // Queued on uiHandler, so the request is issued on a later turn of that looper rather than
        // inside onActivityCreated.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (itemType.equalsIgnoreCase("playlists")) {
                    TidalRequests.loadFavoritePlaylistsOrTracks(userInfo.userId, "playlists", userInfo.sessionId, "320x214", 0, 9999, loadTracksCallback);
                } else if (itemType.equalsIgnoreCase("albums") || itemType.equalsIgnoreCase("EPSANDSINGLES") || itemType.equalsIgnoreCase("COMPILATIONS") ) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "albums", userInfo.sessionId, "160x160", 0, 9999, loadTracksCallback);
                } else if (itemType.equalsIgnoreCase("artists")) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", 0, 9999, loadTracksCallback);
                }
            }
        });
    }

    /**
     * Callback for the track page. It counts itself first, stores the tracks, and redraws only
     * once every expected load has finished. Example: with the album section enabled,
     * expectedLoads is 2; if the tracks arrive first, completedLoads becomes 1 and nothing is
     * drawn until the albums arrive and make it 2.
     */
    TidalRequests.TrackListCallback trackInfoCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String etag, int total, final List<TiDalTracksBaseItem> results) {
            completedLoads++;
            if (uiHandler == null) {
                return;
            }
            relatedTracks = results;
            if (completedLoads >= expectedLoads) {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                // Called off the main thread. refreshTrackViews posts its own view work and reads
                // relatedTracks, which was assigned just before.
                refreshTrackViews();
            }
        }

        // An error still counts as a finished load. If this was the last one, the page is drawn
        // from whatever the other load stored.
        @Override
        public void onError(Throwable t) {
            completedLoads++;
            if (uiHandler == null) {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    // The count is checked inside the posted runnable, so it sees any increments
                    // made by the other callback in the meantime.
                    if (completedLoads >= expectedLoads) {
                        if (FeatureFlags.showSpecialDialog) {
                            dismissMusicSourceSpecialDialog();
                        }
                        refreshTrackViews();
                    }
                }
            });
        }
    };

    /**
     * Callback for the artist's albums. Each result gets album_id copied from song_id so it can be
     * compared with the shown album, and the first match is removed so the grid lists only other
     * albums.
     */
    TidalRequests.TrackListCallback artistAlbumsCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String etag, int total, final List<TiDalTracksBaseItem> results) {
            completedLoads++;
            if (uiHandler == null) {
                return;
            }

            // Results must be AlbumInfo instances. The loop stops at the first match, so entries
            // after the removed one keep their original album_id here; openAlbumDetail sets
            // album_id from song_id again when one is opened. Example: ids 11, 12 and 13 with the
            // shown album 12 leave 11 and 13 in the grid.
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    AlbumInfo item = (AlbumInfo) results.get(i);
                    item.album_id = item.song_id;
                    if (item.album_id == ((AlbumInfo) currentItem).album_id) {
                        // Removing inside the index loop is followed right away by break, so no
                        // shifted index is read.
                        results.remove(item);
                        break;
                    }
                }
            }
            otherAlbums = results;
            if (completedLoads >= expectedLoads) {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                refreshTrackViews();
            }
        }

        @Override
        public void onError(Throwable t) {
            completedLoads++;
            if (uiHandler == null) {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    if (completedLoads >= expectedLoads) {
                        if (FeatureFlags.showSpecialDialog) {
                            dismissMusicSourceSpecialDialog();
                        }
                        refreshTrackViews();
                    }
                }
            });
        }
    };

    /**
     * Starts the track page request. When the special dialog is enabled, a loading dialog is shown
     * together with a 15 second dismissal, so the dialog closes even if no callback arrives. The
     * empty view is hidden while loading.
     */
    private void loadTrackInfo() {
        if (FeatureFlags.showSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }

            }
        }, 15000);

        showEmptyView(false);

        String itemID = "";
        // The runtime class is tested first, so a playlist item always uses its uuid whatever
        // itemType says. Lowercase "albums" uses album_id, and every other type uses song_id.
        if (currentItem instanceof TiDalPlaylistsTracksItem) {
            itemID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
        } else if (itemType.equals("albums")){
            itemID = "" + ((AlbumInfo) currentItem).album_id;
        } else if (itemType.equals("ALBUMS") || itemType.equals("EPSANDSINGLES") || itemType.equals("COMPILATIONS") ) {
            itemID = "" + currentItem.song_id;
        } else
            itemID = "" + currentItem.song_id;

        // Only the exact string "playlists" takes the playlist endpoint. Everything else is loaded
        // as album tracks starting at trackIndex.
        if (itemType.equals("playlists")) {
            TidalRequests.loadTrackPage("playlists", itemID, "320x320", "", trackIndex, currentItem.track, trackInfoCallback);
        } else {
            TidalRequests.loadAlbumTracksPage(itemID, "320x320", "", trackIndex, currentItem.track, trackInfoCallback);
        }
    }

    /**
     * Fetches the first 50 "ALBUMS" of the artist given by currentItem.Singer_ID. The grid and the
     * more-info page never see albums past those 50.
     */
    private void loadArtistAlbums() {
        TidalRequests.loadAlbums("artists", "" + currentItem.Singer_ID, "160x160", "ALBUMS", 0, 50, artistAlbumsCallback);
    }

    /**
     * Posts the drawable change, so it can be called from request threads, as
     * loadTracksCallback.onError does.
     */
    private void refreshFavoriteIcon() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    /**
     * Maps a DLNA transport state to the play button drawable: "PLAYING" shows the play drawable,
     * "STOPPED" and "PAUSED_PLAYBACK" show the pause drawable, and any other string leaves the
     * button unchanged. In alarm mode the button is never changed.
     */
    private void updatePlayButton(final String status) {
        if (bAlarmMode == true) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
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

    /**
     * Tints the icons of the album section header with theme colors. It needs resources,
     * albumsGroupTitle and albumsMoreButton from initView, which is why it runs from initUtils
     * after initView.
     */
    private void applyIconTints() {
        int backgroundColor = ThemeColors.whitePlain;
        int mutedColor = ThemeColors.whiteText;

        Drawable homeIcon = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        homeIcon = ThemeUtils.applyAlpha(WAApplication.sInstance, homeIcon, mutedColor);
        if (homeIcon != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first.
            homeIcon.setBounds(0, 0, homeIcon.getMinimumWidth(), homeIcon.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(homeIcon, null, null, null);
        }
        albumsGroupTitle.setTextColor(backgroundColor);

        Drawable moreIcon = resources.getDrawable(R.drawable.select_icon_menu_local_more);
        moreIcon = ThemeUtils.applyAlpha(WAApplication.sInstance, moreIcon, ThemeColors.whitePlain);
        if (moreIcon != null) {
            moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
            albumsMoreButton.setCompoundDrawables(null, null, moreIcon, null);
        }
        albumsMoreButton.setTextColor(backgroundColor);
    }

    /**
     * Opens the detail page for the tapped grid album. album_id is overwritten with song_id on the
     * shared list entry because the new page is started with type "albums", which reads album_id.
     */
    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = otherAlbums.get(position);
        item.album_id = item.song_id;

        fragment.initData(item, "albums");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * With no current device nothing happens. In alarm mode the button sets an alarm for the first
     * track. If the device is playing a track from this list, it toggles play or pause; otherwise
     * it starts this list from track 0.
     */
    private void togglePlayback() {
        DeviceItem currDevice = WAApplication.sInstance.currentDevice;
        if (currDevice == null) {
            return;
        }
        if (bAlarmMode == true) {
            playTrack(0);
            return;
        }

        String status = "STOPPED";
        DeviceInfoExt info = currDevice.devInfoExt;
        boolean isCurrTrack = isCurrentDeviceTrack();

        // Example: the device reports "PLAYING", so pause is sent and "PAUSED_PLAYBACK" is stored
        // locally and shown at once. A state other than the three known ones sends no command and
        // is stored back unchanged.
        if (isCurrTrack) {
            status = info.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                // Without an active service provider no command can be sent, so the method returns
                // before storing any new state.
                if (service == null) {
                    return;
                }
                service.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.play();
                status = "PLAYING";
            }

            // Records the expected state locally so the button and later checks need not wait for
            // the device to report it.
            info.setDlnaPlayStatusByLocal(status);
            updatePlayButton(status);

        } else {
            playTrack(0);
        }
    }

    /**
     * Asks the server to remove currentItem from favorites, with the same dialog and 15 second
     * fallback as loadTrackInfo. Types are compared ignoring case: album-like types send album_id
     * as "albums", and "playlists" sends the uuid.
     */
    private void removeFavorite() {

        if (FeatureFlags.showSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }

            }
        }, 15000);

        showEmptyView(false);

        // The account for selectedUUID is looked up when the method runs, not taken from the
        // userInfo field.
        String userId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).userId;
        String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;
        String itemID = "";
        String favoriteType = "";
        if (itemType.equalsIgnoreCase("albums") || itemType.equalsIgnoreCase("EPSANDSINGLES") || itemType.equalsIgnoreCase("COMPILATIONS") ){
            itemID = "" + ((AlbumInfo) currentItem).album_id;
            favoriteType = "albums";
        } else if (itemType.equalsIgnoreCase("playlists")) {
            itemID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
            favoriteType = "playlists";
        }
        TidalRequests.removeFavorite(userId, favoriteType, itemID, sessionId, removeFavoriteCallback);
    }

    /**
     * Saves this list as a preset. Each adapter track is converted to AlbumInfo, and tracks whose
     * conversion returns null are left out. The URL uses the same item ID rules as loadTrackInfo,
     * with offset 0 for playlists and trackIndex for albums.
     */
    private void addToPreset() {
        if (tracksAdapter == null) {
            return;
        }
        List<TiDalTracksBaseItem> aryTrack = tracksAdapter.getTracks();
        // An empty or missing track list leaves nothing to save, so no preset is created.
        if (aryTrack == null || aryTrack.size() <= 0) {
            return;
        }

        List<AlbumInfo> albums = new ArrayList<>();
        int count = aryTrack.size();
        for (int index = 0; index<count; ++index) {
            TiDalTracksBaseItem item = aryTrack.get(index);
            AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
            if (albumInfo != null) {
                albums.add(albumInfo);
            }
        }

        String itemID = "";
        if (currentItem instanceof TiDalPlaylistsTracksItem) {
            itemID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
        } else if (itemType.equals("albums")){
            itemID = "" + ((AlbumInfo) currentItem).album_id;
        } else if (itemType.equals("ALBUMS") || itemType.equals("EPSANDSINGLES") || itemType.equals("COMPILATIONS") ) {
            itemID = "" + currentItem.song_id;
        } else
            itemID = "" + currentItem.song_id;

        String url;
        if (itemType.equals("playlists")) {
            url = TidalUrls.getTracksUrl("playlists", itemID, 0, currentItem.track);
        } else {
            url = TidalUrls.getAlbumTracksUrl(itemID, trackIndex, currentItem.track);
        }

        PresetModeItem itemsource = new PresetModeItem();
        itemsource.activity = getActivity();
        itemsource.parent = tracksList;
        itemsource.search_id = 0L;
        itemsource.searchUrl = url;
        // currentItem is cast to AlbumInfo here for every type, including playlists, to read its
        // title.
        itemsource.title = ((AlbumInfo) currentItem).title;
        itemsource.search_page = 0;
        itemsource.page_count = 0;
        itemsource.strImgUrl = currentItem.albumArtURI;
        itemsource.albumlist = albums;
        // PresetModeItem.getLocalFormatTime() is appended to the title, so presets saved from the
        // same item get different queue names.
        itemsource.queueName = ((AlbumInfo) currentItem).title + PresetModeItem.getLocalFormatTime();
        itemsource.sourceType = "Tidal";
        itemsource.isRadio = false;
        itemsource.loginUserName = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).username;

        doPresetAlbums(itemsource);
    }

    /**
     * Adds currentItem to favorites. Playlist items send their uuid under the field "uuid";
     * everything else is added to "albums" under "albumId", with album_id for "albums" and song_id
     * for the other types.
     */
    private void addFavorite() {

        if (FeatureFlags.showSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }

            }
        }, 15000);

        showEmptyView(false);

        // Both values come from the account for selectedUUID at the time of the click.
        String userId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).userId;
        String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;
        String itemID = "";
        String favoriteType = "";
        String itemField = "albumId";
        if (currentItem instanceof TiDalPlaylistsTracksItem) {
            itemID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
            favoriteType = "playlists";
            itemField = "uuid";
        } else if (itemType.equals("albums")){
            itemID = "" + ((AlbumInfo) currentItem).album_id;
            favoriteType = "albums";
        } else if (itemType.equals("ALBUMS") || itemType.equals("EPSANDSINGLES") || itemType.equals("COMPILATIONS") ) {
            itemID = "" + currentItem.song_id;
            favoriteType = "albums";
        } else {
            itemID = "" + currentItem.song_id;
            favoriteType = "albums";
        }
        TidalRequests.addFavorite(userId, favoriteType, itemField, itemID, sessionId, addFavoriteCallback);
    }

    /**
     * Tells whether the device's current track belongs to this list by comparing title, album and
     * artist strings rather than IDs. The first row that matches all three wins. Any row with the
     * same three strings counts, and the adapter must already hold a non-null list.
     */
    private boolean isCurrentDeviceTrack() {
        DeviceItem currDevice = WAApplication.sInstance.currentDevice;
        if (currDevice == null) {
            return false;
        }
        DeviceInfoExt info = currDevice.devInfoExt;
        List<TiDalTracksBaseItem> aryTrack = tracksAdapter.getTracks();
        for (int index = 0; index < aryTrack.size(); index++) {
            AlbumInfo item = (AlbumInfo) aryTrack.get(index);
            if (info.albumInfo.title.equals(item.title)
                    && info.albumInfo.album.equals(item.album)
                    && info.albumInfo.artist.equals(item.artist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the whole list as a queue starting at the given index. In alarm mode the same queue is
     * handed to setAlarm instead.
     */
    private void playTrack(int index) {
        List<TiDalTracksBaseItem> aryTrack = tracksAdapter.getTracks();
        if (aryTrack == null || aryTrack.size() <= 0) {
            return;
        }

        int count = aryTrack.size();
        List<AlbumInfo> albums = new ArrayList<>();
        // The queue holds every convertible track, not just the tapped one, so playback can
        // continue past the chosen index.
        for (int i = 0; i < count; ++i) {
            TiDalTracksBaseItem item = aryTrack.get(i);
            AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
            if (albumInfo != null) {
                albums.add(albumInfo);
            }
        }

        String itemID = "";
        if (currentItem instanceof TiDalPlaylistsTracksItem) {
            itemID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
        } else if (itemType.equals("albums")){
            itemID = "" + ((AlbumInfo) currentItem).album_id;
        } else if (itemType.equals("ALBUMS") || itemType.equals("EPSANDSINGLES") || itemType.equals("COMPILATIONS") ) {
            itemID = "" + currentItem.song_id;
        } else
            itemID = "" + currentItem.song_id;

        String url;
        if (itemType.equals("playlists")) {
            url = TidalUrls.getTracksUrl("playlists", itemID, 0, currentItem.track);
        } else {
            url = TidalUrls.getAlbumTracksUrl(itemID, trackIndex, currentItem.track);
        }
        SourceItemBase item = new SourceItemBase();
        item.Name = ((AlbumInfo) currentItem).title;
        item.Source = "Tidal";
        item.SearchUrl = url;
        item.isRadio = false;

        if (bAlarmMode == true) {
            // The alarm entry is named "<track title> - <container title>", for example "Intro -
            // Live Set".
            item.Name = aryTrack.get(index).title + " - " + ((AlbumInfo) currentItem).title;
            setAlarm(item, albums, index);
            return;
        }
        // This uses the current Tidal account rather than the one for selectedUUID. The user ID is
        // attached only when that account's msg is exactly "Auto_Define".
        TiDalGetUserInfoItem userInfo = TidalAccountStore.getInstance().getUserInfo();
        if (userInfo != null) {
            String msg = userInfo.msg;
            if (msg != null) {
                if (msg.equals("Auto_Define")) {
                    item.userID = userInfo.userId;
                }
            }
        }
        QueuePlaybackHelper.playAlbumTracks(item, albums, index);
        withWaiting3sShowing();
    }

    /**
     * Decides whether currentItem appears in the favorites list, matching by the ID that fits
     * itemType (ignoring case). Any type outside these branches never matches. A null or empty
     * list returns false without touching currentItem.
     */
    private boolean containsCurrentItem(List<TiDalTracksBaseItem> results) {
        lastResults = results;
        if (results == null) {
            return false;
        }
        int count = lastResults.size();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem result = lastResults.get(i);
            if (itemType.equalsIgnoreCase("playlists")) {
                if (((TiDalPlaylistsTracksItem) currentItem).uuid.equals(((TiDalPlaylistsTracksItem) result).uuid)) {
                    return true;
                }
            } else if (itemType.equalsIgnoreCase("albums")) {
                // Example for "albums": currentItem has album_id 0 and song_id 77, and a result
                // has album_id 77. The first test fails because a zero album_id never matches, the
                // second matches, album_id becomes 77, and later calls such as removeFavorite send
                // 77.
                if ((((AlbumInfo) currentItem).album_id == ((AlbumInfo) result).album_id) && ((AlbumInfo) currentItem).album_id != 0) {
                    ((AlbumInfo) currentItem).album_id = ((AlbumInfo) currentItem).album_id;
                    return true;
                } else if (((AlbumInfo) currentItem).song_id == ((AlbumInfo) result).album_id) {
                    ((AlbumInfo) currentItem).album_id = ((AlbumInfo) currentItem).song_id;
                    return true;
                }
            } else if (itemType.equalsIgnoreCase("EPSANDSINGLES")) {
                ((AlbumInfo) currentItem).album_id = ((AlbumInfo) currentItem).song_id;
                // For EPs, singles and compilations, album_id is first set from song_id, so the
                // comparison and later favorite calls use song_id.
                if ((((AlbumInfo) currentItem).album_id == ((AlbumInfo) result).album_id)) {
                    return true;
                }
            } else if (itemType.equalsIgnoreCase("COMPILATIONS")) {
                ((AlbumInfo) currentItem).album_id = ((AlbumInfo) currentItem).song_id;
                if ((((AlbumInfo) currentItem).album_id == ((AlbumInfo) result).album_id)) {
                    return true;
                }
            } else if (itemType.equalsIgnoreCase("artists")) {
                // Artists match on Singer_ID alone.
                if (currentItem.Singer_ID == result.Singer_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Emptiness is decided before posting. When both lists are empty the method closes the
     * dialog and shows the empty view.
     */
    private void refreshTrackViews() {

        // Emptiness is read on the calling thread from fields the callbacks assigned just before.
        boolean albumsIsEmpty = otherAlbums == null || otherAlbums.size() == 0;
        boolean tracksIsEmpty = relatedTracks == null || relatedTracks.size() == 0;

        if (albumsIsEmpty && tracksIsEmpty ) {
            if (FeatureFlags.showSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyView(true);
                    }
                });
            }
            return;
        }

        // Copies into final locals so the anonymous Runnable can capture the values computed now.
        final boolean albumsIsEmptyFinal = albumsIsEmpty;
        final boolean tracksIsEmptyFinal = tracksIsEmpty;

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The grid shows only when the section was requested and at least one other album
                // remains; otherwise its container stays GONE.
                if (showAlbumsSection == true) {
                    if (albumsIsEmptyFinal) {
                        albumsContainer.setVisibility(View.GONE);
                    } else {
                        albumsContainer.setVisibility(View.VISIBLE);
                        albumsAdapter.setItems(otherAlbums);
                        albumsAdapter.notifyDataSetChanged();
                    }
                } else {
                    albumsContainer.setVisibility(View.GONE);
                }

                if (tracksIsEmptyFinal) {
                    tracksList.setVisibility(View.GONE);
                } else {
                    tracksList.setVisibility(View.VISIBLE);
                    // After the list is replaced, updatePlaybackStatus compares the device's
                    // current track with the new rows and sets the play button.
                    tracksAdapter.setTracks(relatedTracks);
                    tracksAdapter.notifyDataSetChanged();
                    updatePlaybackStatus();
                }
            }
        });
    }

    /**
     * Must be called before the fragment is shown, because initView and onActivityCreated read the
     * item, type and flags. Example: albums true sets expectedLoads to 2 and completedLoads to 0.
     * These counters are static, so a call on any instance resets the counts every instance uses.
     */
    public void setItemData(TiDalTracksBaseItem item, String type, boolean enableDelete, boolean albums) {
        currentItem = item;
        itemType = type;
        delEnabled = enableDelete;
        showAlbumsSection = albums;

        if (showAlbumsSection == true) {
            expectedLoads = 2;
        } else {
            expectedLoads = 1;
        }
        completedLoads = 0;
    }

    /**
     * Wires listeners to the views and adapters created in initView, so it must run after
     * initView.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        albumsMoreButton.setOnClickListener(clickListener);

        albumsAdapter.setOnItemClickListener(new TidalTracksGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openAlbumDetail(position);
            }
        });

        tracksAdapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int index) {
                playTrack(index);
            }
        });

        // Opening a row's menu converts all rows to AlbumInfo, gives them with the row index to
        // the song options dialog, sets which options it offers, then shows it anchored on the
        // track list.
        tracksAdapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int index, List<TiDalTracksBaseItem> aryTrack){
                if (aryTrack == null || aryTrack.size() <= 0) {
                    return;
                }
                int count = aryTrack.size();
                List<AlbumInfo> albums = new ArrayList<>();
                for (int i = 0; i < count; ++i) {
                    TiDalTracksBaseItem item = aryTrack.get(i);
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
                    if (albumInfo != null) {
                        albums.add(albumInfo);
                    }
                }
                setAlbumInfos(albums, index);

                // Delete is offered only for pages opened with enableDelete; choosing it leads to
                // delTidalFavorites.
                if(delEnabled == true) {
                    setDelOption(true);
                } else {
                    setDelOption(false);
                }
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                setNextPlayOptionStatus();

                showDlg(tracksList);
            }
        });
    }

    /**
     * Runs when the menu's delete option is chosen. After the base behaviour, it starts a two-step
     * removal: fetchRawText gets a value that removeTrackCallback passes on as the etag, and
     * removeFromPlaylistCallback finishes it. currentItem must be a playlist item.
     */
    @Override
    public void delTidalFavorites() {
        super.delTidalFavorites();
        if (FeatureFlags.showSpecialDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }

            }
        }, 15000);

        TidalRequests.fetchRawText("playlists", ((TiDalPlaylistsTracksItem) currentItem).uuid, trackIndex, currentItem.track, removeTrackCallback);
    }

    /**
     * Syncs the play button with the device: it shows the device's state when the device plays a
     * track from this list, and "STOPPED" otherwise. getTracks must not return null. With no
     * current device the method returns before notifying the adapter.
     */
    public void updatePlaybackStatus() {
        if (tracksAdapter == null) {
            return;
        }
        List<TiDalTracksBaseItem> tracks = tracksAdapter.getTracks();
        if (tracks.size() > 0) {
            DeviceItem currDevice = WAApplication.sInstance.currentDevice;
            if (currDevice == null) {
                return;
            }
            DeviceInfoExt info = currDevice.devInfoExt;
            boolean sameContainer = isCurrentDeviceTrack();
            if (sameContainer) {
                String playStatus = info.getDlnaPlayStatus();
                updatePlayButton(playStatus);
            } else {
                updatePlayButton("STOPPED");
            }
        }
        tracksAdapter.notifyDataSetChanged();
    }

    /**
     * The base setup runs first. applyIconTints then needs the views that initView found.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        applyIconTints();
    }

    /**
     * Finds and configures every view and creates both adapters. It runs on each onCreateView,
     * including when cview is reused, so the adapters are rebuilt and bindSlots must attach
     * listeners again.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        contentHeader = cview.findViewById(R.id.content_header);
        // The header is menuTopOffset wide and two fifths of it tall. For example, an offset of
        // 1000 gives 1000 by 400, with integer division dropping any remainder.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                WAApplication.sInstance.menuTopOffset, (WAApplication.sInstance.menuTopOffset * 2) / 5);
        contentHeader.setLayoutParams(layoutParams);
        headerImage = (ImageView) cview.findViewById(R.id.vcontent_header_img);
        favoriteButton = (Button) cview.findViewById(R.id.vheart);
        presetButton = (Button) cview.findViewById(R.id.vpreset);
        playButton = (Button) cview.findViewById(R.id.vplay);

        // Favorites make no sense while picking an alarm source, so the heart is hidden in alarm
        // mode. It is also hidden when hideFavorite is set.
        favoriteButton.setVisibility(bAlarmMode == true ? View.INVISIBLE : View.VISIBLE);

        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        if (bAlarmMode == true || FeatureFlags.hidePreset == true) {
            if (presetButton != null) {
                presetButton.setVisibility(View.INVISIBLE);
            }
        }
        if (FeatureFlags.hideFavorite == true) {
            favoriteButton.setVisibility(View.INVISIBLE);
        }

        backButton = (Button) cview.findViewById(R.id.vback);
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);

        tracksList = (ExpendListView) cview.findViewById(R.id.vtracks);

        albumsContainer = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitleBar = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMoreButton = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsAdapter = new TidalTracksGridAdapter(getActivity(), "ALBUMS", 4);
        albumsGrid.setAdapter(albumsAdapter);

        albumsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_OTHER_ALBUMS").toUpperCase());
        // The album section starts hidden, and only refreshTrackViews shows it once data has
        // arrived.
        albumsContainer.setVisibility(View.GONE);
        albumsMoreButton.setText(ThemeUtils.getLocalizedText("tidal_More"));

        if (currentItem != null) {
            titleText.setText(currentItem.title);
        }

        initPageView(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        // Read here so loadTracks, which runs later from onActivityCreated, has the account's
        // userId and sessionId.
        userInfo = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);

        tracksAdapter = new TidalTracksDetailAdapter(getActivity(), -1);
        // In alarm mode the adapter hides each row's more button, so no track menu can open.
        tracksAdapter.setHideMore(bAlarmMode);

        // Both sides are uppercased, so any casing of the album-like types hides the row icons,
        // while playlists and other types show them.
        if (itemType.toUpperCase().equals(("albums").toUpperCase()) ||
            itemType.toUpperCase().equals(("EPSANDSINGLES").toUpperCase()) ||
            itemType.toUpperCase().equals(("COMPILATIONS").toUpperCase()) ||
            itemType.toUpperCase().equals(("ALBUMS").toUpperCase())) {
            tracksAdapter.setShowIcons(false);
        } else {
            tracksAdapter.setShowIcons(true);
        }

        tracksList.setAdapter(tracksAdapter);
    }

    /**
     * Does nothing more when no item was set. Otherwise it loads the header art and starts the
     * loads whose callbacks count toward expectedLoads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (currentItem == null) {
            return;
        }

        // Loads the art as a bitmap so it can be blurred, with a placeholder and error image and
        // Glide's SOURCE disk cache strategy.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();

        GlideMgtUtil.loadBitmap(getContext(), currentItem.albumArtURI, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBitmapUtils.setBlurredImage(headerImage, bitmap);
            }

            @Override
            public void onError() {
                ImageLoader.loadResource(headerImage, getActivity(), R.drawable.sourcemanage_tidalhome_017);
            }
        });

        // The requests may finish in any order; the shared completion count, not the call order,
        // decides when the page is drawn.
        loadTrackInfo();
        if (showAlbumsSection) {
           loadArtistAlbums();
        }
        loadTracks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps one inflated view for the fragment's lifetime. A reused view is detached from its old
     * parent first, because Android throws if a view that still has a parent is added again. The
     * order initView, bindSlots, initUtils matters because each step uses what the one before
     * created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) cview.getParent();
                viewGroup.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Listens on the observable the base class registers. On a fragment-hide message it redraws
     * from the stored lists without new requests, so both lists being empty shows the empty view.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) data;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshTrackViews();
            }
        }
    }
}
