/*
 * Shows a help page in the speaker link flow. It sets localized charging and power-on
 * instructions, fills four images, tints a search button and returns the user to the device search
 * step when that button is tapped. onCreateView runs initView, bindSlots and initUtils in that
 * order, because bindSlots and the theme pass in updateTheme use the views and Resources that
 * initView looks up. The device picture depends on the shared SelectMode of the base class and
 * stays in the application-wide bitmap cache until onDestroy removes it.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqCaldeRioHelp extends FragCaldeRioBackBase {

    /**
     * Inflated once and kept across view recreation, so each later onCreateView call looks up and
     * rebinds the same hierarchy.
     */
    private View rootView = null;
    private ImageView image1 = null;
    private ImageView image2 = null;
    private ImageView image3 = null;
    private ImageView image4 = null;
    private Button searchButton = null;
    private Resources resources = null;
    TextView title;
    TextView subtitle;
    TextView powerLabel;
    TextView instructionText;
    /**
     * Fills the images and the button from theme resources and does nothing before the root view
     * exists. When a drawable lookup returns null, that image gets a transparent background, so a
     * missing theme asset leaves an empty slot rather than a stale picture.
     */
    private void updateTheme() {
        if (rootView == null) return;

        Drawable d1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_001");
        if (d1 != null) {
            image1.setBackgroundDrawable(d1);
        } else {
            image1.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable d2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_003");
        if (d2 != null) {
            image2.setBackgroundDrawable(d2);
        } else {
            image2.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable d3 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_002");
        if (d3 != null) {
            image3.setBackgroundDrawable(d3);
        } else {
            image3.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Device image depends on the selected link mode
        Bitmap deviceImage = null;
        // Only modes 1 and 2 pick a picture, and any other SelectMode leaves deviceImage null so
        // image4 gets the transparent fallback. For either mode the bitmap is read from the
        // application cache first, and it is loaded from resources and cached under the same key
        // only on a miss.
        if (FragCaldeRioBackBase.SelectMode == 1) {
            deviceImage = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004");
            if (deviceImage == null) {
                deviceImage = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                        ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004", deviceImage);
            }
        } else if (FragCaldeRioBackBase.SelectMode == 2) {
            deviceImage = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004_1");
            if (deviceImage == null) {
                deviceImage = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                        ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004_1", deviceImage);
            }
        }
        if (deviceImage != null) {
            image4.setImageBitmap(deviceImage);
        } else {
            image4.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Search button tinting
        Drawable searchDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.alexa_button8));
        // Builds a pressed/normal color list from two theme colors. When it is null the button
        // keeps the drawable untinted.
        ColorStateList searchTint = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (searchTint != null) {
            searchDrawable = ThemeUtils.tintDrawable(searchDrawable, searchTint);
        }
        if (searchDrawable != null && searchButton != null) {
            searchButton.setBackgroundDrawable(searchDrawable);
        }
    }

    public void bindSlots() {
        // Tapping the button asks the hosting activity to show the device search step. The cast
        // assumes LinkDeviceAddActivity hosts this fragment.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity
                                .STEPLINK.LINK_DEVICES_SEARCH,
                        true);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // The four text labels are null-checked before their localized text is set, but
        // searchButton is used directly, so the layout must contain vbtn1.
        resources = WAApplication.sInstance.getResources();
        image1 = (ImageView) rootView.findViewById(R.id.vimg1);
        image2 = (ImageView) rootView.findViewById(R.id.vimg2);
        image3 = (ImageView) rootView.findViewById(R.id.vimg3);
        image4 = (ImageView) rootView.findViewById(R.id.vimg4);
        searchButton = (Button) rootView.findViewById(R.id.vbtn1);
        title = (TextView) rootView.findViewById(R.id.vtxt1);
        subtitle = (TextView) rootView.findViewById(R.id.vtxt2);
        powerLabel = (TextView) rootView.findViewById(R.id.vtxt3);
        instructionText = (TextView) rootView.findViewById(R.id.vtxt4);
        if (title != null) title.setText(ThemeUtils.getLocalizedText("CHARGE YOUR \n SPEAKER"));
        if (subtitle != null) subtitle.setText(ThemeUtils.getLocalizedText("if necessary plug in your speaker to charge it up."));
        if (powerLabel != null) powerLabel.setText(ThemeUtils.getLocalizedText("POWER ON"));
        if (instructionText != null) instructionText.setText(ThemeUtils.getLocalizedText("Press and hold the power button for&#x0A;3 seconds until you see the light&#x0A;begin to flash."));
        searchButton.setText(ThemeUtils.getLocalizedText("SEARCH AGAIN"));
    }

    @Override
    public void onClickPrev() {
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent and only the first time. A retained rootView is reused.
            rootView = inflater.inflate(R.layout.frag_fabriq_link_help, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both device image entries are removed from the application cache here.
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004");
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004_1");
    }
}
