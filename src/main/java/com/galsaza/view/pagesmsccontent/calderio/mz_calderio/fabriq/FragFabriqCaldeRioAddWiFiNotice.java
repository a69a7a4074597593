/*
 * Shows the notice that the phone must be on a 2.4GHz network, with the band text highlighted
 * inside the localized sentence. The highlighted sentence is built in updateTheme rather than
 * initView, because it needs a color span placed at the position where the band text landed.
 * onCreateView runs initView, bindSlots and then updateTheme, and the later two depend on the
 * views initView looks up. Continue asks the host activity to show the password step (STEP2); back
 * pops the fragment stack. Unlike the password step, this screen registers no receivers in its
 * lifecycle methods.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

/**
 * 添加设备 used for LinkDeviceAddActivity
 */
public class FragFabriqCaldeRioAddWiFiNotice extends FragCaldeRioBackBase {

	/**
	 * Reused across onCreateView calls, so inflation happens once and later calls only rebind and
	 * re-theme the same views.
	 */
	private View rootView = null;
	// for theme
	private ImageView vImg1 = null;
	private ImageView vImg2 = null;
	private TextView vTxtW1 = null;
    private TextView vTxtW2;

    private Resources resources = null;
	private Button vBtn1 = null;
	private Button veasy_link_prev = null;
	private TextView vtxt_title = null;

    View v_easy_link_fabriq_step_btm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_add_wifi_notice, null);
		}
		// Order matters: bindSlots and updateTheme use fields set by initView.
		initView();
		bindSlots();
		initUtils();
		return rootView;
	}

	public void initView() {
        resources = WAApplication.sInstance.getResources();
        v_easy_link_fabriq_step_btm = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
		this.vTxtW1 = (TextView) this.rootView.findViewById(R.id.vtxt1);
        this.vTxtW2 = (TextView) this.rootView.findViewById(R.id.vtxt2);
        this.vImg1 = (ImageView) this.rootView.findViewById(R.id.vimg1);
		this.vImg2 = (ImageView) this.rootView.findViewById(R.id.vimg2);
		this.vBtn1 = (Button) this.rootView.findViewById(R.id.vbtn1);
		this.veasy_link_prev = (Button) this.rootView.findViewById(R.id.veasy_link_prev);
		this.vtxt_title = (TextView) this.rootView.findViewById(R.id.vtxt_title);

        // vTxtW1 is left unset here; updateTheme fills it with the highlighted sentence.
        vTxtW2.setText(ThemeUtils.getLocalizedText("Refer to your router's user guide for more info"));
        vBtn1.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        vtxt_title.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));
	}

	public void initUtils() {
		updateTheme();
	}

	public void bindSlots() {
		// Same effect as onClickPrev: pops this step off the back stack.
		veasy_link_prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (getActivity() != null) {
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		});

		// Moves the host, which must be a LinkDeviceAddActivity, on to the Wi-Fi password step.
		vBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP2, true);
			}
		});
	}

	private void updateTheme() {
        // Skips theming if the layout was never inflated.
        if (rootView == null) {
            return;
        }

        v_easy_link_fabriq_step_btm.setBackgroundColor(ThemeColors.darkBg);

        int color = resources.getColor(R.color.black);

        // If the template were "Your phone needs to be connected to %s, not 5GHz." and the band
        // text "2.4GHz Wi-Fi", s2 would read "...connected to 2.4GHz Wi-Fi, not 5GHz.", idx would
        // be 36 and endIdx 36 + 12 = 48, so those 12 characters turn black.
        String s2 = String.format(ThemeUtils.getLocalizedText("Your phone needs to be connected to %s, not 5GHz."),ThemeUtils.getLocalizedText("2.4GHz Wi-Fi"));
        int idx = s2.indexOf(ThemeUtils.getLocalizedText("2.4GHz Wi-Fi"));
        int endIdx = idx + ThemeUtils.getLocalizedText("2.4GHz Wi-Fi").length();
        SpannableStringBuilder text2 = new SpannableStringBuilder(s2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color);
        // idx is -1 when a translated template does not contain the band text, for example when it
        // lacks %s. endIdx can still be non-negative then, so idx is the check that actually skips
        // the span.
        if (idx >= 0 && endIdx >= 0) {
            text2.setSpan(span2, idx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.vTxtW1.setText(text2);

		// 前2
		Drawable d0 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_002");
        if (d0 != null) {
            this.vImg1.setBackgroundDrawable(d0);
        } else {
            this.vImg1.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable d1 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_passwordinput_fabriq_005");
        if (d1 != null) {
            this.vImg2.setBackgroundDrawable(d1);
        } else {
            this.vImg2.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // The button background goes through mutateDrawable, then is tinted with the
        // pressed/normal color list when one is built.
        Drawable d2 = resources.getDrawable(R.drawable.alexa_button8);
        d2 = ThemeUtils.mutateDrawable(d2);
        ColorStateList cls = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (cls != null) {
            d2 = ThemeUtils.tintDrawable(d2, cls);
        }
        if (d2 != null) {
            if (vBtn1 != null) {
                vBtn1.setBackgroundDrawable(d2);
            }
        }

        // 回退键
        Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
		if (db != null) {
			// Explicit bounds are required by setCompoundDrawables; without them the back arrow
			// has zero size.
			db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
			veasy_link_prev.setCompoundDrawables(db, null, null, null);
		}
	}

	/**
	 * Only defers to the base class; this step has nothing to start or stop.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    /**
     * Back navigation from the base class, matching the on-screen back button.
     */
    @Override
    public void onClickPrev() {
        if (this.getActivity() != null) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
