/*
 * Wraps search results of one kind (albums, artists, tracks or podcasts) into a single row holding
 * an expandable nested list. Callers fill each kind through its setter, which notifies, and choose
 * the kind with setSearchType. getCount then gives one row when that kind's list is set. getView
 * picks the nested adapter for the current type, reusing the one already on a recycled list when
 * its class matches and otherwise creating one. It passes that adapter the items and the hide-like
 * flag, then copies this adapter's item and like listeners onto it.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.ArtistItem;
import app.jalsalin.model.SearchPodcastItem;
import app.jalsalin.model.SearchSongItem;
import app.jalsalin.model.SearchStationItem;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.List;

public class SearchResultAdapter2 extends BaseRadioAdapter {

    /**
     * 0 means no type has been chosen: getCount returns 0 and no nested adapter is set. Values 1
     * to 4 select albums, artists, tracks and podcasts.
     */
    private int searchType = 0;
    private List<SearchStationItem> albumItems = null;
    private List<ArtistItem> artistItems = null;
    private List<SearchSongItem> trackItems = null;
    private List<SearchPodcastItem> podcastItems = null;
    private Fragment fragment;

    public SearchResultAdapter2(Fragment fmt) {
        fragment = fmt;
    }

    public void setAlbumItems(List<SearchStationItem> items) {
        albumItems = items;
        this.notifyDataSetChanged();
    }

    public void setArtistItems(List<ArtistItem> items) {
        artistItems = items;
        this.notifyDataSetChanged();
    }

    public void setPodcastItems(List<SearchPodcastItem> items) {
        podcastItems = items;
        this.notifyDataSetChanged();
    }

    public void setTrackItems(List<SearchSongItem> items) {
        trackItems = items;
        this.notifyDataSetChanged();
    }

    /**
     * A 0 is ignored, so once a type is set it can be switched to another type but not cleared
     * back to 0. Any value outside 1 to 4 makes getCount return 0.
     */
    public void setSearchType(int type) {
        if (type == 0) {
            return;
        }

        searchType = type;
    }

    // A single row holds the nested list for the current search type
    public int getCount() {
        // Example: type 2 with a list of 5 artists gives one row here, and the nested
        // SearchArtistAdapter supplies the 5 rows. A set but empty list still yields this one row.
        if (searchType == 1) {
            return albumItems != null ? 1 : 0;
        } else if (searchType == 2) {
            return artistItems != null ? 1 : 0;
        } else if (searchType == 3) {
            return trackItems != null ? 1 : 0;
        } else if (searchType == 4) {
            return podcastItems != null ? 1 : 0;
        }

        return 0;
    }

    public Object getItem(int item) {
        return item;
    }

    public long getItemId(int id) {
        return id;
    }

    class SearchResultViewHolder {
        ExpendListView listView = null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_search_result, null);
            holder = new SearchResultViewHolder();
            holder.listView = (ExpendListView) convertView.findViewById(R.id.vlist);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        ListAdapter adapter = null;
        // Reading the adapter already on the nested list lets a recycled row update that adapter
        // in place when the type is unchanged, instead of replacing it.
        adapter = holder.listView.getAdapter();
        if (searchType == 1) {
            // The instanceof check also handles a type switch. For example, a row that held an
            // artist adapter gets a new SearchResultAdapter3 once the type becomes 1.
            if (adapter != null && adapter instanceof SearchResultAdapter3) {
                SearchResultAdapter3 adapter3 = (SearchResultAdapter3) adapter;
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setItems(albumItems);
                adapter3.notifyDataSetChanged();
            } else {
                SearchResultAdapter3 adapter3 = new SearchResultAdapter3(fragment);
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setItems(albumItems);
                holder.listView.setAdapter(adapter3);
            }
        } else if (searchType == 2) {
            if (adapter != null && adapter instanceof SearchArtistAdapter) {
                SearchArtistAdapter adapter3 = (SearchArtistAdapter) adapter;
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setArtists(artistItems);
                // setArtists does not notify, so this call is what makes the reused nested list
                // redraw with the new items; the track and podcast branches rely on the same step.
                adapter3.notifyDataSetChanged();
            } else {
                SearchArtistAdapter adapter3 = new SearchArtistAdapter(fragment);
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setArtists(artistItems);
                holder.listView.setAdapter(adapter3);
            }
        } else if (searchType == 3) {
            if (adapter != null && adapter instanceof SearchTrackAdapter) {
                SearchTrackAdapter adapter3 = (SearchTrackAdapter) adapter;
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setTracks(trackItems);
                adapter3.notifyDataSetChanged();
            } else {
                SearchTrackAdapter adapter3 = new SearchTrackAdapter(fragment);
                adapter3.setHideLikeButton(hideLikeButton);
                adapter3.setTracks(trackItems);
                holder.listView.setAdapter(adapter3);
            }
        } else if (searchType == 4) {
            // No hide-like flag is passed here because SearchPodcastAdapter hides its button on
            // every bind.
            if (adapter != null && adapter instanceof SearchPodcastAdapter) {
                SearchPodcastAdapter adapter4 = (SearchPodcastAdapter) adapter;
                adapter4.setPodcasts(podcastItems);
                adapter4.notifyDataSetChanged();
            } else {
                SearchPodcastAdapter adapter4 = new SearchPodcastAdapter(fragment);
                adapter4.setPodcasts(podcastItems);
                holder.listView.setAdapter(adapter4);
            }
        }


        // Read again because the branch above may have installed a new adapter. Listeners are
        // applied to whichever adapter is now in place, and only when set here, so otherwise the
        // nested adapter keeps the listeners it already had.
        adapter = holder.listView.getAdapter();
        if (adapter != null && adapter instanceof BaseRadioAdapter) {
            BaseRadioAdapter baseAdapter = (BaseRadioAdapter) adapter;
            if (itemClickListener != null) {
                baseAdapter.setItemClickListener(itemClickListener);
            }

            if (likeListener != null) {
                baseAdapter.setLikeListener(likeListener);
            }

        }

        return convertView;
    }
}
