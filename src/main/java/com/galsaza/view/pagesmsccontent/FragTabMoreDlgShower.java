/*
 * Builds, shows and dispatches a bottom popup of per-track options for a list of AlbumInfo
 * entries. When hasMoreDialog() is true, onCreate creates the database helper, fills moptionList
 * through initOptionList and creates the dialog; initOptionList picks one of four layouts from
 * getSongOptionType(). Subclasses then give the dialog the albums and the selected position,
 * adjust entries through the position-based setters and call showDlg. The dialog reports a tap
 * with the item list, and a listener chosen by the same type switches on option_Type to call an
 * action method. Actions read the selected album back from the dialog; favorites, custom lists,
 * next-play and artist or album pages are handled here, while the service-specific actions are
 * empty methods for subclasses to override.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder;
import com.galsaza.view.pagesmsccontent.tidal.TabTidalMgtActivity;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.settings.FeatureFlags;
import app.ui.UiUtils;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import app.dialog.SongOptionsDialog;
import source.SourceTypes;

/**
 * Every method that touches the dialog or the option list first checks hasMoreDialog(), because
 * albumAction and dlgSongOptions are created only when it returns true and stay null otherwise.
 */
public abstract class FragTabMoreDlgShower extends RUDY_BaseFragment {
    /**
     * Values of getSongOptionType() that pick the option layout and its listener; any other value,
     * including the default 0, selects the generic layout built at the end of initOptionList.
     */
    public static final int RHAPSODY_SONG_OPTIONS = 1;
    public static final int DEEZER_SONG_OPTIONS = 2;
    public static final int IHEARRADIO_SONG_OPTIONS = 4;
    public boolean bShowDlg = false;
    /**
     * Local favorites and folder storage; created in onCreate only when hasMoreDialog() is true.
     */
    protected AlbumInfoDatabase albumAction;
    /**
     * Popup that shows moptionList and holds the album list and selected index that every action
     * method reads back.
     */
    protected SongOptionsDialog dlgSongOptions = null;
    /**
     * Entries in display order; the setters below address entries by list index, which lines up
     * with option_Type because each layout adds one item per string in array order.
     */
    public List<SongOptionItem> moptionList = new ArrayList<SongOptionItem>();
    /**
     * Read by the generic layout and by setSingerOption and setAlbumOption: when true, artist and
     * album entries are not hidden by FeatureFlags.hideArtistAlbumOptions. It must be set before
     * initOptionList runs to affect the initial list.
     */
    public boolean bTidalInherit = false;
    /**
     * Raw keys of the last loaded string array; each key is passed through getLocalizedText to
     * form an entry title.
     */
    public String[] strOptions;

    /**
     * Whether this fragment uses the song options dialog.
     */
    public abstract boolean hasMoreDialog();

    /**
     * Target folder for optionDel; null means the fixed default favorites folder key is used
     * instead.
     */
    private String folderName = null;
    /**
     * Snapshot of the device's current queue, rebuilt on each successful queue browse in
     * optionNextPlay.
     */
    protected List<AlbumInfo> currentQueueList = new ArrayList<AlbumInfo>();
    /**
     * Bound to the main looper so queue callbacks can post the loading and toast updates to the UI
     * thread.
     */
    Handler uihd = new Handler(Looper.getMainLooper());
    /**
     * Backing value for getSongOptionType(); 0 until setSONG_OPTIONS is called.
     */
    private int SONG_OPTIONS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initOptionList reads getSongOptionType() here, so a subclass needs setSONG_OPTIONS
        // called (or getSongOptionType overridden) before onCreate, or must call initOptionList
        // again afterwards, to get a non-generic layout.
        if (hasMoreDialog()) {
            albumAction = new AlbumInfoDatabase();
            initOptionList();
            dlgSongOptions = new SongOptionsDialog(getActivity());
        }
    }

    // be compatible with Rhapsody, deezer
    protected int getSongOptionType() {
        return SONG_OPTIONS;
    }

    /**
     * Changing the type does not rebuild moptionList; call initOptionList afterwards if the list
     * already exists.
     */
    protected void setSONG_OPTIONS(int songOptions) {
        this.SONG_OPTIONS = songOptions;
    }

    /**
     * Rhapsody layout: each entry gets an option_Type equal to its position 0..14, and all start
     * hidden but enabled, so a subclass must show the ones it wants. Strings past position 14
     * become disabled type -1 entries. A missing array returns before clearing and leaves the
     * previous list untouched.
     */
    private void initOptionListRhapsody() {
        strOptions = ThemeUtils.getStringArray("torraria_song_options_array");
        if (strOptions == null)
            return;

        // Clearing before filling means a second call yields one copy of each entry rather than
        // duplicates.
        if (moptionList != null) {
            moptionList.clear();
        }


        if (FeatureFlags.favoriteEnabled && !FeatureFlags.favoriteRestricted) {
            SongOptionItem optionItem0 = new SongOptionItem();
            optionItem0.bVisible = false;
            optionItem0.bEnable = true;
            optionItem0.option_Type = (byte) 16;
            optionItem0.icon_ID = R.drawable.icon_option_save_playlist;
        }


        // The types set here are what RhapsodyOptionListener switches on; for example, position 6
        // gets type 6, which dispatches to optionNextToPlayRhapsody.
        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.strTitle = ThemeUtils.getLocalizedText(strOptions[i]);
            switch (i) {
                case 0:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 0;
                    optionItem.icon_ID = R.drawable.icon_option_save_playlist;
                    break;
                case 1:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 1;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 2:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 2;
                    optionItem.icon_ID = R.drawable.icon_option2;
                    break;
                case 3:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 3;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 4:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 4;
                    optionItem.icon_ID = R.drawable.icon_option_12;
                    break;
                case 5:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 5;
                    optionItem.icon_ID = R.drawable.icon_option_12;
                    break;
                case 6:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 6;
                    optionItem.icon_ID = R.drawable.icon_option3;
                    break;
                case 7:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 7;
                    optionItem.icon_ID = R.drawable.icon_option1;
                    break;
                case 8:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 8;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 9:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 9;
                    optionItem.icon_ID = R.drawable.icon_option5_an;
                    break;
                case 10:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 10;
                    optionItem.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 11:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 11;
                    optionItem.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 12:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 12;
                    optionItem.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 13:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 13;
                    optionItem.icon_ID = R.drawable.icon_option8;
                    break;
                case 14:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 14;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                // Extra strings still take a slot so list indexes stay equal to positions, but
                // type -1 matches no listener case.
                default:
                    optionItem.bVisible = false;
                    optionItem.bEnable = false;
                    optionItem.option_Type = (byte) -1;
                    optionItem.icon_ID = 0;
                    break;

            }
            moptionList.add(optionItem);
        }
    }


    private void initOptionListJalsaLin() {
        // Used when the type is IHEARRADIO_SONG_OPTIONS; a null array returns before clearing and
        // keeps any earlier list.
        strOptions = ThemeUtils.getStringArray("jalsalin_song_options_array");
        if (strOptions == null)
            return;

        if (moptionList != null)
            moptionList.clear();

        // Positions 0..2 get matching types for JalsaLinOptionListener; any later string
        // becomes a disabled entry of type -1.
        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.strTitle = ThemeUtils.getLocalizedText(strOptions[i]);
            switch (i) {
                case 0:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 0;
                    optionItem.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 1:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 1;
                    optionItem.icon_ID = R.drawable.icon_option1;
                    break;
                case 2:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 2;
                    optionItem.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    optionItem.bVisible = false;
                    optionItem.bEnable = false;
                    optionItem.option_Type = (byte) -1;
                    optionItem.icon_ID = 0;
                    break;

            }

            moptionList.add(optionItem);
        }
    }

    /**
     * Deezer layout: positions 0..8 map to types 0..8, all hidden but enabled.
     * DeezerOptionListener forwards types 0..7 to songOptionClicked and type 8 to optionPreset,
     * and later strings become disabled type -1 entries.
     */
    private void initOptionListDeezer() {
        strOptions = ThemeUtils.getStringArray("deezer_song_options_array");
        if (strOptions == null)
            return;

        if (moptionList != null) {
            moptionList.clear();
        }
        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.strTitle = ThemeUtils.getLocalizedText(strOptions[i]);
            switch (i) {
                case 0:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 0;
                    optionItem.icon_ID = R.drawable.icon_option1;
                    break;
                case 1:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 1;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 2:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 2;
                    optionItem.icon_ID = R.drawable.icon_option2;
                    break;
                case 3:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 3;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 4:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 4;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 5:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 5;
                    optionItem.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 6;
                    optionItem.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 7;
                    optionItem.icon_ID = R.drawable.icon_option5_an;
                    break;
                case 8:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 8;
                    optionItem.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    optionItem.bVisible = false;
                    optionItem.bEnable = false;
                    optionItem.option_Type = (byte) -1;
                    optionItem.icon_ID = 0;
                    break;

            }
            moptionList.add(optionItem);
        }
    }

    /**
     * Hands the albums and the selected position to the dialog. The action methods and
     * setFavoriteOption later read albumList.get(selectedIndex), so this must run before any of
     * them.
     */
    protected void setAlbumInfos(List<AlbumInfo> albumLst, int selPos) {

        if (!hasMoreDialog()) return;

        dlgSongOptions.showAlbum(albumLst, selPos);
    }

    public void setTidalInherit(boolean bInherit) {
        bTidalInherit = bInherit;
    }

    public void setFolderName(String name) {
        folderName = name;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Controls visibility of position 5, the next-play entry in the generic layout; the
     * no-argument overload further down controls whether that entry is enabled instead.
     */
    public void setNextPlayOptionStatus(boolean bStatus) {
        if (!hasMoreDialog()) return;

        if (bStatus)
            moptionList.get(5).bVisible = true;
        else
            moptionList.get(5).bVisible = false;
    }

    /**
     * Position 0 is the delete entry in the generic layout, where it starts hidden.
     */
    public void setDelOption(boolean bVisible) {
        if (!hasMoreDialog()) return;

        if (bVisible)
            moptionList.get(0).bVisible = true;
        else
            moptionList.get(0).bVisible = false;
    }

    /**
     * Position 3 is shown only when the selected album is not yet a favorite, so the menu offers
     * the add but never a duplicate add. The feature flag hides the entry outright without reading
     * the dialog's album list.
     */
    public void setFavoriteOption() {
        if (!hasMoreDialog()) return;

        if (FeatureFlags.hideFavoriteOption) {
            moptionList.get(3).bVisible = false;
            return;
        }

        // Requires setAlbumInfos to have supplied a list and an in-range index.
        AlbumInfo objSel = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (albumAction.hasFavorite(objSel))
            moptionList.get(3).bVisible = false;
        else
            moptionList.get(3).bVisible = true;
    }

    public void setCustomListOption(boolean bVisible) {
        if (!hasMoreDialog()) return;

        // Position 4 is the custom list entry in the generic layout.
        moptionList.get(4).bVisible = bVisible;
    }

    public void setSingerOption(boolean bVisible) {
        if (!hasMoreDialog()) return;

        // The feature flag overrides the requested visibility unless bTidalInherit is set: with
        // the flag on and inherit false, the entry is hidden whatever bVisible says.
        boolean show = (FeatureFlags.hideArtistAlbumOptions && !bTidalInherit) ? false : bVisible;
        if (show)
            moptionList.get(6).bVisible = true;
        else
            moptionList.get(6).bVisible = false;
    }

    public void setAlbumOption(boolean bVisible) {
        if (!hasMoreDialog()) return;

        // Same rule as setSingerOption, applied to position 7, the album entry.
        boolean show = (FeatureFlags.hideArtistAlbumOptions && !bTidalInherit) ? false : bVisible;
        if (show)
            moptionList.get(7).bVisible = true;
        else
            moptionList.get(7).bVisible = false;
    }

    protected void setWiiMFavorite(boolean bFavorite) {
        if (!hasMoreDialog()) return;

        // Passes the favorite state to the dialog only when favorites are enabled and not
        // restricted; otherwise the call is ignored.
        if (FeatureFlags.favoriteEnabled && !FeatureFlags.favoriteRestricted) {
            dlgSongOptions.setFavorite(bFavorite);
        }
    }

    public void optionDel() {
        if (!hasMoreDialog()) return;

        AlbumInfo objSel = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        // Tidal items are handed to delTidalFavorites. Other sources are removed from folderName,
        // or from the default favorites folder key when no folder was set.
        if (objSel.sourceType.equals("Tidal")) {
            delTidalFavorites();
        } else {
            if (folderName == null) {
                albumAction.deleteAlbumInfo(objSel, "@Favorite5_@_2_@_0Default");
            } else {
                albumAction.deleteAlbumInfo(objSel, folderName);
            }
        }
        // Dismissed on both paths, after the delete call returns.
        dlgSongOptions.dismiss();
    }

    /**
     * Empty here, so deleting a Tidal item has no effect unless a subclass overrides this.
     */
    public void delTidalFavorites() {

    }

    public void optionFavorite() {
        if (!hasMoreDialog()) return;
        AlbumInfo objSel = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        // Tidal items go to addTidalFavorites. For other sources the database is checked first, so
        // an album that is already stored produces the failure toast instead of a second insert.
        if (objSel.sourceType.equals("Tidal")) {
            addTidalFavorites();
        } else {
            boolean isFavorite = albumAction.hasFavorite(objSel);
            if (!isFavorite) {
                albumAction.insertAlbumInfo(objSel, "@Favorite5_@_2_@_0Default");
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_successfully"));
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
            }
        }
        dlgSongOptions.dismiss();
    }

    /**
     * Empty here, so Tidal favorites are left to subclasses.
     */
    public void addTidalFavorites() {

    }

    public void optionCustomList() {
        if (!hasMoreDialog()) return;

        AlbumInfo objItem = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        // Tidal items open TabTidalMgtActivity with the album under the ADD_TO_PLAYLIST extra.
        // Other sources open the local folder list in select mode with this album set, so the user
        // picks the folder to add it to.
        if (objItem.sourceType.equals("Tidal")) {
            Intent eIntent = new Intent(getActivity(), TabTidalMgtActivity.class);
            eIntent.putExtra("ADD_TO_PLAYLIST", objItem);
            startActivity(eIntent);
        } else {
            FragTabMyLocalFolder mFragTabMyLocalFolder = new FragTabMyLocalFolder();
            mFragTabMyLocalFolder.setSelectMode(true);
            mFragTabMyLocalFolder.setAlbumInfo(objItem);
            mFragTabMyLocalFolder.setFromSongOptions(true);

            // When a root fragment is found, the folder list replaces it; otherwise it is added
            // into the R.id.vfrag container and this fragment is attached through
            // FragmentNavigator.
            Fragment fragment = FragmentUtils.findRootFragment(FragTabMoreDlgShower.this);
            if (fragment != null) {
                FragmentUtils.replaceFragment(fragment,mFragTabMyLocalFolder,true);
            }else {
                FragTabPTRBase.addFrag(getActivity(), R.id.vfrag,
                        mFragTabMyLocalFolder, true);
                FragmentNavigator.attachFragment(getActivity(), this);
            }
        }
        dlgSongOptions.dismiss();
    }

    private void optionSinger() {
        if (!hasMoreDialog()) return;
        AlbumInfo objItem = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        // Only Tidal items lead anywhere: the artist page is built from the album's artist name
        // and its Singer_ID turned into a string. For other sources nothing happens and the dialog
        // stays open.
        if (objItem.sourceType.equals("Tidal")) {
            FragTidalArtistDetail mTidalFrag = new FragTidalArtistDetail();
            TiDalMainBaseItem mval = new TiDalMainBaseItem();
            mval.name = objItem.artist;
            mval.id = String.valueOf(objItem.Singer_ID);
            mTidalFrag.setArtistData(mval, "artists");

            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, mTidalFrag, true);
            FragmentNavigator.attachFragment(getActivity(), this);
            dlgSongOptions.dismiss();
        }
    }

    private void optionAlbum() {
        if (!hasMoreDialog()) return;

        AlbumInfo objItem = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        // As in optionSinger, only Tidal items act: the album is converted to a tracks item and
        // opened as an album detail page. Other sources leave the dialog open.
        if (objItem.sourceType.equals("Tidal")) {

            FragTabMyMusicTracksDetail mFrag = new FragTabMyMusicTracksDetail();
            TiDalTracksBaseItem mBase = TiDalTracksBaseItem.covert2TracksBaseItem(objItem);
            mFrag.setItemData(mBase, "albums", false, true);

            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, mFrag, true);
            FragmentNavigator.attachFragment(getActivity(), this);
            dlgSongOptions.dismiss();
        }
    }

    public void optionNextPlay() {
        if (!hasMoreDialog()) return;
        // Position 5 is enabled or disabled by setNextPlayOptionStatus() from the device's play
        // medium; a disabled entry makes the tap a no-op.
        if (!this.moptionList.get(5).bEnable)
            return;

        AlbumInfo objItem = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        String ip = null;

        // Only QPLUSAUDIOBOOK items look up the local IP. If the source differs or the IP is null,
        // the album is used as it is.
        if (objItem.sourceType.equals(SourceTypes.QPLUSAUDIOBOOK)) {
            ip = NetworkUtils2.getLocalIp(WAApplication.sInstance);
        }


        if (ip != null) {
            objItem = QueuePlaybackHelper.resolveAlbumUri(objItem.sourceType, ip, objItem);
        }

        if (WAApplication.sInstance.currentDevice != null) {
            DeviceItem device = WAApplication.sInstance.currentDevice;

            // Next-play works only while the device plays from a network or local song list. With
            // any other medium, or with no current device, control falls through to the 'unable to
            // complete' toast below and the dialog stays open.
            if (device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {

                AlbumInfo curItem = WAApplication.sInstance.currentDevice.devInfoExt.getAlbumInfo();

                // If the selected track is the one now playing (title, album and artist all
                // equal), the user is told so and nothing is queued; the dialog also stays open.
                if (curItem.title.equals(objItem.title) && curItem.album.equals(objItem.album) && curItem.artist.equals(objItem.artist)) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_The_music_is_playing"));
                    return;
                } else {
                    // Loading indicator with a 15 000 ms limit; each callback path below hides it
                    // again.
                    UiUtils.showLoading(getActivity(), 15*1000);
                    // A separate variable that is never reassigned, because objItem was reassigned
                    // above and the anonymous classes can only capture effectively final locals.
                    AlbumInfo target = objItem;
                    QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
                        @Override
                        public void onQueueLoaded(SourceCurrentQueueItem item) {
                            // Rebuilds the snapshot from scratch on every load so no entries from
                            // an earlier browse remain.
                            if (FragTabMoreDlgShower.this.currentQueueList != null)
                                FragTabMoreDlgShower.this.currentQueueList.clear();

                            for (int i = 0; i < item.tracksList.size(); i++) {
                                AlbumInfo aInfo = item.tracksList.get(i);
                                // A track with neither creator nor artist gets a placeholder in
                                // both, so the match below has values to compare.
                                if (TextUtils.isEmpty(aInfo.creator) && TextUtils.isEmpty(aInfo.artist)) {
                                    aInfo.creator = "<unknown>";
                                    aInfo.artist = "<unknown>";
                                }
                                currentQueueList.add(aInfo);
                            }

                            if (FragTabMoreDlgShower.this.currentQueueList != null && FragTabMoreDlgShower.this.currentQueueList.size() > 0) {
                                boolean found = false;
                                // 1-based position of the track in the current queue
                                int index = 1;
                                // Linear search in which index counts non-matching entries from 1.
                                // For queue [A, B, C] and target C, the loop breaks with index 3.
                                // A match needs equal title and album plus either an equal artist
                                // or an equal creator.
                                for (AlbumInfo eInfo : FragTabMoreDlgShower.this.currentQueueList) {
                                    if (eInfo.title.equals(target.title) && eInfo.album.equals(target.album) && (eInfo.artist.equals(target.artist) || eInfo.creator.equals(target.creator))) {
                                        found = true;
                                        break;
                                    }
                                    index++;
                                }

                                // Not in the queue: the album is played into the queue directly,
                                // described by a SourceItemBase named CurrentQueue with an empty
                                // source and search URL.
                                if (!found) {
                                    SourceItemBase srcItem = new SourceItemBase();
                                    srcItem.Name = "CurrentQueue";
                                    srcItem.Source = "";
                                    srcItem.SearchUrl = "";
                                    srcItem.isRadio = false;
                                    srcItem.Quality = "2";
                                    QueuePlaybackHelper.playAlbumInQueue(srcItem, target, 1, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Map result) {
                                            UiUtils.hideLoading(getActivity());
                                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + target.title);
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            UiUtils.hideLoading(getActivity());
                                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                        }
                                    });

                                } else {

                                    // Already in the queue: the single page at that 1-based
                                    // position (start and end both equal to index) is loaded
                                    // first, and the same playAlbumInQueue request is sent only on
                                    // success. A failed page load ends with the failure toast.
                                    QueuePlaybackHelper.loadQueuePage(index, index, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Map result) {

                                            SourceItemBase srcItem = new SourceItemBase();
                                            srcItem.Name = "CurrentQueue";
                                            srcItem.Source = "";
                                            srcItem.SearchUrl = "";
                                            srcItem.isRadio = false;
                                            srcItem.Quality = "2";
                                            QueuePlaybackHelper.playAlbumInQueue(srcItem, target, 1, new ResultCallback() {
                                                @Override
                                                public void onSuccess(Map result) {
                                                    UiUtils.hideLoading(getActivity());
                                                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + target.title);
                                                }

                                                @Override
                                                public void onFailure(Throwable t) {
                                                    UiUtils.hideLoading(getActivity());
                                                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            // Posted through uihd so the loading indicator and the
                                            // toast are handled on the main thread.
                                            uihd.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UiUtils.hideLoading(getActivity());
                                                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                                }
                                            });
                                        }
                                    });

                                }
                            } else {
                                // An empty queue is treated as a failure, and nothing is queued.
                                uihd.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UiUtils.hideLoading(getActivity());
                                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            uihd.post(new Runnable() {
                                @Override
                                public void run() {
                                    UiUtils.hideLoading(getActivity());
                                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                }
                            });
                        }
                    });

                    // Dismissed right after the browse starts, so the popup closes before any
                    // queue result arrives; the return skips the toast below.
                    dlgSongOptions.dismiss();
                    return;
                }
            }
        }
        // Reached when there is no current device or it is not playing from a song list.
        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Unable_to_complete_this_operation"));
    }

    /**
     * Generic-layout actions that do nothing here; the generic listener still routes taps to them,
     * so a subclass overrides the ones it needs.
     */
    public void optionAddToQueue() {

    }

    public void optionUnfavorite() {
    }

    public void optionPreset() {
    }

    public void optionCancel() {
    }

    /**
     * Receives the option_Type forwarded by the Deezer listener (0..7) and the JalsaLin listener
     * (0..2); empty here.
     */
    protected void songOptionClicked(int index) {
    }

    /**
     * Sets visibility by list position, not by option_Type; an index outside moptionList makes
     * List.get throw IndexOutOfBoundsException.
     */
    public void setSongOptinoVisibilityRhapsody(int index, boolean bVisible) {
        if (!hasMoreDialog()) return;

        moptionList.get(index).bVisible = bVisible;
    }

    /**
     * Applies the same visibility to each listed position in turn; passing no ids leaves the list
     * unchanged.
     */
    public void setSongOptinoVisibilityRhapsody(boolean bVisible, int... ids) {
        if (!hasMoreDialog()) return;

        for (int i = 0; i < ids.length; i++) {
            moptionList.get(ids[i]).bVisible = bVisible;
        }
    }

    /**
     * Changes only the enabled state; visibility is set separately.
     */
    public void setSongOptionEnableRhapsody(int index, boolean bEnable) {
        if (!hasMoreDialog()) return;

        moptionList.get(index).bEnable = bEnable;
    }

    /**
     * Rhapsody actions dispatched by RhapsodyOptionListener; each is empty here, so its entry does
     * nothing until a subclass overrides it.
     */
    public void optionAddToPlaylistRhapsody() {

    }

    public void optionDeletePlaylistRhapsody() {

    }

    public void optionNextToPlayRhapsody() {

    }

    public void optionRemoveFromPlaylistRhapsody() {

    }

    public void optionAddToFavoritesRhapsody() {

    }

    public void optionRemoveFromFavoritesRhapsody() {

    }

    public void optionViewAlbumRhapsody() {

    }

    public void optionPlayTrackRadioRhapsody() {

    }

    public void optionAddToMyStationsRhapsody() {

    }

    public void optionRemoveFromMyStationsRhapsody() {

    }

    public void optionSavePlaylistRhapsody() {

    }

    public void optionAddToMyMusicRhapsody() {

    }

    public void optionRemoveFromMyMusicRhapsody() {

    }

    public void optionAddAllToMyMusicRhapsody() {

    }

    public void optionRemoveAllFromMyMusicRhapsody() {

    }

    public void initOptionList() {
        // The three service types delegate and return; every other type uses the generic
        // song_options array below.
        if (!hasMoreDialog()) return;

        if (getSongOptionType() == RHAPSODY_SONG_OPTIONS) {
            initOptionListRhapsody();
            return;
        }

        if (getSongOptionType() == DEEZER_SONG_OPTIONS) {
            initOptionListDeezer();
            return;
        }

        if (getSongOptionType() == IHEARRADIO_SONG_OPTIONS) {
            initOptionListJalsaLin();
            return;
        }

        // Generic layout: positions 0, 8 and 9 start hidden, and positions 3..7 start visible.
        // Positions 1, 2 and anything past 9 become disabled type -1 entries, so the
        // position-based setters (0, 3, 4, 5, 6, 7) line up with these types.
        strOptions = ThemeUtils.getStringArray("song_options");
        if (strOptions == null)
            return;

        if (moptionList != null)
            moptionList.clear();

        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.strTitle = ThemeUtils.getLocalizedText(strOptions[i]);
            switch (i) {
                case 0:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 0;
                    optionItem.icon_ID = R.drawable.icon_option0;
                    break;
                case 3:
                    optionItem.bVisible = true;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 3;
                    optionItem.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    optionItem.bVisible = true;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 4;
                    optionItem.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:
                    optionItem.bVisible = true;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 5;
                    optionItem.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    optionItem.bVisible = true;
                    optionItem.bEnable = true;
                    // Artist and album entries start hidden under hideArtistAlbumOptions unless
                    // bTidalInherit is already true when this runs.
                    if (FeatureFlags.hideArtistAlbumOptions && !bTidalInherit)
                        optionItem.bVisible = false;
                    optionItem.option_Type = (byte) 6;
                    optionItem.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    optionItem.bVisible = true;
                    optionItem.bEnable = true;
                    if (FeatureFlags.hideArtistAlbumOptions && !bTidalInherit)
                        optionItem.bVisible = false;
                    optionItem.option_Type = (byte) 7;
                    optionItem.icon_ID = R.drawable.icon_option5;
                    break;
                case 8:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 8;
                    optionItem.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    optionItem.bVisible = false;
                    optionItem.bEnable = true;
                    optionItem.option_Type = (byte) 9;
                    optionItem.icon_ID = R.drawable.icon_option6_an;
                    break;


                default:
                    optionItem.bVisible = false;
                    optionItem.bEnable = false;
                    optionItem.option_Type = (byte) -1;
                    optionItem.icon_ID = 0;
                    break;
            }

            moptionList.add(optionItem);
        }

    }

    /**
     * Enables position 5 only when the current device plays from a network or local song list;
     * with no device it is disabled. This is the gate that optionNextPlay checks first.
     */
    public void setNextPlayOptionStatus() {
        if (!hasMoreDialog()) return;


        boolean flag = false;
        if (WAApplication.sInstance.currentDevice != null) {
            DeviceItem device = WAApplication.sInstance.currentDevice;
            if (device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {
                flag = true;
            }
        }

        if (flag)
            this.moptionList.get(5).bEnable = true;
        else
            this.moptionList.get(5).bEnable = false;
    }

    /**
     * Convenience overload: stores the albums in the dialog, then shows it with no dismiss
     * listener.
     */
    protected void showDlg(final View tvRightEdit, List<AlbumInfo> albumLst, int selPos) {
        setAlbumInfos(albumLst, selPos);
        showDlg(tvRightEdit);
    }

    protected void showDlg(final View tvRightEdit) {
        this.showDlg(tvRightEdit, null);
    }

    protected void showDlg(final View tvRightEdit, PopupWindow.OnDismissListener l) {
        if (!hasMoreDialog()) return;

        // Refreshes the next-play enabled state only for the generic layout, that is, when the
        // type returned equals the stored SONG_OPTIONS and is not Rhapsody.
        if (getSongOptionType() != RHAPSODY_SONG_OPTIONS && getSongOptionType() == SONG_OPTIONS)
            setNextPlayOptionStatus();
        // Hands over the current list before showing, so visibility changes made through the
        // setters since the last show are included.
        dlgSongOptions.setOptions(moptionList);
        // Anchored to the window of the given view, at bottom centre with no offset.
        dlgSongOptions.showAtLocation(tvRightEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Set on every show; cancel is routed to optionCancel, which is empty here.
        dlgSongOptions.setCancelListener(() -> {
            optionCancel();
        });

        // Only a non-null listener is passed on; with null, no setOnDismissListener call is made.
        if (l != null) dlgSongOptions.setOnDismissListener(l);

        // The listener is picked with the same type switch as initOptionList, so it matches the
        // option_Type numbering of the list just handed over.
        if (getSongOptionType() == RHAPSODY_SONG_OPTIONS) {
            dlgSongOptions.setOptionListener(new RhapsodyOptionListener());
        } else if (getSongOptionType() == DEEZER_SONG_OPTIONS) {
            dlgSongOptions.setOptionListener(new DeezerOptionListener());
        } else if (getSongOptionType() == IHEARRADIO_SONG_OPTIONS) {
            dlgSongOptions.setOptionListener(new JalsaLinOptionListener());
        } else
            dlgSongOptions.setOptionListener(new SongOptionsDialog.OnOptionClickListener() {

                @Override
                public void onOptionSelected(int position, List<SongOptionItem> optionsList) {
                    // Switches on option_Type, not on position; types 1, 2 and -1 match no case
                    // and are ignored.
                    switch (optionsList.get(position).option_Type) {
                        case 0:
                            optionDel();
                            break;
                        case 3:
                            optionFavorite();
                            break;
                        case 4:
                            optionCustomList();
                            break;
                        case 5:
                            optionNextPlay();
                            break;
                        case 6:
                            optionSinger();
                            break;
                        case 7:
                            optionAlbum();
                            break;
                        case 8:
                            optionUnfavorite();
                            break;
                        case 9:
                            optionPreset();
                            break;
                        case 10:
                            optionAddToQueue();
                            break;
                    }
                }
            });

    }

    /**
     * Maps Rhapsody option types 0..14 one-to-one onto the Rhapsody methods; type -1 falls into
     * default and does nothing.
     */
    class RhapsodyOptionListener implements SongOptionsDialog.OnOptionClickListener {

        @Override
        public void onOptionSelected(int position, List<SongOptionItem> optionsList) {
            switch (optionsList.get(position).option_Type) {
                case 0:
                    optionSavePlaylistRhapsody();
                    break;
                case 1:
                    optionDeletePlaylistRhapsody();
                    break;
                case 2:
                    optionAddToPlaylistRhapsody();
                    break;
                case 3:
                    optionRemoveFromPlaylistRhapsody();
                    break;
                case 4:
                    optionAddToMyMusicRhapsody();
                    break;
                case 5:
                    optionRemoveFromMyMusicRhapsody();
                    break;
                case 6:
                    optionNextToPlayRhapsody();
                    break;
                case 7:
                    optionAddToFavoritesRhapsody();
                    break;
                case 8:
                    optionRemoveFromFavoritesRhapsody();
                    break;
                case 9:
                    optionViewAlbumRhapsody();
                    break;
                case 10:
                    optionPlayTrackRadioRhapsody();
                    break;
                case 11:
                    optionAddToMyStationsRhapsody();
                    break;
                case 12:
                    optionRemoveFromMyStationsRhapsody();
                    break;
                case 13:
                    optionAddAllToMyMusicRhapsody();
                    break;
                case 14:
                    optionRemoveAllFromMyMusicRhapsody();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards Deezer types 0..7 unchanged to songOptionClicked and sends type 8 to optionPreset;
     * -1 matches no case.
     */
    class DeezerOptionListener implements SongOptionsDialog.OnOptionClickListener {

        @Override
        public void onOptionSelected(int position, List<SongOptionItem> optionsList) {
            switch (optionsList.get(position).option_Type) {
                case 0:
                    songOptionClicked(0);
                    break;
                case 1:
                    songOptionClicked(1);
                    break;
                case 2:
                    songOptionClicked(2);
                    break;
                case 3:
                    songOptionClicked(3);
                    break;
                case 4:
                    songOptionClicked(4);
                    break;
                case 5:
                    songOptionClicked(5);
                    break;
                case 6:
                    songOptionClicked(6);
                    break;
                case 7:
                    songOptionClicked(7);
                    break;
                case 8:
                    optionPreset();
                    break;
            }
        }
    }

    /**
     * Forwards JalsaLin types 0..2 to songOptionClicked; the disabled -1 entries match no case.
     */
    class JalsaLinOptionListener implements SongOptionsDialog.OnOptionClickListener {

        @Override
        public void onOptionSelected(int position, List<SongOptionItem> optionsList) {
            switch (optionsList.get(position).option_Type) {
                case 0:
                    songOptionClicked(0);
                    break;
                case 1:
                    songOptionClicked(1);
                    break;
                case 2:
                    songOptionClicked(2);
                    break;
            }
        }
    }

}
