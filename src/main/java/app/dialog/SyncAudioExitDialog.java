/*
 * Asks the user to confirm stopping auto sync, with Cancel and Stop buttons and texts taken from
 * localized keys. The constructor inflates the layout, sets the texts and wires the buttons, so
 * the dialog is ready once it is constructed. It cannot be dismissed with the back key or an
 * outside tap. Each button calls the matching OnSyncExitListener method and then dismisses, but
 * only when a listener has been set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class SyncAudioExitDialog extends Dialog {

    public interface OnSyncExitListener {
        void onCancel();

        void onStop();
    }

    // ===== instance =====
    View contentView = null;

    // ===== partial UI =====
    private TextView cancelButton;
    private TextView stopButton;
    private TextView titleText;
    private TextView contentText;

    // ===== data & listener =====
    OnSyncExitListener listener;

    /**
     * Window features must be requested before setContentView, which is why this comes ahead of
     * the inflation.
     */
    public SyncAudioExitDialog(Context context) {
        super(context, R.style.CustomDialog);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());

        /* Not cancelable */
        setCancelable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sync_audio_exit,null);
        setContentView(contentView);

        initViews(contentView);
        bindListeners();
        initDefaults();
    }

    private void bindListeners() {
        stopButton.setOnClickListener(this::onStopClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void setTexts(){
        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        titleText.setText(ThemeUtils.getLocalizedText("devicelist_Stop_Auto_Sync_"));
        contentText.setText(ThemeUtils.getLocalizedText("devicelist_You_ll_need_to_start_the_process_over_again_"));
        stopButton.setText(ThemeUtils.getLocalizedText("devicelist_Stop"));
    }

    private void initViews(View contentView) {
        titleText = contentView.findViewById(R.id.dlg_sync_audio_title);
        contentText = contentView.findViewById(R.id.dlg_sync_audio_content);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        stopButton = (TextView) contentView.findViewById(R.id.btn_stop);
        setTexts();
    }

    private void onStopClicked(View v) {
        // Without a listener the tap does nothing, and because the dialog is not cancelable it
        // stays open; call setListener before showing.
        if (listener != null) {
            // The listener runs before dismiss, so the dialog is still showing when the listener
            // is called.
            listener.onStop();
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    public void setListener(OnSyncExitListener listener) {
        this.listener = listener;
    }

    private void initDefaults() {
    }
}
