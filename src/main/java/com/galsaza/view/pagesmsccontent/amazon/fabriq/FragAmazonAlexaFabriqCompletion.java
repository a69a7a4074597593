/*
 * Completion page of a setup flow that shows a congratulation message and two exits. Next opens
 * FragAmazonAlexaOption in the container given by dataInfo.frameId, and Dashboard leaves the flow.
 * onCreateView inflates the layout once and then runs initView, bindSlots and initUtils in that
 * order, because bindSlots depends on the button fields that initView assigns. How Dashboard
 * leaves depends on fromEzlink and on the type of the hosting activity.
 */
package com.galsaza.view.pagesmsccontent.amazon.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaOption;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import alarm.AlarmContextStore;

import ui.ViewUtils;

public class FragAmazonAlexaFabriqCompletion extends Fragment {
    private View rootView = null;
    private Resources resources = null;
    private RelativeLayout containerLayout = null;
    /**
     * Must be assigned before Next is tapped, because the click handler reads its frameId.
     */
    DataInfo dataInfo = null;

    private TextView gotoText = null;
    private Button nextButton = null;
    private Button dashboardButton = null;

    /**
     * Whether this page belongs to the Ezlink flow; the dashboard button then leaves that flow.
     */
    private boolean fromEzlink = false;
    private Handler handler = new Handler();
    TextView congratsText,  readyText;

    /**
     * Wires the buttons that initView found, so it has to run after initView. nextButton is used
     * without a null check, so the layout must contain vbtn1.
     */
    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragAmazonAlexaOption f = new FragAmazonAlexaOption();
                FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, f, false);
            }
        });

        if (dashboardButton != null) {
            dashboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // In the Ezlink flow the activity is finished and the shared
                        // AlarmContextStore is reset. Otherwise a MusicContentPagersActivity host
                        // returns to its device list, and any other host is simply finished.
                        if (isFromEzlink()) {
                            getActivity().finish();

                            AlarmContextStore.getInstance().reset();
                        } else {
                            if (getActivity() instanceof MusicContentPagersActivity) {
                                ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                            } else {
                                getActivity().finish();
                            }

                        }

                    }
                }
            });
        }
    }

    public void initUtils() {
        ViewUtils.setupViewTree(rootView, true);
        updateTheme();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        congratsText = (TextView)rootView.findViewById(R.id.vtxt0);
        readyText = (TextView)rootView.findViewById(R.id.vtxt1);

        if( congratsText != null ) congratsText.setText(ThemeUtils.getLocalizedText("CONGRATULATIONS"));
        if( readyText != null ) readyText.setText(ThemeUtils.getLocalizedText("Your speaker is ready!"));

        int imgBg = ResourceLookup.getDrawableId("sourcemanage_alexa_bg");
        // Only a positive id is applied, so the layout's own background stays when the lookup
        // finds nothing.
        if (imgBg > 0) {
            containerLayout.setBackgroundResource(imgBg);
        }

        gotoText = (TextView) rootView.findViewById(R.id.tv_goto);
        // Upper-cases the localized label and appends a space; with the English text this gives
        // "GO TO: ".
        gotoText.setText(ThemeUtils.getLocalizedText("Go to:").toUpperCase() + " ");

        nextButton = (Button) rootView.findViewById(R.id.vbtn1);
        nextButton.setText(ThemeUtils.getLocalizedText("alexa_Next"));

        dashboardButton = (Button) rootView.findViewById(R.id.vbtn2);
        dashboardButton.setText(ThemeUtils.getLocalizedText("DASHBOARD"));

    }

    public boolean isFromEzlink() {
        return fromEzlink;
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
        // rootView is kept across view re-creation, so the same tree is reused, and initView and
        // bindSlots rerun on it each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_fabriq_completion, null);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * update theme
     */
    private void updateTheme() {

    }
}
