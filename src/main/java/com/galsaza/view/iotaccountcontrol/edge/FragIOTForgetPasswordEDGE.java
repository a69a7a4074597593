/*
 * Collects a user name and asks IotAccountService to reset its password. Next hides the keyboard,
 * shows a progress dialog, stores the name in account and on the activity through setPendingNote,
 * then calls resetPassword. The callback dismisses the dialog and parses the JSON held in the
 * HttpResult's url field into a NormalCallBack. Code "0" posts navigation to
 * FragIOTVerificationEDGE in reset-password mode; other codes show the returned message as a
 * toast. Prev hides the keyboard and pops the back stack.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.dialog.LoadingDialog2;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import logging.Logger;

public class FragIOTForgetPasswordEDGE extends FragIOTAccountLoginBase {

  private final String TAG = " FragIOTForgetPasswordEDGE ";

  private View rootView = null;

  private EditText accountNameInput;

  private Button nextButton;

  /**
   * Created in initView with the activity as context; a Next click needs it, so initView must have
   * run.
   */
  private LoadingDialog2 progressDialog;

  private Gson gson = new Gson();

  private Resources resources;

  private Handler handler = new Handler();

  /**
   * The last submitted name, read by requestPasswordReset; it starts as an empty string.
   */
  private String account = "";

  ImageView logoImage;


  public FragIOTForgetPasswordEDGE() {
    super();

  }

  /**
   * 初始化view
   */
  public void initView() {

    logoImage = rootView.findViewById(R.id.image_logo);

    accountNameInput = rootView.findViewById(R.id.edit_name);

    nextButton = rootView.findViewById(R.id.btn_next);

    progressDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);

    showNextViewInVisible(rootView, false);

    setHeaderTitle(rootView,
        ThemeUtils.getLocalizedText("Set Password").toUpperCase());

    accountNameInput.setHint(ThemeUtils.getLocalizedText("User name"));

    logoImage.setVisibility(View.INVISIBLE);
  }

  /**
   * 初始化相关data
   */
  public void initUtils() {
    updateTheme();
  }

  /**
   * 绑定事件
   */
  public void bindSlots() {
    nextButton.setOnClickListener(view -> onNextClick(view));
  }

  private void onNextClick(View view) {
    hideKeyboard(accountNameInput);
    progressDialog.show();
    // The name is taken exactly as typed and handed to the activity before the request is sent.
    account = accountNameInput.getText().toString();
    ((AccountLoginActivity) getActivity()).setPendingNote(account);
    requestPasswordReset();
  }

  @Override
  public void onClickPrev() {
    // The base handling runs first, then the keyboard is hidden; the pop is skipped if the
    // fragment is no longer attached.
    super.onClickPrev();
    hideKeyboard(accountNameInput);
    if (getActivity() != null) {
      //返回上一页面的fragment中
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Reassigned on every onCreateView, even when the cached rootView is returned.
    resources = WAApplication.sInstance.getResources();
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_account_forgot_password, null);
      initView();
      bindSlots();
      initUtils();


      /** prev next 事件 */
      bindSlots4StepPrevNext(rootView);
    }
    return rootView;
  }

  /**
   * 请求找回密码
   */
  private void requestPasswordReset() {
    IotAccountService.Companion.getInstance().resetPassword(account, new RequestParams.ResponseCallback(){
      @Override
      public void onSuccess(Object model) {
        progressDialog.dismiss();
        // With a null model the dialog has already been dismissed, and nothing else is shown.
        if (model == null) {
          return;
        }
        HttpResult result = (HttpResult) model;
        Logger.debug("IOT_SERVICE", " FragIOTForgetPasswordEDGE iotForgetPasswordAccount: " + result.url);
        // The JSON body is read from result.url and mapped to NormalCallBack with Gson.
        NormalCallBack callback = gson.fromJson(result.url, NormalCallBack.class);
        // A missing object or a blank code ends the callback silently, with the dialog already
        // closed.
        if (callback == null || StringUtils2.isBlank(callback.getCode())) {
          return;
        }
        // The code is compared as a string. For example, "0" opens verification, while "1" with
        // message "x" shows a toast "x"; "00" would also go to the toast branch.
        if (callback.getCode().equals("0")) {
          // new Handler() bound the Looper of the thread that constructed this fragment, so
          // navigation runs there whatever thread the callback arrives on.
          handler.post(() -> proceedToVerification());
        } else {
          progressDialog.dismiss();
          WAApplication.sInstance
              .showToast(getActivity(), true,
                  callback.getMessage());
        }
      }
      @Override
      public void onFailure(Exception e) {
        progressDialog.dismiss();
        // A null exception closes the dialog without any toast or log entry.
        if (e != null) {
          Logger.error("IOT_SERVICE", " FragIOTForgetPasswordEDGE Getting result of sign-up is failed:" + e.getLocalizedMessage());
          WAApplication.sInstance
              .showToast(getActivity(), true, e.getMessage());
        }
      }

      private void proceedToVerification() {
        FragIOTVerificationEDGE fragment = new FragIOTVerificationEDGE();
        // Reset mode is set before the fragment is shown, so the verification screen starts in
        // that mode.
        fragment.setResetPasswordMode(true);
        AccountLoginActivity activity = (AccountLoginActivity) getActivity();
        // The post may run after the fragment is detached; a null activity then skips navigation.
        if (activity == null) {
          return;
        }
        activity.showFragment(fragment, true);
      }
    });
  }

  private void applyNextButtonBackground() {
    // The normal and pressed colours tint the same shape drawable used for the login button; a
    // null result leaves the background unchanged.
    int high = ThemeColors.buttonBgColor;
    int low = ThemeColors.buttonBgPressedColor;
    Drawable bgBtn = ThemeUtils.getDrawableByName("shape_iot_login_bg");
    ColorStateList stateList = ThemeUtils.createPressedColorList(high, low);
    Drawable tinted = ThemeUtils.tintDrawable(bgBtn, stateList);
    if (nextButton != null && tinted != null) {
      nextButton.setBackground(tinted);
    }
  }

  private void updateTheme() {
    // This runs from initUtils, after initView has assigned nextButton, so setTextColor has a
    // button to act on.
    applyHeaderStyle(rootView);
    nextButton.setTextColor(ThemeColors.buttonTextColor);
    applyNextButtonBackground();
  }

}
