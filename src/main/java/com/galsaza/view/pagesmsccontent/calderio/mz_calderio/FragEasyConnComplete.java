/*
 * Final stereo-connection page. It shows two localized completion messages, hides prev and the
 * header title, and shows Next. Next wraps the activity's current device for AliasSettingActivity,
 * opens that screen with a fromWPS extra, and finishes the link activity, while Prev pops the
 * fragment back stack. The root is inflated once and reused when the view is recreated, with the
 * hooks re-run each time.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragEasyConnComplete extends FragCaldeRioBackBase {
    /**
     * Kept across onCreateView calls, so the page reuses one inflated layout.
     */
    View rootView;
    TextView titleLabel;
    TextView subtitleLabel;

    private void initExtras() {
    }

    public void bindSlots() {
    }

    public void initUtils() {
        initExtras();
    }

    public void initView() {
        this.titleLabel = this.rootView.findViewById(R.id.tv_label1);
        this.subtitleLabel = this.rootView.findViewById(R.id.tv_label2);
        TextView textView = this.titleLabel;
        if (textView != null) {
            textView.setText(ThemeUtils.getLocalizedText("CONNECTION COMPLETE"));
        }
        TextView textView2 = this.subtitleLabel;
        if (textView2 != null) {
            textView2.setText(ThemeUtils.getLocalizedText("Stereo connection complete Your two speakers will now play stereo sound"));
        }
        setPrevTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
        setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Next").toUpperCase());
        // Prev becomes INVISIBLE and keeps its space, while the header title becomes GONE.
        showPrevViewInVisible(this.rootView, false);
        showHeaderTitleView(this.rootView, false);
        showNextViewInVisible(this.rootView, true);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() != null) {
            DeviceItem k = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            // Nothing happens when the activity has no device item.
            if (k != null) {
                // The device reaches AliasSettingActivity through this static field; only the
                // fromWPS marker travels as an intent extra.
                com.galsaza.view.pagesdevcenter.AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", k);
                Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
                intent.putExtra("fromWPS", "fromWPS");
                startActivity(intent);
                // Finishing here closes the whole link activity, not just this page.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClickPrev() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not resolved
            // against the container.
            this.rootView = layoutInflater.inflate(R.layout.frag_link_conn_complete, null);
        }
        // Hook order: views are found and filled, then listeners, then extras, then the shared
        // prev/next wiring.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }
}
