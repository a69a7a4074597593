/*
 * Shows a list of AlbumInfo rows in one of three layouts, chosen by displayType when a row is
 * first inflated. getView fills in the title and artist, an optional high-bitrate badge, a
 * thumbnail loaded through GlideMgtUtil, and a duration. It colours the row whose title, album and
 * artist match the current device's album. Row and "more" taps go to the listeners with the
 * position and the whole list. resolveAlbumArt reads cached art URIs keyed by the phone's local
 * IP, so call it after setAlbums and before the list is drawn.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import format.TimeFormat;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CacheManager;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumInfoAdapter extends ImageBaseAdapter {

    public enum ViewMoreType {
        TYPE_VISIBLE,
        TYPE_INVISIBLE
    }

    public enum DisPlayLocalType {
        TYPE_MUSIC,
        TYPE_SINGER,
        TYPE_SPECIAL,
        TYPE_UNKNOWN
    }

    public enum ViewDisplayType {
        TYPE_LOCAL_PHONE,
        TYPE_TTPOD,
        TYPE_THIRD
    }

    /**
     * Used both for inflating rows and for reading drawables in getView.
     */
    Context context = null;
    Handler handler = new Handler();
    ItemClickListener itemClickListener;
    MoreClickListener moreClickListener;
    /**
     * The same list object is handed to the click listeners, so they index it with the position
     * they receive.
     */
    List<AlbumInfo> albums = new ArrayList<>();
    /**
     * Read only when a row is inflated; recycled rows keep the layout they were first built with,
     * so set this before the list creates any rows.
     */
    ViewDisplayType displayType = ViewDisplayType.TYPE_LOCAL_PHONE;
    ViewMoreType moreType = ViewMoreType.TYPE_VISIBLE;
    /**
     * Stays null unless assigned, which takes getView to its default branch with an enabled "more"
     * button.
     */
    DisPlayLocalType displayLocalType;
    Map<String, String> albumArtUris;
    String[] localKeys;

    public AlbumInfoAdapter(Context c) {
        context = c;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    // Matches each album's file name against the cached keys to fill in its art URI.
    public void resolveAlbumArt() {
        // Uses the local IP as the cache key, so art cached under another network address is not
        // found.
        albumArtUris = CacheManager.getInstance().loadAlbumArtUris(NetworkUtils2.getLocalIp(context));
        localKeys = albumArtUris.keySet().toArray(new String[0]);
        int c = getCount();
        for (int i = 0; i < c; i++) {
            AlbumInfo alb = albums.get(i);
            String uri = alb.playUri;
            int index = uri.lastIndexOf("/");
            String fileName = uri.substring(index + 1);
            String matchKey = "";
            boolean match = false;
            for (int j = 0; j < localKeys.length; j++) {
                String key = localKeys[j];
                // A substring test, so "a.mp3" also matches a key ending in "ba.mp3"; the first
                // key in the key set's iteration order wins.
                if (key.contains(fileName)) {
                    match = true;
                    matchKey = key;
                    break;
                }
            }
            // Albums with no matching key keep whatever albumArtURI they already had.
            if (match) {
                String uriArt = albumArtUris.get(matchKey);
                alb.albumArtURI = uriArt;
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    public void setDisplayType(ViewDisplayType displayType) {
        this.displayType = displayType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also makes resolveAlbumArt loop zero times.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the album; callers look the album up in getAlbums().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The TTPOD layout has no thumbnail and the other two have no duration view, so those
            // holder fields stay null and the null checks below skip them.
            if (displayType == ViewDisplayType.TYPE_LOCAL_PHONE) {
                view = inflater.inflate(R.layout.item_msc_search, null);
                holder.thumbView = (ImageView) view.findViewById(R.id.vsong_img);
            } else if (displayType == ViewDisplayType.TYPE_TTPOD) {
                view = inflater.inflate(R.layout.item_msc_search_ttpod, null);
                holder.durationView = (TextView) view.findViewById(R.id.vsong_duration);
            } else {
                view = inflater.inflate(R.layout.item_msc_search_third, null);
                holder.thumbView = (ImageView) view.findViewById(R.id.vsong_img);
            }
            holder.moreView = (ImageView) view.findViewById(R.id.vmore);
            holder.singerView = (TextView) view.findViewById(R.id.vsong_singername);
            holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
            holder.itemView = view;
            view.setTag(holder);
            // Runs once per inflated row, not on rebinds.
            ViewUtils.adjustLayout((ViewGroup) view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AlbumInfo album = albums.get(position);
        holder.titleView.setText(album.title);

        String artistName = album.artist;
        // Only "tunein" in any letter case, and only when the phone language is Chinese, is
        // replaced with the localized label.
        if (artistName.equalsIgnoreCase("tunein") && UserPhoneInfo.isLanguageZH()) {
            artistName = ThemeUtils.getLocalizedText("content_TuneIn");
        }
        holder.singerView.setText(artistName);

        if (moreType == ViewMoreType.TYPE_VISIBLE) {
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.INVISIBLE);
        }
        if (this.displayType == ViewDisplayType.TYPE_TTPOD) {
            // The badge appears at a bitrate of 128 or more, e.g. 128 gets it and 96 does not; the
            // else branch clears it so a recycled row doesn't keep an old badge.
            if (holder.titleView != null && album.bitrate >= 128) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_music_hq);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
        }
        if (holder.thumbView != null) {
            // Requests a square thumbnail of the width_100 dimension, with the same placeholder
            // shown while loading and on error.
            int size_100 = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_100);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size_100, size_100);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.thumbView, album.albumArtURI, config, null);
        }

        if (holder.durationView != null) {
            // Duration is held in milliseconds and is shown in whole seconds, e.g. 215000 becomes
            // 215 before TimeFormat formats it.
            long sec = album.duration / 1000;
            holder.durationView.setText(TimeFormat.format(sec));
        }
        // Singer and special modes overwrite the title and subtitle set above and replace the
        // "more" button with a disabled arrow; singer mode shows the artist and song count,
        // special mode shows the album name and artist.
        if (displayLocalType == DisPlayLocalType.TYPE_SINGER) {
            holder.titleView.setText(albums.get(position).artist);
            holder.singerView.setText(albums.get(position).songCount + "");
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else if (displayLocalType == DisPlayLocalType.TYPE_SPECIAL) {
            holder.titleView.setText(albums.get(position).album);
            holder.singerView.setText(albums.get(position).artist);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else {
            holder.moreView.setEnabled(true);
            holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(position, getAlbums());
                    }
                }
            });
        }
        final DeviceItem devItem = WAApplication.sInstance.currentDevice;
        // Without a current device the text colours from the previous bind are left as they are.
        if (devItem != null) {
            DeviceInfoExt devInfoExt = devItem.devInfoExt;
            int tertiaryColor = ThemeColors.accentTertiary;
            // All three of title, album and artist must be equal for the row to be highlighted.
            if (devInfoExt.albumInfo.title.equals(album.title) && devInfoExt.albumInfo.album.equals(album.album) && devInfoExt.albumInfo.artist.equals(album.artist)) {
                holder.titleView.setTextColor(tertiaryColor);
            } else {
                holder.itemView.setBackgroundColor(ThemeColors.contentBgColor);
                holder.titleView.setTextColor(ThemeColors.whitePlain);
            }
        }

        // Set on every bind so that a recycled row reports its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getAlbums());
                }
            }
        });
        return view;
    }

    public void setMoreType(ViewMoreType moreType) {
        this.moreType = moreType;
    }

    /**
     * Receives the tapped position and the adapter's album list.
     */
    public interface ItemClickListener {
        void onItemClick(int position, List<AlbumInfo> list);
    }

    public interface MoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> list);
    }

    class ViewHolder {
        TextView titleView;
        TextView singerView;
        ImageView thumbView;
        ImageView moreView;
        TextView durationView;
        View itemView;
    }
}
