/*
 * Binds AlbumInfo items to list rows by a numeric list type, with an optional folder mode that
 * shows directory rows for type 0 when FeatureFlags.folderViewEnabled is on. getView reuses rows
 * through a ListViewHolder and starts an asynchronous art load. It guards the result with the
 * icon's tag, so a recycled row shows art only for its current item. findPositionByLetter lets a
 * caller jump to the first item whose sort letters start with a given letter. setListType also
 * copies the type into a static field of AlbumArtUtils, so the adapter that set it last decides
 * that shared value.
 */
package app.localmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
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
import com.galsaza.view.pagesmsccontent.mymusic.phonemusic.FragLocalPhoneMusicMain;
import org.lanvalia.mediaserver.MediaServerLauncher;

import java.util.ArrayList;
import java.util.List;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

public class AlbumListAdapter extends SelectableAdapter {
    /**
     * Drives getView: 0 gives title and artist rows, or folders in folder mode; 1 artist rows with
     * a labelled count; 2 album rows; 3 folder-name rows.
     */
    private int listType = 0;
    /**
     * Read only for listType 0 with folderViewEnabled on. When true, items flagged isFolder get
     * the folder drawable and no art.
     */
    private boolean folderMode = false;
    // Index into LocalMusicAlbumInfo.currDirArr used as a folder's title.
    private int dirIndex = 1;
    private List<AlbumInfo> albums = new ArrayList();
    OnItemClickListener itemListener;
    OnListMoreClickListener moreListener;
    private Context context = null;

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /**
     * Scans linearly from the top and compares i, a character code, with the upper-cased first
     * sort letter, skipping items whose sort letters are empty. Example: i = 'B' matches an item
     * sorting as "beatles" and returns its index; with no match the result is -1.
     */
    public int findPositionByLetter(int i) {
        int position = 0;
        while (position < getCount()) {
            String sortLatters = this.albums.get(position).getSortLatters();
            if (TextUtils.isEmpty(sortLatters) || sortLatters.toUpperCase().charAt(0) != i) {
                position++;
            } else {
                return position;
            }
        }
        return -1;
    }

    public int getCount() {
        return this.albums == null ? 0 : this.albums.size();
    }

    /**
     * Returns the boxed position, not the AlbumInfo.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ListViewHolder listViewHolder;
        String str;
        if (view == null) {
            ListViewHolder listViewHolder2 = new ListViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_local_music_folder_detail, null);
            listViewHolder2.iconView = (ImageView) view.findViewById(R.id.vicon);
            listViewHolder2.titleText = (TextView) view.findViewById(R.id.vtitle);
            listViewHolder2.songsText = (TextView) view.findViewById(R.id.vsongs);
            listViewHolder2.moreButton = (ImageView) view.findViewById(R.id.vmore);
            listViewHolder2.rowLayout = (RelativeLayout) view.findViewById(R.id.relayout1);
            listViewHolder2.itemView = view;
            view.setTag(listViewHolder2);
            listViewHolder = listViewHolder2;
        } else {
            listViewHolder = (ListViewHolder) view.getTag();
        }
        AlbumInfo albumInfo = this.albums.get(i);
        int type = this.listType;
        // The tag is cleared first, so a pending load started for this recycled row's previous
        // item fails the tag check in its callback and cannot overwrite the new image.
        listViewHolder.iconView.setTag(null);
        // Types 0 to 2 need LocalMusicAlbumInfo items, because the cast throws ClassCastException
        // otherwise.
        if (type == 0 || type == 1 || type == 2) {
            LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
            // Art is used unless this is a folder row. Only listType 0, folderViewEnabled,
            // folderMode and isFolder all true together give the folder drawable with an empty
            // URI.
            if (this.listType != 0 || !FeatureFlags.folderViewEnabled) {
                str = albumInfo.albumArtURI;
                listViewHolder.iconView.setImageResource(getIconRes());
            } else if (this.folderMode) {
                if (localMusicAlbumInfo.isFolder) {
                    str = "";
                    listViewHolder.iconView.setImageResource(R.drawable.sourcemanage_mymusic_001);
                } else {
                    str = albumInfo.albumArtURI;
                    listViewHolder.iconView.setImageResource(getIconRes());
                }
            } else {
                str = albumInfo.albumArtURI;
                listViewHolder.iconView.setImageResource(getIconRes());
            }
            if (!StringUtils2.isBlank(str)) {
                // Strip the local media server prefix from the art URI.
                final String replaceAll = str.replaceAll("http://##:" + MediaServerLauncher.port, "");
                int dimensionPixelSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(dimensionPixelSize, dimensionPixelSize);
                final ListViewHolder listViewHolder3 = listViewHolder;
                // The icon is tagged with the URI this bind wants, and both callbacks compare
                // against it.
                listViewHolder3.iconView.setTag(replaceAll);
                GlideMgtUtil.loadBitmap(this.context, replaceAll, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(getIconRes()).setErrorResId(getIconRes()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build(), new BitmapLoadingListener() {
                    public void onError() {
                        // The icon is reset to the type icon only if the row still belongs to this
                        // URI.
                        if (replaceAll.equals(listViewHolder3.iconView.getTag())) {
                            listViewHolder3.iconView.setImageResource(AlbumListAdapter.this.getIconRes());
                        }
                    }

                    public void onSuccess(Bitmap bitmap) {
                        if (replaceAll.equals(listViewHolder3.iconView.getTag())) {
                            listViewHolder3.iconView.setImageBitmap(bitmap);
                        }
                        // The bitmap is saved to ImageFileCache under the URI even when the row
                        // has since been bound to another item.
                        ImageFileCache.getInstance(AlbumListAdapter.this.context).saveBitmap(replaceAll, bitmap);
                    }
                });
            }
        }
        if (this.listType == 0) {
            if (FeatureFlags.folderViewEnabled) {
                if (albumInfo instanceof LocalMusicAlbumInfo) {
                    LocalMusicAlbumInfo localMusicAlbumInfo2 = (LocalMusicAlbumInfo) albumInfo;
                    if (localMusicAlbumInfo2.isFolder) {
                        // The title is the dirIndex-th entry of currDirArr. With the default
                        // dirIndex 1, a null array or an array of length 1 gives an empty title.
                        if (localMusicAlbumInfo2.currDirArr != null && localMusicAlbumInfo2.currDirArr.length > this.dirIndex) {
                            listViewHolder.titleText.setText(localMusicAlbumInfo2.currDirArr[this.dirIndex]);
                        } else {
                            listViewHolder.titleText.setText("");
                        }
                        // The plural text is used only above one: songNum 2 gives "2 " plus
                        // mymusic__Songs, while 1 or 0 takes mymusic__Song.
                        String songLabel = localMusicAlbumInfo2.songNum > 1 ? localMusicAlbumInfo2.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Songs") : localMusicAlbumInfo2.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Song");
                        listViewHolder.songsText.setText(songLabel);
                        // Folder rows hide the more button. The other type-0 paths make it visible
                        // again, since a recycled row may have hidden it.
                        listViewHolder.moreButton.setVisibility(View.INVISIBLE);
                    } else {
                        listViewHolder.titleText.setText(albumInfo.title);
                        listViewHolder.songsText.setText(albumInfo.artist);
                        listViewHolder.moreButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    listViewHolder.titleText.setText(albumInfo.title);
                    listViewHolder.songsText.setText(albumInfo.artist);
                    listViewHolder.moreButton.setVisibility(View.VISIBLE);
                }
            } else {
                listViewHolder.titleText.setText(albumInfo.title);
                listViewHolder.songsText.setText(albumInfo.artist);
                listViewHolder.moreButton.setVisibility(View.VISIBLE);
            }
            listViewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
            listViewHolder.moreButton.setEnabled(true);
            listViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AlbumListAdapter.this.moreListener != null) {
                        // Passes the albums field as it is at click time, so the listener gets a
                        // list set after binding if setAlbums has replaced it.
                        AlbumListAdapter.this.moreListener.onListMoreClick(i, AlbumListAdapter.this.albums);
                    }
                }
            });
            // The title is highlighted only when title, album and artist all match the current
            // device's album info. With no current device, the title uses the plain color.
            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            if (deviceItem != null) {
                DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                boolean z = deviceInfoExt.albumInfo.title.equals(albumInfo.title) && deviceInfoExt.albumInfo.album.equals(albumInfo.album) && deviceInfoExt.albumInfo.artist.equals(albumInfo.artist);
                if (z) {
                    listViewHolder.titleText.setTextColor(ThemeColors.accentTertiary);
                } else {
                    listViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
                }
            } else {
                listViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
            }
        } else if (type == 1) {
            LocalMusicAlbumInfo localMusicAlbumInfo3 = (LocalMusicAlbumInfo) albumInfo;
            listViewHolder.titleText.setText(localMusicAlbumInfo3.artist);
            // Unlike the grid adapter, artist rows here label the count: songCount 1 gives the
            // singular text and 2 the plural.
            String songLabel2 = albumInfo.songCount > 1 ? albumInfo.songCount + " " + ThemeUtils.getLocalizedText("mymusic__Songs") : albumInfo.songCount + " " + ThemeUtils.getLocalizedText("mymusic__Song");
            listViewHolder.songsText.setText(songLabel2);
            listViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
            listViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            listViewHolder.moreButton.setEnabled(false);
        } else if (type == 2) {
            listViewHolder.titleText.setText(albumInfo.album);
            listViewHolder.songsText.setText(albumInfo.artist);
            listViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
            listViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            listViewHolder.moreButton.setEnabled(false);
        } else if (type == 3) {
            LocalMusicAlbumInfo localMusicAlbumInfo4 = (LocalMusicAlbumInfo) albumInfo;
            listViewHolder.titleText.setText(localMusicAlbumInfo4.folderName);
            listViewHolder.titleText.setTextColor(ThemeColors.whitePlain);
            String songLabel3 = localMusicAlbumInfo4.songNum > 1 ? localMusicAlbumInfo4.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Songs") : localMusicAlbumInfo4.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Song");
            listViewHolder.songsText.setText(songLabel3);
            listViewHolder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            listViewHolder.moreButton.setEnabled(false);
            // Folder-name rows always show the folder drawable, because no art is loaded for type
            // 3.
            listViewHolder.iconView.setImageResource(R.drawable.sourcemanage_mymusic_001);
        }
        // Type 0 and any value outside 1 to 3 keep the more icon.
        if (type != 1 && type != 2 && type != 3) {
            listViewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        }
        listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every row click sets the tab index in FragLocalPhoneMusicMain to -1 before the
                // listener runs.
                FragLocalPhoneMusicMain.activeTab = -1;
                if (AlbumListAdapter.this.itemListener != null) {
                    AlbumListAdapter.this.itemListener.onItemClick(i, AlbumListAdapter.this.albums);
                }
            }
        });
        return view;
    }

    /**
     * Takes effect on the next getView pass, because nothing is refreshed here. i is the
     * currDirArr index used as a folder's title.
     */
    public void setFolderMode(boolean z, int i) {
        this.folderMode = z;
        this.dirIndex = i;
    }

    /**
     * Keeps the caller's reference and does not call notifyDataSetChanged; the caller must refresh
     * the view.
     */
    public void setAlbums(List<AlbumInfo> list) {
        this.albums = list;
    }

    /** The row the page last selected; the pages reset it to 0 before each new list. */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListType(int i) {
        this.listType = i;
        // Also writes the type to the static AlbumArtUtils.instanceCount, which every instance
        // shares.
        AlbumArtUtils.instanceCount = i;
    }

    public void setItemListener(OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    public void setMoreListener(OnListMoreClickListener onListMoreClickListener) {
        this.moreListener = onListMoreClickListener;
    }

    /**
     * Cached in the row's tag, so child views are looked up once per inflated row and reused when
     * the row is recycled.
     */
    class ListViewHolder {
        RelativeLayout rowLayout;
        View itemView;
        public ImageView iconView = null;
        public TextView titleText = null;
        public TextView songsText = null;
        public ImageView moreButton;

        ListViewHolder() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i, List<AlbumInfo> list);
    }

    public interface OnListMoreClickListener {
        void onListMoreClick(int i, List<AlbumInfo> list);
    }
}
