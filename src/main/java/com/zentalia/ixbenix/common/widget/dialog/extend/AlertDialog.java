/*
 * Shows a confirm dialog with an optional title, a message and two buttons, set up through the
 * fluent AlertBuilder. The builder collects texts and an OK listener, then show() passes itself to
 * the private constructor. The dialog keeps that builder and reads its fields when it fills its
 * views and wires its buttons. Either button closes the dialog, and OK first runs the listener if
 * one was set.
 */
package com.zentalia.ixbenix.common.widget.dialog.extend;

import android.content.Context;
import android.view.View;

import com.zentalia.ixbenix.common.databinding.CommonDialogAlertBinding;
import com.zentalia.ixbenix.common.widget.dialog.CenterDialog;

import appcore.CoreUtils;

public class AlertDialog extends CenterDialog<CommonDialogAlertBinding> {
    /**
     * The same builder object that created this dialog, kept by reference, so it supplies every
     * text and the OK listener.
     */
    private final AlertBuilder builder;

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        // The listener runs before dismiss is called, and a null listener means OK just closes.
        if (builder.okListener != null) builder.okListener.onClick(view);
        dismiss();
    }

    public static AlertBuilder builder(Context context) {
        return new AlertBuilder(context);
    }

    @Override
    public void onInitListener(CommonDialogAlertBinding b) {
        super.onInitListener(b);
        b.noBtn.setOnClickListener(this::onCancelClick);
        b.okBtn.setOnClickListener(this::onOkClick);

    }

    @Override
    public void onInitView(CommonDialogAlertBinding b) {
        super.onInitView(b);
        // A null or empty title, as judged by CoreUtils.isNotEmptyObject, hides the whole title
        // row instead of showing a blank one.
        if(CoreUtils.isNotEmptyObject(builder.title)){
            b.title.setText(builder.title);
            b.titleContainer.setVisibility(View.VISIBLE);
        }else {
            b.titleContainer.setVisibility(View.GONE);
        }
        b.message.setText(builder.message);
        b.noBtn.setText(builder.cancelText);
        b.okBtn.setText(builder.okText);
    }

    /**
     * Private, so dialogs come only from AlertBuilder.show(), which also supplies the context for
     * the base dialog.
     */
    private AlertDialog(AlertBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public static class AlertBuilder {
        private final Context context;
        private String message;
        private String title;
        private String cancelText;
        private String okText;
        private View.OnClickListener okListener;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        public AlertBuilder message(String message) {
            this.message = message;
            return this;
        }

        public AlertBuilder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public AlertBuilder okText(String okText) {
            this.okText = okText;
            return this;
        }

        public AlertBuilder okListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog, so two calls give two dialogs that share this
         * builder.
         */
        public AlertDialog show() {
            final AlertDialog dialog = new AlertDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
