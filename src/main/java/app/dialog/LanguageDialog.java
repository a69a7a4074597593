/*
 * Shows a centered dialog where the user picks English or Chinese with two radio buttons and
 * reports the choice through LanguageDialogListener. The constructor builds the view once, and
 * setLanguage then checks the matching button. Confirm and cancel only call the listener and never
 * dismiss, so the listener has to close the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

@SuppressLint("DefaultLocale")
public class LanguageDialog extends Dialog {

    TextView titleView;

    RadioGroup languageGroup;

    RadioButton englishButton, chineseButton;

    Button cancelButton, confirmButton;

    LanguageDialogListener listener;

    private String language = "";

    private Context context;

    public LanguageDialog(Context context) {
        super(context);
        this.context = context;

        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature has to run before setContentView at the end of the constructor, because
        // Android rejects window features once content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        // With both cancel flags off, back and outside taps do nothing, so the dialog closes only
        // when a listener dismisses it.
        this.setCancelable(false);
        this.setContentView(createView());
    }

    private View createView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dlg_device_language_setting, null);

        ViewUtils.setupViews((ViewGroup)v);

        titleView = (TextView) v.findViewById(R.id.vtitle);
        cancelButton = (Button) v.findViewById(R.id.lan_cancel);
        confirmButton = (Button) v.findViewById(R.id.lan_confirm);
        languageGroup = (RadioGroup) v.findViewById(R.id.lan_group);
        englishButton = (RadioButton) v.findViewById(R.id.lan_group_en);
        chineseButton = (RadioButton) v.findViewById(R.id.lan_group_ch);

        cancelButton.setText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        confirmButton.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        englishButton.setText(ThemeUtils.getLocalizedText("content_English"));
        chineseButton.setText(ThemeUtils.getLocalizedText("content_Chinese"));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the checked button to a fixed language code. If no listener is set, or
                // neither button is checked, the tap is ignored.
                if (listener != null) {
                    if (englishButton.isChecked()) {
                        listener.onConfirm(LanguageDialog.this, "en_us");
                    } else if (chineseButton.isChecked()) {
                        listener.onConfirm(LanguageDialog.this, "zh_cn");
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(LanguageDialog.this);
                }
            }
        });

        return v;
    }

    public void setLanguage(String language) {
        this.language = language;

        // The match is case-insensitive and by substring. "en_us" or "EN_US-x" checks English,
        // while any other value, including "zh_cn" or an empty string, checks Chinese. language
        // must not be null, since toUpperCase is called on it.
        if (language.toUpperCase().contains("EN_US")) {
            englishButton.setChecked(true);
            chineseButton.setChecked(false);
        } else {
            englishButton.setChecked(false);
            chineseButton.setChecked(true);
        }
    }

    public void setTitleText(String text) {
        // findViewById returns null when the layout has no view with that id, so the text is set
        // only if the title view was found.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setListener(LanguageDialogListener listener) {
        this.listener = listener;
    }

    public interface LanguageDialogListener {
        void onCancel(Dialog dialog);
        void onConfirm(Dialog dialog, String language);
    }
}
