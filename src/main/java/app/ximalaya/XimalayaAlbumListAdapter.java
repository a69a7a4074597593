/*
 * Lists hot albums as rows with cover, title, play count and formatted update time, reusing the
 * album row layout with its "more" button hidden. Entries must be XmlyNewAlbumListHotItem, since
 * getView casts each one. Localized labels are fetched once in the constructor rather than per
 * row. A row click passes the position and the whole list to a single listener.
 */
package app.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.triangle.R;

import xmlyapi.TimeFormatter;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class XimalayaAlbumListAdapter extends SelectableAdapter
{
    private Context context = null;
    private List<XmlyNewBaseItem> albums = new ArrayList<>();
    private String playCountLabel = "";
    private String lastUpdateLabel = "";

    int mode = 0;

    public XimalayaAlbumListAdapter(Context context) {
        this.context = context;
        // Labels are read once here, so a language change after construction does not reach rows
        // drawn by this adapter.
        playCountLabel = ThemeUtils.getLocalizedText("ximalaya_Play_count__");
        lastUpdateLabel = ThemeUtils.getLocalizedText("ximalaya_Last_update");

    }

    public List<XmlyNewBaseItem> getAlbums() {
        return albums;
    }

    public void setAlbums(List<XmlyNewBaseItem> albums) {
        this.albums = albums;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnAlbumItemClickListener {
        void onItemClick(int index, List<XmlyNewBaseItem> data);
    }


    OnAlbumItemClickListener listener;

    public void setListener(OnAlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the album.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder vh = null;
        if (convertView == null) {
            vh = new AlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ximalaya_new_albumlist, null);

            vh.icon = (ImageView) convertView.findViewById(R.id.vicon);
            vh.title = (TextView) convertView.findViewById(R.id.vtitle);
            vh.playCount = (TextView) convertView.findViewById(R.id.vnum);
            vh.updateTime = (TextView) convertView.findViewById(R.id.vupdtime);
            vh.moreButton = (Button) convertView.findViewById(R.id.vmore);
            vh.root = convertView;
            convertView.setTag(vh);
        } else {
            vh = (AlbumViewHolder) convertView.getTag();
        }

        final XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) albums.get(position);
        // The null check tolerates a layout without the vmore view; GONE means the button takes no
        // space in these rows.
        if (vh.moreButton != null) {
            vh.moreButton.setVisibility(View.GONE);
        }
        vh.title.setTag(position);
        vh.title.setText(item.album_title);
        vh.playCount.setText(playCountLabel + item.play_count);
        // A space separates the label from the time text that TimeFormatter.formatTime builds from
        // updated_at.
        vh.updateTime.setText(lastUpdateLabel + " " + TimeFormatter.formatTime(item.updated_at));

        // Covers load only outside select mode; placeholder and error both use the inherited
        // getIconRes.
        if (getSelectMode() == false) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(getIconRes()).setErrorResId(getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
            GlideMgtUtil.loadStringRes(context, vh.icon, item.cover_url_large, config, null);
        }

        // Reattached on each bind so a recycled row reports its current position; getAlbums is
        // read at click time, so the listener receives whatever list is set at that moment.
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, getAlbums());

                }


            }
        });


        return convertView;
    }

    static class AlbumViewHolder {
        public View root = null;
        public Button moreButton = null;
        public ImageView icon = null;
        public TextView title = null;
        public TextView playCount = null;
        public TextView updateTime = null;
    }
}
