/*
 * Screen where the user picks which music services are shown on the main interface, as one switch
 * list in a GroupAdapter. An Amazon Alexa row is added when the current device supports it and the
 * feature flag is on. Turning a switch changes the item, saves the open states through
 * LocalMusicRepository and reloads the slide menu. Afterwards settingChanged stays set for 1.5
 * seconds, so the menu-change notification caused by that reload does not rebuild the list again
 * through update(). The screen also handles the overlay-permission result by starting or stopping
 * LockService.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.lock.LockService;
import com.galsaza.lock.OverlayPermissionManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.local_music.LocalMusicGroup;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.local.FragQualityChooser;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;
import app.localmenu.GroupAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.pageheader.HeaderPageInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Add More Services 页面
 * 展示可添加的服务列表
 */
public class FragContentSettingDetailAudiopro extends FragTabBackBase {

    private TextView titleView = null;
    private Resources resources = null;
    LinearLayout bgLayout = null;
    LinearLayout contentLayout;
    private GroupAdapter adapter;

    private ListView listView;
    private TextView feedbackNameView;
    private RelativeLayout feedbackItem;
    private Button backButton;
    private Button moreButton;
    private View headerLine;

    // Top bar
    View headerView;

    // 服务列表数据
    List<LocalMusicGroup> servicesList = new ArrayList<>();

    Switch lockSwitch;

    // Track if settings changed
    private boolean settingChanged = false;
    /**
     * The list last passed to onSwitchClick, holding the current open states. It stays null until
     * the first toggle.
     */
    private List<MainItem> pendingItems = null;

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that creates the
     * fragment. It is used both to reset settingChanged and to rebuild the list in update().
     */
    Handler handler = new Handler();

    /**
     * 加载服务列表数据
     */
    private void loadServiceItems() {
        if (servicesList != null) servicesList.clear();

        List<MainItem> list = LocalMusicRepository.getMainItems(getActivity());
        
        // 设备支持Alexa时，添加Alexa选项
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if(currentDevice != null
                && currentDevice.devStatus.isSupportAmazonAlexa()
                && FeatureFlags.alexaEnabled) {
            // The Alexa row is created here and not read from the repository. Its open state comes
            // from isAlexaEnabled.
            MainItem alexaMainItem = new MainItem();
            alexaMainItem.Name = ThemeUtils.getLocalizedText("Amazon Alexa");//Alexa
            alexaMainItem.icon_ID = R.drawable.icon_browse_muzo2_alexa;
            if(getActivity() != null) {
                alexaMainItem.bOpen = LocalMusicRepository.isAlexaEnabled(getActivity());
            }
            // Key 100 is how onSwitchClick tells the Alexa row apart from ordinary services.
            alexaMainItem.Key = 100;// 设置key为100
            list.add(alexaMainItem);
        }

        LocalMusicGroup group = new LocalMusicGroup();
        group.groupType = 0;
        group.showTitle = true;
        group.showSwitch = true;
        group.title = ThemeUtils.getLocalizedText("setting_Select_to_display_on_main_");//Select to display on the main interface
        group.items = list;
        servicesList.add(group);
    }

    /**
     * Returns an empty list, never null, when no switch has been toggled yet.
     */
    private List<MainItem> getPendingItems() {
        List<MainItem> items = new ArrayList<>();
        if (this.pendingItems == null) {
            return items;
        }
        return this.pendingItems;
    }

    private void updateTheme() {
        headerView.setBackgroundColor(ThemeColors.darkBg);
    }

    /**
     * Pending callbacks are removed before saving, so a reset queued by an earlier toggle cannot
     * clear settingChanged early. A quick second toggle therefore restarts the 1.5-second window.
     * The delayed reset is posted even when nothing changed.
     */
    public void saveSettings() {
        if (settingChanged) {
            handler.removeCallbacksAndMessages(null);
            LocalMusicRepository.saveOpenStatus(getActivity(), getPendingItems());
            MenuSlideManager.getInstance().reloadMenu(false);
        }

        // reset settingChanged after a delay; update() ignores menu changes until then
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                settingChanged = false;
            }
        }, 1500);
    }

    @Override
    public void bindSlots() {
        feedbackItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_TAG", "send_us_deedback");
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                if (deviceItem != null) {
                    intent.putExtra("Device_UUID", deviceItem.uuid);
                }
                getActivity().startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        
        // 设置 Group 点击监听
        if (adapter != null) {
            adapter.setListener(new GroupAdapter.GroupListener() {
                @Override
                public void onSwitchClick(int groupPosition, List<MainItem> list) {
                    settingChanged = true;

                    MainItem item = list.get(groupPosition);

                    // 判断是否为Alexa选项（Key为100）
                    if(item.Key == 100) {
                        // Alexa使用LocalMusicRepository方式处理
                        if(getActivity() != null) {
                            // Alexa's state lives in LocalMusicRepository, so it is flipped there
                            // and bOpen is read back from it. Other services are flipped only in
                            // the item, and the change is stored by saveSettings.
                            LocalMusicRepository.setAlexaEnabled(getActivity(), !LocalMusicRepository.isAlexaEnabled(getActivity()));
                            item.bOpen = LocalMusicRepository.isAlexaEnabled(getActivity());
                        }
                    }
                    else {
                        // 普通服务使用正常的开关切换
                        item.bOpen = !item.bOpen;
                    }
                    // The caller's list is kept as is, and saveSettings writes the open state of
                    // every item in it.
                    pendingItems = list;
                    saveSettings();
                }

                @Override
                public void onChildItemClick(int groupPosition) {
                    // Handle version row click
                    if (groupPosition == 0) {
                        Intent intent = new Intent(getActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "app_version");
                        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                        if (deviceItem != null) {
                            intent.putExtra("Device_UUID", deviceItem.uuid);
                        }
                        getActivity().startActivity(intent);
                    } else if (groupPosition == 1) {
                        FragQualityChooser frag = new FragQualityChooser();
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag_setting, frag, true);
                    }
                }
            });
        }
    }

    
    @Override
    public void initPageView(View view) {
        new HeaderPageInitializer().initPageView(view);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerLine = cview.findViewById(R.id.vhead_btm_line);
        headerView = cview.findViewById(R.id.vheader);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        bgLayout = (LinearLayout) cview.findViewById(R.id.vbglayout);
        contentLayout = (LinearLayout) cview.findViewById(R.id.linearLayout1);
        listView = (ListView) cview.findViewById(R.id.vlist);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        feedbackNameView = (TextView) cview.findViewById(R.id.feedback_name);
        feedbackItem = (RelativeLayout) cview.findViewById(R.id.feedback_item);

        titleView.setText(ThemeUtils.getLocalizedText("content_Add_More_Services"));
        if (feedbackNameView != null) {
            feedbackNameView.setText(ThemeUtils.getLocalizedText("setting_Send_us_feedback"));
        }

        initPageView(cview.findViewById(R.id.vparentview));
        
        // 初始化Adapter
        adapter = new GroupAdapter(getActivity());
        listView.setAdapter(adapter);
        
        // 加载并显示服务列表
        loadServiceItems();
        if (servicesList != null && !servicesList.isEmpty()) {
            adapter.setGroups(servicesList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is treated as the return from the overlay-permission screen. The
        // permission is checked again here rather than taken from resultCode.
        if (requestCode == 100) {
            //如果没获得悬浮窗权限 关闭应用锁/悬浮窗
            if (!Settings.canDrawOverlays(getActivity())) {
                if (FeatureFlags.overlayLockEnabled) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without the permission, a lock that is switched on is turned off in the
                        // switch, in OverlayPermissionManager and in the running LockService.
                        if (OverlayPermissionManager.getInstance().isEnabled()) {
                            if (lockSwitch != null) lockSwitch.setChecked(false);
                            OverlayPermissionManager.getInstance().setLockActive(false);
                            OverlayPermissionManager.getInstance().setPermissionGranted(false);
                            getActivity().stopService(new Intent(getActivity(), LockService.class));
                        }
                    }
                }
            } else {
                OverlayPermissionManager.getInstance().setPermissionGranted(true);
                //获取了悬浮窗权限 开启应用锁/悬浮窗
                if (FeatureFlags.overlayLockEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // With the permission, the lock service is only started when the lock is
                        // switched on and the permission still holds for the application context.
                        if (OverlayPermissionManager.getInstance().isEnabled() && Settings.canDrawOverlays(WAApplication.sInstance.getApplicationContext())) {
                            getActivity().startService(new Intent(getActivity(), LockService.class));
                            if (lockSwitch != null) lockSwitch.setChecked(true);
                            OverlayPermissionManager.getInstance().setLockActive(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated fresh on every call, unlike in views that are cached and reused.
        cview = inflater.inflate(R.layout.act_add_more_services, null);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void update(Observable observable, Object data) {
        // 检查 handler 和 adapter 是否已初始化
        if (handler == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Only MessageMenuObject messages of TYPE_SUPPORT_MENU cause a reload. Anything else,
        // including null, is ignored.
        if (data == null) {
            return;
        }
        
        if(!(data instanceof MessageMenuObject)) {
            return;
        }
        MessageMenuObject msgObj = (MessageMenuObject)data;
        if(msgObj.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // This skips the reload caused by this screen's own saveSettings, for as long as the
            // flag is set.
            if (settingChanged) {
                return;
            }
            // The rebuild is posted to the handler, so the list and adapter are changed on the
            // handler's thread rather than on the notifying thread.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // 重新加载数据以反映服务列表的变化
                    loadServiceItems();
                    if (servicesList != null && !servicesList.isEmpty()) {
                        adapter.setGroups(servicesList);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
