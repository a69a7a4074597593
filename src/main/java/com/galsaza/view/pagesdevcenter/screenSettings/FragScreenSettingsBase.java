package com.galsaza.view.pagesdevcenter.screenSettings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.screenSettings.model.UiConfigInfo;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.google.gson.Gson;

import logging.Logger;

/**
 * Base of the speaker's screen pages: the page's view and header, the speaker, and its screen
 * settings (get_ui_config / set_ui_config), which the pages edit in place and save whole.
 */
public class FragScreenSettingsBase extends FragTabBackBase {
    private View contentRoot;
    private TextView titleView;
    private Button backButton;
    private DeviceItem device;
    protected UiConfigInfo uiConfig;

    public View getContentView() {
        return contentRoot;
    }

    public void setContentView(View view) {
        contentRoot = view;
        cview = view;
    }

    public DeviceItem getDevice() {
        return device;
    }

    public void setDevice(DeviceItem device) {
        this.device = device;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getBackButton() {
        return backButton;
    }

    public UiConfigInfo getUiConfigInfo() {
        return uiConfig;
    }

    public void setUiConfigInfo(UiConfigInfo info) {
        uiConfig = info;
    }

    @Override
    public void initView() {
        if (contentRoot == null) {
            return;
        }
        View header = contentRoot.findViewById(R.id.vheader);
        if (header != null) {
            titleView = header.findViewById(R.id.vtitle);
            backButton = header.findViewById(R.id.vback);
        }
    }

    @Override
    public void bindSlots() {
    }

    @Override
    public void initUtils() {
    }

    /** Header and title in the page's colours, the back icon tinted for its pressed state. */
    public void updateTheme() {
        View header = contentRoot == null ? null : contentRoot.findViewById(R.id.vheader);
        if (header != null) {
            header.setBackgroundColor(Color.TRANSPARENT);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whitePlain);
        }
        if (backButton != null) {
            Drawable back = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            back = ThemeUtils.tintDrawable(back, ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel));
            if (back != null) {
                backButton.setBackground(back);
            }
        }
    }

    /** The settings part of the page, hidden when the speaker has no screen settings. */
    public void hideUiLayout() {
    }

    /** Shows the settings held in uiConfig. */
    public void syncSwitchStates() {
    }

    /**
     * Reads the speaker's screen settings. An answer that is not a settings object ("unknown
     * command") or a failed request hides the settings part.
     */
    public void fetchUiConfig() {
        DeviceSettingAction.getUiConfig(device, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                UiConfigInfo info = null;
                if (result instanceof HttpResult && !TextUtils.isEmpty(((HttpResult) result).url)) {
                    try {
                        info = new Gson().fromJson(((HttpResult) result).url.trim(), UiConfigInfo.class);
                    } catch (RuntimeException e) {
                        info = null;
                    }
                }
                if (info == null) {
                    onError2(new Exception("get_ui_config: no settings"));
                    return;
                }
                if (info.getBehavior() == null) {
                    info.setBehavior(new UiConfigInfo.Behavior());
                }
                if (info.getViewType() == null) {
                    info.setViewType(new UiConfigInfo.ViewType());
                }
                uiConfig = info;
                uihd.post(() -> syncSwitchStates());
            }

            @Override
            public void onError2(Exception e) {
                Logger.e("Device-Setting", "get_ui_config error:" + e);
                uihd.post(() -> hideUiLayout());
            }
        });
    }

    /** Sends the whole of uiConfig to the speaker. */
    public void saveUiConfig() {
        if (uiConfig == null) {
            return;
        }
        DeviceSettingAction.setUiConfig(device, new Gson().toJson(uiConfig), new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.e("Device-Setting", "set_ui_config error:" + e);
            }
        });
    }

    /** Saves the settings after a change and shows them. */
    public void refreshUi() {
        saveUiConfig();
        syncSwitchStates();
    }
}
