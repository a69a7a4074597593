package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.galsaza.databinding.UpdateTipsBinding;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Tells that speakers have new firmware waiting; the confirm button closes it and asks the
 * listener to start the update.
 */
public class OtaUpdateDialog extends BaseDialog {

    private final OnUpdateListener listener;
    private UpdateTipsBinding binding;

    public OtaUpdateDialog(Activity activity, OnUpdateListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected View createView() {
        binding = UpdateTipsBinding.inflate(LayoutInflater.from(context));
        binding.updateTipsTitle.setText(ThemeUtils.getLocalizedText("devicelist_Find_new_version"));
        binding.updateTipsTitle.setTextColor(ThemeColors.whitePlain);
        binding.updateTipsContent.setText(ThemeUtils.getLocalizedText("devicelist_Device_update"));
        binding.updateTipsContent.setTextColor(ThemeColors.whitePlain);
        binding.updateTipsConfirm.setText(ThemeUtils.getLocalizedText("devicelist_Update"));
        binding.updateTipsConfirm.setTextColor(ThemeColors.primaryHighlight);
        binding.updateTipsConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUpdate();
            }
        });
        return binding.getRoot();
    }

    /** The picture above the text, by drawable name; an unknown name leaves it empty. */
    public void setImage(String name) {
        Drawable drawable = name == null || name.isEmpty() ? null : ThemeUtils.getDrawable(name);
        binding.line.setImageDrawable(drawable);
    }

    /** Shows the dialog on the activity unless it is finishing or already showing. */
    public void showIn(Activity activity) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        show(activity);
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
