/*
 * Collects a Pandora email, a password and an optional proxy host and port, then submits them
 * through PandoraPlaylistLoader. The fields are prefilled from PandoraLoginSessions, using either
 * the live session or the stored login info. The MarkSearch code in the reply picks a localized
 * toast. On a successful login the returned credentials are saved to the session, and the handler
 * switches the page to the station list. The back button leads to the station list when a login is
 * active and to the login prompt otherwise.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.pandora2.PandoraPlaylistLoader;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.pandora.PandoraLoginSessions;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import ui.ViewUtils;

import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class FragTabPandoraLogin extends FragTabPandoraBase {
    PTRScrollView scrollView;

    EditText nameInput;

    EditText passwordInput;

    TextView proxyToggle;

    EditText proxyHostInput;

    EditText proxyPortInput;

    LinearLayout proxyContainer;

    TextView countryHint;

    TextView labelView = null;

    TextView registerView = null;

    Button loginButton;

    TextView titleView;

    Button backButton;

    Button moreButton;

    /**
     * Created in onCreate, so it outlives view recreation; every login attempt goes through this
     * one instance.
     */
    PandoraPlaylistLoader loginManager;
    /**
     * Down marks the proxy row as expanded, and right marks it as collapsed.
     */
    final int iconDown = R.drawable.icon_pandora_down;
    final int iconRight = R.drawable.icon_pandora_right;
    Handler handler = new Handler();
    private Resources resources = null;

    /**
     * setCompoundDrawables draws only a drawable that has bounds, so the bounds are set to the
     * drawable's minimum size before it is placed left of the proxy label.
     */
    private void setArrowIcon(int id) {
        Drawable dImg = this.getResources().getDrawable(id);
        dImg.setBounds(0, 0, dImg.getMinimumWidth(), dImg.getMinimumHeight());
        proxyToggle.setCompoundDrawables(dImg, null, null, null);
    }

    /**
     * initUtils calls this after ViewUtils.applyStyle, so these text colors are applied last. It
     * needs every field initView looks up.
     */
    private void updateTheme() {
        nameInput.setTextColor(ThemeColors.whitePlain);
        passwordInput.setTextColor(ThemeColors.whitePlain);

        proxyHostInput.setTextColor(ThemeColors.whitePlain);
        proxyPortInput.setTextColor(ThemeColors.whitePlain);

        labelView.setTextColor(ThemeColors.whitePlain);
        proxyToggle.setTextColor(ThemeColors.whitePlain);
        countryHint.setTextColor(ThemeColors.whitePlain);

        registerView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = new PandoraPlaylistLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view from an earlier call and detaches it from its old parent. This keeps
        // typed text, because a view that still has a parent cannot be returned and attached
        // again.
        cview = (cview != null) ? cview : inflater.inflate(R.layout.frag_pandora_login, null);
        if (cview.getParent() != null) {
            ((ViewGroup) cview.getParent()).removeView(cview);
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void bindSlots() {

        // Chooses the destination by the login state at click time, not at creation time.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PandoraLoginSessions.isLoginOK()) {
                    FragTabPandoraLoginQuery frag = new FragTabPandoraLoginQuery();
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);
                } else {
                    FragTabPandoraContent frag = new FragTabPandoraContent();
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);
                }

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String pwd = passwordInput.getText().toString();
                String host = proxyHostInput.getText().toString();
                String port = proxyPortInput.getText().toString();
                // Blank email or password stops here with a localized toast, and no request is
                // sent.
                if (StringUtils2.isBlank(name)) {
                    String msg = ThemeUtils.getLocalizedText("pandora_Please_enter_your_Pandora_email_address");
                    WAApplication.sInstance.showToast(getActivity(), true, msg);
                    return;
                }

                if (StringUtils2.isBlank(pwd)) {
                    String msg = ThemeUtils.getLocalizedText("pandora_Please_enter_your_Pandora_password");
                    WAApplication.sInstance.showToast(getActivity(), true, msg);
                    return;
                }
                String agent_port = host + ":" + port;
                if (agent_port.trim().equals(":")) {
                    agent_port = "";
                }
                if (name.trim().length() == 0) return;
                if (pwd.trim().length() == 0) return;
                // The loading view goes up before the request and is taken down by loginCallback
                // on success or failure.
                showLoadingView(60000);
                loginManager.loadPlaylist(name, pwd, agent_port, loginCallback);
                savedName = name;
                savedPassword = pwd;
            }
        });

        proxyToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches the proxy row between VISIBLE and GONE and swaps the arrow to match.
                // GONE also frees the row's space in the layout.
                if (proxyContainer.getVisibility() == View.VISIBLE) {
                    proxyContainer.setVisibility(View.GONE);
                    setArrowIcon(iconRight);
                } else {
                    proxyContainer.setVisibility(View.VISIBLE);
                    setArrowIcon(iconDown);
                }
                cview.postInvalidate();
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
        updateTheme();

    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        scrollView = (PTRScrollView) cview.findViewById(R.id.vscroller);
        nameInput = (EditText) cview.findViewById(R.id.vpandora_name);
        passwordInput = (EditText) cview.findViewById(R.id.vpandora_pwd);

        labelView = (TextView) cview.findViewById(R.id.vpandora_label);
        proxyToggle = (TextView) cview.findViewById(R.id.vpandora_open);
        countryHint = (TextView) cview.findViewById(R.id.vpandora_country_hint_agent);

        registerView = (TextView) cview.findViewById(R.id.vpandora_reg_account);

        proxyHostInput = (EditText) cview.findViewById(R.id.vpandora_agent);
        proxyPortInput = (EditText) cview.findViewById(R.id.vpandora_port);
        proxyContainer = (LinearLayout) cview.findViewById(R.id.vpandora_agent_hide);

        loginButton = (Button) cview.findViewById(R.id.vpandora_login);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // INVISIBLE hides the button but keeps its space in the title bar.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        nameInput.setHint(ThemeUtils.getLocalizedText("pandora_Your_email"));
        passwordInput.setHint(ThemeUtils.getLocalizedText("pandora_Password"));

        proxyToggle.setText(ThemeUtils.getLocalizedText("pandora_Proxy"));

        proxyHostInput.setHint(ThemeUtils.getLocalizedText("pandora_Proxy"));
        proxyPortInput.setHint(ThemeUtils.getLocalizedText("pandora_Port"));

        countryHint.setText(ThemeUtils.getLocalizedText("pandora_If_you_aren_t_in_the_US_or_New_Zealand__please_use_proxy_link"));
        labelView.setText(ThemeUtils.getLocalizedText("pandora_Please_login_with_your_Pandora_credentials"));
        registerView.setText(ThemeUtils.getLocalizedText("pandora_Create_an_account_for_free__Register"));
        loginButton.setText(ThemeUtils.getLocalizedText("pandora_Login"));
        titleView.setText(ThemeUtils.getLocalizedText("Pandora"));
        // Limits the port field to a numeric keypad; nothing else checks the range.
        proxyPortInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The scroll view is set to just scroll and to fill the viewport, so the form stretches to
        // the full height.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setJustScrolling(true);
        scrollView.getRefreshableView().setFillViewport(true);
        // Starts with the collapsed arrow; the proxy row's own visibility is not changed here.
        setArrowIcon(R.drawable.icon_pandora_right);

        // When a session is live, its fields fill the form, and getLoginProxyInfo() supplies the
        // host at index 0 and the port at index 1.
        if (PandoraLoginSessions.isLoginOK()) {
            passwordInput.setText(PandoraLoginSessions.Pwd);
            nameInput.setText(PandoraLoginSessions.Name);
            String[] proxy = PandoraLoginSessions.getLoginProxyInfo();
            proxyHostInput.setText(proxy[0]);
            proxyPortInput.setText(proxy[1]);
        } else {
            // Stored info is used only when it holds at least a name (index 0) and a password
            // (index 1). An optional third entry is parsed into a proxy, and the proxy is applied
            // only when it gives two or more parts.
            String[] loginInfo = PandoraLoginSessions.getLoginInfo();
            String[] proxy = {};
            if (loginInfo.length >= 2) {
                nameInput.setText(loginInfo[0]);
                passwordInput.setText(loginInfo[1]);
                if (loginInfo.length > 2) proxy = PandoraLoginSessions.getLoginProxyInfo(loginInfo[2]);
            }
            if (proxy != null && proxy.length >= 2) {
                proxyHostInput.setText(proxy[0]);
                proxyPortInput.setText(proxy[1]);
            }
        }

        // The window flag is set only while the fragment is attached to an activity.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(0xf2);

        }

    }

    private String savedName = "";
    private String savedPassword = "";

    /**
     * Handles the loader's reply on the same path whether the login was accepted or rejected.
     */
    PandoraPlaylistLoader.PlaylistLoadCallback loginCallback = new PandoraPlaylistLoader.PlaylistLoadCallback() {

        @Override
        public void onSuccess(Object dataObj) {
            dismissLoadingView();
            handler.removeCallbacksAndMessages(null);
            SourceItemPandora info = (SourceItemPandora) dataObj;
            String msg = "";
            String MarkSearch = info.MarkSearch.trim();
            // Each code from "1" to "6" maps to a localized message key. Any other code leaves msg
            // empty, so no toast is shown.
            if (MarkSearch.equals("1")) {
                msg = "pandora_Login_successful";
            } else if (MarkSearch.equals("2")) {
                msg = "pandora_Login_failed";
            } else if (MarkSearch.equals("3")) {
                msg = "pandora_Wrong_email_address_or_password";
            } else if (MarkSearch.equals("4")) {
                msg = "pandora_Internal_error";
            } else if (MarkSearch.equals("5")) {
                msg = "pandora_Pandora_is_not_available_in_your_country__Set_up_a_control_proxy_";
            } else if (MarkSearch.equals("6")) {
                msg = "pandora_Invalid_Pandora_login";
            }

            if (!StringUtils2.isBlank(msg)) {
                if (info.isLoginOK()) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText(msg));
                } else {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText(msg));
                }
            }

            // The session stores the username, password and proxy from the reply, not from the
            // form fields. Navigation is then posted through the handler after pending posts are
            // cleared.
            if (info.isLoginOK()) {

                PandoraLoginSessions.saveLoginInfo(info.Login_username, info.Login_password, info.Http_proxy);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        FragTabPandoraContent frag = new FragTabPandoraContent();
                        // The fragment may be detached by the time the post runs; then the switch
                        // is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);

                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // The failure toast is shown only inside the handler check, so it depends on the
            // handler being set.
            dismissLoadingView();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                String msg = ThemeUtils.getLocalizedText("pandora_Fail");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

}
