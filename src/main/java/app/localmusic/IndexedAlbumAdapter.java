/*
 * List adapter that binds AlbumInfo rows in one of four modes chosen by setMode. Mode 0 shows
 * title and artist with a working more button and a now-playing highlight; 1 shows artist and song
 * count with a round icon; 2 shows album and artist; 3 shows a folder and its song count. getView
 * reuses row holders and resets icons on every bind. Unless setLoading(true) is in force, it
 * starts an asynchronous artwork load whose result is applied only while the holder still awaits
 * that URI. In modes 0 to 2, a sort-string header appears on the first row of each initial letter,
 * and taps go to the listeners with the position and the whole list.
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

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.BitmapLoadingListener;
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
import com.galsaza.utils.ImageFileCache;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import source.SourceTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lanvalia.mediaserver.MediaServerLauncher;

public class IndexedAlbumAdapter extends SelectableAdapter {

    private Context context = null;
    /**
     * Holds the caller's list by reference, because setAlbums assigns it directly. It may become
     * null, which getCount reports as zero rows.
     */
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    /**
     * Values 0 to 3 select the row layout. Any other value sets no texts and hides the header.
     */
    private int mode = 0;
    IndexedItemClickListener itemClickListener;
    IndexedMoreClickListener moreClickListener;
    /**
     * Read by getView; setLoading sets it and setAlbums clears it.
     */
    public boolean loadingArtwork = false;

    @Override
    public int getIconRes() {
        switch (mode) {
            case 0:
                if (FeatureFlags.coreA)
                return R.drawable.sourcemanage_mymusic_track_an_muzo2;
                else
                return R.drawable.sourcemanage_mymusic_track_an;
            case 1:
                return R.drawable.sourcemanage_mymusic_artist_02_an;
            case 2:
                return R.drawable.sourcemanage_mymusic_album_an;
            case 3:
                return R.drawable.sourcemanage_mymusic_001;
        }
        return R.drawable.global_images;
    }

    public IndexedAlbumAdapter(Context context) {
        this.context = context;
    }


    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /**
     * Linear scan for the first row whose sort string, upper-cased, starts with letter. Blank sort
     * strings are skipped, and -1 means none matched. With sort strings apple, Banana, bee, letter
     * 'B' returns 1.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getCount(); i++) {
            AlbumInfo itemInfo = albums.get(i);
            String sortLatters = itemInfo.getSortLatters();
            if (!StringUtils2.isBlank(sortLatters)) {
                char c = sortLatters.toUpperCase().charAt(0);
                if (c == letter) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AlbumInfo; callers reach the data through getAlbums().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        IndexedViewHolder holder = null;
        // A fresh row is inflated without a parent, and its child views are cached in a holder set
        // as its tag. Recycled rows reuse that holder.
        if (v == null) {
            holder = new IndexedViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_local_music_folder_detail, null);
            holder.sortLetter = (TextView) v.findViewById(R.id.tv_catalog);
            holder.icon = (ImageView) v.findViewById(R.id.vicon);
            holder.roundIcon = (RoundImageView) v.findViewById(R.id.vicon1);
            holder.title = (TextView) v.findViewById(R.id.vtitle);
            holder.subtitle = (TextView) v.findViewById(R.id.vsongs);
            holder.moreButton = (ImageView) v.findViewById(R.id.vmore);
            holder.rootLayout = (RelativeLayout) v.findViewById(R.id.relayout1);
            holder.rootView = v;
            v.setTag(holder);
        } else
            holder = (IndexedViewHolder) v.getTag();

        AlbumInfo item = albums.get(position);
        boolean bShowLetter = true;
        {
            // Reset on every bind because the row may be recycled. The square icon is shown, both
            // icons get the placeholder, and artUri is cleared so a load still running for the
            // previous item cannot paint here.
            holder.icon.setVisibility(View.VISIBLE);
            holder.roundIcon.setVisibility(View.INVISIBLE);
            holder.icon.setImageResource(getIconRes());
            holder.roundIcon.setImageResource(getIconRes());
            holder.artUri = null;
            if (!loadingArtwork) {
                holder.icon.setImageResource(getIconRes());
                holder.roundIcon.setImageResource(getIconRes());
                if (item != null && !TextUtils.isEmpty(item.albumArtURI)) {
                    // Removes the prefix built from MediaServerLauncher.port from the URI.
                    // replaceAll reads the prefix as a regex, but it holds no special characters,
                    // so it matches literally.
                    String albumArt = item.albumArtURI.replaceAll("http://##:" + MediaServerLauncher.port, "");

                    int stdSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                    ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(stdSize, stdSize);

                    final IndexedViewHolder viewHolder = holder;
                    // Records the URI this holder now awaits. Both callbacks compare against it
                    // and leave the view alone if the row has since been rebound or cleared.
                    viewHolder.artUri = albumArt;

                    // artists are shown with the round image, everything else with the square one
                    if (this.mode != 1) {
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
                                        if (albumArt.equals(viewHolder.artUri))
                                            viewHolder.icon.setImageBitmap(bitmap);
                                        // The bitmap is saved to ImageFileCache even when the view
                                        // was not updated.
                                        ImageFileCache.getInstance(context).saveBitmap(albumArt, bitmap);

                                    }

                                    @Override
                                    public void onError() {
                                        // On failure the placeholder is restored, again only for a
                                        // holder still awaiting this URI.
                                        if (albumArt.equals(viewHolder.artUri))
                                            viewHolder.icon.setImageResource(getIconRes());
                                    }
                                });
                    } else {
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
                                        if (albumArt.equals(viewHolder.artUri))
                                            viewHolder.roundIcon.setImageBitmap(bitmap);
                                        ImageFileCache.getInstance(context).saveBitmap(albumArt, bitmap);

                                    }

                                    @Override
                                    public void onError() {
                                        if (albumArt.equals(viewHolder.artUri))
                                            viewHolder.roundIcon.setImageResource(getIconRes());
                                    }
                                });
                    }

                }
            }
        }
        // Mode 0 shows title and artist, with the more button enabled and tied to the position
        // captured for this bind.
        if (mode == 0) {
            holder.title.setText(item.title);
            holder.subtitle.setText(item.artist);
            holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreButton.setClickable(true);
            holder.moreButton.setEnabled(true);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null)
                        moreClickListener.onMoreClick(position, albums);
                }

            });

            // highlight the entry that matches the DLNA track playing on the current device
            int color = ThemeColors.accentTertiary;
            // White is set first so that, with no current device, a recycled row loses any earlier
            // highlight.
            holder.title.setTextColor(ThemeColors.whitePlain);
            DeviceItem dItem = WAApplication.sInstance.currentDevice;
            if (dItem != null) {
                DeviceInfoExt dExt = dItem.devInfoExt;
                // Each of title, album and artist matches when the row's value is blank or equals
                // the device's. The accent colour is used only when all three match and the
                // device's DLNA track source equals SourceTypes.dlnaTrack. For example, a row with
                // title A, blank album and artist B, checked against a device playing A by B from
                // that source, is highlighted. devInfoExt and its albumInfo fields must be
                // non-null whenever a device is set.
                if (StringUtils2.isBlank(item.title) || dExt.albumInfo.title.equals(item.title)) {
                    if (StringUtils2.isBlank(item.album) || dExt.albumInfo.album.equals(item.album)) {
                        if (StringUtils2.isBlank(item.artist) || dExt.albumInfo.artist.equals(item.artist)) {
                            if (dExt.getDlnaTrackSource().equals(SourceTypes.dlnaTrack)) {
                                holder.title.setTextColor(color);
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
            // Modes 1 and 3 cast the item, so in those modes the list must hold
            // LocalMusicAlbumInfo objects. Mode 1 swaps to the round icon and shows the raw
            // songCount with no unit.
            LocalMusicAlbumInfo album = (LocalMusicAlbumInfo) item;
            holder.icon.setVisibility(View.INVISIBLE);
            holder.roundIcon.setVisibility(View.VISIBLE);
            holder.title.setText(album.artist);
            {
                holder.subtitle.setText("" + item.songCount);
            }

            holder.title.setTextColor(ThemeColors.whitePlain);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            // Artist, album and folder rows show a disabled arrow, so only the row tap reacts.
            holder.moreButton.setClickable(false);
            holder.moreButton.setEnabled(false);
        } else if (mode == 2) {
            holder.title.setText(item.album);
            holder.subtitle.setText(item.artist);
            holder.title.setTextColor(ThemeColors.whitePlain);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreButton.setClickable(false);
            holder.moreButton.setEnabled(false);
        } else if (mode == 3) {
            LocalMusicAlbumInfo fItem = (LocalMusicAlbumInfo) item;
            // With showCurrDirPath, the title is the separator plus the first path element. For
            // example, {Music, Rock} gives /Music where the separator is /. A null or empty array
            // gives an empty title.
            if (FeatureFlags.showCurrDirPath) {
                if (fItem.currDirArr != null && fItem.currDirArr.length > 0) {
                    holder.title.setText(File.separator + fItem.currDirArr[0]);
                } else {
                    holder.title.setText("");
                }
            } else {
                holder.title.setText(fItem.folderName);
            }

            holder.title.setTextColor(ThemeColors.whitePlain);

            String strSubItem = "";
            // Zero and one both take the singular text; for example, 0 gives 0 followed by the
            // localized mymusic__Song.
            if (fItem.songNum <= 1) {
                strSubItem = fItem.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Song");
            } else {
                strSubItem = fItem.songNum + " " + ThemeUtils.getLocalizedText("mymusic__Songs");
            }
            holder.subtitle.setText(strSubItem);
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);

            holder.moreButton.setClickable(false);
            holder.moreButton.setEnabled(false);
            holder.icon.setImageResource(getIconRes());

            // Folders never show a letter header.
            bShowLetter = false;
        } else
            bShowLetter = false;

        // the sort letter header is shown only on the first item of its letter group
        if (bShowLetter) {
            // The header shows only on the first row with a given upper-cased initial, and its
            // text is that row's whole sort string. For Apple, avocado, Berry, rows 0 and 2 get
            // headers reading Apple and Berry. A sort string of only spaces yields a space from
            // getSortLetter, but getPositionForLetter skips blanks, so that row never gets a
            // header.
            int section = getSortLetter(position);
            if (section >= 0) {
                int posPosition = getPositionForLetter(section);
                if (position == posPosition) {
                    holder.sortLetter.setVisibility(View.VISIBLE);
                    holder.sortLetter.setText(albums.get(position).getSortLatters());
                } else {
                    holder.sortLetter.setVisibility(View.GONE);
                }
            } else {
                holder.sortLetter.setVisibility(View.GONE);
            }
        } else
            holder.sortLetter.setVisibility(View.GONE);

        holder.sortLetter.setTextColor(ThemeColors.whitePlain);
        holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
        // A row tap first sets FragNormalLocalPhoneMusicMain.currentTabIndex to -1. It then passes
        // the bind-time position and the whole list to the listener, if one is set.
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

    /**
     * Returns the upper-cased first character as an int, or -1 for a null or empty sort string.
     * getView compares this value with getPositionForLetter.
     */
    public int getSortLetter(int position) {
        if (TextUtils.isEmpty(albums.get(position).getSortLatters()))
            return -1;

        return albums.get(position).getSortLatters().toUpperCase().charAt(0);
    }

    /**
     * Caches a row's child views. artUri is the artwork URI the row currently awaits, or null.
     */
    class IndexedViewHolder {
        public TextView sortLetter = null;
        public ImageView icon = null;
        public RoundImageView roundIcon = null;
        public TextView title = null;
        public TextView subtitle = null;
        public ImageView moreButton;
        View rootView;
        RelativeLayout rootLayout;
        String artUri = null;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        // Clears the scroll flag so the new list's artwork loads. The list is kept by reference,
        // and no change notification is sent here.
        this.loadingArtwork = false;
        this.albums = albums;
    }

    /** While set, rows show their placeholder and no artwork is loaded (the list is scrolling). */
    public void setLoading(boolean loading) {
        this.loadingArtwork = loading;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Also writes the mode into the static AlbumArtUtils.instanceCount, which
        // LocalAlbumAdapter.setMode writes too, so the last call from either adapter wins.
        AlbumArtUtils.instanceCount = mode;
    }

    public void setItemClickListener(IndexedItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(IndexedMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Both listener interfaces receive the bind-time position and the adapter's current list.
     */
    public interface IndexedItemClickListener {
        void onItemClick(int position, List<AlbumInfo> albums);
    }

    public interface IndexedMoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> albums);
    }
}
