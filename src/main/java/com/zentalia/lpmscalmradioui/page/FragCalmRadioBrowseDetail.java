/*
 * Shows a browse category detail page: a collapsing toolbar with the chosen item's title and image
 * above a grid of that item's categories. setPlayItem must be called before initView for the
 * toolbar to be set up and before loadData for any list to appear. loadData wraps the item's
 * categories in a one-element list and posts it to the main thread, where updateList hides the
 * loading indicator, hands it to the ContentHelper and refreshes the HeaderFooterAdapter. While
 * started, the page listens on EventBus for TabletEvent and recomputes the grid span count.
 */
package com.zentalia.lpmscalmradioui.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradioui.view.CalmRadioCategoriesTitleView;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import app.ui.UiUtils;

import player.host.MediaInfoHolder;

import com.galsaza.triangle.R;

import content.ContentHelper;

import listener.FragmentContentListener;

import recycler.HeaderFooterAdapter;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragCalmRadioBrowseDetail extends FragCalmRadioBase
{
    /**
     * Set from outside through setPlayItem; when null the page shows only the categories header
     * with no toolbar setup and no data.
     */
    private CalmRadioPlayItem item;
    private LPRecyclerView recyclerView;

    /**
     * Bound to the main looper so list updates posted from any thread run where views may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HeaderFooterAdapter adapter;
    private ContentHelper contentHelper;

    /**
     * 更新播放列表
     *
     * @param list 歌单列表
     */
    private void updateList(List<LPPlayMusicList> list)
    {
        // Runs on the main thread via postUpdateList; the list replaces the helper's content and
        // notifyDataSetChanged redraws every row, header included.
        UiUtils.hideLoading(getActivity());
        contentHelper.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新播放列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void postUpdateList(List<LPPlayMusicList> list)
    {
        mainHandler.post(() -> updateList(list));
    }

    @Override
    protected void initView()
    {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The helper owns the data and the adapter reads from it, so the helper must exist before
        // the adapter is built.
        contentHelper = new ContentHelper(new FragmentContentListener(this), "Browse");
        adapter = new HeaderFooterAdapter(contentHelper);
        // Column count starts at TabletUtils.getSpanCount() and is changed later only by
        // onSubscribeEvent.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), TabletUtils.getSpanCount()));
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        // The categories title view is added as a header ahead of any data, so it stays the first
        // row after each update.
        adapter.addHeader(new CalmRadioCategoriesTitleView(getActivity()));
        if (item != null)
        {
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar);
            ImageView imgHead = rootView.findViewById(R.id.img_head);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null)
            {
                // Installing the toolbar as the action bar plus setHasOptionsMenu(true) is what
                // routes the home arrow to onOptionsItemSelected.
                activity.setSupportActionBar(toolbar);
                setHasOptionsMenu(true);
                ActionBar actionBar = activity.getSupportActionBar();
                // When repeatEnabled is false the toolbar is pushed down by the status bar height;
                // this pairs with onViewCreated clearing the root padding under the same
                // condition.
                if (!MediaInfoHolder.repeatEnabled){
                    ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                        ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
                        toolbar.requestLayout();
                    }
                }
                if (actionBar != null)
                {
                    actionBar.setHomeAsUpIndicator(R.drawable.calm_radio_back);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
            collapsingToolbarLayout.setTitle(item.getTrackName());
            ImageLoader.display(MediaInfoHolder.appContext, imgHead, item.getTrackImage(), R.drawable.calm_radio_header_default, null);
        }
    }

    @Override
    protected void initData()
    {

    }

    public void setPlayItem(CalmRadioPlayItem mPlayItem)
    {
        this.item = mPlayItem;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_calm_radio_browse_detail;
    }

    @Override
    protected void loadData()
    {
        if (item != null){
            LPPlayMusicList categories = item.getCategories();
            // singletonList gives an unmodifiable one-element list, so the helper receives exactly
            // one playlist, the item's categories.
            postUpdateList(Collections.singletonList(categories));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Here item is the MenuItem parameter, which hides the field of the same name.
        switch (item.getItemId())
        {
            case android.R.id.home:
                //返回
                FragmentUtils.popTopFragment(FragCalmRadioBrowseDetail.this);
                break;
        }
        // Returns true for every menu item, though only the home item triggers an action.
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the subscriber live only while
        // the page is started; both calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event)
    {
        // Delivered on the main thread, so the layout manager can be changed here directly.
        TabletUtils.updateSpanCount(recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (!MediaInfoHolder.repeatEnabled){
            view.setPadding(0,0,0,0);
        }
    }
}
