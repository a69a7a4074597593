/*
 * A full-width popup that lists sleep-timer choices for the current device and sends the chosen
 * duration through DeviceSettingAction. initDialog runs its steps in order, each relying on fields
 * set by the one before: inflate the layout, build the views and rows, wire the listeners,
 * configure the popup, then apply theme colors. Picking a row either clears the timer, opens
 * SleepTimerDialog2 for a custom value, or sends a preset number of seconds. When the device call
 * returns, whether it succeeded or failed, the loading view is removed, the alarm store is
 * refreshed and the popup closes.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingPopupWindow;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmContextStore;

/**
 * 设备睡眠定时弹窗<br>
 */
public class SleepTimerDialog extends LoadingPopupWindow {
    private final String tag = "DlgSleepTimer";

    public interface SleepTimerCallback {
    }

    private Context context;
    /**
     * This is the root of dlg_sleep_timer; initViews looks up every view field from it.
     */
    private View inflatedView;// 填充视图
    /**
     * SleepTimerDialog2 is positioned against this view when the custom row is picked.
     */
    private View anchorView;

    private View contentView;
    private TextView cancelButton;
    private RecyclerView timerList;
    private LinearLayout sleepTitleLayout;

    private SleepTimerAdapter adapter;
    private TextView durationTitle;
    private ImageView backgroundImage;
    private LinearLayout bottomLayout;
    private TextView titleText, subtitleText;
    private View split2, split1;
    /**
     * Only the value 1 changes anything: the first row is then labelled with the Turn_off_timer
     * text. The initial -1 gives the NewPlayView_Off label.
     */
    private int sleepTimerState = -1;

    public SleepTimerDialog(Context ctx, View anchor) {
        super(ctx);
        initDialog(ctx, anchor);
    }

    private void initViews() {
        contentView = inflatedView.findViewById(R.id.vcontent);

        cancelButton = (TextView) inflatedView.findViewById(R.id.btn_cancel);

        // The adapter is created here, before bindListeners registers the row click handler on it.
        adapter = new SleepTimerAdapter(context);
        timerList = (RecyclerView) inflatedView.findViewById(R.id.vlist);
        bottomLayout = inflatedView.findViewById(R.id.vbottom);
        backgroundImage = inflatedView.findViewById(R.id.iv_background_pop);
        durationTitle = inflatedView.findViewById(R.id.tv_duration_title);
        sleepTitleLayout = inflatedView.findViewById(R.id.ll_sleep_title);
        split1 = inflatedView.findViewById(R.id.vspilt1);
        split2 = inflatedView.findViewById(R.id.vspilt);
        titleText = inflatedView.findViewById(R.id.top_title_tv);
        subtitleText = inflatedView.findViewById(R.id.top_title_sub_tv);

        LinearLayoutManager listManager = new LinearLayoutManager(context);
        timerList.setLayoutManager(listManager);
        // The list is built here, and rebuilt when setTimerState is called later.
        List<PlayMoreSleepTimerItem> list = buildTimerItems();
        // Items are set before setAdapter, so no notify is needed here, unlike in setTimerState.
        adapter.setItems(list);
        timerList.setAdapter(adapter);

        if (null != cancelButton)
            cancelButton.setText(ThemeUtils.getLocalizedText("setting_Cancel"));

        if (null != titleText)
            titleText.setText(ThemeUtils.getLocalizedText("NewPlayView_Sleep_Timer"));

        if (null != subtitleText)
            subtitleText.setText(ThemeUtils.getLocalizedText("NewPlayView_Stop_audio_in"));
    }


    /**
     * Builds eight rows in display order. First is an off row (type 0, 0 seconds). Next come six
     * presets of type 1 whose seconds are computed from minutes, for example 45 mins gives 45 * 60
     * = 2700 and 1 hour gives 3600. Last is a custom row (type 2). Titles are a number followed by
     * a localized unit, and the type decides the action in onTimerSelected.
     */
    private List<PlayMoreSleepTimerItem> buildTimerItems() {
        List<PlayMoreSleepTimerItem> list = new ArrayList<>();

        PlayMoreSleepTimerItem offItem = new PlayMoreSleepTimerItem();
        if (sleepTimerState == 1) {
            offItem.setTitle(ThemeUtils.getLocalizedText("Turn_off_timer"));
        } else {
            offItem.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Off"));
        }
        offItem.setSeconds(0);
        offItem.setType(0);
        list.add(offItem);

        PlayMoreSleepTimerItem item5 = new PlayMoreSleepTimerItem();
        item5.setTitle("5 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        item5.setSeconds(5 * 60);
        item5.setType(1);
        list.add(item5);

        PlayMoreSleepTimerItem item10 = new PlayMoreSleepTimerItem();
        item10.setTitle("10 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        item10.setSeconds(10 * 60);
        item10.setType(1);
        list.add(item10);

        PlayMoreSleepTimerItem item15 = new PlayMoreSleepTimerItem();
        item15.setTitle("15 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        item15.setSeconds(15 * 60);
        item15.setType(1);
        list.add(item15);

        PlayMoreSleepTimerItem item30 = new PlayMoreSleepTimerItem();
        item30.setTitle("30 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        item30.setSeconds(30 * 60);
        item30.setType(1);
        list.add(item30);

        PlayMoreSleepTimerItem item45 = new PlayMoreSleepTimerItem();
        item45.setTitle("45 " + ThemeUtils.getLocalizedText("NewPlayView_mins"));
        item45.setSeconds(45 * 60);
        item45.setType(1);
        list.add(item45);

        PlayMoreSleepTimerItem item60 = new PlayMoreSleepTimerItem();
        item60.setTitle("1 " + ThemeUtils.getLocalizedText("NewPlayView_hour"));
        item60.setSeconds(60 * 60);
        item60.setType(1);
        list.add(item60);

        // custom
        PlayMoreSleepTimerItem custom = new PlayMoreSleepTimerItem();
        custom.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
        // onTimerSelected does not read seconds for type 2.
        custom.setSeconds(0);
        custom.setType(2);
        list.add(custom);

        return list;
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(item -> onTimerSelected(item));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Type 0 sends -1 rather than 0 to the device call. Type 2 opens SleepTimerDialog2 with this
     * popup as its first argument. Any other type sends the row's seconds, so the 15 mins row
     * sends 900.
     */
    private void onTimerSelected(PlayMoreSleepTimerItem item) {
        if (item.getType() == 0) {
            setSleepTimer(-1);
        } else if (item.getType() == 2) {
            SleepTimerDialog2 dialog2 = new SleepTimerDialog2(this, context, null);

            // This anchors to the view given to the constructor, at bottom centre with no offset;
            // this popup is not dismissed here.
            dialog2.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            int secCount = item.getSeconds();
            setSleepTimer(secCount);
        }
    }

    /**
     * Targets WAApplication.sInstance.currentDevice at call time. The loading view is shown before
     * the request. Both callbacks run the same three steps, so a failed request closes the popup
     * just as a successful one does.
     */
    private void setSleepTimer(int seconds) {
        DeviceItem devItem = WAApplication.sInstance.currentDevice;
        showLoadingView();
        DeviceSettingAction.shutdownDevice(devItem, seconds,
                new DeviceSettingAction.StringResponseCallback() {
                    @Override
                    public void onSuccess(String jsonResp) {
                        SleepTimerDialog.this.dismissLoadingView();
                        AlarmContextStore.getInstance().refresh();
                        SleepTimerDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        SleepTimerDialog.this.dismissLoadingView();
                        AlarmContextStore.getInstance().refresh();
                        SleepTimerDialog.this.dismiss();
                    }
                });
    }

    /**
     * If the dlg_playmore_bg drawable is null, the method returns before any color is set and the
     * layout defaults remain. The cast requires a GradientDrawable. Its three colors become the
     * background gradient, and panelDark3 is also used for the bottom bar.
     */
    private void applyTheme() {
        GradientDrawable background = (GradientDrawable) (ThemeUtils.getDrawable3("dlg_playmore_bg"));
        if (background == null) return;

        background.setColors(new int[]{ThemeColors.panelDark1, ThemeColors.panelDark2, ThemeColors.panelDark3});
        backgroundImage.setImageDrawable(background);
        bottomLayout.setBackgroundColor(ThemeColors.panelDark3);

        titleText.setTextColor(ThemeColors.whitePlain);
        subtitleText.setTextColor(ThemeColors.whitePlain);
        cancelButton.setTextColor(ThemeColors.whitePlain);
        durationTitle.setTextColor(ThemeColors.whitePlain);

        // Divider lines are whitePlain at 0.2 alpha, passed as the fraction 0.2f.
        split2.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain));
        split1.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain));
    }

    @Override
    protected View getLoadingHost() {
        return contentView;
    }


    /**
     * This is public and is run by the constructor. A later call re-inflates the layout and
     * replaces every view, the adapter and the rows.
     */
    public void initDialog(Context ctx, View anchor) {
        this.context = ctx;
        this.anchorView = anchor;

        inflatedView = LayoutInflater.from(ctx).inflate(R.layout.dlg_sleep_timer, null);
        this.setContentView(inflatedView);

        // 初始化视图
        initViews();
        // 绑定事件
        bindListeners();
        // 初始化弹窗
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        // 应用主题
        applyTheme();
    }

    /**
     * Only read by buildTimerItems(), so the rows are rebuilt here.
     */
    public void setTimerState(int state) {
        sleepTimerState = state;
        adapter.setItems(buildTimerItems());
        // The notify is needed because setItems does not notify the adapter; without it the old
        // off-row label stays on screen.
        adapter.notifyDataSetChanged();
    }


    /**
     * Swaps the two-line title block for a single duration line.
     */
    public void showDurationTitle(String duration) {
        sleepTitleLayout.setVisibility(View.GONE);
        durationTitle.setVisibility(View.VISIBLE);
        durationTitle.setText(duration);
    }

}
