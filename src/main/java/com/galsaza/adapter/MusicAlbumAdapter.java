/*
 * Lists AlbumItem entries in a ListView, showing album art, name and song count, and builds on
 * ImageBaseAdapter. setItems supplies the list, and getView fills a row whose views are cached in
 * its tag. loadAlbumArt then either decodes a local no-album bitmap or loads the album's art URI
 * through GlideMgtUtil. The placeholder and the error image both come from getGlobalImageRes,
 * which this class overrides.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.List;

public class MusicAlbumAdapter extends ImageBaseAdapter {
    private Context context = null;
    /**
     * Null until setItems is called; getCount reads its size, so setItems must run before the
     * adapter is attached.
     */
    private List<AlbumItem> items = null;

    public MusicAlbumAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<AlbumItem> getItems() {
        return this.items;
    }

    public void setItems(List<AlbumItem> items) {
        this.items = items;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_add2playlist, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.vname);
            holder.countText = (TextView) convertView.findViewById(R.id.vnums);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colors are set on every bind so that recycled rows follow the current theme values.
        holder.countText.setTextColor(ThemeColors.grayLabel);
        convertView.setBackgroundColor(ThemeColors.contentBgColor);
        holder.titleText.setTextColor(ThemeColors.whitePlain);

        AlbumItem item = items.get(position);
        holder.titleText.setText(item.name);
        // The else-if branch covers every count of 2 or more. For example, 0 or 1 uses the
        // singular key, and 7 gives "7 " plus the mymusic__Songs text.
        if (item.trackCount < 2) {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Song");
            String text = item.trackCount + " " + allSong;
            holder.countText.setText(text);
        } else if (item.trackCount >= 2) {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Songs");
            String text = item.trackCount + " " + allSong;
            holder.countText.setText(text);
        }


        loadAlbumArt(item, holder);

        return convertView;
    }


    /**
     * Without AlbumInfo, the no-album bitmap is decoded from resources on each call. Otherwise a
     * new config is built on each call for a square of width_60 pixels, with the source image
     * cached on disk.
     */
    private void loadAlbumArt(AlbumItem item, ViewHolder holder) {
        AlbumInfo info = item.getAlbumInfo();
        if (info == null) {
            Bitmap mMedia = BitmapFactory.decodeResource(WAApplication.sInstance.getResources(), R.drawable.icon_no_album);
            holder.icon.setImageBitmap(mMedia);
        } else {
            int val = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(val, val);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getGlobalImageRes())
                    .setErrorResId(getGlobalImageRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.icon, info.albumArtURI,
                    config, null);
        }
    }

    /**
     * Used as both the placeholder and the error image, so rows that are still loading or failed
     * to load look like albums with no art.
     */
    @Override
    protected int getGlobalImageRes() {
        return R.drawable.icon_no_album;
    }

    class ViewHolder {
        ImageView icon = null;
        TextView titleText = null;
        TextView countText = null;
    }
}
