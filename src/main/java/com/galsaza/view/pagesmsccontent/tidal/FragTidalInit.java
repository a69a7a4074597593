/*
 * Shows a prompt asking the user to log in to Tidal and, when asked to, checks the account of the
 * selected device before moving on to the main or login page. onCreateView builds the view only
 * once and calls initView, bindSlots and initUtils in that order, since the listeners need the
 * buttons that initView looks up. On resume, if pendingLoad is set, loadTidalUser shows the shared
 * progItem loading dialog and asks TidalAccountApi for user info. The reply is posted back through
 * handler, which closes the dialog and replaces this fragment based on the reply message.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.tidal2.TidalAccountApi;
import app.tidal2.TidalAccountStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.lang.ThemeUtils;

public class FragTidalInit extends FragTidalBase {
    private Button backButton = null;
    private Button loginButton = null;
    private TextView titleText = null;
    private RelativeLayout contentLayout = null;

    private Resources resources = null;
    private Handler handler = new Handler();
    TextView tipTextView;

    /**
     * Static, so every instance shares it; onResume reads it and clears it after starting one
     * account check.
     */
    public static boolean pendingLoad = false;

    @Override
    public void bindSlots() {
        // Opens the login page in place of this fragment, then clears the activity's own fragment
        // stack when it is a MusicContentPagersActivity.
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragTiDalLogin f = new FragTiDalLogin();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, f, false);
                if (getActivity() instanceof MusicContentPagersActivity) {
                    MusicContentPagersActivity act = (MusicContentPagersActivity) getActivity();
                    act.popAllFragments();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The special loading dialog is closed before leaving so it does not stay on
                // screen over the previous page.
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                goBack();
            }

        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        contentLayout = (RelativeLayout) cview.findViewById(R.id.vcontentview);
        backButton = (Button) cview.findViewById(R.id.vback);
        tipTextView = (TextView) cview.findViewById(R.id.vtxt1);
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        loginButton = (Button) cview.findViewById(R.id.vmore);
        loginButton.setVisibility(View.VISIBLE);
        // findViewById returns null when the layout has no such view, so the tip text is set only
        // when it exists.
        if(tipTextView != null){
            tipTextView.setText(ThemeUtils.getLocalizedText("tidal_Please_login_tidal_"));
        }
        loginButton.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("tidal_Login")));
        initPageView(cview);

        loginButton.setBackground(null);
        titleText.setText(ThemeUtils.getLocalizedText("tidal_Please_login_tidal_"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so a later onCreateView returns the same view
        // without inflating it again or binding listeners twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_init, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    private void loadTidalUser() {
        ThemeUtils.getLocalizedText("tidal_Loading____");
        // progItem is shared with the base class; here visible=true opens the dialog, and the
        // later calls with visible=false use the same method to close it.
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // Hide the loading dialog after 20 seconds in case no reply arrives
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    progItem.cxt = getActivity();
                    progItem.message = "";
                    progItem.visible = false;
                    progItem.bNavigationBackClick = true;
                    progItem.bAutoDefineDialog = true;
                    showMusicSourceSpecialLoadingDialog(progItem);
                }
            }
        }, 20000);

        // The reply is handled through handler.post so that the view and fragment changes run on
        // the thread that created the fragment.
        TidalAccountApi.getInstance().getUserInfo(selectedUUID, "Tidal", new TidalAccountApi.UserInfoCallback() {
            @Override
            public void onSuccess(TiDalGetUserInfoItem userInfo) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity() is null once the fragment is detached, and navigation
                        // would then have no activity to work on.
                        if (getActivity() == null) return;
                        if (FeatureFlags.useSpecialLoadingDialog) {
                            progItem.cxt = getActivity();
                            progItem.message = "";
                            progItem.visible = false;
                            progItem.bNavigationBackClick = true;
                            progItem.bAutoDefineDialog = true;
                            showMusicSourceSpecialLoadingDialog(progItem);
                        }
                        if (userInfo == null) return;
                        // The reply message picks the next page: "Auto_Define" saves the info for
                        // selectedUUID and opens the main page, while "not login" and "action
                        // timeout" open the login page. Any other message only closes the dialog.
                        if (userInfo.msg.equals("Auto_Define")) {
                            TidalAccountStore.getInstance().saveUserInfo(selectedUUID, userInfo);
                            if (userInfo == null) return;
                            FragTiDalMain fragTiDalMain = new FragTiDalMain();
                            fragTiDalMain.setUserInfo(userInfo);
                            FragmentNavigator.popAllFragments(getActivity());
                            // The menu content is popped only outside alarm mode; in alarm mode
                            // only the fragment stack is cleared before the swap.
                            if (!bAlarmMode) {
                                FragmentNavigator.popMenuContent(getActivity());
                            }
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragTiDalMain, false);
                        } else if (userInfo.msg.equals("not login")) {
                            contentLayout.setVisibility(View.VISIBLE);
                            FragTiDalLogin f = new FragTiDalLogin();
                            FragmentNavigator.popAllFragments(getActivity());
                            if (!bAlarmMode) {
                                FragmentNavigator.popMenuContent(getActivity());
                            }
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, f, false);
                        } else if (userInfo.msg.equals("action timeout")) {
                            FragTiDalLogin f = new FragTiDalLogin();
                            FragmentNavigator.popAllFragments(getActivity());
                            if (!bAlarmMode) {
                                FragmentNavigator.popMenuContent(getActivity());
                            }
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, f, false);


                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        // A destroyed activity cannot show the dialog change or views, so the
                        // failure is dropped.
                        if (getActivity().isDestroyed()) return;
                        if (FeatureFlags.useSpecialLoadingDialog) {
                            progItem.cxt = getActivity();
                            progItem.message = "";
                            progItem.visible = false;
                            progItem.bNavigationBackClick = true;
                            progItem.bAutoDefineDialog = true;
                            showMusicSourceSpecialLoadingDialog(progItem);
                        }
                        // onResume hid the content while loading, so it is shown again here with
                        // the empty view.
                        contentLayout.setVisibility(View.VISIBLE);
                        showEmptyView(true);
                    }
                });


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Content stays hidden while the check runs. The flag is cleared after the request starts,
        // so the next resume shows the prompt without checking again.
        if (pendingLoad) {
            contentLayout.setVisibility(View.GONE);
            loadTidalUser();
            pendingLoad = false;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
