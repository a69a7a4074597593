/*
 * Shows artists related to one artist as titled groups, each row holding a two-column grid of that
 * group's artists. The constructor sorts the input into named groups and keeps only non-empty
 * lists. getView builds a fresh ArtistAdapter for each row's grid. A click in any grid passes the
 * tapped Artist to the listener, which is read at click time, so it may be set after construction.
 */
package app.rhapsody.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.settings.ThemeColors;

/** Rhapsody: 相似的艺术家适配器 */
public class SimilarArtistAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Maps each group name to its artist list. groupNames keeps the display order, since HashMap
     * iteration order is not defined.
     */
    private HashMap<String, List<Artist>> groups;
    private List<String> groupNames = null;
    private OnArtistClickListener listener;
    private Resources resources;
    private Fragment fragment;

    class ViewHolder {
        public TextView groupNameView;
        public ExpendGridView gridView;
    }

    public interface OnArtistClickListener {
        void onArtistClick(Artist artist);
    }

    /**
     * data must not be null, because populateGroups reads its fields directly.
     */
    public SimilarArtistAdapter(Fragment fragment, SimilarArtist data) {
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
        this.resources = WAApplication.sInstance.getResources();
        this.fragment = fragment;
        populateGroups(data);
    }

    /**
     * Groups are added in the fixed order contemporaries, followers, influencers, related, each
     * only when its list is non-null and non-empty. If only followers and related have artists,
     * the rows are followers at 0 and related at 1.
     */
    private void populateGroups(SimilarArtist data) {
        this.groups = new HashMap<String, List<Artist>>();
        this.groupNames = new ArrayList<String>();

        if (data.contemporaries != null && data.contemporaries.size() > 0) {
            groupNames.add("contemporaries");
            groups.put("contemporaries", data.contemporaries);
        }

        if (data.followers != null && data.followers.size() > 0) {
            groupNames.add("followers");
            groups.put("followers", data.followers);
        }
        if (data.influencers != null && data.influencers.size() > 0) {
            groupNames.add("influencers");
            groups.put("influencers", data.influencers);
        }

        if (data.related != null && data.related.size() > 0) {
            groupNames.add("related");
            groups.put("related", data.related);
        }
    }

    public void setOnArtistClickListener(OnArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Equals groupNames.size because each name is added once to both collections.
        return this.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.rhapsody_similar_artist_item, null);
            holder = new ViewHolder();
            holder.groupNameView = view.findViewById(R.id.vtxt_groupname);
            holder.gridView = view.findViewById(R.id.vgrid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String groupName = this.groupNames.get(position);
        List<Artist> artists = this.groups.get(groupName);
        holder.groupNameView.setTextColor(ThemeColors.whitePlain);
        // The raw key, such as followers, is shown as the heading.
        holder.groupNameView.setText(groupName);
        holder.gridView.setNumColumns(2);
        holder.gridView.setHorizontalSpacing(this.resources.getDimensionPixelSize(R.dimen.width_20));
        holder.gridView.setVerticalSpacing(0);
        // Spacing and padding are reapplied on every bind. Horizontal spacing and both side
        // paddings use the width_20 dimension.
        holder.gridView.setPadding(this.resources.getDimensionPixelSize(R.dimen.width_20), 0, this.resources.getDimensionPixelSize(R.dimen.width_20), 0);
        // A new ArtistAdapter on each bind makes a recycled row's grid switch to this group's
        // artists.
        ArtistAdapter artistAdapter = new ArtistAdapter(this.fragment);
        artistAdapter.setArtists(artists);
        holder.gridView.setAdapter(artistAdapter);
        // The handler reads the listener field on each click. artists is this row's group list, so
        // the grid's own position indexes into it directly.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    listener.onArtistClick(artists.get(position));
                }
            }
        });
        return view;
    }
}
