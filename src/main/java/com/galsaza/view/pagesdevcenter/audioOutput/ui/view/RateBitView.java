/*
 * Shows the maximum output capability of the SPDIF and coax outputs. The constructor binds both
 * TextViews and then requests the capability for each rate code from AudioOutputConfig, using the
 * selected device. Each asynchronous reply is parsed by RateInfo and written to the view whose
 * code matches. showRate follows the same parsing and dispatch for a value the caller already has.
 * Failures are silent and leave the text unchanged.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.view;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputConfig;

import appcore.CoreUtils;

import app.net.NoOpCallback;
import app.net.HttpResult;

public class RateBitView {
    private ViewGroup container;
    private TextView spdifRateView;
    private TextView coaxRateView;

    public RateBitView(ViewGroup container) {
        this.container = container;
        bindViews();
    }

    private void bindViews() {
        spdifRateView = container.findViewById(R.id.spdifRateBit);
        coaxRateView = container.findViewById(R.id.coaxRateBit);

        AudioOutputConfig config = AudioOutputConfig.instance;
        loadRate(config.spdifRateCode());
        loadRate(config.coaxRateCode());
    }

    private boolean isValidResponse(Object response) {
        return response != null && response instanceof HttpResult;
    }

    private void loadRate(int rateCode) {
        DeviceSettingAction.getAudioOutputMaxCap(WAApplication.sInstance.selectedDevice, rateCode, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // Only HttpResult replies are accepted; anything else is routed to onError2.
                if (!isValidResponse(result)) {
                    onError2(new Exception("error"));
                    return;
                }

                // The capability string arrives in the reply's url field.
                String input = ((HttpResult) result).url;
                try {
                    RateInfo model = new RateInfo(input);
                    AudioOutputConfig config = AudioOutputConfig.instance;
                    // If both config codes were equal, only the SPDIF view would be updated. A
                    // code that matches neither leaves both views untouched.
                    if (rateCode == config.spdifRateCode()) {
                        if (spdifRateView != null) {
                            spdifRateView.setText(model.describe());
                        }
                    } else if (rateCode == config.coaxRateCode()) {
                        if (coaxRateView != null) {
                            coaxRateView.setText(model.describe());
                        }
                    }

                } catch (Exception ex) {
                    // onError2 does nothing, so a parse failure leaves the previous text in place.
                    onError2(new Exception(input));
                }
            }

            @Override
            public void onError2(Exception error) {

            }
        });
    }

    /**
     * Unlike loadRate, there is no try block here, so any exception from RateInfo reaches the
     * caller.
     */
    public void showRate(int rateCode, String value) {
        RateInfo model = new RateInfo(value);
        AudioOutputConfig config = AudioOutputConfig.instance;
        if (rateCode == config.spdifRateCode()) {
            if (spdifRateView != null) {
                spdifRateView.setText(model.describe());
            }
        } else if (rateCode == config.coaxRateCode()) {
            if (coaxRateView != null) {
                coaxRateView.setText(model.describe());
            }
        }

    }

    // Parsed from a "<sampleRate>:<bitDepth>" value.
    class RateInfo {
        private int bitDepth;
        private long sampleRateHz;
        private String rawValue;

        /**
         * A null or empty value leaves both numbers at 0, and describe then gives "Max 0-bit, 0
         * kHZ". A value without a colon keeps bitDepth at 0.
         */
        public RateInfo(String value) {
            if (CoreUtils.isNotEmptyObject(value)) {
                rawValue = value;
                String[] parts = value.split(":");
                int length = parts.length;
                sampleRateHz = StringUtils2.parseLongSafe(parts[0]);
                if (length > 1) {
                    bitDepth = StringUtils2.parseIntSafe(parts[1]);
                }
            }
        }

        private String bitDepthText() {
            return bitDepth + "-bit";
        }

        @SuppressLint("DefaultLocale")
        private String sampleRateText() {
            // Whole kHz values print without a decimal, so 48000 gives "48 kHZ". Other values
            // print one decimal, so 44100 gives 44100/1000f = 44.1, which prints as "44.1 kHZ".
            return sampleRateHz % 1000 == 0 ? String.format("%d kHZ", sampleRateHz / 1000) : String.format("%.1f kHZ", sampleRateHz / 1000f);
        }

        /**
         * For example, "192000:24" gives "Max 24-bit, 192 kHZ".
         */
        public String describe() {
            return String.format("Max %s, %s", bitDepthText(), sampleRateText());
        }
    }
}
