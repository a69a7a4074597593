/*
 * Feeds a RecyclerView of the user's stations, where section labels and station rows share one
 * list of IndexedAlbum entries. Each entry's index field serves as its view type: 0 and 2 inflate
 * a label layout showing the favorite or recent heading, and any other value inflates a station
 * row. Station rows show the album title and artist, load the icon from the attached favorite or
 * recent record, and highlight the title when that record is the playing station. Clicks go to the
 * ItemClickListener and LikeClickListener set on the adapter, each given the bound IndexedAlbum.
 */
package app.jalsalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jalsalin.model.CurrentStationChecker;
import app.jalsalin.model.IndexedAlbum;
import app.lang.ThemeUtils;
import theme.ColorPalette;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.triangle.R;

import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    /**
     * Passed to the image loader for every icon.
     */
    private Context context = null;

    public StationAdapter(Context ctx) {
        super();
        context = ctx;
    }

    /**
     * Null until setStations; getItemCount reports zero then. getStation indexes directly, so it
     * needs a valid position after stations are set.
     */
    private List<IndexedAlbum> stations = null;

    public IndexedAlbum getStation(int index) {
        return stations.get(index);
    }


    /**
     * Used as a raw type in this class; onLikeClick receives the IndexedAlbum of the clicked row.
     */
    public interface LikeClickListener<T> {
        void onLikeClick(T item);
    }

    /**
     * One holder type serves both layouts; for label rows onBindViewHolder only uses titleView.
     */
    public static class StationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView = null;
        TextView descView = null;
        ImageView iconView = null;
        ImageView likeView = null;

        public StationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.vtitle);
            descView = (TextView) itemView.findViewById(R.id.vdesc);
            iconView = (ImageView) itemView.findViewById(R.id.vicon);
            likeView = (ImageView) itemView.findViewById(R.id.add2like);
        }
    }

    protected boolean hideLike = false;

    /**
     * Builds a Glide config from GlideMgtUtil.defConfig that caches on disk, with the default
     * album drawable used both while loading and on error.
     */
    protected void loadImage(ImageView icon, String imgUrl) {
        ImageLoadConfig imageLoadConfig = null;
        imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).
                setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL).
                setPlaceHolderResId(com.galsaza.triangle.R.drawable.global_album_default).
                setErrorResId(com.galsaza.triangle.R.drawable.global_album_default).build();
        GlideMgtUtil.loadStringRes(context, icon, imgUrl, imageLoadConfig, null);
    }

    /**
     * Calls super, which in RecyclerView forwards to the two-argument overload, so rows with
     * payloads are fully rebound.
     */
    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        // The type comes from stations.get(position).index, so headers take positions in the same
        // list and need no separate count.
        int viewType = getItemViewType(position);
        // View types 0 and 2 are the favorite and recent section headers
        if (viewType == 0) {
            holder.titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Favorite_Stations"));
        }else if (viewType == 2) {
            holder.titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Recent_Stations"));
        }else {
            final IndexedAlbum indexedAlbum = stations.get(position);
            String title = indexedAlbum.album.title;
            // A literal "null" string in the data is shown as blank, for both title and artist.
            holder.titleView.setText(title.equals("null") ? "" : title);
            String desc = indexedAlbum.album.artist;
            holder.descView.setText(desc.equals("null") ? "" : desc);
            if (hideLike) {
                holder.likeView.setVisibility(View.INVISIBLE);
            } else {
                holder.likeView.setVisibility(View.VISIBLE);
            }

            // Station rows must carry a JalsaLinAlbumInfo, or the cast throws ClassCastException.
            // When both records are present, FavoriteItem is used over RecentItem.
            JalsaLinAlbumInfo albumInfo = (JalsaLinAlbumInfo) indexedAlbum.album;
            CurrentStationChecker cs = null;

            if (albumInfo.FavoriteItem != null) {
                cs = albumInfo.FavoriteItem;
            } else if (albumInfo.RecentItem != null) {
                cs = albumInfo.RecentItem;
            }
            // With neither record, the icon and title color are left untouched.
            if (cs != null) {
                loadImage(holder.iconView, cs.getSourceKey());
                holder.titleView.setTextColor(cs.isPlayingStation() ? ColorPalette.highlightTextColor : ColorPalette.primaryTextColor);
            }

            // The listener fields are read at click time, so listeners set after binding still
            // receive the IndexedAlbum captured for this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(indexedAlbum);
                    }
                }
            });

            holder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null) {
                        likeListener.onLikeClick(indexedAlbum);
                    }
                }
            });

        }
    }

    public LikeClickListener likeListener = null;
    public ItemClickListener itemListener = null;

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 get the label layout; the -1 from getItemViewType falls through to the
        // station layout.
        if (viewType == 0 || viewType == 2){
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jalsalin_mystation_label, null);
            return new StationViewHolder(rootView);
        }else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jalsalin_mystation, null);
            return new StationViewHolder(rootView);
        }
    }

    public void setHideLike(boolean hide) {
        hideLike = hide;
    }

    /**
     * The first list given is kept by reference; later calls clear it and copy new entries in, so
     * that first caller's list is changed. No notify happens here, so the caller must notify
     * afterward.
     */
    public void setStations(List<IndexedAlbum> stations) {
        if (this.stations == null) {
            this.stations = stations;
        } else {
            this.stations.clear();
            this.stations.addAll(stations);
        }
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 when there is no list or the position is past its end.
        if (stations == null){
            return -1;
        }else {
            if (position >= stations.size()){
                return -1;
            }else {
                return stations.get(position).index;
            }
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        itemListener = clickListener;
    }

    public void setLikeClickListener(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }
}
