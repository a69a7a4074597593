package com.galsaza.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galsaza.model.CusDialogProgItem;

import app.dialog.LoadingDialog;

/**
 * The one loading dialog the music-source pages share. An item with visible set shows it (or updates
 * its message) on the item's activity; an item with visible unset closes it. A page that draws its
 * own loading view (bAutoDefineDialog) gets no dialog shown; bNavigationBackClick lets a back press
 * close the dialog and go back one page.
 */
public class MusicSourceDialogManager {

    private static final MusicSourceDialogManager instance = new MusicSourceDialogManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog dialog;

    public static MusicSourceDialogManager getInstance() {
        return instance;
    }

    public void show(final CusDialogProgItem item) {
        if (item == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!item.visible) {
                    dismiss();
                    return;
                }
                if (item.bAutoDefineDialog || !(item.cxt instanceof Activity)) {
                    return;
                }
                final Activity activity = (Activity) item.cxt;
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                    dialog.setMessage(item.message);
                    return;
                }
                dismiss();
                dialog = new LoadingDialog(activity);
                dialog.setOwnerActivity(activity);
                dialog.setMessage(item.message);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(item.bNavigationBackClick);
                if (item.bNavigationBackClick) {
                    dialog.setOnCancelListener(d -> activity.onBackPressed());
                }
                dialog.show();
            }
        });
    }

    public void showLoadingDialog(CusDialogProgItem item) {
        show(item);
    }

    private void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
            }
            dialog = null;
        }
    }
}
