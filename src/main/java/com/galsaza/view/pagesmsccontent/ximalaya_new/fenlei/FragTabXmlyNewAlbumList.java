/*
 * A fragment that shows albums for one category and tag in three tabs (hot, recently updated and
 * classic, kept as listType 1, 2 and 3), each with its own item list, page counter and more-pages
 * flag. Choosing a tab shows that tab's cached list or loads its current page; pulling up past the
 * end loads the next page while that tab's flag is set. At most one request runs at a time, and
 * loadingType records which tab it serves. albumCallback adds each answer to that tab's list
 * through the handler, and loadDroppedType then starts any load skipped while the request ran.
 * setCategory must be called before the view is built, since the title and every request use its
 * values.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

import xmlyapi.AlbumListLoadListener;
import xmlyapi.TimeFormatter;
import app.ximalaya.XimalayaAlbumListAdapter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

public class FragTabXmlyNewAlbumList extends FragTabXmlyNewBase {
	private TextView titleView = null;
	private TextView emptyLabel = null;
	private Button backButton = null;
	private Button moreButton = null;
	
	Handler handler = new Handler();
	private LinearLayout tabHostLayout;
	
	/**
	 * Set by loadPage and cleared by both callbacks; while it is true, later loadPage calls return
	 * at once, so a tab switch during a load starts nothing until loadDroppedType runs.
	 */
	private boolean loadingInProgress = false;
	private RadioGroup radioGroup = null;
	private RadioButton hotRadio = null;
	private RadioButton recentRadio = null;
	private RadioButton classicRadio = null;
	
	/**
	 * The selected tab: 1 hot, 2 recent, 3 classic, matching hotRadio, recentRadio and
	 * classicRadio in the checked-change listener.
	 */
	private int listType = 1;
	/** The listType whose page is loading; its answer goes to that tab's list. */
	private int loadingType = 1;
	private List<XmlyNewBaseItem> hotItems = new ArrayList<XmlyNewBaseItem>();
	private List<XmlyNewBaseItem> recentItems = new ArrayList<XmlyNewBaseItem>();
	private List<XmlyNewBaseItem> classicItems = new ArrayList<XmlyNewBaseItem>();
	/**
	 * Each flag is set after a non-empty page and cleared after an empty one, and it alone decides
	 * whether a pull-up asks for another page.
	 */
	private boolean hasMoreHot = false;
	private boolean hasMoreRecent = false;
	private boolean hasMoreClassic = false;
	/**
	 * One-based page counters raised before a load-more request and lowered again by onFailure.
	 */
	private int hotPage = 1;
	private int recentPage = 1;
	private int classicPage = 1;
	private Resources resources = null;
	private int categoryId = 0;
	private String tagName = "";
	
	@Override
	public void bindSlots() {
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragTabXmlyNewSearchMain fragMain = new FragTabXmlyNewSearchMain();
				FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMain, true);
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FragmentNavigator.popTopFragment(getActivity());
			}
		});
		
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(PullToRefreshLayout v) {
				// Only the selected tab's counter moves, e.g. hot page 1 becomes 2 and loadPage(1,
				// 2) asks for the second page; with no more pages the pull-up indicator is just
				// closed.
				if(listType == 1){
					if (hasMoreHot) {
						hotPage += 1;
						loadPage(1, hotPage);
					} else {
						loadmoreCompleted();
					}
				}else if(listType == 2){
					if (hasMoreRecent) {
						recentPage += 1;
						loadPage(2, recentPage);
					} else {
						loadmoreCompleted();
					}
				}else if(listType == 3){
					if (hasMoreClassic) {
						classicPage += 1;
						loadPage(3, classicPage);
					} else {
						loadmoreCompleted();
					}
				}
			}
			
			@Override
			public void onRefresh(PullToRefreshLayout v) {
				// A pull-down only closes its indicator; lists are never reloaded from page one
				// here.
				v.refreshCompleted();
			}
		});
		
		vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onItemVisible(final AbsListView view, int position) {
            	// The row may not hold an icon view, and then nothing is loaded.
            	ImageView iconView = FragTabPTRBase.getDestImageView(view, position, R.id.vicon);
            	if (iconView == null) {
            		return;
            	}
            	
            	String iconUrl = "";
            	// The cover URL comes from the selected tab's list at the row's position, and each
            	// list is read as album-list hot items.
            	if (listType == 1) {
            		if(hotItems == null || hotItems.size() == 0) return;
            		if(position > hotItems.size()) return;
            		XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem)hotItems.get(position);
            		iconUrl = item.cover_url_large;
				}else if (listType == 2) {
					if(recentItems == null || recentItems.size() == 0) return;
            		if(position > recentItems.size()) return;
            		XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem)recentItems.get(position);
            		iconUrl = item.cover_url_large;
				}else if (listType == 3) {
					if(classicItems == null || classicItems.size() == 0) return;
            		if(position > classicItems.size()) return;
            		XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem)classicItems.get(position);
            		iconUrl = item.cover_url_large;
				}
                
                // The image is requested as a bitmap at a square size from the width_80 dimension,
                // with the adapter's icon shown while loading and on error.
                int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize overSize = new ImageLoadConfig.OverrideSize(size, size);
                ImageLoadConfig loadCfg = ImageLoadConfig
                        .parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getIconRes())
                        .setErrorResId(adapter.getIconRes())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(overSize)
                        .build();

                GlideMgtUtil.loadStringRes(getContext(), iconView, iconUrl, loadCfg, null);
            }

            @Override
            public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                // Any scroll state sets select mode on the adapter; only a tab change sets it off
                // again.
                adapter.setSelectMode(true);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    clearImageCache();
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearImageCache();
                adapter.setSelectMode(false);
                // A tab with items is redrawn from its cache through the handler; an empty tab
                // loads its current page, which for a tab never loaded is page 1.
                if(checkedId == hotRadio.getId()){
                    listType = 1;
                    if(hotItems != null && hotItems.size()>0){                                   
                        handler.post(new Runnable() {
                            public void run(){
                                refreshList(hotItems);
                            }
                        });
                    } else {
                        loadPage(1, hotPage); 
                    }
                }else if(checkedId == recentRadio.getId()){
                    listType = 2;
                    if(recentItems != null && recentItems.size()>0){                                   
                        handler.post(new Runnable() {
                            public void run(){
                                refreshList(recentItems);
                            }
                        });
                    } else {
                        loadPage(2, recentPage); 
                    }
                }else if(checkedId == classicRadio.getId()){
                    listType = 3;
                    if(classicItems != null && classicItems.size()>0){                                   
                        handler.post(new Runnable() {
                            public void run(){
                                refreshList(classicItems);
                            }
                        });
                    } else {
                        loadPage(3, classicPage); 
                    }
                }
            }
        });
	}

	@Override
	public void initUtils() {
	    updateTheme();
	}

    @Override
    public void initView() {
        // Every view and resources field is null until this runs, so the listeners in bindSlots
        // and updateTheme need it first.
        resources = WAApplication.sInstance.getResources();
        emptyLabel = (TextView)cview.findViewById(R.id.id_emptylable);
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);      

        initPageView(cview);
        radioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
        hotRadio = (RadioButton)cview.findViewById(R.id.radio_one);
        recentRadio = (RadioButton)cview.findViewById(R.id.radio_two);
        classicRadio = (RadioButton)cview.findViewById(R.id.radio_three);
        
        hotRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Hot"));
        recentRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Recent_update"));
        classicRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Classic"));
        
        // tagName is read here once, so a setCategory call after the view is built leaves the old
        // title.
        titleView.setText(tagName);
        emptyLabel.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        emptyLabel.setVisibility(View.GONE);
        
        initPTRBox(cview);
        // The list gets its adapter only after initPTRBox(cview) has run.
        adapter = createAdapter();
        vptrList.setAdapter(adapter);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		showContentView(true);
		// The first load is always the hot tab's page, matching the initial listType of 1.
		loadPage(1, hotPage); 
	}
	
	/**
	 * Stores the category id and tag name passed with every album request and used as the title.
	 */
	public void setCategory(int id, String name){
		this.categoryId = id;
		this.tagName = name;
	}
	
	private XimalayaAlbumListAdapter adapter;
	
	private XimalayaAlbumListAdapter createAdapter(){
		XimalayaAlbumListAdapter adpt = new XimalayaAlbumListAdapter(getActivity());
		adpt.setListener(new XimalayaAlbumListAdapter.OnAlbumItemClickListener() {
			@Override
			public void onItemClick(int index, List<XmlyNewBaseItem> items) {
				// The item is looked up by index in the selected tab's own list and cast to the
				// hot item type that the details fragment takes.
				if(listType == 1){
				    XmlyNewBaseItem item = hotItems.get(index);
					FragTabXmlyNewAlbumListDetails fragDetails = new FragTabXmlyNewAlbumListDetails();
					fragDetails.setAlbumItem((XmlyNewAlbumListHotItem) item);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag,
							fragDetails, true);
				}else if(listType == 2){
					XmlyNewBaseItem item = recentItems.get(index);
					FragTabXmlyNewAlbumListDetails fragDetails = new FragTabXmlyNewAlbumListDetails();
					fragDetails.setAlbumItem((XmlyNewAlbumListHotItem) item);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag,
							fragDetails, true);
				}else if(listType == 3){
					XmlyNewBaseItem item = classicItems.get(index);
					FragTabXmlyNewAlbumListDetails fragDetails = new FragTabXmlyNewAlbumListDetails();
					fragDetails.setAlbumItem((XmlyNewAlbumListHotItem) item);
					FragmentNavigator.addFragment(getActivity(), R.id.vfrag,
							fragDetails, true);
				}
			}
		});
		
		return adpt;
	}
	
	private XimalayaAlbumListAdapter getAdapter(){
		return adapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		clearImageCache();
	}

	private void clearImageCache(){
	}
	
	
	/**
	 * Closes any load-more indicator, shows the empty label when items is null or empty, and hands
	 * the list with the current listType to the adapter as its mode.
	 */
	private void refreshList(List<XmlyNewBaseItem> items){
		XimalayaAlbumListAdapter adpt = getAdapter();
		if(adpt == null) return;
		
		loadmoreCompleted();
		
		if(items != null && items.size() > 0){
			emptyLabel.setVisibility(View.GONE);
		}else{
			emptyLabel.setVisibility(View.VISIBLE);
		}
		
		adpt.setAlbums(items);
		adpt.setMode(listType);
		adpt.notifyDataSetChanged();
	}

	private void loadPage(int mode, int page){
		// Returns with no request while one runs, so the caller's page counter change still
		// stands.
		if(loadingInProgress) return;

		loadingInProgress = true;
		// Recorded so albumCallback files the answer under this tab even if the user switches tabs
		// before it arrives.
		loadingType = mode;
		
		showLoadingView();
        // Passes the category, tag, tab type and page, with 20 as the next argument, and
        // albumCallback receives the answer.
        TimeFormatter.fetchAlbums(categoryId, tagName, mode, page, 20, albumCallback);
	}
	
	AlbumListLoadListener albumCallback = new AlbumListLoadListener() {
		@Override
		public void onSuccess(XmlyNewAlbumListItem albumList, final List<XmlyNewBaseItem> baseItem) {
			dismissLoadingView();
			// Cleared before loadDroppedType runs below, so its loadPage call is not blocked.
			loadingInProgress = false;
			
			// The list changes are posted onto handler, so they run on the handler's thread after
			// this method returns.
			if(handler == null) return;
			
			// The list that gets the results is the one of the tab the request was made for, and it
			// is shown only while that tab is selected.
			final int type = loadingType;
			if(type == 1){
				handler.post(new Runnable() {
					public void run(){
						if(baseItem != null && baseItem.size()>0){
							hasMoreHot = true;
						}else{
							hasMoreHot = false;
						}
						
						// A tab's first page replaces the empty list with the returned list
						// itself; later pages are appended, e.g. 10 items then 10 more give 20.
						if(hotItems != null && hotItems.size() > 0){
							hotItems.addAll(baseItem);
						}else{
							hotItems = baseItem;
						}
						// Data for another tab is stored but not drawn; it appears when that tab
						// is chosen.
						if(listType == 1) refreshList(hotItems);
					}
				});
			}else if(type == 2){
				handler.post(new Runnable() {
					public void run(){
						if(baseItem != null && baseItem.size()>0){
							hasMoreRecent = true;
						}else{
							hasMoreRecent = false;
						}
						if(recentItems != null && recentItems.size() > 0){
							recentItems.addAll(baseItem);
						}else{
							recentItems = baseItem;
						}
						if(listType == 2) refreshList(recentItems);
					}
				});
			}else if(type == 3){
				handler.post(new Runnable() {
					public void run(){
						if(baseItem != null && baseItem.size()>0){
							hasMoreClassic = true;
						}else{
							hasMoreClassic = false;
						}
						if(classicItems != null && classicItems.size() > 0){
							classicItems.addAll(baseItem);
						}else{
							classicItems = baseItem;
						}
						if(listType == 3) refreshList(classicItems);
					}
				});
			}    
			// Runs at once, before the posted list changes, so it sees the selected tab's lists as
			// they were.
			loadDroppedType();
		}
		@Override
		public void onFailure(Throwable error) {
			loadingInProgress = false;
			// The page number raised for this request is lowered again, so the next load asks for
			// that page once more.
			if(loadingType == 1 && hotPage > 1){
				hotPage--;
			}else if(loadingType == 2 && recentPage > 1){
				recentPage--;
			}else if(loadingType == 3 && classicPage > 1){
				classicPage--;
			}
			
			dismissLoadingView();
			// Only the selected tab's list is redrawn, which also closes the load-more indicator
			// and shows the empty label if that list has no items.
			handler.post(new Runnable() {
				public void run(){
					List<XmlyNewBaseItem> items = null;
					if(listType == 1){
						items = hotItems;
					}else if(listType == 2){
						items = recentItems;
					}else if(listType == 3){
						items = classicItems;
					}
					refreshList(items);
				}
			});
			loadDroppedType();
		}
	};

	/**
	 * A tab switched to while another tab's page was loading had its own load dropped; once that
	 * page is in, the selected tab loads its page if it has no items yet.
	 */
	private void loadDroppedType(){
		// Example: hot page loading (loadingType 1), user picks recent with no items; its loadPage
		// returned early, and now 1 differs from 2, so loadPage(2, recentPage) runs.
		List<XmlyNewBaseItem> items = listType == 1 ? hotItems : listType == 2 ? recentItems : classicItems;
		if(loadingType != listType && (items == null || items.size() == 0)){
			loadPage(listType, listType == 1 ? hotPage : listType == 2 ? recentPage : classicPage);
		}
	}
	
    @Override
    protected int getLayoutId() {
        return R.layout.frag_xmly_new_albumlist;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }
    
    /**
     * Gives all three radio buttons the same checked-state text colors and each its own background
     * drawable built from one drawable with the same accent color.
     */
    private void updateTheme() {
        tabHostLayout.setBackgroundColor(resources.getColor(R.color.content_bg));
        radioGroup.setBackgroundColor(resources.getColor(R.color.content_bg));
        hotRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        recentRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        classicRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable d0 = ThemeUtils.applyAlphaToDrawable(d, ThemeColors.accentTertiary);

        Drawable d1 = ThemeUtils.applyAlphaToDrawable(d, ThemeColors.accentTertiary);
        Drawable d2 = ThemeUtils.applyAlphaToDrawable(d, ThemeColors.accentTertiary);

        hotRadio.setBackground(d0);
        recentRadio.setBackground(d1);
        classicRadio.setBackground(d2);
    }
    
}
