/*
 * Blocking privacy-policy screen that shows the policy text and an accept button. With the back
 * key disabled, the only way out is accepting, which stores the accepted status and closes the
 * activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galsaza.action.PrivacyPolicyStatus;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class PrivacyPolicyActivity extends Activity {
    private TextView acceptButton;
    private TextView policyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_policy);
        acceptButton = findViewById(R.id.accept);
        policyText = findViewById(R.id.privacy_policy);
        acceptButton.setText(ThemeUtils.getLocalizedText("Accept"));
        // The whole English paragraph, with its newlines and spaces, is the key passed to
        // getLocalizedText.
        policyText.setText(ThemeUtils.getLocalizedText("PRIVACY POLICY:" + "\n\n\n                                    " + "When using the app your personal data will be collected and used by Technaxx Germany GmbH &amp; Co. KG. " + "Type and scope of data collection can be found in the declaration, " + "which can be accessed at any time in the app.\n\n"));

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accepted status is stored before the screen closes.
                PrivacyPolicyStatus.savePrivacyPolicyStatus(true);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //空的，禁用返回键
    }
}
