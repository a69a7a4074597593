/*
 * Shows the pairing instructions step of the add-device flow: localized texts, a header image and
 * a hint image chosen by the shared static SelectMode of the base class. The hint bitmap is first
 * looked up in an application-wide cache by name; on a miss it is decoded from resources and
 * cached under that name. onCreateView runs initView, bindSlots and then updateTheme, in that
 * order, because the later two use the views initView looks up. Continue moves the host activity
 * to the device configuration step, and back pops the fragment stack.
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

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

/**
 * 添加设备 used for LinkDeviceAddActivity
 */
public class FragFabriqCaldeRioAddStep3 extends FragCaldeRioBackBase {

	/**
	 * Reused across onCreateView calls, so the layout is inflated only once per fragment instance.
	 */
	private View rootView = null;
	// for theme
	private ImageView vImg1 = null;
	private ImageView vImg2;
	private Resources resources = null;
	private Button vBtn1 = null;
	private Button veasy_link_prev = null;
	private TextView vtxt_title = null;

	View v_easy_link_fabriq_step_btm;

	// for language
	TextView vTxt1;
	TextView vTxt2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_add_step3, null);
		}
		// Order matters: bindSlots and updateTheme dereference the views that initView assigns.
		initView();
		bindSlots();
		initUtils();
		return rootView;
	}

	public void initView() {
		resources = WAApplication.sInstance.getResources();
		v_easy_link_fabriq_step_btm = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
		this.vImg1 = (ImageView) this.rootView.findViewById(R.id.vimg1);
		this.vBtn1 = (Button) this.rootView.findViewById(R.id.vbtn1);
		this.veasy_link_prev = (Button) this.rootView.findViewById(R.id.veasy_link_prev);
		this.vtxt_title = (TextView) this.rootView.findViewById(R.id.vtxt_title);
		this.vTxt1 = (TextView) this.rootView.findViewById(R.id.vtxt1);
		this.vTxt2 = (TextView) this.rootView.findViewById(R.id.vtxt2);
		this.vImg2 = (ImageView) this.rootView.findViewById(R.id.vimg2);


		// These views are used without null checks, so the layout must provide them.
		this.vTxt1.setText(ThemeUtils.getLocalizedText("INITIATE CONNECTION"));
		this.vTxt2.setText(ThemeUtils.getLocalizedText("Press and hold the Pair button on your speaker to connect it to the Wifi network."));
		vtxt_title.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));
		vBtn1.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
	}

	public void initUtils() {
		updateTheme();
	}

       public void bindSlots() {
		// Same effect as onClickPrev: pops this step off the back stack.
		veasy_link_prev.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(getActivity() != null){
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		});

		// No input is collected here. The click only casts the host to LinkDeviceAddActivity and
		// asks it to show the device configuration step.
		vBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG, true);
			}
		});
	}

	private void updateTheme() {
		if (v_easy_link_fabriq_step_btm != null)
			v_easy_link_fabriq_step_btm.setBackgroundColor(ThemeColors.darkBg);
		// 前2
		Drawable d0 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_004");
		if (d0 != null) {
			vImg1.setBackgroundDrawable(d0);
		} else {
			// A missing themed header image leaves a transparent background.
			vImg1.setBackgroundColor(resources.getColor(R.color.transparent));
	       }
           // b stays null unless SelectMode is 1 or 2. For example, with mode 0 no bitmap is
           // looked up and vImg2 only gets a transparent background.
           Bitmap b = null;

           if (FragCaldeRioBackBase.SelectMode==1) {
            b =  WAApplication.sInstance.getCachedBitmap("deviceaddflow_wpstips_001_fabriq");    
            // On a cache miss, the bitmap is decoded from the drawable resource with the same name
            // and stored under that name, so later visits in the same mode reuse it.
            if (b == null) {
                b = BitmapUtils.decodeResource(
                        WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_wpstips_001_fabriq"));
                WAApplication.sInstance.cacheBitmap("deviceaddflow_wpstips_001_fabriq", b);
            }
        }else if (FragCaldeRioBackBase.SelectMode==2) {
            b =  WAApplication.sInstance.getCachedBitmap("deviceaddflow_wpstips_001_fabriq_1");    
            if (b == null) {
                b = BitmapUtils.decodeResource(
                        WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_wpstips_001_fabriq_1"));
                WAApplication.sInstance.cacheBitmap("deviceaddflow_wpstips_001_fabriq_1", b);
            }
        }
        if (b != null) {
            vImg2.setImageBitmap(b);
        } else {
            vImg2.setBackgroundColor(resources.getColor(R.color.transparent));
        }

		// The button background goes through mutateDrawable, then is tinted with a pressed/normal
		// color list if one is built.
		Drawable d4 = resources.getDrawable(R.drawable.alexa_button8);
		d4 = ThemeUtils.mutateDrawable(d4);
		ColorStateList cls = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
		if (cls != null){
			d4 = ThemeUtils.tintDrawable(d4, cls);
		}
		if (d4 != null) {
			if (vBtn1 != null) {
				vBtn1.setBackgroundDrawable(d4);
			}
		}

		// 回退键
		Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
		if (db != null) {
			// setCompoundDrawables needs explicit bounds; without them the back arrow would be
			// drawn with zero size.
			db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
			veasy_link_prev.setCompoundDrawables(db, null, null, null);
		}
	}    

	/**
	 * Back navigation from the base class, handled the same way as the on-screen back button.
	 */
	@Override
	public void onClickPrev() {
		if (this.getActivity() != null) {
			this.getActivity().getSupportFragmentManager().popBackStack();
		}
	}

}
