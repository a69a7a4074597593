/*
 * Confirmation dialog that asks whether to replace a named preset and reports the answer to a
 * listener. The one-argument constructor centres a titleless, transparent window, blocks closing
 * by the back key or an outside touch, and builds the content. Neither button dismisses the
 * dialog; each passes the dialog to the listener, which must close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

public class ReplacePresetDialog extends Dialog {

    TextView messageView;
    Button cancelButton;
    Button confirmButton;

    String presetName = "";
    String cancelText = "";
    String confirmText = "";
    private Context context;

    public interface ReplacePresetListener {
        void onCancel(Dialog dlg);

        void onConfirm(Dialog dlg);
    }

    ReplacePresetListener listener;

    /**
     * Reads the context field, which the one-argument constructor sets before calling this. Both
     * buttons get localized default texts and the primary colour.
     */
    private View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dlg_replace_preset_popup, null);
        ViewUtils.applyViewGroupStyle((ViewGroup) view);

        messageView = view.findViewById(R.id.lan_group_label);
        cancelButton = view.findViewById(R.id.lan_cancel);
        confirmButton = view.findViewById(R.id.lan_confirm);

        cancelButton.setTextColor(ThemeColors.primaryColor);
        confirmButton.setTextColor(ThemeColors.primaryColor);

        cancelButton.setText(ThemeUtils.getLocalizedText("preset_Cancel"));
        confirmButton.setText(ThemeUtils.getLocalizedText("preset_Confirm"));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(ReplacePresetDialog.this);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(ReplacePresetDialog.this);
                }
            }
        });

        return view;
    }

    /**
     * Needs the buttons created by createContentView. It replaces their default localized texts.
     */
    public void setButtonTexts(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
    }


    public void setListener(ReplacePresetListener l) {
        this.listener = l;
    }

    /**
     * The message is the localized question followed by the name and "?". With the name "Jazz" the
     * message ends in "Jazz?".
     */
    public void setPresetName(String name) {
        presetName = name;
        if (messageView != null) {
            messageView.setText(ThemeUtils.getLocalizedText("preset_Are_you_sure_want_to_replace_") + name + "?");
        }
    }

    /**
     * Only calls the superclass. The context, window settings and views are set up only by the
     * one-argument constructor.
     */
    public ReplacePresetDialog(Context context, int theme) {
        super(context, theme);
    }

    public ReplacePresetDialog(Context context) {
        this(context, R.style.CustomDialog);
        this.context = context;
        // The title feature is requested before setContentView, as Android requires. With
        // cancellation off, only the listener's handling of the buttons can close the dialog.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(createContentView());
    }
}
