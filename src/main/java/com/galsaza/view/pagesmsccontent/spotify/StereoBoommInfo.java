/*
 * Shows a static disclaimer and privacy page: a title, a long localized legal text in a label, and
 * a back button that closes the activity. onCreate sets the stereoboomm_notice layout and calls
 * initView, bindSlots and initUtils in that order. bindSlots needs the back button that initView
 * looks up, and initUtils does nothing. The more button of the shared header is hidden, so back is
 * the only action.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.triangle.R;

import com.galsaza.utils.InputMethodUtils;

import app.lang.ThemeUtils;

public class StereoBoommInfo extends Activity
{
    /**
     * Header views from the stereoboomm_notice layout. vBack, vTitle and vMore are used without
     * null checks, so those ids must exist there, while vtxt_label is optional.
     */
    Button vBack = null;
    Button vMore = null;
    TextView vTitle = null;
    TextView vtxt_label;

    
    public void bindSlots( )
    {
    	// Must run after initView has assigned vBack. The handler only ends the activity.
    	vBack.setOnClickListener( new View.OnClickListener( )
		{
			
			@Override
			public void onClick(View v)
			{
				StereoBoommInfo.this.finish( );
			}
		} );
    }
   
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stereoboomm_notice);
        
        initView( );
    	bindSlots( );
    	initUtils( );
    }
    
	@Override
	public void onDestroy( )
	{
		super.onDestroy( );
		
		InputMethodUtils.clearInputMethodViews(this);
	}
	
	
	// init page content
    public void initView( )
    {
    	vBack = (Button) findViewById( R.id.vback );
    	
    	
    	vTitle = (TextView) findViewById( R.id.vtitle );	
    	vtxt_label = (TextView) findViewById( R.id.vtxt_label );	
    	
    	
        // The label is optional in the layout. When it is present, the whole English text itself
        // is the key passed to getLocalizedText.
        if(vtxt_label!=null)
        {
              vtxt_label.setText( ThemeUtils.getLocalizedText("Copyright \u00a9 2016 TE GROUP NV\n\n\n\nThese terms and conditions give the rights to use certain features on your device. You must agree to these terms and conditions before using the device. Your use of the device confirms or constitutes your agreement to be bound by these terms and conditions. If you do not agree to these terms and conditions, you may return your device to the point of purchase within 7 or 14 days from the purchase date. These terms and conditions do not replace any terms, disclaimers or conditions which were provided with your purchase. All such terms, conditions and disclaimers remain in full force.\n\n\nYou must have a valid age to use and confirm the terms and conditions, at least 14 years, depending on the country.\n\nYou are not allowed to analyse, modify, engineer or tamper with the software or hardware of the device and connected software or hardware.\n\nYou are solely responsible for the streams of data which you stream to the device. The device is a \u2018receiver\u2019 that will be programmed by the user to receive content.\n\nYou (the user of the device) are solely responsible for the follow up of copyright laws, intellectual property or proprietary laws.\n\nTE Group has not any control on the content nor is liable for any selection of content or is not related to any content or its nature or its delivery.\n\nTE Group does not guarantee the accuracy, reliability, completeness of the delivery of content.\n\nTE Group does not guarantee access to any particular stream or content or provider of content.\n\nTE Group has the right to make any change without prior notice to the hardware, software and the agreements, including those terms and conditions\nAll rights reserved.\n\nTE Group will respect your privacy and the privacy laws.\n\nTE Group will not be liable to you or any other party for any damage or loss or interruption or other problem due to the or relating to the (use of) the device.\n\nWarranty will be according to the warranty laws, and never exceed the amount of the purchase of the device.\n\nThe software is provided \u2018AS IS\u2019 and gives you the non-exclusive, non-transferrable right to use on 1 device under license. The software is not sold.\n\nFor warranty disclaimer: see www.stereoBoomm.com and the user manual provided with the product.\n\nFor any warranty issue, you can contact support@stereoboomm.com\n\n\n\n") );
        }
        // The title comes from a localized lookup of its English phrase, set without a null check
        // on vTitle.
        String text = ThemeUtils.getLocalizedText("Disclaimer and privacy information");
        vTitle.setText( text );
    	
    	
    	vMore = (Button) findViewById( R.id.vmore );
    	// INVISIBLE hides the more button but keeps its space in the header.
    	vMore.setVisibility( View.INVISIBLE );
    }
    
    // init page utils
    public void initUtils( )
    {
    	// Empty; kept as the last step of onCreate's setup sequence.
    	;
    }
}
