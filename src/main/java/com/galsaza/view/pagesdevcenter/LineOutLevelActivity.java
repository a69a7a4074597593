/*
 * Lets the user choose a Variable or Fixed line-out level for the selected device, shown as two
 * rows with a check mark on the chosen one. onCreate takes the selected device from the
 * application, finds the views and shows the device's cached level, then binds clicks and applies
 * the theme. A row tap moves the check mark at once and sends the level. Only on success is
 * devStatus.volum_control updated and a "lineOutLevel.change" broadcast sent; a failure restores
 * the mark from the cached value.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

public class LineOutLevelActivity extends FragmentActivity {
    private final String logTag = "LineOutLevelActivity";
    private DeviceItem deviceItem;
    private View header;
    private Button backButton;
    private TextView variableLabel;
    private TextView fixedLabel;
    private ImageView variableCheck;
    private ImageView fixedCheck;
    private TitleTextView titleView;
    private RelativeLayout variableLayout;
    private RelativeLayout fixedLayout;

    /**
     * Shows the cached level; with no selected device the marks keep their layout state.
     */
    private void syncLevelFromDevice() {
        if (deviceItem != null) {
            showLevelCheck(deviceItem.devStatus.volum_control);
        }
    }

    /**
     * wire up all click handlers for header and both radio-style rows
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(LineOutLevelActivity.this::onBackClicked);
        variableLayout.setOnClickListener(LineOutLevelActivity.this::onVariableClicked);
        fixedLayout.setOnClickListener(LineOutLevelActivity.this::onFixedClicked);
    }

    /**
     * resolve views and localize labels
     */
    private void initViews() {
        header = findViewById(R.id.vheader);
        backButton = header.findViewById(R.id.vback);
        titleView = header.findViewById(R.id.vtitle);
        variableLabel = findViewById(R.id.vtxt1);
        fixedLabel = findViewById(R.id.vtxt2);
        variableCheck = findViewById(R.id.vcheck1);
        fixedCheck = findViewById(R.id.vcheck2);
        variableLayout = findViewById(R.id.vlayout1);
        fixedLayout = findViewById(R.id.vlayout2);

        titleView.setText(ThemeUtils.getLocalizedText("Line-Out Level"));
        variableLabel.setText(ThemeUtils.getLocalizedText("Variable"));
        fixedLabel.setText(ThemeUtils.getLocalizedText("Fixed"));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Variable maps to level 0 and Fixed to 1.
     */
    private void onVariableClicked(View v) {
        showLevelCheck(0);
        setLineOutLevel(0);
    }

    private void onFixedClicked(View v) {
        showLevelCheck(1);
        setLineOutLevel(1);
    }

    /**
     * The check mark has already moved, so onError2 undoes it by redrawing from
     * devStatus.volum_control. That field still holds the old value, because it changes only on
     * success.
     */
    private void setLineOutLevel(int newLevel) {

        DeviceSettingAction.setVolumeControl(deviceItem, newLevel, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                String s = ThemeUtils.getLocalizedText("failed");
                WAApplication.sInstance.showToast(LineOutLevelActivity.this, true, s);
                syncLevelFromDevice();
                Log.i(logTag, "e=" + error);
            }

            @Override
            public void onSuccess2(Object data) {
                super.onSuccess2(data);

                // A reply that is not an HttpResult takes the same error path: toast, redraw from
                // the cache, log.
                if (data != null && data instanceof HttpResult) {
                    deviceItem.devStatus.volum_control = newLevel;
                    Intent intent = new Intent();
                    intent.setAction("lineOutLevel.change");
                    sendBroadcast(intent);
                    Log.i(logTag, "suc");
                } else {
                    onError2(new Exception("err"));
                }
            }
        });

    }

    /**
     * 0 shows the Variable mark; any other value, such as 1 or an unexpected 2, shows the Fixed
     * mark.
     */
    private void showLevelCheck(int index) {
        if (index == 0) {
            variableCheck.setVisibility(View.VISIBLE);
            fixedCheck.setVisibility(View.GONE);
        } else {
            variableCheck.setVisibility(View.GONE);
            fixedCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * push app theme colors into chrome text, header fill, and check indicators
     */
    private void applyTheme() {
        if (header != null) {
            header.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        titleView.setTextColor(ThemeColors.whitePlain);
        variableLabel.setTextColor(ThemeColors.whitePlain);
        fixedLabel.setTextColor(ThemeColors.whitePlain);

        variableCheck.getBackground().setTint(ThemeColors.accentTertiary);
        fixedCheck.getBackground().setTint(ThemeColors.accentTertiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_line_out_level);
        this.deviceItem = WAApplication.sInstance.selectedDevice;

        // initViews must run first, because syncLevelFromDevice and applyTheme use the views it
        // finds.
        initViews();
        syncLevelFromDevice();
        bindClickListeners();

        applyTheme();
    }
}
