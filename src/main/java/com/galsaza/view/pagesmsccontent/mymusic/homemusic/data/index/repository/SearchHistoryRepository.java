/*
 * Keeps search history entries per NAS device and, on every read, refreshes each entry's title,
 * subtitle and image from the index through IndexManager, then deletes entries whose target can no
 * longer be found. The overridden findAll is the single path for reads: findItem, hasItem and
 * saveItem all call it, so saving an item also runs the refresh-and-purge pass. Duplicates are
 * kept out by itemId alone: saveItem skips the save when any stored entry for the same device
 * already has that itemId. Device scoping comes from the nested filter, which matches rows whose
 * deviceUuid equals the server's uuid.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseCache;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseRepository;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.ServerScopedDao;

import appcore.CoreUtils;

import io.objectbox.query.QueryCondition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 搜索历史仓库。
 *
 * <p>基础 CRUD 与设备级查询由 {@link BaseRepository} / {@link ServerScopedDao} 提供。
 * 读取时会用当前 NAS 服务器索引中的数据刷新搜索历史项，并删除已无法解析的条目。</p>
 */
public class SearchHistoryRepository extends BaseRepository<SearchHistoryItem, BaseCache<SearchHistoryItem>> {

    /**
     * Hands the device filter to the base class so its queries only see this server's rows.
     */
    public SearchHistoryRepository() { super(new SearchHistoryDeviceFilter()); }

    /**
     * 判断当前设备下是否已存在相同条目。
     *
     * @param server 当前 NAS 服务器
     * @param item 待判断搜索历史项
     * @return 已存在返回 true，否则返回 false
     */
    private boolean hasItem(final NasServer server, final SearchHistoryItem item) {
        // A null item counts as absent, so saveItem passes it on to save.
        if (item == null)
            return false;

        // Matches on itemId only, ignoring itemType, and runs after stale entries have been
        // purged, so an entry whose target vanished no longer blocks saving it again.
        return findItem(server, item.getItemId()) != null;
    }

    /**
     * 按条目 id 在当前 NAS 服务器下查找搜索历史项。
     *
     * @param server 当前 NAS 服务器
     * @param itemId 需要匹配的搜索结果条目 id
     * @return 匹配到的搜索历史项；不存在时返回 null
     */
    private SearchHistoryItem findItem(final NasServer server, final String itemId) {
        // A null server or an empty id yields null, which makes hasItem report false.
        if (server == null || CoreUtils.isNullOrEmptyObject(itemId))
            return null;

        final Collection<SearchHistoryItem> all = findAll(server);
        return CoreUtils.isNullOrEmptyObject(all)
                ? null
                : all.stream()
                     .filter(one -> matchesItemId(itemId, one))
                     .findFirst()
                     .orElse(null);
    }

    private static boolean matchesItemId(final String itemId, final SearchHistoryItem one) {
        return CoreUtils.isEqualText(itemId, one.getItemId());
    }

    /**
     * Synchronized so concurrent reads on this repository run one at a time while they delete
     * stale entries.
     */
    @Override
    public synchronized Collection<SearchHistoryItem> findAll(final NasServer server) {
        final Collection<SearchHistoryItem> all = super.findAll(server);
        // A null or empty base result is returned as is, without any index lookups.
        if (CoreUtils.isNullOrEmptyObject(all)) {
            return all;
        }

        /// region [删除无效缓存并返回有效搜索历史]
        final Collection<SearchHistoryItem> validItems = new ArrayList<>(all.size());
        for (final SearchHistoryItem item : all) {
            // Stays false for any itemType not listed below, since the switch has no default; for
            // example, an item of type 4 is deleted on every read.
            boolean valid = false;
            // 按条目类型从索引中刷新展示信息
            switch (item.getItemType()) {
                case 1:
                    // For type 1 the itemId is looked up as a playlist id, and the subtitle is
                    // cleared because playlists supply none.
                    final PlaylistEntity playlist = IndexManager.getInstance().findPlaylist(server, item.getItemId());
                    if (playlist != null) {
                        item.setTitle(playlist.getTitle());
                        item.setSubTitle("");
                        item.setAvatarUrl(playlist.getAvatarUrl());
                        valid = true;
                    }
                    break;

                case 2:
                    ContainerItem container = IndexManager.getInstance().findContainer(server, item.getItemId());
                    if (container != null) {
                        item.setTitle(container.getTitle());
                        item.setSubTitle(container.getSubTitle());
                        item.setAvatarUrl(container.getAvatarUrl());
                        valid = true;
                    }
                    break;

                case 3:
                    // Type 3 looks up the same itemId through findContainerById, while type 2 uses
                    // findContainer.
                    container = IndexManager.getInstance().findContainerById(server, item.getItemId());
                    if (container != null) {
                        item.setTitle(container.getTitle());
                        item.setSubTitle(container.getSubTitle());
                        item.setAvatarUrl(container.getAvatarUrl());
                        valid = true;
                    }
                    break;

                case 5:
                    // For type 5 the itemId is matched as the track's play URL, and only this
                    // branch attaches a NasPlayItem built from the track.
                    final MusicTrackEntity track = IndexManager.getInstance()
                            .findTrackByPlayUrl(server, item.getItemId());
                    if (track != null) {
                        item.setTitle(track.getTitle());
                        item.setSubTitle(track.getArtist());
                        item.setAvatarUrl(track.getAlbumArtUrl());
                        item.setPlayItem(NasPlayItem.from(track));
                        valid = true;
                    }
                    break;
            }

            // Any item that fails its lookup is removed from storage during the read, so calling
            // findAll has side effects beyond filtering.
            if (valid) {
                validItems.add(item);
                continue;
            }

            // 删除无效缓存
            deleteItem(server, item);
        }
        /// endregion
        return validItems;
    }

    @Override
    protected BaseCache<SearchHistoryItem> createEntityList() {
        return new BaseCache<>();
    }

    /**
     * 保存搜索历史项，已存在则忽略。
     *
     * @param server 当前 NAS 服务器
     * @param item 待保存搜索历史项
     */
    public void saveItem(final NasServer server, final SearchHistoryItem item) {
        // Duplicate check per device by itemId; an existing entry is left unchanged rather than
        // updated.
        if (hasItem(server, item))
            return;

        super.save(server, item);
    }

    /**
     * 搜索历史的设备级查询过滤器。
     *
     * <p>该 DAO 只限定 {@link SearchHistoryItem#deviceUuid}，不承载搜索历史的领域规则。</p>
     */
    static class SearchHistoryDeviceFilter extends ServerScopedDao<SearchHistoryItem> {
        @Override
        protected QueryCondition<SearchHistoryItem> buildDeviceFilter(final NasServer server) {
            // Only the device id is matched here; itemType and itemId handling stay in the
            // repository.
            return SearchHistoryItem_.deviceUuid.equal(server.getUuid());
        }
    }
}
