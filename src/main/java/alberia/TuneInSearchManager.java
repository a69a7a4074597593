/*
 * Turns a list of artist-page sections into list rows. setItems supplies the sections, and getView
 * inflates one section layout per row and keeps its child views in a SectionHolder on the view's
 * tag. It then picks the body by the section's mTrackType: "Tracks", in any case, fills a vertical
 * list with rows built by TidalTracksDetailAdapter, and any other type, null included, fills a
 * grid through TidalTracksGridAdapter. Clicks read the listener fields only when they happen, so a
 * listener set after binding still receives them, and a null listener drops the click.
 */
package alberia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksDetailAdapter;
import app.tidal.ui.TidalTracksGridAdapter;

import java.util.List;

/**
 * The sections of the Tidal artist page, one row each: "Tracks" lists its first mShowNum tracks,
 * the album sections (ALBUMS, EPSANDSINGLES, COMPILATIONS) show a grid of their first mShowNum
 * albums. Each section's "more" opens the whole list: tracks through the section listener,
 * albums through the item listener.
 */
public class TuneInSearchManager extends SelectableAdapter {
    /**
     * The type that selects the track body; it is compared ignoring case, so "TRACKS" and "tracks"
     * match too.
     */
    private static final String TRACKS = "Tracks";

    private Context context;
    /**
     * Null until setItems is called; getCount then reports no rows.
     */
    private List<TidalWhatsNewMainItem> items;
    private ItemListener itemListener;
    private SectionListener sectionListener;

    /** Clicks on the album sections. */
    public interface ItemListener {
        /** An album of the section trackType, by its index in the section. */
        void onItemClick(int position, String trackType);

        /** The "more" of an album section. */
        void onHeaderClick(int position, TidalWhatsNewMainItem item);
    }

    /** Clicks on the tracks section. */
    public interface SectionListener {
        /** The "more" of the tracks section. */
        void onSectionClick(int position, TidalWhatsNewMainItem item);

        /** A track, by its index in the section. */
        void onPlayClick(int position, String trackType);

        /** A track's options button; trackList is the whole section. */
        void onMenuClick(int position, List<TiDalTracksBaseItem> trackList);
    }

    /**
     * The child views of one inflated section row, kept as the row's tag so a recycled row is
     * bound again without searching its views.
     */
    static class SectionHolder {
        View header;
        TextView title;
        TextView more;
        LinearLayout tracks;
        ExpendGridView grid;
    }

    public TuneInSearchManager(Context context) {
        this.context = context;
    }

    public List<TidalWhatsNewMainItem> getItems() {
        return items;
    }

    public void setItems(List<TidalWhatsNewMainItem> items) {
        this.items = items;
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public void setSectionListener(SectionListener listener) {
        this.sectionListener = listener;
    }

    @Override
    public int getCount() {
        // Zero when no items are set, so a list asks neither getItem nor getView, which both index
        // items directly, for any row.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_artist_section, null);
            holder = new SectionHolder();
            holder.header = convertView.findViewById(R.id.vsection_header);
            holder.title = convertView.findViewById(R.id.vtitle);
            holder.more = convertView.findViewById(R.id.vmore);
            holder.tracks = convertView.findViewById(R.id.vtracks);
            holder.grid = convertView.findViewById(R.id.vgrid);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows its previous section; the bind steps below overwrite or
            // clear every part of it.
            holder = (SectionHolder) convertView.getTag();
        }
        final TidalWhatsNewMainItem item = items.get(position);
        holder.title.setText(getSectionTitle(item.mTrackType));
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.more.setText(ThemeUtils.getLocalizedText("tidal_More"));
        holder.more.setTextColor(ThemeColors.grayLabel);
        // A null mTrackType fails this test and is bound as an album section.
        if (TRACKS.equalsIgnoreCase(item.mTrackType)) {
            bindTracks(holder, item);
            // The header listener is replaced on every bind, so a recycled row's header reports
            // this row's position and item, not those of the row it showed before.
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sectionListener != null) {
                        sectionListener.onSectionClick(position, item);
                    }
                }
            });
        } else {
            bindAlbums(holder, item);
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onHeaderClick(position, item);
                    }
                }
            });
        }
        return convertView;
    }

    /** The track rows are drawn by the track list's own adapter, at most mShowNum of them (-1: all). */
    private void bindTracks(SectionHolder holder, final TidalWhatsNewMainItem item) {
        // The recycled row may have shown an album grid or another section's tracks; hiding the
        // grid and removing old rows leaves only this section's tracks.
        holder.grid.setVisibility(View.GONE);
        holder.tracks.setVisibility(View.VISIBLE);
        holder.tracks.removeAllViews();
        // This adapter only builds row views and routes their clicks; it is never attached to a
        // list.
        TidalTracksDetailAdapter trackAdapter = new TidalTracksDetailAdapter(context, -1);
        trackAdapter.setTracks(item.mCurrList);
        trackAdapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int pos) {
                if (sectionListener != null) {
                    sectionListener.onPlayClick(pos, item.mTrackType);
                }
            }
        });
        trackAdapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int pos, List<TiDalTracksBaseItem> tracks) {
                if (sectionListener != null) {
                    sectionListener.onMenuClick(pos, tracks);
                }
            }
        });
        int count = trackAdapter.getCount();
        // A negative mShowNum shows every track. For example, with 12 tracks: mShowNum 5 gives 5
        // rows, -1 gives 12, and 20 gives 12.
        if (item.mShowNum >= 0 && item.mShowNum < count) {
            count = item.mShowNum;
        }
        for (int i = 0; i < count; i++) {
            // Each row is a new view, since no convertView is passed, so every bind of this
            // section builds its rows again.
            holder.tracks.addView(trackAdapter.getView(i, null, holder.tracks));
        }
    }

    private void bindAlbums(SectionHolder holder, final TidalWhatsNewMainItem item) {
        holder.tracks.setVisibility(View.GONE);
        // Removes track rows left from a tracks section this recycled row may have shown earlier,
        // so they hold no views while hidden.
        holder.tracks.removeAllViews();
        holder.grid.setVisibility(View.VISIBLE);
        // The show limit is handed to the grid adapter; this method does not shorten the list
        // itself.
        TidalTracksGridAdapter gridAdapter = new TidalTracksGridAdapter(context, item.mTrackType, item.mShowNum);
        gridAdapter.setItems(item.mCurrList);
        gridAdapter.setOnItemClickListener(new TidalTracksGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (itemListener != null) {
                    // The section type goes with the index, so one listener can tell which album
                    // section, and which list, the index belongs to.
                    itemListener.onItemClick(pos, item.mTrackType);
                }
            }
        });
        holder.grid.setAdapter(gridAdapter);
    }

    /** The localized name of a section type; an unknown type shows as it is. */
    private static String getSectionTitle(String trackType) {
        // Matching ignores case; a null type matches none of them and is returned as null.
        if (TRACKS.equalsIgnoreCase(trackType)) {
            return ThemeUtils.getLocalizedText("tidal_Tracks");
        } else if ("ALBUMS".equalsIgnoreCase(trackType)) {
            return ThemeUtils.getLocalizedText("tidal_Albums");
        } else if ("EPSANDSINGLES".equalsIgnoreCase(trackType)) {
            return ThemeUtils.getLocalizedText("tidal_EPS___SINGLES");
        } else if ("COMPILATIONS".equalsIgnoreCase(trackType)) {
            // The compilations section is shown under the "appears on" text.
            return ThemeUtils.getLocalizedText("tidal_APPEARS_ON");
        }
        return trackType;
    }
}
