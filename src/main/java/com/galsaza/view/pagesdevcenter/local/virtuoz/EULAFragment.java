/*
 * Builds a terms-of-use page in code as a column of 26 text rows: a centred title, a centred note,
 * then 12 pairs made of an underlined article heading and its note. All text comes from
 * localisation keys, and font sizes come from theme dimensions. The root view is cached across
 * onCreateView calls, and a flag makes sure the rows are added only once. Theme colours are
 * applied each time the view is created, after the views have been looked up.
 */
package com.galsaza.view.pagesdevcenter.local.virtuoz;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class EULAFragment extends Fragment {
    private View rootView;


    // ========= view ========
    private View headerView;
    private Button backButton;
    private LinearLayout textGroup;
    private TextView titleView;
    /**
     * Set together with the first populateContent call and lives as long as the cached rootView,
     * so rows are not added twice.
     */
    private boolean contentPopulated;

    /**
     * Array order sets display order: entry k is shown in row 2k+2.
     */
    private String[] articleKeys = new String[]{
            "setting_Art_1__D_finitions",
            "setting_Art_2__Objet_de_l_Application",
            "setting_Art_3__Acc_s___l_Application",
            "setting_Art_4__Conditions_financi_res",
            "setting_Art_5__Propri_t__Intellectuelle",
            "setting_Art_6__Droits_d_Utilisation",
            "setting_Art_7__Obligations_de_l_Utilisateur",
            "setting_Art_8__Responsabilit_",
            "setting_Art_9__Protection_des_donn_es_Personnelles",
            "setting_Art_10__R_siliation",
            "setting_Art_11__Service_client_le",
            "setting_Art_12__Loi_applicable"
    };
    /**
     * A two-digit note number is appended to this prefix in populateContent.
     */
    private String noteKeyPrefix = "setting_CONDITIONS_Note_0";

    /**
     * The value is in pixels and the +0.5 makes the caller's int cast round to the nearest pixel;
     * for example, 20 dp at density 2.625 gives 52.5 + 0.5 = 53.
     */
    private float dpToPx(int dp){
        float dpi = WAApplication.sInstance.getResources().getDisplayMetrics().density;
        float scale = dp * dpi;
        return scale+ 0.5f;

    }

    private float getLocalTextSizeDP(String key) {
        // setTextSize is called with unit 0, which is TypedValue.COMPLEX_UNIT_PX, so this
        // dimension is used directly as pixels.
        float dimen = ThemeUtils.getDimension(WAApplication.sInstance, 0, key);
        return dimen;

    }

    private void populateContent() {
        // 12 articles with two rows each, plus the title and the note, give 26 rows.
        int count = 12*2+2;
        int paddingBottom = (int) dpToPx(20);
        for (int i = 0; i <count; i++) {
            TextView textview = new TextView(getActivity());
            String content;

            if(i == 0) {
                content = ThemeUtils.getLocalizedText("setting_CONDITIONS_GENERALES_D_UTILISATION___APPLICATION_MOBILE_VIRTUOZ__");
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(0,getLocalTextSizeDP("font_17"));
            }else if (i == 1) {
                content = ThemeUtils.getLocalizedText("setting_CONDITIONS_Note_String");
                textview.setTextSize(0,getLocalTextSizeDP("font_13"));
                textview.setGravity(Gravity.CENTER);
            } else {
                if(i%2 == 0) {
                    // Even rows from 2 upward map to articles: i=2 gives index 0, and i=24 gives
                    // index 11.
                    int index = i/2 - 1;
                    content = ThemeUtils.getLocalizedText(articleKeys[index]);
                    textview.setTextSize(0,getLocalTextSizeDP("font_15"));
                    textview.setGravity(Gravity.CENTER_VERTICAL);
                    textview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

                }else {
                    // Odd rows from 3 upward map to notes 1 to 12: i=3 gives 1, and i=25 gives 12.
                    int index = (i + 1)/2 - 1;
                    String key;
                    // Keeps the number at two digits: index 3 gives prefix + "03", and index 10
                    // gives prefix + "10".
                    if(index > 9) {
                        key = noteKeyPrefix + index;
                    }else {
                        key = noteKeyPrefix + 0 + index;
                    }
                    content = ThemeUtils.getLocalizedText(key);
                    textview.setTextSize(0,getLocalTextSizeDP("font_13"));
                }
            }
            textview.setText(content);
            // The bottom padding is the only spacing between rows.
            textview.setPadding(0,0,0,paddingBottom);
            textview.setTextColor(ThemeColors.whitePlain);
            if(textGroup != null) {
                textGroup.addView(textview);
            }

        }
    }

    /**
     * theme
     */
    private void applyThemeColors() {
        rootView.setBackgroundColor(ThemeColors.contentBgColor);
        if(headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBgColor);
        }
        if(titleView != null) {
            titleView.setTextColor(ThemeColors.whiteIcon);
        }
    }

    private void updateTheme() {
        applyThemeColors();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = rootView == null? inflater.inflate(R.layout.frag_eula, null) : rootView;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();

        return  rootView;
    }


    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        textGroup = (LinearLayout) rootView.findViewById(R.id.txt_group);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        // Must run after textGroup is found, or nothing is added. The cached root view keeps its rows.
        if (!contentPopulated) {
            contentPopulated = true;
            populateContent();
        }

        titleView.setText(ThemeUtils.getLocalizedText("setting_Conditions_G_n_rales_d_Utilisation__CGU_"));
    }

    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
    }

    public void initUtils() {
        // Colours are not kept with the cached view, so they are reapplied on every onCreateView.
        updateTheme();
    }
}
