/*
 * Notice dialog inflated from dlg_link_notice in its constructor, with an optional icon, a
 * description, and cancel/confirm buttons preset to localized labels. The buttons only report to
 * NoticeListener with this dialog and never dismiss it. Back and outside taps are disabled, so
 * closing is left to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import com.galsaza.triangle.R;

public class NoticeDialog extends Dialog {
    private Context context;
    private View contentView;
    private ImageView iconView;
    private TextView descView;
    private Button confirmButton;
    private Button cancelButton;

    public NoticeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);
        // With a null context no layout is inflated, and the view fields stay null.
        if (context == null) return;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_link_notice, null);
        setContentView(contentView);
        findViews();
        initAdditional();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (listener != null)
                    listener.onCancel(NoticeDialog.this);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (listener != null)
                    listener.onConfirm(NoticeDialog.this);
            }
        });
    }

    /**
     * Public, so it can also be assigned directly instead of through setListener.
     */
    public NoticeListener listener;

    private void findViews() {
        iconView = (ImageView) contentView.findViewById(R.id.iv_notice_icon);
        descView = (TextView) contentView.findViewById(R.id.tv_notice_desc);
        confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        // The confirm label defaults to the localized "Yes"; setButtonTexts replaces both labels.
        confirmButton.setText(ThemeUtils.getLocalizedText("Yes"));
        cancelButton.setText(ThemeUtils.getLocalizedText("content_Cancel"));
    }

    public void setButtonTexts(String cancelTxt, String confirmTxt) {
        cancelButton.setText(cancelTxt);
        confirmButton.setText(confirmTxt);
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        descView.setText(description);
    }

    /**
     * Makes the icon visible as well as setting its image, so a notice without this call shows
     * whatever visibility the layout gives the icon.
     */
    public void setIconResource(int resource) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resource);
    }

    private void initAdditional() {
    }

    public interface NoticeListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }
}
