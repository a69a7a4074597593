package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseCache;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.ServerScopedDao;

import appcore.CoreUtils;

import io.objectbox.query.QueryCondition;

import java.util.Collection;

/**
 * 播放列表索引仓库。
 *
 * <p>基础 CRUD 由 {@link BaseRepository} 提供，这里通过
 * {@link ServerScopedDao} 追加设备隔离条件。</p>
 */
public class PlaylistRepository extends BaseRepository<PlaylistEntity, BaseCache<PlaylistEntity>> {

    /**
     * The device filter scopes every inherited query to records whose deviceUuid matches the
     * server.
     */
    public PlaylistRepository() { super(new PlaylistDeviceFilter()); }

    /**
     * 按播放列表 ID 匹配缓存记录。
     *
     * @param itemId 目标播放列表 ID
     * @param one 待匹配的缓存实体
     * @return 播放列表 ID 等于目标值时返回 true
     */
    private static boolean matchesItemId(final String itemId, final PlaylistEntity one) {
        // itemId must be non-null; a record with a null item ID just fails to match.
        return itemId.equals(one.getItemId());
    }

    @Override
    protected BaseCache<PlaylistEntity> createEntityList() {
        return new BaseCache<>();
    }

    /**
     * 按播放列表 ID 查找本地缓存。
     *
     * @param server 目标 NAS，服务器为空或 itemId 为空时返回 null
     * @param itemId 播放列表 ID
     * @return 找到的播放列表索引；不存在时返回 null
     */
    public PlaylistEntity findByItemId(final NasServer server, final String itemId) {
        // This guard returns null, which callers cannot tell apart from a missing playlist.
        if (server == null || CoreUtils.isNullOrEmptyObject(itemId))
            return null;

        final Collection<PlaylistEntity> all = findAll(server);
        // If several records share an itemId, the first one in query order is returned and the
        // rest are ignored.
        return CoreUtils.isNullOrEmptyObject(all)
                ? null
                : all.stream()
                     .filter(one -> matchesItemId(itemId, one))
                     .findFirst()
                     .orElse(null);
    }

    /**
     * 播放列表缓存的设备级查询过滤器。
     *
     * <p>该 DAO 只限定 {@link PlaylistEntity#deviceUuid}，不承载播放列表的领域语义。</p>
     */
    static class PlaylistDeviceFilter extends ServerScopedDao<PlaylistEntity> {
        @Override
        protected QueryCondition<PlaylistEntity> buildDeviceFilter(final NasServer server) {
            // A null server would throw here; callers go through the null-checked ServerScopedDao
            // methods.
            return PlaylistEntity_.deviceUuid.equal(server.getUuid());
        }
    }
}
