/*
 * Presents a login form and, once both fields are non-blank, posts the username, password and API
 * key to the partner login endpoint. A non-null response saves the credentials and the signed-in
 * state, broadcasts a MessageHub message with code 1 carrying them, and closes the fragment.
 * Continuing without registration broadcasts code 3 and closes; sign-up opens FragRadiodeSignup.
 * As a MessageHub observer, the fragment fills its fields from code-0 messages, and it also
 * pre-fills them from saved credentials for remembered, anonymous and offline states.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import app.lang.ThemeUtils;
import constants.AccountConstants;
import radio.ui.AccountUtils;
import radio.ui.MessageHub;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class FragRadiodeLogin extends FragTabRadioNetBase {
    /**
     * Assigned in onCreate and used by the network callbacks after the request returns, instead of
     * calling getActivity again.
     */
    private FragmentActivity activity;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private TextView nameTextView = null;

    private TextView continueTextView;
    private TextView signupTextView;
    private TextView noAccountTextView;

    private EditText usernameEdit = null;
    private EditText passwordEdit = null;
    private Button loginButton;

    private Resources resources = null;

    /**
     * Dispatches on which view was clicked; the more button is hidden in initView and its branch
     * does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                // Focus is cleared and the keyboard hidden for both fields before leaving, so the
                // soft keyboard does not stay open after navigation.
                cview.clearFocus();
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);

                goBack();
            }
            else if (view == moreButton) {

            }
            else if (view == continueTextView) {
                // Code 3 is broadcast on MessageHub before this fragment is popped. 0, 1 and 3 are
                // the codes this class uses with MessageHub.
                Message msg = new Message();
                msg.what = 3;
                MessageHub.getInstance().postMessage(msg);
                FragmentNavigator.popTopFragment(activity);
            }
            else if (view == signupTextView) {
                FragRadiodeSignup frag = new FragRadiodeSignup();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag,
                        frag, true);
            } else if (view == loginButton) {
                // The username is checked before the password: a blank value (per
                // StringUtils2.isBlank) shows a toast and sends nothing. Only when both are
                // non-blank is the loading view shown and the request made.
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                if (StringUtils2.isBlank(username)) {
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_The_username_can_t_be_empty"));
                }
                else if (StringUtils2.isBlank(password)) {
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("radionet_The_password_can_t_be_empty"));
                }
                else {
                    showLoadingView();
                    requestLogin(username, password);
                }
            }
        }
    };

    /**
     * Clears focus, then asks the input method service to hide the soft keyboard for the view's
     * window. This is skipped when the service is null or not active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sends a POST to RadioNetApi.base() plus the partner login path. The login, password and
     * apikey pairs go in the params list and Accept-Language in the headers list, matching the
     * post(url, callback, headers, params) argument order.
     */
    private void requestLogin(final String username, final String password) {
        String host = RadioNetApi.host;
        String url = RadioNetApi.base() + "/info/partner_v3/user/login";
        List<RequestParams.HeaderPair> params = new ArrayList<>();
        params.add(new RequestParams.HeaderPair("login", username));
        params.add(new RequestParams.HeaderPair("password", password));
        params.add(new RequestParams.HeaderPair("apikey", RadioNetApi.apiKey));

        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        headers.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));

        // Both callbacks dismiss the loading view first, so it never stays up after a reply.
        DefaultHttpClient.getInstance().post(url, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                dismissLoadingView();
                error.printStackTrace();
                // The toast shows the exception message, falling back to toString when the message
                // is null.
                WAApplication.sInstance.showToast(activity, true,
                        error.getMessage() != null ? error.getMessage() : error.toString());
            }

            @Override
            public void onSuccess2(Object data) {
                dismissLoadingView();
                // With null data, nothing is saved and the fragment stays open; any non-null data
                // counts as a successful login.
                if (data == null) {
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                // Credentials are saved before the state and the broadcast, so observers of code 1
                // can already read them. The map keys "login" and "pass" are the same ones update
                // reads from code-0 messages.
                AccountUtils.saveCredentials(activity, username, password);
                AccountUtils.saveState(activity, AccountConstants.stateSignedIn);
                Message msg = new Message();
                msg.what = 1;
                HashMap<String, String> obj = new HashMap<>();
                obj.put("login", username);
                obj.put("pass", password);
                obj.put("state", AccountConstants.stateSignedIn);
                msg.obj = obj;
                MessageHub.getInstance().postMessage(msg);
                FragmentNavigator.popTopFragment(activity);
            }
        }, headers, params);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        continueTextView.setOnClickListener(clickListener);
        signupTextView.setOnClickListener(clickListener);

        // Tapping outside the fields while the form has focus clears it and hides the keyboard.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                }
                // Returning false leaves the touch unconsumed, so normal touch handling still
                // runs.
                return false;
            }
        });

        MessageHub.getInstance().addObserver(this);
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);

        String state = AccountUtils.getState(activity);
        if (state.equals(AccountConstants.stateRemembered) ||
                state.equals(AccountConstants.stateAnonymous) ||
                state.equals(AccountConstants.stateOffline)) {
            HashMap<String, String> credentials = AccountUtils.getSavedCredentials(activity);
            String username = credentials.get("username");
            String password = credentials.get("password");
            usernameEdit.setText(username);
            passwordEdit.setText(password);
        }

        updateTheme();
    }

    @Override
    public void updateThemeWisound() {

    }

    private void updateTheme() {
        usernameEdit.setTextColor(ThemeColors.whitePlain);
        passwordEdit.setTextColor(ThemeColors.whitePlain);
        nameTextView.setTextColor(ThemeColors.whitePlain);

        signupTextView.setTextColor(ThemeColors.primaryColor);

        // The button background goes through mutateDrawable and is tinted with a pressed-state
        // color list, so the login button changes color while pressed.
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        drawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList colorList = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
        );
        drawable = ThemeUtils.tintDrawable(drawable, colorList);
        loginButton.setBackground(drawable);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button)cview.findViewById(R.id.vback);
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        nameTextView = (TextView)cview.findViewById(R.id.vtxt_name);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        initPageView(cview);

        continueTextView = (TextView)cview.findViewById(R.id.continuewithoutregistration);
        signupTextView = (TextView)cview.findViewById(R.id.signup);
        noAccountTextView = (TextView)cview.findViewById(com.galsaza.triangle.R.id.left);
        usernameEdit = (EditText)cview.findViewById(R.id.veditname);
        passwordEdit = (EditText)cview.findViewById(R.id.veditpwd);
        loginButton = (Button)cview.findViewById(R.id.vconfirm);

        titleView.setText(ThemeUtils.getLocalizedText("radionet_Login"));
        setEmptyText(cview, ThemeUtils.getLocalizedText("radionet_No_Result"));
        showEmptyView(false);
        usernameEdit.setHint(ThemeUtils.getLocalizedText("radionet_Username"));
        passwordEdit.setHint(ThemeUtils.getLocalizedText("radionet_Password"));
        loginButton.setText(ThemeUtils.getLocalizedText("radionet_Login"));
        continueTextView.setText(ThemeUtils.getLocalizedText("radiode_Continue_without_registration"));
        noAccountTextView.setText(ThemeUtils.getLocalizedText("radionet_Don_t_have_an_account_"));
        signupTextView.setText(ThemeUtils.getLocalizedText("radionet_Sign_up_now"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_login, null);
        }
        else {
            if (cview.getParent() != null) {
                ((ViewGroup)cview.getParent()).removeView(cview);
            }
        }
        this.initView();
        this.bindSlots();
        this.initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data2) {
        super.update(observable, data2);

        if (data2 instanceof SkinChangeEvent) {
            updateThemeWisound();
        }

        if (data2 instanceof Message) {
            Message msg = (Message) data2;
            // The payload is cast unchecked to a HashMap of strings; "login" and "pass" are copied
            // into the username and password fields.
            if (msg.what == 0) {
                HashMap<String, String> obj = (HashMap<String, String>) msg.obj;
                String username = obj.get("login");
                String password = obj.get("pass");

                usernameEdit.setText(username);
                passwordEdit.setText(password);
            }

        }
    }
}
