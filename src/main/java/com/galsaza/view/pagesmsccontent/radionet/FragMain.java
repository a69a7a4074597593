/*
 * Hosts the radio.net screen: a header with back and search buttons, and a two-button tab bar that
 * swaps a Discover fragment or a My Radio fragment into R.id.content. onCreateView runs initView,
 * bindSlots and initUtils once, in that order, because bindSlots attaches listeners to the views
 * initView looked up and initUtils styles them. bindSlots also points RadioNetApi at a localized
 * host and locale and requests an account. When that request succeeds and the saved state allows,
 * it logs in again with the stored credentials. The fragment observes MessageHub, so login and
 * logout messages in update() can move the tab bar back to Discover.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import account.AccountConstants;
import app.lang.ThemeUtils;
import logging.Logger;
import radio.ui.AccountUtils;
import radio.ui.MessageHub;
import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksAdapter2;
import ui.ViewUtils;

public class FragMain extends FragTabRadioNetBase {

    private RadioGroup tabGroup = null;
    private RadioButton discoverButton = null;
    private RadioButton myRadioButton = null;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; update() uses it to defer list refreshes.
     */
    private Handler handler = new Handler();

    FragmentActivity activity;
    // 1: Discover tab, 2: My Radio tab
    private int selectedTab = 1;
    private TidalTracksAdapter2 listAdapter = null;

    /**
     * Both child fragments are created lazily and kept, so switching tabs reuses the same
     * instances.
     */
    FragRadionetMain radionetMainFrag;
    FragMyRadio myRadioFrag;

    /**
     * Shared by the back and search buttons, which it tells apart by identity. Search adds
     * FragSearchMain over R.id.vfrag and then calls attachFragment with this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                int frameLay = R.id.vfrag;
                FragmentNavigator.addFragment(getActivity(), frameLay, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragMain.this);
            }
        }

    };

    /**
     * Cache for the tinted tab background, built on first use by updateButtonBackground.
     */
    Drawable tabBackground = null;

    /**
     * Clears both tab backgrounds, then gives the cached drawable only to the button matching
     * selectedTab. For example, selectedTab 2 leaves Discover with no background and My Radio
     * tinted. Any other value leaves both cleared.
     */
    private void updateButtonBackground() {
        if (tabBackground == null) {
            // The drawable is tinted once with ThemeColors.primaryColor; later calls skip this
            // block, so a changed primary color is not picked up.
            Drawable bd = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = ThemeUtils.applyAlphaToDrawable(bd, ThemeColors.primaryColor);
        }

        discoverButton.setBackground(null);
        myRadioButton.setBackground(null);
        if (tabBackground != null) {
            if (selectedTab == 1) {
                discoverButton.setBackground(tabBackground);
            } else if (selectedTab == 2) {
                myRadioButton.setBackground(tabBackground);
            }
        }
    }

    private void updateTextColors() {
        // The colors follow the checked state, so checking a button in the RadioGroup switches its
        // text color without further calls.
        discoverButton.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        myRadioButton.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    private void updateNormalTheme() {

        updateTextColors();
        updateButtonBackground();

    }

    private void updateTheme() {
        updateNormalTheme();
    }

    @Override
    public void bindSlots() {

        MessageHub.getInstance().addObserver(this);

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        // Runs on every checked change, including the programmatic check below and the ones from
        // update(). The content swap is skipped when the activity is missing or has no
        // R.id.content view, but selectedTab and the background still change.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == discoverButton.getId()) {
                    selectedTab = 1;
                    if (radionetMainFrag == null) {
                        radionetMainFrag = new FragRadionetMain();
                    }
                    if (activity != null && activity.findViewById(com.galsaza.triangle.R.id.content) != null) {
                        FragmentNavigator.replaceFragment(activity, com.galsaza.triangle.R.id.content, radionetMainFrag, false);
                    }
                } else if (checkedId == myRadioButton.getId()) {
                    selectedTab = 2;
                    if (myRadioFrag == null) {
                        myRadioFrag = new FragMyRadio();
                    }
                    if (activity != null && activity.findViewById(com.galsaza.triangle.R.id.content) != null) {
                        FragmentNavigator.replaceFragment(activity, com.galsaza.triangle.R.id.content, myRadioFrag, false);
                    }
                }

                updateButtonBackground();

            }

        });

        // Both static RadioNetApi fields are assigned before getAccount is called, and both come
        // from localized text looked up by the given keys.
        String host = ThemeUtils.getLocalizedText("api.radio.net");
        RadioNetApi.host = host;
        String lang = ThemeUtils.getLocalizedText("en_US");
        RadioNetApi.localeQuery = String.format(RadioNetApi.localeQueryFormat, lang);

        RadioNetApi.getAccount(activity, new RadioNetApi.RadioCallback() {
            @Override
            public void onFailure(Throwable t) {
                Logger.e("MUZO-UI", "getAnonymousAccount failed");
            }

            @Override
            public void onSuccess(String tag, int nextpageToken, List<RadioItem> items) {
                Logger.e("MUZO-UI", "getAnonymousAccount success");
                // equals is called on the returned state, so getLoginState must not return null
                // here. Only the remembered and logged-in states trigger a fresh login with the
                // stored username and password.
                String account = AccountUtils.getLoginState(activity);
                if (account.equals(AccountConstants.STATE_REMEMBERED) || account.equals(AccountConstants.STATE_LOGGED_IN)) {
                    HashMap<String, String> map = AccountUtils.getAccountInfo(activity);
                    String phone = map.get("username");
                    String pwd = map.get("password");
                    AccountUtils.login(activity, phone, pwd);
                }
            }

            @Override
            public void onPageSuccess(String tag, int nextpageToken, int totalSize, List<RadioItem> items) {
                Logger.e("MUZO-UI", "getAnonymousAccount success");
            }
        });

        // Created here with setMainFragment(this), so the listener's own null check does not run
        // for the first Discover selection.
        if (radionetMainFrag == null) {
            radionetMainFrag = new FragRadionetMain();
            radionetMainFrag.setMainFragment(this);
        }
        if (myRadioFrag == null) {
            myRadioFrag = new FragMyRadio();
        }
        // Checking Discover fires the listener above, which may already swap in radionetMainFrag.
        // The next line replaces the content again without the R.id.content guard, so the activity
        // must have that view. If Discover is already checked, no change event fires and only the
        // next line shows the fragment.
        tabGroup.check(discoverButton.getId());
        FragmentNavigator.replaceFragment(activity, com.galsaza.triangle.R.id.content, radionetMainFrag, false);
    }

    @Override
    protected void goBack() {

        // Inside MusicContentPagersActivity, back returns to the left tab instead of closing the
        // activity; any other host activity is finished.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);

        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        titleView.setText("radio.net");

        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        discoverButton = (RadioButton) cview.findViewById(R.id.radio_one);
        myRadioButton = (RadioButton) cview.findViewById(R.id.radio_two);

        discoverButton.setText(ThemeUtils.getLocalizedText("radionet_Discover"));
        myRadioButton.setText(ThemeUtils.getLocalizedText("radionet_My_Radio"));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across view recreation, so inflation and the init sequence run only the
        // first time, and later calls return the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_main, null);
            activity = getActivity();
            initView();
            bindSlots();
            initUtils();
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
        // Both message codes move the tab bar to Discover through the checked-change listener.
        // Code 3 also stores the logged-out state.
        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == 1) {    // 登录成功
                Logger.e("MUZO-UI", "radionet 登录成功");
                tabGroup.check(discoverButton.getId());
            } else if (msg.what == 3) {
                tabGroup.check(discoverButton.getId());
                AccountUtils.setLoginState(activity, AccountConstants.STATE_LOGGED_OUT);
            }
        }
    }
}
