/*
 * Shows which IoT account is currently stored, with the username highlighted, and offers two
 * actions: switch account or change password. Switching wipes the stored username, save time and
 * tokens, then shows the sign-in fragment. Changing the password records the username as the
 * activity's pending note and sends a forget-password request through IotAccountService. On code
 * "0" it opens FragIOTVerification in change-password mode; any other code, or a failed request,
 * shows the forget-password fragment. The view is inflated once and cached, and the setup steps
 * run only on that first inflation.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import app.dialog.LoadingDialog2;

import app.json.GsonUtil;

import app.net.HttpResult;
import app.net.RequestParams;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

public class FragIOTSwitchAccount extends FragIOTAccountLoginBase {
    private final String tag=" FragIOTSwitchAccount ";
    private View rootView=null;
    ImageView logoView;
    private TextView accountText;
    private TextView  changePasswordText;
    private Button switchAccountButton;
    private LoadingDialog2 loadingDialog;
    /**
     * Set on every onCreateView call; logOut and requestAccountVerification use it, so they depend
     * on the view having been created.
     */
    private AccountLoginActivity accountActivity;
    Handler handler= new Handler();
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so posts
     * to it run openVerification on that thread.
     */
    private Handler uiHandler =new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reassigned even when rootView is cached, so after the fragment is attached to a new
        // AccountLoginActivity it points at the current host.
        accountActivity=(AccountLoginActivity)getActivity();
        // The inflated tree is kept across view recreation, so listeners and theming are applied
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_switch_account_default, null);
            // initView must run first: bindSlots and applyThemeColors use the views it looks up,
            // and they skip any view that is still null.
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void requestAccountVerification (){
        loadingDialog.show();
        String userName= IOTLocalPreference.Companion.getUsername();
        // The username is stored on the activity before the request, because FragIOTVerification
        // reads it back as the pending note when it resends the code.
        accountActivity.setPendingNote( userName);
        IotAccountService.instance.get().forgetPasswordAccount(userName, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                // The loading dialog is dismissed on both the failure and the success path, so it
                // never stays open after a reply.
                loadingDialog.dismiss();
                Logger.error("IOT_SERVICE", " FragIOTSwitchAccount Getting result of sign-up is failed:"+exception.getMessage());
                ((AccountLoginActivity)getActivity()).showFragmentByName( "FORGET PASSWORD", true);

            }

            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                if (result==null)
                    return;
                HttpResult httpResult= (HttpResult)result;
                Logger.info("IOT_SERVICE", " FragIOTSwitchAccount iotForgetPasswordAccount: "+  httpResult.url);
                // The response body is carried in the url field and parsed as JSON. If the result
                // is null, fails to parse or has a blank code, the method returns without
                // navigating.
                NormalCallBack callBack= GsonUtil.fromJson(httpResult.url, NormalCallBack.class);
                if (callBack==null||StringUtils2.isBlank(callBack.getCode()))
                    return;
                // Only the exact string "0" counts as success. Any other non-blank code falls back
                // to the forget-password screen.
                if (callBack.getCode().equals("0")) {
                    uiHandler.post(()->openVerification());
                }else {
                    ((AccountLoginActivity)getActivity()).showFragmentByName("FORGET PASSWORD", true);
                }
            }

            private void openVerification( ) {
                FragIOTVerification verification= new FragIOTVerification()
                         ;
                // The flag has to be set before showFragment, because FragIOTVerification reads it
                // in initView to choose its title and its resend behaviour.
                verification.setFromChangePassword(true);
                ((AccountLoginActivity)getActivity()).showFragment(verification, true );
            }
        });
    };



    private void logOut (){
        // The loading view is shown with a 20000 timeout and is hidden again right after the
        // sign-in fragment is requested, all within one synchronous call.
        showLoading(20000);
        // clear the stored account and tokens
        IOTLocalPreference.Companion.saveUsername("");
        IOTLocalPreference.Companion.saveSaveTime(0L);
        IOTLocalPreference.Companion.saveAccessToken("");
        IOTLocalPreference.Companion.saveRefreshToken("");
        accountActivity.showFragmentByName("SIGN IN", false);
        this.hideLoading();
    }

    private void onSwitchButtonClick(View view){
        logOut();
    }

    private void onChangePasswordClick(View view){
        requestAccountVerification();
    }

    private void showLoading (int  timeout){
        showLoadingView(timeout);
    }

    private void hideLoading (){
        dismissLoadingView();
    }

    private void updateTheme (){
        applyHeaderStyle(rootView);
        applyThemeColors();
    }

    private void applyThemeColors (){
        if (changePasswordText != null) {
            changePasswordText.setTextColor(ThemeColors.whitePlain);
        }

        int  pressedColor= ThemeColors.accentSecondary ;
        int  fillingColor= ThemeColors.greenMuted ;

        // The pressed colour is accentSecondary and the normal fill is greenMuted. They tint the
        // shared login background shape.
        ColorStateList colorStateList3= ThemeUtils.createPressedColorList(pressedColor, fillingColor );
        Drawable shapedrawable3= ThemeUtils.getDrawable3("shape_iot_login_bg");
        Drawable enableDrawable=ThemeUtils.tintDrawable(shapedrawable3,colorStateList3);

        if (switchAccountButton!=null&&enableDrawable!=null) {
            switchAccountButton.setTextColor(ThemeColors.whiteDivider);
            switchAccountButton.setBackground(enableDrawable);
        }
    }

    public void bindSlots(){
        if (switchAccountButton!=null)
            switchAccountButton.setOnClickListener(view -> onSwitchButtonClick( view));

        if (changePasswordText!=null)
            changePasswordText.setOnClickListener(view -> onChangePasswordClick( view));
    }

    public void initUtils (){
        updateTheme ();
    };

    public void initView (){
        showPrevViewInVisible(rootView, true );
        logoView=(ImageView) rootView.findViewById(R.id.vsplash_logo);
        accountText=(TextView) rootView.findViewById(R.id.txt_account);
        changePasswordText= (TextView) rootView.findViewById(R.id.txt_change_password);
        switchAccountButton=(Button) rootView.findViewById(R.id.btn_switch_account);

        String username=IOTLocalPreference.Companion.getUsername();
        // A blank stored username is replaced by the literal "E-mail", so the format and span
        // steps below always have text to work with.
        if (StringUtils2.isBlank(username))
            username="E-mail";
        String sample=ThemeUtils.getLocalizedText("iot_Your_current_login_account_is__n_n____If_you_want_to_switch_accounts__n_nplease_log_out_first_");
        String content= String.format(sample,username);
        int start = content.indexOf(username);
        SpannableString ss= new SpannableString(content);
        // The span is applied only when the username is found after the first character. If the
        // formatted text begins with the username (start 0), or the username is not found (-1),
        // the text stays plain.
        if (start > 0) {
            ClickableSpan mClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);     //下划线
                }
            };
            // The span covers exactly the username. For example, a start of 25 and a 9-character
            // name gives the range 25 to 34, exclusive at both ends.
            ss.setSpan(mClickSpan, start, username.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        accountText.setTextColor(ThemeColors.whitePlain);
        // A highlight colour of 0 is fully transparent, so tapping the clickable span leaves no
        // tint behind.
        accountText.setHighlightColor(0);
        accountText.setText(ss);

        loadingDialog=new LoadingDialog2(getActivity(), R.style.CustomDialog );
        setHeaderTitle( rootView, ThemeUtils.getLocalizedText("iot_LOGIN"));
        logoView.setVisibility(View.GONE);
        switchAccountButton.setText(ThemeUtils.getLocalizedText("iot_Switch_Account"));
        changePasswordText.setText(ThemeUtils.getLocalizedText("iot_Change_your_password_"));
    };

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // When the back stack is enabled, back pops this fragment, provided an activity is still
        // attached. Otherwise back closes the whole login activity.
        if (FeatureFlags.backStackEnabled) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            return;
        }
        accountActivity.finish();
    }
}
