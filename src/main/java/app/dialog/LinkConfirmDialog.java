/*
 * Confirmation dialog built entirely in its constructor from dlg_link_ok, with a title, an alias
 * line, a message view, and cancel/confirm labels preset to localized strings. Each button only
 * reports to the LinkConfirmListener, passing the dialog, and never dismisses it, so the listener
 * decides when the dialog closes. Setters change the views directly, and some return the dialog
 * for chaining.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.lang.ThemeUtils;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

public class LinkConfirmDialog extends Dialog {
    View contentView;
    TextView cancelView;
    TextView confirmView;
    TextView messageView;
    public TextView titleView;
    public TextView aliasView;
    public LinkConfirmListener listener;

    public LinkConfirmDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        Window win = getWindow();
        // Window features are requested before setContentView, since requestFeature must come
        // before content is added; the empty ColorDrawable makes the window background
        // transparent.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setBackgroundDrawable(new ColorDrawable());
        // Neither the back key nor an outside tap can close the dialog; only a dismiss from the
        // listener's side can.
        setCancelable(false);
        // With a null context nothing is inflated, and every view field stays null.
        if (context == null) return;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok, null);
        setContentView(contentView);
        ViewUtils.adjustLayout((ViewGroup) contentView);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        aliasView = (TextView) contentView.findViewById(R.id.valias);
        cancelView = (TextView) contentView.findViewById(R.id.vcancel);
        confirmView = (TextView) contentView.findViewById(R.id.vconfirm);
        messageView = (TextView) contentView.findViewById(com.galsaza.triangle.R.id.content);
        aliasView.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_name"));
        cancelView.setText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        confirmView.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        // Neither handler dismisses the dialog; with no listener set, the buttons do nothing.
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(LinkConfirmDialog.this);
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(LinkConfirmDialog.this);
                }
            }
        });
    }

    /**
     * Both callbacks receive this dialog so the receiver can dismiss it.
     */
    public interface LinkConfirmListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    public void setButtonTexts(String cancelTxt, String confirmTxt) {
        cancelView.setText(cancelTxt);
        confirmView.setText(confirmTxt);
    }

    public LinkConfirmDialog setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
        return this;
    }

    public void setAliasText(String aliasTxt) {
        aliasView.setText(aliasTxt);
    }

    public void setAliasColor(int color) {
        aliasView.setTextColor(color);
    }

    /**
     * Non-empty text shows the title centred; empty or null text clears it but leaves its
     * visibility unchanged.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
    }

    public void setListener(LinkConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button gives up its space.
     */
    public LinkConfirmDialog setCancelVisible(boolean visible) {
        if (visible)
            cancelView.setVisibility(View.VISIBLE);
        else
            cancelView.setVisibility(View.GONE);
        return this;
    }

    public LinkConfirmDialog setConfirmVisible(boolean visible) {
        if (visible)
            confirmView.setVisibility(View.VISIBLE);
        else
            confirmView.setVisibility(View.GONE);
        return this;
    }
}
