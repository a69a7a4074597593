/*
 * Shows a fixed skill page with a title, a sample-capability line, a prompt naming the user's
 * account, and Prev/Next controls. It makes no network requests. initView fills every text from
 * the mode field and local preferences, and updateTheme colours the labels and the button
 * afterwards. onCreateView builds all of this once and reuses the view on later calls.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

public class FragLinkAlexaSkill extends FragIOTAccountLoginBase {

    private TextView tvLabel1;
    private TextView tvLabel2;
    private TextView tvLabel3;

    private Button linkButton;
    private View rootView = null;

    // Selects which skill title initView shows (0 or 1)
    private int mode = 0;

    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyThemeColors();
    }

    /**
     * Each label is coloured only if it was found. The button gets white text and a pressed-state
     * tinted background only when the drawable lookup succeeds.
     */
    private void applyThemeColors() {
        if (tvLabel1 != null) tvLabel1.setTextColor(ThemeColors.blackText);
        if (tvLabel2 != null) tvLabel2.setTextColor(ThemeColors.blackText);
        if (tvLabel3 != null) tvLabel3.setTextColor(ThemeColors.blackText);
        Drawable bg = ThemeUtils.getDrawable3("btn_background");
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        bg = ThemeUtils.tintDrawable(bg, csl);
        if (linkButton != null && bg != null) {
            linkButton.setTextColor(ThemeColors.whiteDivider);
            linkButton.setBackground(bg);
        }
    }

    // 1.设置监听slot
    public void bindSlots() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    // 2.加载默认的UI 配置
    public void initUtils() {
        this.updateTheme();
    }

    // 3.加载控件
    public void initView() {
        // The views must be found here, before any text is set below and before bindSlots and
        // applyThemeColors use them.
        tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label1);
        tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label2);
        tvLabel3 = (TextView) rootView.findViewById(R.id.tv_label3);
        linkButton = (Button) rootView.findViewById(R.id.btn_link);

        // Both step controls are shown, and the Next control reads Skip.
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, true);

        setHeaderTitle(rootView,
                ThemeUtils.getLocalizedText("Link alexa skill"));

        setNextTitle(rootView, ThemeUtils.getLocalizedText("Skip"));

        // mode 0 shows the first title and 1 the second. Any other value leaves tv_label1 with its
        // layout text.
        if (mode == 0) {
            tvLabel1.setText(ThemeUtils.getLocalizedText("Zentalia Smart Home"));
        } else if (mode == 1) {
            tvLabel1.setText(ThemeUtils.getLocalizedText("Homewerks Smart Fan"));
        }
        tvLabel2.setText(ThemeUtils.getLocalizedText("Alexa can convert distance, weights, speeds, currencies, and more."));

        // The account name is inserted into an HTML string and rendered through Html.fromHtml, so
        // the markup does not appear as literal text.
        String s = String.format("Please ensure your Alexa account is <font size='20px'>%s</font>", IOTLocalPreference.Companion.getAlexaAccountName());
        tvLabel3.setText(Html.fromHtml(s));

    }

    // 处理Next 点击
    @Override
    public void onClickNext() {
        // Only the base behaviour runs here. The other pages in this package also finish the
        // activity on Next.
        super.onClickNext();
    }

    // 处理Prev 点击
    @Override
    public void onClickPrev() {
        // Prev pops the back stack, returning to the previous fragment.
        super.onClickPrev();
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once. initView has to run before bindSlots and initUtils because both rely on
        // the views it finds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_alexa_skill, null);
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
    }

}
