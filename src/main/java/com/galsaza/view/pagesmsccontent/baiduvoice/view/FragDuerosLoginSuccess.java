/*
 * Confirms a successful login under the device's name, then after 500 ms replaces itself with a
 * tips screen chosen by the device's Alexa port. Its data, login and profile info are forwarded
 * unchanged to that next screen in mDataInfo.frameId.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import theme.ThemeColors;

import app.zalmeno.AlexaUrls;

public class FragDuerosLoginSuccess extends FragDuerosBase {
    View headerView;
    TextView titleView;
    Button backButton;

    TextView labelView;

    private Handler handler = new Handler();

    /**
     * Runs from the delayed callback, so it checks again that the fragment is still attached. With
     * no device the whole host activity finishes. Port 4 leads to the far-field tips screen, and
     * any other port to the near-field one.
     */
    private void navigateToNextStep() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (mDataInfo.deviceItem == null) {
            activity.finish();
            return;
        }

        int port = AlexaUrls.getAlexaPort(mDataInfo.deviceItem);
        if (port == 4) {
            FragDuerosFarSuccess_Tips1 f = new FragDuerosFarSuccess_Tips1();
            f.setDataInfo(mDataInfo);
            f.setLogininfo(mLoginInfo);
            f.setProfileInfo(mProfileInfo);
            FragmentNavigator.replaceFragment(activity, mDataInfo.frameId, f, false);
        } else {
            FragDuerosNearSuccess_Tips1 f = new FragDuerosNearSuccess_Tips1();
            f.setDataInfo(mDataInfo);
            f.setLogininfo(mLoginInfo);
            f.setProfileInfo(mProfileInfo);
            FragmentNavigator.replaceFragment(activity, mDataInfo.frameId, f, false);
        }
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        labelView = cview.findViewById(R.id.tv_label0);

        labelView.setText(ThemeUtils.getLocalizedText("dueros_landing_success"));
        backButton.setVisibility(View.GONE);

        // The title is set only when a device is present; an empty name falls back to the SSID.
        DeviceItem item = mDataInfo.deviceItem;
        if (item != null) {
            String deviceName = item.Name;
            if (StringUtils2.isEmpty(deviceName)) {
                deviceName = mDataInfo.deviceItem.ssidName;
            }
            if (titleView != null) {
                TextViewHelper.setText(titleView, deviceName, 0);
            }
        }
        initPageView(cview);
        // Nothing removes this callback when the fragment goes away, which is why
        // navigateToNextStep checks for a null activity itself.
        handler.postDelayed(() -> {
            navigateToNextStep();
        }, 500);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void bindSlots() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_success, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    private void updateTheme() {
        labelView.setTextColor(ThemeColors.labelTextColor);
    }
}
