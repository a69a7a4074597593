/*
 * Shows the IoT account settings page as a two-row list: "Account" and "Link skill". Tapping
 * "Account" opens the sign-in page when no IoT token is stored and the switch-account page when
 * one is. Tapping "Link skill" needs a stored token: without one it shows a "Please login" toast,
 * and with one it opens FragIOTLinkSkillsHome with type 0. Pressing prev finishes the whole
 * hosting activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

import java.util.ArrayList;
import java.util.List;

public class FragIOTAccountSetting extends FragIOTAccountLoginBase {

    private View rootView = null;
    RecyclerView recyclerView;
    private AccountSettingAdapter accountAdapter;
    List<String> accountItems = new ArrayList<>();
    Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated and wired only on the first call, and rootView is reused after
        // that. The order matters: bindSlots needs the adapter that initView creates, so reversing
        // them would throw a NullPointerException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_account_setting, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {

        recyclerView = rootView.findViewById(R.id.recycle_view);

        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Account Setting"));
        // The list must be filled before it is handed to the adapter. The row positions used in
        // bindSlots follow the order in which initList adds the rows.
        initList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        accountAdapter = new AccountSettingAdapter(getActivity());
        accountAdapter.setItems(accountItems);
        recyclerView.setAdapter(accountAdapter);
    }

    public void bindSlots() {
        accountAdapter.setOnItemClickListener(new AccountSettingAdapter.OnSettingClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is "Account" and position 1 is "Link skill", matching the insertion
                // order in initList. Any other position does nothing. The casts assume the
                // fragment is hosted by AccountLoginActivity.
                if (position == 0) {
                    if (StringUtils2.isBlank(IOTLocalPreference.Companion.getToken())) {
                        ((AccountLoginActivity) getActivity()).showFragmentByName("SIGN IN", true);
                    } else {
                        ((AccountLoginActivity) getActivity()).showFragmentByName("SWITCH ACCOUNT", true);
                    }
                } else if (position == 1) {
                    // A blank token means there is no logged-in IoT account. The toast is shown
                    // and no fragment is opened.
                    if (StringUtils2.isBlank(IOTLocalPreference.Companion.getToken())) {
                        WAApplication.sInstance.showToast(getActivity(), true, "Please login");
                        return;
                    }

                    FragIOTLinkSkillsHome linkSkillsHome = new FragIOTLinkSkillsHome();
                    // The type value 0 is passed to the skills page as given here and is not
                    // otherwise used in this class.
                    linkSkillsHome.setType(0);
                    ((AccountLoginActivity) getActivity()).showFragment(linkSkillsHome, true);
                }
            }
        });
    }

    /**
     * The list is cleared before the rows are added, so calling this again still leaves exactly
     * two rows instead of duplicating them.
     */
    private void initList() {
        if (accountItems == null) {
            accountItems = new ArrayList<>();
        } else {
            accountItems.clear();
        }
        accountItems.add("Account");
        accountItems.add("Link skill");
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Back on the first settings page leaves the flow entirely. The null check covers a
        // fragment that is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
