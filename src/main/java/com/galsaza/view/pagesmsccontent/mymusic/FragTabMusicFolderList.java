/*
 * Shows the tracks stored under one queue name as a list with a header that holds a blurred cover,
 * a play/pause toggle and a preset button. onCreateView runs initView, bindSlots and initUtils in
 * that order. initView builds the header and adapter from albumAction's list for queueName.
 * onResume then reloads the list, either by browsing the device's current queue for "USBDiskQueue"
 * or by re-reading the stored list. Play state is derived by matching the current device's playUri
 * against the list. queueName and detailTitle come from the setters and are carried across
 * recreation through the saved-instance Bundle.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

import source.SourceTypes;

public class FragTabMusicFolderList extends FragTabLocBase {
    private TextView titleTextView = null;
    TextView emptyTextView, emptyTipTextView;
    private ListView listView;
    private Button backButton, moreButton;
    /**
     * Key for albumAction.getAlbumInfos and selector for loadQueue; "USBDiskQueue" and
     * SourceTypes.RESTRICTED_SOURCE take their own load paths.
     */
    private String queueName;
    /**
     * Shown as the page title and appended to the preset queue name in createPresetFromList.
     */
    private String detailTitle = "";
    RelativeLayout emptyLayout;

    View headerView;
    /**
     * List header inflated in initView; several methods check it for null because playImageView
     * lives inside it.
     */
    private View headView = null;
    private ImageView playImageView = null, headBgImageView = null, presetImageView = null;
    ImageView emptyImageView;

    /**
     * Themed empty-state icon, tinted with the gray label colour in updateTheme.
     */
    Drawable backgroundDrawable;
    /**
     * Adapter built by the last refreshList; update() repopulates it when a fragment-hide message
     * arrives.
     */
    private AlbumInfoAdapter albumAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; carries the loading timeout
     * and every posted list update.
     */
    private Handler handler = new Handler();
    private Resources resources = null;


    /**
     * If the device is playing a track from this list, steps the DLNA state; otherwise starts the
     * whole stored list from index 0.
     */
    private void playOrPause() {
        final DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null) return;
        final DeviceInfoExt info = item.devInfoExt;

        if (isPlayingThisList()) {
            String playState = info.getDlnaPlayStatus();
            DeviceService ds = null;
            // STOPPED and PAUSED_PLAYBACK both lead to play() and PLAYING leads to pause(); with
            // no active service provider it returns before any local state changes.
            if (playState.equals("STOPPED")) {
                playState = "PLAYING";
                ds = WAApplication.sInstance.getActiveServiceProvider();
                if (ds == null) return;
                ds.play();
            } else if (playState.equals("PLAYING")) {
                playState = "PAUSED_PLAYBACK";
                ds = WAApplication.sInstance.getActiveServiceProvider();
                if (ds == null) return;
                ds.pause();
            } else if (playState.equals("PAUSED_PLAYBACK")) {
                playState = "PLAYING";
                ds = WAApplication.sInstance.getActiveServiceProvider();
                if (ds == null) return;
                ds.play();
            }
            // The local status is written before the device confirms, so the icon flips at once;
            // an unrecognised state passes through unchanged and updatePlayIcon leaves the icon as
            // it is.
            info.setDlnaPlayStatusByLocal(playState);
            updatePlayIcon(playState);
        } else {
            List<AlbumInfo> itemList = AlbumRepository
                    .fixAlbumUrls(albumAction.getAlbumInfos(queueName));
            SourceItemBase selectedSource = new SourceItemBase();
            // An empty or null queueName falls back to "MyFavouriteQueue" as the source name;
            // Source is always "MyFavouriteQueue".
            selectedSource.Name = TextUtils.isEmpty(queueName) ? "MyFavouriteQueue" : queueName;
            selectedSource.Source = "MyFavouriteQueue";
            selectedSource.SearchUrl = "";
            selectedSource.isRadio = false;
            QueuePlaybackHelper.playAlbumTracks(selectedSource, itemList, 0);
            // Triggers the base class's three-second waiting display while the device starts
            // playback.
            withWaiting3sShowing();
        }
    }

    private void createPresetFromList() {
        // Works on the adapter's playable entries, not on albumAction's stored list, so later
        // adapter edits are included.
        List<AlbumInfo> tmpList = getPlayableAlbums();
        if (tmpList != null && !tmpList.isEmpty()) {
            List<AlbumInfo> infos = new ArrayList<>();
            boolean error = false;
            for (AlbumInfo info : tmpList) {
                // Entries with a blank playUri are skipped and cannot become preset tracks.
                if (info.playUri.trim().length() <= 0) continue;
                if (info.getSourceType().equals(SourceTypes.RESTRICTED_SOURCE)) {
                    if (FeatureFlags.restrictedSourcePresetEnabled) {
                        infos.add(info);
                    } else {
                        error = true;
                        break;
                    }
                } else infos.add(info);
            }
            // A restricted-source entry met while restricted presets are disabled aborts the whole
            // preset with a toast, and nothing is saved.
            if (error) {
                Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("idea_home_toast_001"), Toast.LENGTH_LONG).show();
                return;
            }
            PresetModeItem mode = new PresetModeItem();
            mode.activity = getActivity();
            mode.parent = cview;
            // The search id, page and URL fields are zero or empty, and the preset carries its
            // tracks directly in albumlist.
            mode.search_id = 0;
            mode.searchUrl = "";
            mode.title = detailTitle;
            mode.search_page = 0;
            mode.page_count = 0;
            mode.strImgUrl = "";
            mode.albumlist = getPlayableAlbums();
            // The preset queue name is prefixed with the title; for example, "Road" becomes
            // "IxbenixCustomList_Road".
            mode.queueName = "IxbenixCustomList_" + detailTitle;
            mode.sourceType = "IxbenixCustomList";
            mode.isRadio = false;
            doPresetAlbums(mode);
        } else {
            // A null or empty playable list shows the same toast as the restricted-source case.
            Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("idea_home_toast_001"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * addHeaderView wraps the adapter in a HeaderViewListAdapter, so the AlbumInfoAdapter is
     * unwrapped first. It keeps entries with a non-blank playUri, and restricted-source ones only
     * when the flag is on. Example with the flag off: [A "x", B " ", C restricted "y"] gives [A].
     */
    private List<AlbumInfo> getPlayableAlbums() {
        AlbumInfoAdapter albumInfoAdapter = null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
            albumInfoAdapter = (AlbumInfoAdapter) headerViewListAdapter.getWrappedAdapter();
        } else {
            albumInfoAdapter = (AlbumInfoAdapter) listView.getAdapter();
        }
        List<AlbumInfo> albums = albumInfoAdapter.getAlbums();
        List<AlbumInfo> infos = new ArrayList<>();
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).playUri.trim().length() > 0) {
                if (albums.get(i).getSourceType().equals(SourceTypes.RESTRICTED_SOURCE)) {
                    if (FeatureFlags.restrictedSourcePresetEnabled) {
                        infos.add(albums.get(i));
                    }
                } else infos.add(albums.get(i));
            }
        }
        return infos;
    }

    /**
     * Matches on playUri alone, so a track that also appears in another list still counts as
     * playing this one.
     */
    private boolean isPlayingThisList() {
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null) return false;
        DeviceInfoExt info = item.devInfoExt;
        List<AlbumInfo> list = albumAction.getAlbumInfos(queueName);
        for (int i = 0; i < list.size(); i++) {
            if (info.albumInfo.playUri.equals(list.get(i).playUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the "MyFavouriteQueue" label, so setQueueAlbums leaves each sourceType as it is and
     * resolves album art.
     */
    private void playFavouriteQueue() {
        setQueueAlbums("MyFavouriteQueue", albumAction.getAlbumInfos(queueName));
    }

    private void fetchCurrentQueue() {
        // The spinner is dismissed after 5000 ms if no callback arrives, including when no service
        // provider exists and the method returns early.
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 5000L);
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            return;
        }
        DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
        if (ds == null) return;
        ds.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem item) {
                // removeCallbacksAndMessages(null) clears every pending runnable on this handler,
                // not only the timeout, including any setQueueAlbums post still waiting.
                handler.removeCallbacksAndMessages(null);
                dismissLoadingView();
                List<AlbumInfo> items = item.tracksList;
                if (items != null) {
                    // Device results are tagged "USBDiskQueue", which stamps that sourceType onto
                    // each track and skips art resolution.
                    setQueueAlbums("USBDiskQueue", items);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                handler.removeCallbacksAndMessages(null);
                dismissLoadingView();
            }
        });
    }

    private void handleDefaultQueue() {
    }

    /**
     * Does nothing without an active service provider, so the list keeps whatever initView loaded.
     */
    private void loadQueue() {
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            return;
        }
        if (queueName.equals(SourceTypes.RESTRICTED_SOURCE)) {
            handleDefaultQueue();
        } else if (queueName.equals("USBDiskQueue")) fetchCurrentQueue();
        else playFavouriteQueue();
    }

    /**
     * Uses the first stored album's art, so it must only run on a non-empty list;
     * updateListVisibility is the only caller and checks size first.
     */
    private void loadHeaderImage() {
        int height = WAApplication.sInstance.menuTopOffset;
        int width = (int) WAApplication.sResources.getDimension(R.dimen.width_150);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(height, width);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).
                setAsBitmap(true).setPlaceHolderResId(R.drawable.global_banner).setErrorResId(R.drawable.global_banner).
                setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build();
        GlideMgtUtil.loadBitmap(getContext(), albumAction.getAlbumInfos(queueName).get(0).albumArtURI, config,
                new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        ImageLoader.loadResource(headBgImageView, getActivity(), R.drawable.global_banner);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // On success the bitmap is blurred into the header stretched with FIT_XY;
                        // on error the header falls back to the global banner drawable.
                        BlurBitmapUtils.setBlurredImageWithScale(headBgImageView, bitmap, ImageView.ScaleType.FIT_XY);
                    }
                });
    }

    /**
     * Toggles the empty layout and, for a non-empty list, the play icon and header image from
     * albumAction's stored list.
     */
    private void updateListVisibility() {
        final List<AlbumInfo> albums = albumAction.getAlbumInfos(queueName);
        if (albums.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (albums.size() > 0) {
            DeviceItem item = WAApplication.sInstance.currentDevice;
            // Without a current device it returns before the list is made visible or the header
            // image is loaded.
            if (item == null) return;
            DeviceInfoExt info = item.devInfoExt;
            listView.setVisibility(View.VISIBLE);
            if (isPlayingThisList()) {
                updatePlayIcon(info.getDlnaPlayStatus());
            } else {
                updatePlayIcon("STOPPED");
            }
            loadHeaderImage();
        } else {
            // The list is hidden only once the header exists; before initView inflates it, only
            // the empty layout is shown.
            if (headView != null) {
                listView.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses the other; any other string
     * leaves the icon as it is.
     */
    private void updatePlayIcon(String state) {
        if (headView != null) {
            if (state.equals("STOPPED")) {
                playImageView.setImageResource(R.drawable.select_icon_mymusic_pause);
            } else if (state.equals("PLAYING")) {
                playImageView.setImageResource(R.drawable.select_icon_mymusic_play);
            } else if (state.equals("PAUSED_PLAYBACK")) {
                playImageView.setImageResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    private void updateTheme() {
        if (backgroundDrawable != null) {
            int color = ThemeColors.grayLabel;
            Drawable drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, backgroundDrawable, color);
            if (drawable != null) {
                emptyImageView.setImageDrawable(drawable);
            }
        }

        // Clears the empty layout's background to the transparent colour resource so the themed
        // page shows through.
        View emtpy_layout = cview.findViewById(R.id.emtpy_layout);
        emtpy_layout.setBackgroundColor(resources.getColor(R.color.transparent));

        // When the flag is set the play button is centred; addRule with 0 removes the bottom and
        // left-of anchors that would otherwise fight CENTER_IN_PARENT.
        if (FeatureFlags.centerPlayButton) {
            if (playImageView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playImageView.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(RelativeLayout.LEFT_OF, 0);
                playImageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Builds a fresh adapter over the stored list and wires the "more" and item-tap listeners.
     */
    public AlbumInfoAdapter createAdapter() {
        AlbumInfoAdapter albumInfoAdapter = new AlbumInfoAdapter(getActivity());
        albumInfoAdapter.setDisplayType(AlbumInfoAdapter.ViewDisplayType.TYPE_THIRD);
        albumInfoAdapter.setAlbums(albumAction.getAlbumInfos(queueName));
        albumInfoAdapter.setMoreClickListener(new AlbumInfoAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> albums) {
                FragTabMusicFolderList.this.setAlbumInfos(albums, position);
                FragTabMusicFolderList.this.setDelOption(true);
                FragTabMusicFolderList.this.setFavoriteOption();
                FragTabMusicFolderList.this.setSingerOption(true);
                // The album option is offered only when the tapped track has a non-blank album
                // name; delete, favourite and singer are always enabled.
                if (albums.get(position).album != null && (albums.get(position).album.trim().length() != 0)) {
                    FragTabMusicFolderList.this.setAlbumOption(true);
                } else {
                    FragTabMusicFolderList.this.setAlbumOption(false);
                }
                showDlg(listView);
            }
        });
        albumInfoAdapter.setItemClickListener(new AlbumInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position, final List<AlbumInfo> albums) {
                // Plays the adapter's current list, not the stored one, with URLs fixed by
                // AlbumRepository, starting at the position the adapter reports.
                List<AlbumInfo> itemList = null;
                AlbumInfoAdapter albumInfoAdapter = null;
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
                    albumInfoAdapter = (AlbumInfoAdapter) headerViewListAdapter.getWrappedAdapter();
                } else {
                    albumInfoAdapter = (AlbumInfoAdapter) listView.getAdapter();
                }
                itemList = albumInfoAdapter.getAlbums();
                List<AlbumInfo> infos = AlbumRepository.fixAlbumUrls(itemList);
                SourceItemBase selectedSource = new SourceItemBase();
                selectedSource.Name = TextUtils.isEmpty(queueName) ? "MyFavouriteQueue" : queueName;
                selectedSource.Source = "MyFavouriteQueue";
                selectedSource.SearchUrl = "";
                selectedSource.isRadio = false;
                QueuePlaybackHelper.playAlbumList(selectedSource, infos, position);
                withWaiting3sShowing();
            }
        });
        return albumInfoAdapter;
    }

    /**
     * Does nothing before initView has found the ListView. Visibility is computed before the new
     * adapter is attached.
     */
    public void refreshList() {
        if (listView == null) return;
        updateListVisibility();
        albumAdapter = createAdapter();
        listView.setAdapter(albumAdapter);
    }

    /**
     * Posted to the handler so results from the device callback update the adapter on the
     * handler's looper; a null list is ignored.
     */
    public void setQueueAlbums(final String source, final List<AlbumInfo> albums) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (albums != null) {
                    List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < albums.size(); i++) {
                        AlbumInfo info = albums.get(i);
                        // For USB results the sourceType is written onto the same AlbumInfo
                        // objects it was given, not onto copies.
                        if (source.equals("USBDiskQueue")) {
                            info.sourceType = source;
                        }
                        infos.add(info);
                        System.out.println();
                    }
                    AlbumInfoAdapter albumInfoAdapter = null;
                    if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
                        albumInfoAdapter = (AlbumInfoAdapter) headerViewListAdapter.getWrappedAdapter();
                    } else {
                        albumInfoAdapter = (AlbumInfoAdapter) listView.getAdapter();
                    }
                    albumInfoAdapter.setAlbums(infos);
                    // Album art is resolved only for non-USB sources.
                    if (!source.equals("USBDiskQueue")) {
                        albumInfoAdapter.resolveAlbumArt();
                    }
                    albumInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setDetailTitle(String title) {
        detailTitle = title;
    }

    /**
     * Repeats isPlayingThisList's playUri match inline and then shows the device's status, or
     * STOPPED when no track matches.
     */
    public void refreshPlayIcon() {
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null) return;
        DeviceInfoExt info = item.devInfoExt;
        boolean playingThis = false;
        for (int i = 0; i < albumAction.getAlbumInfos(queueName).size(); i++) {
            if (info.albumInfo.playUri.equals(albumAction.getAlbumInfos(queueName).get(i).playUri)) {
                playingThis = true;
                break;
            }
        }
        if (playingThis) {
            updatePlayIcon(info.getDlnaPlayStatus());
        } else {
            updatePlayIcon("STOPPED");
        }
    }

    public void setQueueName(String name) {
        queueName = name;
    }

    @Override
    public void updateThemeWisound() {

    }

    /**
     * Long presses are turned off so only the adapter's own click listeners act on rows.
     */
    @Override
    public void bindSlots() {
        listView.setLongClickable(false);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nested fragment is popped from its parent's stack; otherwise the activity's
                // navigator pops the top fragment.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }

            }
        });
    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyStyle(cview, true);
        ViewUtils.updateViews((ViewGroup) cview);
        // presetImageView is created in initView, so this must run after it. INVISIBLE keeps the
        // button's space in the centred layout while GONE removes it; the restricted-source flag
        // then overrides both to VISIBLE.
        if (FeatureFlags.centerPlayButton) presetImageView.setVisibility(View.INVISIBLE);
        else presetImageView.setVisibility(View.GONE);
        if (FeatureFlags.restrictedSourcePresetEnabled) presetImageView.setVisibility(View.VISIBLE);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerView = cview.findViewById(R.id.vheader);
        listView = (ListView) cview.findViewById(R.id.vlist);
        titleTextView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyImageView = (ImageView) cview.findViewById(R.id.img_empty);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyTipTextView = (TextView) cview.findViewById(R.id.emtpy_textview_tip2);

        backgroundDrawable = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "sourcemanage_myplaylists_001_an");
        emptyTextView.setText(ThemeUtils.getLocalizedText("mymusic_You_haven_t_added_any_songs_yet"));
        emptyTextView.setTextColor(ThemeColors.whitePlain);
        String tip = HtmlUtils.getMyMusicTip();
        if (!StringUtils2.isBlank(tip)) {
            Spanned span = Html.fromHtml(tip, HtmlUtils.createImageGetter(getActivity()), null);
            emptyTipTextView.setText(span);
        }

        titleTextView.setText(detailTitle);
        initPageView(cview);
        // cview and its ListView are reused across onCreateView calls, so the old header is
        // removed first; otherwise each recreation would stack another header.
        if (headView != null) listView.removeHeaderView(headView);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        int width = WAApplication.sInstance.menuTopOffset;
        // The header keeps a 5:2 ratio to the menu offset; for example a width of 1080 gives 1080
        // * 2 / 5 = 432.
        int height = width * 2 / 5;
        headView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        headBgImageView = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
        playImageView = (ImageView) headView.findViewById(R.id.vplay);
        presetImageView = (ImageView) headView.findViewById(R.id.vpreset);
        playImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
        presetImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPresetFromList();
            }
        });
        listView.addHeaderView(headView);

        // Runs after the header is added so updateListVisibility sees a non-null headView.
        refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values that onSaveInstanceState writes under "QueueName" and "detailTitle".
        if (savedInstanceState != null) {
            queueName = savedInstanceState.getString("QueueName");
            detailTitle = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; a View can have only one parent, so it
        // is detached from the old one before it is returned again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the queue on every resume, so device queue changes show after returning to the
        // page.
        loadQueue();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("QueueName", queueName);
        outState.putString("detailTitle", detailTitle);
    }

    @Override
    public void optionDel() {
        // Removes the entry at the dialog's selected index from the list the dialog holds,
        // notifies the local music bars, then recomputes visibility from albumAction before
        // redrawing the adapter.
        super.optionDel();
        AlbumInfoAdapter albumInfoAdapter = null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
            albumInfoAdapter = (AlbumInfoAdapter) headerViewListAdapter.getWrappedAdapter();
        } else {
            albumInfoAdapter = (AlbumInfoAdapter) listView.getAdapter();
        }
        dlgSongOptions.albumList.remove(dlgSongOptions.selectedIndex);
        MenuSlideManager.getInstance().notifyLocalMusicBars();
        updateListVisibility();
        albumInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            // When a menu fragment is hidden, the adapter is repopulated from the stored list on
            // the handler, picking up changes made elsewhere.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (albumAdapter != null) {
                            List<AlbumInfo> albums = albumAction.getAlbumInfos(queueName);
                            albumAdapter.setAlbums(albums);
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }
}
