/*
 * Shows the paired-device history of the selected Bluetooth transmitter and lets the user connect,
 * disconnect, forget or expand each entry. While the page is resumed, the handler uihd asks the
 * presenter for the history every five seconds. Lists delivered to onSuccess are merged into
 * mCurrList by their ad field, and onFailure clears every entry's ct and expanded flag. Each row
 * action first records mCurrIndex and mCurrKey, and a later updateView message uses them to change
 * the matching entry locally. EventBus messages set ct when a pair status arrives and close the
 * activity when the selected device goes offline.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTEventMessage;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.bt.BtConnectListener;
import app.bt.BtConnectPresenter;
import app.connect.DisconnectView;
import app.lang.ThemeUtils;
import logging.Logger;
import upnp.UpnpUuidConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class FragBTDevicesInfo extends FragBTTransmitterBase implements DisconnectView {
    /**
     * These keys tell the handler's default branch which row action the latest updateView refers
     * to; only their equality with mCurrKey matters.
     */
    private static final String Key_Index_More = "More";
    private static final String Key_Index_Item = "index item";
    private static final String Key_Index_Forget = "forget";
    private static final String Key_Index_Disconnect = "Disconnect";
    /**
     * Each request queues the next tick, so the history is polled every 5000 ms for as long as
     * polling stays enabled.
     */
    private static final int GetBTHistory_DelayTime = 5000;//单位: ms毫秒的延迟时间
    private static final int Key_Auto_GetBTHistory = 100;
    private Button btnBack, vmore;//标题布局更多
    private TextView tvTitle;

    private ListView lvList;
    private TextView tvInfo1, tvInfo2, tvPairNewDev;

    private DeviceItem mDeviceItem;
    /**
     * Starts empty rather than null, so the first onSuccess copies the whole reply and later ones
     * merge into it; setBTHistoryList can replace it, null included.
     */
    private List<BTDeviceItem> mCurrList = new ArrayList<BTDeviceItem>();

    private String currDevUUID = "";//当前设备的UUID, 跟设备状态进行匹配, 当有设备掉线时, 判断UUID, 与当前是否一致, 若一致, 关闭当前页面
    private BTPairedDeviceAdapter mAdapter;
    /**
     * Every row callback writes both mCurrIndex and mCurrKey, so together they describe the most
     * recent click.
     */
    private int mCurrIndex = 0;
    private String mCurrKey = "";

    private BTDeviceItem mCurrBTDevice;//非常重要的数据, 每次 点击什么 先标记索引和标记处理类型
    private BtConnectListener mBTDevicePresenter;
    /**
     * Starting as true means nothing polls until onResume clears it.
     */
    private boolean bStopGetBTHistory = true;//控制 是否触发"历史蓝牙设备列表"

    private TextView tvInfo3;
    private RelativeLayout relayout2;
    private ImageView ivClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selected device must already be set on the application, otherwise reading its uuid
        // throws; the uuid is copied for matching offline events.
        mDeviceItem = WAApplication.sInstance.selectedDevice;
        currDevUUID = mDeviceItem.uuid;
        // The presenter is handed this fragment, whose DisconnectView methods below show the
        // dialogs and take the results.
        mBTDevicePresenter = new BtConnectPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and kept in vView, so a recreated view reuses the same
        // widgets, adapter and listeners.
        if (vView == null) {
            vView = inflater.inflate(R.layout.frag_bt_devices_info, null);
            initView();
            bindSlots();
            initUtils();
        }
        return vView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limit the EventBus callbacks to the time
        // the page is in the foreground.
        EventBus.getDefault().register(this);
        bStopGetBTHistory = false;
        if (mCurrList != null) {
            // Pushes any list already held, for example one set through setBTHistoryList, to the
            // adapter before the first poll replies.
            mAdapter.setDevices(mCurrList);
        }
        // Starts the polling loop immediately; getBtHistory reschedules itself until
        // bStopGetBTHistory is set.
        uihd.sendEmptyMessage(Key_Auto_GetBTHistory);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // A tick already queued still reaches handleMessage, but it sees the flag and breaks
        // without sending a request.
        bStopGetBTHistory = true;
    }

    /**
     * function: 历史连接设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBTEventMessage(BTEventMessage event) {
        Logger.e("BLUETOOTH", "历史页面连接变化时回调响应: " + event.toString());
        refreshPairingStatus(event.getAd(), event.getBTPairStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusEventMessage(DeviceStatusEventMessage event) {//event_dev_status 设备的状态: 1 掉线
        Logger.e("BLUETOOTH", "历史页面设备掉线回调响应: " + event.toString() + ", 当前操作设备数据: " + currDevUUID);
        // Only status 1 is acted on; popBackCurrPage then checks whether the offline uuid belongs
        // to this page's device.
        if (event.getEvent_dev_status() == 1) {
            popBackCurrPage(event);// 回退当前页面
        }
    }

    public void setBTHistoryList(List<BTDeviceItem> list) {
        mCurrList = list;
    }

    /*********************uiControl start***************************/
    @Override
    public void initView() {
        btnBack = (Button) vView.findViewById(R.id.vback);
        tvTitle = (TextView) vView.findViewById(R.id.vtitle);
        vmore = (Button) vView.findViewById(R.id.vmore);
        lvList = (ListView) vView.findViewById(R.id.vlist);
        tvInfo1 = (TextView) vView.findViewById(R.id.tv_1);
        tvInfo2 = (TextView) vView.findViewById(R.id.tv_2);
        tvPairNewDev = (TextView) vView.findViewById(R.id.tv_pair_dev);

        relayout2 = (RelativeLayout) vView.findViewById(R.id.relayout2);
        tvInfo3 = (TextView) vView.findViewById(R.id.tv_3);
        ivClose = (ImageView) vView.findViewById(R.id.iv_close);

        vmore.setVisibility(View.INVISIBLE);
        tvTitle.setMaxWidth(mResources.getDimensionPixelOffset(R.dimen.width_260));
        tvTitle.setTextSize(18);

        tvTitle.setText(ThemeUtils.getLocalizedText("devicelist_Bluetooth_Setting"));
        tvInfo1.setText(ThemeUtils.getLocalizedText("devicelist_Bluetooth_Devices"));
        tvInfo2.setText(ThemeUtils.getLocalizedText("devicelist_Select_a_previously_paired_device_"));
        tvPairNewDev.setText(ThemeUtils.getLocalizedText("devicelist_Pair_a_New_Device"));
        tvInfo3.setText(ThemeUtils.getLocalizedText("devicelist_Unable_to_connect_to_your_Bluetooth_device__Please_try_again_"));
        ivClose.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_003);

        lvList.addFooterView(new ViewStub(getActivity()));
        mAdapter = new BTPairedDeviceAdapter(getActivity().getApplicationContext());
        lvList.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bStopGetBTHistory = true;//这里虽然bstop了，可是必须finish这一个界面
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        tvPairNewDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Polling stops while the new-device page is shown over this one; only onResume
                // turns it on again.
                bStopGetBTHistory = true;
                FragNewAvailableSpeaker colorUpdate = new FragNewAvailableSpeaker();

                WeakReference<FragNewAvailableSpeaker> fragRef = new WeakReference<FragNewAvailableSpeaker>(colorUpdate);
                FragmentNavigator.addFragment(getActivity(), R.id.frmlayout_bt, fragRef.get(), false);
                System.gc();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideConnectFailedWarningDlg();
            }
        });
        //连接
        mAdapter.setListener(new BTPairedDeviceAdapter.OnDeviceActionListener() {
            @Override
            public void onItemClick(int position) {
                //标记每一次的 currIndex 和 currKey
                mCurrIndex = position;
                mCurrKey = Key_Index_Item;
                mCurrBTDevice = mCurrList.get(position);
                // Tapping an entry whose ct is already 1 only records the index and key; for any
                // other entry an A2DP connection to it is requested.
                if (mCurrBTDevice.ct == 1) {
                    return;
                }
                mBTDevicePresenter.connectA2dp(mDeviceItem, mCurrBTDevice);
            }

            @Override
            public void onForgetClick(int position) {
                //标记每一次的 currIndex 和 currKey
                mCurrIndex = position;
                mCurrKey = Key_Index_Forget;
                mCurrBTDevice = mCurrList.get(position);
                // The entry is removed from mCurrList only in uihd's default branch, not here.
                mBTDevicePresenter.deleteBtHistory(mDeviceItem, mCurrBTDevice);
            }

            @Override
            public void onDisconnectClick(int position) {
                //标记每一次的 currIndex 和 currKey
                mCurrIndex = position;
                mCurrKey = Key_Index_Disconnect;
                mCurrBTDevice = mCurrList.get(position);
                mBTDevicePresenter.disconnectA2dp(mDeviceItem, mCurrBTDevice);
            }

            @Override
            public void onMoreClick(int position) {
                //标记每一次的 currIndex 和 currKey
                mCurrIndex = position;
                mCurrKey = Key_Index_More;
                // More sends no request; it goes straight to the handler, which toggles this row's
                // options.
                updateView();
            }
        });
    }

    //连接失败的提示框
    @Override
    public void showConnectFailedWarningDlg() {
        // Returns quietly if initView has not yet found the warning layout.
        if (relayout2 == null) return;
        relayout2.setVisibility(View.VISIBLE);
    }

    public void hideConnectFailedWarningDlg() {
        if (relayout2 == null) return;
        relayout2.setVisibility(View.GONE);
    }

    @Override
    public void showConnectingDlg() {
        showLoadingView(ThemeUtils.getLocalizedText("devicelist_Start_connection"));
    }

    @Override
    public void showPairingDlg() {
        showLoadingView(ThemeUtils.getLocalizedText("devicelist_Pairing_On"));
    }

    @Override
    public void showDisconnectDlg() {
        showLoadingView(ThemeUtils.getLocalizedText("devicelist_Disconnecting"));
    }

    @Override
    public void hideDlg() {//取消所有 状态的弹框
        dismissLoadingView();
    }

    /**
     * 需要 toast 的 弹框
     */
    @Override
    public void toastMsgHint(String msg) {
        if (StringUtils2.isBlank(msg)) return;
        // Only the "pairing failed" message is shown; any other text is ignored.
        if (msg.equals("pairing failed")) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("devicelist_Pairing_Failed"));
        }
    }

    @Override
    public void updateView() {
        // An obtained message has what 0, which is not Key_Auto_GetBTHistory, so uihd takes its
        // default branch and applies the action stored in mCurrKey and mCurrIndex.
        Message message = Message.obtain();
        message.setData(new Bundle());
        uihd.sendMessage(message);
    }

    @Override
    public void onSuccess(Object o) {
        if (o == null) return;
        // Only List results are used; any other object is ignored.
        if ((o instanceof List)) {
            List<BTDeviceItem> list = (List<BTDeviceItem>) o;
            if (mCurrList == null) {
                mCurrList = new ArrayList<BTDeviceItem>();
            }
            // An empty current list takes the reply as it is; otherwise entries are merged by ad,
            // so repeated polls do not duplicate devices.
            if (mCurrList.size() <= 0) {
                mCurrList.addAll(list);
            } else {
                filterList(list);
            }
            mAdapter.setDevices(mCurrList);
        }
    }

    /**
     * description: 这里需要去重, 根据 蓝牙地址(ad)是否相同, 相同则只取最新的 一个
     */
    private void filterList(List<BTDeviceItem> list) {
        // Each incoming entry with an ad replaces, in place, the first held entry with the same
        // ad, and unmatched ones are appended; incoming entries without an ad are dropped, and
        // held entries missing from the reply stay. Example: held [A, B] with reply [B', C] gives
        // [A, B', C].
        int currSize = list.size();
        for (int i = 0; i < currSize; i++) {
            BTDeviceItem curr = list.get(i);
            if (StringUtils2.isBlank(curr.ad)) continue;//没有蓝牙地址的, 忽略不计
            boolean isSame = false;
            // The size is read again on each pass because earlier incoming entries may have been
            // appended, which also lets a later duplicate in the same reply replace an earlier
            // one.
            for (int b = 0; b < mCurrList.size(); b++) {
                BTDeviceItem history = mCurrList.get(b);
                if (StringUtils2.isBlank(history.ad)) continue;//mac地址不存在, 跳过
                if (curr.ad.equals(history.ad)) {
                    mCurrList.set(b, curr);//设置index = b 对象位置的数据 为 更新后的数据
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                mCurrList.add(curr);
            }
        }
    }

    /**
     * Resets ct to 0 and closes the options of every entry, then redraws the list.
     */
    public void onFailure(Object o, Exception e) {
        if (getActivity() == null) return;
        if (mCurrList == null) return;
        int curSize = mCurrList.size();
        for (int i = 0; i < curSize; i++) {
            BTDeviceItem item = mCurrList.get(i);
            item.ct = 0;
            item.bItemMoreOption = false;
        }
        mAdapter.setDevices(mCurrList);
    }

    @Override
    public void initUtils() {
    }

    /*********************uiControl over***************************/

    public Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //切换了处理之后, 需要处理更新之前的状态
            switch (msg.what) {
                // The polling tick; getBtHistory both sends the request and schedules the next
                // tick.
                case Key_Auto_GetBTHistory:
                    if (bStopGetBTHistory) {
                        break;
                    }
                    getBtHistory();
                    break;
                // Any other message comes from updateView and applies the latest row action
                // locally before redrawing.
                default:
                    if (mCurrKey.equals(Key_Index_More)) {
                        resetCurrListInfo(mCurrIndex);
                    } else if (mCurrKey.equals(Key_Index_Forget)) {
                        // The index is checked against the size, so a message that arrives after
                        // the list has shrunk removes nothing.
                        if (mCurrList != null && mCurrIndex < mCurrList.size()) {
                            mCurrList.remove(mCurrIndex);
                        }
                    } else if (mCurrKey.equals(Key_Index_Disconnect)) {//断开连接, 那么 1舍弃更多操作, 2连接状态取消
                        BTDeviceItem btDeviceItem = mCurrList.get(mCurrIndex);
                        btDeviceItem.bItemMoreOption = false;
                        btDeviceItem.ct = 0;
                        mCurrList.set(mCurrIndex, btDeviceItem);
                    } else if (mCurrKey.equals(Key_Index_Item)) {//连接, 连接状态添加
                        BTDeviceItem btDeviceItem = mCurrList.get(mCurrIndex);
                        // Sets ct to 1, the same value that refreshPairingStatus gives on a
                        // successful pair status.
                        btDeviceItem.ct = 0 + 1;
                        mCurrList.set(mCurrIndex, btDeviceItem);
                    }
                    mAdapter.setDevices(mCurrList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void getBtHistory() {
        if (bStopGetBTHistory) {
            return;
        }
        mBTDevicePresenter.getBtHistory(mDeviceItem, null);
        // The next tick is queued after every request whether or not a result arrives; only the
        // flag check at each tick stops the loop.
        uihd.sendEmptyMessageDelayed(Key_Auto_GetBTHistory, GetBTHistory_DelayTime);
    }

    /**
     * Only the first entry whose ad matches is updated: an OK status sets ct to 1 and closes the
     * loading dialog, and any other status sets ct to 0. An address not found in the list still
     * refreshes the adapter.
     */
    private void refreshPairingStatus(String ad, int pairingStatus) {
        if (mCurrList == null || mCurrList.size() <= 0) return;
        if (mAdapter == null) return;
        //查找对应的列表
        int currSize = mCurrList.size();
        for (int i = 0; i < currSize; i++) {
            BTDeviceItem curr = mCurrList.get(i);
            if (StringUtils2.isBlank(curr.ad)) continue;
            if (curr.ad.equals(ad)) {
                if (pairingStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
                    curr.ct = 0 + 1;
                    hideDlg();
                } else {
                    curr.ct = 0;
                }
                mCurrList.set(i, curr);
                break;
            }
        }
        mAdapter.setDevices(mCurrList);
    }

    private void resetCurrListInfo(int index) {
        int currSize = mCurrList.size();
        for (int i = 0; i < currSize; i++) {
            BTDeviceItem item = mCurrList.get(i);
            if (i == index) {
                // The tapped row's options toggle and all other rows close, so at most one row is
                // expanded afterwards.
                item.bItemMoreOption = !item.bItemMoreOption;
            } else {
                item.bItemMoreOption = false;
            }
            mCurrList.set(i, item);
        }
    }

    /**
     * function: 历史页面需要 在 特定情况下pop
     * 条件: 掉线设备的UUID 与 当前操作设备的UUID 一致
     */
    private void popBackCurrPage(DeviceStatusEventMessage event) {
        String uuid = event.getUuid();
        // Events without a uuid are ignored.
        if (StringUtils2.isBlank(uuid)) return;
        // If this page has no device uuid to compare against, any offline event closes it.
        if (mDeviceItem == null || StringUtils2.isBlank(currDevUUID)) {
            getActivity().finish();
            return;
        }
        // Only a matching uuid closes the activity; offline events for other devices leave the
        // page open.
        if (UpnpUuidConverter.getInstance().isSameUuid(uuid, currDevUUID)) {
            if (getActivity() == null) return;
            Logger.e("BLUETOOTH", "当前操作的设备掉线");
            getActivity().finish();
        }
    }
}
