/*
 * Lists playlist search results as a cover image and a title per row. setPlaylists replaces the
 * results and rebinds. getPlaylists hands back that same list, and it is the way to reach row data
 * because getItem returns null. Each cover is a montage image addressed by playlist id under the
 * base image server URL.
 */
package app.rhapsody.adapters;

import rhapsody.ApiUrls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.triangle.R;

import java.util.List;

import app.settings.ThemeColors;

/** Rhapsody: 搜索播放列表适配器 */
public class SearchPlaylistAdapter extends RhapsodyBaseAdapter {

    private List<Playlists> playlists = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    private Fragment fragment;

    public SearchPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    class ViewHolder {
        public ImageView coverView;
        public TextView titleView;
    }

    public List<Playlists> getPlaylists() {
        return this.playlists;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is bound before setPlaylists runs.
        return playlists == null ? 0 : playlists.size();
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
            view = this.inflater.inflate(R.layout.rhapsody_search_item3, null);
            holder = new ViewHolder();
            holder.coverView = view.findViewById(R.id.vimg);
            holder.titleView = view.findViewById(R.id.vtxt1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Playlists playlist = this.playlists.get(position);
        // Same URL pattern as the playlist row adapter, but loaded with loadImage instead of the
        // cropped loader.
        String coverUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlist.id);
        loadImage(this.fragment, coverUrl, holder.coverView);
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        holder.titleView.setText(playlist.name);
        return view;
    }
}
