/*
 * Shows a landing page with a sign-up button and a log-in button, building its view once and
 * reusing it in the cview field on later onCreateView calls. The first time the view is built, it
 * also registers a radio client, at most once per install. A counter in the "index" preferences
 * file records that registration. The LoginCallback given through setCallback is passed to
 * whichever page the user opens, and it also decides what the back button does.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import login.LoginCallback;

import app.lang.ThemeUtils;

import model.ihr.IhrClientItem;

import adapt.AdaptRootHost;

import ui.ViewUtils;

public class NFragTabIndexPage extends JalsaLinBase implements AdaptRootHost {

    /**
     * Taken in onCreate. recordFirstLaunch needs it, and that runs inside onCreateView, which the
     * fragment lifecycle calls after onCreate.
     */
    private Context appContext;

    private Button signUpButton;
    private Button logInButton = null;

    private Button moreButton;
    private Button backButton;
    private TextView titleView;

    /**
     * Null means the back button falls back to the base class handling set up by
     * bindSlotsForBackView.
     */
    private LoginCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Setup runs only while cview is null, so a recreated view hierarchy reuses the first
            // inflated view and its listeners.
            if (cview == null) {
                cview = inflater.inflate(R.layout.frag_niheartradio_index_page, null);
                initView();
                bindSlots();
                initUtils();
                initPageView(cview);
                recordFirstLaunch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 首次进入时，自动向iHeart注册一份
     */
    private void recordFirstLaunch() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("index" , Context.MODE_PRIVATE);
        // A stored 0 means no registration has succeeded yet. Example: the first read gives 0, so
        // registration runs and success stores 1; later reads give 1 and return early.
        int index = sharedPreferences.getInt("index",0);
        if (index != 0)
            return;

        // On failure nothing is stored, so the next time the view is built it tries to register
        // again.
        JalsaLinRequestAction.registerRadioClient(new JalsaLinRequestAction.RadioClientCallback() {
            @Override
            public void onSuccess(IhrClientItem item) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("index", index + 1);
                editor.commit();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Bound only when callback is non-null. It pops this page and then reports an error with an
     * empty message to the callback.
     */
    private void onBackButtonClicked(View view) {
        FragmentUtils.popTopFragment(this);
        callback.onError(new Exception(""));
    }

    /**
     * The same callback is handed to the sign-up page, so its outcome reaches whoever set it here.
     */
    private void onSignUpClicked(View view) {
        NFragTabSignUp signUpPage = new NFragTabSignUp();
        signUpPage.setLoginCallback(callback);
        FragmentUtils.replaceFragment(this, signUpPage, true);
    }

    private void onLogInClicked(View view) {
        NFragTabLoginRequestPage acctFrag = new NFragTabLoginRequestPage();
        acctFrag.setCallback(callback);
        FragmentUtils.replaceFragment(this, acctFrag, true);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setupRootView(cview,true);
    }

    /**
     * 初始化xml控件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        // Clears the header background, blanks the title and hides the more button. INVISIBLE
        // keeps the button's layout space.
        cview.findViewById(R.id.vheader).setBackground(null);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText("");
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        signUpButton = (Button) cview.findViewById(R.id.btn_sign_in);
        logInButton = (Button) cview.findViewById(R.id.btn_log_in);
        signUpButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Sign_Up"));
        logInButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Have_an_account__Log_in"));
    }

    @Override
    public void bindSlots() {
        // The callback is checked only when listeners are bound during the first view creation, so
        // setCallback must be called before that to affect the back button.
        if (callback != null) {
            backButton.setOnClickListener(this::onBackButtonClicked);
        } else {
            bindSlotsForBackView(backButton);
        }
        signUpButton.setOnClickListener(this::onSignUpClicked);
        logInButton.setOnClickListener(this::onLogInClicked);
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected void applyBlurBackground() {

    }
    @Override
    public View getAdaptRootView() {
        // Returns the content container inside the cached view, or null before any view has been
        // inflated.
        return cview != null? cview.findViewById(R.id.contentContainer) : null;
    }
}
