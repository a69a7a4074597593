/*
 * Screen shown after a skill is linked: it shows the skill's name, lists its example phrases, and
 * has a Done button that opens FragLinkAlexaSkillCongratulations with the same DataInfo. The host
 * must call setSkillInfo, and with multi-product support also setDataInfo, before onCreateView,
 * because initView reads them while filling the labels. The Next slot, titled Skip, finishes the
 * activity, and Prev pops the fragment back stack.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

public class FragLinkAlexaSkillSuccess extends FragIOTAccountLoginBase {
    private View rootView = null;
    DataInfo dataInfo = null;
    private ImageView iconView;
    private TextView label1, label2;
    private Button linkButton;
    private LinearLayout tvLayout2;
    private LPIoTSkillInfo skillInfo;

    /**
     * Shows or hides the second text block; it does nothing before initView has found that layout.
     * onResume always makes the block visible.
     */
    private void setLayoutHidden(boolean hidden) {
        if (tvLayout2 == null) {
            return;
        }
        tvLayout2.setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

    private void applyTextColors() {
        if (label1 != null) {
            label1.setTextColor(ThemeColors.blackText);
        }
        if (label2 != null) {
            label2.setTextColor(ThemeColors.blackText);
        }

        Drawable bg = ThemeUtils.getDrawableByName("btn_background");
        ColorStateList pressed = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted
        );
        Drawable tinted = ThemeUtils.tintDrawable(bg, pressed);
        if (linkButton != null && tinted != null) {
            linkButton.setTextColor(ThemeColors.whiteDivider);
            linkButton.setBackground(tinted);
        }
    }

    /**
     * Styles the header, labels and button, then sets the success icon built with
     * ThemeColors.primaryHighlight when that drawable resolves.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyTextColors();
        if (iconView != null) {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha(
                    "deviceaddflow_alternateaddsucess_001_2",
                    ThemeColors.primaryHighlight
            );
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }
        }
    }

    public void bindSlots() {
        // Done does not finish the activity here; it hands dataInfo on to the congratulations
        // screen, which decides whether to check the cloud or close.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragLinkAlexaSkillCongratulations congratulations = new FragLinkAlexaSkillCongratulations();
                congratulations.setDataInfo(dataInfo);
                ((AccountLoginActivity) getActivity()).showFragment(congratulations, true);

            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        linkButton = (Button) rootView.findViewById(R.id.btn_link);
        tvLayout2 = (LinearLayout) rootView.findViewById(R.id.tv_layout2);
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, true);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Link alexa skill"));
        // The Next slot is relabelled Skip and given a pressed/normal text color list and no
        // background.
        setNextTitle(rootView, ThemeUtils.getLocalizedText("Skip"));
        ColorStateList cl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTab, ThemeColors.grayText);
        setNextTextColor(rootView, cl);
        setNextBackground(rootView, null);
        // Example: a skillName of Home shows "Home" in quotes on the first line and the localized
        // linked text on the second.
        label1.setText('\"' + skillInfo.skillName + '\"' + "\n" + ThemeUtils.getLocalizedText("linked successfully"));

        StringBuffer talks = new StringBuffer();
        // With multi-product support the text starts with a device-name hint chosen by project;
        // two blank lines are always added before the phrases.
        if (FeatureFlags.multiProductSupport) {
            String deviceName = DeviceProperty.ProjectAxMatcher.is75105Ax(dataInfo.deviceItem.project) ? "MIRROR" : "BATHROOM";
            talks.append(String.format("If your device named as %s, You can say:", deviceName));
        }
        talks.append("\n\n");
        if (skillInfo != null && skillInfo.skillAlexaTalks != null
                && skillInfo.skillAlexaTalks.size() > 0) {
            // Only the first talk entry is used. Its examplePhrases is split on ';', so "turn
            // on;turn off" becomes two quoted lines.
            String[] talk = skillInfo.skillAlexaTalks.get(0).examplePhrases.split(";");

            for (int i = 0; i < talk.length; i++) {
                talks.append("\"" + talk[i] + "\"");
                talks.append("\n");
            }
        }
        label2.setText(talks.toString());

        linkButton.setText(ThemeUtils.getLocalizedText("Done"));

    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; later onCreateView calls return the same view without
        // rebuilding the text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_alexa_skill_success, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setLayoutHidden(false);
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillItem) {
        this.skillInfo = skillItem;
    }
}
