/*
 * Shows a notice screen with a run-now button that launches Spotify and a text view that opens the
 * Spotify Connect support page through UrlUtils. onCreate sets the spotify_notice_bigmo layout,
 * then initViews finds and labels the views, bindListeners attaches the handlers, and initExtras
 * runs last without doing anything. The prev, title and close views are hidden in initViews.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import com.galsaza.utils.UrlUtils;

import app.lang.ThemeUtils;

public class SpotifyActivity2 extends Activity {
    Button prevButton = null;
    Button closeButton = null;
    Button settingButton = null;
    TextView titleText = null;
    TextView webVisitText = null;
    
    /**
     * This URL is fixed in code rather than read from a localized string.
     */
    private void openSupportPage() {
        String supportUrl = "https://support.spotify.com/us/learn-more/guides/#!/article/spotify-connect";
        UrlUtils.openUrl(this, supportUrl);
    }
	public void bindListeners(){
		
		
        prevButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SpotifyActivity2.this.finish();
			}
		});
        closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SpotifyActivity2.this.finish();
			}
		});
        
        webVisitText.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openSupportPage();
			}

        });
        
        settingButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	PackageManager pkgManager = WAApplication.sInstance.getApplicationContext( ).getPackageManager( );
		    	Intent appIntent = new Intent( );
		    	
		    	appIntent = pkgManager.getLaunchIntentForPackage( "com.spotify.music" );
		    	
		    	// Without a launch intent only a toast is shown. With one, Spotify starts and this
		    	// activity finishes, so going back does not return here.
		    	if ( null == appIntent )
		    	{
		    		WAApplication.sInstance.showToast(SpotifyActivity2.this.getParent(), true, ThemeUtils.getLocalizedText("spotify_Find_no_Spotify__would_like_to_download_"));
		    	}
		    	else
		    	{
		        	startActivity( appIntent );
		        	SpotifyActivity2.this.finish();
		    	}				
			}
        	
        });
	}
	
	public void initExtras(){
		
	}
	public void initViews() {
    	prevButton = (Button)findViewById(R.id.veasy_link_prev);
    	// INVISIBLE keeps the space of the prev button and the title. GONE on the close button
    	// removes it from the layout, though its close icon is still set.
    	prevButton.setVisibility(View.INVISIBLE);
    	titleText = (TextView)findViewById(R.id.vtxt_title);
    	titleText.setVisibility(View.INVISIBLE);
    	closeButton = (Button)findViewById(R.id.veasy_link_next);
    	closeButton.setVisibility(View.GONE);
    	closeButton.setBackgroundResource(R.drawable.select_icon_close);
    	webVisitText = (TextView)findViewById(R.id.spotify_web_visit);
        settingButton = (Button)findViewById(R.id.btn_spotify_setting);
        // These two are guarded here, but bindListeners sets their click handlers without a check,
        // so both ids must be in spotify_notice_bigmo.
        if(webVisitText!=null)
        	webVisitText.setText(ThemeUtils.getLocalizedText("Once you have connected to the 2.4GHz band on your Wi-Fi router, Press the ADD BIG MO button to set up your speaker"));
        if(settingButton!=null)
        	settingButton.setText(ThemeUtils.getLocalizedText("spotify_RUN_NOW"));
        // The back label is the localized text passed through formatTitle.
        prevButton.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("spotify_Back")));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotify_notice_bigmo);
        initViews();
        bindListeners();
        initExtras();
    }

}
