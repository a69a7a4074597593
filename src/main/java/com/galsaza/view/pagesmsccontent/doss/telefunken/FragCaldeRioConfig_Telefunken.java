/*
 * Runs a Wi-Fi setup screen. When the view is built it spins a search icon and, on a background
 * thread, starts a CaldeRioManager broadcast for the activity's SSID. A one-second Timer then
 * shows a percentage and sends UPnP searches. Devices the manager finds go into the shared
 * DeviceNotifier, which this fragment observes. The first DEVICE_ON_LINE notice of an attempt
 * stops linking, calls CaldeRioStopper and posts a switch to a device status page. If
 * TimeoutConstants.timeoutMillis passes first, linking stops, a timeout toast shows and the
 * activity moves to its retry step.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.calderio.CaldeRioStopper;
import app.lang.ThemeUtils;
import config.TimeoutConstants;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioDeviceStatus;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.DeviceNotifier;
import org.teleal.cling.model.message.header.STAllHeader;

public class FragCaldeRioConfig_Telefunken extends FragCaldeRioBackBase implements Observer {

	/**
	 * Static, so it is shared across instances. initView stops any existing manager and replaces
	 * it, and both the back button and onDestroy stop it and set it to null.
	 */
	public static CaldeRioManager smartLink = null;
	TextView configNetText;
	TextView waitText;
	
    private View rootView = null;
    private ImageView searchIcon = null;
    private TextView searchHint = null;
    private Button   prevButton = null;

    Handler handler = new Handler();

    /**
     * update sets this on the first online device so later notices are ignored. startLinkTask
     * resets it to false at the start of each attempt.
     */
    private AtomicBoolean deviceOnline = new AtomicBoolean(false);

    /**
     * The timer ticks once per second. startTime is set when the timer starts and is the base for
     * the elapsed time.
     */
    Timer timer = null;
    long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment registers in onCreate rather than per view, so it stays an observer until
        // stopLink or onDestroy removes it.
        DeviceNotifier.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One inflated view is kept across view recreations. A reused view is detached from its
        // old parent first, because Android will not add a view that already has a parent.
        // initView still runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_telefunken, null);
        } else {
            if(rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initView();
        bindSlots();

        initUtils();

        // 开始动画
        startRotateAnimation();

        // 开始Easylink
        startLinking();

        return rootView;
    }

    public void initUtils() {

    }

    private void stopLink() {
    	   DeviceNotifier.getInstance().deleteObserver(this);

       if(timer != null) {
           timer.cancel();
       }

       if(smartLink != null) {
           smartLink.stop();

           smartLink.release();
           smartLink.stop();
           smartLink.release();
       }
    }

    /**
     * This is called from update on the notifier's thread. The page switch is posted to handler,
     * which is bound to the looper of the thread that constructed the fragment. Any exception,
     * such as a detached or differently typed activity, goes to handleLinkError while an activity
     * is still attached.
     */
    private void showDeviceStatus(final String ip, final String uuid) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                FragCaldeRioDeviceStatus status = null;
                try {
                    status = new FragCaldeRioDeviceStatus();
                    status.setIpAddress(ip);
                    status.setUuid(uuid);

                    ((LinkDeviceAddActivity) getActivity()).showFragment(status, true);

                } catch (Exception e) {
                    e.printStackTrace();

                    if(getActivity() != null) {
                        ((LinkDeviceAddActivity) getActivity()).handleLinkError();
                    }
                }
            }
        };

        handler.post(run);
    }

    private void retryLink() {
        // This runs from the timer thread, so the fragment may already be detached.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    private void tickProgress() {
        // This runs on the Timer thread. For example, if timeoutMillis were 60000 and elapsed were
        // 15000, the hint would read (int)(15000*100.0/60000) = "25%".
        final long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > TimeoutConstants.timeoutMillis) {
            // stopLink cancels this same timer from inside its own task, so no further ticks
            // follow the timeout.
            stopLink();

            if(getActivity() != null) {
                String toast = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.sInstance.showToast(getActivity(), true, toast);
            }

            retryLink();
        } else {

            // TextView changes must happen on the handler's thread, not the timer thread.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    String percent = (int) (elapsed * 100.0 / TimeoutConstants.timeoutMillis) + "%";
                    searchHint.setText(percent);
                }
            };

            handler.post(run);

            // Each tick that has not timed out also sends a search.
            searchDevices();
        }
    }

    private void searchDevices() {
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;

        if (upnpService != null) {
            // STAllHeader is the SSDP "ssdp:all" target, so the search asks every UPnP device on
            // the network to answer.
            upnpService.getControlPoint().search(new STAllHeader());
        }
    }

    private void startRotateAnimation() {
        // The icon pivots on its centre and turns once every 3000 ms, repeating indefinitely.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(3000);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());

        searchIcon.startAnimation(rotate);
    }

    /**
     * This runs on the thread made by startLinkThread. It needs an attached LinkDeviceAddActivity
     * and a non-null smartLink, which initView creates before onCreateView calls startLinking.
     */
    final Runnable startLinkTask = new Runnable() {

        @Override
        public void run() {

            // Cancelling any earlier timer keeps a single tick series running. The new timer's
            // first tick fires at once, with a 0 ms delay.
            if(timer != null) {
                timer.cancel();
            }

            startTime = System.currentTimeMillis();

            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    tickProgress();
                }
            }, 0, 1000);

            // The flag is reset before the broadcast starts, so a device found during this attempt
            // can be handled.
            deviceOnline.set(false);

            String ssid = ((LinkDeviceAddActivity) getActivity()).getSsid();
           smartLink.setProductType(ProductType.MAINMUZO);
           smartLink.setOnDeviceFoundListener(new OnDeviceFoundListener() {
                @Override
                public void onDeviceFound(Map map) {
                    // The found-device map is passed to DeviceNotifier, which calls back into
                    // update through the observer link made in onCreate.
                    DeviceNotifier.getInstance().notifyDevice(map);
                }
            });
           smartLink.startCaldeRio(ssid);
        }
    };

    private void startLinking() {
        startLinkThread();
    }

    private void startLinkThread() {
        new Thread(startLinkTask).start();
    }

    public void bindSlots() {
        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This back path stops the manager and the ticks but leaves the observer
                    // registered until onDestroy.
                    if(smartLink != null) {
                        smartLink.stop();
                        smartLink = null;
                    }
                    // The ticks stop too: this page stays on the back stack, so onDestroy runs later.
                    if(timer != null) {
                        timer.cancel();
                    }
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                }
            });
        }
    }

    public void initView() {
        searchIcon = (ImageView) rootView.findViewById(R.id.dev_search_cache);
        searchHint = (TextView) rootView.findViewById(R.id.dev_search_cache_hint);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        configNetText = (TextView)rootView.findViewById(R.id.txt_config_net);
        waitText = (TextView)rootView.findViewById(R.id.txt_wait);
        
        if (null != prevButton) {
        	prevButton.setText(ThemeUtils.getLocalizedText("adddevice_BACK"));
        }
        if (null != waitText) {
        	waitText.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        }
        if (null != configNetText) {
        	configNetText.setText(ThemeUtils.getLocalizedText("Configuring your network"));
        }
        // This stops a manager left by an earlier view or another instance before the static field
        // is overwritten.
        if(smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
        //CaldeRioManager 需要一个Context
        smartLink = new CaldeRioManager(getActivity());
    }

    @Override
    public void onDestroy() {
    	   // The cleanup mirrors the back button and also removes the observer.
    	   DeviceNotifier.getInstance().deleteObserver(this);
    	DeviceNotifier.getInstance().deleteObserver(this);

        if(timer != null) {
            timer.cancel();
        }

        if(smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }

        super.onDestroy();
    }

    /*
	 *	upnp 设备上线及下线通知
	 * */
    @Override
    public synchronized void update(Observable observable, Object data) {
        if(data instanceof DeviceNotifier.Notification) {
            DeviceNotifier.Notification notify = (DeviceNotifier.Notification) data;
            NotifyType notifyType = notify.getType();
            boolean linked = deviceOnline.get();
            if(notifyType == NotifyType.DEVICE_ON_LINE && !linked) {
                deviceOnline.set(true);

                stopLink();

                Map deviceInfo = notify.getData();
                // The map is expected to carry "UUID", "IP" and "SECURITY_MODE". The security mode
                // is read through toString and passed on as text.
                String uuid = (String) deviceInfo.get("UUID");
                String ip = (String) deviceInfo.get("IP");
                String sh = deviceInfo.get("SECURITY_MODE").toString();
                // CaldeRioStopper gets the device's IP and security mode before the status page is
                // shown.
                CaldeRioStopper.stopCalderio(ip, sh);
                showDeviceStatus(ip, uuid);
            }
        }
    }
}
