/*
 * Shows a pull-down selector of podcast categories above a grid of podcast entries, inside a
 * fragment whose view is inflated only once. Categories come from a cache or, when that is empty,
 * from an asynchronous request, and either way applyPodcastItems builds the selector labels and
 * selects the first category. Selecting a category records currentIndex and requests that
 * category's entries. The detail callback drops any reply whose category name no longer matches
 * the current one. Tapping an entry opens a detail fragment for it.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.StationListAdapter2;
import app.jalsalin.model.JalsaLinPodcast;
import app.jalsalin.model.PlayItemData;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import popup.TypeDropdownPopup;

public class JalsaLinPodcasts extends JalsaLinBase {
    private Button                  backButton              = null;
    private Button                  moreButton              = null;
    private TextView                titleView               = null;
    
    private RelativeLayout          pullDownLayout          = null;
    private TextView                typeText                = null;
    private ImageView               arrowImage              = null;
    private TypeDropdownPopup       dropDownPopup           = null;
    
    private RelativeLayout          contentLayout           = null;
    /**
     * Dimming overlay shown while the category popup is open; it starts hidden and is hidden again
     * on dismiss.
     */
    View                            foregroundView;
    View                            headerView;
    /**
     * Selector labels, taken from the artist field of each non-null category item, or null when
     * there are no categories.
     */
    private List<String>            typeNames               = null;
    
    /**
     * Category items from the cache or from the list request; selectPodcast and the popup use
     * indices into this list.
     */
    private List<PlayItemData>      podcastItems            = null;
    private List<JalsaLinPodcast>podcastEpisodes         = null;
    
    private StationListAdapter2     adapter                 = null;
    
    /**
     * Index into podcastItems of the selected category. The detail callback uses it to spot stale
     * replies, and the popup uses it to mark the current row.
     */
    private int                     currentIndex;
    
    PodcastListCallback             listCallback            = null;
    PodcastDetailCallback           detailCallback          = null;
    PodcastEpisodeClickListener     episodeClickListener    = null;
    
    /**
     * Uses cached categories when there are any; otherwise it asks the server, and
     * PodcastListCallback fills the selector when the reply arrives. The callback object is
     * created once and reused on later calls.
     */
    private void loadPodcasts(){
        List<PlayItemData> podcastList = JalsaLinRequestAction.getCachedPodcastGenres();
        podcastItems = podcastList;
        if(podcastList == null || podcastList.size() == 0){
            if(listCallback == null){
                listCallback = new PodcastListCallback();
            }
            JalsaLinRequestAction.getPodcastsGenres(selectedUUID, false, listCallback);
        }else{
            applyPodcastItems();
        }
    }
    
    /**
     * Turns the arrow from 0 to 180 degrees when the popup opens and from 180 to 360 when it
     * closes, in 100 ms, pivoting on the view's centre. fillAfter keeps the end angle, so the
     * arrow stays flipped until the next call.
     */
    private void rotateArrow(boolean pullDown) {
        RotateAnimation photoRefreshAnimation;
        if (pullDown) {
            photoRefreshAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            photoRefreshAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        photoRefreshAnimation.setDuration(100);
        photoRefreshAnimation.setFillAfter(true);
        arrowImage.startAnimation(photoRefreshAnimation);
    }
    
    private void selectPodcast(int index){
        // An index outside podcastItems is ignored, and so is any index when the list is null or
        // empty.
        if(podcastItems == null || podcastItems.size() == 0 || index < 0 || index >= podcastItems.size())
        {
            return;
        }
        
        // currentIndex is set before the request starts, so replies for an earlier choice fail the
        // name check in PodcastDetailCallback.
        currentIndex = index;
        // Expects typeNames to line up with podcastItems index for index.
        typeText.setText(typeNames.get(index));
        showLoadingView();
        
        if(detailCallback == null){
            detailCallback = new PodcastDetailCallback();
        }
        // The category name is sent as context data and comes back in the callback, where it is
        // compared with the current category.
        JalsaLinRequestAction.getPodcastsRadioGenreByCategory(selectedUUID, podcastItems.get(index).name, true, detailCallback);
    }
    
    /**
     * Returns null for a null or empty list. Null items are skipped, so the result can be shorter
     * than the input: [A, null, B] gives two labels.
     */
    private List<String> buildTypeNames(List<PlayItemData> dataList){
        if(dataList == null || dataList.size() == 0)
        {
            return null;
        }
        
        List<String> names = new ArrayList<String>();
        for(int i = 0; i < dataList.size(); i++){
            PlayItemData data = dataList.get(i);
            if(data == null){
                continue;
            }
            
            names.add(data.artist);
        }
        
        return names;
    }
    
    @Override
    public void initUtils() {
        // Runs after initView and bindSlots in onCreateView, so every view it colours has already
        // been found.
        super.initUtils();
        if(FeatureFlags.accentHeaderEnabled){
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        Drawable arrowDrawable = resources.getDrawable(R.drawable.sourcemanage_iheartliveradio_001_default);
        // Tints the arrow icon with the theme's plain white. The label colour set in initView is
        // then replaced with the same theme colour.
        arrowDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, arrowDrawable, ThemeColors.whitePlain);
        if(arrowDrawable != null) arrowImage.setImageDrawable(arrowDrawable);
        typeText.setTextColor(ThemeColors.whitePlain);
    }
    
    @Override
    public void initView(){
        
        // Finds the header views and the grid, sets the grid's padding and spacing from dimension
        // resources and attaches the adapter, then starts loading categories. With a filled cache,
        // the selector is set up here, before bindSlots runs.
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button)cview.findViewById(R.id.vback);
        
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Podcasts"));
        
        moreButton = (Button)cview.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.inset_search_right);
        moreButton.setVisibility(View.INVISIBLE);
        
        gridView = (PTRGridView)cview.findViewById(R.id.vgrid);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 
                0, 
                resources.getDimensionPixelSize(R.dimen.width_20), 
                0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        
        pullDownLayout = (RelativeLayout)cview.findViewById(R.id.pull_down);
        typeText = (TextView)cview.findViewById(R.id.type);
        typeText.setTextColor(Color.WHITE);
        arrowImage = (ImageView)cview.findViewById(R.id.iv_arrow);
        contentLayout = (RelativeLayout)cview.findViewById(R.id.layout_content);
        
        foregroundView = cview.findViewById(R.id.view_forground);
        // Stays hidden until the category popup opens.
        foregroundView.setVisibility(View.GONE);
        
        adapter = new StationListAdapter2(this);
        gridView.setAdapter(adapter);
        
        loadPodcasts();
    }
    
    /**
     * Handles the category request. A failure or an empty reply hides the selector and shows the
     * no-results view. A non-empty reply replaces podcastItems and selects the first category.
     */
    class PodcastListCallback implements JalsaLinRequestAction.ListResultCallback<PlayItemData>{

        @Override
        public void onFailure(Throwable throwable) {
            pullDownLayout.setVisibility(View.GONE);
            showEmptyView3(cview, true, 
                    ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            // Only a failure shows a toast; an empty successful reply does not.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail"));
        }

        @Override
        public void onSuccess10(List<PlayItemData> dataList, boolean more) {
            if(dataList == null || dataList.size() == 0){
                pullDownLayout.setVisibility(View.GONE);
                
                showEmptyView3(cview, true, 
                        ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            }else{
                pullDownLayout.setVisibility(View.VISIBLE);
                showEmptyView3(cview, false, null);
                
                podcastItems = dataList;
                applyPodcastItems();
            }
        }
    }
    
    private void onBackClicked(final View callView){
        FragmentUtils.popTopFragment(this);
    }
    
    /**
     * Rebuilds the selector labels from podcastItems and selects index 0, which also starts the
     * episode request. Any exception is printed and swallowed, and the view keeps its current
     * state.
     */
    private void applyPodcastItems(){
        try{
            typeNames = buildTypeNames(podcastItems);
            if(typeNames != null && typeNames.size() > 0){
                typeText.setText(typeNames.get(0));
            }
            selectPodcast(0);
        }catch(Exception e){e.printStackTrace();}
    }
    
    @Override
    public void bindSlots(){
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        backButton.setOnClickListener(v -> onBackClicked(v));
        
        // The listener is created once and handed to the adapter, so taps on grid entries reach
        // PodcastEpisodeClickListener.
        if(episodeClickListener == null){
            episodeClickListener = new PodcastEpisodeClickListener();
        }
        adapter.setItemClickListener(episodeClickListener);
        
        // Toggles the category popup. On the first tap it is built with the selector's width and
        // five sixths of the content height (600 px of content gives 500 px), and its listeners
        // stay attached for later taps.
        pullDownLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                int x = pullDownLayout.getLeft();
                int dropDownListHeight = contentLayout.getHeight() * 5 / 6;

                int[] location = new int[2];
                pullDownLayout.getLocationOnScreen(location);
                int y = location[1] + pullDownLayout.getHeight();

                if (v == pullDownLayout) {
                    if (dropDownPopup == null) {
                        dropDownPopup = new TypeDropdownPopup(getActivity(), pullDownLayout.getWidth(), 
                                contentLayout.getHeight() * 5 / 6
                        );

                        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
                                
                                foregroundView.setVisibility(View.GONE);
                                rotateArrow(false);
                            }
                        });

                        dropDownPopup.setItems(typeNames);
                        dropDownPopup.setSelectedIndex(0);
                        
                        dropDownPopup.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                // Popup positions are one more than category indices, so position
                                // 1 selects category 0. Position 0, or any position past the list,
                                // is ignored.
                                int index = position - 1;
                                if(index < 0 || index >= podcastItems.size())
                                {
                                    return;
                                }
                                
                                selectPodcast(index);
                                dropDownPopup.setSelectedIndex(index);
                                dropDownPopup.dismiss();
                            }
                        });
                    }

                    // Each opening reloads the labels and marks currentIndex, because categories
                    // or the selection may have changed since the popup was built.
                    if (!dropDownPopup.isShowing()) {
                        foregroundView.setVisibility(View.VISIBLE);
                        dropDownPopup.setItems(typeNames);
                        dropDownPopup.setSelectedIndex(currentIndex);
                        dropDownPopup.showAsDropDown(pullDownLayout, 0, 0, 0);
                        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        rotateArrow(true);
                    } else {
                        // A tap while the popup is open closes it, and the dismiss listener then
                        // does the rest of the reset.
                        foregroundView.setVisibility(View.GONE);
                        dropDownPopup.dismiss();
                    }
                }
            }
        });
        
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only when cview is null, so a returning fragment reuses
        // its existing views and loaded data. initView must run first because bindSlots and
        // initUtils use the views and adapter it sets up.
        showContentView(true);
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_niheartradio_liveradio, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    /**
     * Both methods return early when contextData is not the name of the category at currentIndex,
     * so only the latest selection changes the grid. For example, if the user picks category 2 and
     * then 3 quickly, a late reply for 2 is discarded.
     */
    class PodcastDetailCallback implements JalsaLinRequestAction.ListCallback<JalsaLinPodcast, String> {
        @Override
        public void onDetailFailed(final String contextData,final Throwable throwable) {
            if(!contextData.equals(podcastItems.get(currentIndex).name)){
                return;
            }
            adapter.setItems(null);
            podcastEpisodes = null;
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            
            dismissLoadingView();
            
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail"));
        }

        @Override
        public void onDetailLoaded(final String contextData,final List<JalsaLinPodcast> tracks, final boolean more) {
            if(!contextData.equals(podcastItems.get(currentIndex).name)){
                return;
            }
            
            // A non-empty list fills the grid. A null or empty list clears the adapter and shows
            // no-results without a toast. Both paths hide the loading view started in
            // selectPodcast.
            if (tracks != null && tracks.size() != 0) {
                podcastEpisodes = tracks;
                adapter.setItems(podcastEpisodes);
                showEmptyView3(cview, false, null);
                
                dismissLoadingView();
            } else {
                adapter.setItems(null);
                podcastEpisodes = null;
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                
                dismissLoadingView();
            }
        }
    }
    
    /**
     * Opens a detail fragment for the tapped entry and passes it the episode object; a null entry
     * at that position does nothing.
     */
    class PodcastEpisodeClickListener implements BaseRadioAdapter.OnItemClickListener<JalsaLinPodcast>{
        @Override
        public void onItemClick2(int position, List<JalsaLinPodcast> dataList) {
            JalsaLinPodcast episode = dataList.get(position);
            if(episode == null){
                return;
            }
            JalsaLinPodcastDetail detail = new JalsaLinPodcastDetail();
            detail.setPodcastInfo(episode);
            FragmentUtils.replaceFragment(JalsaLinPodcasts.this, detail, true);
        }
    }
}
