/*
 * Closes the troubleshooting flow by showing a customer-service contact message with a phone icon.
 * Both Done and Skip end the whole host activity, Back pops the top fragment, and the No view is
 * kept hidden. The message is chosen once from stepName while the view is first built, so
 * setStepName only has an effect if it is called before onCreateView.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class Fraghomewerkstep9 extends FragBLELink3Base {

    private TextView descriptionText;
    private Button doneButton;
    private TextView noButton;
    private TextView skipButton;
    private GifView gifView;
    private RelativeLayout backLayout;
    /**
     * The default "step1" selects the longer message; only "step6" selects the short one.
     */
    private String stepName = "step1";

    @Override
    public void bindSlots() {
        if (backLayout != null) {
            backLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Fraghomewerkstep9.this.getActivity() != null) {
                                FragmentNavigator.popTopFragment(Fraghomewerkstep9.this.getActivity());
                            }
                        }
                    }
            );
        }

        // Skip and Done both finish the host activity, which ends the whole flow instead of going
        // back one screen.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fraghomewerkstep9.this.getActivity().finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep9.this.getActivity().finish();
            }
        });
    }

    /**
     * This is read only in initView, and that runs once per cached root view, so a call made after
     * the view exists changes nothing on screen.
     */
    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    /**
     * Themes the Done button with the same mutated and tinted background that step 5 uses for its
     * Yes button.
     */
    private void updateTheme() {
        skipButton.setTextColor(ThemeColors.primaryColor);
        skipButton.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noButton.setText(ThemeUtils.getLocalizedText("No"));
        noButton.setTextColor(ThemeColors.primaryColor);
        doneButton.setText(ThemeUtils.getLocalizedText("Done"));
        descriptionText.setTextColor(ThemeColors.whitePlain);
        Drawable normalDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable tintDrawable1 = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(normalDrawable),
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        doneButton.setBackground(tintDrawable1);
        doneButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void initView() {
        descriptionText = (TextView) this.rootView.findViewById(R.id.vtv1);
        noButton = (TextView) this.rootView.findViewById(R.id.vtv2);
        skipButton = (TextView) this.rootView.findViewById(R.id.btn_skip);
        doneButton = (Button) this.rootView.findViewById(R.id.vbtn1);
        gifView = (GifView) this.rootView.findViewById(R.id.gif);
        backLayout = (RelativeLayout) this.rootView.findViewById(R.id.vback_rl);

        // The template is picked by stepName: "step6" gives the short "Please call…" sentence, and
        // any other value, including the default, gives the sentence advising removal of the app
        // first. String.format puts a font-colored span into %s, and Html.fromHtml turns it into
        // styled text so that the number shows in the primary color.
        Spanned html = Html.fromHtml(String.format(stepName.equals("step6") ? "Please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday" : "Your product doesn't need to use this app, you can delete this app from your phone, then call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday", "<font color=" + ThemeColors.primaryColor + ">1-800-555-0199</font>"));
        descriptionText.setText(html);
        // The phone icon is used as the GIF view's background only when the named drawable
        // resolves.
        Drawable drawable = ThemeUtils.getDrawableByName("icon_24_phone");
        if(drawable != null) {
            gifView.setBackground(drawable);
        }

        // INVISIBLE hides the No option but keeps its space in the shared layout, unlike GONE.
        noButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once; later calls return the cached tree.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
