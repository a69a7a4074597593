/*
 * Shows a step-by-step guide for Spotify Connect with a learn-more link, a button that launches
 * Spotify, and a "don't show again" check box stored through AppSettingStore. onCreate sets the
 * layout, then initViews finds every view and fills in its localized text. bindListeners then
 * attaches the click and check handlers, and setupStyling applies colors and icons through
 * applyTheme. The order matters: bindListeners and applyTheme use fields that only initViews
 * assigns, and applyTheme replaces the plain text that initViews put on the step-three label.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.storage.AppSettingStore;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.UrlUtils;

import app.lang.ThemeUtils;

public class SpotifyActivity extends Activity  {
	View headerView;
	RelativeLayout contentLayout;
	Button backButton = null;
	Button moreButton = null;
	Button settingButton = null;
	CheckBox helpCheckBox = null;
	TextView titleText = null;
	TextView webVisitText = null;
	private Resources resources = null;
	
	/**
	 * Guide image and five step labels, numbered from zero. initViews needs each of them to exist
	 * in the spotify_notice layout, while applyTheme tolerates any of them being absent.
	 */
	ImageView image;
    TextView firstText;
    TextView secondText;
    TextView stepZeroText;
    TextView stepOneText;
    TextView stepTwoText;
    TextView stepThreeText;
    TextView stepFourText;

	/**
	 * Colors every view from ThemeColors and puts an alpha-adjusted icon at the start of each step
	 * label. It skips any view that is null. When applyAlpha returns null, that view keeps its
	 * previous look.
	 */
	private void applyTheme() {
		if (image != null) {
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotifyguide_001);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				image.setBackground(themed);
			}
		}

		if (firstText != null) firstText.setTextColor(ThemeColors.whitePlain);
		if (secondText != null) secondText.setTextColor(ThemeColors.whitePlain);

		if (stepZeroText != null) {
			stepZeroText.setTextColor(ThemeColors.whitePlain);
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotify_001);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				// setCompoundDrawables draws the icon using whatever bounds the themed drawable
				// already carries.
				stepZeroText.setCompoundDrawables(themed, null, null, null);
			}
		}
		if (stepOneText != null) {
			stepOneText.setTextColor(ThemeColors.whitePlain);
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotify_002);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				stepOneText.setCompoundDrawables(themed, null, null, null);
			}
		}
		if (stepTwoText != null) {
			stepTwoText.setTextColor(ThemeColors.whitePlain);
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotify_003);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				stepTwoText.setCompoundDrawables(themed, null, null, null);
			}
		}
		if (stepThreeText != null) {
			stepThreeText.setTextColor(ThemeColors.whitePlain);
			String txtStep3 = ThemeUtils.getLocalizedText("spotify_Tap_the_Spotify_Connect_icon___myicon___");
			// Double quotes are removed from the localized text before it is used as the format
			// pattern.
			txtStep3 = txtStep3.replaceAll("\"", "");
			// the placeholder becomes an inline image resolved by the image getter
			String HTML = String.format(txtStep3, "<img src='2131233467'/>");
			// Html.fromHtml with an image getter replaces the plain text that initViews set. The
			// getter supplies the drawable for each img tag, and with a null tag handler other
			// unknown tags are left unhandled.
			stepThreeText.setText(Html.fromHtml(HTML, HtmlUtils.createImageGetter(WAApplication.sInstance.getApplicationContext()), null));
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotify_005);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				stepThreeText.setCompoundDrawables(themed, null, null, null);
			}
		}
		if (stepFourText != null) {
			stepFourText.setTextColor(ThemeColors.whitePlain);
			Drawable src = resources.getDrawable(R.drawable.sourcemanage_spotify_008);
			Drawable themed = ThemeUtils.applyAlpha(WAApplication.sInstance, src, ThemeColors.primaryColor);
			if (themed != null) {
				stepFourText.setCompoundDrawables(themed, null, null, null);
			}
		}

		if (webVisitText != null) webVisitText.setTextColor(ThemeColors.primaryColor);
		if (helpCheckBox != null) helpCheckBox.setTextColor(ThemeColors.grayLabel);

		// btn_background goes through mutateDrawable, then tintDrawable with a color list built
		// from two theme colors. The result is applied only when both it and the button exist.
		Drawable btnDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
		Drawable btnSrc = ThemeUtils.mutateDrawable(btnDrawable);
		Drawable tinted = ThemeUtils.tintDrawable(btnSrc,
				ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
		if (tinted != null && settingButton != null) settingButton.setBackground(tinted);

		if (headerView != null) headerView.setBackgroundColor(ThemeColors.headerBgColor);
		if (titleText != null) titleText.setTextColor(ThemeColors.whiteIcon);
		if (contentLayout != null) contentLayout.setBackgroundColor(ThemeColors.contentBgColor);
	}

	/**
	 * Single entry point for theming; setupStyling calls it after the listeners are bound.
	 */
	private void refreshTheme() { applyTheme(); }

	/**
	 * The URL is the localized text of the same key that webVisitText displays, so the link shown
	 * and the page opened come from one string.
	 */
	private void openLearnMore() {
		String urlString = ThemeUtils.getLocalizedText("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect");
		UrlUtils.openUrl(this, urlString);
	}
	public void bindListeners(){
		
		
		// Both header buttons just close the activity. moreButton is made invisible in initViews,
		// so back is the one a user can tap.
		moreButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SpotifyActivity.this.finish();
			}
		});
        backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SpotifyActivity.this.finish();
			}
		});

        webVisitText.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openLearnMore();
			}

        });
        
        settingButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	PackageManager pkgManager = WAApplication.sInstance.getApplicationContext( ).getPackageManager( );
		    	Intent appIntent = new Intent( );
		    	
		    	// Null means Spotify is not installed or has no launcher entry. In that case only
		    	// a toast with the not-found text is shown, and the activity stays open.
		    	appIntent = pkgManager.getLaunchIntentForPackage( "com.spotify.music" );
		    	
		    	if ( null == appIntent )
		    	{
		    		WAApplication.sInstance.showToast(SpotifyActivity.this.getParent(), true, ThemeUtils.getLocalizedText("spotify_Find_no_Spotify__would_like_to_download_"));
		    	}
		    	else
		    	{
		        	// Finishing after the launch means that coming back from Spotify skips this
		        	// guide.
		        	startActivity( appIntent );
		        	SpotifyActivity.this.finish();
		    	}				
			}
        	
        });
        
        // The stored value is the inverse of the box: checked stores false for showing the help,
        // unchecked stores true. initViews unchecks the box before this listener exists, so
        // opening the screen does not write the setting.
        helpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				if(arg1){
					AppSettingStore.saveSpotifyHelpShow(false);					
				} else {
					AppSettingStore.saveSpotifyHelpShow(true);
				}
			}

        });
	}
	
	public void setupStyling(){
		refreshTheme();
	}
	public void initViews() {
		// Must run after setContentView, because every findViewById here reads the spotify_notice
		// layout. The back, more, title, step, link, button and check box views are used without
		// null checks, so each of those ids must exist there.
		resources = WAApplication.sInstance.getResources();
		contentLayout = (RelativeLayout)findViewById(R.id.vcontent);
		headerView = findViewById(R.id.vheader);
		backButton = (Button)findViewById(R.id.vback);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.vtitle);
		titleText.setText("Spotify");
		Drawable bkDrawable = resources.getDrawable(R.drawable.select_icon_menu_back);
		Drawable bkMutable = ThemeUtils.mutateDrawable(bkDrawable);
		Drawable bkTinted = ThemeUtils.tintDrawable(bkMutable,
				ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel));
		// The tinted back icon is applied only when tinting returned a drawable; otherwise the
		// layout's own background stays.
		if (bkTinted != null) backButton.setBackground(bkTinted);

        firstText = (TextView)findViewById(R.id.txt1);
        secondText = (TextView)findViewById(R.id.txt2);
        image = (ImageView)findViewById(R.id.img1);
        stepZeroText = (TextView)findViewById(R.id.txt_spotify_step0);
        stepOneText = (TextView)findViewById(R.id.txt_spotify_step1);
        stepTwoText = (TextView)findViewById(R.id.txt_spotify_step2);
        stepThreeText = (TextView)findViewById(R.id.txt_spotify_step3);
        stepFourText = (TextView)findViewById(R.id.txt_spotify_step4);
    	moreButton = (Button)findViewById(R.id.vmore);
    	// INVISIBLE hides the button but keeps its space in the header.
    	moreButton.setVisibility(View.INVISIBLE);
        webVisitText = (TextView)findViewById(R.id.spotify_web_visit);
        settingButton = (Button)findViewById(R.id.btn_spotify_setting);
        helpCheckBox = (CheckBox)findViewById(R.id.radiobutton_spotify_help_show);
        // Unchecked each time the activity is created, whatever the stored setting is.
        helpCheckBox.setChecked(false);
        firstText.setText(ThemeUtils.getLocalizedText("spotify_Spotify_lets_you_listen_to_millions_of_songs___the_artists_you_love__the_latest_hits__and_di"));
        secondText.setText(ThemeUtils.getLocalizedText("spotify_For_information_on_how_to_setup_and_use_Spotify_Connect_please_visit"));
        stepZeroText.setText(ThemeUtils.getLocalizedText("spotify_Open_the_Spotify_App_"));
        stepOneText.setText(ThemeUtils.getLocalizedText("spotify_Play_any_song_of_your_choosing_"));
        stepTwoText.setText(ThemeUtils.getLocalizedText("spotify_Tap_the_song_that_is_currently_playing_at_the_bottom_of_the_app_"));
        stepThreeText.setText(ThemeUtils.getLocalizedText("spotify_Tap_the_Spotify_Connect_icon___myicon___"));
        stepFourText.setText(ThemeUtils.getLocalizedText("spotify_Select_your_speaker__or_speaker_group_from_the_list_"));
        // The link label shows the localized URL text itself.
        webVisitText.setText(ThemeUtils.getLocalizedText("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect"));
        helpCheckBox.setText(ThemeUtils.getLocalizedText("spotify_Don_t_show_again_"));
        settingButton.setText(ThemeUtils.getLocalizedText("spotify_RUN_NOW"));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotify_notice);
        
        initViews();
        bindListeners();
        setupStyling();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy( );
		
		InputMethodUtils.clearInputMethodViews(this);
	}
}
