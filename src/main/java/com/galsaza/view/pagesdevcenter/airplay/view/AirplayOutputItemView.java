/*
 * Shows a row with the cast-output state of one protocol. After init it hides itself and fetches
 * the device's speaker list. On success, and unless the protocol is upnp-only, it shows its
 * titles, wires its clicks and registers for updates. initViewAsSelected switches between the
 * active and idle look based on the protocol name from AirplayHelper. chooseView makes only one
 * icon of a shared set visible.
 */
package com.galsaza.view.pagesdevcenter.airplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galsaza.databinding.ItemAirplayOfAudioOutputBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import appcore.CoreUtils;
import device.label.LocalizeUtils;

import java.util.ArrayList;
import java.util.List;

public class AirplayOutputItemView extends RelativeLayout {
    private final ItemAirplayOfAudioOutputBinding mBinding;
    private String mWhichCasting;
    private Callback2 mCallback;
    private DeviceItem mDeviceItem;
    private boolean mNeedSetVolume;
    /**
     * This is a copy, so later changes to the caller's list do not change which icons get toggled.
     */
    private List<View> mChooseViews;

    public AirplayOutputItemView(Context context) {
        this(context, null);
    }

    public AirplayOutputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirplayOutputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AirplayOutputItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mBinding = ItemAirplayOfAudioOutputBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * The change click calls mCallback without a null check, so init needs a non-null callback.
     * The volume dialog opens only when volume control was requested.
     */
    private void bindListener() {
        mBinding.airplayChange.setOnClickListener(v -> {
            mCallback.onChangeClicked(mWhichCasting);
        });
        if (mNeedSetVolume) {
            mBinding.centerContainer.setOnClickListener(v -> {
                SpeakerVolumeDialog.show2(getContext(), mDeviceItem, mWhichCasting);
            });
        }
    }

    private void bindView() {
        setVisibility(VISIBLE);
        // The title is chosen by an exact match to "Upnp". The divider uses INVISIBLE rather than
        // GONE, so the row keeps the same layout for either protocol.
        mBinding.airplayTitle.setText("Upnp".equals(mWhichCasting) ?
                AirplayHelper.AirplayStrings.dlnaOutTitle : AirplayHelper.AirplayStrings.airplayReceiverTitle);
        mBinding.airplaySpeakerNames.setText(AirplayHelper.AirplayStrings.airplaySubtitle);
        mBinding.topDivider.setVisibility("Upnp".equals(mWhichCasting) ? VISIBLE : INVISIBLE);
        initViewAsSelected();
    }

    private void initViewAsSelected() {
        initViewAsSelected(AirplayHelper.getProtocolName(mWhichCasting));
    }

    public void chooseAirplay() {
        chooseView(getChooseIcon());
    }

    /**
     * Does nothing before init. When the given icon is not this row's own icon, the row shows the
     * idle state with empty names.
     */
    public void chooseView(View icon) {
        if (mChooseViews == null) return;
        mChooseViews.forEach(chooseView -> {
            if (chooseView == icon) {
                chooseView.setVisibility(VISIBLE);
            } else {
                chooseView.setVisibility(INVISIBLE);
            }
        });
        if (icon != getChooseIcon()) {
            initViewAsSelected("");
        } else {
            initViewAsSelected();
        }
    }

    public View getChooseIcon() {
        return mBinding.airplayChoose;
    }

    private void addAirplayUpdatedListener() {
        AirplayHelper.registerListener(() -> {
            initViewAsSelected();
            if (mCallback != null) {
                mCallback.onUpdated(mWhichCasting);
            }
        });
    }

    public void init(String protocol, Callback2 callback, DeviceItem device, boolean needVolume, List<View> chooseViews) {
        mWhichCasting = protocol;
        mCallback = callback;
        mDeviceItem = device;
        mNeedSetVolume = needVolume;
        mChooseViews = new ArrayList<>(chooseViews);
        requestSpeakerList();
    }

    /**
     * For example, with volume enabled and names "Kitchen", the volume icon is shown, the label is
     * the active one and the text is "Kitchen". With empty names, the volume icon is GONE and the
     * default subtitle comes back.
     */
    private void initViewAsSelected(String names) {
        boolean selected = CoreUtils.isNotEmptyObject(names);
        mBinding.airplayVolume.setVisibility(mNeedSetVolume && selected ? VISIBLE : GONE);
        mBinding.airplayChange.setText(selected ? LocalizeUtils.activeChangeLabel : LocalizeUtils.idleChangeLabel);
        mBinding.airplaySpeakerNames.setText(selected ? names : AirplayHelper.AirplayStrings.airplaySubtitle);
    }

    /**
     * The row stays hidden unless the fetch succeeds and the protocol is not upnp-only; an error
     * leaves it hidden.
     */
    private void requestSpeakerList() {
        setVisibility(GONE);
        AirplayHelper.fetchSpeakerList(mDeviceItem, new AirplayHelper.ResultCallback<SpeakerListResponse>() {
            @Override
            public void onSuccess(SpeakerListResponse response) {
                if (AirplayHelper.isUpnpOnly(mWhichCasting)) {
                    return;
                }
                bindView();
                bindListener();
                addAirplayUpdatedListener();
            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    /**
     * onUpdated runs after each update notification, and onChangeClicked runs when the change
     * button is pressed; both receive this row's protocol.
     */
    public interface Callback2 {
        void onUpdated(String protocol);

        void onChangeClicked(String toProtocol);
    }
}
