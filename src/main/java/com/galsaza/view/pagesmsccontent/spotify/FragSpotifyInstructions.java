/*
 * Shows Spotify Connect instructions that depend on the current device. Devices that support Alexa
 * get four texts covering voice and remote control, plus a link button when a feature flag allows
 * it. Other devices get two texts. The learn-more text opens the Spotify Connect page. The open
 * button launches Spotify or its Play Store page. The link button shows an InstructionsDialog. The
 * view is built once in the order initView, bindSlots, initUtils, and initUtils also colours the
 * status bar.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.InstructionsDialog;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import ui.ViewUtils;

public class FragSpotifyInstructions extends FragTabBackBase {
	private RelativeLayout headerLayout;
	private View rootView;
	private Button backButton;
	private TextView titleView;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView learnMoreText;
	private Button openButton;
	private Button linkButton;

	/**
	 * With bAlexa true, all four texts are shown, and the link button is made visible only when
	 * spotifyLinkEnabled is set; otherwise its visibility is left as the layout defines it. With
	 * false, text3 and text4 are GONE, so they take no space in the layout.
	 */
	private void setAlexaInstructions(boolean bAlexa)
	{
		if(bAlexa)
		{
			text1.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);
			text3.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);

			TextViewHelper.setTextAndFont(text1, ThemeUtils.getLocalizedText("spotify_Use_your_voice_to_control_Spotify_"), "fonts/Montserrat-Regular.otf");

			text2.setText(ThemeUtils.getLocalizedText("spotify_Ask_Alexa_to_play_your_favourite_playlists__artists_and_genres__For_example__just_say____Alexa__play"));

			TextViewHelper.setTextAndFont(text3, ThemeUtils.getLocalizedText("spotify_Remote_control_"), "fonts/Helvetica-Bold.otf");
			text4.setText(ThemeUtils.getLocalizedText("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));

			if(FeatureFlags.spotifyLinkEnabled)
			{
				linkButton.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			text1.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);
			text3.setVisibility(View.GONE);
			text4.setVisibility(View.GONE);

			TextViewHelper.setTextAndFont(text1, ThemeUtils.getLocalizedText("spotify_Ready_to_play_some_music_"), "fonts/Montserrat-Regular.otf");

			text2.setText(ThemeUtils.getLocalizedText("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));
		}
	}

	/**
	 * Returns null when Spotify is not installed or has no launcher activity. That null selects
	 * the Play Store fallback and the "get" button label.
	 */
	private Intent getSpotifyLaunchIntent()
	{
		PackageManager pkgManager = WAApplication.sInstance.getApplicationContext().getPackageManager();
		Intent launchIntent = pkgManager.getLaunchIntentForPackage("com.spotify.music");
		return launchIntent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// showContentView(true) runs on every call, while inflation and wiring happen only while
		// rootView is still null.
		showContentView(true);
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.spotify_instructions, null);
			initView();
			bindSlots();
			initUtils();
		}
		return rootView;
	}

	@Override
	public void bindSlots() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity()!=null)
				{
					getActivity().finish();
				}
			}
		});
		learnMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startActivity throws ActivityNotFoundException when no app can open the URL.
				// That exception is caught and printed here, so the tap does nothing.
				try
				{
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://spotify.com/connect"));
					startActivity(i);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Installation is checked again at tap time. When Spotify is not installed, the
				// Play Store page opens and this screen stays open.
				Intent spotifyLaunchIntent = getSpotifyLaunchIntent();
				if(spotifyLaunchIntent!=null)
				{
					startActivity(spotifyLaunchIntent);
					getActivity().finish();
				}
				else
				{
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"));
					startActivity(i);
				}
			}
		});

		linkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is created for the current activity on each tap.
				new InstructionsDialog(getActivity()).show();
			}
		});
	}

	@Override
	public void initUtils() {
		updateTheme();
		ViewUtils.setupViewTheme(rootView, true);
		int color = ThemeColors.accentQuaternary;

		// The status bar takes the same accent colour that the non-centered header uses.
		ViewUtils.setStatusBarColor(getActivity(), true, color);
	}

	private void updateTheme() {
		// With a centered title, the title's layout params are replaced by wrap-content params
		// centered in the parent, and the header colour, title colour and back icon tint are not
		// applied.
		if (FeatureFlags.centeredTitle) {
			RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleView.setLayoutParams(titleLp);
		}
		else{
			if(headerLayout!=null){
				headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
			}
			if(titleView!=null){
				titleView.setTextColor(ThemeColors.whiteTitle);

			}

			Drawable bDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
			Drawable mutateDrawable = ThemeUtils.mutateDrawable(bDrawable);

			ColorStateList secTextCsl = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
			Drawable tintDrawable = ThemeUtils.tintDrawable(mutateDrawable, secTextCsl);

			// If tinting yields null, the back button keeps its layout background.
			if(tintDrawable!=null && backButton!=null){
				backButton.setBackground(tintDrawable);
			}
		}

	}

	@Override
	public void initView() {
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		text1 = (TextView)rootView.findViewById(R.id.txt1);
		text2 = (TextView)rootView.findViewById(R.id.txt2);
		text3 = (TextView)rootView.findViewById(R.id.txt3);
		text4  = (TextView)rootView.findViewById(R.id.txt4);
		learnMoreText  = (TextView)rootView.findViewById(R.id.txt_learn_more);
		openButton  = (Button)rootView.findViewById(R.id.btn_open);
		linkButton  = (Button)rootView.findViewById(R.id.btn_link);

		titleView.setText(ThemeUtils.getLocalizedText("Spotify"));
		// getDimension returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled again
		// as sp.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));

		if(getSpotifyLaunchIntent()!=null)
		{
			TextViewHelper.setButtonTextAndFont(openButton, ThemeUtils.getLocalizedText("spotify_OPEN_SPOTIFY"), "fonts/Montserrat-Regular.otf");
		}else
		{
			TextViewHelper.setButtonTextAndFont(openButton, ThemeUtils.getLocalizedText("spotify_GET_SPOTIFY_FREE"), "fonts/Montserrat-Regular.otf");
		}

		TextViewHelper.setButtonTextAndFont(linkButton, ThemeUtils.getLocalizedText("spotify_Link_Spotify"), "fonts/Montserrat-Regular.otf");

		DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
		// With no current device, setAlexaInstructions is never called, and the four texts and the
		// link button keep their layout defaults.
		if(currentDevice!=null)
		{
			boolean bAlexa = currentDevice.devStatus.isSupportAmazonAlexa();
			if(bAlexa)
			{
				setAlexaInstructions(true);
			}
			else
			{
				setAlexaInstructions(false);
			}
		}

		TextViewHelper.setTextAndFont(learnMoreText, ThemeUtils.getLocalizedText("spotify_Learn_More"), "fonts/Helvetica-Bold.otf");

	}

	@Override
	public void onBackKeyDown() {
		// Runs the base back handling first, then finishes the hosting activity if one is still
		// attached.
		super.onBackKeyDown();
		if(getActivity()!=null)
		{
			getActivity().finish();
		}
	}
}
