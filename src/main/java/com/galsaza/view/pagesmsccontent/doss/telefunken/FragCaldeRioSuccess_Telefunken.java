/*
 * Final step of the device-adding flow: it shows a localized success message and a finish button
 * that runs onClickNext. onClickNext reads the activity's device item. If the device still has no
 * real name, it closes the activity and opens alias setting for that device; otherwise it finishes
 * the activity through the stack manager. onCreateView inflates the root view only once and reuses
 * it later, detaching it from any old parent first.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioSuccess_Telefunken extends FragCaldeRioBackBase {
    View rootView;
    TextView successText;
    Button finishButton;

    public void bindSlots() {
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shares the next-step logic, so both paths act the same.
                onClickNext();
            }
        });
    }

    public void initView() {
        successText = (TextView)rootView.findViewById(R.id.txt_dev_add_success);
        if (successText != null) {
            successText.setText(ThemeUtils.getLocalizedText("Add device successfully"));
        }

        // The layout must contain this button, since its text is set without a null check.
        finishButton = (Button) rootView.findViewById(R.id.veasy_link_next);

        finishButton.setText(ThemeUtils.getLocalizedText("adddevice_Finish"));
    }

    private void hideOptionalViews() {
    }

    public void initUtils() {
        resetSuccessState();
    }

    @Override
    public void onClickNext() {
        super.onClickNext();

        DeviceItem current;

        current = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if (current != null) {
            // A blank name or one equal to the SSID counts as unnamed, e.g. Name "  " trims to
            // length 0, and Name "Spk-12" with ssidName "Spk-12" also leads to alias setting.
            if (current.Name.trim().length() == 0 || current.Name.equals(current.ssidName))
            {
                // The device is handed over through this static field, set before the alias
                // activity starts.
                AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp",current);
                getActivity().finish();
                Intent deviceItem =new Intent(getActivity(), AliasSettingActivity.class);
                deviceItem.putExtra("fromWPS","fromWPS");
                startActivity(deviceItem);
                getActivity().overridePendingTransition(R.anim.push_right_in, 0);
            } else {
                ActivityStackManager.getInstance().finishActivity(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_success_telefunken, null);
        } else {
            // A reused view may still be attached to the old container, and adding it again needs
            // it detached.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        hideOptionalViews();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    private void resetSuccessState() {
    }
}
