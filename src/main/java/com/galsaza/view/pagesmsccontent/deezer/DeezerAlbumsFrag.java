/*
 * Shows up to four albums of a DeezerEntry in a two-column grid section with a title and a "see
 * all" button, and hides the section when there is nothing to show. The host calls setEntry and
 * setHeader before the view is built, because initView reads the title, the label and any entries
 * the entry already holds. On resume, an empty adapter triggers a fetch of the entry's URL through
 * DeezerRepository. The value fetchEntry returns is applied at once, and the callback applies
 * later data, retrying after failures. Taps open the full album list or an album detail, placed on
 * the root fragment when one is found and otherwise into R.id.vfrag.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerAlbumAdapter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import logging.Logger;

public class DeezerAlbumsFrag extends FragDeezerBase {
    private String title = "";
    private String seeAllText = "";
    private DeezerEntry entry = null;

    private LinearLayout genreLayout = null;
    private Button seeAllButton = null;
    private ExpendGridView gridView2 = null;
    private DeezerAlbumAdapter adapter = null;
    private TextView titleView = null;
    TextView emptyView;

    private View.OnClickListener onSeeAllClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == seeAllButton) {
                // The full list gets the current entry and the title in upper case. After a
                // successful fetch, that entry is the fetched one.
                FragDeezerAlbums frag = new FragDeezerAlbums();
                frag.setHeaderEnabled(true);
                frag.setTitle(title.toUpperCase());
                frag.setEntry(entry);

                Fragment rootFrag = FragmentUtils.findRootFragment(DeezerAlbumsFrag.this);
                if (rootFrag != null) {
                    FragmentUtils.replaceFragment(rootFrag, frag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }

    /**
     * Call this before the view is created. initView reads both values once, so later calls do not
     * change the shown text.
     */
    public void setHeader(String title, String seeAllText) {
        this.title = title;
        this.seeAllText = seeAllText;
    }

    @Override
    public void bindSlots() {
        seeAllButton.setOnClickListener(onSeeAllClick);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used as a direct index into the adapter's entry list.
                DeezerEntry entry = adapter.getEntries().get(position);

                FragDeezerAlbumDetail frag = new FragDeezerAlbumDetail();
                frag.setAlbum(entry);

                Fragment rootFrag = FragmentUtils.findRootFragment(DeezerAlbumsFrag.this);
                if (rootFrag != null) {
                    FragmentUtils.replaceFragment(rootFrag, frag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        // Each view is checked for null before it is colored.
        if (emptyView != null) {
            emptyView.setTextColor(ThemeColors.whitePlain);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whitePlain);
        }
        if (seeAllButton != null) {
            seeAllButton.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    public void initView() {
        titleView = (TextView) cview.findViewById(R.id.txt_albums);
        titleView.setText(title);

        initPageView(cview);
        cview.setBackground(new ColorDrawable(ThemeColors.contentBgColor));

        genreLayout = (LinearLayout) cview.findViewById(R.id.layout_genre_albums);
        // The section starts hidden. onResume or updateEntries shows it once entries exist.
        genreLayout.setVisibility(View.GONE);

        seeAllButton = (Button) cview.findViewById(R.id.btn_albums);

        emptyView = (TextView) cview.findViewById(R.id.empty_albums);
        if (emptyView != null) {
            emptyView.setText(ThemeUtils.getLocalizedText("deezer_No_albums_are_currently_available_"));
        }

        // The label is the text from setHeader followed by " >".
        seeAllButton.setText(seeAllText + " >");

        gridView2 = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        gridView2.setNumColumns(2);
        gridView2.setHorizontalSpacing(DeezerDimens.padding);
        gridView2.setVerticalSpacing(0);
        gridView2.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);

        adapter = new DeezerAlbumAdapter(this);
        adapter.setMaxCount(4);
        gridView2.setAdapter(adapter);

        // Entries the entry already holds are shown at once, so onResume sees a filled adapter and
        // skips the fetch.
        if(entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deezer_part_albums;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an entry there is no URL to fetch, and the section stays hidden.
        if(entry == null) return;
        // A filled adapter means the data is already shown, so the section is made visible and
        // nothing is fetched.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            genreLayout.setVisibility(View.GONE);
        }else {
            genreLayout.setVisibility(View.VISIBLE);
            return;
        }

        String url = entry.url;
        // Each resume creates a new callback, so the failure count starts at zero for every fetch.
        DeezerEntry albumsEntry = DeezerRepository.fetchEntry(url, new AlbumsCallback());
        updateEntries(albumsEntry, true);
    }

    private void updateEntries(DeezerEntry entry, boolean isFromLocal) {
        // An empty or incomplete result hides the section and keeps the previous entry and adapter
        // contents. A good result replaces the entry, so retries and "see all" then use its URL.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0){
            genreLayout.setVisibility(View.GONE);
            return;
        }

        genreLayout.setVisibility(View.VISIBLE);
        this.entry = entry;
        adapter.setEntries(entry.content.entries);
    }


    // Retries the request up to 3 times before giving up
    class AlbumsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        /**
         * Counts failures since the last success. With four failures in a row, counts 1 to 3 each
         * retry, and count 4 logs and calls showError.
         */
        private int failureCount = 0;

        @Override
        public void onSuccess(DeezerEntry data) {
            // A null success changes neither the count nor the view.
            if (data == null) return;

            failureCount = 0;
            updateEntries(data, false);
        }

        @Override
        public void onFailure(Throwable e) {
            failureCount++;
            if (failureCount <= 3) {
                // The retry uses the current entry field, which a successful updateEntries may
                // have replaced.
                DeezerRepository.fetchEntry(entry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer DeezerAlbumsFrag中获取albumsEntry失败超过3次");
                showError(null);
            }
        }
    }
}
