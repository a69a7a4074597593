/*
 * A prompt page for when Pandora has no active login, with a Login button in the title bar that
 * opens the login form. The back button uses the base class behaviour through
 * bindSlotsForBackView. As on the login page, the inflated view is kept across onCreateView calls
 * and detached from its old parent before it is returned.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.pandora2.PandoraPlaylistLoader;
import app.settings.ThemeColors;

import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import ui.ViewUtils;

import java.util.Observable;

public class FragTabPandoraLoginQuery extends FragTabPandoraBase {

    PTRScrollView scrollView;

    TextView labelView = null;

    TextView titleView;

    Button backButton;

    Button moreButton;

    /**
     * Created in onCreate but not used anywhere on this page.
     */
    PandoraPlaylistLoader loginManager;

    private Resources resources = null;

    /**
     * Needs the label and scroll view looked up in initView; initUtils calls it after
     * ViewUtils.applyStyle.
     */
    private void updateTheme() {
        labelView.setTextColor(ThemeColors.whitePlain);
        scrollView.setBackgroundColor(ThemeColors.contentBgColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = new PandoraPlaylistLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view from an earlier call, and removes it from its old parent so it can be
        // returned and attached again.
        cview = (cview != null) ? cview : inflater.inflate(R.layout.frag_pandora_login_query, null);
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

        bindSlotsForBackView(backButton);

        // Replaces this page with the login form in the same container, R.id.vfrag.
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragTabPandoraLogin frag = new FragTabPandoraLogin();
                if (getActivity() == null) {
                    return;
                }
                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);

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
        labelView = (TextView) cview.findViewById(R.id.vpandora_label);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // The title bar's right button is turned into a white "Login" text button with 10 px
        // padding.
        moreButton.setText(ThemeUtils.getLocalizedText("pandora_Login"));
        moreButton.setTextColor(getResources().getColor(R.color.white));

        moreButton.setPadding(10, 10, 10, 10);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        // The background is cleared after initPageView has run on the view.
        moreButton.setBackgroundDrawable(null);

        labelView.setText(ThemeUtils.getLocalizedText("pandora_Please_login_to_access_Pandora"));
        titleView.setText(ThemeUtils.getLocalizedText("Pandora"));
        // Pull gestures on the scroll view only scroll the page, and fill-viewport stretches the
        // short prompt to the full height.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setJustScrolling(true);
        scrollView.getRefreshableView().setFillViewport(true);

    }


    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // A skin change calls updateThemeWisound, which is empty in this class.
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

}
