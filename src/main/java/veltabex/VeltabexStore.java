/*
 * Keeps Veltabex settings in three SharedPreferences files behind one singleton: the login
 * account, the streaming quality, and a list of genres with their checked state and id paths. Each
 * instance getter and setter forwards to a static helper that reopens its file on every call.
 * Every save clears the file before writing and commits, so the file holds only the latest value.
 * Genres are stored flat: a count under genreids_size, plus name, id, checked-flag and
 * comma-joined path keys indexed from 0, which the loaders read back by the same indices.
 */
package veltabex;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.GenresItem;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

public class VeltabexStore {
    /**
     * Created eagerly when the class loads. The instance holds no data of its own, since all
     * values live in the preference files.
     */
    private static final VeltabexStore instance = new VeltabexStore();

    public static VeltabexStore getInstance() { return instance; }

    public List<VeltabexBaseItem> getGenres() { return GenrePrefs.loadGenres(); }

    public String getGenreIds() { return GenrePrefs.getGenreIdsString(); }

    public LPAccount getAccount() { return AccountPrefs.loadAccount(); }

    public int getStreamingQuality() { return QualityPrefs.loadStreamingQuality(); }

    public void setGenres(List<VeltabexBaseItem> data) { GenrePrefs.saveGenres(data); }

    public void setStreamingQuality(int data) { QualityPrefs.saveStreamingQuality(data); }

    public void setAccount(LPAccount data) { AccountPrefs.saveAccount(data); }

    private static class AccountPrefs {
        /**
         * Reassigned at the start of every method, so no call depends on an earlier one having
         * run.
         */
        private static SharedPreferences prefs;

        public static LPAccount loadAccount() {
            AccountPrefs.prefs = WAApplication.sInstance.getSharedPreferences("local veltabex login info", Context.MODE_PRIVATE);
            LPAccount tid = new LPAccount();
            // A missing username gives "", and a missing password passes "" to DebugLog.decrypt.
            tid.setUserName(AccountPrefs.prefs.getString("username", ""));
            tid.setUserPassword(DebugLog.decrypt(MediaInfoHolder.appContext, AccountPrefs.prefs.getString("password", "")));
            return tid;
        }

        public static void saveAccount(LPAccount item) {
            AccountPrefs.prefs = WAApplication.sInstance.getSharedPreferences("local veltabex login info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = AccountPrefs.prefs.edit();
            // clear() drops every key in the file, so nothing from an earlier account survives the
            // save.
            editor.clear();
            editor.putString("username", item.getUserName());
            editor.putString("password", DebugLog.encrypt(MediaInfoHolder.appContext, item.getUserPassword()));
            editor.commit();
        }
    }

    private static class QualityPrefs {
        private static SharedPreferences prefs;

        public static int loadStreamingQuality() {
            QualityPrefs.prefs = WAApplication.sInstance.getSharedPreferences("veltabex_streaming_quality", Context.MODE_PRIVATE);
            // Returns -1 when no quality has been saved.
            return QualityPrefs.prefs.getInt("streaming_quality", -1);
        }

        public static void saveStreamingQuality(int quality) {
            QualityPrefs.prefs = WAApplication.sInstance.getSharedPreferences("veltabex_streaming_quality", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = QualityPrefs.prefs.edit();
            editor.clear();
            editor.putInt("streaming_quality", quality);
            editor.commit();
        }
    }

    private static class GenrePrefs {
        private static SharedPreferences prefs;

        public static List<VeltabexBaseItem> loadGenres() {
            GenrePrefs.prefs = WAApplication.sInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            List<VeltabexBaseItem> items = new ArrayList<>();
            // A count of zero or below, including a file never written, returns null rather than
            // an empty list.
            int size = GenrePrefs.prefs.getInt("genreids_size", 0);
            if (size <= 0) {
                return null;
            }
            for (int i = 0; i < size; ++i) {
                GenresItem item = new GenresItem();
                item.name = GenrePrefs.prefs.getString(new StringBuilder().append("genre_name_").append(i).toString(), "");
                item.id = GenrePrefs.prefs.getString(new StringBuilder().append("genre_id_").append(i).toString(), "");
                // A missing checked flag counts as checked here, while loadCheckedGenres treats it
                // as unchecked.
                item.bChecked = GenrePrefs.prefs.getBoolean(new StringBuilder().append("genre_checked_").append(i).toString(), true);
                // split always yields at least one element, so each index adds an item. An empty
                // path string splits to [""], whose blank element is skipped and leaves an empty
                // path; "3,12" gives the path [3, 12].
                String[] ids = GenrePrefs.prefs.getString(new StringBuilder().append("genre_path_").append(i).toString(), "").split(",");
                if (ids != null && ids.length > 0) {
                    for (int j = 0; j < ids.length; ++j) {
                        if (!(StringUtils2.isBlank(ids[j]))) {
                            // A non-blank part that is not a decimal integer throws
                            // NumberFormatException out of the load.
                            int id = Integer.parseInt(ids[j]);
                            item.path.add(Integer.valueOf(id));
                        }
                    }
                    items.add(item);
                }
            }
            return items;
        }

        private static List<VeltabexBaseItem> loadCheckedGenres() {
            GenrePrefs.prefs = WAApplication.sInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            List<VeltabexBaseItem> items = new ArrayList<>();
            int size = GenrePrefs.prefs.getInt("genreids_size", 0);
            if (size <= 0) {
                return null;
            }
            for (int i = 0; i < size; ++i) {
                GenresItem item = new GenresItem();
                // Only entries saved as checked are built. Unchecked ones are skipped without
                // reading their other keys.
                item.bChecked = GenrePrefs.prefs.getBoolean(new StringBuilder().append("genre_checked_").append(i).toString(), false);

                if (item.bChecked) {
                    item.name = GenrePrefs.prefs.getString(new StringBuilder().append("genre_name_").append(i).toString(), "");
                    item.id = GenrePrefs.prefs.getString(new StringBuilder().append("genre_id_").append(i).toString(), "");
                    String[] ids = GenrePrefs.prefs.getString(new StringBuilder().append("genre_path_").append(i).toString(), "").split(",");
                    if (ids != null && ids.length > 0) {
                        for (int j = 0; j < ids.length; ++j) {
                            if (!(StringUtils2.isBlank(ids[j]))) {
                                int id = Integer.parseInt(ids[j]);
                                item.path.add(Integer.valueOf(id));
                            }
                        }
                        items.add(item);
                    }
                }
            }
            return items;
        }

        /** Comma-separated ids of the checked genres; empty when none or all are checked. */
        public static String getGenreIdsString() {
            String ids = "";
            GenrePrefs.prefs = WAApplication.sInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            int size = GenrePrefs.prefs.getInt("genreids_size", 0);
            StringBuffer b = new StringBuffer();
            List<VeltabexBaseItem> items = loadCheckedGenres();
            if ((items == null) || (items.size() == 0)) {
                return ids;
            }
            int gsize = items.size();

            if (gsize >= size) {
                return ids;
            }
            int j = 0;

            // Joins the checked ids with a comma between each pair. With 5 stored genres of which
            // those with ids 7 and 9 are checked, gsize is 2 and the result is "7,9".
            while (j < gsize)
            {
                b.append(((GenresItem)items.get(j)).id);
                if (j < gsize - 1) {
                    b.append(",");
                }
                ++j;
            }
            return b.toString();
        }

        /**
         * items must be non-null and every element a GenresItem, or the cast throws
         * ClassCastException. clear() first removes the keys of a longer earlier list, so indices
         * at or past the new size no longer exist.
         */
        public static void saveGenres(List<VeltabexBaseItem> items) {
            GenrePrefs.prefs = WAApplication.sInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = GenrePrefs.prefs.edit();
            editor.clear();
            editor.putInt("genreids_size", items.size());
            for (int i = 0; i < items.size(); ++i) {
                GenresItem item = (GenresItem)items.get(i);
                editor.putString(new StringBuilder().append("genre_name_").append(i).toString(), item.name);
                editor.putString(new StringBuilder().append("genre_id_").append(i).toString(), item.id);
                editor.putBoolean(new StringBuilder().append("genre_checked_").append(i).toString(), item.bChecked);
                StringBuffer b = new StringBuffer();
                List<Integer> ids = item.path;

                // Joins the path with commas, e.g. [3, 12] becomes "3,12" and an empty path
                // becomes "", which is the form loadGenres splits apart.
                for (int j = 0; j < ids.size(); ++j) {
                    int id = ids.get(j).intValue();
                    b.append(id);
                    if (j < ids.size() - 1) {
                        b.append(",");
                    }
                }
                editor.putString(new StringBuilder().append("genre_path_").append(i).toString(), b.toString());
            }
            // The clear, the count and every indexed key go through one commit, so loaders see
            // either the whole old list or the whole new one.
            editor.commit();
        }
    }
}
