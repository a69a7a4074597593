/*
 * Binds a list of playlists to rows that show a montage cover, name, description and a line of
 * hashtags. setPlaylists swaps the list and triggers a rebind, and getCount follows its size,
 * treating null as empty. Each row builds its cover URL from the playlist id and passes it, with
 * the constructor's fragment, to the base class's cropped-image loader.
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

/** Rhapsody: 播放列表适配器 */
public class PlaylistItemAdapter extends RhapsodyBaseAdapter {

    private List<Playlists> playlists = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    /**
     * Handed to the base class loader with each image request.
     */
    private Fragment fragment = null;

    class ViewHolder {
        // 图片
        public ImageView coverView;
        // 列表名称
        public TextView nameView;
        // 说明
        public TextView includingView;
        // 标签
        public TextView tagsView;
    }

    public PlaylistItemAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem gives null and getItemId gives 0 for every position, so row data is reachable
        // only through the list passed to setPlaylists.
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
            view = inflater.inflate(R.layout.rhapsody_playlist_item, null);
            holder = new ViewHolder();
            holder.coverView = view.findViewById(R.id.vimg);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.includingView = view.findViewById(R.id.tv_including);
            holder.tagsView = view.findViewById(R.id.tv_tags);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Relies on position being below getCount, which holds because getCount reads this same
        // list.
        Playlists playlist = this.playlists.get(position);
        // The id fills the %s slot, so id 123 gives
        // /imageserver/v2/playlists/123/albums/images/500x500.jpeg?montage=3x1 appended to the
        // base URL.
        String image = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlist.id);

        // 封面
        holder.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY, set just above, stretches the loaded image to the view's bounds.
        loadCroppedImage(fragment, image, holder.coverView);

        // 名称
        holder.nameView.setText(playlist.name);
        // 描述
        holder.nameView.setTextColor(ThemeColors.whitePlain);
        holder.includingView.setTextColor(ThemeColors.grayLabel);
        holder.tagsView.setTextColor(ThemeColors.grayLabel);
        holder.includingView.setText(playlist.description);

        // 标签
        if (playlist.tags != null && playlist.tags.size() > 0) {
            // Each name gets a # in front and no separator between them, so tags Rock and Jazz
            // show as #Rock#Jazz.
            StringBuffer tagBuffer = new StringBuffer();
            for (int i = 0; i < playlist.tags.size(); ++i) {
                tagBuffer.append("#" + playlist.tags.get(i).name);
            }
            holder.tagsView.setText(tagBuffer);
        } else {
            // Clearing the text keeps a recycled row from showing the previous playlist's tags.
            holder.tagsView.setText("");
        }
        return view;
    }
}
