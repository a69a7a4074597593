/*
 * Shows a titled two-column grid of library totals, with one cell each for songs, albums, artists
 * and playlists, above a pair of action buttons. onInitView sets the default title and wires a
 * ResultAdapter into the RecyclerView. setResult turns an IndexCounts into four ResultCategory
 * cells through buildResults and hands them to the adapter. Every setter returns the view itself
 * so calls can be chained. The ResultCategory cells are static objects shared by all instances of
 * this view, so each setResult call rewrites the counts they hold.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.XCustomView;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.databinding.LayoutIndexCountResultBinding;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts;

import decoration.GridSpacingDecoration;

import java.util.Arrays;
import java.util.List;

public class CountResultView extends XCustomView<LayoutIndexCountResultBinding> {

    public CountResultView(Context context) {
        this(context, null);
    }

    public CountResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CountResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * mAdapter is only assigned here, so this must have run before setResult is called.
     */
    @Override
    public void onInitView(LayoutIndexCountResultBinding viewBinding) {
        setResultTitle(IndexClient.IndexStrings.statisticsTitle);
        mAdapter = new ResultAdapter();
        // Two spans with a matching two-column spacing decoration lay the four categories out as
        // two rows of two, with the gap taken from the width_17 dimension.
        RecyclerViewUtils.attach(viewBinding.rv, mAdapter)
                .setGridSpanCount(2)
                .addItemDecoration(GridSpacingDecoration.create(getContext(), 2, (int) ResourceUtils.getDimension2(R.dimen.width_17)));
    }

    public CountResultView setResultTitle(String title) {
        getViewBinding().resultTitle.setText(title);
        return this;
    }

    public CountResultView setResult(IndexCounts result) {
        // result must be non-null, because buildResults reads its fields directly, and the new
        // list replaces whatever the grid showed before.
        mAdapter.setList(ResultCategory.buildResults(result));
        return this;
    }

    public CountResultView setRecommendAction(String title, View.OnClickListener onClickListener) {
        getViewBinding().actions.setRecommend(title, onClickListener);
        return this;
    }

    public CountResultView setOtherAction(String title, View.OnClickListener onClickListener) {
        // Shorthand that shows the other action in its checked state.
        return setOtherAction(title, true, onClickListener);
    }

    public CountResultView setOtherAction(String title, boolean checked, View.OnClickListener onClickListener) {
        getViewBinding().actions.setOther(title, checked, onClickListener);
        return this;
    }

    /**
     * Null until onInitView creates it.
     */
    private ResultAdapter mAdapter;

    /**
     * Binds each ResultCategory to one item_index_result cell, using the same layout for every
     * row.
     */
    static class ResultAdapter extends BaseQuickAdapter<ResultCategory, BaseViewHolder> {
        public ResultAdapter() {
            super(R.layout.item_index_result);
        }

        @Override
        protected void convert(BaseViewHolder holder, ResultCategory category) {
            holder.setImageResource(com.galsaza.triangle.R.id.icon, category.getIcon());
            // The count is shown as plain decimal text, so 0 is displayed as "0" and not hidden.
            holder.setText(R.id.count, String.valueOf(category.getCount()));
            holder.setText(com.galsaza.triangle.R.id.title, category.getTitle());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Tablet adaptation runs once per created holder rather than on every bind, so
            // recycled cells keep it without repeating the work.
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            TabletUtils.adaptView(holder.getView(R.id.rootContainer));
            return holder;
        }
    }

    /**
     * Icon, label and count for one grid cell; the four constants are the only instances that
     * buildResults ever returns.
     */
    static class ResultCategory {
        private static final ResultCategory SONGS = new ResultCategory(R.drawable.ic_index_result_song, "Songs");
        private static final ResultCategory ALBUMS = new ResultCategory(R.drawable.ic_index_result_album, "Albums");
        private static final ResultCategory ARTISTS = new ResultCategory(R.drawable.ic_index_result_artist, "Artists");
        private static final ResultCategory PLAYLISTS = new ResultCategory(R.drawable.ic_index_result_playlist, "Playlists");

        private final int icon;
        private final String title;
        /**
         * Not final because buildResults rewrites it on the shared constants.
         */
        private int count;

        public ResultCategory(int icon, String title) {
            this(icon, title, 0);
        }

        public ResultCategory(int icon, String title, int count) {
            this.icon = icon;
            this.title = title;
            this.count = count;
        }

        public int getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public ResultCategory setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Overwrites the counts on the four shared constants and returns them in a fixed order:
         * songs, albums, artists, playlists. A list from an earlier call holds the same objects,
         * so its counts change too. For example, totalSongs 120 and totalPlaylists 3 give a first
         * cell of 120 and a last cell of 3.
         */
        public static List<ResultCategory> buildResults(IndexCounts result) {
            SONGS.setCount(result.totalSongs);
            ALBUMS.setCount(result.totalFolders);
            ARTISTS.setCount(result.totalFiles);
            PLAYLISTS.setCount(result.totalPlaylists);

            return Arrays.asList(SONGS, ALBUMS, ARTISTS, PLAYLISTS);
        }

    }
}
