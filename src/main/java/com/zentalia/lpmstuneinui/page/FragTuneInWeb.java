/*
 * Hosts a TuneIn web login inside containerLayout, in one of two modes chosen by whether an index
 * page was passed in. With an index page, bindInWebView links the account, the host logs in with
 * the account info, and on success the index's settings are refreshed and this page is popped.
 * Without one, loginInWebView runs, the host fetches account info, and success is broadcast as a
 * newTuneIn type-6 notification that the index and search pages react to. A failed login shows a
 * toast; in the binding mode loadData then runs again to restart the web flow.
 */
package com.zentalia.lpmstuneinui.page;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.UiUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import login.LoginResultCallback;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import callback.WebLoginCallback;

public class FragTuneInWeb extends FragTuneInBase {
    private RelativeLayout containerLayout;
    private TextView statusText;
    private View actionButton;
    /**
     * Chooses the mode in loadData; it must be set through setIndexFragment before loadData runs.
     */
    private FragTuneInIndex indexFragment;

    @SuppressLint("SetTextI18n")
    @Override
    protected void loadData() {
        if (indexFragment != null) {
            statusText.setText(MediaInfoHolder.getResourceString(R.string.settingsLoginTitle));
            // The success path does nothing when no host is registered.
            TuneInRepository.getInstance().bindInWebView(containerLayout, new WebLoginCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess() {
                    if (MediaInfoHolder.host != null) {
                        // The account info from the repository is handed to the host along with an
                        // empty string.
                        MediaInfoHolder.host.loginAccount(TuneInRepository.getInstance().getAccountInfo(), "",new LoginResultCallback() {
                            @Override
                            public void onSuccess() {
                                // Refreshing the settings first lets the index page show the new
                                // account before this page is popped.
                                if (indexFragment != null) {
                                    indexFragment.refreshSettings();
                                }
                                FragmentUtils.popTopFragment(FragTuneInWeb.this);
                            }

                            @Override
                            public void onError(Exception e) {
                                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.settingsLoginFailed));
                                // Restarts the whole web binding after a failed host login; there
                                // is no retry limit.
                                loadData();
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.settingsLoginFailed));
                    // The binding flow is restarted in the web view after a failed web login.
                    loadData();
                }

                @Override
                public void onLoading() {

                }
            });
        } else {
            statusText.setText(MediaInfoHolder.getResourceString(R.string.loginTitle));
            TuneInRepository.getInstance().loginInWebView(containerLayout, new WebLoginCallback(){
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess() {
                    if (MediaInfoHolder.host != null) {
                        // The loading view covers only the account-info request, and both outcomes
                        // dismiss it.
                        showLoadingView();
                        MediaInfoHolder.host.requestAccountInfo("newTuneIn", new LoginResultCallback() {
                            @Override
                            public void onSuccess() {
                                dismissLoadingView();
                                // Type 6 with source newTuneIn makes the index page reload any tab
                                // except settings and makes the search page search again.
                                NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("newTuneIn").type(6).build());
                            }

                            @Override
                            public void onError(Exception e) {
                                dismissLoadingView();
                                // The failure toast is posted to the main thread, unlike the toast
                                // on a web login error.
                                UiUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.loginFailed));
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.loginFailed));
                }

                @Override
                public void onLoading() {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // Hides the keyboard the web form may have opened, then leaves the page without finishing
        // the login.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                FragmentUtils.popTopFragment(FragTuneInWeb.this);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        containerLayout = rootView.findViewById(R.id.webContainer);
        actionButton = rootView.findViewById(R.id.webBackButton);
        statusText = rootView.findViewById(R.id.webTitleText);
    }

    public void setIndexFragment(FragTuneInIndex indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tune_in_web;
    }
}
