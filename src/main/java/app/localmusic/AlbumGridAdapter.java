/*
 * Binds a list of AlbumInfo items to grid or list rows, and picks each row's text, icon and
 * more-button from a numeric list type set through setListType. Callers fill it with setAlbums,
 * which also clears artLoaded so the next bind loads album art. They also register click
 * listeners, which getView attaches to each row. getView reuses row views through a GridViewHolder
 * kept in the view's tag, resets the icons on each bind and loads art through GlideMgtUtil when
 * the item has an art URI. setExpanded narrows getCount to a short preview and refreshes the view.
 */
package app.localmusic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;
import org.lanvalia.mediaserver.MediaServerLauncher;

import java.util.ArrayList;
import java.util.List;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

public class AlbumGridAdapter extends SelectableAdapter {
    /**
     * Drives both getIconRes and the branches in getView: 0 gives title and artist rows, 1 artist
     * rows with the round icon, 2 album rows and 3 folder-name rows. Any other value gets the
     * type-0 icon, and getView sets no text for it.
     */
    private int listType = 0;
    private List<AlbumInfo> albums = new ArrayList();
    OnFolderClickListener folderListener;
    OnMoreClickListener moreListener;
    private Context context = null;
    // When set, album art is not (re)loaded in getView.
    public boolean artLoaded = false;
    /**
     * When true every album is shown; when false getCount stops at three.
     */
    private boolean expanded = true;

    public AlbumGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The default label shares case 0's branch, so an unknown type such as 7 returns the same
     * track icon as 0. Types 0 and 3 switch to a different track drawable when FeatureFlags.coreA
     * is set.
     */
    @Override
    public int getIconRes() {

        int iRes=0;
        switch (listType){
            default:
            case 0: {
                if (FeatureFlags.coreA) {
                    iRes=R.drawable.sourcemanage_mymusic_track_an_muzo2;
                }
                else {
                    iRes=R.drawable.sourcemanage_mymusic_track_an;
                }
            }
            break;
            case 1:
                iRes=R.drawable.sourcemanage_mymusic_artist_02_an;
                break;
            case 2:
                iRes=R.drawable.sourcemanage_mymusic_album_an;
                break;
            case 3:
                if (FeatureFlags.coreA) {
                    iRes=R.drawable.sourcemanage_mymusic_track_an_muzo2;
                }
                else {
                    iRes=R.drawable.sourcemanage_mymusic_track_an;
                }
                break;
        }

        return iRes;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /**
     * Keeps the caller's list reference rather than a copy and does not call notifyDataSetChanged,
     * so the caller refreshes. Clearing artLoaded makes the next getView pass load art for the new
     * items.
     */
    public void setAlbums(List<AlbumInfo> list) {
        artLoaded = false;
        albums = list;
    }

    public void setListType(int i) {
        listType = i;
    }

    /**
     * A collapsed list (the search page's preview) shows at most three rows; expanded shows all.
     */
    public void setExpanded(boolean z) {
        expanded = z;
        // Refreshing makes the list view ask getCount again, so rows are added or dropped straight
        // away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. Example: 10 albums collapsed give 3 rows, and 2 albums
        // collapsed still give 2.
        int n = this.albums == null ? 0 : this.albums.size();
        return expanded ? n : Math.min(n, 3);
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the AlbumInfo, so callers look the
        // album up through getAlbums. Positions past the collapsed count give null.
        if (this.albums != null && i >= 0 && i < getCount()) {
            return Integer.valueOf(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        String albumArtURI;
        // Captured at bind time, so the click listeners below pass on the list this row was drawn
        // from even if setAlbums replaces the field later.
        final List<AlbumInfo> list = this.albums;
        // Child views are looked up only for a newly inflated row; a recycled row takes its holder
        // back from the tag.
        if (view == null) {
            GridViewHolder gridViewHolder2 = new GridViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_local_music_folder_detail, null);
            gridViewHolder2.catalogText = (TextView) view.findViewById(R.id.tv_catalog);
            gridViewHolder2.iconView = (ImageView) view.findViewById(R.id.vicon);
            gridViewHolder2.roundIconView = (RoundImageView) view.findViewById(R.id.vicon1);
            gridViewHolder2.titleText = (TextView) view.findViewById(R.id.vtitle);
            gridViewHolder2.songsText = (TextView) view.findViewById(R.id.vsongs);
            gridViewHolder2.moreButton = (ImageView) view.findViewById(R.id.vmore);
            gridViewHolder2.itemView = view;
            view.setTag(gridViewHolder2);
            gridViewHolder = gridViewHolder2;
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        // With a null or empty list no row is built and null is returned.
        if (list != null && list.size() > 0) {
            AlbumInfo albumInfo = list.get(i);
            // A recycled row may still show the round icon from a type-1 bind, so both icons are
            // reset before the type branches adjust them.
            gridViewHolder.iconView.setVisibility(View.VISIBLE);
            gridViewHolder.roundIconView.setVisibility(View.INVISIBLE);
            gridViewHolder.iconView.setImageResource(getIconRes());
            int type = this.listType;
            if (type == 0) {
                gridViewHolder.titleText.setText(albumInfo.title);
                gridViewHolder.songsText.setText(albumInfo.artist);
                gridViewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
                gridViewHolder.moreButton.setEnabled(true);
                // The listener is replaced on every bind, so it always reports this row's position
                // and captured list.
                gridViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (AlbumGridAdapter.this.moreListener != null) {
                            AlbumGridAdapter.this.moreListener.onMoreClick(i, list);
                        }
                    }
                });
                // The title is highlighted only when title, album and artist all equal the current
                // device's album info. With no current device, the title uses the plain color.
                int adaptiveColor = ThemeColors.accentTertiary;
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                if (deviceItem != null) {
                    DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                    boolean z = deviceInfoExt.albumInfo.title.equals(albumInfo.title) && deviceInfoExt.albumInfo.album.equals(albumInfo.album) && deviceInfoExt.albumInfo.artist.equals(albumInfo.artist);
                    if (z) {
                        gridViewHolder.titleText.setTextColor(adaptiveColor);
                    } else {
                        gridViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                    }
                } else {
                    gridViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                }
            } else if (type == 1) {
                // Artist rows need LocalMusicAlbumInfo items, because the cast throws
                // ClassCastException otherwise. They swap to the round icon, show the bare
                // songCount number with no label, and disable the arrow button.
                LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
                gridViewHolder.iconView.setVisibility(View.INVISIBLE);
                gridViewHolder.roundIconView.setVisibility(View.VISIBLE);
                gridViewHolder.roundIconView.setImageResource(getIconRes());
                gridViewHolder.titleText.setText(localMusicAlbumInfo.artist);
                gridViewHolder.songsText.setText("" + albumInfo.songCount);
                gridViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                gridViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
                gridViewHolder.moreButton.setEnabled(false);
            } else if (type == 2) {
                // Album rows show the album name over the artist, and the arrow button is
                // disabled.
                gridViewHolder.titleText.setText(albumInfo.album);
                gridViewHolder.songsText.setText(albumInfo.artist);
                gridViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                gridViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
                gridViewHolder.moreButton.setEnabled(false);
            } else if (type == 3) {
                LocalMusicAlbumInfo localMusicAlbumInfo2 = (LocalMusicAlbumInfo) albumInfo;
                gridViewHolder.titleText.setText(localMusicAlbumInfo2.folderName);
                gridViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                // The plural text is used only above one: songNum 3 gives "3 " plus the
                // search__Songs text, while 1 and 0 take search__Song.
                String songLabel = localMusicAlbumInfo2.songNum > 1 ? localMusicAlbumInfo2.songNum + " " + ThemeUtils.getLocalizedText("search__Songs") : localMusicAlbumInfo2.songNum + " " + ThemeUtils.getLocalizedText("search__Song");
                gridViewHolder.songsText.setText(songLabel);
                gridViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
                gridViewHolder.moreButton.setEnabled(false);
                gridViewHolder.iconView.setImageResource(getIconRes());
            }
            // The type icon is put back first, so a recycled row does not keep the previous item's
            // art while the new image loads.
            if (!this.artLoaded) {
                gridViewHolder.iconView.setImageResource(getIconRes());
                gridViewHolder.roundIconView.setImageResource(getIconRes());
                // A blank URI becomes the empty string, which skips loading and leaves the type
                // icon in place.
                if (StringUtils2.isBlank(albumInfo.albumArtURI)) {
                    albumArtURI = "";
                } else {
                    // Strip the local media server prefix from the art URI.
                    albumArtURI = albumInfo.albumArtURI.replaceAll("http://##:" + MediaServerLauncher.port, "");
                }
                if (!TextUtils.isEmpty(albumArtURI)) {
                    // Art is requested square at the width_80 dimension. The type icon serves as
                    // both placeholder and error image, and the memory and source disk caches are
                    // enabled.
                    int dimensionPixelSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                    ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(dimensionPixelSize, dimensionPixelSize);
                    ImageLoadConfig build = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(getIconRes()).setErrorResId(getIconRes()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build();
                    // Type-1 rows show the round icon, so art goes there; every other type loads
                    // into the square icon.
                    if (this.listType != 1) {
                        GlideMgtUtil.loadStringRes(this.context, gridViewHolder.iconView, albumArtURI, build, null);
                    } else {
                        GlideMgtUtil.loadStringRes(this.context, gridViewHolder.roundIconView, albumArtURI, build, null);
                    }
                }
            }
            gridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Every row click sets the tab index in FragNormalLocalPhoneMusicMain to -1
                    // before the listener runs.
                    FragNormalLocalPhoneMusicMain.currentTabIndex = -1;
                    if (AlbumGridAdapter.this.folderListener != null) {
                        AlbumGridAdapter.this.folderListener.onFolderClick(i, AlbumGridAdapter.this.listType, list);
                    }
                }
            });
            return view;
        }
        return null;
    }

    public void setFolderListener(OnFolderClickListener onFolderClickListener) {
        this.folderListener = onFolderClickListener;
    }

    public void setMoreListener(OnMoreClickListener onMoreClickListener) {
        this.moreListener = onMoreClickListener;
    }

    /**
     * Cached in the row's tag, so findViewById runs only once per inflated row.
     */
    class GridViewHolder {
        View itemView;
        public TextView catalogText = null;
        public ImageView iconView = null;
        public RoundImageView roundIconView = null;
        public TextView titleText = null;
        public TextView songsText = null;
        public ImageView moreButton;

        GridViewHolder() {
        }
    }

    /**
     * Receives the position, the list type at click time and the list captured when the row was
     * bound.
     */
    public interface OnFolderClickListener {
        void onFolderClick(int i, int i2, List<AlbumInfo> list);
    }

    /**
     * Receives the position and the list captured at bind time; only type-0 rows wire this button.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int i, List<AlbumInfo> list);
    }
}
