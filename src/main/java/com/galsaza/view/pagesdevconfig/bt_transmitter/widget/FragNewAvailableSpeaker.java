/*
 * Lists Bluetooth speakers found by a discovery presenter for
 * WAApplication.sInstance.selectedDevice, lets the user pick one to connect, and adds
 * FragBTDevicesInfo once pairing succeeds or the user cancels. onCreate captures the device and
 * builds the presenter with this fragment as its ConnectView; onCreateView then inflates and
 * starts discovery, so onCreate must come first. Discovery results reach the adapter through a
 * Handler message. Pairing status and device-offline events arrive on EventBus only between
 * onResume and onPause. The enabled flag, set by setProgressVisible, gates row taps both here and
 * in the adapter.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTEventMessage;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bt.BtDiscoveryListener;
import app.bt.BtDiscoveryPresenter;
import app.connect.ConnectView;
import app.lang.ThemeUtils;
import logging.Logger;
import upnp.UpnpUuidConverter;

/**
 * 可用设备列表页
 */
public class FragNewAvailableSpeaker extends FragBTTransmitterBase implements ConnectView {

    private Button backButton;
    private TextView titleView;
    private ListView listView;
    private TextView availableLabel;
    private TextView tipView;
    private TextView searchView;
    private ImageView loadingView;
    private Button cancelButton;
    private RelativeLayout connectFailedLayout;
    private TextView errorView;
    private ImageView closeButton;

    private AvailableSpeakerAdapter adapter;

    // 设备列表数据
    private List<BTDeviceItem> deviceList = new ArrayList<>();

    private Animation rotateAnimation;

    private BtDiscoveryListener presenter;
    /**
     * The device last tapped; refreshPairingStatus matches incoming events against its address.
     */
    private BTDeviceItem selectedDevice;
    private DeviceItem deviceItem;
    private String uuid = "";
    /**
     * Mirrors the adapter's row-enabled flag. It is written by setProgressVisible and the close
     * button and read by the row click handler.
     */
    private boolean enabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while vView is null, so returning to this fragment reuses the
        // old view and does not rerun initView or restart discovery.
        if (vView == null) {
            vView = inflater.inflate(R.layout.frag_new_available_speaker, null);
            initView();
            bindSlots();
            initUtils();
        }
        return vView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a non-null selected device on the application. The uuid is kept separately to
        // match offline events in popBackCurrPage.
        deviceItem = WAApplication.sInstance.selectedDevice;
        uuid = deviceItem.uuid;
        presenter = new BtDiscoveryPresenter(this);
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means both subscriber methods run only
        // while the fragment is resumed.
        super.onResume();
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {
        backButton = (Button) vView.findViewById(R.id.vback);
        titleView = (TextView) vView.findViewById(R.id.vtitle);
        listView = (ListView) vView.findViewById(R.id.vlist);
        availableLabel = (TextView) vView.findViewById(R.id.tv_1);
        tipView = (TextView) vView.findViewById(R.id.tv_2);
        loadingView = (ImageView) vView.findViewById(R.id.iv_loading);
        searchView = (TextView) vView.findViewById(R.id.tv_search);
        cancelButton = (Button) vView.findViewById(R.id.btnCancel);
        connectFailedLayout = (RelativeLayout) vView.findViewById(R.id.relayout2);
        errorView = (TextView) vView.findViewById(R.id.tv_3);
        closeButton = (ImageView) vView.findViewById(R.id.iv_close);

        // INVISIBLE keeps the back button's space in the layout while hiding it; the user leaves
        // through the cancel button.
        backButton.setVisibility(View.INVISIBLE);

        titleView.setMaxWidth(mResources.getDimensionPixelOffset(R.dimen.width_260));
        titleView.setTextSize(18.f);
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Bluetooth_Setting"));

        availableLabel.setText(ThemeUtils.getLocalizedText("devicelist_Available_Speakers"));
        tipView.setText(ThemeUtils.getLocalizedText("devicelist_Please_make_sure_your_speaker_is_in_pairing_mode_"));
        errorView.setText(ThemeUtils.getLocalizedText("devicelist_Unable_to_connect_to_your_Bluetooth_device__Please_try_again_"));

        closeButton.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_003);

        searchView.setText(ThemeUtils.getLocalizedText("content_Searching") + "...");
        cancelButton.setText(ThemeUtils.getLocalizedText("devicelist_Cancel_Bluetooth_Setup"));

        //加载旋转动画
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_circle);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);

        // An empty ViewStub footer is added before setAdapter. The adapter gets the application
        // context, so it holds no reference to the activity.
        listView.addFooterView(new ViewStub(getActivity()));
        adapter = new AvailableSpeakerAdapter(getActivity().getApplicationContext());
        listView.setAdapter(adapter);

        hideConnectFailedWarningDlg();

        // Rows start disabled, and setProgressVisible(false) also pushes the still-empty
        // deviceList into the adapter.
        setProgressVisible(false);

        // Clears any earlier discovery result for this device before starting a new scan, in that
        // order.
        presenter.clearDiscoveryResult(deviceItem, null);
        presenter.startDiscovery(deviceItem, null);
    }

    @Override
    public void bindSlots() {
        adapter.setListener(new AvailableSpeakerAdapter.OnSpeakerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored while enabled is false. The chosen item is kept so later
                // BTEventMessage status updates can be matched by address.
                if (!enabled) {
                    return;
                }
                selectedDevice = deviceList.get(position);
                presenter.connect(deviceItem, selectedDevice);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // Marks the presenter cancelled, then navigates exactly as a completed connection
                // would.
                presenter.setCancelled(true);
                onConnectDone();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the failure panel sets the fragment flag so the next row tap is
                // accepted again.
                enabled = true;
                hideConnectFailedWarningDlg();
            }
        });
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setProgressVisible(boolean enabled) {
        // setItemsEnabled alone does not redraw, so setDevices follows it to call
        // notifyDataSetChanged and apply the flag to visible rows. The adapter null check covers
        // calls made before initView creates it.
        this.enabled = enabled;
        if (adapter != null) {
            adapter.setItemsEnabled(enabled);
            adapter.setDevices(deviceList);
        }
    }

    @Override
    public void showProgress() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        loadingView.clearAnimation();
    }

    @Override
    public void onConnectStop() {
        if (loadingView == null) {
            return;
        }
        if (rotateAnimation == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotateAnimation);
    }

    @Override
    public void onConnectCancel() {
        if (searchView == null) {
            return;
        }
        searchView.setVisibility(View.GONE);
    }

    @Override
    public void onConnectDone() {
        // Adds FragBTDevicesInfo into frmlayout_bt. This runs both on pairing success and on
        // cancel.
        FragBTDevicesInfo frag = new FragBTDevicesInfo();
        WeakReference<FragBTDevicesInfo> weakReferenceFrag = new WeakReference<FragBTDevicesInfo>(frag);
        FragmentNavigator.addFragment(getActivity(), R.id.frmlayout_bt, frag, false);
        System.gc();
    }

    @Override
    public void onConnectRetry() {
        if (searchView == null) {
            return;
        }
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCancelable(boolean enabled) {
        if (getActivity() == null) {
            return;
        }
        if (enabled) {
            // true shows a please-wait toast; false calls showToast with false and no text.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Please_wait"));
        } else {
            WAApplication.sInstance.showToast(getActivity(), false, null);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Null data and anything that is not a BTDiscoveryResultItem are dropped without touching
        // the list.
        if (data == null) {
            return;
        }
        if (data instanceof BTDiscoveryResultItem == false) {
            return;
        }
        BTDiscoveryResultItem discoveryResultItem = (BTDiscoveryResultItem) data;
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        // The result's list is used as-is, without a copy. Once the handler runs, it is the list the
        // adapter and the click handler read.
        // The adapter update goes through the handler. It runs on the looper of the thread that
        // constructed this fragment, not on the thread that called onSuccess.
        handler.obtainMessage(1, discoveryResultItem.btDeviceItemList).sendToTarget();
    }

    @Override
    public void showConnectingDlg() {
        // Connecting and pairing share one loading view from the base class and differ only in
        // text; hideDlg dismisses either.
        showLoadingView(ThemeUtils.getLocalizedText("devicelist_Start_connection"));
    }

    @Override
    public void showPairingDlg() {
        showLoadingView(ThemeUtils.getLocalizedText("devicelist_Pairing_On"));
    }

    @Override
    public void showConnectFailedWarningDlg() {
        // The null check lets this be called before initView has found the views.
        if (connectFailedLayout == null) {
            return;
        }
        connectFailedLayout.setVisibility(View.VISIBLE);
    }

    public void hideConnectFailedWarningDlg() {
        if (connectFailedLayout == null) {
            return;
        }
        connectFailedLayout.setVisibility(View.GONE);
    }

    @Override
    public void toastMsgHint(String errorMsg) {
        if (!StringUtils2.isBlank(errorMsg)) {
            // Only the exact message "pairing failed" produces a toast; any other non-blank
            // message is ignored.
            if (errorMsg.equals("pairing failed")) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Pairing_Failed"));
            }
        }
    }

    @Override
    public void hideDlg() {
        dismissLoadingView();
    }

    /**
     * Message what 1 carries the new device list, which replaces deviceList so that taps index
     * into the same list the adapter draws. Other what values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 更新列表
                    deviceList = (List<BTDeviceItem>) msg.obj;
                    adapter.setDevices(deviceList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 当前设备的数据删除通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusEventMessage(DeviceStatusEventMessage event) {
        Logger.e("BLUETOOTH", "搜索蓝牙页面设备掉线回调响应: " + event.toString()
                + ", 当前操作设备的数据: " + uuid);

        // Only status 1 leads to leaving the page; other statuses are just logged.
        if (event.getEvent_dev_status() == 1) {
            popBackCurrPage(event);
        }
    }

    /**
     * 退出当前页面
     */
    private void popBackCurrPage(DeviceStatusEventMessage event) {
        String target = event.getUuid();
        // Events without a uuid are ignored. If this page has no device or uuid, it closes the
        // activity for any such event; otherwise it closes only when UpnpUuidConverter reports the
        // uuids as the same.
        if (StringUtils2.isBlank(target)) {
            return;
        }
        if (deviceItem == null || StringUtils2.isBlank(uuid)) {
            getActivity().finish();
            return;
        }
        if (UpnpUuidConverter.getInstance().isSameUuid(target, uuid)) {
            if (getActivity() != null) {
                Logger.e("BLUETOOTH", "当前操作的设备掉线");
                getActivity().finish();
            }
        }
    }

    // 蓝牙连接状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBTEventMessage(BTEventMessage msg) {
        Logger.e("BLUETOOTH", "搜索蓝牙页面连接变化时回调响应: " + msg.toString());
        refreshPairingStatus(msg.getAd(), msg.getBTPairStatus());
    }

    /**
     * 处理通知，刷新界面
     */
    private void refreshPairingStatus(String address, int status) {
        // Only events for the address of the device the user tapped count; before any tap,
        // selectedDevice is null and every event is ignored.
        if (selectedDevice == null || StringUtils2.isBlank(selectedDevice.ad)) {
            return;
        }
        if (!selectedDevice.ad.equals(address)) {
            return;
        }
        // Any status other than BT_STATUS_OK leaves the dialog up. OK dismisses it and moves on to
        // FragBTDevicesInfo.
        if (status == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
            hideDlg();
            onConnectDone();
        }
    }

}
