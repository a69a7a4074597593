/*
 * Base class for the per-source play-more managers. A subclass is bound to a device, takes a
 * PlayMoreInfo snapshot of that device's current track through createPlayMoreInfo, and then serves
 * the menu's actions from that snapshot. Results of asynchronous actions come back through
 * PlayMoreCallback. getEnabledItems returns positional flags, and each subclass gives them as a
 * ten-element array. getPlayControlId names the container that subclasses replace when they open a
 * page.
 */
package playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.triangle.R;

/**
 * 弹窗更多管理
 *
 * @ClassName PlayMoreManager
 */
public abstract class PlayMoreManager {
    /**
     * Copies the device's current album info into a new PlayMoreInfo, including a parsed AlbumInfo
     * copy that preset and detail actions read later. mDevice, its devInfoExt, albumInfo and the
     * track source string are all dereferenced without checks, so none may be null.
     */
    protected PlayMoreInfo createPlayMoreInfo(DeviceItem mDevice) {
        PlayMoreInfo playMoreInfo = new PlayMoreInfo();
        playMoreInfo.setAlbum(mDevice.devInfoExt.albumInfo.album);
        playMoreInfo.setAlbumid(mDevice.devInfoExt.albumInfo.AlbumId);
        playMoreInfo.setArtist(mDevice.devInfoExt.albumInfo.artist);
        playMoreInfo.setArtistid(mDevice.devInfoExt.albumInfo.ArtistId);
        playMoreInfo.setSongid(mDevice.devInfoExt.albumInfo.song_id);
        playMoreInfo.setPrimeid(mDevice.devInfoExt.albumInfo.prime_id);
        playMoreInfo.setTitle(mDevice.devInfoExt.albumInfo.title);
        playMoreInfo.setUuid(mDevice.uuid);
        AlbumInfo mInfo = new AlbumInfo();
        mInfo.parse(mDevice.devInfoExt.albumInfo);
        playMoreInfo.setAlbumInfo(mInfo);
        String source = mDevice.devInfoExt.getDlnaTrackSource();
        // Source names are compared case-insensitively. The Rhapsody and jalsaLin branches also
        // require albumInfo to be the matching subclass; otherwise only the generic fields set
        // above stay. For example, a "RHAPSODY" source with a plain album info skips the casts.
        if (source.equalsIgnoreCase("Rhapsody")
                && mDevice.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo) {
            playMoreInfo.setArtistid(((RhapsodyAlbumInfo) mDevice.devInfoExt.albumInfo).ArtistId);
            playMoreInfo.setAlbumid(((RhapsodyAlbumInfo) mDevice.devInfoExt.albumInfo).AlbumId);
            // Only the Rhapsody branch sets a track id.
            playMoreInfo.setTrackid(((RhapsodyAlbumInfo) mDevice.devInfoExt.albumInfo).TrackId);
        } else if (source.equalsIgnoreCase("jalsaLin")
                && mDevice.devInfoExt.albumInfo instanceof JalsaLinAlbumInfo) {
            // Only the jalsaLin branch fills the station type and featured station id.
            playMoreInfo.setStationType(((JalsaLinAlbumInfo) mDevice.devInfoExt.albumInfo).stationType);
            playMoreInfo.setIheartid(((JalsaLinAlbumInfo) mDevice.devInfoExt.albumInfo).featuredStationId);
        } else if (source.equalsIgnoreCase("Veltabex")) {
            // Assigns the same expression already set above, so a Veltabex source ends with the
            // same album id as the generic path.
            playMoreInfo.setAlbumid(mDevice.devInfoExt.albumInfo.AlbumId);
        }
        return playMoreInfo;
    }


    public abstract void onCreate(Activity mActivity);

    public abstract void bindDevice(DeviceItem item);

    /**
     * Flags are positional. The subclasses use ten slots, and SoundCloud changes slot 4 at run
     * time inside the array it returns.
     */
    public abstract boolean[] getEnabledItems();

    /**
     * Whether the source has a play-more menu of its own; the default managers, which serve any
     * source without one, say no.
     */
    public boolean isMoreMenuSupported() {
        return true;
    }

    /**
     * 去登陆
     * @param callback
     */
    public abstract void ensureLogin(PlayMoreCallback callback);

    /**
     * 检查歌曲是否可用
     * @param callback
     */
    public abstract void checkAvailability(PlayMoreCallback callback);

    /**
     * 能显示【加心】按钮
     * @return
     */
    public abstract boolean supportsLike();

    /**
     * 去加心
     * @param callback
     */
    public abstract void addToFavorites(PlayMoreCallback callback);

    /**
     * 取消加心
     * @param callback
     */
    public abstract void removeFromFavorites(PlayMoreCallback callback);


    /**
     * 查询是否已是心图标
     * @param callback
     */
    public abstract void queryLikeStatus(PlayMoreCallback callback);

    /**
     * 去加入播放列表
     * @param mActivity
     */
    public abstract void addToPlaylist(Activity mActivity);

    /**
     * 去预置列表--加入编辑数据列表
     * @param mActivity
     * @param parent
     * @param searchUrl
     * @param title 需要加入的预置列表名称
     */
    public abstract void addToPresets(Activity mActivity, View parent, String searchUrl, String title);

    /**
     * 到专辑详情
     * @param mActivity
     */
    public abstract void openAlbumDetail(Activity mActivity);

    /**
     * 去艺术家详情
     * @param mActivity
     */
    public abstract void openArtistDetail(Activity mActivity);

    /**
     * All four subclasses implement these lifecycle hooks as no-ops.
     */
    public abstract void onStart(PlayMoreCallback callback);

    public abstract void onStop(PlayMoreCallback callback);

    public abstract void onPause(PlayMoreCallback callback);


    /**
     * SoundCloud and Veltabex pass this id when they swap in their playlist fragment; a subclass
     * can override it to target another container.
     */
    protected int getPlayControlId() {
        return R.id.vplayctrl;
    }
}
