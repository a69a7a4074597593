/*
 * List adapter for AlbumInfo rows with the same four modes as IndexedAlbumAdapter, but with no
 * letter headers and no scroll-time pause. Modes 0 to 2 always start an artwork load on bind, and
 * mode 3 shows a fixed folder icon. The URI a row awaits is kept as a tag on its icon view keyed
 * by R.id.vicon, and load callbacks apply their result only while that tag still matches. Mode 0
 * highlights a row whose title, album and artist all equal those of the current device's album,
 * and taps go to the listeners with the position and the whole list.
 */
package app.localmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageFileCache;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import java.util.ArrayList;
import java.util.List;

import org.lanvalia.mediaserver.MediaServerLauncher;

public class LocalAlbumAdapter extends SelectableAdapter {
    private Context context = null;
    /**
     * Kept by reference from setAlbums; a null list counts as zero rows.
     */
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    /**
     * Values 0 to 3 select the layout. Other values set no texts and leave the more icon as
     * select_lpms_item_more.
     */
    private int mode = 0;
    AlbumItemClickListener itemClickListener;
    AlbumMoreClickListener moreClickListener;

    public LocalAlbumAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AlbumInfo; use getAlbums() for the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AlbumViewHolder holder = null;
        // Only a new row is inflated and given a holder; a recycled row brings its holder in its
        // tag.
        if (convertView == null) {
            holder = new AlbumViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_local_music_folder_detail, null);
            holder.icon = (ImageView) v.findViewById(R.id.vicon);
            holder.title = (TextView) v.findViewById(R.id.vtitle);
            holder.subtitle = (TextView) v.findViewById(R.id.vsongs);
            holder.moreButton = (ImageView) v.findViewById(R.id.vmore);
            holder.rootLayout  = (RelativeLayout)v.findViewById(R.id.relayout1);
            holder.rootView = v;
            v.setTag(holder);
        } else
            holder = (AlbumViewHolder) v.getTag();

        AlbumInfo item = albums.get(position);
        if (mode == 0 || mode == 1|| mode == 2) {
            {
                // getIconRes() comes from the superclass and serves as both placeholder and error
                // image.
                holder.icon.setImageResource(getIconRes());
                // Modes 0 to 2 require a non-null albumArtURI, since it is used here without a
                // check. The prefix built from MediaServerLauncher.port is removed from it.
                String albumArt = item.albumArtURI.replaceAll("http://##:" + MediaServerLauncher.port, "");

                    int stdSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                    ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(stdSize, stdSize);

                    final AlbumViewHolder viewHolder = holder;
                    // The icon's tag holds the URI this row now awaits. A late callback for an
                    // item the row no longer shows therefore leaves the icon alone.
                    holder.icon.setTag(R.id.vicon, albumArt);

                    GlideMgtUtil.loadBitmap(
                            context,
                            albumArt,
                            ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                                    .setSkipMemoryCache(false)
                                    .setAsBitmap(true)
                                    .setPlaceHolderResId(getIconRes())
                                    .setErrorResId(getIconRes())
                                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                                    .setSize(overrideSize)
                                    .build(),
                            new BitmapLoadingListener() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    if (albumArt.equals(viewHolder.icon.getTag(R.id.vicon)))
                                        viewHolder.icon.setImageBitmap(bitmap);
                                    // The bitmap is cached in ImageFileCache whether or not the
                                    // icon was updated.
                                    ImageFileCache.getInstance(context).saveBitmap(albumArt, bitmap);

                                }

                                @Override
                                public void onError() {
                                    if (albumArt.equals(viewHolder.icon.getTag(R.id.vicon)))
                                        viewHolder.icon.setImageResource(getIconRes());
                                }
                            });
                }
            }

        // Mode 0 shows title and artist, with the more button enabled and bound to this bind's
        // position.
        if (mode == 0) {
            holder.title.setText(item.title);
            holder.subtitle.setText(item.artist);
            holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreButton.setEnabled(true);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null)
                        moreClickListener.onMoreClick(position, albums);
                }

            });

            // highlight the entry that matches the album playing on the current device
            {
                // The highlight needs exact equality of title, album and artist with the device's
                // albumInfo. Unlike IndexedAlbumAdapter, a blank value is no wildcard and the
                // track source is not checked. No current device, or any mismatch, leaves the
                // title white, and the device's albumInfo fields must be non-null.
                DeviceItem dItem = WAApplication.sInstance.currentDevice;
                if (dItem != null) {
                    DeviceInfoExt dExt = dItem.devInfoExt;
                    if (dExt.albumInfo.title.equals(item.title)) {
                        if (dExt.albumInfo.album.equals(item.album)) {
                            if (dExt.albumInfo.artist.equals(item.artist)) {
                                holder.title.setTextColor(ThemeColors.accentTertiary);
                            } else
                                holder.title.setTextColor(ThemeColors.whitePlain);
                        } else
                            holder.title.setTextColor(ThemeColors.whitePlain);
                    } else
                        holder.title.setTextColor(ThemeColors.whitePlain);
                } else
                    holder.title.setTextColor(ThemeColors.whitePlain);
            }
        } else if (mode == 1) {
            // Modes 1 and 3 cast the item, so the list must then hold LocalMusicAlbumInfo. Counts
            // of 0 and 1 take the singular text; for example, 3 gives 3 plus the localized
            // mymusic__Songs.
            LocalMusicAlbumInfo album = (LocalMusicAlbumInfo) item;
            holder.title.setText(album.artist);
            if (item.songCount <= 1) {
                holder.subtitle.setText(item.songCount + " " + ThemeUtils.getLocalizedText("mymusic__Song"));
            } else {
                holder.subtitle.setText(item.songCount + " " + ThemeUtils.getLocalizedText("mymusic__Songs"));
            }
            holder.title.setTextColor(ThemeColors.whitePlain);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            // Non-track modes show an arrow with the button disabled, so only the row tap reacts.
            holder.moreButton.setEnabled(false);
        } else if (mode == 2) {
            holder.title.setText(item.album);
            holder.subtitle.setText(item.artist);
            holder.title.setTextColor(ThemeColors.whitePlain);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreButton.setEnabled(false);
        } else if (mode == 3) {
            LocalMusicAlbumInfo fItem = (LocalMusicAlbumInfo) item;
            holder.title.setText(fItem.folderName);
            holder.title.setTextColor(ThemeColors.whitePlain);

            String strSubItem = "";
            if (fItem.songNum <= 1) {
                strSubItem = fItem.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Song");
            } else {
                strSubItem = fItem.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Songs");
            }
            holder.subtitle.setText(strSubItem);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);

            holder.moreButton.setEnabled(false);
            // Folders always show the fixed sourcemanage_mymusic_001 icon and start no artwork
            // load.
            holder.icon.setImageResource(R.drawable.sourcemanage_mymusic_001);
        }
        // Applies only to mode 0 or an unknown mode; mode 0 already set this icon above.
        if (mode != 1 && mode != 2 && mode != 3)
            holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // A row tap sets FragNormalLocalPhoneMusicMain.currentTabIndex to -1 before the listener,
        // if any, receives the position and list.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragNormalLocalPhoneMusicMain.currentTabIndex = -1;
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, albums);
            }

        });

        return v;
    }

    class AlbumViewHolder {
        public ImageView icon = null;
        public TextView title = null;
        public TextView subtitle = null;
        public ImageView moreButton;
        View rootView;
        RelativeLayout rootLayout;
    }

    /**
     * Writes the same static AlbumArtUtils.instanceCount that IndexedAlbumAdapter.setMode writes,
     * so the latest call from either adapter wins.
     */
    public void setMode(int mode) {
        this.mode = mode;
        AlbumArtUtils.instanceCount = mode;
    }

    public void setItemClickListener(AlbumItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(AlbumMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public interface AlbumItemClickListener {
        void onItemClick(int position, List<AlbumInfo> albums);
    }

    public interface AlbumMoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> albums);
    }
}
