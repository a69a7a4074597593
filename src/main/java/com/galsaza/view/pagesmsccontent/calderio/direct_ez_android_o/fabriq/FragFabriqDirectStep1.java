/*
 * Shows the first numbered setup step, which asks the user to power on the device until its light
 * flashes. The view is built and bound only on the first onCreateView, and later calls return the
 * same view unchanged. The device picture depends on the static SelectMode from the CaldeRio back
 * page class. It is decoded once into the application's bitmap cache, and onDestroy removes it
 * again for both variants. Continue pushes FragFabriqDirectStep2, while the back button and the
 * Cancel Setup text both go through navigateBackStep.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqDirectStep1 extends FragDirectLinkBase {
    private View rootView = null;
    private ImageView image1 = null;
    private ImageView image2 = null;
    private TextView powerOnText = null;
    private TextView descriptionText = null;
    private TextView titleText = null;
    private TextView cancelText = null;
    private Resources resources = null;
    private Button continueButton = null;
    private Button prevButton = null;
    View bottomBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other pages in this package, setup runs only when the view is first inflated,
        // so texts, listeners and images are set once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both mode variants are removed, whichever one updateTheme cached, so neither stays in
        // the application cache after this fragment is destroyed.
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004");
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004_1");
    }


    public void initView() {
        resources = WAApplication.sInstance.getResources();
        bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        powerOnText = (TextView) rootView.findViewById(R.id.vtxt1);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);
        image1 = (ImageView) rootView.findViewById(R.id.vimg1);
        image2 = (ImageView) rootView.findViewById(R.id.vimg2);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
        cancelText = (TextView) rootView.findViewById(R.id.vtxt_cancel);

        powerOnText.setText(ThemeUtils.getLocalizedText("POWER ON"));
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        cancelText.setText(ThemeUtils.getLocalizedText("Cancel Setup"));
        titleText.setText(ThemeUtils.getLocalizedText("SETUP"));

        // The description joins two localized sentences with a space. The first template gets the
        // localized device title through %s, so its translation must not hold more than one format
        // specifier, or String.format throws.
        String deviceDesc = ThemeUtils.getLocalizedText("title_dev_add");
        String s1 = String.format(ThemeUtils.getLocalizedText("%s comes pre-charged and ready to use."), deviceDesc);
        String s2 = ThemeUtils.getLocalizedText("Press and hold the power button for 3 seconds until you see the light begin to flash.");
        String des = s1 + " " + s2;
        descriptionText.setText(des);
    }

    public void bindSlots() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks that arrive after the fragment is detached; onClickPrev repeats
                // the same check.
                if (getActivity() == null) {
                    return;
                }
                onClickPrev();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes step 2 through the host activity, which must be LinkDeviceAddActivity for
                // the cast to succeed.
                FragFabriqDirectStep2 frag = new FragFabriqDirectStep2();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel Setup takes the same navigateBackStep path as back, but without the
                // attached check.
                navigateBackStep();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onClickPrev() {
        if (getActivity() == null) {
            return;
        }
        navigateBackStep();
    }


    private void updateTheme() {
        if (rootView == null) return;

        bottomBar.setBackgroundColor(ThemeColors.darkBg);

        // When the themed drawable is missing, image1 gets a transparent background instead.
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_1of4");
        if (drawable != null) {
            image1.setImageDrawable(drawable);
        } else {
            image1.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Bitmap bitmap = null;
        // Modes 1 and 2 each use their own cache key, so switching modes decodes the other
        // picture. Example: mode 2 on an empty cache decodes launchflow_help_fabriq_004_1 and
        // caches it under that name. Any other mode leaves bitmap null, and image2 is set to a
        // transparent ColorDrawable.
        int selectMode = FragCaldeRioBackBase.SelectMode;
        if (selectMode == 1) {
            bitmap = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004");
            if (bitmap == null) {
                bitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004", bitmap);
            }
        } else if (selectMode == 2) {
            bitmap = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004_1");
            if (bitmap == null) {
                bitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004_1", bitmap);
            }
        }

        if (bitmap != null) {
            image2.setImageBitmap(bitmap);
        } else {
            image2.setImageDrawable(new ColorDrawable(resources.getColor(R.color.transparent)));
        }

        Drawable backDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (backDrawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set from
            // its minimum size first.
            backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
            prevButton.setCompoundDrawables(backDrawable, null, null, null);
        }
    }
}
