/*
 * Builds a plain list from the phone's latest Wi-Fi scan, filtered by the prefix extra, and hands
 * a tapped hotspot to a SoftApProvisioner together with the pwd extra. loadHotspots fills hotspots
 * and the adapter in step, so a row's position in the list is its index in hotspots. Provisioning
 * results come back through the listener and are shown only as toasts.
 */
package com.galsaza.view.pagesmsccontent.directeasylink;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import softap.ProvisionListener;
import softap.SoftApProvisioner;

/**
 * Lists the speaker hotspots the phone sees (SSIDs starting with the prefix from InputPwdActivity);
 * tapping one sets that speaker up through its access point to join the phone's current network
 * with the password ("pwd") from InputPwdActivity.
 */
public class ChooseWiFiActivity extends Activity {
    private final List<ScanResult> hotspots = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SoftApProvisioner provisioner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);

        // The password is given to the provisioner here and passed again with each provisioning
        // call.
        final String pwd = getIntent().getStringExtra("pwd");
        provisioner = new SoftApProvisioner(this);
        provisioner.setPassword(pwd);
        provisioner.setListener(new ProvisionListener() {
            @Override
            public void onSuccess(int responseCode, String responseString) {
                Toast.makeText(ChooseWiFiActivity.this, responseCode + " " + responseString, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String errorString) {
                Toast.makeText(ChooseWiFiActivity.this, errorString, Toast.LENGTH_LONG).show();
            }
        });
        // Each tap first selects that row's scan result and then starts provisioning with the same
        // pwd. One provisioner is shared by all rows.
        list.setOnItemClickListener((parent, view, position, id) -> {
            provisioner.selectScanResult(hotspots.get(position));
            provisioner.provisionWithPassword("ChooseWiFiActivity", pwd);
        });
        loadHotspots(getIntent().getStringExtra("prefix"));
    }

    private void loadHotspots(String prefix) {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        hotspots.clear();
        adapter.clear();
        // getScanResults returns what the last system scan found; no scan is started here. When
        // there is no Wi-Fi service or no results, the list stays empty.
        List<ScanResult> results = manager == null ? null : manager.getScanResults();
        if (results == null) {
            return;
        }
        for (ScanResult result : results) {
            // A null prefix keeps every hotspot whose SSID is not null. For example, the prefix
            // SPK keeps SPK_12 and drops Home.
            if (result.SSID != null && (prefix == null || result.SSID.startsWith(prefix))) {
                hotspots.add(result);
                adapter.add(result.SSID);
            }
        }
    }
}
