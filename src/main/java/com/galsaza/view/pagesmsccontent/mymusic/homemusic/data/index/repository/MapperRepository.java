package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseCache;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.ServerScopedDao;

import appcore.CoreUtils;

import io.objectbox.query.QueryCondition;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * 映射记录仓库。
 *
 * <p>基础 CRUD 由 {@link BaseRepository} 提供，这里通过
 * {@link ServerScopedDao} 追加设备级查询过滤。</p>
 */
public class MapperRepository extends BaseRepository<MapperEntity, BaseCache<MapperEntity>> {

    /**
     * The device filter makes every inherited query see only records whose deviceUuid matches the
     * server.
     */
    public MapperRepository() { super(new MapperDeviceFilter()); }

    /**
     * 按播放列表绑定关系匹配映射记录。
     *
     * @param playlistId 目标播放列表 ID
     * @param one 待匹配的映射实体
     * @return 映射实体的播放列表 ID 等于目标值时返回 true
     */
    private static boolean matchesPlaylistId(final String playlistId, final MapperEntity one) {
        // playlistId must be non-null; a record with a null playlist ID just fails to match.
        return playlistId.equals(one.getPlaylistId());
    }

    @Override
    protected BaseCache<MapperEntity> createEntityList() {
        return new BaseCache<>();
    }

    /**
     * 按播放列表绑定关系查询映射记录。
     *
     * @param server 目标 NAS，服务器为空或播放列表 ID 为空时返回 null
     * @param playlistId 播放列表 ID
     * @return 匹配到的映射记录；没有匹配项时返回空列表
     */
    public Collection<MapperEntity> findByPlaylistId(final NasServer server, final String playlistId) {
        // This guard returns null rather than an empty collection, so callers must handle both.
        if (server == null || CoreUtils.isNullOrEmptyObject(playlistId))
            return null;

        // Filtering happens in memory after every record for the server is loaded, so cost grows
        // with that server's total record count.
        return findAll(server).stream()
                .filter(one -> matchesPlaylistId(playlistId, one))
                .collect(Collectors.toList());
    }

    /**
     * 映射记录的设备级查询过滤器。
     *
     * <p>该 DAO 只限定 {@link MapperEntity#deviceUuid}。</p>
     */
    static class MapperDeviceFilter extends ServerScopedDao<MapperEntity> {
        @Override
        protected QueryCondition<MapperEntity> buildDeviceFilter(final NasServer server) {
            // A null server would throw here; the ServerScopedDao entry points check for null
            // before building a query.
            return MapperEntity_.deviceUuid.equal(server.getUuid());
        }
    }
}
