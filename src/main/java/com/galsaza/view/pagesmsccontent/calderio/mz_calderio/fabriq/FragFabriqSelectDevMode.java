/*
 * A two-button model picker inside the LinkDeviceAddActivity setup flow. Each button writes a mode
 * value into SelectMode and moves the host activity to its next step. The back action returns to
 * the search step, or closes the activity once UPnP devices are known. While the fragment exists
 * it listens for two broadcast actions, and a disconnect action sends the flow back to search.
 * onCreateView runs initView, then bindSlots, then initUtils, because the later calls use the
 * views that initView looks up.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.STEPLINK;

public class FragFabriqSelectDevMode extends FragCaldeRioBackBase {
	
	
	private View rootView = null;
	private TextView titleText;
	private TextView subtitleText;
	private TextView hintText;
	private ImageView backgroundImage = null;
	private Button chorusButton = null;
	private Button riffButton = null;
	
    /**
     * Read once from the application instance when the fragment is constructed. It is used only
     * for the transparent fallback colour.
     */
    private Resources resources = WAApplication.sInstance.getResources();
    
    /**
     * Set while networkReceiver is registered. It lets onCreate and onCreateView both call
     * registerNetworkReceiver without registering twice, and lets unregisterNetworkReceiver skip
     * when nothing is registered.
     */
    private boolean receiverRegistered = false;
	
	/**
	 * 	打开设备添加步骤
	 */
	private void openLinkDeviceStep()
	{
		// Assumes the host activity is a LinkDeviceAddActivity. When the static deviceAdded flag
		// is true the flow jumps to LINK_DEVICES_ADDED, otherwise it starts at
		// LINK_DEVICES_ADD_STEP1. Both calls pass true as the second argument.
		if (LinkDeviceAddActivity.deviceAdded) {
			((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_ADDED, true);	
		} else {
			((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_ADD_STEP1, true);	
		}
		
	}
	
	private void updateTheme() {
		 // The decoded image is kept in an application-wide cache under a fixed key, so a
		 // recreated fragment reuses it instead of decoding again.
		 Bitmap bitmap = WAApplication.sInstance.getCachedBitmap("deviceaddflow_selectdevice_001");
	        if (bitmap == null) {
	            bitmap = BitmapUtils.decodeBitmap(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_selectdevice_001"));
	            WAApplication.sInstance.cacheBitmap("deviceaddflow_selectdevice_001", bitmap);
	        }
	        // If decoding produced no bitmap, the image view gets a transparent background
	        // instead.
	        if (bitmap != null) {
	        	backgroundImage.setImageBitmap(bitmap);
	        } else {
	        	backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
	        }

		
        // Each button gets its own drawable, built from the same pair of default and highlighted
        // resource names.
        StateListDrawable drawable = StateDrawableFactory.getInstance(getActivity()).createStateDrawable(getResources(), ResourceLookup.getPackageName(), "global_launchflow_fabriq_002_default", "global_launchflow_fabriq_002_highlighted");
        chorusButton.setBackgroundDrawable(drawable);
        
        StateListDrawable drawable0 = StateDrawableFactory.getInstance(getActivity()).createStateDrawable(getResources(), ResourceLookup.getPackageName(), "global_launchflow_fabriq_002_default", "global_launchflow_fabriq_002_highlighted");
        riffButton.setBackgroundDrawable(drawable0);
        
        titleText.setTextColor(ThemeColors.primaryHighlight);
	}
	
	@Override
	public void onClickPrev() {
		// With no host activity there is nothing to navigate, so the back action does nothing.
		if (getActivity() == null) {
			return;
		}
		int localcount = UpnpDeviceManager.getInstance().getDeviceCount();

		// A count of 0 (or less) returns to LINK_DEVICES_SEARCH with false as the second argument.
		// A count of, say, 2 finishes the activity instead.
		if (localcount <= 0) {
			((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
		} else {
			getActivity().finish();
		}
	}

	
	/**
	 * Only the disconnect action changes anything: it moves the host activity back to
	 * LINK_DEVICES_SEARCH. The connected action is matched but has no effect.
	 */
	BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("wifi  connected")) {
				
			} else if(action.equals("wifi disconnected")){
				((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_DEVICES_SEARCH, true);
            }
			
		}
	};

	public void initView() {
		
		titleText = (TextView) rootView.findViewById(R.id.vtxt1);
		subtitleText = (TextView) rootView.findViewById(R.id.vtxt2);
		hintText = (TextView) rootView.findViewById(R.id.vtxt3);
		backgroundImage = (ImageView) rootView.findViewById(R.id.vimg1);
		chorusButton = (Button) rootView.findViewById(R.id.vbtn1);
		riffButton = (Button) rootView.findViewById(R.id.vbtn2);
		
		titleText.setText(ThemeUtils.getLocalizedText("WELCOME!"));
		chorusButton.setText( ThemeUtils.getLocalizedText("CHORUS"));
		riffButton.setText( ThemeUtils.getLocalizedText("RIFF"));
		// The %s placeholder is filled with an empty string. The hint line below fills its
		// placeholder with the localized app title.
		subtitleText.setText(String.format(ThemeUtils.getLocalizedText("Let's setup your %s speaker."), ""));
		hintText.setText(String.format(ThemeUtils.getLocalizedText("Please choose the model of %s speaker you would like to setup."),ThemeUtils.getLocalizedText("app_title")));
		
		// Reset on every view creation, so a mode picked earlier is not kept when the view is
		// rebuilt until a button is clicked again.
		SelectMode = 0;
	}

	public void initUtils() {

		updateTheme();
	}

	/**
	 * 绑定事件
	 */
	public void bindSlots() {
		
		
		chorusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SelectMode is set before openLinkDeviceStep so the value is already in place
				// when the next step is shown. The chorus button writes 2, the riff button writes
				// 1.
				SelectMode = 2;
				openLinkDeviceStep();
			}
		});
		
		riffButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectMode = 1;
				openLinkDeviceStep();
			}
		});
		
	}

	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 
		 super.onCreate(savedInstanceState);
		 
		 // Registered here and again in onCreateView. After onDestroyView unregisters the
		 // receiver, a new view registers it again, and the flag makes repeated calls harmless.
		 registerNetworkReceiver();
		 
	 }
	 
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
		 
		 // The inflated root is kept across view recreation, so it is inflated only once (with no
		 // parent). The views are looked up again each time.
		 if (rootView == null) {
			 rootView = inflater.inflate(R.layout.frag_fabriq_link_select_devmode, null);
		 }

		 initView();
		 bindSlots();
		 initUtils();
		 registerNetworkReceiver();
		 
		 return rootView;
	 }
	 
	 private void registerNetworkReceiver(){
		 if(!receiverRegistered){
			 IntentFilter filter = new IntentFilter();
			 filter.addAction("wifi  connected");
			 filter.addAction("wifi disconnected");
			 // When the platform accepts receiver flags, RECEIVER_EXPORTED is passed so broadcasts
			 // from outside the app are delivered. Otherwise the two-argument overload is used.
			 if (SdkVersionUtils.ConnectionState.supportsReceiverFlags()) {
				 getActivity().registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
			 } else {
				 getActivity().registerReceiver(networkReceiver, filter);
			 }
			 receiverRegistered = true;
		 }
	 }
	 
	 private void unregisterNetworkReceiver(){
		 if(receiverRegistered) {
			 getActivity().unregisterReceiver(networkReceiver);
			 receiverRegistered = false;
		 }
	 }
	 
	 @Override
	 public void onDestroyView() {
		 super.onDestroyView();
		 // Pairs with the registration in onCreateView, so the receiver is only active while a
		 // view exists.
		 unregisterNetworkReceiver();
	 }
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
}
