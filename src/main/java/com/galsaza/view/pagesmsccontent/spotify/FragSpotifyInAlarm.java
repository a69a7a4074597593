/*
 * Shows how to store Spotify content to a preset. The screen has a titled header, four numbered
 * step texts, and a button that launches Spotify if it is installed or opens its Play Store page
 * if not. onCreateView builds the view only once. initView finds the views and fills in the texts,
 * bindSlots attaches the click handlers, and initUtils applies the theme. The back button and the
 * back key both finish the hosting activity.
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
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.lang.TextViewHelper;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import ui.ViewUtils;

public class FragSpotifyInAlarm extends FragTabBackBase {
	private View rootView;
	private Button backButton;
	private TextView titleView;
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private Button openSpotifyButton;

	/**
	 * Must run after initView has looked up the step views. FeatureFlags.spotifyStringKeys decides
	 * whether a key-style string or the full English sentence is passed to getLocalizedText.
	 */
	private void setInstructionTexts()
	{
		step1Text.setVisibility(View.VISIBLE);
		step2Text.setVisibility(View.VISIBLE);
		step3Text.setVisibility(View.VISIBLE);
		step4Text.setVisibility(View.VISIBLE);

		if(FeatureFlags.spotifyStringKeys)
			step1Text.setText(ThemeUtils.getLocalizedText("spotify_1__Open_up_the_Spotify_app_on_your_phone__tablet_or_laptop_using_the_same_WiFi_network_"));
		else
			step1Text.setText(ThemeUtils.getLocalizedText("1. Open up the Spotify app on your phone, tablet or laptop using the same WiFi network."));

		if(FeatureFlags.spotifyStringKeys)
			step2Text.setText(ThemeUtils.getLocalizedText("spotify_2__Play_a_song_and_select_your_device_"));
		else
			step2Text.setText(ThemeUtils.getLocalizedText("2. Play a song and select your device."));

		if(FeatureFlags.spotifyStringKeys)
			step3Text.setText(ThemeUtils.getLocalizedText("spotify_3__Open_this_app__the_Spotify_content_that_is_playing_shows_in_the_Now_Playing_view_"));
		else
			step3Text.setText(ThemeUtils.getLocalizedText("3. Open this app, the Spotify content that is playing shows in the Now Playing view."));

		if(FeatureFlags.spotifyStringKeys)
			step4Text.setText(ThemeUtils.getLocalizedText("spotify_4__From_the_Now_Playing_view__press_the_preset_button_to_store_the_Spotify_content_to_desired_preset"));
		else
			step4Text.setText(ThemeUtils.getLocalizedText("4. From the Now Playing view, press the preset button to store the Spotify content to desired preset number."));
	}

	/**
	 * PackageManager.getLaunchIntentForPackage returns null when the package is not installed or
	 * has no launcher activity. Callers treat null as "not installed" and switch to the Play
	 * Store.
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
		// Inflates with attachToRoot false, so the caller attaches the view. Later calls return
		// the cached rootView without setting it up again.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_spotify_in_alarm, container, false);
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
				// getActivity() is null once the fragment is detached, so the finish call is
				// guarded.
				if(getActivity()!=null)
				{
					getActivity().finish();
				}
			}
		});
		openSpotifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Installation is checked again at tap time, so the action follows the current
				// install state even if the button label was set earlier.
				Intent spotifyLaunchIntent = getSpotifyLaunchIntent();
				if(spotifyLaunchIntent!=null)
				{
					// Hands off to Spotify and then closes this screen.
					startActivity(spotifyLaunchIntent);
					getActivity().finish();
				}
				else
				{
					// Fallback: opens the Spotify Play Store page with ACTION_VIEW, leaving this
					// screen open.
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"));
					startActivity(i);
				}
			}
		});
	}



	@Override
	public void initUtils() {
		// The general view theme is applied first, then the back icon is tinted.
		ViewUtils.setupViewTheme(rootView, true);
		updateTheme();
	}

	private void updateTheme()
	{
		Drawable backBmp = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
		ColorStateList cslIcon =  ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
		Drawable tintDrawable = ThemeUtils.tintDrawable(backBmp, cslIcon);
		// If tinting yields null, the back button keeps its layout background.
		if(tintDrawable!=null && backButton!=null){
			backButton.setBackground(tintDrawable);
		}
	}

	@Override
	public void initView() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		step1Text = (TextView)rootView.findViewById(R.id.txt1);
		step2Text = (TextView)rootView.findViewById(R.id.txt2);
		step3Text = (TextView)rootView.findViewById(R.id.txt3);
		step4Text  = (TextView)rootView.findViewById(R.id.txt4);
		openSpotifyButton  = (Button)rootView.findViewById(R.id.btn_open);

		titleView.setText(ThemeUtils.getLocalizedText("PRESET SPOTIFY"));
		// getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
		// a second time as sp.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));


		// The button label reflects whether Spotify was installed when the view was built.
		if(getSpotifyLaunchIntent()!=null)
		{
			TextViewHelper.setButtonTextAndFont(openSpotifyButton, ThemeUtils.getLocalizedText("spotify_OPEN_SPOTIFY"), "fonts/Montserrat-Regular.otf");
		}else
		{
			TextViewHelper.setButtonTextAndFont(openSpotifyButton, ThemeUtils.getLocalizedText("spotify_GET_SPOTIFY_FREE"), "fonts/Montserrat-Regular.otf");
		}

		rootView.findViewById(R.id.vheader).setBackgroundColor(ThemeColors.accentQuaternary);
		titleView.setTextColor(ThemeColors.whiteTitle);

		// Runs last so that all four step views have already been found.
		setInstructionTexts();
	}

	@Override
	public void onBackKeyDown() {
		// Finishes the hosting activity instead of popping a fragment, matching the back button's
		// behaviour.
		if(getActivity()!=null)
		{
			getActivity().finish();
		}
	}
}
