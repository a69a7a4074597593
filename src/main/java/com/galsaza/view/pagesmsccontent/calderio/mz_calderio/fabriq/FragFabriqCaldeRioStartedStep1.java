/*
 * Shows the first getting-started page for the speaker. It sets a localized title and description,
 * draws a background picture with a 0.5 alpha and five themed images, and moves to the next link
 * step when image1 is tapped. onCreateView inflates the layout once, then runs initView, bindSlots
 * and initUtils in that order, since the later two use the views and Resources found by initView.
 * The background bitmap is shared through the application bitmap cache under a fixed key.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragFabriqCaldeRioStartedStep1 extends FragCaldeRioBackBase {

    private View rootView = null;
    private ImageView image1 = null;
    private ImageView image2 = null;
    private ImageView image3 = null;
    private ImageView image4 = null;
    private ImageView image5 = null;
    private ImageView bgImage = null;
    private TextView title = null;
    private TextView description = null;
    private Resources resources = null;
    private Button button1 = null;
    private Button button2 = null;
    private RelativeLayout layout = null;

    /**
     * Requires API 16 and does nothing until rootView exists. Bitmaps are read from the
     * application cache first and loaded and cached only on a miss.
     */
    @TargetApi(16)
    private void updateTheme() {
        if (rootView == null) return;

        Bitmap bgImageBitmap = WAApplication.sInstance.getCachedBitmap("sourcemanage_alexa_001r");
        if (bgImageBitmap == null) {
            bgImageBitmap = BitmapUtils.loadBitmap(WAApplication.sInstance.getResources(),
                    ResourceLookup.getDrawableId("sourcemanage_alexa_001r"));
            WAApplication.sInstance.cacheBitmap("sourcemanage_alexa_001r", bgImageBitmap);
        }
        // BitmapUtils.setImageAlpha gets the view, the bitmap and 0.5 before the bitmap is
        // assigned to bgImage, and that assignment happens only when loading returned a bitmap.
        BitmapUtils.setImageAlpha(bgImage, bgImageBitmap, 0.5f);

        if (bgImageBitmap != null) {
            bgImage.setImageBitmap(bgImageBitmap);
        }
        Drawable image1Drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button10);
        if (image1Drawable != null) {
            // Bounds are set to the drawable's minimum size before it becomes the background of
            // image1.
            image1Drawable.setBounds(0, 0,
                    image1Drawable.getMinimumWidth(), image1Drawable.getMinimumHeight());
            image1.setBackgroundDrawable(image1Drawable);
        }
        Drawable image2Drawable = ThemeUtils.getDrawable4(WAApplication.sInstance,
                        0, "sourcemanage_alexa_002");
        if (image2Drawable != null) {
            image2.setBackgroundDrawable(image2Drawable);
        } else {
            image2.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        // image3, image4 and image5 all take the same themed drawable. Each falls back to a
        // transparent background when the lookup returns null.
        Drawable image3Drawable = ThemeUtils.getDrawable4(WAApplication.sInstance,
                0, "sourcemanage_alexa_003_default");
        if (image3Drawable != null) {
            image3.setBackgroundDrawable(image3Drawable);
        } else {
            image3.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        Drawable image4Drawable = ThemeUtils.getDrawable4(WAApplication.sInstance,
                0, "sourcemanage_alexa_003_default");
        if (image4Drawable != null) {
            image4.setBackgroundDrawable(image4Drawable);
        } else {
            image4.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        Drawable image5Drawable = ThemeUtils.getDrawable4(WAApplication.sInstance,
                0, "sourcemanage_alexa_003_default");
        if (image5Drawable != null) {
            image5.setBackgroundDrawable(image5Drawable);
        } else {
            image5.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    public void bindSlots() {
        // Tapping image1 asks the hosting activity to show the LINK_ALEXA_2 step. The cast assumes
        // LinkDeviceAddActivity hosts this fragment.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity
                                .STEPLINK.LINK_ALEXA_2,
                        true);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        layout = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
        image1 = (ImageView) rootView.findViewById(R.id.vimg1);
        image2 = (ImageView) rootView.findViewById(R.id.vimg2);
        image3 = (ImageView) rootView.findViewById(R.id.vimg3);
        image4 = (ImageView) rootView.findViewById(R.id.vimg4);
        image5 = (ImageView) rootView.findViewById(R.id.vimg5);
        bgImage = (ImageView) rootView.findViewById(R.id.vimg6);
        title = (TextView) rootView.findViewById(R.id.vtxt1);
        description = (TextView) rootView.findViewById(R.id.vtxt2);
        // title and description are used without null checks, so the layout must contain vtxt1 and
        // vtxt2.
        title.setText(ThemeUtils.getLocalizedText("GETTING STARTED"));
        description.setText(ThemeUtils.getLocalizedText("Please take a moment to discover the awesome features of your speaker! Swipe to learn more."));
        // image4 is made visible on each view creation, whatever the layout declares.
        image4.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent and only once. A retained rootView is reused, and its
            // views are looked up again on each call.
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started1, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
