/*
 * Shows the first page of the direct setup flow: a congratulations title, a subtitle with the
 * product title, an explanation, and buttons to start setup or open help. onCreateView fills the
 * localized texts and binds the two buttons. It also loads the start image through the
 * application's bitmap cache and gives the help button a state background. Both buttons open their
 * page through LinkDeviceAddActivity, so that activity must be the host. Back does nothing here,
 * and losing Wi-Fi sends the activity to the device search step.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import app.lang.ResourceLookup;
import app.lang.StateDrawableFactory;
import app.lang.ThemeUtils;

public class FragFabriqDirectStartPage extends FragDirectLinkBase {
    TextView titleText;
    TextView subtitleText;
    TextView bodyText;
    TextView alreadySetupText;

    private View rootView = null;
    private ImageView image = null;
    private Button getStartedButton = null;
    private Button helpButton = null;
    private Resources resources = null;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, while the setup below runs on every call, setting texts and
        // listeners again on the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_start_page, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        subtitleText = (TextView) rootView.findViewById(R.id.vtxt2);
        bodyText = (TextView) rootView.findViewById(R.id.vtxt3);
        alreadySetupText = (TextView) rootView.findViewById(R.id.vtxt4);

        image = (ImageView) rootView.findViewById(R.id.vimg1);
        getStartedButton = (Button) rootView.findViewById(R.id.vbtn1);
        helpButton = (Button) rootView.findViewById(R.id.vbtn2);

        titleText.setText(ThemeUtils.getLocalizedText("CONGRATULATIONS!"));
        String subtitle = ThemeUtils.getLocalizedText("fabriq_txt_004");
        // The localized text must hold exactly one %s for the product title (headerTitle). A second specifier throws
        // MissingFormatArgumentException.
        subtitle = String.format(subtitle, headerTitle);
        subtitleText.setText(subtitle);
        bodyText.setText(ThemeUtils.getLocalizedText("In order to setup your speaker, we need to connect your speaker to a Wi-Fi network."));
        getStartedButton.setText(ThemeUtils.getLocalizedText("GET STARTED"));
        alreadySetupText.setText(ThemeUtils.getLocalizedText("Already set up your speaker?"));
        helpButton.setText(ThemeUtils.getLocalizedText("HELP"));
    }

    public void bindSlots() {
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the first step with true, whereas the help button passes false; what the
                // flag does is decided inside showFragment.
                FragFabriqDirectStep1 frag = new FragFabriqDirectStep1();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragFabriqDirectHelp frag = new FragFabriqDirectHelp();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        if (rootView == null) return;

        // The decoded image is cached on the application under startImageName, so a recreated view
        // reuses it. On a cache miss the drawable with that name is decoded and stored.
        Bitmap bitmap = WAApplication.sInstance.getCachedBitmap(startImageName);
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId(startImageName));
            WAApplication.sInstance.cacheBitmap(startImageName, bitmap);
        }
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // With no bitmap, the image view gets a transparent background instead.
            image.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Builds a state drawable from the named default and highlighted images. If the factory
        // returns null, the help button keeps its layout background.
        StateListDrawable stateDrawable =  StateDrawableFactory.getInstance(getActivity()).createStateDrawable(
                getResources(), ResourceLookup.getPackageName(), "launchflow_devicesearchfail_fabriq_003_default",
                "launchflow_devicesearchfail_fabriq_003_highlighted");
        if (helpButton != null && stateDrawable != null) {
            helpButton.setBackgroundDrawable(stateDrawable);
        }
    }

    /**
     * Overrides the base handling with an empty body, so back on this page triggers nothing from
     * here.
     */
    @Override
    public void onClickPrev() {
    }

    @Override
    public void wifiContented() {
        super.wifiContented();
    }

    @Override
    public void wifiDiscontented() {
        // After the base handling, the flow goes back to the device search step; the cast requires
        // the fragment to still be attached to LinkDeviceAddActivity.
        super.wifiDiscontented();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, true);
    }


}
