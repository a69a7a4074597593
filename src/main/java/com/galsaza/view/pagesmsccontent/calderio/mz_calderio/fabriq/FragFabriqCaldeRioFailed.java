/*
 * Failure screen shown when Wi-Fi setup of the speaker fails. onCreateView inflates the layout
 * once; then initView finds the views and sets the button labels, bindSlots wires the buttons, and
 * initUtils builds the explanation text with both button names highlighted and applies the themed
 * images and button backgrounds. Try Again pops three back-stack entries, returning three steps
 * back, while Alternate Setup and Help both open the device settings step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragFabriqCaldeRioFailed extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView messageText = null; // Main message text
    private TextView subtitleText = null;
    private TextView extraText = null;

    private ImageView iconImage = null; // Main icon image
    private ImageView statusImage = null; // Setup mode image
    private Button tryAgainButton = null; // Try again button

    private Button alternateSetupButton = null; // Alternate setup button
    private Button helpButton; // Help button
    private Resources resources = null;
    /**
     * Each popBackStack call removes one entry, so the three calls go back three steps; nothing
     * happens if the fragment has no activity.
     */
    public void bindSlots() {
        this.tryAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FragFabriqCaldeRioFailed.this.getActivity() != null) {
                    FragFabriqCaldeRioFailed.this.getActivity().getSupportFragmentManager().popBackStack();
                    FragFabriqCaldeRioFailed.this.getActivity().getSupportFragmentManager().popBackStack();
                    FragFabriqCaldeRioFailed.this.getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        this.alternateSetupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((LinkDeviceAddActivity) FragFabriqCaldeRioFailed.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        });
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((LinkDeviceAddActivity) FragFabriqCaldeRioFailed.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        });
    }

    public void initUtils() {

        // The two %s slots are filled with the localized button labels, and the same localized
        // labels are searched for below, so the highlight matches the text shown.
        String fullText = String.format(ThemeUtils.getLocalizedText("There seems to be a problem configuring your speaker to the Wi-Fi network. If you have given a wrong password, you can press %s , otherwise press %s to try a different approach."), new Object[]{ThemeUtils.getLocalizedText("TRY AGAIN"), ThemeUtils.getLocalizedText("ALTERNATE SETUP")});
        int color = ThemeColors.primaryColor;
        SpannableStringBuilder sets = new SpannableStringBuilder(fullText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);

        int start = fullText.indexOf(ThemeUtils.getLocalizedText("TRY AGAIN"));
        int end = start + ThemeUtils.getLocalizedText("TRY AGAIN").length();

        // The start test is the one that matters: when a translation lacks the label, indexOf
        // gives -1 and end can still be zero or more, for example -1 + 9 = 8.
        if (start >= 0 && end >= 0) {
            sets.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The Alternate Setup label is made bold, while Try Again was coloured.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int start2 = fullText.indexOf(ThemeUtils.getLocalizedText("ALTERNATE SETUP"));
        int end2 = start2 + ThemeUtils.getLocalizedText("ALTERNATE SETUP").length();

        if (start2 >= 0 && end2 >= 0) {
            sets.setSpan(boldSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        messageText.setText(sets);
        updateTheme();
    }

    public void initView() {
        this.resources = WAApplication.sInstance.getResources();

        // Initialize image views
        this.iconImage = (ImageView) this.rootView.findViewById(R.id.vimg1);
        this.statusImage = (ImageView) this.rootView.findViewById(R.id.vimg2);

        // Initialize buttons
        this.helpButton = (Button) this.rootView.findViewById(R.id.vbtn);
        this.tryAgainButton = (Button) this.rootView.findViewById(R.id.vbtn1);
        this.alternateSetupButton = (Button) this.rootView.findViewById(R.id.vbtn2);

        this.messageText = (TextView) this.rootView.findViewById(R.id.vtxt1);

        this.helpButton.setText(ThemeUtils.getLocalizedText("adddevice_Help").toUpperCase());
        this.alternateSetupButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        this.alternateSetupButton.setText(ThemeUtils.getLocalizedText("ALTERNATE SETUP"));
        this.tryAgainButton.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again").toUpperCase());
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onClickNext() {
        super.onClickNext();
    }

    public void onClickPrev() {
        super.onClickPrev();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the first call inflates; later calls return the same view and run the three init steps
     * on it again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_fabriq_link_failed, null);
        }

        initView();
        bindSlots();
        initUtils();

        return this.rootView;
    }

    public void updateTheme() {
        Drawable img1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addfail_fabriq_001");
        if (img1 != null) {
            this.iconImage.setImageDrawable(img1);
        } else {
            this.iconImage.setBackgroundColor(this.resources.getColor(R.color.transparent));
        }

        this.statusImage.setVisibility(View.VISIBLE);
        Drawable img2 = null;

        // SelectMode 1 or 2 picks the status image; any other value leaves img2 null, so the image
        // gets a transparent background.
        if (FragCaldeRioBackBase.SelectMode == 1) {
            img2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (FragCaldeRioBackBase.SelectMode == 2) {
            img2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }

        if (img2 != null) {
            this.statusImage.setImageDrawable(img2);
        } else {
            this.statusImage.setBackgroundColor(this.resources.getColor(R.color.transparent));
        }

        Drawable buttonBackground = resources.getDrawable(R.drawable.alexa_button8);
        buttonBackground = ThemeUtils.mutateDrawable(buttonBackground);
        // If no colour list can be built, Try Again gets the untinted drawable.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (colorStateList != null) {
            buttonBackground = ThemeUtils.tintDrawable(buttonBackground, colorStateList);
        }

        if (buttonBackground != null && this.tryAgainButton != null) {
            this.tryAgainButton.setBackgroundDrawable(buttonBackground);
        }

        // Builds the default and highlighted state background from two named resources in the app
        // package; a null result leaves the button's own background.
        StateDrawableFactory factory = StateDrawableFactory.getInstance(getActivity());
        StateListDrawable btnStates2 = factory.createStateDrawable(
                this.getResources(),
                ResourceLookup.getPackageName(),               // Resource package
                "deviceaddflow_addfail_fabriq_002_default",    // Default state resource
                "deviceaddflow_addfail_fabriq_002_highlighted"       // Highlighted state resource
        );
        if (btnStates2 != null && this.alternateSetupButton != null) {
            this.alternateSetupButton.setBackgroundDrawable(btnStates2);
        }

    }

}
