/*
 * Binds playlist rows for a list view from a list of TiDalTracksBaseItem entries. Each entry is
 * drawn either as a single centered title, when bCreateNewPlaylist is set, or as a full row with a
 * cover image, a lower-cased track count and a fixed description. getView inflates or reuses a
 * row, looks up its four views and sets the title text and colour, then hands off to one of two
 * bind methods. The two bind methods share the holder's saved title layout params: the centered
 * style swaps them out and the full style puts them back, so a recycled row can switch between
 * styles.
 */
package app.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalPlaylistAdapter extends BaseListAdapter {
    private Context context = null;
    private Resources resources = null;
    /**
     * Replaced wholesale by setPlaylists, which may pass null; getCount then reports 0 rows.
     */
    private List<TiDalTracksBaseItem> playlists = new ArrayList<TiDalTracksBaseItem>();

    public List<TiDalTracksBaseItem> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<TiDalTracksBaseItem> playlists) {
        this.playlists = playlists;
    }

    public TidalPlaylistAdapter(Context context) {
        this.context = context;
        // Resources come from the application instance rather than from the passed context.
        resources = WAApplication.sInstance.getResources();
    }

    /**
     * Holds a row's views. titleParams keeps the title's layout params from the inflated layout so
     * they can be restored after the centered style replaces them.
     */
    static class PlaylistViewHolder {
        public TextView title = null;
        public ImageView icon = null;
        public TextView tracksCount = null;
        public TextView description = null;
        public RelativeLayout.LayoutParams titleParams = null;
    }

    /**
     * Shows only the title, stretched to full width, vertically centered and with centered text.
     */
    private void bindCreateNewItem(PlaylistViewHolder viewHolder, TiDalTracksBaseItem item) {
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.tracksCount.setVisibility(View.GONE);
        viewHolder.description.setVisibility(View.GONE);
        viewHolder.icon.setVisibility(View.GONE);
        // The original params are saved only once. On a second centered binding the title already
        // carries the centered params, and saving them again would lose the layout-file ones.
        if (viewHolder.titleParams == null) {
            viewHolder.titleParams = (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        viewHolder.title.setLayoutParams(params);
        viewHolder.title.setGravity(Gravity.CENTER);
    }

    /**
     * Makes all four views visible again. It edits the title's layout-file params in place, adding
     * ALIGN_PARENT_TOP, and left-aligns the text.
     */
    private void bindPlaylistItem(PlaylistViewHolder viewHolder, TiDalTracksBaseItem item) {
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.tracksCount.setVisibility(View.VISIBLE);
        viewHolder.description.setVisibility(View.VISIBLE);
        viewHolder.icon.setVisibility(View.VISIBLE);
        // Prefers the saved params so that a row last used for the create-new entry gets its
        // layout-file params back. The params are edited in place, and adding ALIGN_PARENT_TOP
        // again has no further effect.
        RelativeLayout.LayoutParams params = viewHolder.titleParams != null ? viewHolder.titleParams
                : (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        viewHolder.title.setLayoutParams(params);
        viewHolder.title.setGravity(Gravity.LEFT);

        // Joins the track value, a space and the lower-cased localized label; for track 12 the
        // text starts with "12 ".
        viewHolder.tracksCount.setText(item.track + " " + ThemeUtils.getLocalizedText("tidal_Tracks").toLowerCase());
        viewHolder.description.setText(ThemeUtils.getLocalizedText("tidal_Created_by_me"));

        // The fixed drawable replaces any cover left on a recycled row before Glide loads
        // albumArtURI, which shows global_images while loading and on error.
        viewHolder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_012);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
        GlideMgtUtil.loadStringRes(context, viewHolder.icon, item.albumArtURI, config, null);
    }

    @Override
    public int getCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry; callers read playlists to get the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        PlaylistViewHolder viewHolder = null;

        // New rows get an empty holder. Its views are filled below on every call, for new and
        // recycled rows alike.
        if (convertView == null) {
            viewHolder = new PlaylistViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlist, null);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (PlaylistViewHolder) convertView.getTag();
        }

        TiDalTracksBaseItem item1 = playlists.get(position);
        // The container is forced visible on every bind.
        RelativeLayout boxView = (RelativeLayout) convertView.findViewById(R.id.vbox1);
        boxView.setVisibility(View.VISIBLE);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.vicon1);
        viewHolder.title = (TextView) convertView.findViewById(R.id.vtitle1);
        viewHolder.description = (TextView) convertView.findViewById(R.id.vdescription1);
        viewHolder.tracksCount = (TextView) convertView.findViewById(R.id.vtxt_tracks1);

        // Title colour and text are set here because both row styles show the title.
        viewHolder.title.setTextColor(ThemeColors.whitePlain);
        viewHolder.title.setText(item1.title);
        // The flag alone picks the row style, so each bind method must reset everything the other
        // style changed.
        if (item1.bCreateNewPlaylist) {
            bindCreateNewItem(viewHolder, item1);
        }
        else {
            bindPlaylistItem(viewHolder, item1);
        }

        return convertView;
    }
}
