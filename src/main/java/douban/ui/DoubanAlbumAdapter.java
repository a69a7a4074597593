/*
 * Shows Douban stations as grid cells, each with a title, a track count, a cover image, an
 * animated beat marker and a preset button. setAlbums swaps the data and redraws. getView builds
 * or reuses a cell through AlbumViewHolder and re-binds every part of it on each call.
 * isCurrentStation compares each station's StationID with the album info of the application's
 * current device, so only the playing station animates. Cover taps and preset taps go out through
 * two optional listener fields set by callers. The edit-mode flag only decides whether the preset
 * button shows, and takes effect at the next redraw.
 */
package douban.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import source.MediaSourceClassifier;

public class DoubanAlbumAdapter extends SelectableAdapter {
    /**
     * Used to inflate cells and passed to the image loader.
     */
    Context context;
    /**
     * getView casts entries to SourceItemDouban, so every entry must be that subtype. setAlbums
     * may set this to null, and getCount then reports zero.
     */
    List<SourceItemBase> albums = new ArrayList<>();

    /**
     * Read only in getView, so preset buttons change only after the next notifyDataSetChanged, for
     * example through setAlbums.
     */
    private boolean editMode = false;

    public DoubanAlbumAdapter(Context context) {
        this.context = context;
    }

    /**
     * True only when a device is selected, its track source is classified as Douban, and its album
     * info is a DoubanAlbumInfo whose StationID equals the given id. Every other combination
     * returns false.
     */
    private boolean isCurrentStation(String StationId) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return false;
        DeviceInfoExt devExt = currentDevice.devInfoExt;
        if (MediaSourceClassifier.isDoubanSource(devExt.getDlnaTrackSource())) {
            AlbumInfo albumInfo = devExt.albumInfo;
            DoubanAlbumInfo doubanAlbumInfo = null;
            if (albumInfo instanceof DoubanAlbumInfo) {
                doubanAlbumInfo = (DoubanAlbumInfo) albumInfo;
            }
            if (doubanAlbumInfo != null && doubanAlbumInfo.StationID.equals(StationId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否 编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Does not redraw by itself.
        this.editMode = editMode;
    }

    /**
     * Keeps the given list reference instead of copying it, and redraws at once.
     */
    public void setAlbums(List<SourceItemBase> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public DoubanAlbumClickListener onAlbumClickListener;

    public void setOnAlbumClickListener(DoubanAlbumClickListener listener) {
        this.onAlbumClickListener = listener;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item across setAlbums calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new AlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup_detail, null);
            // Cell size follows the application's menuTopOffset: the width is half of it minus 10
            // pixels and the height is half of it. For an offset of 400 the cell is 190 by 200.
            android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.sInstance.menuTopOffset / 2 - 10,
                    WAApplication.sInstance.menuTopOffset / 2);
            convertView.setLayoutParams(params);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.beatView = (ImageView) convertView.findViewById(R.id.vbeat);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.vnum);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.vcover);
            viewHolder.presetButton = (Button) convertView.findViewById(R.id.vpreset);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
            // Recycled cells get fresh params too, so a changed menuTopOffset also applies to
            // them.
            android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.sInstance.menuTopOffset / 2 - 10,
                    WAApplication.sInstance.menuTopOffset / 2);
            convertView.setLayoutParams(params);
        }
        final SourceItemBase item = albums.get(position);
        viewHolder.titleView.setText(item.Name);
        // The cast assumes a SourceItemDouban, and the number shown is its MaxTrackNumber.
        viewHolder.numView.setText(String.valueOf(((SourceItemDouban) item).MaxTrackNumber));
        viewHolder.coverView.setVisibility(View.VISIBLE);
        // The beat drawable is set and restarted on every bind because a recycled cell may have
        // shown a different station. Cells that are not playing hide it with GONE.
        if (isCurrentStation(((SourceItemDouban) item).StationID)) {
            viewHolder.beatView.setVisibility(View.VISIBLE);
            viewHolder.beatView.setBackgroundResource(R.drawable.anim_play_beat_note_switch);
            AnimationDrawable beatDrawable = (AnimationDrawable) viewHolder.beatView.getBackground();
            beatDrawable.start();
        } else {
            viewHolder.beatView.setVisibility(View.GONE);
        }

        //是否有url
        if (StringUtils2.isBlank(item.PicUrl)) {
            viewHolder.coverView.setImageResource(R.drawable.msc_bg_douban);
        } else {
            int imageWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_200);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageWidth, imageWidth);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.msc_bg_douban)
                    .setErrorResId(R.drawable.msc_bg_douban)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(size)
                    .build();
            GlideMgtUtil.loadStringRes(context, viewHolder.coverView, item.PicUrl, config, null);
        }
        // Listeners are reattached on every bind so that the captured position and item belong to
        // the current row, not to the row the recycled view showed last.
        viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlbumClickListener != null) {
                    // The whole list goes out with the index, and the listener picks the item.
                    onAlbumClickListener.onAlbumClick(position, albums);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the button's space, so the cell layout stays the same
        // whether or not presets show.
        if (!FeatureFlags.presetHidden && !editMode) {
            viewHolder.presetButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.presetButton.setVisibility(View.INVISIBLE);
        }

        viewHolder.presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPresetClickListener != null) {
                    onPresetClickListener.onPresetClick((SourceItemDouban) item);
                }
            }
        });
        return convertView;
    }

    public DoubanPresetClickListener onPresetClickListener;

    public void setOnPresetClickListener(DoubanPresetClickListener listener) {
        this.onPresetClickListener = listener;
    }

    public interface DoubanPresetClickListener {
        void onPresetClick(SourceItemDouban item);
    }

    public interface DoubanAlbumClickListener {
        void onAlbumClick(int position, List<SourceItemBase> albums);
    }

    /**
     * Caches the child views of one cell and is stored as the cell's tag.
     */
    static class AlbumViewHolder {
        TextView titleView;
        ImageView beatView;
        TextView numView;
        ImageView coverView;
        Button presetButton;
    }

}
