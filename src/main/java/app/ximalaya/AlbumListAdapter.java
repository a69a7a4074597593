/*
 * Lists albums as rows of cover, title, play count and last-update text, recycling rows through a
 * view holder kept in each row's tag. Entries must be XmlyNewAlbumInfo even though the list is
 * typed as AlbumInfo, because getView casts each one. The "more" button and the row itself report
 * clicks through two separate listeners, each passing the position and the whole list. The title
 * turns to the accent color when the current device's album matches the row on title, album and
 * artist.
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumInfo;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends SelectableAdapter {
    private Context context = null;
    /**
     * Starts empty so getCount is 0 before setAlbums; setAlbums keeps the caller's list itself, so
     * later changes to it show on the next redraw.
     */
    private List<AlbumInfo> albums = new ArrayList<>();

    private boolean hideMore = false;

    public AlbumListAdapter(Context context) {
        this.context = context;

    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setHideMore(boolean hide) {
        hideMore = hide;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null list set through setAlbums counts as empty instead of throwing.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the album; callers wanting the album must
        // index getAlbums.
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
            // Inflated without a parent, so the row's root layout params are not resolved against
            // the list.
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

        final XmlyNewAlbumInfo item = (XmlyNewAlbumInfo) albums.get(position);
        vh.moreButton.setVisibility(View.VISIBLE);
        // Stores the row's position on the title view, refreshed on every bind because rows are
        // recycled.
        vh.title.setTag(position);
        vh.title.setText(item.title);
        vh.playCount.setText(ThemeUtils.getLocalizedText("ximalaya_Play_count__") + item.plays_count);
        vh.updateTime.setText(ThemeUtils.getLocalizedText("ximalaya_Last_update") + item.create_at);


        // Cover images load only outside select mode; the inherited getIconRes supplies both the
        // placeholder and the error image.
        if (getSelectMode() == false) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(getIconRes()).setErrorResId(getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
            GlideMgtUtil.loadStringRes(context, vh.icon, item.albumArtURI, config, null);
        }
        // Overrides the visibility set above; INVISIBLE keeps the button's space so the row layout
        // does not shift.
        vh.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);
        // Listeners are reattached on every bind so a recycled row reports its current position,
        // not the one it was created for.
        vh.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAlbumClick(position, albums);
                }
            }
        });
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoListener != null) {
                    infoListener.onAlbumInfoClick(position, getAlbums());
                }
            }
        });
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt devExt = deviceItem.devInfoExt;
            // highlight the album that is currently playing on the device
            if (devExt.albumInfo.title.equals(item.title)
                    && devExt.albumInfo.album.equals(item.album)
                    && devExt.albumInfo.artist.equals(item.artist)) {
                vh.title.setTextColor(ThemeColors.accentTertiary);
            } else {
                vh.title.setTextColor(ThemeColors.whitePlain);
            }
        } else {
            // Every branch sets a color because a recycled row may still carry the accent color
            // from an earlier album.
            vh.title.setTextColor(ThemeColors.whitePlain);
        }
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

    public interface OnAlbumClickListener {
        void onAlbumClick(int index, List<AlbumInfo> data);
    }

    public interface OnAlbumInfoClickListener {
        void onAlbumInfoClick(int index, List<AlbumInfo> data);
    }

    OnAlbumInfoClickListener infoListener;

    public void setInfoListener(OnAlbumInfoClickListener listener) {
        this.infoListener = listener;
    }

    OnAlbumClickListener clickListener;

    public void setClickListener(OnAlbumClickListener listener) {
        this.clickListener = listener;
    }

}
