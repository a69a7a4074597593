/*
 * Collects a network name, password and name prefix, checks them against the phone's Wi-Fi state,
 * and passes them as extras to ChooseWiFiActivity. A broadcast receiver registered in onCreate and
 * unregistered in onDestroy copies the current network's SSID into the SSID field whenever a Wi-Fi
 * state or connectivity broadcast arrives. The commit button runs its checks in order: a 3-second
 * click throttle, Wi-Fi enabled, a usable IP address, and a typed SSID that is empty or equal to
 * the connected one.
 */
package com.galsaza.view.pagesmsccontent.directeasylink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;

import java.util.Date;

import softap.WifiManagerUtils;

public class InputPwdActivity extends Activity {
    public Context context;
    private EditText prefixInput;
    private EditText ssidInput;
    private EditText passwordInput;
    private String ssid = null;
    private Button commitButton;
    Handler handler = new Handler();
    /**
     * Set 8 seconds in the past so the first click passes the 3-second throttle.
     */
    public Date lastClickTime = new Date(System.currentTimeMillis() - 8000);
    ProgressDialog progressDialog = null;

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (intent == null || receiverContext == null) {
                return;
            }
            // A connectivity broadcast has no Wi-Fi state extra, so it gets the default 0, which
            // is WIFI_STATE_DISABLING, and takes the empty DISABLING case.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            WifiInfo currentInfo = WifiUtils.getWifiInfo();
            if (currentInfo != null) {
                // getSSID wraps UTF-8 names in double quotes, so "\"Home\"" becomes Home before it
                // is shown; each broadcast overwrites whatever the user typed.
                ssid = currentInfo.getSSID().replaceAll("\"", "");
                ssidInput.setText(ssid);
            }
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    WifiInfo mWifiInfo = WifiUtils.getWifiInfo();
                    if (mWifiInfo == null) {
                        return;
                    }
                    ssid = mWifiInfo.getSSID();
                    String _ssid = ssid;
                    break;
                default:
                    break;
            }
        }

    };


    private void setupCommitButton() {
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String inputSsid_eg2 = ssidInput.getText().toString().trim();
                    String inputPwd = passwordInput.getText().toString().trim();
                    Date dateNow = new Date(System.currentTimeMillis());
                    // The time is updated only after a click passes, so a click at 0 ms passes,
                    // one at 2000 ms is rejected, and one at 3000 ms passes again.
                    if ((dateNow.getTime() - lastClickTime.getTime()) < 3000) {
                        Toast.makeText(context,
                                "错误，按键太快，请这轮结束后再试", Toast.LENGTH_LONG).show();
                        return;
                    }
                    lastClickTime = new Date(System.currentTimeMillis());

                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager == null) {
                        return;
                    }
                    if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                        Toast.makeText(context, "错误，请打开Wifi", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String ip = WifiManagerUtils.getIpAddress(context);
                    // Covers having no address at all and addresses with a leading 0, such as
                    // 0.0.0.0.
                    if (ip == null || ip.startsWith("0")) {
                        Toast.makeText(context, "错误，当前手机所在网络不正确", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //SSID参照值
                    String refSSid = WifiManagerUtils.normalizeSsid(wifiManager.getConnectionInfo().getSSID());
                    // An empty SSID field is accepted without comparison; otherwise the trimmed
                    // input must equal the connected network's normalized SSID exactly.
                    if (!inputSsid_eg2.isEmpty() && !inputSsid_eg2.equals(refSSid)) {
                        Toast.makeText(context, "错误，输入的SSID与Wifi当前所在的SSID不一致，请保持一致，或者为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The field stores the untrimmed text, while the trimmed value is what is
                    // passed on.
                    ssid = ssidInput.getText().toString();
                    launchChooseWifi(inputSsid_eg2, inputPwd, context);
                }
            });
        }
    }


    /**
     * The prefix is read from its field at launch time and is not trimmed, unlike the SSID and
     * password.
     */
    public void launchChooseWifi(String ssid, String pwd, Context context) {
        Intent intent = new Intent(context, ChooseWiFiActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("prefix", prefixInput.getText().toString());
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        this.context = this;
        prefixInput = (EditText) findViewById(R.id.vinssid_prefix);
        ssidInput = (EditText) findViewById(R.id.vinssid_eg2);
        passwordInput = (EditText) findViewById(R.id.vinpwd_ap_eg2);
        commitButton = (Button) findViewById(R.id.vcommit_eg2);
        // Pre-filled with a fixed default, which the user can edit before committing.
        prefixInput.setText("ZentaLia");

        setupCommitButton();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // On Android 13 and later the exported flag is given explicitly; older versions use the
        // two-argument call.
        if (SdkVersionUtils.Companion.isAtLeastTiramisu())
            registerReceiver(wifiStateReceiver, filter, RECEIVER_EXPORTED);
        else
            registerReceiver(wifiStateReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(wifiStateReceiver);
    }
}
