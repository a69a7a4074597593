/*
 * Full-screen activity that shows a buy button. On a tap it clears the host's session if a host is
 * set, opens the URL passed in the "buyUrl" extra with ACTION_VIEW, and finishes itself.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;

import com.galsaza.triangle.R;

public class AMVipBuy extends Activity {
    private String buyUrl = "";

    protected void initBuyButton() {
        // A missing extra replaces the "" default with null, and that null reaches Uri.parse when
        // the button is tapped.
        buyUrl = getIntent().getStringExtra("buyUrl");
        findViewById(R.id.vipBuyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerHost host = MediaInfoHolder.host;
                if (host != null) {
                    // With no host registered, the session step is skipped and the URL still
                    // opens.
                    host.clearSession();
                }
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Finishing here means that going back from the opened page does not return to
                // this screen.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vip_buy_layout);
        // This has to follow setContentView because it looks up the button in the inflated layout.
        initBuyButton();
    }
}
