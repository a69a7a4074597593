/*
 * Wraps an Android Dialog placed at the bottom of the screen at full width, with content inflated
 * from a layout id. setLayout must run before show, setCancelable, setCanceledOnTouchOutside or
 * setSoftInputAdjust, since those do nothing while no Dialog exists. The instance registers with
 * EventBus when built and is added to TabletUtils' adapt views when shown; release undoes both,
 * drops the context, clears queued handler work and dismisses the dialog. Dismissal reports
 * onCancel to the DialogEventListener and then calls release, so afterwards the context and dialog
 * are gone.
 */
package com.galsaza.view.dlg.extenddlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.triangle.R;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import adapt.AdaptRootHost;

public class ExtendDialog implements AdaptRootHost {
    private Context context = null;

    private Dialog dialog = null;
    private Display display = null;
    private View rootView = null;

    private DialogEventListener listener = null;
    private Handler handler = new Handler();

    private boolean backKeyEnabled = true;

    public ExtendDialog(Context context) {
        this.context = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Guards against registering the same instance twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onCancel();
        }
        release();
    }

    // Consumes every key except delete; back is forwarded to the listener when enabled.
    private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true tells the dialog the key is handled, so back never closes it by itself;
        // with backKeyEnabled false a back press is swallowed without telling the listener.
        boolean isDelete = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyEnabled) {
                if (listener != null) {
                    listener.onKey(1, keyCode, keyEvent);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            isDelete = false;
        }
        return isDelete;
    }

    public ExtendDialog setLayout(int layoutId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        // Makes the content at least as wide as the default display.
        rootView.setMinimumWidth(display.getWidth());
        dialog = new Dialog(context, R.style.ActionOperateGroupDialogStyle);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, zero offsets, zero decor padding and MATCH_PARENT width together make
        // the sheet span the screen edge to edge at the bottom.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Once the context is cleared, hideKeyboard returns without doing anything.
        context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissing a shown dialog also fires the dismiss listener set in show, which reports
        // onCancel and enters release again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        TabletUtils.removeAdaptView(this);
    }

    public void hideKeyboard() {
        // After release the context is null, so this returns early.
        if (context == null) return;
        InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null && rootView != null) {
            manager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    @Override
    public View getAdaptRootView() {
        // Null until setLayout has run.
        return rootView;
    }

    public ExtendDialog setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    public ExtendDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }
        return this;
    }

    public ExtendDialog setListener(DialogEventListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSoftInputAdjust() {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            // ADJUST_RESIZE lets the window shrink when the soft keyboard opens so inputs stay
            // visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public ExtendDialog setBackKeyEnabled(boolean b) {
        backKeyEnabled = b;
        return this;
    }

    public void show() {
        // onShow gets the root view before the checks below, so it fires even when no dialog
        // exists or it is already showing.
        if (listener != null) {
            listener.onShow(rootView);
        }

        if (dialog == null) return;
        if (dialog.isShowing()) return;
        dialog.show();
        // The dismiss and key listeners are attached only here, so a dialog that was never shown
        // reports neither.
        dialog.setOnDismissListener(dialogInterface -> {
            onDismiss(dialogInterface);
        });

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            return onKey(dialogInterface, keyCode, keyEvent);
        });
        TabletUtils.addAdaptView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtendDlgEventItem event) {
    }
}
