/*
 * Lets the user pick a speaker placement mode for the selected device and shows the mode the
 * device reports. Tapping a radio button sends a placement command, then a placement query,
 * through the device's DeviceCommandSender. Replies arrive as MCUCmdCallbackStatus events on
 * EventBus and check the matching radio button. The fragment registers for these events in
 * onResume, where it also queries the current mode, and unregisters in onPause, so it handles
 * replies only between those two calls.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.equalizer2.EqCommands;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import command.DeviceCommandSender;

public class FragSpeakerPlaceMent extends LoadingBaseFragment {
    private final String logTag = "FragPlaceMent";
    /**
     * Acts only when isPressed is true, so the setChecked calls made in onEQStatusChanged send no
     * command back; buttons 1 to 3 map to placement values 1 to 3, and modeRadio4 has this
     * listener but matches no branch, so tapping it sends nothing.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (compoundButton.isPressed()) {
                if (compoundButton.equals(modeRadio1)) {
                    sendPlacement(1);
                } else if (compoundButton.equals(modeRadio2)) {
                    sendPlacement(2);
                } else if (compoundButton.equals(modeRadio3)) {
                    sendPlacement(3);
                }
            }
        }
    };
    private View headerView;
    private TitleTextView titleView;
    private Button backButton;
    private RadioGroup modeGroup;
    private RadioButton modeRadio1;
    private RadioButton modeRadio2;
    private RadioButton modeRadio3;
    private RadioButton modeRadio4;
    private View contentView = null;
    private boolean isProcessing = false;
    /**
     * Refreshed from WAApplication on each onCreateView call and used by sendPlacement to find the
     * device's service.
     */
    private DeviceItem selectedDevice = null;

    private void bindListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        modeRadio1.setOnCheckedChangeListener(checkedListener);
        modeRadio2.setOnCheckedChangeListener(checkedListener);
        modeRadio3.setOnCheckedChangeListener(checkedListener);
        modeRadio4.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Returns without sending when no DeviceService is registered for the device's uuid or the
     * service has no sender; the query sent after the command asks the device to report its mode,
     * and that reply drives onEQStatusChanged.
     */
    private void sendPlacement(int index) {

        DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(selectedDevice.uuid);
        if (ds == null) {
            return;
        }
        DeviceCommandSender sender = ds.getCommandSender();
        if (sender == null) {
            return;
        }
        sender.send(EqCommands.buildPlacementCommand(index));
        sender.send(EqCommands.buildPlacementQuery());
    }

    // 应用图标颜色
    private void applyRadioIcons() {
        // Each radio button gets its own right-side StateListDrawable: the primary-tinted check
        // image when checked and the nocheck image otherwise.
        if (modeRadio1 != null) {
            StateListDrawable leftIcon = new StateListDrawable();
            Drawable unchecked = getResources().getDrawable(R.drawable.nocheck);
            Drawable checked = getResources().getDrawable(R.drawable.setting_line_out_level_check);

            checked.setTint(ThemeColors.primaryColor);

            leftIcon.addState(new int[]{android.R.attr.state_checked}, checked);
            // The negated attribute -state_checked matches when the button is not checked.
            leftIcon.addState(new int[]{-android.R.attr.state_checked}, unchecked);
            modeRadio1.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
            modeRadio1.setTextColor(ThemeColors.whitePlain);
        }

        if (modeRadio2 != null) {
            StateListDrawable rightIcon = new StateListDrawable();
            Drawable unchecked = getResources().getDrawable(R.drawable.nocheck);
            Drawable checked = getResources().getDrawable(R.drawable.setting_line_out_level_check);

            checked.setTint(ThemeColors.primaryColor);

            rightIcon.addState(new int[]{android.R.attr.state_checked}, checked);
            rightIcon.addState(new int[]{-android.R.attr.state_checked}, unchecked);
            modeRadio2.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
            modeRadio2.setTextColor(ThemeColors.whitePlain);
        }

        if (modeRadio3 != null) {
            StateListDrawable bottomIcon = new StateListDrawable();
            Drawable unchecked = getResources().getDrawable(R.drawable.nocheck);
            Drawable checked = getResources().getDrawable(R.drawable.setting_line_out_level_check);

            checked.setTint(ThemeColors.primaryColor);

            bottomIcon.addState(new int[]{android.R.attr.state_checked}, checked);
            bottomIcon.addState(new int[]{-android.R.attr.state_checked}, unchecked);
            modeRadio3.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomIcon, null);
            modeRadio3.setTextColor(ThemeColors.whitePlain);
        }

        if (modeRadio4 != null) {
            StateListDrawable defaultIcon = new StateListDrawable();
            Drawable unchecked = getResources().getDrawable(R.drawable.nocheck);
            Drawable checked = getResources().getDrawable(R.drawable.setting_line_out_level_check);

            checked.setTint(ThemeColors.primaryColor);

            defaultIcon.addState(new int[]{android.R.attr.state_checked}, checked);
            defaultIcon.addState(new int[]{-android.R.attr.state_checked}, unchecked);
            modeRadio4.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultIcon, null);
            modeRadio4.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * The back button and title are looked up inside the header view, while the radio group and
     * buttons are looked up in the content view.
     */
    private void initView() {
        headerView = contentView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        String str = ThemeUtils.getLocalizedText("devicelist_Placement_EQ");
        titleView.setText(str);
        modeGroup = contentView.findViewById(R.id.rb_group);
        modeRadio1 = contentView.findViewById(R.id.rb1);
        modeRadio2 = contentView.findViewById(R.id.rb2);
        modeRadio3 = contentView.findViewById(R.id.rb3);
        modeRadio4 = contentView.findViewById(R.id.rb4);
    }

    private void updateTheme() {
        // Header - connect to theme
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        // Title - connect to theme
        titleView.setTextColor(ThemeColors.whitePlain);

        ThemeUtils.applyDefaultButtonTint(backButton);

        // Radio buttons - apply theme colors
        applyRadioIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectedDevice = WAApplication.sInstance.selectedDevice;
        // The view, its theme and its listeners are built only on the first call; later calls
        // return the same view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_placement, null);
            initView();
            updateTheme();
            bindListeners();
        }
        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQStatusChanged(MCUCmdCallbackStatus status) {
        // The loading view is hidden on every event, including events for another device or
        // another key.
        dismissLoadingView();

        String key = status.getKey(), uuid = status.getUuid();
        // Events whose uuid differs from the selected device's uuid are ignored.
        if (!WAApplication.sInstance.selectedDevice.uuid.equals(uuid)) {
            return;
        }

        // Values 1 to 3 check the matching radio button; any other value, including 4, clears the
        // whole group so no button appears selected.
        if (key.equals("MCU+PAS+EQ:mode:")) // 摆放位置
        {
            int v = status.getValue();
            switch (v) {
                case 1:
                    modeRadio1.setChecked(true);
                    break;
                case 2:
                    modeRadio2.setChecked(true);
                    break;
                case 3:
                    modeRadio3.setChecked(true);
                    break;
                default:
                    modeGroup.clearCheck();
                    break;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Matches the register call in onResume; EventBus rejects registering the same subscriber
        // twice, so each resume needs the pause before it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Each resume asks the device for its current placement, so the radio buttons match it
        // once the reply event arrives.
        DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(WAApplication.sInstance.selectedDevice.uuid);
        if (ds == null) {
            return;
        }
        DeviceCommandSender sender = ds.getCommandSender();
        if (sender == null) {
            return;
        }
        sender.send(EqCommands.buildPlacementQuery());
    }
}
