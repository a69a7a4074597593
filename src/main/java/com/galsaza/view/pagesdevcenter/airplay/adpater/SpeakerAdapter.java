/*
 * Renders speaker rows and turns taps into enable or disable commands on the device. A row's
 * selection icon starts a SpeakerToggleTask for that speaker and, for a group, one more task per
 * child. On success, the task's callback flips the local selected flag, stores it through
 * AirplayHelper and reloads the list from the stored speakers. When the device replies -2, the
 * task prompts for a password once and then retries the toggle. Other codes and failures are shown
 * as toasts.
 */
package com.galsaza.view.pagesdevcenter.airplay.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.dialog.extend.InputDialog;
import app.dialog.LoadingDialog;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse.SpeakerInfo;

import appcore.CoreUtils;

import java.util.List;

import speakers.SpeakerItem;

public class SpeakerAdapter extends BaseQuickAdapter<SpeakerItem, BaseViewHolder> {

    private Context context;
    private DeviceItem deviceItem;
    /**
     * Network type passed to AirplayHelper.findSpeakers whenever the list is reloaded.
     */
    private String keyword;
    /**
     * Shared by every toggle task: each request shows it and each reply dismisses it.
     */
    private LoadingDialog loadingView;

    public SpeakerAdapter(final String keyword, Context context, List<SpeakerItem> data, DeviceItem item, LoadingDialog loadingView) {
        super(R.layout.item_airplay_cast, data);
        this.keyword = keyword;
        this.context = context;
        this.deviceItem = item;
        this.loadingView = loadingView;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeakerItem speakerItem) {
        bindItemView(holder, speakerItem);
        bindClickListeners(holder, speakerItem);
    }

    private void bindClickListeners(BaseViewHolder holder, final SpeakerItem speakerItem) {
        // The extension button reloads with ungroupStereo false, while a successful toggle reloads
        // with true.
        holder.getView(R.id.extension).setOnClickListener(v -> refreshList(v));
        holder.getView(R.id.selected).setOnClickListener(v -> onSpeakerClick(speakerItem, v));
    }

    @SuppressLint("DefaultLocale")
    private void bindItemView(BaseViewHolder holder, SpeakerItem speakerItem) {
        holder.setText(com.galsaza.triangle.R.id.title, speakerItem.getTitle());
        int pos = getItemPosition(speakerItem);
        // The divider appears only between rows. With three items, positions 0 and 1 show it and
        // position 2 hides it.
        holder.setVisible(R.id.divider, pos < (getItemCount() - 1));

        int iconId = speakerItem.getSpeaker().isSelected() ? R.drawable.ic_airplay_cast_item_selected : R.drawable.ic_airplay_cast_item_unselected;
        holder.setImageResource(R.id.selected, iconId);

        // An empty subtitle is removed from the layout with setGone. The divider and extension
        // views are only made invisible through setVisible.
        boolean isSubTitleVisible = CoreUtils.isNotEmpty(speakerItem.getSubTitle());
        holder.setGone(R.id.subTitle, !isSubTitleVisible);
        if (isSubTitleVisible) {
            holder.setText(R.id.subTitle, speakerItem.getSubTitle());
            holder.getView(R.id.subTitle).setAlpha(0.55f);
        }

        holder.setVisible(R.id.extension, speakerItem.hasChildren());
    }

    /**
     * Each task's success callback flips the flag of the speaker it was given, saves that speaker
     * and replaces the whole adapter list, so the row redraws with the new icon.
     */
    private void showToggleTask(Context context, DeviceItem deviceItem, SpeakerInfo speaker) {
        new SpeakerToggleTask(context, deviceItem, speaker, this.loadingView, new SpeakerToggleTask.ToggleCallback() {
            @Override
            public void onError(String error) {
                Toast.makeText(SpeakerAdapter.this.context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToggled() {
                speaker.setSelected(!speaker.isSelected());
                AirplayHelper.saveSpeaker(speaker);
                List<SpeakerItem> hierarchicalSpeakerList = AirplayHelper.findSpeakers(keyword, true);
                SpeakerAdapter.this.setList(hierarchicalSpeakerList);
            }
        }).toggleSpeaker();
    }

    private void refreshList(View v) {
        List<SpeakerItem> hierarchicalSpeakerList = AirplayHelper.findSpeakers(keyword, false);
        this.setList(hierarchicalSpeakerList);
    }

    private void toggleGroupSpeaker(SpeakerInfo group) {
        showToggleTask(context, deviceItem, group);
    }

    /**
     * The parent and each child are toggled by independent tasks. Each task sends its own command,
     * may show its own password dialog and flips its own flag.
     */
    private void onSpeakerClick(SpeakerItem speakerItem, View v) {
        showToggleTask(context, deviceItem, speakerItem.getSpeaker());
        if (speakerItem.hasChildren()) {
            speakerItem.getChildren().forEach(g -> toggleGroupSpeaker(g));
        }
    }

    static class SpeakerToggleTask {

        private Context context;
        private DeviceItem deviceItem;
        private SpeakerInfo speaker;
        private ToggleCallback listener;
        private LoadingDialog loadingView;
        private SpeakerToggleTask.RetryCounter retryCounter;
        public SpeakerToggleTask(Context context, DeviceItem deviceItem,
                                 SpeakerInfo speaker, LoadingDialog loadingView, ToggleCallback listener) {
            this.context = context;
            this.deviceItem = deviceItem;
            this.speaker = speaker;
            this.loadingView = loadingView;
            this.listener = listener;
            // A limit of one means the device's password request (-2) gets a dialog once per task;
            // a second -2 is reported as an error.
            retryCounter = new RetryCounter(1);
        }

        /**
         * Chooses the command from the current local flag. The flag flips only after a reply with
         * code 0.
         */
        public void toggleSpeaker() {
            loadingView.show();
            if (speaker.isSelected()) {
                AirplayHelper.disableSpeaker(deviceItem, speaker, responseCallback);
            } else {
                AirplayHelper.enableSpeaker(deviceItem, speaker, responseCallback);
            }
        }

        /**
         * Field initializers run before the constructor body, so this handler already exists when
         * toggleSpeaker is first called. It reads listener and retryCounter only when a reply
         * arrives.
         */
        private AirplayHelper.ResultCallback<CodeResponse> responseCallback = new AirplayHelper.ResultCallback<CodeResponse>() {
            @Override
            public void onSuccess(final CodeResponse response) {
                loadingView.dismiss();

                switch (response.getCode()) {
                    case 0:
                        if (listener != null) {
                            listener.onToggled();
                        }
                        break;
                    case -2:
                        // The speaker asks for a password
                        if (retryCounter.canRetry()) {
                            showPasswordDialog();
                        } else {
                            notifyError(response.message());
                        }
                        break;
                    default:
                        notifyError(response.message());
                        break;
                }
            }

            @Override
            public void onError(String error) {
                loadingView.dismiss();
                notifyError(error);
            }
        };

        private boolean isNotBlank(String str) {
            return !StringUtils2.isBlank(str);
        }

        private void sendPassword(String password) {
            loadingView.show();
            AirplayHelper.setSpeakerPassword(deviceItem, speaker.getId(), password, new AirplayHelper.ResultCallback<CodeResponse>() {
                @Override
                public void onSuccess(CodeResponse response) {
                    loadingView.dismiss();
                    // An accepted password reruns the whole toggle with the same retry counter, so
                    // a renewed -2 is reported as an error instead of prompting again.
                    if (response.success()) {
                        toggleSpeaker();
                    } else {
                        notifyError(response.message());
                    }
                }

                @Override
                public void onError(String error) {
                    loadingView.dismiss();
                    notifyError(error);
                }
            });
        }

        private void notifyError(String error) {
            if (listener != null) {
                listener.onError(error);
            }
        }

        /**
         * A blank entry shows a toast and sends nothing, and the toggle is not resumed.
         */
        private void submitPassword(String password) {
            if (isNotBlank(password)) {
                sendPassword(password);
            } else {
                Toast.makeText(context, "password can't be empty", Toast.LENGTH_SHORT).show();
            }
        }

        private void showPasswordDialog() {
            InputDialog.builder(context).title(AirplayHelper.AirplayStrings.airplayPasswordTitle)
                    .subTitle(String.format(AirplayHelper.AirplayStrings.airplayPasswordPrompt, speaker.getName()))
                    .cancelText(AirplayHelper.AirplayStrings.cancelText)
                    .okText(AirplayHelper.AirplayStrings.confirmText)
                    .callback(s -> submitPassword(s))
                    .show();
        }


        public interface ToggleCallback {
            void onToggled();

            void onError(String error);
        }

        // Allows a limited number of password prompts
        static class RetryCounter {
            private int maxRetries;
            private int attempts;

            public RetryCounter(int maxRetries) {
                this.maxRetries = maxRetries;
                attempts = 0;
            }

            /**
             * Every call counts, including refused ones. With maxRetries 1, successive calls
             * return true, false, false.
             */
            public boolean canRetry() {
                boolean retry = attempts < maxRetries;
                attempts++;
                return retry;
            }
        }
    }
}
