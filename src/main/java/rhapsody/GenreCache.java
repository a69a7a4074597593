package rhapsody;

import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's genre tags, kept while the service's pages are open so the pages that need them
 * don't ask the service again; the genres are those the tags stand for.
 */
public class GenreCache {

    private static final GenreCache instance = new GenreCache();

    private List<Tag> tags;

    public static GenreCache getInstance() {
        return instance;
    }

    public synchronized List<Tag> getCachedTags() {
        return tags;
    }

    public synchronized void setTags(List<Tag> tags) {
        this.tags = tags == null ? null : new ArrayList<>(tags);
    }

    public synchronized void clear() {
        tags = null;
    }

    /** Loads the tags from the service, keeps them, then hands them to callback. */
    public void fetchTags(final DataCallback<Tag> callback) {
        RhapsodyApi.getTags(new DataCallback<Tag>() {
            @Override
            public void onSuccess(List<Tag> result) {
                setTags(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /** The genres of the cached tags (null when no tags are cached). */
    public synchronized List<Genre> getGenres() {
        if (tags == null) {
            return null;
        }
        List<Genre> genres = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag != null && tag.genres != null) {
                genres.addAll(tag.genres);
            }
        }
        return genres;
    }
}
