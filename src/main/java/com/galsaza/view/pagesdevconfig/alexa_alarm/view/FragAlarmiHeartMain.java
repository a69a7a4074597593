/*
 * Builds the alarm's radio-service page once and then reuses its view. The first onCreateView
 * inflates the layout, then runs initView, bindSlots and initUtils in that order. initView
 * localizes the header, leaves one tab checked and hides the other. Only when showContent was set
 * beforehand does it place the recent-stations child page in the content container. The back
 * button pops the top fragment from the activity.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

/**
 * The radio service's page for a voice-assistant alarm: the user's recent stations, of which one
 * is picked as the alarm's music. Shown with its content once the service is signed in.
 */
public class FragAlarmiHeartMain extends FragAlexaAlarmBase {
    /**
     * Read only in initView, so it must be set before the first onCreateView; setting it
     * afterwards has no effect on a view already built.
     */
    private boolean showContent;
    /**
     * Created on first use and kept, so each call to showRecent places the same child instance.
     */
    private FragAlarmiHeartRecently recentPage;

    /** Whether the stations are shown at once (the user is signed in). */
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public boolean isShowContent() {
        return showContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is returned as it is, without running the setup steps again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alarm_iheart_main, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void initView() {
        TextView title = rootView.findViewById(R.id.vtitle);
        if (title != null) {
            title.setText(ThemeUtils.getLocalizedText("content_iHeartRadio").toUpperCase());
        }
        RadioButton recent = rootView.findViewById(R.id.radio_one);
        if (recent != null) {
            recent.setText(ThemeUtils.getLocalizedText("iheartradio_Recently_Played"));
            recent.setChecked(true);
        }
        View other = rootView.findViewById(R.id.radio_two);
        if (other != null) {
            other.setVisibility(View.GONE);
        }
        initPageView(rootView);
        if (showContent) {
            showRecent();
        }
    }

    private void showRecent() {
        if (recentPage == null) {
            recentPage = new FragAlarmiHeartRecently();
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.viheart_content, recentPage)
                .commitAllowingStateLoss();
    }

    @Override
    public void bindSlots() {
        Button back = rootView.findViewById(R.id.vback);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            });
        }
    }
}
