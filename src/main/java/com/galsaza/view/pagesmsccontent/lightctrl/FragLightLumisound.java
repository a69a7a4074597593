/*
 * Drives a dimmable light on the current device. A circular seek bar and an on/off button send
 * brightness or off commands through a SocketCommThread opened to the device's address and port,
 * and the UI mirrors the result. Brightness and power flags per device live in a static map keyed
 * by uuid; initView creates the entry, and the get and store helpers read or write it. Light
 * status reports arriving through update are applied by posting onto the handler, and onDestroy
 * closes the thread.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.triangle.R;
import com.galsaza.utils.mcu.lumisound.SocketCommThread;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandIDEnum;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;

import java.util.HashMap;
import java.util.Observable;

public class FragLightLumisound extends FragLightControllerBase {
    private Button onOffButton = null;
    private Button minButton = null;
    private Button maxButton = null;
    private Button musicButton = null;
    private Button warmButton = null;
    private Button nightButton = null;
    private Button brightButton = null;
    private ImageView bulbBackground = null;
    private ImageView bulbForeground = null;
    private MapCircleSeekBar circleSeekBar = null;

    /**
     * Created with the fragment, so it posts to the looper of the thread that built it. The update
     * methods post through it because observer callbacks arrive on whichever thread calls
     * notifyObservers.
     */
    private Handler handler = new Handler();
    /**
     * Last value sent while dragging; onStopTrackingTouch compares the release value against it to
     * avoid sending the same value twice.
     */
    private int lastSeekProgress = 0;
    /**
     * Time in milliseconds of the last send during a drag, used by the throttle in
     * onProgressChanged.
     */
    private long lastSendTime = 0;
    private long currentTime = 0;
    private SocketCommThread commThread = null;

    /**
     * Static, so every instance in the process shares it and the state is kept when the fragment
     * is recreated; keys are device uuids.
     */
    private static HashMap<String, LightState> lightStates = new HashMap<String, LightState> ();

    /**
     * Returns 0 when there is no current device or no entry for it yet.
     */
    private int getBrightness(){
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item != null){
            if(lightStates.get(item.uuid) == null){
                return 0;
            }
            return lightStates.get(item.uuid).brightness;
        }
        return 0;
    }

    /**
     * Defaults to true with no device or no entry, matching the LightState(0, true) that initView
     * creates.
     */
    private boolean isPowerOn(){
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item != null){
            if(lightStates.get(item.uuid) == null){
                return true;
            }
            return lightStates.get(item.uuid).powerOn;
        }
        return true;
    }

    /**
     * Used for drag changes and device reports. Besides moving the seek bar, it ties the power
     * flag and icon to the value: a progress above 0 stores powerOn false and shows the pressed
     * icon, while 0 stores true and shows the plain icon. For example, progress 40 gives powerOn
     * false.
     */
    private void updateProgressUi(final int progress){
        if(handler == null){
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if(circleSeekBar != null){
                    circleSeekBar.setProgressMapped(progress);
                }

                if(progress > 0 ){
                    FragLightLumisound.this.storePowerState(false);
                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(drawable);
                } else {
                    FragLightLumisound.this.storePowerState(true);
                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    /**
     * Called from initView to restore saved state. Unlike updateProgressUi, it picks the icon from
     * the stored power flag instead of the value, and it also writes the value as musicButton's
     * text.
     */
    private void updateBrightnessUi(final int brightness){
        if(handler == null){
            return;
        }

        //update progress ui, show the value and the on/off btn status
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(circleSeekBar != null){
                    circleSeekBar.setProgressMapped(brightness);
                }

                musicButton.setText(brightness +"");

                if(isPowerOn()){
                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(drawable);
                } else {
                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    /**
     * Does nothing without an entry. initView creates the entry, so with no current device the
     * value is not kept.
     */
    private void storeProgress(int progress){
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item != null){
            if(lightStates.get(item.uuid) == null){
                return;
            }
            lightStates.get(item.uuid).brightness = progress;
        }
    }

    /**
     * Same rule as storeProgress: without an entry for the current uuid the flag is not kept.
     */
    private void storePowerState(boolean powerOn){
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item != null){
            if(lightStates.get(item.uuid) == null){
                return;
            }
            lightStates.get(item.uuid).powerOn = powerOn;
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        Button backButton = (Button) rootView.findViewById(R.id.vback);
        if(backButton != null){
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    // Finishes the hosting activity through ActivityStackManager, where
                    // LightCtrlActivity registers itself in onCreate.
                    ActivityStackManager.getInstance().finishActivityOfClass(LightCtrlActivity.class);
                }
            });
        }

        // One shared listener serves every button; clickListener tells them apart by identity.
        onOffButton.setOnClickListener(clickListener);
        minButton.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        maxButton.setOnClickListener(clickListener);
        warmButton.setOnClickListener(clickListener);
        nightButton.setOnClickListener(clickListener);
        brightButton.setOnClickListener(clickListener);

        musicButton.setText("0");

        circleSeekBar.setOnSeekBarChangeListener(new MapCircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(MapCircleSeekBar bar, int progress) {
                currentTime = System.currentTimeMillis();

                // send at most once every 500 ms while dragging
                if(currentTime - lastSendTime >= 500){
                    if(commThread != null){
                        commThread.setBrightness(progress);
                    }
                    storeProgress(progress);
                    updateProgressUi(progress);

                    lastSeekProgress = progress;
                    lastSendTime = currentTime;
                }
            }

            @Override
            public void onStopTrackingTouch(MapCircleSeekBar bar, int progress) {
                // The release value is sent unless it equals the last value sent while dragging,
                // so a value dropped by the throttle still reaches the device on release.
                // lastSeekProgress is not updated here.
                if(lastSeekProgress == progress){
                    return;
                }else{
                    if(commThread != null){
                        commThread.setBrightness(progress);
                    }
                    storeProgress(progress);
                    updateProgressUi(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(MapCircleSeekBar bar) {
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void initView() {
        TextView titleView = (TextView) rootView.findViewById(R.id.vtitle);
        if(titleView != null){
            titleView.setText(ThemeUtils.getLocalizedText("devicelist_Light_Control").toUpperCase());
        }
        onOffButton = (Button) rootView.findViewById(R.id.vbulb_btn_onoff);
        minButton = (Button) rootView.findViewById(R.id.vbulb_btn_min);
        musicButton = (Button) rootView.findViewById(R.id.vbulb_btn_music);
        maxButton = (Button) rootView.findViewById(R.id.vbulb_btn_max);
        warmButton = (Button) rootView.findViewById(R.id.vbtn_warm);
        nightButton = (Button) rootView.findViewById(R.id.vbtn_night);
        brightButton = (Button) rootView.findViewById(R.id.vbtn_bright);
        bulbBackground = (ImageView) rootView.findViewById(R.id.vbulb_bg);
        bulbForeground = (ImageView) rootView.findViewById(R.id.vbulb_bow);

        warmButton.setText(ThemeUtils.getLocalizedText("warm"));
        brightButton.setText(ThemeUtils.getLocalizedText("bright"));

        circleSeekBar = (MapCircleSeekBar) rootView.findViewById(R.id.vlightctrl_circle);
        circleSeekBar.setLineVisible(false);
        circleSeekBar.setBGRotate(false);
        circleSeekBar.setProgressMapped(0);

        // Without a current device no state entry or thread is made; commThread stays null and
        // every send below is skipped.
        DeviceItem cur = WAApplication.sInstance.currentDevice;
        if(cur != null){
            if(lightStates.get(cur.uuid) == null){
                // First visit for this uuid: brightness 0 and powerOn true, the same defaults the
                // getters report.
                lightStates.put(cur.uuid, new LightState(0, true));
            }
            // The thread is given the uuid, the IP and devStatus.uart_pass_port and is started at
            // once; onDestroy closes it.
            commThread = new SocketCommThread(cur.uuid, cur.IP, cur.devStatus.uart_pass_port);
            commThread.start();

            int progress = lightStates.get(cur.uuid).brightness;
            circleSeekBar.setProgressMapped(progress);
            updateBrightnessUi(progress);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == null){
                return;
            }

            // The night button sends the broadcast, then finishes the activity.
            // overridePendingTransition has to follow finish directly for the exit animation to
            // take effect.
            if(v == nightButton){
                if(FragLightLumisound.this.getActivity() != null){
                    FragLightLumisound.this.getActivity().sendBroadcast(new Intent("expand slide and navigate middle"));
                    FragLightLumisound.this.getActivity().finish();
                    FragLightLumisound.this.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_down_out);
                }
                return;
            }

            if(v == onOffButton){
                // When the stored flag is true, the current brightness is sent and the flag
                // becomes false with the pressed icon. Otherwise turnOff is sent and the flag
                // becomes true with the plain icon. The flag and icon change even when commThread
                // is null.
                if(isPowerOn()){
                    int brightness = getBrightness();
                    if(commThread != null){
                        commThread.setBrightness(brightness);
                    }
                    storePowerState(false);

                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on_pressed");
                    if(onOffButton != null) {
                        onOffButton.setBackgroundDrawable(drawable);
                    }
                } else {
                    if(commThread != null){
                        commThread.turnOff();
                    }
                    storePowerState(true);

                    Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_btn_on");
                    if(onOffButton != null) {
                        onOffButton.setBackgroundDrawable(drawable);
                    }
                }
                return;
            }
        }
    };

    @Override
    public void onDestroy() {
        // The socket thread is closed before the base onDestroy removes this fragment as an
        // observer.
        if(commThread != null){
            commThread.close();
        }

        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only MessageMenuObject notifications whose message is an MCUYZHCommandStatus with cmdID
        // CMD_LIGHT are used. Their mseekBarProgress goes to updateProgressUi, which stores the
        // power flag but not the brightness.
        if(data != null){
            if( (data instanceof MessageMenuObject)){
                MessageMenuObject object = (MessageMenuObject)data;
                if(object.getMessage() == null){
                    return;
                }

                if(object.getMessage() instanceof MCUYZHCommandStatus){
                    MCUYZHCommandStatus cmdStatus = (MCUYZHCommandStatus)object.getMessage();
                    if(cmdStatus.cmdID == MCUYZHCommandIDEnum.CMD_LIGHT){
                        int progress = cmdStatus.mseekBarProgress;
                        updateProgressUi(progress);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_lightctrl_lumisound;
    }

    /**
     * Returns early before the view exists; each drawable is applied only if the theme lookup
     * returns one.
     */
    public void updateTheme(){
        if(rootView == null){
            return;
        }

        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_bulb_bg");
        if(drawable != null){
            if(bulbBackground != null){
                bulbBackground.setBackgroundDrawable(drawable);
            }
        }

        drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_bulb_fg");
        if(drawable != null){
            bulbForeground.setBackgroundDrawable(drawable);
        }

        drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_lightctrl_ring_bg");
        if(drawable != null){
            circleSeekBar.setClockDrawable(drawable);
        }

        // The on/off button gets a state-list drawable built from the plain and pressed icon
        // names, so its pressed look comes from the theme.
        StateListDrawable stateListDrawable = StateDrawableFactory.getInstance(getActivity())
                .createStateDrawable(getResources(), ResourceLookup.getPackageName(), "icon_lightctrl_btn_on", "icon_lightctrl_btn_on_pressed");
        if(stateListDrawable != null){
            if(onOffButton != null){
                onOffButton.setBackgroundDrawable(stateListDrawable);
            }
        }

    }

    /**
     * Mutable record per device, held in lightStates and changed in place by the store helpers.
     */
    public static class LightState{
        public int brightness;
        public boolean powerOn;

        LightState(int progress, boolean powerOn){
            this.brightness = progress;
            this.powerOn = powerOn;
        }
    }
}
