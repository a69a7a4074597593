/*
 * Opens a bottom list dialog with one volume slider per speaker of a protocol. show2 fetches the
 * speaker list and opens the dialog only when the response is non-empty. The rows come from
 * AirplayHelper.listSpeakers(protocol). Each slider starts at the speaker's volume and sends its
 * new value when the drag ends.
 */
package com.galsaza.view.pagesdevcenter.airplay.view;

import android.content.Context;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import java.util.List;

import speakers.SpeakerItem;

public class SpeakerVolumeDialog {
    /**
     * Both the success and the error results are ignored, so a failed change gives no feedback.
     */
    private static void setVolume(DeviceItem item, String id, int volume) {
        AirplayHelper.setSpeakerVolume(item, id, volume, new AirplayHelper.ResultCallback<CodeResponse>() {
            @Override
            public void onSuccess(CodeResponse response) {
            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    /**
     * The response is used only as a non-empty check. An error or an empty list shows no dialog.
     */
    public static void show2(Context context, DeviceItem item, String protocol) {
        AirplayHelper.fetchSpeakerList(item, new AirplayHelper.ResultCallback<SpeakerListResponse>() {
            @Override
            public void onSuccess(SpeakerListResponse response) {
                if (response == null || !response.isNotEmpty()) {
                    return;
                }
                showDialog(context, item, protocol);
            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    private static void showDialog(Context context, DeviceItem item, String protocol) {
        // No dialog is shown when the list is null or empty.
        List<SpeakerItem> items = AirplayHelper.listSpeakers(protocol);
        if (ObjectUtils.isEmpty(items)) return;
        BaseQuickAdapter<SpeakerItem, BaseViewHolder> adapter
                = new BaseQuickAdapter<SpeakerItem, BaseViewHolder>(R.layout.item_set_speaker_volume, items) {
            @Override
            protected void convert(BaseViewHolder holder, SpeakerItem speakerItem) {
                holder.setText(R.id.speakerName, speakerItem.getName());
                // The name is dimmed to 40% opacity.
                holder.getView(R.id.speakerName).setAlpha(0.4f);
                SeekBar seekBar = (SeekBar) holder.getView(R.id.seekBar);
                seekBar.setProgress(speakerItem.getSpeaker().getVolume());
                // The volume is sent only in onStopTrackingTouch, so one drag makes one request
                // instead of one per progress step.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        setVolume(item, speakerItem.getSpeaker().getId(), seekBar.getProgress());
                    }
                });
            }
        };
        // The title is the DLNA one for upnp and the receiver one otherwise, while the subtitle is
        // always the receiver title.
        String title = AirplayHelper.isUpnp(protocol) ? AirplayHelper.AirplayStrings.dlnaOutTitle : AirplayHelper.AirplayStrings.airplayReceiverTitle;
        // The dialog shows three rows at once, can't be cancelled and dims the background to 0.2.
        BottomListDialog.builder(context)
                .setTitle(title)
                .setVisibleItemCount(3)
                .setCancelable(false)
                .setListPadding(0)
                .setDimAmount(0.2f)
                .setSubTitle(AirplayHelper.AirplayStrings.airplayReceiverTitle)
                .setAdapter(adapter)
                .build()
                .show();
    }
}
