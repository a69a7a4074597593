/*
 * Shows albums similar to one album in a grid. The caller may preset items with setItems;
 * otherwise, once the enter animation finishes, up to 500 similar albums are requested for the
 * album given to setAlbumInfo. Replies are added to items, and refreshList pushes the list to the
 * adapter and shows or hides the empty view. Tapping a tile sets its itemType and opens the detail
 * fragment. An EventBus subscription, held between onStart and onStop, refreshes the grid on
 * tablet events.
 */
package com.galsaza.view.pagesmsccontent.veltabex.albums;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.veltabex.adapter.NewReleasesAdapter;
import veltabex.VeltabexApi;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragSimilarAlbumsDetail extends FragVeltabexBase {
    private Resources resources10 = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    private Handler mainHandler = new Handler();
    /**
     * The text is applied only in initView, so setAlbumInfo must be called before the view is
     * built for the title to show.
     */
    private String title = "";
    private NewReleasesAdapter adapter = null;
    /**
     * Starts as an empty list; setItems replaces this list object, and the first successful reply
     * may replace it as well.
     */
    private List<VeltabexBaseItem> items = new ArrayList<>();
    private VeltabexNewReleasesItem album = null;
    /**
     * Only read in this class, so every request starts at 0.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_similar_albums_detail;
    }

    @Override
    public void initView() {
        resources10 = WAApplication.sInstance.getResources();
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        moreButton = cview.findViewById(R.id.vmore);
        emptyLayout = cview.findViewById(R.id.emtpy_layout);
        emptyTextView = cview.findViewById(R.id.emtpy_textview);

        gridView = cview.findViewById(R.id.vgrid);

        // A null title from setAlbumInfo is shown as empty text.
        titleView.setText(title!=null?title:"");

        initPageView(cview);
        setEmptyVisible(false);
        adapter = new NewReleasesAdapter(getActivity(), FragSimilarAlbumsDetail.this);
        gridView.setAdapter(adapter);
        // The column count comes from TabletUtils here; later changes arrive through TabletEvent
        // and refreshGrid.
        gridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
    }

    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview,true);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes a loading dialog that requestAlbums may still be showing before the page
                // is popped.
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                // Pops through the parent fragment when nested, otherwise through the activity.
                if(getParentFragment()!=null){
                    FragmentUtils.popTopFragment(getParentFragment());
                } else{
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tap is handled in a posted runnable, so it runs after the click callback
                // returns.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The grid must hold only VeltabexNewReleasesItem entries. The itemType
                        // change is made on the object held in items, so it stays in the list.
                        VeltabexNewReleasesItem item = (VeltabexNewReleasesItem)(items.get(position));
                        item.itemType = 2;
                        FragVeltabexDetail frag = new FragVeltabexDetail();
                        frag.setReleaseItem(item);
                        if(getParentFragment()!=null){
                            FragmentUtils.replaceFragment(getParentFragment(),frag,true);
                        } else{
                            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull mode and loading text colour are set again on every resume.
        gridView.setJustScrolling(true);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop mean onSubscribeEvent is delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent object) {
        // MAIN thread mode delivers the event on the main thread, where the grid can be changed.
        TabletUtils.refreshGrid(gridView);
    }

    /**
     * Always posts, so callers on any thread can use it; a null or empty items list shows the
     * empty view.
     */
    private void refreshList(){
        if(mainHandler==null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(items!=null && items.size()!=0){
                    setEmptyVisible(false);
                } else{
                    setEmptyVisible(true);
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The 100 ms delay runs after the enter animation; any exception in the runnable is swallowed.
     */
    @Override
    protected void onAnimationFinished() {
        // Shows preset items, otherwise loads them
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Items preset by setItems are shown without a network request.
                    if (items!=null && items.size()>0) {
                        refreshList();
                    } else{
                        requestAlbums();
                    }
                } catch (Exception e1) {
                }
            }
        }, 100);
    }

    private void requestAlbums() {
        if (FeatureFlags.useSpecialDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else{
            showLoadingView();
        }

        // Asks for 500 albums at once; this fragment has no next-page logic.
        VeltabexApi.loadSimilarAlbums(album, offset, 500, albumsCallback);
    }

    /**
     * onError ends the refresh and shows what items already holds, which shows the empty view when
     * nothing was preset.
     */
    VeltabexApi.ItemsCallback albumsCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable error, int code) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    refreshList();
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else{
                        dismissLoadingView();
                    }
                }
            });
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> results) {
            // Only the dialog dismissal and refresh end are posted; the merge below runs directly
            // in the callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else{
                        dismissLoadingView();
                    }
                }
            });

            // Example: with offset 0 and 20 results, an empty items list is replaced by the
            // results. With 0 results, items stays as it was and refreshList shows the empty view
            // if it is empty.
            if ((offset!=0 || results!=null) && results.size()>0) {
                if(items!=null && items.size()>0){
                    // Appended without any id check.
                    items.addAll(results);
                } else{
                    items = results;
                }
            }
            refreshList();
        }
    };

    private void setEmptyVisible(boolean bEmpty) {
        if (bEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            String str = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyTextView.setText(str);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Calling this before the animation ends makes onAnimationFinished show these items instead of
     * requesting.
     */
    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    /**
     * Must be set before the request; the album is passed to loadSimilarAlbums as given.
     */
    public void setAlbumInfo(VeltabexNewReleasesItem album, String title) {
        this.album = album;
        this.title = title;
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);

        // Only MessageMenuObject arguments are examined after super.update.
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject item = (MessageMenuObject)arg;
            if (item.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (mainHandler==null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }
}
