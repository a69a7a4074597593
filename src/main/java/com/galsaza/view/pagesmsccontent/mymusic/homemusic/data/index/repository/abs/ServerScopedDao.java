package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs;

import com.zentalia.ixbenix.common.support.box.XBoxDao;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import io.objectbox.query.Query;
import io.objectbox.query.QueryCondition;

import java.util.Collection;
import java.util.Collections;

/**
 * 面向 NAS 服务器作用域的 DAO 基类。
 *
 * <p>该 DAO 只负责根据 {@link NasServer#getUuid()} 生成设备级过滤条件，并返回通用查询。</p>
 *
 * @param <T> 被当前 DAO 管理的持久化实体类型
 */
public abstract class ServerScopedDao<T> extends XBoxDao<T> {

    public ServerScopedDao() {
        super();
    }

    /**
     * 查找指定 NAS 服务器下的全部记录。
     *
     * <p>该方法只使用设备过滤器，不附加额外业务条件。</p>
     *
     * @param server 目标 NAS 服务器
     * @return 指定服务器下的全部记录
     */
    public Collection<T> findAll(final NasServer server) {
        // A null server gives an empty list, while findOne gives null for the same input.
        return server == null
                ? Collections.emptyList()
                : buildQuery(server).find();
    }

    /**
     * 查找指定 NAS 服务器下的第一条记录。
     *
     * @param server 目标 NAS 服务器
     * @return 匹配的第一条记录；服务器为空时返回 null
     */
    public T findOne(final NasServer server) {
        return server == null
                ? null
                : buildQuery(server).findFirst();
    }

    // 构建查询
    protected Query<T> buildQuery(final NasServer server) {
        // Every query comes from the subclass filter alone, so that filter decides which server's
        // records are read or deleted.
        return super.query(buildDeviceFilter(server));
    }

    /**
     * 删除指定服务器下的全部记录。
     *
     * @param server 目标 NAS 服务器，服务器为空时不执行删除
     */
    public void deleteAll(final NasServer server) {
        // A null server is a no-op rather than a delete across all servers.
        if (server == null)
            return;

        // Scope comes only from the device filter, so other servers' records are outside this
        // query.
        buildQuery(server).remove();
    }

    /**
     * 为当前实体类型提供 NAS 设备级查询条件。
     *
     * <p>子类应在这里只返回 `EntityName_.deviceUuid.equal(server.getUuid())`
     * 或等价的过滤条件，不要把领域语义一并耦合进来。</p>
     *
     * @param server 目标 NAS 服务器
     * @return 当前实体的设备级查询条件
     */
    protected abstract QueryCondition<T> buildDeviceFilter(final NasServer server);
}
