/*
 * Full-screen popup that lists standby delays, sends the chosen one to the selected device and
 * reports the outcome. The constructor inflates the layout, then runs initViews to create the
 * adapter and find the views, setListeners to wire that adapter, and applyTheme to color the views
 * found earlier. Each step uses fields the previous one assigned, so this order matters. A tap
 * turns the item's seconds into a string, shows the loading view and calls
 * DeviceSettingAction.setPowerModeTime. Both the error and success paths hide the loading view and
 * dismiss, but only success posts a StandbyEvent on the default EventBus.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.lang.ThemeUtils;

import com.zentalia.baseui.LoadingPopupWindow;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import player.host.MediaInfoHolder;
import ui.ViewUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-sheet popup for picking the standby delay sent to the selected device; the chosen value
 * is sent as a seconds string and the result is broadcast as a StandbyEvent.
 */
public class SleepTimerDialog3 extends LoadingPopupWindow {
    private final String tag = "DlgStandbymodeTime_TAG";
    private RelativeLayout popLayout;
    private TextView cancelButton;
    private RecyclerView timerList;
    private SleepTimerAdapter2 timerAdapter;
    private LinearLayout bottomLayout;
    private View splitView;
    private View splitView1;
    private View contentView = null;
    /**
     * Handed to the adapter together with the items. It defaults to "0", but the constructor
     * overwrites it with whatever the caller passes.
     */
    private String currentValue = "0";
    private Context context;
    private TextView subTitleView;
    private View anchorView;
    private View bottomSplit;

    public SleepTimerDialog3(Context context, View anchorView, String currentValue) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.currentValue = currentValue;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_standby_timer, null);
        this.setContentView(contentView);
        this.initViews();
        this.setListeners();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        // In immersive mode, clipping is turned off so the popup can draw past the window bounds.
        // When the activity shows a navigation bar, the bottom spacer gets a fixed height of
        // width_24 pinned to the parent's bottom. This branch casts the context to Activity, so
        // the context must be one there.
        if (FeatureFlags.immersiveMode) {
            this.setClippingEnabled(false);
            if (ViewUtils.hasNavigationBar((Activity) context)) {
                bottomSplit = contentView.findViewById(R.id.vbottom_spilt);
                int height = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomSplit.setLayoutParams(layoutParams);
            }
        }
        applyTheme();
    }

    private void setListeners() {
        // Adapter taps go straight to the device request, with no confirm step.
        this.timerAdapter.setListener((itemData) -> {
            onTimerItemSelected(itemData);
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Seven entries: six timed delays from 30 seconds to 1 hour, and a final Never entry whose
     * seconds value is -1. Each title joins a numeral with a localized unit word.
     */
    private List<PlayMoreSleepTimerItem> buildStandbyItems() {
        List<PlayMoreSleepTimerItem> list = new ArrayList<>();
        PlayMoreSleepTimerItem itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("30 " + ThemeUtils.getLocalizedText("NewPlayView_seconds"));
        itemData.setSeconds(30);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("2 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(120);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("5 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(300);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("15 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(900);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("30 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(1800);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("1 " + ThemeUtils.getLocalizedText("NewPlayView_hour"));
        itemData.setSeconds(3600);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle(ThemeUtils.getLocalizedText("NewDeviceList_Never"));
        itemData.setSeconds(-1);
        list.add(itemData);
        return list;
    }

    /**
     * Holds the same six timed entries as the standby list but no Never entry.
     */
    private List<PlayMoreSleepTimerItem> buildMuzoItems() {
        List<PlayMoreSleepTimerItem> list = new ArrayList<>();
        PlayMoreSleepTimerItem itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("30 " + ThemeUtils.getLocalizedText("NewPlayView_seconds"));
        itemData.setSeconds(30);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("2 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(120);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("5 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(300);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("15 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(900);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("30 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        itemData.setSeconds(1800);
        list.add(itemData);

        itemData = new PlayMoreSleepTimerItem();
        itemData.setTitle("1 " + ThemeUtils.getLocalizedText("NewPlayView_hour"));
        itemData.setSeconds(3600);
        list.add(itemData);

        return list;
    }

    private void initViews() {
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        this.timerAdapter = new SleepTimerAdapter2(context);
        this.timerList = (RecyclerView) contentView.findViewById(R.id.vlist);
        this.bottomLayout = (LinearLayout) contentView.findViewById(R.id.vbottom);
        this.popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        splitView1 = contentView.findViewById(R.id.vspilt1);
        splitView = contentView.findViewById(R.id.vspilt);
        subTitleView = (TextView) contentView.findViewById(R.id.top_title_sub_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        timerList.setLayoutManager(layoutManager);

        // The standby list is the default. It is replaced only when a device is selected and its
        // project counts as a Muzo AMP project. With no selected device, the Never option is
        // therefore shown.
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        List<PlayMoreSleepTimerItem> datas = buildStandbyItems();
        if (selectedDevice != null && DeviceProperty.isMuzoAMPProject(selectedDevice.project)) {
            datas = buildMuzoItems();
        }

        this.timerAdapter.setData(datas, this.currentValue);
        this.timerList.setAdapter(timerAdapter);
        // Caps the list at ten rows of width_50 each when the adapter reports more than ten items.
        // The lists built here hold seven or six entries, so they keep the height from the layout.
        if (timerList.getLayoutParams() != null && timerList.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timerList.getLayoutParams();
            if (timerAdapter.getItemCount() > 10) {
                params.height = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_50) * 10;
            }
            timerList.setLayoutParams(params);
        }

        if (cancelButton != null)
            cancelButton.setText(ThemeUtils.getLocalizedText("setting_Cancel"));
        if (subTitleView != null)
            subTitleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Enter_standby_mode_in"));
    }

    private void onTimerItemSelected(PlayMoreSleepTimerItem item) {
        // Seconds are sent as a decimal string: 900 becomes "900" and Never becomes "-1".
        sendPowerModeTime(item.getSeconds() + "");
    }

    private void sendPowerModeTime(String value) {
        // The device is read again at send time, so the request targets whichever device is
        // selected at that moment.
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        showLoadingView();
        DeviceSettingAction.setPowerModeTime(selectedDevice, value, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                String msg = "setPowerModeTime fail e=" + e;
                Logger.e("UI", msg);
                dismissLoadingView();
                dismiss();
            }

            @Override
            public void onSuccess2(Object obj) {
                // A missing or non-HttpResult response is routed through onError2. That path logs,
                // hides the loading view and dismisses without posting any event.
                if (obj == null || !(obj instanceof HttpResult)) {
                    onError2(new Exception("response is null"));
                    return;
                }
                HttpResult response = (HttpResult) obj;
                // The device's reply text is read from the url field of HttpResult. The "Failed"
                // check ignores case, so "failed" or "FAILED" also produce an empty event value.
                String rc = response.url;

                // a "Failed" body is posted with an empty value
                String result = value;
                if (rc.equalsIgnoreCase("Failed")) {
                    result = "";
                }
                String msg = "setPowerModeTime success body=" + rc;
                Logger.e("UI", msg);
                dismissLoadingView();

                // Subscribers receive the value that was sent, or an empty value when the device
                // answered "Failed".
                StandbyEvent standbyEvent = new StandbyEvent();
                standbyEvent.setValue(result);
                EventBus.getDefault().post(standbyEvent);
                // The popup closes only after the event is posted, so subscribers run while it is
                // still showing.
                dismiss();
            }
        });
    }


    private void applyTheme() {
        // The cast requires the pop_layout background to be a GradientDrawable. If there is no
        // background, all theming is skipped and the text and divider colors stay as the layout
        // sets them.
        GradientDrawable layoutBackground = (GradientDrawable) this.popLayout.getBackground();
        if (layoutBackground == null) {
            return;
        }
        int c1 = ThemeColors.panelDark1;
        int c2 = ThemeColors.panelDark2;
        int c3 = ThemeColors.panelDark3;
        // The three panel colors form the gradient. The third also fills the bottom bar, so the
        // bar matches the gradient's end color.
        int[] c = new int[]{c1, c2, c3};
        layoutBackground.setColors(c);
        popLayout.setBackground(layoutBackground);
        bottomLayout.setBackgroundColor(c3);
        bottomLayout.setBackgroundColor(ThemeColors.panelDark3);

        subTitleView.setTextColor(ThemeColors.whitePlain);
        cancelButton.setTextColor(ThemeColors.whitePlain);
        // Both dividers use the plain white at 20 percent alpha.
        splitView.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain));
        splitView1.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain));
    }

    /**
     * Event object posted after a standby change; the value starts empty. As a non-static inner
     * class, each instance holds a reference to the dialog.
     */
    public class StandbyEvent {
        String value = "";

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Supplies popLayout to the LoadingPopupWindow base class as its loading host, rather than the
     * full-screen content view.
     */
    @Override
    protected View getLoadingHost() {
        return popLayout;
    }
}
