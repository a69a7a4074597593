/*
 * Handles entry of an emailed verification code for three flows, chosen by flags that must be set
 * before the view is created: login, change password, or sign-up (neither flag set). Next checks
 * that a code was entered. In the login and change-password flows it hands the code to
 * FragIOTResetPassword with the matching flow flag. In sign-up it sends the code to
 * IotAccountService with the activity's pending note and, on code "0", returns to sign-in. Resend
 * works only in the login and change-password flows and reissues the forget-password request. The
 * hint text shows the activity's pending message as an underlined address.
 */
package com.galsaza.view.iotaccountcontrol;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import app.dialog.AlertDialogBuilder;
import app.dialog.LoadingDialog2;

import app.net.HttpResult;
import app.net.RequestParams;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

public class FragIOTVerification extends FragIOTAccountLoginBase {
    private final String tag=" FragIOTVerification ";
    ImageView lineImage;
    /**
     * Its cancel button sends the user back to sign-in. Its confirm button only closes the dialog.
     */
    private AlertDialogBuilder timeoutDialog;
    private View rootView=null;
    private ImageView logoImage;
    private TextView hintText;
    private TextView spamHintText;
    private TextView resendText;
    private EditText codeInput;
    private  String verificationCode;
    private Button nextButton;
    /**
     * Set before the view is created: initView reads both flags once, when it first builds the
     * title and hint layout. If both are false, the screen runs in sign-up mode.
     */
    private boolean fromLogin;
    private boolean fromChangePassword;
    private LoadingDialog2 progressDialog;
    /**
     * Reused for two messages: the server's error message when the code is rejected, and "Failed"
     * when a resend fails.
     */
    private LoadingDialog2 expiredDialog;
    private Gson gson=new Gson();
    private  Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the flags, title and hint layout are fixed by the first
        // inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_verification_default, null);
            initView();
            // bindSlots does not null-check the views or timeoutDialog, so it must run after
            // initView.
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void verifyCode(){
        progressDialog.show();
        // The pending note is the identifier stored on AccountLoginActivity, here paired with the
        // code captured in onNextClick.
        IotAccountService.instance.get().confirmVerifyCode(((AccountLoginActivity)getActivity()).getPendingNote() ,verificationCode, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                Logger.error("IOT_SERVICE", " FragIOTVerification Getting result of sign-up verification is failed:"+exception.getMessage());
                progressDialog.dismiss();
                WAApplication.sInstance.showToast(  getActivity(), true,"your email or password is incorrect.");

            }

            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                if (result==null)
                    return;
                HttpResult httpResult= (HttpResult)result;
                Logger.info("IOT_SERVICE", " FragIOTVerification iotConfirmVerifyCode: "+  httpResult.url);
                // The JSON body comes from the url field of HttpResult. A blank code ends the
                // callback with no message shown.
                NormalCallBack callBack= gson.fromJson( httpResult.url, NormalCallBack.class);
                if (StringUtils2.isBlank(callBack.getCode()))
                    return;

                String  code=callBack.getCode();
                // "0" leads to the success path, posted to the handler's thread. Any other code
                // shows the server's message in the cancelable dialog.
                if (code.equals("0")) {
                    handler.post(()-> openSignUp());
                } else {
                    expiredDialog.setMessage( callBack.getMessage(), ThemeColors.grayLabel);
                    showCancelableDialog(expiredDialog);
                }
            }

            private void openSignUp( ) {
                onSignUpSuccess();
            }
        });
    }

    /**
     * Shows a success toast and moves to the sign-in fragment; the true flag is passed straight to
     * showFragmentByName.
     */
    private void onSignUpSuccess(){
        WAApplication.sInstance.showToast(getActivity(),true,"Sign Up Successful");
        ((AccountLoginActivity)getActivity()).showFragmentByName("SIGN IN",true);
    }

    public void setFromChangePassword(boolean fromChangePassword) {
        this.fromChangePassword = fromChangePassword;
    }

    private void onResendClick(View view){
        // In sign-up mode neither flag is set, so tapping resend does nothing. There, initView
        // reuses resendText to show the address line.
        if (this.fromLogin||this.fromChangePassword) {
            resendVerificationCode();
        }
    }

    private void onNextClick(View view){
        // The code is stored in a field because verifyCode reads it from there rather than taking
        // it as a parameter.
        this.verificationCode=this.codeInput.getText().toString();
        // A whitespace-only entry counts as blank here, so the toast is shown and nothing is sent.
        if (StringUtils2.isBlank(verificationCode)) {
            WAApplication.sInstance.showToast(getActivity(),true, ThemeUtils.getLocalizedText("Please enter confirm code."));
            return;
        }
        hideKeyboard(codeInput);
        // fromLogin is checked first: if both flags were true, the login flow would win.
        if (this.fromLogin) {
            FragIOTResetPassword password= new FragIOTResetPassword();
            password.setLoginFlow(this.fromLogin)   ;
            // The entered code is passed through setUsername on the reset-password fragment.
            password.setUsername(verificationCode);
            ((AccountLoginActivity)getActivity()).showFragment(password,true);
        }else if (this.fromChangePassword) {
            FragIOTResetPassword password= new FragIOTResetPassword();
            password.setChangePasswordFlow(this.fromChangePassword)   ;
            password.setUsername(verificationCode);
            ((AccountLoginActivity)getActivity()).showFragment(password,true);
        }else {
            // Only the sign-up flow sends the code to the server from this screen.
            verifyCode();
        }
    }

    public void setFromLogin( boolean val){
        this.fromLogin=val;
    }

    private void resendVerificationCode(){
        progressDialog.show();
        // This reuses the forget-password request from FragIOTSwitchAccount with the same pending
        // note, which sends a new code.
        IotAccountService.instance.get().forgetPasswordAccount(( (AccountLoginActivity)getActivity()).getPendingNote(), new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                Logger.error("IOT_SERVICE", " FragIOTVerification Getting result of sign-up is failed:"+exception);
                progressDialog.dismiss();
                expiredDialog.setMessage( ThemeUtils.getLocalizedText("Failed"), ThemeColors.grayLabel);
                showCancelableDialog(expiredDialog);
            }

            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                if (result==null)
                    return;
                HttpResult httpResult= (HttpResult)result;
                Logger.error("IOT_SERVICE", " FragIOTVerification iotForgetPasswordAccount: "+httpResult.url);
                NormalCallBack callBack= gson.fromJson(httpResult.url, NormalCallBack.class);
                if (StringUtils2.isBlank(callBack.getCode()))
                    return;
                String  code=callBack.getCode();
                // Success only posts an empty runnable. Non-"0" codes are ignored, and the only
                // visible feedback is the progress dialog closing.
                if (code.equals("0")) {
                    handler.post(()-> doNothing());
                }
            }

            private void doNothing( ){
            }
        });
    }

    /**
     * Allows tapping outside to dismiss the dialog before it is shown. Both the rejection path and
     * the resend-failure path use it.
     */
    private void showCancelableDialog(LoadingDialog2 dialog){
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    public void bindSlots(){
        // Both buttons dismiss the dialog first. Cancel then also sends the user to the sign-in
        // fragment.
        timeoutDialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                ((AccountLoginActivity)getActivity()).showFragmentByName("SIGN IN",true);
            }
        });

        resendText.setOnClickListener(view -> onResendClick(view));

        nextButton.setOnClickListener(view -> onNextClick(view));

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the enabled state and background on every keystroke, so the Next
                // button follows the current input.
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initUtils (){
        updateTheme();
    };

    public void initView (){
        // The generic next arrow is hidden, so only the Next button submits the code.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView,true );
        // The title depends on the flow flags, which is why setFromLogin and setFromChangePassword
        // must be called before the fragment is shown.
        if (fromLogin)
            setHeaderTitle(rootView,  ThemeUtils.getLocalizedText("iot_LOGIN"));
        else if (fromChangePassword)
            setHeaderTitle(rootView,  ThemeUtils.getLocalizedText("iot_CHANGE_PASSWORD"));
        else
            setHeaderTitle(rootView,  ThemeUtils.getLocalizedText("iot_SIGN_UP_3_3"));

        timeoutDialog=new AlertDialogBuilder(getActivity());
        timeoutDialog.build();
        timeoutDialog.setMessage("Request timed out\nPlease try again");
        timeoutDialog.setButtons("Try Again","Cancel");
        lineImage=(ImageView)rootView.findViewById(R.id.iv_line1);
        logoImage=(ImageView)rootView.findViewById(R.id.image_logo);
        codeInput=(EditText)rootView.findViewById(R.id.edit_code);
        nextButton=(Button)rootView.findViewById(R.id.btn_next);
        hintText =(TextView) rootView.findViewById(R.id.txt_hint);
        spamHintText =(TextView) rootView.findViewById(R.id.txt_hint2);
        resendText=(TextView) rootView.findViewById(R.id.txt_resend);
        progressDialog=new LoadingDialog2(getActivity(), R.style.CustomDialog);
        // The false argument and the closable style make this a message dialog;
        // setProgressVisible(false) below hides its spinner.
        expiredDialog=new LoadingDialog2(getActivity(),false,R.style.CustomDialog_CanClose);
        progressDialog.setTimeout(30000,1000);
        progressDialog.setMessage( ThemeUtils.getLocalizedText("iot_Sending_request"),  ThemeColors.grayLabel);
        expiredDialog.setProgressVisible( false);
        expiredDialog.setIcon(R.drawable.deviceaddflow_login_004);
        expiredDialog.setMessage( ThemeUtils.getLocalizedText("Your verication code has expired. Please request a new code."), ThemeColors.grayLabel);
        hintText.setTextColor(ThemeColors.blackText );
        hintText.setText( ThemeUtils.getLocalizedText("The verification code has been sent to your mailbox.\n Please check and enter the verification code."));
        codeInput.setHint(ThemeUtils.getLocalizedText("Verification code"));
        resendText.setTextColor(WAApplication.sResources.getColor(R.color.iot_F5A623));
        resendText.setText(ThemeUtils.getLocalizedText("iot_Resend_the_verification_code"));
        nextButton.setText(ThemeUtils.getLocalizedText("iot_Next"));
        spamHintText.setText( ThemeUtils.getLocalizedText("iot_Please_check_your_spam_folder_if_you_don_t_see_the_message_in_your_inbox_"));
        spamHintText.setTextColor(ThemeColors.grayTitle);

        // The pending message is shown as the address where the code was sent. The server calls
        // use the pending note instead.
        String email=((AccountLoginActivity)getActivity()).getPendingMessage();
        if (this.fromLogin||this.fromChangePassword) {
            String text= ThemeUtils.getLocalizedText("iot_The_verification_code_has_been_sent_to_your_mailbox_XXXXXXXX__Please_check_and_enter_the_verificatio");
            if (!StringUtils2.isBlank(text)) {
                String content=text.replace("XXXXXXXX",email);
                hintText.setText(content);
                // The index is taken in the template, not the replaced text, because the text
                // before the placeholder is the same in both. For example, a placeholder at 42 and
                // a 15-character email underline 42 to 57 in content.
                int start=text.indexOf("XXXXXXXX");
                SpannableString ss= new SpannableString( content);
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
                ss.setSpan(mClickSpan, start, email.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replaces the plain text set two lines up with the spanned version. Setting the
                // highlight colour to 0 keeps a tap from tinting the span.
                hintText.setText(ss);
                hintText.setHighlightColor(0);
            }
            spamHintText.setVisibility(View.VISIBLE);
        } else {
            // In sign-up mode the hint is hidden and resendText shows the address line instead of
            // a resend link. Next is then pushed down by the width_50 dimension.
            hintText.setVisibility(View.GONE);
            codeInput.setHint(ThemeUtils.getLocalizedText("Please enter verification code"));
            String str=ThemeUtils.getLocalizedText("iot_A_verification_code_has_been_sent_to__nXXXXXXXX_");
            str=str.replace("XXXXXXXX",(email));
            resendText.setText(str);
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)nextButton.getLayoutParams();
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.width_50),0,0);
            nextButton.setLayoutParams(layoutParams);
            spamHintText.setVisibility(View.GONE);
        }
        logoImage.setVisibility(View.GONE);
        // Called once here so that Next starts disabled while the code field is empty.
        updateNextButtonState();
    };

    @Override
    public void onClickNext() {
        super.onClickNext();
        hideKeyboard(codeInput);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        hideKeyboard(codeInput);
        AccountLoginActivity accountActivity=(AccountLoginActivity)getActivity();
        // When the activity was opened from local settings, back only pops the top fragment.
        // Otherwise it closes the whole login activity.
        if (accountActivity.isFromLocalSetting()) {
            FragmentNavigator.popTopFragment(accountActivity);
        }else {
            accountActivity.finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog!=null) {
            // Cancels the dialog's pending timeout before dismissing it, so the timer does not
            // outlive the stopped fragment.
            progressDialog.cancelTimeout();
            progressDialog.dismiss();
        }
    }

    private void updateNextButtonState (){
        // Next is enabled only when the trimmed input is not blank.
        if (StringUtils2.isBlank(codeInput.getText().toString().trim())) {
            nextButton.setEnabled(false  );
        }else {
            nextButton.setEnabled(true  );
        }
        int  pressedColor= ThemeColors.accentSecondary ;
        int  fillingColor= ThemeColors.greenMuted ;
        int  disableColor=ThemeColors.grayLabel ;
        int  enableColor=pressedColor;
        boolean  isConfirmEnabled=nextButton.isEnabled ();
        // When Next is disabled, grayLabel replaces accentSecondary as the first colour of the
        // list; greenMuted stays as the second in both states.
        if (!isConfirmEnabled)
            enableColor=disableColor;

        ColorStateList colorStateList3= ThemeUtils.createPressedColorList(enableColor, fillingColor );
        Drawable shapedrawable3= ThemeUtils.getDrawable3("shape_iot_cancel_bg");
        Drawable enableDrawable=ThemeUtils.tintDrawable(shapedrawable3,colorStateList3);
        
        if (nextButton!=null&&enableDrawable!=null)
            nextButton.setBackground(enableDrawable);

        int color=ThemeColors.primaryColor;
        String name= "deviceaddflow_login_001";
        // The divider image is recoloured with the primary colour on every call, not only when the
        // enabled state changes.
        Drawable drawable=ThemeUtils.getDrawableWithAlpha(name, color);
        if(drawable!=null&&lineImage!=null) {
            lineImage.setImageDrawable(drawable);

        }
    }

    private void updateTheme (){
        // Applies the text colours that stay the same, while updateNextButtonState handles the
        // background, which changes with input.
        applyHeaderStyle(rootView);
        if (nextButton!=null)
            nextButton.setTextColor(ThemeColors.whiteDivider);
        if (codeInput!=null)
            codeInput.setTextColor(ThemeColors.blackText);
    }
}
