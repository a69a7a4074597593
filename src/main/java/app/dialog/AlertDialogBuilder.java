/*
 * Builds its whole layout in code: a white vertical panel holding a centred title that stays
 * hidden until given text, a centred message and a row of two equally wide buttons. Window sizing
 * waits for build(), which show() runs itself when the caller has not, so the setters can be
 * chained in any order. Both buttons go through the one listener field, which is read at click
 * time, so a listener set or replaced later still takes effect. With no listener set, a click just
 * dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with an optional title and up to two buttons: the confirm button (first, on the
 * left) and the cancel button. Each button reports to the {@link ConfirmDialogListener} with this
 * dialog; the listener decides whether to dismiss it. The texts can change while it is shown.
 */
public class AlertDialogBuilder extends Dialog {

    /**
     * A click passes this dialog so the listener can dismiss it or leave it open, for example
     * while a request runs.
     */
    public interface ConfirmDialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private ConfirmDialogListener listener;
    /**
     * Set by build(), so show() does not size the window a second time.
     */
    private boolean built;

    public AlertDialogBuilder(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // The feature has to be requested before setContentView below, which is why this comes
            // ahead of building the views.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Sixteen density-independent pixels converted to pixels: on a screen with density 2.0
        // this gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        confirmButton = new Button(context);
        cancelButton = new Button(context);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            } else {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        // Default labels, so a dialog whose buttons are never set still shows both.
        setButtons("OK", "Cancel");
    }

    /** Sizes the window (four fifths of the screen's width, transparent around the content). */
    public AlertDialogBuilder build() {
        Window window = getWindow();
        if (window != null) {
            // Only the panel's own white background shows, not the window's default frame around
            // it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864.
            lp.width = dm.widthPixels * 4 / 5;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        built = true;
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // An empty or null title hides the row so the message sits at the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /** Two buttons: confirm first, then cancel. */
    public AlertDialogBuilder setButtons(String confirmText, String cancelText) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    /** A title and a single (confirm) button. */
    public AlertDialogBuilder setTitleAndButton(String title, String buttonText) {
        setTitle(title);
        confirmButton.setText(buttonText);
        confirmButton.setVisibility(View.VISIBLE);
        // Cancel stays hidden until setButtons or showCancelButton(true) brings it back.
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public AlertDialogBuilder showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertDialogBuilder showConfirmButton(boolean show) {
        confirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertDialogBuilder setBackground(int resId) {
        root.setBackgroundResource(resId);
        return this;
    }

    /** A touch outside the dialog closes it. */
    public AlertDialogBuilder setCancelableOnTouchOutside() {
        setCanceledOnTouchOutside(true);
        return this;
    }

    public AlertDialogBuilder setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessage() {
        // Read from the view, so it gives the text last set.
        return messageView.getText().toString();
    }

    @Override
    public void show() {
        // Sizes the window on the first show only, unless build() was called already.
        if (!built) {
            build();
        }
        super.show();
    }
}
