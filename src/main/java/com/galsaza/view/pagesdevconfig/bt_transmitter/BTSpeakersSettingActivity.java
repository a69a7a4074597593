/*
 * Hosts the Bluetooth speaker settings and picks the first page from its launch intent. When the
 * bt history extra is true, it opens the devices info page fed with the history list, and
 * otherwise it opens the new available speaker page.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.widget.FragBTDevicesInfo;
import com.galsaza.view.pagesdevconfig.bt_transmitter.widget.FragNewAvailableSpeaker;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BTSpeakersSettingActivity extends FragmentActivity {

    private Intent intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_btspeakerssetting);

        intentData = getIntent();
        // On recreation the fragment manager restores the fragments that were already added, so
        // adding one again here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // A missing extra reads as false, so a plain launch opens the available speaker page.
        boolean isBTHistory = intentData.getBooleanExtra("bt history", false);
        if (isBTHistory) {
            // The list comes from the serializable extra under bt history array and is handed to
            // the page before the page is added.
            ArrayList presetBTHistoryList = (ArrayList) intentData.getSerializableExtra("bt history array");
            FragBTDevicesInfo fragBTDevicesInfo = new FragBTDevicesInfo();
            fragBTDevicesInfo.setBTHistoryList(presetBTHistoryList);
            FragmentNavigator.addFragment(this, R.id.frmlayout_bt, new WeakReference<>(fragBTDevicesInfo).get(), false);
            System.gc();
        } else {
            FragmentNavigator.addFragment(this, R.id.frmlayout_bt, new WeakReference<>(new FragNewAvailableSpeaker()).get(), false);
            System.gc();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
