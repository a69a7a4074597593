/*
 * Builds the settings page from two sources. The streaming quality label comes from VeltabexStore,
 * capped by the session user's hi-res flag, and the autoplay switch state comes from a JSON reply
 * from MediaInfoHolder.host, fetched once when the view is set up. The autoplay row and its
 * divider are made visible only when that reply arrives or, on failure, when VeltabexHelper
 * reports autoplay as available. Flipping the switch sends the new value through the same host and
 * undoes the flip if the request fails. The streaming row opens FragStreaming, handed this
 * fragment, in the parent fragment's stack or in the activity's R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.StreamServiceConfig;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.options.streaming.FragStreaming;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.veltabex.VeltabexHelper;
import app.ui.UiUtils;
import player.host.MediaInfoHolder;
import veltabex.VeltabexSession;
import veltabex.VeltabexStore;

import request.RequestCallback;

/**
 * Veltabex settings page: shows the streaming quality and an autoplay switch synced with the device.
 */
public class FragVeltabexSettings extends FragVeltabexBase {
    private View streamingItem;
    private View dividingLine;
    private Switch autoplaySwitch;
    private TextView titleText;
    private TextView streamingTitle;

    private TextView streamingValue = null;
    private Button backButton = null;
    private View autoplayContainer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestLayout();

        // Returning true consumes every touch on the root view, so touches on the page's empty
        // areas are not passed on.
        view.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_settings;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag on, the music source dialog is dismissed before the page is
                // popped.
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }

                // Pops from the parent fragment's stack when nested; otherwise it pops through the
                // activity's FragmentNavigator.
                if (getParentFragment() != null)
                    FragmentUtils.popTopFragment(FragVeltabexSettings.this.getParentFragment());
                else
                    FragmentNavigator.popTopFragment(getActivity());
            }
        });

        streamingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragStreaming streaming = new FragStreaming();
                streaming.setVeltabexSettings(FragVeltabexSettings.this);

                if (FragVeltabexSettings.this.getParentFragment() != null)
                    FragmentUtils.replaceFragment(FragVeltabexSettings.this.getParentFragment(), streaming, true);
                else
                    FragTabBackBase.replaceFrag(FragVeltabexSettings.this.getActivity(), R.id.vfrag, streaming, true);
            }
        });

        autoplaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoplayToggled(buttonView, isChecked));
    }

    @Override
    public void initView() {
        backButton = (Button)cview.findViewById(R.id.vback);
        titleText = (TextView)cview.findViewById(R.id.vtitle);
        streamingItem = cview.findViewById(R.id.veltabex_settings_streaming_item);
        streamingTitle = (TextView) cview.findViewById(R.id.veltabex_settings_streaming_title);
        streamingValue = (TextView)cview.findViewById(R.id.veltabex_settings_streaming);
        dividingLine = cview.findViewById(R.id.veltabex_settings_dividing_line);
        autoplayContainer = cview.findViewById(R.id.veltabex_settings_autoplay_container);
        autoplaySwitch = (Switch)cview.findViewById(R.id.veltabex_settings_autoplay);

        initPageView(cview);
        titleText.setText("Settings");
        streamingTitle.setText(ThemeUtils.getLocalizedText("veltabex_Streaming"));

        loadStreamConfig();
    }

    /**
     * Shows the stored quality at once, then fetches the remote config behind a loading view.
     */
    private void loadStreamConfig() {
        updateStreamingQuality();
        showLoadingView();
        MediaInfoHolder.host.requestMusicList("Veltabex", new RequestCallback() {
            @Override
            public void onSuccess(String success) {
                dismissLoadingView();
                StreamServiceConfig result = JsonUtils.fromJson(success, StreamServiceConfig.class);
                // A null result or a missing payload goes down the onError path, with the raw
                // reply as the exception message.
                if (result != null && result.getPayload() != null) {
                    // applyConfig changes views, so UiUtils posts it to the main thread.
                    UiUtils.postToMainThread(() -> applyConfig(result));
                } else {
                    onError(new Exception(success));
                }
            }

            @Override
            public void onError(Exception t) {
                dismissLoadingView();
                // On failure the switch keeps its layout state; the row is shown only if
                // VeltabexHelper reports autoplay as available.
                if (VeltabexHelper.INSTANCE.isAutoplayAvailable())
                    UiUtils.postToMainThread(() -> showAutoplayContainer());
            }

            private void applyConfig(StreamServiceConfig result) {
                dividingLine.setVisibility(View.VISIBLE);
                autoplayContainer.setVisibility(View.VISIBLE);

                // This setChecked is not a user press, so onAutoplayToggled returns early and
                // sends no request.
                autoplaySwitch.setChecked(result.getPayload().getAutoplay());
            }

            private void showAutoplayContainer() {
                dividingLine.setVisibility(View.VISIBLE);
                autoplayContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Reads the stored quality on every call. Users whose info lacks hi-res purchases streaming
     * are capped at 2, and with no user info there is no cap. Example: a stored 4 with that flag
     * false becomes 2 and shows CD. Values outside 1 to 4 leave the label text unchanged.
     */
    public void updateStreamingQuality() {
        int streamingQuality = VeltabexStore.getInstance().getStreamingQuality();
        VeltabexUserInfo userInfo = VeltabexSession.getUserInfo();
        if (userInfo != null && !userInfo.isHiresPurchasesStreaming() && streamingQuality > 2) {
            streamingQuality = 2;
        }
        if (streamingQuality == 4 || streamingQuality == 3) {
            streamingValue.setText(ThemeUtils.getLocalizedText("HiRes"));
        } else if (streamingQuality == 2) {
            streamingValue.setText(ThemeUtils.getLocalizedText("CD"));
        } else if (streamingQuality == 1) {
            streamingValue.setText(ThemeUtils.getLocalizedText("MP3"));
        }
    }

    private void onAutoplayToggled(CompoundButton buttonView, boolean isChecked) {
        // Only presses change the remote value. setChecked calls made in code, as in applyConfig
        // and the revert below, find the button not pressed and stop here, so a revert cannot send
        // another request.
        if (!buttonView.isPressed()) {
            return;
        }
        showLoadingView();
        MediaInfoHolder.host.requestSearch("Veltabex", isChecked, new RequestCallback() {
            @Override
            public void onSuccess(String success) {
                dismissLoadingView();
            }

            @Override
            public void onError(Exception t) {
                dismissLoadingView();
                // Restores the previous position, because isChecked holds the value that failed to
                // send.
                autoplaySwitch.setChecked(!isChecked);
            }
        });
    }
}
