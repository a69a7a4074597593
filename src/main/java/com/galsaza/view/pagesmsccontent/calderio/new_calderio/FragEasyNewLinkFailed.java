/*
 * Shows the failure page of the new-device linking flow: a localized title, header and prev/next
 * captions, plus two clickable text views that move the hosting LinkDeviceAddActivity to another
 * step. The alternate-way view jumps to LINK_NEW_DEVICES_SETTING, and the retry view returns to
 * LINK_NEW_STEP_PWD. onCreateView inflates the layout once and keeps it in rootView for later
 * calls. It then runs initView, bindSlots and initUtils in that order, because the listeners and
 * the title color need the views that initView looks up.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragEasyNewLinkFailed extends FragEasyNewLinkBackBase {
    private View rootView = null;
    private TextView failedTitleView = null;
    private TextView alternateWayView = null;
    private TextView retryView = null;
    private Resources resources = null;

    /**
     * Both listeners cast getActivity() to LinkDeviceAddActivity, so this fragment must be hosted
     * by that activity, or a click throws ClassCastException.
     */
    public void bindSlots() {
        this.alternateWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity) FragEasyNewLinkFailed.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_DEVICES_SETTING);
            }
        });
        this.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity) FragEasyNewLinkFailed.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_PWD);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.failedTitleView = (TextView) this.rootView.findViewById(R.id.txt_dev_add_failed);
        this.alternateWayView = (TextView) this.rootView.findViewById(R.id.vtxt_connect);
        this.retryView = (TextView) this.rootView.findViewById(R.id.vtxt_retry);
        this.failedTitleView.setText(ThemeUtils.getLocalizedText("adddevice_UH_OH_"));
        this.retryView.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
        this.alternateWayView.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        setPrevTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Retry"));
        setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout"));
        showPrevViewGone(this.rootView, false);
        showNextViewGone(this.rootView, false);
        showHeaderTitleView(this.rootView, true);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is cached across view re-creation. A reused view is first detached from
        // its old parent, since a View can have only one parent and adding it again would throw.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_new_link_failed, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initView();
        bindSlots();
        initUtils();
        View view = this.rootView;
        // Passes the finished root to the base class's bindSlots4StepPrevNext only after this
        // page's own views and listeners are set up.
        bindSlots4StepPrevNext(view);
        return view;
    }

    public void updateTheme() {
        // opaque black
        this.failedTitleView.setTextColor(-16777216);
    }
}
