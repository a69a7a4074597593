package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes one kind of index record of a NAS server through its ServerScopedDao, and keeps
 * the server's records in a cache (one per device uuid) until they change. A subclass makes its
 * cache with createCache() (or createEntityList()).
 *
 * @param <T> the ObjectBox entity
 * @param <C> the cache kind
 */
public abstract class BaseRepository<T, C extends BaseCache<T>> {
    private final ServerScopedDao<T> dao;
    private final Map<String, C> caches = new HashMap<>();

    protected BaseRepository(ServerScopedDao<T> dao) {
        this.dao = dao;
    }

    protected ServerScopedDao<T> getDao() {
        return dao;
    }

    /** A new, empty cache; by default the one createEntityList() makes. */
    protected C createCache() {
        return createEntityList();
    }

    protected C createEntityList() {
        return null;
    }

    /** The server's records, read from the store. */
    public Collection<T> findAll(NasServer server) {
        return dao.findAll(server);
    }

    /** The server's cache, filled on first use; null without a server. */
    public synchronized C getCache(NasServer server) {
        if (server == null) {
            return null;
        }
        C cache = caches.get(server.getUuid());
        if (cache == null) {
            Collection<T> all = findAll(server);
            cache = createCache();
            if (cache == null) {
                return null;
            }
            cache.setTracks(all);
            caches.put(server.getUuid(), cache);
        }
        return cache;
    }

    /** The server's records, from its cache (empty without a server). */
    public Collection<T> getTracks(NasServer server) {
        C cache = getCache(server);
        return cache == null ? Collections.emptyList() : cache.getTracks();
    }

    public int getCount(NasServer server) {
        return getTracks(server).size();
    }

    public T getFirst(NasServer server) {
        Collection<T> all = getTracks(server);
        return all.isEmpty() ? null : all.iterator().next();
    }

    public void save(NasServer server, T item) {
        if (server == null || item == null) {
            return;
        }
        dao.put(item);
        invalidate(server);
    }

    /** Stores every record given for the server, keeping those it already has. */
    public void saveAll(NasServer server, Collection<T> items) {
        if (server == null || items == null) {
            return;
        }
        for (T item : items) {
            dao.put(item);
        }
        invalidate(server);
    }

    public void deleteItem(NasServer server, T item) {
        if (server == null || item == null) {
            return;
        }
        dao.remove(item);
        invalidate(server);
    }

    /** Removes every record of the server. */
    public void clear(NasServer server) {
        if (server == null) {
            return;
        }
        dao.deleteAll(server);
        invalidate(server);
    }

    protected synchronized void invalidate(NasServer server) {
        caches.remove(server.getUuid());
    }
}
