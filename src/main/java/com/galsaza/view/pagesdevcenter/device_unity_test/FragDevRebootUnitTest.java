/*
 * Runs a repeated timing loop against one device and records how long the device takes to be
 * reported online again. Pressing start raises the count and sends a
 * DeviceSettingAction.getDeviceState request. Whichever callback fires, the timer resets and
 * starts, and the device is removed from the cling registry and from UpnpDeviceManager. When an
 * EventRebootMessage with status 4 arrives for a matching uuid, the timer stops, the time is
 * logged and fed into the max, min and average labels, and five seconds later the cycle repeats
 * against the reported host. EventBus delivery follows onResume/onPause, and onDestroy stops the
 * timer and drops every pending handler task.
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

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.info.RebootInfoAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.model.types.UDN;

import app.net.NoOpCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragDevRebootUnitTest extends FragSpeakerBase {

    /**
     * The stat labels hold their own values as text, and updateMax/updateMin parse that text back
     * to compare.
     */
    TextView maxLabel;                    // 最长时间标签
    TextView minLabel;                    // 最短时间标签
    TextView averageLabel;                // 平均时间标签
    TextView countLabel;                  // 总次数标签
    TextView currentLabel;                // 当前计时标签
    Button startButton;                   // 开始按钮

    private DeviceItem deviceItem;        // 测试的device

    // 主页面
    private View rootView = null;

    // 返回
    Button backButton;

    // 全局变量部分
    TextView titleView;
    RecyclerView recyclerView;        // RecyclerView
    RebootInfoAdapter adapter = null;   // Adapter

    /**
     * Every completed timing, in order; the average label shows their mean, and the count label
     * shows its size plus one.
     */
    private List<Float> readings = new ArrayList<>();

    /**
     * Static, so one value is shared by every instance of this fragment and is readable from other
     * classes.
     */
    public static boolean rebootIdle = true;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 6 drives the timer: each tick posts the next one 100 ms later.
                case 6:
                    // timer tick
                    tickTimer();
                    break;
                default:
            }
        }
    };

    private String deviceUuid = "";

    /**
     * Counts ticks of 0.1 rather than reading the clock, so a slow message queue makes it fall
     * behind real time.
     */
    float elapsedSeconds = 0;
    /**
     * Gates both the tick chain and logOnline; false means no timing is in progress.
     */
    boolean running = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    Date date = new Date();

    private void updateAverage(float newReading) {
        if (averageLabel == null) return;

        // The first reading is shown raw, then overwritten below by the formatted mean of the
        // one-item list.
        if (readings == null || readings.size() <= 0) {
            averageLabel.setText(newReading + "");
        }

        readings.add(newReading);
        int size = readings.size();

        float total = 0;
        for (int i = 0; i < size; i++) {
            total += readings.get(i);
        }

        // Example: readings 3.2 and 4.0 give total 7.2 / 2, shown as "3.6".
        averageLabel.setText(String.format("%.1f", total / size) + "");
    }

    private void tickTimer() {
        // Once running is false the chain stops here, because no next tick is posted.
        if (!running) return;

        elapsedSeconds += 0.1;
        currentLabel.setText(String.format("%.1f", elapsedSeconds) + "");
        handler.sendEmptyMessageDelayed(6, 100);
    }

    private void logOnline(String uuid, String ip) {
        String realUuid = normalizeUuid(deviceUuid);
        String realUuid2 = normalizeUuid(uuid);
        // Match if either lowercased, normalized uuid contains the other: "uuid:AB-CD" gives
        // "ABCD", "abcd-ef" gives "abcdef", and "abcdef" contains "abcd", so they match.
        boolean isMatched = (realUuid.toLowerCase().contains(realUuid2.toLowerCase())
                || realUuid2.toLowerCase().contains(realUuid.toLowerCase()));
        if (!isMatched) {
            // A mismatch only resets the shared flag; timing continues.
            rebootIdle = true;
            return;
        }

        // Online events that arrive when no timing is running are ignored, so one request cycle is
        // logged at most once.
        if (!running) return;

        // 停止计时
        running = false;

        // 更新时间
        long thenTime = System.currentTimeMillis();
        date.setTime(thenTime);

        this.adapter.addItem("设备上线: " + ip + "#当前时间：" + dateFormat.format(date) + "#本次上线共用:" + String.format("%.1f", elapsedSeconds) + " s");

        // scroll to top
        recyclerView.scrollToPosition(0);

        // update stats
        updateStats(elapsedSeconds);

        // 五秒后尝试重启
        final String finalIp = ip;
        // The next cycle starts 5 s after this reading: the count is raised first, then a fresh
        // DeviceItem carrying only the reported host is sent. removeCallbacksAndMessages in
        // onDestroy cancels this if the page is torn down.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 更新总次数
                updateCount();
                DeviceItem mDeviceItem = new DeviceItem();
                mDeviceItem.IP = finalIp;
                startReboot(mDeviceItem);
            }
        }, 5000);

    }

    /**
     * Strips every "uuid:" prefix and every dash but keeps the case; blank input returns "".
     * Example: "uuid:12-ab" becomes "12ab".
     */
    private String normalizeUuid(String uuid) {
        String dashesUUID = null;
        if (StringUtils2.isBlank(uuid)) return "";// 检查空指针

        if (uuid.contains("uuid:")) {
            dashesUUID = uuid.replaceAll("uuid:", "");
        } else {
            dashesUUID = uuid;
        }

        if (dashesUUID.contains("-")) {
            return dashesUUID.replaceAll("-", "");
        } else {
            return dashesUUID;
        }
    }

    /**
     * Both callbacks do the same thing, so timing starts when the request answers, not when it is
     * sent. Removal always uses this fragment's stored uuid, whatever DeviceItem was passed in.
     */
    private void startReboot(DeviceItem deviceItem) {
        DeviceSettingAction.getDeviceState(deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                // 重新开始计时
                elapsedSeconds = 0;
                running = true;

                tickTimer();

                rebootIdle = true;

                // 移除设备
                UDN udn = new UDN(FragDevRebootUnitTest.this.deviceUuid);
                // The device is dropped from the cling registry here and from UpnpDeviceManager's
                // list just below.
                WAApplication.sInstance.upnpService.getRegistry().removeDevice(udn);

                // manually remove device
                UpnpDeviceManager.getInstance().removeDeviceItem(FragDevRebootUnitTest.this.deviceUuid);
            }


            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);
                // 重新开始计时
                elapsedSeconds = 0;
                running = true;
                tickTimer();
                rebootIdle = true;

                // 移除设备
                UDN udn = new UDN(FragDevRebootUnitTest.this.deviceUuid);
                WAApplication.sInstance.upnpService.getRegistry().removeDevice(udn);

                // manually remove device
                UpnpDeviceManager.getInstance().removeDeviceItem(FragDevRebootUnitTest.this.deviceUuid);
            }
        });
    }

    /**
     * Replaces the label when its parsed value is zero or less, or the new reading is larger:
     * "12.3" with a reading of 15.0 becomes "15.0". Blank label text leaves the label as it is.
     */
    private void updateMax(float newReading) {
        if (maxLabel == null) return;

        String maxStr = maxLabel.getText().toString();
        if (StringUtils2.isBlank(maxStr)) {
            return;
        }

        float max = Float.parseFloat(maxStr);
        if (max <= 0 || newReading > max) {
            maxLabel.setText(String.format(Locale.ENGLISH, "%.1f", newReading) + "");
            return;
        }
    }

    /**
     * Same rule in reverse, and a value of zero or less also counts as unset: "0.0" with a reading
     * of 8.4 becomes "8.4", while "6.0" with 8.4 stays.
     */
    private void updateMin(float newReading) {
        if (minLabel == null) return;

        String minStr = minLabel.getText().toString();
        if (StringUtils2.isBlank(minStr)) {
            return;
        }

        float min = Float.parseFloat(minStr);
        if (min <= 0 || newReading < min) {
            minLabel.setText(String.format(Locale.ENGLISH, "%.1f", newReading) + "");
            return;
        }
    }

    /**
     * Shows the number of the run about to start, that is, finished readings plus one: after two
     * readings it shows "3".
     */
    private void updateCount() {
        if (countLabel == null) return;

        if (readings == null || readings.size() <= 0) {
            countLabel.setText("1");
            return;
        }

        int size = readings.size();
        countLabel.setText((size + 1) + "");
    }

    /**
     * updateAverage is the one that appends to readings, so it runs last; the next updateCount
     * then counts this reading.
     */
    private void updateStats(float reading) {
        updateMax(reading);
        updateMin(reading);
        updateAverage(reading);
    }

    //上下线消息通知的响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventRebootMessage isFresh) {
        if (isFresh == null) return;

        String ip = null;
        try {
            ip = isFresh.getIP();
            if (ip.contains("Descriptor")) {
                ip = ip.substring(ip.indexOf("Descriptor") + 10 + 1);
                ip = new URL(ip).getHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only status 4 is acted on; every other status leads to nothing.
        if (isFresh.getStatus() == 4) {
            logOnline(isFresh.getUpnp_uuid(), ip);
        } else {
            isFresh.getStatus();
        }
    }


    public void setDeviceItem(final DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        this.deviceUuid = deviceItem.uuid;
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

        // 开始测试
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no device set, the press is ignored; otherwise the button is disabled, and
                // nothing here enables it again.
                if (deviceItem == null) return;

                startButton.setEnabled(false);
                updateCount();
                startReboot(deviceItem);
            }
        });
    }

    public void initUtils() {
        rootView.setBackgroundColor(ThemeColors.whiteBackground2);
    }

    public void initView() {
        maxLabel = rootView.findViewById(R.id.tv_max_lable);
        minLabel = rootView.findViewById(R.id.tv_min_lable);
        averageLabel = rootView.findViewById(R.id.tv_average_lable);
        countLabel = rootView.findViewById(R.id.tv_count_lable);
        startButton = rootView.findViewById(R.id.btn_start);
        currentLabel = rootView.findViewById(R.id.tv_current_lable);

        // The count starts at "0" until the first start press sets it to "1".
        countLabel.setText("0");

        recyclerView = rootView.findViewById(R.id.recycle_view);

        // 返回按钮
        backButton = rootView.findViewById(R.id.vback);
        // 标题
        titleView = rootView.findViewById(R.id.vtitle);
        titleView.setText("重启测试用例");

        // init recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RebootInfoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_dev_reboot_test, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running and every queued message stops both the tick chain and any pending
        // five-second repeat.
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; while paused, online events are missed, so a
        // running timer is not stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
