/*
 * Shown when a login or token exchange fails, offering a new login (left button) or a repeat of
 * the token request (right button). The data, profile and login info objects arrive through the
 * setters before the view is created and are passed on unchanged to whichever screen replaces this
 * one in dataInfo.frameId. initView dereferences dataInfo, so setDataInfo must be called before
 * this fragment is shown. The title shows the device name, falling back to its SSID.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import theme.ThemeColors;

public class FragDuerosLoginFailed extends FragDuerosBase {
    View headerView;
    TextView titleView;
    Button backButton;

    TextView labelView;
    Button leftButton;
    Button rightButton;

    DuerosDataInfo dataInfo = null;
    DuerosProfileInfo profileInfo = null;
    DuerosLoginInfo loginInfo = null;

    /**
     * Left starts a fresh authorize flow without login info, so a new code is requested. Right
     * repeats the token request with the stored loginInfo and its old code; that loginInfo is null
     * when this screen came from FragDuerosLogin's missing-profile path.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == leftButton) {
                FragDuerosLogin fs = new FragDuerosLogin();
                fs.setDataInfo(dataInfo);
                fs.setProfileInfo(profileInfo);
                FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fs, false);
            } else if (view == rightButton){
                FragDuerosLoginRequest f = new FragDuerosLoginRequest();
                f.setDataInfo(dataInfo);
                f.setProfileInfo(profileInfo);
                f.setLogininfo(loginInfo);
                FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, f, false);
            }
        }
    };

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        labelView = cview.findViewById(R.id.tv_label0);
        leftButton = cview.findViewById(R.id.vbtn1);
        rightButton = cview.findViewById(R.id.vbtn2);

        initPageView(cview);
        leftButton.setText(ThemeUtils.getLocalizedText("dueros_back"));
        rightButton.setText(ThemeUtils.getLocalizedText("dueros_retry"));
        labelView.setText(ThemeUtils.getLocalizedText("dueros_landing_timeout"));

        // With the header back button hidden, the two buttons are the only navigation this screen
        // offers.
        backButton.setVisibility(View.GONE);

        // Without a device the title stays unset, but the label and button texts above are already
        // in place.
        if (dataInfo.deviceItem == null) {
            return;
        }
        String deviceName = dataInfo.deviceItem.Name;
        // An empty device name falls back to the SSID, so a device with no name is still
        // identified.
        if (StringUtils2.isEmpty(deviceName)) {
            deviceName = dataInfo.deviceItem.ssidName;
        }
        if (titleView != null) {
            TextViewHelper.setText(titleView, deviceName, 0);
        }
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void bindSlots() {
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    @Override
    public void setDataInfo(DuerosDataInfo info) {
        dataInfo = info;
    }

    @Override
    public void setProfileInfo(DuerosProfileInfo info) {
        profileInfo = info;
    }

    @Override
    public void setLogininfo(DuerosLoginInfo info) {
        loginInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_failed, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Both buttons are tinted with the same primary/pressed colour list; the left one uses
     * primaryTextColor for its text and the right one primaryColor. A button is left unstyled if
     * its view or drawable is null.
     */
    private void updateTheme() {
        labelView.setTextColor(ThemeColors.labelTextColor);

        Drawable nrml = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        nrml = ThemeUtils.mutateDrawable(nrml);
        nrml = ThemeUtils.tintDrawable(nrml, ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.primaryPressedColor));
        if (leftButton != null && nrml != null) {
            leftButton.setBackground(nrml);
            leftButton.setTextColor(ThemeColors.primaryTextColor);
        }

        nrml = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button2);
        nrml = ThemeUtils.mutateDrawable(nrml);
        nrml = ThemeUtils.tintDrawable(nrml, ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.primaryPressedColor));
        if (rightButton != null && nrml != null) {
            rightButton.setBackground(nrml);
            rightButton.setTextColor(ThemeColors.primaryColor);
        }
    }
}
