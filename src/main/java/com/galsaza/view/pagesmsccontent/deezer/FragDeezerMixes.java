/*
 * Shows the mixes inside one Deezer entry as a drop-down list of mix titles, with the tracks of
 * the chosen mix listed below it. The caller passes in the parent entry through setMixEntry;
 * initView then builds the views and loads that entry, which fills the title list and selects the
 * first mix. Selecting a mix fetches its URL through DeezerRepository. The value returned by that
 * call and the later callback results both pass through onMixLoaded, which drops any result whose
 * index no longer matches currentIndex. Tapping a track either plays it or, in alarm mode, hands
 * it to the alarm picker; the track options dialog can save the entry as a preset.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import analytics.PlaylistManager;
import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTracksAdapter;
import app.favorites2.PlayMusicListFactory;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

import alarm.AlarmMusicHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import player.PlayerController;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import com.galsaza.service.QueuePlaybackHelper;

public class FragDeezerMixes extends FragDeezerBase {

    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    View headerView;
    private RelativeLayout pullDownLayout = null;
    private TextView typeTextView = null;
    private ImageView arrowImage = null;
    private RelativeLayout containerLayout = null;

    /**
     * Index of the mix the user last chose; late fetch results for any other index are ignored by
     * comparing against this.
     */
    private int currentIndex;
    /**
     * Adapter for the drop-down title list; it holds the titles and highlights the selected index.
     */
    private PlayerController typeAdapter = null;
    private ListView typeListView = null;
    private LinearLayout pullDownContainer = null;

    /**
     * Parent entry set through setMixEntry; its content entries are the mixes offered in the
     * drop-down.
     */
    private DeezerEntry mixEntry = null;

    private DeezerTracksAdapter listAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_mixes;
    }

    private List<DeezerEntry> entries = null;
    private List<String> titles = null;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When nested in a parent fragment the pop goes through that parent, otherwise through
            // the activity's own stack.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == pullDownLayout) {
                // The drop-down only toggles once titles exist, and taps during the 300 ms slide
                // are dropped so a show and a hide cannot overlap.
                if (titles != null && titles.size() != 0) {
                    if (isAnimating) {
                        return;
                    }

                    if (typeListView.getVisibility() == View.VISIBLE) {
                        hideTypeList();
                    } else {
                        showTypeList();
                    }
                }
            }
        }
    };

    /**
     * Marks the index as current before the URL check, so the title and highlight update even when
     * the same mix is chosen again and no fetch starts.
     */
    private void selectType(int index) {
        typeAdapter.setSelectedIndex(index);
        currentIndex = index;
        typeTextView.setText(titles.get(index));

        DeezerEntry entry = entries.get(index);

        // Skips reloading when the chosen mix's URL equals the one last requested; lastUrl is
        // cleared after repeated fetch failures so the same mix can be retried.
        if (lastUrl != null && lastUrl.equals(entry.url))
            return;

        lastUrl = entry.url;

        showLoadingView();

        String url = entry.url;
        // The callback carries the index and URL so retries refetch the same mix and late answers
        // can be checked against currentIndex.
        DeezerEntry result = DeezerRepository.fetchEntry(url, new MixEntryCallback(index, url));
        // The value returned directly by the fetch is applied at once with preparing set, so an
        // empty result leaves the loading view up while the callback is still pending.
        onMixLoaded(result,true, index);
    }

    /**
     * Only an entry with at least one content entry fills the list; for example, if the user picks
     * mix 2 and then mix 3, a late answer for 2 arrives with currentIndex 3 and is discarded.
     */
    private void onMixLoaded(DeezerEntry entry ,boolean preparing ,int index) {
        boolean flag = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            flag = true;
        }

        if (currentIndex != index){
            return;
        }
        // An empty result during the immediate pass keeps the spinner, while an empty result from
        // the callback closes it.
        if (!flag) {
            if (!preparing) {
                dismissLoadingView();
            }

            return;
        }

        listAdapter.setTracks(entry.content.entries);
        dismissLoadingView();
    }

    /**
     * Stores the mixes and their titles, shows the first title in the header, then loads mix 0
     * through selectType.
     */
    private void loadMixes(DeezerEntry entry) {
        if (mixEntry.content == null || mixEntry.content.entries == null || mixEntry.content.entries.size() == 0)
            return;

        entries = entry.content.entries;
        titles = extractTitles(entries);
        typeAdapter.setTitles(titles);
        if (titles.get(0) != null) {
            typeTextView.setText(titles.get(0));
        }

        selectType(0);
    }

    /**
     * True while either slide animation runs; the click listener reads it to ignore taps until the
     * animation ends.
     */
    private boolean isAnimating = false;
    private void showTypeList() {
        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
        ((RelativeLayout) pullDownLayout.getParent()).setBackgroundColor(resources.getColor(R.color.translucent));

        // The container is made clickable while the list is open so that tapping the tinted area
        // outside the list closes it.
        pullDownContainer.setBackgroundColor(resources.getColor(R.color.translucent));
        pullDownContainer.setClickable(true);

        // Slides the list in from one full list height above its place (Y from -1 to 0 of its own
        // height) over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        typeListView.startAnimation(animation);

        // Made visible right after the animation starts so the list shows while it slides down.
        typeListView.setVisibility(View.VISIBLE);

        rotateArrow(true);
    }

    private void hideTypeList() {
        pullDownLayout.setBackgroundResource(R.drawable.transparent);
        ((RelativeLayout) pullDownLayout.getParent()).setBackgroundColor(resources.getColor(R.color.transparent));

        pullDownContainer.setBackgroundColor(resources.getColor(R.color.transparent));
        pullDownContainer.setClickable(false);

        // Slides the list up by its own height; it is set to GONE only in onAnimationEnd so it
        // stays drawn while moving.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                typeListView.setVisibility(View.GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        typeListView.startAnimation(animation);

        rotateArrow(false);
    }

    /**
     * Turns the arrow from 0 to 180 degrees on open and from 180 to 360 on close, and fill-after
     * keeps the end angle, so the arrow finishes upright after each full open and close.
     */
    private void rotateArrow(boolean show) {
        RotateAnimation animation;
        if (show) {
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setDuration(300);
        animation.setFillAfter(true);

        arrowImage.startAnimation(animation);
    }

    private String lastUrl = "";

    /**
     * Does nothing unless an entry with at least one mix was set before initView ran.
     */
    private void loadInitialData() {

        if (mixEntry == null)
            return;

        if (mixEntry.content == null || mixEntry.content.entries == null || mixEntry.content.entries.size() == 0)
            return;

       loadMixes(mixEntry);
    }

    /**
     * Returns null for a null or empty list; null items are skipped, so the result can be shorter
     * than the input.
     */
    private List<String> extractTitles(List<DeezerEntry> tracks) {

        if (tracks == null || tracks.size() == 0)
            return null;

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tracks.size(); ++i) {
            DeezerEntry item = tracks.get(i);
            if (item != null) {

                titles.add(item.title);
            }
        }

        return titles;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        pullDownLayout = (RelativeLayout) cview.findViewById(R.id.pull_down);
        typeTextView = (TextView) cview.findViewById(R.id.type);
        arrowImage = (ImageView) cview.findViewById(R.id.iv_arrow);
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);

        // Container that wraps the drop-down list and serves as its tinted backdrop while the list
        // is open.
        pullDownContainer = (LinearLayout) cview.findViewById(R.id.layou_pull_dowm);
        typeListView = (ListView) cview.findViewById(R.id.type_list);
        typeAdapter = new PlayerController(getActivity());
        typeListView.setAdapter(typeAdapter);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Mixes"));
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // Hidden rather than gone, so the header keeps its layout while the button is unused.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // Removes the default dividers from the list inside the pull-to-refresh wrapper.
        listView.getRefreshableView().setDivider(null);
        listAdapter = new DeezerTracksAdapter(this);
        listView.setAdapter(listAdapter);

        // Runs after both adapters exist, because loading mixes fills the title adapter and
        // selectType ends in the track adapter.
        loadInitialData();
    }

    @Override
    public void initUtils() {
        ViewUtils.applyTheme(cview, true);

        if (typeTextView != null) {
            typeTextView.setTextColor(ThemeColors.whitePlain);
        }

        // Tints the arrow with the theme's plain white; if the drawable is not found the arrow
        // keeps its layout image.
        Drawable d = ThemeUtils.getDrawableWithAlpha("sourcemanage_iheartliveradio_001_default", ThemeColors.whitePlain);
        if (d != null) { arrowImage.setImageDrawable(d); }
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        pullDownLayout.setOnClickListener(clickListener);

        listAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(final int skuId, List<DeezerEntry> tracks) {
                // The position indexes the adapter's current track list; a null track at that slot
                // ends the click.
                DeezerEntry track = tracks.get(skuId);
                if (track == null)
                    return;

                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = track.title;
                sourceItem.Source = "Deezer";
                // The track URL becomes the search URL the player uses to load the source.
                sourceItem.SearchUrl = track.url;

                if(UserInfoStore.getInstance().getLoginInfo() != null) {
                    sourceItem.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                }

                // In alarm mode the track is given to the alarm picker with a 1-based play index,
                // so position 0 becomes "1"; otherwise it is added to recent plays and playback
                // starts.
                if (bAlarmMode) {
                    sourceItem.LastPlayIndex = String.valueOf(skuId + 1);
                    AlarmMusicHelper.selectAlarmSource((AlarmMusicSelectActivity) getActivity(), sourceItem,
                            Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                } else {

                    //添加最近播放和收藏列表
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(track, 4, 0));

                    QueuePlaybackHelper.playAlbumTracks(sourceItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                    showLoading(true);
                }
            }
        });

        listAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int skuId, List<DeezerEntry> tracks) {
                DeezerEntry track = tracks.get(skuId);
                if (track == null)
                    return;

                // Wraps the chosen track as a single album so the shared options dialog can act on
                // it at index 0.
                AlbumInfo albumInfo = DeezerAlbumInfo.convert(track);
                if (albumInfo != null && albumInfo.mMusicList != null && albumInfo.mMusicList.getHeader() != null) {
                    albumInfo.mMusicList.getHeader().setHeadType(4);
                }

                List<AlbumInfo> dataList = Collections.singletonList(albumInfo);

                setAlbumInfos(dataList, 0);
                setWiiMFavorite(true);
                updateOptionVisibility(track.actions);
                // Option 8 is shown while options 2 to 7 are hidden for a track from this page.
                setOptionVisible(true, 8);
                setOptionVisible(false, 2, 3, 4, 5, 6, 7);
                isFavoriteMode = true;
                loadFavoriteStatus(tracks, skuId);
                showDlg(cview);
            }
        });

        // Sizes the drop-down after each layout pass: with a 600 px container the list gets 500 px
        // height and a 100 px bottom margin, and both side margins equal the pull-down's left
        // offset, so it sits centred under it.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeListView.getLayoutParams();
                params.height = (int) (containerLayout.getHeight() * 5 / 6.0);
                params.leftMargin = pullDownLayout.getLeft();
                params.rightMargin = pullDownLayout.getLeft();
                params.bottomMargin = (int) (containerLayout.getHeight() * 1 / 6.0);
                typeListView.setLayoutParams(params);
            }
        });

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Loads the picked mix first, then closes the list.
                selectType(position);
                hideTypeList();
            }
        });

        pullDownContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListView.getVisibility() == View.VISIBLE) {
                    hideTypeList();
                }
            }
        });

    }

    @Override
    public void optionPreset() {
        super.optionPreset();
        // Stops when the options dialog is not present; otherwise it reads the album at the
        // dialog's selected index.
        if (!hasMoreDialog()) return;
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        // Only Deezer albums carry the entry whose URL, title and images fill the preset.
        if (info != null && info instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbum = (DeezerAlbumInfo) info;
            PresetModeItem presetObj = new PresetModeItem();

            presetObj.activity = getActivity();
            presetObj.parent = cview;
            presetObj.search_id = 0;

            presetObj.searchUrl = deezerAlbum.deezerEntry.url;
            presetObj.title = deezerAlbum.deezerEntry.title;
            presetObj.search_page = 0;
            presetObj.page_count = 0;
            presetObj.strImgUrl = DeezerEntry.getImageUrl(deezerAlbum.deezerEntry.images);
            // Appending the local time to the title gives each saved queue its own name.
            presetObj.queueName = deezerAlbum.deezerEntry.title + PresetModeItem.getLocalFormatTime();

            presetObj.sourceType = "Deezer";
            presetObj.Url = null;
            presetObj.Metadata = null;
            // The preset is stored as a radio using the entry's search URL, with no direct URL or
            // metadata.
            presetObj.isRadio = true;

            DeezerUserInfoItem loginInfo = UserInfoStore.getInstance().getLoginInfo();
            if(loginInfo != null) {
                presetObj.loginUserName = loginInfo.user_name;
            }

            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            pubPresetFuc.doPresetRadios(presetObj);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
                // Refreshes the track list through the handler when a fragment-hide message
                // arrives, so the adapter redraws on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listAdapter != null)
                            listAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }


    /**
     * Must be called before initView runs; with no entry set, loadInitialData returns and the page
     * stays empty.
     */
    public void setMixEntry(DeezerEntry entry) {
        this.mixEntry = entry;
    }

    /**
     * Callback for one mix fetch; it keeps the mix index and URL so it can retry the same request
     * and check whether the result is still wanted.
     */
    class MixEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int index = -1;
        private int failCount = 0;
        private String url;

        public MixEntryCallback(int index, String url) {
            this.index = index;
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;

            // A non-null result resets the failure count, so later failures get a fresh set of
            // retries.
            failCount = 0;

            onMixLoaded(entry, false, index);
        }

        @Override
        public void onFailure(Throwable e) {
            failCount++;
            // Retries up to three times with this same callback; for example, the fourth failure
            // makes failCount 4, so the error is logged and shown.
            if (failCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
            } else {
                Logger.e("MUZO-UI", "FragDeezerMixes中获取mixEntry失败超过3次");
                // After the retries run out, the error is shown only if the user still has this
                // mix selected.
                if (currentIndex != index)
                    return;
                // Clearing lastUrl lets selectType fetch this mix again when it is picked next.
                lastUrl = null;
                dismissLoadingView();

                showError(null);
            }
        }
    }
}
