/*
 * Keeps a timestamped list of the moments one chosen device comes online or drops offline.
 * setDeviceItem stores the device's uuid. onResume registers the page with EventBus and onPause
 * unregisters it, so device events reach onReceiveEventMessage only while the page is in the
 * foreground. Each event's host and uuid are pulled out, events for other devices are dropped, and
 * each match adds one line to the adapter. The screen is kept awake while the page is shown, and
 * the back button clears that flag before closing the activity.
 */
package com.galsaza.view.pagesdevcenter.device_unity_test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;

import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.info.InfoAdapter;

import org.greenrobot.eventbus.ThreadMode;

import upnp.UpnpUuidConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragDevOnOffUnitTest extends FragSpeakerBase {


    private DeviceItem deviceItem;
    // 主页面
    private View rootView = null;

    // 返回
    Button backButton;

    // 全局变量部分
    TextView titleView;
    RecyclerView recyclerView;    // RecyclerView
    InfoAdapter adapter = null;   // Adapter
    // handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
            }
        }
    };

    private String deviceUuid = "";
    private String deviceIp = "";

    /**
     * The format and the Date object are reused for every log line; this works because the
     * subscriber is declared to run on the main thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    Date date = new Date();

    //上下线消息通知的响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventDevOnlineMessage isFresh) {
        // A null event is ignored before any field is read.
        if (isFresh == null) return;

        String ip = null;
        try {
            ip = isFresh.getDevIP();
            if (ip.contains("Descriptor")) {
                ip = ip.substring(ip.indexOf("Descriptor") + 10 + 1);
                ip = new URL(ip).getHost();
            }
        } catch (Exception e) {
            // If getDevIP returned null, or the URL cannot be parsed, ip keeps its last value
            // (null or the cut substring) and is still logged.
            e.printStackTrace();
        }

        // Status 4 goes to logOnline and status 5 to logOffline; any other status adds nothing.
        if (isFresh.getStatus() == 4) {
            logOnline(isFresh.getUuid(), ip);
        } else if (isFresh.getStatus() == 5) {
            logOffline(isFresh.getUuid(), ip);
        }
    }

    private void logOffline(String uuid, String ip) {
        // Both uuids go through the same normalize call before matches, so the stored and the
        // reported uuid are compared in one form; an event for any other device returns here and
        // leaves the list unchanged.
        String dUuid = UpnpUuidConverter.getInstance().normalize(deviceUuid);
        String realUuid = UpnpUuidConverter.getInstance().normalize(uuid);
        if (!UpnpUuidConverter.getInstance().matches(dUuid, realUuid)) {
            return;
        }

        // 更新时间
        long thenTime = System.currentTimeMillis();
        date.setTime(thenTime);

        // The '#' separates the host part from the time part of the entry text given to the
        // adapter.
        this.adapter.addItem("设备掉线-> " + ip + "#当前时间：" + dateFormat.format(date));

        // scroll to top
        recyclerView.scrollToPosition(0);
    }

    private void logOnline(String uuid, String ip) {
        String dUuid = UpnpUuidConverter.getInstance().normalize(deviceUuid);
        String realUuid = UpnpUuidConverter.getInstance().normalize(uuid);
        if (!UpnpUuidConverter.getInstance().matches(dUuid, realUuid)) {
            return;
        }

        // 更新时间
        long thenTime = System.currentTimeMillis();
        date.setTime(thenTime);

        this.adapter.addItem("设备上线-> " + ip + "#当前时间：" + dateFormat.format(date));

        // scroll to top
        recyclerView.scrollToPosition(0);
    }

    /**
     * Must run before events arrive, or the stored uuid stays empty; a null argument throws here.
     */
    public void setDeviceItem(final DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        this.deviceUuid = deviceItem.uuid;
        this.deviceIp = deviceItem.IP;
    }

    public void bindSlots() {

        // 返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Needs rootView, so it is called only after inflation.
     */
    public void initUtils() {
        rootView.setBackgroundColor(ThemeColors.whiteBackground2);
    }

    /**
     * Must run before bindSlots, which sets a listener on the backButton found here.
     */
    public void initView() {

        recyclerView = rootView.findViewById(R.id.recycle_view);

        // 返回按钮
        backButton = rootView.findViewById(R.id.vback);
        // 标题
        titleView = rootView.findViewById(R.id.vtitle);
        titleView.setText("设备上线下线统计");

        // init recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InfoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a second onCreateView returns the same view
        // without finding views or setting up the adapter again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_dev_on_off_line_test, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so each visible period has exactly one
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Assumes the fragment is attached; getActivity() is not checked here.
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
