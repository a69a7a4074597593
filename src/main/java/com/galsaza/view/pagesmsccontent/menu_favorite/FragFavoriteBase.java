/*
 * Holds the behaviour shared by the favorites screens: turning a favorited ContentBean into
 * playback or into a per-source "more" popup. Each path first converts the bean with
 * PlayMusicListFactory.parseBaseList, then dispatches on the bean's source string to the handler
 * for that source. playContent opens a single item, playFromList builds a queue from a list, and
 * handleMenuAction opens an item's popup. Items that PlayerController reports as not playable are
 * routed to ChangeAccountPopup instead of playback. The fragment is registered with
 * AlarmContextStore from onCreate until onDestroy.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader;
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstuneinui.view.TrackActionPopup;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.amazonmusic.AmazonMusicLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerSourceUtil;
import com.galsaza.action.lpmsdblib.bean.deezer2.Deezer2LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.jalsalin.JalsaLinLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem;
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaSourceUtil;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexSourceUtil;
import com.galsaza.action.lpmsdblib.bean.soundcloud.SoundCloudLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.tidal.TidalLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.tunein.TuneInLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.bralavio.BralaVioLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.LoadingFragment;
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager;

import app.amazon.AmazonPlayWindow;
import amazon.music.AmazonMusicManager;
import report.ErrorReporter;
import app.changeaccount.ChangeAccountPopup;
import app.deezer.more.DeezerMorePopup;
import deezergrid.GridConfig;
import favorites.PlayerController;
import app.favorites2.PlayMusicListFactory;
import app.briraria.JalsaLinMorePopup;
import alarm.AlarmContextStore;
import app.torraria.menu.TorrariaMorePopup;
import app.nas.NasSourceUtil;
import player.host.MediaInfoHolder;
import player.host.PlayerHost;
import app.veltabex.more.VeltabexMorePopup;
import soundcloud.SoundCloudActionHandler;
import app.brametec.IxsaVexPopup;
import tidal.TidalPlayHelper;
import tidal.ui2.TidalItemPopup;
import tunein.actions.TuneInActionHandler;
import app.bralavio.BralaVioMorePopup;

import java.util.ArrayList;
import java.util.List;

public class FragFavoriteBase extends LoadingFragment {

    /**
     * Navigation and popups are anchored on the root fragment found by FragmentUtils rather than
     * on this nested fragment.
     */
    private Fragment getHostFragment() {
        return FragmentUtils.findRootFragment(this);
    }

    /**
     * Playability is checked before the parsed list's null check. An unplayable item whose parse
     * returns null therefore does nothing, and an unplayable item with a parsed list shows the
     * account popup.
     */
    protected void playContent(ContentBean contentBean) {
        BaseLPPlayMusicList baseLPPlayMusicList = PlayMusicListFactory.instance.parseBaseList(contentBean);
        if (!PlayerController.isPlayable(contentBean)) {
            if (baseLPPlayMusicList != null) {
                ChangeAccountPopup.showPopup(getView(), baseLPPlayMusicList.toLPPLayMusicList(), getHostFragment(), 0, false, null);
            }
            return;
        }
        if (baseLPPlayMusicList == null) {
            return;
        }
        switch (contentBean.getSource()) {
            // These sources all play through the shared PlayerHost, starting at the bean's track
            // id; when MediaInfoHolder.host is null nothing is opened.
            case "IxsaVex":
            case "bralaVio":
            case "jalsaLin":
            case "Pandora":
            case "CalmRadio":
            case "RadioParadise":
            case "Pandora2":
            case "SleepRadio":
            case "PelbeNor":
            case "Zentalia Radio": {
                PlayerHost playerHost = MediaInfoHolder.host;
                if (playerHost != null) {
                    playerHost.openPlaylist(getActivity(), baseLPPlayMusicList.toLPPLayMusicList(), contentBean.getTrackId());
                }
                break;
            }
            // This case and the newTuneIn, Prime, Tidal and SoundCloud cases cast the parsed list
            // to that source's list type and use its first item. They rely on the factory
            // returning that type with at least one item for the source.
            case "Deezer2": {
                Deezer2LPPlayMusicList deezer2LPPlayMusicList = (Deezer2LPPlayMusicList) baseLPPlayMusicList;
                DeezerPlayItem deezerPlayItem = deezer2LPPlayMusicList.getList().get(0);
                DeezerPlayHeader deezerPlayHeader = deezer2LPPlayMusicList.getHeader();
                GridConfig.openItem(deezerPlayItem, null, deezerPlayHeader, getHostFragment());
                break;
            }
            case "newTuneIn": {
                TuneInLPPlayMusicList tuneInLPPlayMusicList = (TuneInLPPlayMusicList) baseLPPlayMusicList;
                TuneInActionHandler.dispatchAction(tuneInLPPlayMusicList.getList().get(0), tuneInLPPlayMusicList.getHeader(), getHostFragment());
                break;
            }
            case "Prime": {
                AmazonMusicLPPlayMusicList amazonMusicLPPlayMusicList = (AmazonMusicLPPlayMusicList) baseLPPlayMusicList;
                ErrorReporter.openPrimeItem((AmazonPlayItem) amazonMusicLPPlayMusicList.getList().get(0), null, amazonMusicLPPlayMusicList.getHeader(), getHostFragment());
                break;
            }
            case "Veltabex":
                // Header types 1, 2, 3 and 5 open the parsed list at the bean's track id with its
                // header type. Any other value, for example 0 or 4, opens the item by its track
                // name alone.
                if (contentBean.getHeaderType() != 2 && contentBean.getHeaderType() != 1 && contentBean.getHeaderType() != 3
                        && contentBean.getHeaderType() != 5) {
                    VeltabexSourceUtil.setOnItemClick(getHostFragment(), contentBean.getTrackName());
                    break;
                }
                VeltabexSourceUtil.setOnItemClick(getHostFragment(), (VeltabexLPPlayMusicList) baseLPPlayMusicList, contentBean.getTrackId(),
                        contentBean.getHeaderType());
                break;
            case "Samba":
                // Samba and UPnPServer lists open inside the container given by
                // FragTabPTRBase.layoutId rather than through the host fragment.
                SambaManager.openMusicList(this, baseLPPlayMusicList.toLPPLayMusicList(), FragTabPTRBase.layoutId);
                break;
            case "Tidal": {
                TidalLPPlayMusicList tidalLPPlayMusicList = (TidalLPPlayMusicList) baseLPPlayMusicList;
                TidalPlayHelper.play(tidalLPPlayMusicList.getList().get(0), tidalLPPlayMusicList.getHeader(), getHostFragment());
                break;
            }
            case "UPnPServer":
                NasSourceUtil.openList(baseLPPlayMusicList.toLPPLayMusicList(), this, getActivity(), FragTabPTRBase.layoutId);
                break;
            case "SoundCloud": {
                SoundCloudLPPlayMusicList soundCloudLPPlayMusicList = (SoundCloudLPPlayMusicList) baseLPPlayMusicList;
                SoundCloudActionHandler.play(soundCloudLPPlayMusicList.getList().get(0), soundCloudLPPlayMusicList.getHeader(), getHostFragment());
                break;
            }
            case "Rhapsody":
                TorrariaSourceUtil.INSTANCE.onItemClick(baseLPPlayMusicList.toLPPLayMusicList(), getHostFragment());
                break;
            case "Deezer":
                DeezerSourceUtil.setOnitemClick(getHostFragment(), (DeezerLPPlayMusicList) baseLPPlayMusicList, contentBean.getTrackId());
                break;
            // Sources not listed here are ignored silently.
            default:
                break;
        }

    }

    /**
     * Plays list[index] as part of a queue of all playable items, with trackName passed through to
     * QueuePlaybackHelper. If index is in range and that item is not playable, only the account
     * popup is shown. If index is out of range, no item is selected and the loop below never
     * reassigns i.
     */
    protected void playFromList(List<ContentBean> list, int index,String trackName) {

        if (list == null) {
            return;
        }
        ContentBean bean = null;
        if (list.size() > index) {
            bean = list.get(index);
            if (!PlayerController.isPlayable(bean)) {
                // 处理选中项
                BaseLPPlayMusicList baseList = PlayMusicListFactory.instance.parseBaseList(list.get(index));
                if (baseList != null) {
                    ChangeAccountPopup.showPopup(getView(), baseList.toLPPLayMusicList(), getHostFragment(), 0, false, null);
                }
                return;
            }
        }

        List<LPPlayMusicList> playMusicList = new ArrayList<>();

        // Only supported items are queued, so the start index is remapped to the filtered list
        int i = index;
        for (ContentBean contentBean : list) {
            if (PlayerController.isPlayable(contentBean)) {
                // Example: list [A playable, B not playable, C playable] with index 2 selects C. A
                // is queued at position 0, B is skipped, and C sets i to 1 before it is added, so
                // the queue [A, C] starts at 1. If the selected bean parses to null, i points to
                // where the next queued item would go.
                if (contentBean == bean) {
                    i = playMusicList.size();
                }
                BaseLPPlayMusicList baseList = PlayMusicListFactory.instance.parseBaseList(contentBean);
                if (baseList != null) {
                    playMusicList.add(baseList.toLPPLayMusicList());
                }
            }
        }
        QueuePlaybackHelper.playMusicListAt(playMusicList, i,trackName);
    }

    /**
     * Opens the per-source "more" popup for one item. For bralaVio and jalsaLin, a null or empty
     * parsed list, or a null item, shows no popup.
     */
    protected void handleMenuAction(ContentBean contentBean) {
        // Each case reparses the bean, and sources without a case show nothing.
        switch (contentBean.getSource()) {
            case "bralaVio": {
                BralaVioLPPlayMusicList bralaVioPlayMusicList = (BralaVioLPPlayMusicList) PlayMusicListFactory.instance.parseBaseList(contentBean);
                if (bralaVioPlayMusicList != null && bralaVioPlayMusicList.getList() != null && !bralaVioPlayMusicList.getList().isEmpty()) {
                    VtuenrPlayItem vtuenrPlayItem = bralaVioPlayMusicList.getList().get(0);
                    if (vtuenrPlayItem != null) {
                        // A null station from covert2BralaVioItem also means no popup.
                        BralaVioStationItem bralaVioStationItem = vtuenrPlayItem.covert2BralaVioItem();
                        if (bralaVioStationItem != null) {
                            BralaVioMorePopup.show(getHostFragment(), bralaVioStationItem);
                        }
                    }
                }

                break;
            }
            case "jalsaLin": {

                JalsaLinLPPlayMusicList jalsaLinLPPlayMusicList = (JalsaLinLPPlayMusicList) PlayMusicListFactory.instance.parseBaseList(contentBean);
                if (jalsaLinLPPlayMusicList != null && jalsaLinLPPlayMusicList.getList() != null && !jalsaLinLPPlayMusicList.getList().isEmpty()) {
                    LPiHeartPlayItem lPiHeartPlayItem = jalsaLinLPPlayMusicList.getList().get(0);
                    if (lPiHeartPlayItem != null) {
                        JalsaLinMorePopup.show(getHostFragment(), lPiHeartPlayItem);
                    }
                }

                break;
            }
            case "IxsaVex": {
                // IxsaVex shows its popup only when the parse succeeds; no first-item lookup is
                // needed because the whole converted list is passed.
                BaseLPPlayMusicList playMusicList = PlayMusicListFactory.instance.parseBaseList(contentBean);
                if (playMusicList != null) {
                    IxsaVexPopup.show(getHostFragment(), playMusicList.toLPPLayMusicList());
                }

                break;
            }
            case "Prime": {
                // Prime, newTuneIn, Veltabex, Deezer, Tidal and Rhapsody use the parse result
                // without a null check, so they require the factory to return a non-null list of
                // the expected type for these sources. Prime, newTuneIn and Tidal also cast it,
                // and Prime and Tidal read its first item.
                AmazonMusicLPPlayMusicList musicLPPlayMusicList = (AmazonMusicLPPlayMusicList) PlayMusicListFactory.instance.parseBaseList(contentBean);
                AmazonPlayItem playItem = musicLPPlayMusicList.getList().get(0);
                AmazonPlayHeader header = musicLPPlayMusicList.getHeader();
                // The popup receives a play list that AmazonMusicManager builds from the header
                // and the first item, rather than the parsed list itself.
                AmazonPlayWindow.show(getHostFragment(), AmazonMusicManager.getInstance().buildPlayList(header, playItem, false));

                break;
            }
            case "newTuneIn": {

                TuneInLPPlayMusicList tuneInLPPlayMusicList = (TuneInLPPlayMusicList) PlayMusicListFactory.instance.parseBaseList(contentBean);
                TrackActionPopup.show(getHostFragment(),tuneInLPPlayMusicList.toLPPLayMusicList());
                break;
            }
            case "Veltabex":
                VeltabexMorePopup.showPopup(PlayMusicListFactory.instance.parseBaseList(contentBean).toLPPLayMusicList(), getHostFragment());
                break;
            case "Deezer":
                DeezerMorePopup.showPopup(PlayMusicListFactory.instance.parseBaseList(contentBean).toLPPLayMusicList(), getHostFragment());
                break;
            case "Tidal": {
                TidalLPPlayMusicList tidalLPPlayMusicList = (TidalLPPlayMusicList) PlayMusicListFactory.instance.parseBaseList(contentBean);
                TidalPlayItem tidalPlayItem = tidalLPPlayMusicList.getList().get(0);
                TidalPlayHeader tidalPlayHeader = tidalLPPlayMusicList.getHeader();
                // The Tidal popup also receives the bean's own index alongside the header and
                // first item.
                TidalItemPopup.show(getHostFragment(), tidalPlayHeader, tidalPlayItem, contentBean.getIndex());
                break;
            }
            case "Rhapsody":
                TorrariaMorePopup.show(PlayMusicListFactory.instance.parseBaseList(contentBean).toLPPLayMusicList(), getHostFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration is paired with deleteObserver in onDestroy, so the store stops
        // referencing this fragment once it is destroyed; subclasses receive its notifications
        // through update.
        AlarmContextStore.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }
}
