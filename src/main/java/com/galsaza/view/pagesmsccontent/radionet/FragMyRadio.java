/*
 * Shows the My Radio page: a greeting line, a login or logout link, and three entries (For you,
 * Stations, Podcasts) that each open a child fragment over R.id.vfrag. The link switches between
 * two click listeners: one opens FragRadiodeLogin, the other asks for confirmation and then calls
 * AccountUtils.logout. bindSlots sets the starting state from the stored login state. update()
 * changes that state when MessageHub delivers a login message (code 1) or a logout message (code
 * 2). onCreateView builds the view once and keeps it for later calls.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragFavouritePodcasts;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragFavouriteStation;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragForYou;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragRadiodeLogin;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import account.AccountConstants;
import app.lang.ThemeUtils;
import radio.ui.AccountUtils;
import radio.ui.MessageHub;
import app.tidal.ui.TidalTracksAdapter2;
import ui.ViewUtils;
import app.dialog.LinkConfirmDialog;

public class FragMyRadio extends FragTabRadioNetBase {

    private Button backButton = null;
    private Button searchButton = null;
    private TextView loginView;

    private RelativeLayout forYouLayout;
    private RelativeLayout stationsLayout;
    private RelativeLayout podcastsLayout;

    FragmentActivity activity;

    private TextView helloView;
    private TextView forYouLabel;
    private TextView stationsLabel;
    private TextView podcastsLabel;

    /**
     * Uses the no-argument Handler, bound to the Looper of the constructing thread; update() posts
     * list refreshes through it.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView labelOne = null;
    private TextView labelTwo = null;
    private TextView labelThree = null;
    private TextView labelFour = null;
    private TextView labelFive = null;
    private TextView labelSix = null;

    private ExpendListView listView = null;
    private TidalTracksAdapter2 listAdapter = null;

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and then calls AccountUtils.logout
     * with the activity captured in onCreateView, so this must run after onCreateView has set
     * activity.
     */
    public void showLogoutDialog() {
        LinkConfirmDialog dialog = new LinkConfirmDialog(activity);
        dialog.setTitleText(ThemeUtils.getLocalizedText("radionet_Logout"));
        dialog.setAliasText(ThemeUtils.getLocalizedText("radionet_Would_you_like_to_log_out_"));
        dialog.setButtonTexts(ThemeUtils.getLocalizedText("radionet_Cancel"), ThemeUtils.getLocalizedText("radionet_Log_Out"));
        dialog.setCancelVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                AccountUtils.logout(activity);
            }
        });

        dialog.show();
    }

    /**
     * The default action of loginView; update() puts it back after a logout message.
     */
    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragRadiodeLogin frag = new FragRadiodeLogin();
            int frameLay = R.id.vfrag;
            FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
        }
    };

    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLogoutDialog();
        }
    };

    /**
     * One listener serves the header buttons and the three menu rows, told apart by view identity.
     * Each menu branch adds its fragment over R.id.vfrag and then calls attachFragment with this
     * fragment.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == searchButton) {
                FragSearchMain frag = new FragSearchMain();
                int frameLay = R.id.vfrag;
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragMyRadio.this);
            } else if (v == forYouLayout) {
                FragForYou frag = new FragForYou();
                int frameLay = R.id.vfrag;
                // Only this entry passes its title through setTitle; the other two pass it along
                // with their initial data.
                frag.setTitle(ThemeUtils.getLocalizedText("radionet_For_you"));
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragMyRadio.this);
            } else if (v == stationsLayout) {
                FragFavouriteStation frag = new FragFavouriteStation();
                int frameLay = R.id.vfrag;
                String title = ThemeUtils.getLocalizedText("radionet_Stations");
                // The station list starts empty and gets a localized title and an empty third
                // argument.
                frag.setStationData(new ArrayList<>(), title, "");
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragMyRadio.this);
            } else if (v == podcastsLayout) {
                FragFavouritePodcasts frag = new FragFavouritePodcasts();
                int frameLay = R.id.vfrag;
                String title = ThemeUtils.getLocalizedText("radionet_Podcasts");
                frag.setInitData(new ArrayList<>(), title);
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragMyRadio.this);
            }
        }

    };

    private void updateTheme() {

    }

    /**
     * loginView first gets the login listener. Only STATE_LOGGED_IN, not the remembered state,
     * swaps in the stored username and the logout listener. equals is called on the returned
     * state, so it must not be null.
     */
    @Override
    public void bindSlots() {
        loginView.setOnClickListener(loginClickListener);

        forYouLayout.setOnClickListener(menuClickListener);
        stationsLayout.setOnClickListener(menuClickListener);
        podcastsLayout.setOnClickListener(menuClickListener);

        // Registering makes update() receive MessageHub notifications for as long as this fragment
        // stays an observer.
        MessageHub.getInstance().addObserver(this);

        String account = AccountUtils.getLoginState(activity);
        if (account.equals(AccountConstants.STATE_LOGGED_IN)) {
            HashMap<String, String> map = AccountUtils.getAccountInfo(activity);
            // The greeting uses the value stored under "username"; login messages in update() read
            // a different key, "login", from msg.obj.
            String phone = map.get("username");
            String pwd = map.get("password");
            helloView.setText(phone);
            loginView.setText(ThemeUtils.getLocalizedText("radionet_Logout"));
            loginView.setOnClickListener(logoutClickListener);
        }
    }

    @Override
    protected void goBack() {

        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void initView() {

        // Resources are looked up through the application instance, not the fragment's context.
        resources = WAApplication.sInstance.getResources();

        helloView = cview.findViewById(R.id.vName4);
        forYouLabel = cview.findViewById(R.id.vName1);
        stationsLabel = cview.findViewById(R.id.vName2);
        podcastsLabel = cview.findViewById(R.id.vName3);

        forYouLayout = cview.findViewById(com.galsaza.triangle.R.id.line1);
        stationsLayout = cview.findViewById(R.id.line2);
        podcastsLayout = cview.findViewById(com.galsaza.triangle.R.id.line3);

        forYouLabel.setText(ThemeUtils.getLocalizedText("radionet_For_you"));
        stationsLabel.setText(ThemeUtils.getLocalizedText("radionet_Stations"));
        podcastsLabel.setText(ThemeUtils.getLocalizedText("radionet_Podcasts"));

        // Signed-out greeting and login text; bindSlots overwrites them right after when the user
        // is logged in.
        helloView.setText(ThemeUtils.getLocalizedText("radionet_Hello_"));
        loginView.setText(ThemeUtils.getLocalizedText("radionet_Login"));
        initPageView(cview);
        ViewUtils.applyViewStyle(cview, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loginView is looked up here, before initView, because initView sets its text and
        // bindSlots attaches its listener.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_my_radio, null);
            activity = getActivity();
            loginView = cview.findViewById(R.id.login);
            initView();
            bindSlots();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // A fragment-hide message posts an adapter refresh through handler; the refresh does
        // nothing while listAdapter is null.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (listAdapter != null)
                        listAdapter.notifyDataSetChanged();
                }
            });
        }
        // Code 1 expects msg.obj to be a HashMap of strings with a "login" entry and shows that
        // entry as the greeting. An obj of another type fails at the cast with ClassCastException.
        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == 1) {
                HashMap<String, String> accountInfo = (HashMap<String, String>) msg.obj;
                String phone = accountInfo.get("login");
                helloView.setText(phone);
                loginView.setText(ThemeUtils.getLocalizedText("radionet_Logout"));
                loginView.setOnClickListener(logoutClickListener);  // 登出
            } else if (msg.what == 2) {
                helloView.setText(ThemeUtils.getLocalizedText("radionet_Hello_"));
                loginView.setText(ThemeUtils.getLocalizedText("radionet_Login"));
                loginView.setOnClickListener(loginClickListener); // 登录
                FragRadiodeLogin frag = new FragRadiodeLogin();
                int frameLay = R.id.vfrag;
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
            }
        }
    }
}
