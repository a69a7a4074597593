/*
 * Builds one page of the stepped link flow hosted by LinkDeviceAddActivity: a background picture
 * drawn at half alpha, three localized text lines, back and next arrows, and four page indicators.
 * onCreateView inflates the layout only once and keeps it in rootView. It reruns initView,
 * bindSlots and initUtils on every call, so views, texts, listeners and images are all set again
 * each time the view is requested. The decoded background stays in the application bitmap cache
 * under sourcemanage_alexa_006 until FragFabriqCaldeRioStartedStep4 removes it in its onDestroy.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqCaldeRioStartedStep2 extends FragCaldeRioBackBase
{
	
	/**
	 * Inflated once and reused; initView looks every view field up from it.
	 */
	private View rootView = null;
	
	private ImageView backgroundImage = null;
	private ImageView prevButton = null;
	private ImageView nextButton = null;
    private ImageView indicator1 = null;
    private ImageView indicator2 = null;
    private ImageView indicator3 = null;
    private ImageView indicator4 = null;
    
    private TextView titleText = null;
    private TextView descriptionText = null;
    private TextView detailText = null;
	
	/**
	 * Set in initView and read by updateTheme for the transparent fallback, so initView must run
	 * first.
	 */
	private Resources resources = null;
	
	/**
	 * Both listeners cast getActivity() to LinkDeviceAddActivity, so the fragment must be attached
	 * to that activity when an arrow is tapped; otherwise the cast or the call fails at run time.
	 */
	public void bindSlots()
	{
		// The back arrow goes to LINK_ALEXA_1; the next arrow below goes to LINK_ALEXA_3.
		prevButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
				act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_1, true);
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
				act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_3, true);
			}
		});
	}
	
	public void initUtils()
	{
		updateTheme();
	}
	
	public void initView()
	{
		resources = WAApplication.sInstance.getResources();
    	
		backgroundImage = (ImageView) rootView.findViewById(R.id.vimg1);
		prevButton = (ImageView) rootView.findViewById(R.id.vimg2);
		nextButton = (ImageView) rootView.findViewById(R.id.vimg3);
	    indicator1 = (ImageView) rootView.findViewById(R.id.vimg4);
	    indicator2 = (ImageView) rootView.findViewById(R.id.vimg5);
	    indicator3 = (ImageView) rootView.findViewById(R.id.vimg6);
	    indicator4 = (ImageView) rootView.findViewById(R.id.vimg7);
	    
	    titleText = (TextView) rootView.findViewById(R.id.vtxt1);
	    descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);
	    detailText = (TextView) rootView.findViewById(R.id.vtxt3);
	    
	    titleText.setText(ThemeUtils.getLocalizedText("AMAZON ALEXA"));
	    // The looked-up sentence is a format template whose %s takes the localized title_dev_add
	    // text; if the template keeps its key's wording and that lookup yields Q, the line reads
	    // "...built into every Q speaker."
	    descriptionText.setText(String.format(ThemeUtils.getLocalizedText("Amazon Alexa voice control is built into every %s speaker."), ThemeUtils.getLocalizedText("title_dev_add")));
	    detailText.setText(ThemeUtils.getLocalizedText("Use it to control your music, access news and weather updates, and more."));
	    
		// indicator3 is forced visible whatever the layout declares; the other indicators keep
		// their layout visibility.
		indicator3.setVisibility(View.VISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Only the first call inflates; later calls reuse the same view tree.
		if(rootView == null)
        {
        	rootView = inflater.inflate(R.layout.frag_fabriq_link_started2, null);
        }
        // Inflate the layout for this fragment
        initView();
        // initView must come first, because bindSlots and updateTheme dereference the fields it
        // fills.
        bindSlots();
        initUtils();
        return rootView;
	}
	

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateTheme()
    {
    	if(rootView == null)
    	{
    		return;
    	}
    	
		Bitmap cacheBackgroundBitmap = null;
		Drawable bmp = null;
		 /******* background *****************/
		 cacheBackgroundBitmap = WAApplication.sInstance.getCachedBitmap("sourcemanage_alexa_006");
		 if(null == cacheBackgroundBitmap)
		 {
			 cacheBackgroundBitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(),
					 ResourceLookup.getDrawableId("sourcemanage_alexa_006"));
			 WAApplication.sInstance.cacheBitmap("sourcemanage_alexa_006", cacheBackgroundBitmap);
		 }
		 
		 BitmapUtils.applyBitmapAlpha(backgroundImage, cacheBackgroundBitmap, 0.5f);
		 
		 if(null != cacheBackgroundBitmap)
		 {
			 backgroundImage.setImageBitmap(cacheBackgroundBitmap);
		 }else
		 {
			 backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
		 }
		 /*******btn1******************/
		 bmp = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button11);
		 if(null != bmp)
		 {
			 // Bounds are set to the drawable's minimum size before it becomes the arrow's
			 // background.
			 bmp.setBounds(0, 0, bmp.getMinimumWidth(), bmp.getMinimumHeight());
			 prevButton.setBackgroundDrawable(bmp);
		 }
		 /*******btn2******************/
		 bmp = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button10);
		 if(null != bmp)
		 {
			 bmp.setBounds(0, 0, bmp.getMinimumWidth(), bmp.getMinimumHeight());
			 nextButton.setBackgroundDrawable(bmp);
		 }
		 /******* page indicators ******************/
		 bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
		 if(null != bmp)
		 {
			 indicator1.setBackgroundDrawable(bmp);
		 }else
		 {
			 indicator1.setBackgroundColor(resources.getColor(R.color.transparent));
		 }
		 // indicator2 alone gets sourcemanage_alexa_002 while the other three get
		 // sourcemanage_alexa_003_default, so it marks this page's position; a null drawable
		 // leaves that indicator transparent.
		 bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_002");
		 if(null != bmp)
		 {
			 indicator2.setBackgroundDrawable(bmp);
		 }else
		 {
			 indicator2.setBackgroundColor(resources.getColor(R.color.transparent));
		 }
		 bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
		 if(null != bmp)
		 {
			 indicator3.setBackgroundDrawable(bmp);
		 }else
		 {
			 indicator3.setBackgroundColor(resources.getColor(R.color.transparent));
		 }
		 
		 bmp = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_alexa_003_default");
		 if(null != bmp)
		 {
			 indicator4.setBackgroundDrawable(bmp);
		 }else
		 {
			 indicator4.setBackgroundColor(resources.getColor(R.color.transparent));
		 }
    }
}
