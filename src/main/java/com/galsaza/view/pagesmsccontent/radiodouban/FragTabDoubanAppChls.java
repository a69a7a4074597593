/*
 * Lists Douban channels grouped by group name and lets the user play one, or pick one for an alarm
 * when bAlarmMode is set. onCreateView inflates the layout, finds the views, binds click handlers
 * and themes the views. onActivityCreated shows a loading view and queries the queue for
 * selectedUUID through loginCallback. On success, the callback posts a UI update through handler:
 * if selectedSource reports a good login, it shows the user's name and avatar, fills the adapter
 * with grouped channels and saves the credentials. Otherwise it shows the "not logged in" text.
 * setSelectedSource must be called before that update runs, because the update reads the field.
 */
package com.galsaza.view.pagesmsccontent.radiodouban;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import douban.ui.DoubanChannelAdapter;
import douban.ui.DoubanPrefs;
import douban.ui.DoubanQueueLoader;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import queue.DoubanGroup;

public class FragTabDoubanAppChls extends FragTabDoubanBase {
    View rootView;
    Button backButton;
    Button moreButton;
    TextView titleView = null;
    String stationId;
    ListView listView;
    DoubanChannelAdapter adapter;
    String sourceName;
    String sourceIcon;
    private ImageView userIconView;
    private TextView userNameView;
    private LinearLayout signInLayout;
    Handler handler;
    SourceItemDouban selectedSource;
    private Resources resources;

    public FragTabDoubanAppChls() {
        this.stationId = null;
        this.selectedSource = null;
        this.signInLayout = null;
        this.userIconView = null;
        this.userNameView = null;
        // new Handler() binds to the Looper of the constructing thread, so every runnable posted
        // here runs on that thread.
        this.handler = new Handler();
        this.sourceName = "";
        this.sourceIcon = "";
        this.resources = null;
    }

    /**
     * Caches the channel's name and icon, then describes the channel as a radio preset with no
     * search URL, page data or album list. doPresetRadios receives that preset.
     */
    private void playChannel(SourceItemDouban item) {
        this.sourceName = item.Name;
        this.sourceIcon = item.PicUrl;
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = this.getActivity();
        modeItem.parent = this.rootView;
        modeItem.search_id = 0L;
        modeItem.searchUrl = "";
        modeItem.title = this.sourceName;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = this.sourceIcon;
        modeItem.albumlist = null;
        modeItem.queueName = this.sourceName;
        modeItem.sourceType = "Douban";
        modeItem.Url = "";
        modeItem.Metadata = "";
        modeItem.isRadio = true;
        this.doPresetRadios(modeItem);
    }

    /**
     * Buckets Douban items by Group_name in order of first appearance and returns an empty list
     * for a null group. For example, items A(Pop), B(Rock), C(Pop) and X(non-Douban) produce [[A,
     * C], [B]], and X is skipped. Each item is compared with the first item of every existing
     * bucket, so the work grows with items times buckets.
     */
    private List<DoubanGroup> groupChannels(DoubanGroup group) {
        List<DoubanGroup> groupList = new ArrayList<>();
        if (group == null) {
            return groupList;
        }

        for (int i = 0; i < group.items.size(); i++) {
            // Items whose Source is not "Douban" are skipped before the cast, so only
            // SourceItemDouban casts are attempted.
            if (!group.items.get(i).Source.equals("Douban")) {
                continue;
            }
            SourceItemDouban channel = (SourceItemDouban) group.items.get(i);
            int j = 0;
            while (j < groupList.size()) {
                if (groupList.get(j).items.size() > 0 &&
                        channel.Group_name.equals(((SourceItemDouban) groupList.get(j).items.get(0)).Group_name)) {
                    groupList.get(j).items.add(channel);
                    break;
                }
                j++;
            }
            // j reaches the list size only when no bucket matched, and then a new bucket is
            // started with this channel.
            if (j >= groupList.size()) {
                DoubanGroup newGroup = new DoubanGroup();
                newGroup.items.add(channel);
                groupList.add(newGroup);
            }
        }
        return groupList;
    }

    private void selectForAlarm(SourceItemDouban item) {
        // The alarm item carries only the "Douban" type and the channel name. The host must be an
        // AlarmMusicSelectActivity or the cast fails.
        AlarmContextItem alarmItem = new AlarmContextItem("Douban", null);
        alarmItem.setName(item.Name);
        AlarmMusicSelectActivity parent = (AlarmMusicSelectActivity) this.getActivity();
        parent.returnAlarmItem(alarmItem);
    }

    /**
     * The adapter is null-checked inside the runnable because the runnable runs later and not
     * during this call.
     */
    public void refreshAdapter() {
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                adapter.refresh();
            }
        });
    }

    public void setSelectedSource(SourceItemDouban channel) {
        this.selectedSource = channel;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabDoubanAppChls.this.goBack();
            }
        });

        signInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In alarm mode the host's fragment stack is cleared and replaced by the login
                // fragment. Otherwise the content container is cleared and the login fragment is
                // added into vfrag.
                if (bAlarmMode) {
                    AlarmMusicSelectActivity act = (AlarmMusicSelectActivity) getActivity();
                    act.clearFragmentStack();
                    FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, new FragTabDoubanLogin(), false);
                } else {
                    FragMenuContentCT.clearFragmentContainer(getActivity());
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, new FragTabDoubanLogin(), false);
                }
            }
        });

        adapter.setOnGroupClickListener(new DoubanChannelAdapter.DoubanGroupClickListener() {
            @Override
            public void onGroupClick(int groupPos, int childPos, List<DoubanGroup> groupList) {
                // In alarm mode a group click returns the channel to the alarm screen instead of
                // starting playback.
                if (bAlarmMode) {
                    SourceItemDouban item = (SourceItemDouban) groupList.get(groupPos).items.get(childPos);
                    selectForAlarm(item);
                    return;
                }
                // The channel name is trimmed and then used to start playback at index 0.
                String name = groupList.get(groupPos).items.get(childPos).Name.trim();
                QueuePlaybackHelper.playUrlAt(name, 0);
                withWaiting3sShowing();
            }
        });

        adapter.setOnItemClickListener(new DoubanChannelAdapter.DoubanItemClickListener() {
            @Override
            public void onItemClick(SourceItemDouban item) {
                // stationId is recorded before playChannel so that the field matches the channel
                // being played.
                stationId = item.StationID;
                playChannel(item);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.adjustPadding(rootView, true);
        userNameView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void initView() {
        signInLayout = (LinearLayout) rootView.findViewById(R.id.vlayoutSignIn);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        userIconView = (ImageView) rootView.findViewById(R.id.vUserIcon);
        userNameView = (TextView) rootView.findViewById(R.id.vtv_curr_user);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        userNameView.setText(ThemeUtils.getLocalizedText("douban_Not_logged_in"));
        titleView.setText(ThemeUtils.getLocalizedText("douban_Douban_FM"));
        signInLayout.setVisibility(View.VISIBLE);
        adapter = new DoubanChannelAdapter(this.getActivity());
        // Edit mode follows bAlarmMode and is set before the adapter is attached to the list.
        adapter.setEditMode(this.bAlarmMode);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The query starts here, after onCreateView has built the adapter and views that the
        // callback writes to.
        showLoadingView(5000L);
        DoubanQueueLoader loader = new DoubanQueueLoader();
        loader.queryQueue(this.selectedUUID, this.loginCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_menu_douban, null);
        // initView must run first, because bindSlots and initUtils use the views and adapter it
        // assigns.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message triggers a refresh. The refresh reaches the adapter
        // after two handler posts, because refreshAdapter posts again.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (this.handler == null) {
                return;
            }
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter();
                }
            });
        }
    }

    /**
     * The callback is created during field initialization, so it exists before onActivityCreated
     * hands it to the loader.
     */
    final DoubanQueueLoader.QueueCallback loginCallback = new DoubanQueueLoader.QueueCallback() {
        @Override
        public void onLoaded(String ID, DoubanGroup result) {
            dismissLoadingView();
            if (handler == null) {
                return;
            }
            // All pending handler work, including any queued refreshes, is dropped so that the
            // login result is the next thing the handler runs.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The login state comes from selectedSource, which setSelectedSource supplied,
                    // and not from the loaded result.
                    if (selectedSource.isLoginOK()) {
                        userNameView.setText(selectedSource.Name);
                        String picUrl = selectedSource.Icon;
                        // The avatar is loaded as a square bitmap sized to the width_80 dimension.
                        // It uses memory caching and source disk caching, with the empty-user icon
                        // as both placeholder and error image.
                        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
                        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                                .setSkipMemoryCache(false).setAsBitmap(true)
                                .setPlaceHolderResId(R.drawable.icon_empty_user)
                                .setErrorResId(R.drawable.icon_empty_user)
                                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                                .setSize(overrideSize).build();
                        GlideMgtUtil.loadStringRes(getContext(), userIconView, picUrl, config, null);
                        List<DoubanGroup> grouped = groupChannels(result);
                        // The grouped channels replace the adapter's data, and the adapter is set
                        // on the list again before it is refreshed.
                        adapter.setGroups(grouped);
                        listView.setAdapter(adapter);
                        adapter.refresh();
                        // Credentials are saved only after a confirmed login, together with the
                        // channel list update.
                        DoubanPrefs.saveCredentials(selectedSource.Login_username, selectedSource.Login_password);
                    } else {
                        userNameView.setText(ThemeUtils.getLocalizedText("douban_Not_logged_in"));
                    }
                }
            });
        }

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();
            // On failure, only pending handler work is cleared. The user label and the list keep
            // their current contents.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };
}
