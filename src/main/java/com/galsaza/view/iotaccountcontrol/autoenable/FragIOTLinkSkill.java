/*
 * Shows whether one skill is linked for the current account and offers a button to link or relink
 * it. When dataInfo.type is 0, fetchMemberUid looks up a member uid for the app id and then chains
 * into fetchSkillState, which asks for the skill's state using that uid and skillInfo.skillId. Any
 * other type skips the network and shows the unlinked view at once. Both request paths end in
 * updateSkillViews, which posts to the handler so the views change on the handler's thread.
 * setSkillInfo and setDataInfo must be called before the view is created, because initView reads
 * dataInfo.type and the callbacks read skillInfo.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.json.GsonUtil;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.IoTSkillState;
import com.galsaza.view.iotaccountcontrol.model.callback.LookupMemberUidBean;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import java.util.List;

import logging.Logger;

public class FragIOTLinkSkill extends FragIOTAccountLoginBase {
    private TextView tvLabel1;
    private TextView tvLabel2;
    private TextView tvLabel3;
    private Button linkButton;


    /**
     * Inflated only once, in onCreateView. Later calls return the same view, so the setup steps
     * and the state fetch run once per fragment instance.
     */
    private View rootView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment. In the shown code that is
     * the UI thread, because both creators run inside click handling.
     */
    private Handler handler = new Handler();

    /**
     * Read for skillId in fetchSkillState and for the name and phrases in updateSkillViews. It is
     * also handed on to the login fragment when the button is tapped.
     */
    LPIoTSkillInfo skillInfo = null;
    /**
     * type decides in initView whether the state is fetched. deviceItem.project picks the device
     * name used in the hint. The same object is passed on to the login fragment.
     */
    DataInfo dataInfo = null;

    /**
     * First of two chained requests. The loading view is shown with a 30 000 ms timeout (30 *
     * 1000). The success path leaves it open, so that fetchSkillState can close it after the
     * second request.
     */
    private void fetchMemberUid() {
        showLoading(30 * 1000);
        IotAccountService.instance.get().getLookupMemberUid(IOTLocalPreference.Companion.getAppId(), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onFailure(Exception exception) {
                // On failure the page falls back to the unlinked view, which still makes the Link
                // button visible.
                updateSkillViews(false);
                hideLoading();
                Logger.e("IOT_SERVICE", "get Lookup Member Uid Failed: "
                        + exception.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object o) {
                HttpResult result = (HttpResult) o;
                Logger.e("IOT_SERVICE",
                        "get Lookup Member Uid Success: " + result.url);
                // The response text held in result.url is parsed. Its member uid feeds the second
                // request.
                LookupMemberUidBean bean = GsonUtil.fromJson(result.url,
                        LookupMemberUidBean.class);
                fetchSkillState(bean.getResult().getMemberUid());
            }
        });
    }

    /**
     * The state string "disable" or "none" counts as not linked; any other value counts as linked.
     * For example, "enable" leads to updateSkillViews(true) and a Relink button.
     */
    private void fetchSkillState(String memberUid) {
        IotAccountService.instance.get().getSkillState(memberUid, skillInfo.skillId,
                new RequestParams.ResponseCallback<Object>() {
                    @Override
                    public void onFailure(Exception exception) {
                        updateSkillViews(false);
                        hideLoading();
                        Logger.e("IOT_SERVICE",
                                "get Skill State Failed: "
                                        + exception.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Closes the loading view that fetchMemberUid opened.
                        hideLoading();
                        HttpResult result = (HttpResult) o;
                        Logger.e("IOT_SERVICE", "get Skill State Success: "
                                + result.url);
                        IoTSkillState state = GsonUtil.fromJson(result.url,
                                IoTSkillState.class);
                        if (state.getResult().getState().equals("disable")
                                || state.getResult().getState().equals("none")) {
                            updateSkillViews(false);
                        } else {
                            updateSkillViews(true);
                        }
                    }
                });
    }

    private void showLoading(int timeout) {
        showLoadingView(timeout);
    }

    private void hideLoading() {
        dismissLoadingView();
    }

    /**
     * Both branches set the title and reveal the button that initView hid. The linked branch
     * builds a hint with example phrases. The unlinked branch asks the user to check the account
     * name.
     */
    private void updateSkillViews(final boolean isLinked) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tvLabel1.setText(skillInfo.skillName);
                tvLabel2.setText("");
                linkButton.setVisibility(View.VISIBLE);
                if (isLinked) {
                    linkButton.setText("Relink");
                    StringBuffer sb = new StringBuffer();
                    // The device-name line appears only when the flag is set. It says MIRROR when
                    // the project matcher returns true and BATHROOM otherwise.
                    if (FeatureFlags.showDeviceNameHint) {
                        sb.append(String.format("If your device named as %s, You can say:",
                                DeviceProperty.ProjectAxMatcher.is75105Ax(dataInfo.deviceItem.project) ? "MIRROR" : "BATHROOM"));
                    }
                    // These blank lines separate the hint line from the quoted phrases that
                    // follow.
                    sb.append("\n\n\n");
                    if (skillInfo != null) {
                        List<SkillAlexaTalks> talks = skillInfo.skillAlexaTalks;
                        // Only the first talk entry is used. With a null or empty list, the text
                        // keeps just the hint and the blank lines.
                        if (talks != null && talks.size() > 0) {
                            SkillAlexaTalks tk = skillInfo.skillAlexaTalks
                                    .get(0);

                            // Phrases are separated by semicolons. Each phrase is quoted and
                            // followed by a blank line: "on;off" becomes "\"on\"\n\n\"off\"\n\n".
                            String[] howTo = tk.examplePhrases.split(";");
                            for (int i = 0; i < howTo.length; i++) {
                                sb.append("\"" + howTo[i] + "\"");
                                sb.append("\n\n");
                            }
                        }
                    }

                    tvLabel3.setText(sb.toString());
                    tvLabel3.setVisibility(View.VISIBLE);
                } else {
                    tvLabel2.setText(ThemeUtils.getLocalizedText(
                            "Alexa can convert distance, weights, speeds, currencies, and more."));

                    // The account name is wrapped in <b>. Html.fromHtml turns that into bold text
                    // rather than literal tags.
                    String s = String.format(
                            "Please ensure your Alexa account is <b>%s</b>",
                            IOTLocalPreference.Companion.getAlexaAccountName());
                    tvLabel3.setText(Html.fromHtml(s));
                    linkButton.setText("Link");
                    tvLabel3.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyThemeColors();
    }

    /**
     * The null checks let this run even if a view was not found. The button receives the tinted
     * background and white text only when the drawable lookup returned a drawable.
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

    /**
     * A null argument is replaced by an empty LPIoTSkillInfo. This way later field reads on
     * skillInfo do not start from a null object.
     */
    public void setSkillInfo(LPIoTSkillInfo info) {
        skillInfo = (info == null) ? new LPIoTSkillInfo() : info;
    }

    // 1.设置监听slot
    public void bindSlots() {
        // A tap opens the login fragment with the same dataInfo and skillInfo. The host activity
        // must be an AccountLoginActivity for the cast to succeed.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragIOTAmazonLogin login = new FragIOTAmazonLogin();
                        login.setDataInfo(dataInfo);
                        login.setSkillInfo(skillInfo);

                        AccountLoginActivity activity = ((AccountLoginActivity) getActivity());
                        activity.showFragment(login, true);
                    }
                });
            }
        });
    }


    // 2.加载默认的UI 配置
    public void initUtils() {
        this.updateTheme();
    }

    // 3.加载控件
    public void initView() {
        tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label1);
        tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label2);
        tvLabel3 = (TextView) rootView.findViewById(R.id.tv_label3);
        linkButton = (Button) rootView.findViewById(R.id.btn_link);
        // The button stays hidden until updateSkillViews knows the state. This keeps the user from
        // tapping Link or Relink before the state is settled.
        linkButton.setVisibility(View.INVISIBLE);

        // Both Prev and Next are shown. Next is labelled Skip and ends the flow through
        // onClickNext.
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, true);

        setHeaderTitle(rootView,
                ThemeUtils.getLocalizedText("Link alexa skill"));

        setNextTitle(rootView, ThemeUtils.getLocalizedText("Skip"));
        ColorStateList csl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTab, ThemeColors.grayText);
        setNextTextColor(rootView, csl);
        setNextBackground(rootView, null);

        // Type 0 starts the two-step fetch. Every other type shows the unlinked view directly,
        // without any request.
        if (dataInfo.type == 0)
            fetchMemberUid();
        else
            updateSkillViews(false);
    }


    // 处理Next 点击
    @Override
    public void onClickNext() {
        // Skip finishes the host activity, leaving the whole linking flow.
        super.onClickNext();
        if (getActivity() != null)
            getActivity().finish();
    }

    // 处理Prev 点击
    @Override
    public void onClickPrev() {
        // Prev pops the back stack to return to the fragment that pushed this one.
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
        Logger.info("IOT_SERVICE", "FragIOTLinkSkill:onCreateView");
        // The order matters. initView finds the views and may start the fetch, bindSlots needs
        // linkButton, and initUtils colours the views that were already found.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_link_skill, null);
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
        Logger.info("IOT_SERVICE", "FragIOTLinkSkill:onResume");
    }

    /**
     * Must be called before onCreateView, since initView reads dataInfo.type right away.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }
}
