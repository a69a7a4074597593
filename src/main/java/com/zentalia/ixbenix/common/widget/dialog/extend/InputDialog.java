/*
 * Shows a dialog with a title, an optional subtitle, one text field and two buttons, set up
 * through InputBuilder. show() passes the builder to the private constructor, and the dialog reads
 * its texts when it sets up its views. OK reads the field's current text, hands it to the callback
 * if one is set, and then dismisses; cancel only dismisses.
 */
package com.zentalia.ixbenix.common.widget.dialog.extend;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.databinding.CommonDialogInputBinding;
import com.zentalia.ixbenix.common.widget.dialog.CenterDialog;

import appcore.CoreUtils;

public class InputDialog extends CenterDialog<CommonDialogInputBinding> {
    private final InputBuilder builder;

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Gets the binding through the lambda in onInitListener so it can read the input at click
     * time; an empty field yields an empty string.
     */
    private void onOkClick(CommonDialogInputBinding b, View view) {
        if (builder.callback != null) builder.callback.onInput(b.input.getText().toString());
        dismiss();
    }

    public static InputBuilder builder(Context context) {
        return new InputBuilder(context);
    }

    @Override
    public void onInitListener(CommonDialogInputBinding b) {
        super.onInitListener(b);
        b.noBtn.setOnClickListener(this::onCancelClick);
        // Lambda rather than a method reference, because the handler also needs the binding.
        b.okBtn.setOnClickListener(v -> onOkClick(b, v));

    }

    @Override
    public void onInitView(CommonDialogInputBinding b) {
        super.onInitView(b);
        // Each text is set as given, and TextView shows a null value as empty text.
        b.title.setText(builder.title);
        b.input.setHint(builder.hint);
        b.subTitle.setText(builder.subTitle);
        b.noBtn.setText(builder.cancelText);
        b.okBtn.setText(builder.okText);
        // The subtitle row is hidden when CoreUtils.isNullOrEmptyObject reports false for it.
        setViewVisible(b.subTitle , CoreUtils.isNullOrEmptyObject(builder.subTitle));
    }

    private InputDialog(InputBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, and each call to show()
     * creates a new dialog.
     */
    public static class InputBuilder {
        private final Context context;
        private String subTitle;
        private String title;
        private String hint;
        private String cancelText;
        private String okText;
        private InputCallback callback;

        public InputBuilder(Context context) {
            this.context = context;
        }

        /**
         * The value goes into subTitle, which the dialog shows in its subtitle row.
         */
        public InputBuilder subTitle(String message) {
            this.subTitle = message;
            return this;
        }

        public InputBuilder title(String title) {
            this.title = title;
            return this;
        }
        public InputBuilder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputBuilder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public InputBuilder okText(String okText) {
            this.okText = okText;
            return this;
        }

        public InputBuilder callback(InputCallback callback) {
            this.callback = callback;
            return this;
        }

        public InputDialog show() {
            final InputDialog dialog = new InputDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Called with the field's raw, untrimmed text when OK is tapped and a callback is set.
     */
    public interface InputCallback{
        void onInput(String name);
    }
}
