package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.bush;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import app.lang.ThemeUtils;

/**
 * Opening step of this add-device branch, where the user picks a speaker category. The first
 * button selects product 0 and jumps the host activity to the select-device step. The second
 * button pushes FragBushDeviceList, which selects product 1 instead. Back goes to the previous
 * step through the base class. The header title is cleared and hidden, the next control is hidden,
 * and theming sets button text sizes and tints only the second button.
 */
public class FragBushLinkStartPage extends FragDirectLinkBase {
    private View rootView;
    private Button muzoButton;
    private Button otherButton;
    private TextView labelView;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==muzoButton){
                // Product index 0 here, compared with 1 in FragBushDeviceList, lets the later
                // select-device step tell the two categories apart.
                selectProduct(0);
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
            else if(v==otherButton){
                FragBushDeviceList fragBushDeviceList = new FragBushDeviceList();
                ((LinkDeviceAddActivity)getActivity()).showFragment(fragBushDeviceList,true);
            }
        }
    };

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Back is delegated to the base class's step navigation, not a fragment pop.
        navigateBackStep();
    }

    public void bindSlots() {
        muzoButton.setOnClickListener(clickListener);
        otherButton.setOnClickListener(clickListener);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        muzoButton = (Button) rootView.findViewById(R.id.btn_muzo);
        otherButton = (Button) rootView.findViewById(R.id.btn_other);
        labelView = (TextView) rootView.findViewById(R.id.tv_label1);
        otherButton.setText(ThemeUtils.getLocalizedText("adddevice_Add_other_MUZO_compatible_speakers"));
        muzoButton.setText(ThemeUtils.getLocalizedText("adddevice_MUZO_Cobblestone"));
        labelView.setText(ThemeUtils.getLocalizedText("adddevice_Please_select_the_category_of_speakers_you_want_to_add"));
        // Clears the title text and hides the header and next control, since this step only offers
        // the two category buttons.
        setHeaderTitle(rootView,"");
        showNextViewInVisible(rootView,false);
        showHeaderTitleView(rootView,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null){
            rootView = inflater.inflate(R.layout.frag_bush_link_start_page,null);
        }
        initView();
        bindSlots();
        initUtils();
        // Prev/next wiring runs after theming on every call, even when the root view is reused.
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    public void updateTheme(){
        applyThemeToStep(rootView);
        DisplayMetrics metrics = WAApplication.sInstance.getResources().getDisplayMetrics();
        // Sizes are converted to pixels by hand: at density 2.0, 18 becomes 36px and 15 becomes
        // 30px, which equals 18dp and 15dp.
        muzoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*metrics.density);
        otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*metrics.density);
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,ThemeColors.greenMuted);
        // If no state list comes back, the untinted background is used. The drawable is applied
        // only to the second button, so the first keeps its layout background.
        if(stateList!=null){
            drawable = ThemeUtils.tintDrawable(drawable,stateList);
        }
        if(drawable!=null&&otherButton!=null){
            otherButton.setBackground(drawable);
        }
    }
}
