/*
 * Page offering stereo pairing of a second speaker. It labels a connect button and a skip button,
 * and hides the shared prev, next and header title. The skip button pushes a new
 * FragEasyConnComplete through the activity's showFragment. As on its sibling pages, the layout is
 * inflated once and the hooks run again on each onCreateView.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragEasyConnOption extends FragCaldeRioBackBase {
    TextView descriptionLabel;
    private Button skipButton;
    private Button stereoConnectButton;
    private ImageView speakerIcon;

    View rootView;
    TextView titleLabel;

    private void initExtras() {
    }

    /**
     * Must run after initView, which looks up the buttons used here; onCreateView keeps that
     * order.
     */
    public void bindSlots() {
        this.stereoConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh completion page is created on each click, and the activity must be a
                // LinkDeviceAddActivity for the cast.
                FragEasyConnComplete fragEasyConnComplete = new FragEasyConnComplete();
                ((LinkDeviceAddActivity) FragEasyConnOption.this.getActivity()).showFragment(fragEasyConnComplete, true);
            }
        });
    }

    public void initUtils() {
        initExtras();
    }

    public void initView() {
        this.titleLabel = this.rootView.findViewById(R.id.vtxt_label);
        if (this.titleLabel != null) {
            this.titleLabel.setText(ThemeUtils.getLocalizedText("STEREO CONNECTION OPTION"));
        }
        this.descriptionLabel = this.rootView.findViewById(R.id.vtxt_labe2);
        if (this.descriptionLabel != null) {
            this.descriptionLabel.setText(ThemeUtils.getLocalizedText("Would you like to pair your second speaker to your first to enjoy stereo sound?(Note:when speakers are paired in stereo mode, they cannot be controlled individually, they will act as one pair)"));
        }
        this.stereoConnectButton = this.rootView.findViewById(R.id.btn_conn_mode);
        this.skipButton = this.rootView.findViewById(R.id.btn_skip);
        this.speakerIcon = this.rootView.findViewById(R.id.iv_speaker_icon);
        // Unlike the labels, the buttons are used without null checks, so the layout must define
        // btn_conn_mode and btn_skip.
        this.stereoConnectButton.setText(ThemeUtils.getLocalizedText("YES, CONNECT ME TO STEREO MODE"));
        this.skipButton.setText(ThemeUtils.getLocalizedText("SKIP"));
        setPrevTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
        // Prev, next and the header are all hidden, which leaves the two page buttons as the
        // step's controls.
        showPrevViewInVisible(this.rootView, false);
        showHeaderTitleView(this.rootView, false);
        showNextViewInVisible(this.rootView, false);
    }

    @Override
    public void onClickNext() {
        // Only delegates to the base no-op, since next is hidden on this page.
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        // Returns to the previous page when attached.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reuses the first inflated root on later onCreateView calls.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_link_conn_option, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }
}
