/*
 * Help page for direct linking, showing charge and power-on instructions and a search-again button
 * that returns the activity to the device-search step. One illustration is a fixed themed
 * drawable. The other is a bitmap picked by the inherited SelectMode (1 or 2) and taken from the
 * application cache, which is filled on a miss. The inflated view is reused, but views, texts,
 * listener and images are set again on every onCreateView. onDestroy drops both bitmap variants
 * from the cache.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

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
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqDirectHelp extends FragCaldeRioBackBase {

    private View rootView = null;

    private ImageView helpImage1 = null;
    private ImageView helpIllustration = null;
    private ImageView helpImage3 = null;
    private ImageView helpBitmapView = null;

    private Button searchButton = null;

    TextView chargeTitle;
    TextView chargeHint;
    TextView powerLabel;
    TextView powerHint;

    /**
     * Assigned in initView, which runs before updateTheme in onCreateView, so the fallback colour
     * lookups have it available.
     */
    private Resources resources = null;

    @Override
    public void onClickPrev() {

        getActivity();
    }

    private void updateTheme() {
        // Skips theming if it is called before the view exists.
        if (rootView == null)
            return;
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_003");
        if (drawable != null)
            helpIllustration.setImageDrawable(drawable);
        else
            helpIllustration.setBackgroundColor(resources.getColor(R.color.transparent));
        Bitmap bm = null;
        // A SelectMode other than 1 or 2 leaves bm null, and the view falls back to a transparent
        // background.
        if (SelectMode == 1) {
            bm = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004");

            if (bm == null) {
                bm = BitmapUtils.getBitmapFromResources(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004", bm);
            }
        } else if (SelectMode == 2) {
            bm = WAApplication.sInstance.getCachedBitmap("launchflow_help_fabriq_004_1");

            if (bm == null) {
                bm = BitmapUtils.getBitmapFromResources(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.sInstance.cacheBitmap("launchflow_help_fabriq_004_1", bm);
            }
        }
        if (bm != null)
            helpBitmapView.setImageBitmap(bm);
        else
            helpBitmapView.setBackgroundColor(resources.getColor(R.color.transparent));
    }

    public void bindSlots() {
        // The false argument to showStep is passed through to LinkDeviceAddActivity when moving
        // back to device search.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        this.helpImage1 = (ImageView) this.rootView.findViewById(R.id.vimg1);
        this.helpIllustration = (ImageView) this.rootView.findViewById(R.id.vimg2);
        this.helpImage3 = (ImageView) this.rootView.findViewById(R.id.vimg3);
        this.helpBitmapView = (ImageView) this.rootView.findViewById(R.id.vimg4);
        this.searchButton = (Button) this.rootView.findViewById(R.id.vbtn1);

        this.chargeTitle = (TextView) rootView.findViewById(R.id.vtxt1);
        this.chargeHint = (TextView) rootView.findViewById(R.id.vtxt2);
        this.powerLabel = (TextView) rootView.findViewById(R.id.vtxt3);
        this.powerHint = (TextView) rootView.findViewById(R.id.vtxt4);

        // findViewById returns null when the layout lacks an id, so these four texts are optional.
        // The search button is not checked, so the layout must contain vbtn1.
        if (chargeTitle != null)
            this.chargeTitle.setText(ThemeUtils.getLocalizedText("CHARGE YOUR \n SPEAKER"));
        if (chargeHint != null)
            this.chargeHint.setText(ThemeUtils.getLocalizedText("if necessary plug in your speaker to charge it up."));
        if (powerLabel != null)
            this.powerLabel.setText(ThemeUtils.getLocalizedText("POWER ON"));
        if (powerHint != null)
            this.powerHint.setText(ThemeUtils.getLocalizedText("Press and hold the power button for 3 seconds until you see the light begin to flash."));
        this.searchButton.setText(ThemeUtils.getLocalizedText("SEARCH AGAIN"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_help, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both variants are removed whichever one was shown, so the next visit decodes the chosen
        // bitmap from resources again.
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004");
        WAApplication.sInstance.removeCachedBitmap("launchflow_help_fabriq_004_1");
    }


}
