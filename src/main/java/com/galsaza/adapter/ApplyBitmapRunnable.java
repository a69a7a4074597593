/*
 * Runs on the UI thread after an item background bitmap loads, and returns early if blurring
 * fails. Otherwise it shows the backup icon and bottom divider. With albumArtEnabled, it gives the
 * divider a translucent black copy of the selection background and passes the original bitmap to
 * the adapter's showBlurredBitmap. Without that flag it shows the blurred copy in the backup icon.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import blur.BitmapBlurHelper;

/**
 * Runnable to apply a loaded bitmap to the item views
 */
class ApplyBitmapRunnable implements Runnable {

    /**
     * Supplies the adapter and the holder whose views are changed.
     */
    final ItemBackgroundCallback callback;
    final Bitmap bitmap;
    final Activity activity;

    ApplyBitmapRunnable(ItemBackgroundCallback callback, Bitmap bitmap, Activity activity) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null blur result returns before any view changes, including visibility.
        Bitmap blurred = BitmapBlurHelper.blurBitmap(bitmap, activity);
        if (blurred == null) return;

        if (callback.holder.backupIcon != null) {
            callback.holder.backupIcon.setVisibility(View.VISIBLE);
        }

        if (callback.holder.bottomDivider != null) {
            callback.holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        if (FeatureFlags.albumArtEnabled) {
            // mutate() keeps the color change on this drawable alone, not on others loaded from
            // the same resource.
            GradientDrawable bgDrawable = (GradientDrawable) WAApplication.sResources
                    .getDrawable(R.drawable.item_slected_bg).mutate();
            bgDrawable.setColor(Color.parseColor("#B3000000"));


            if (callback.holder.bottomDivider != null) {
                callback.holder.bottomDivider.setBackground(bgDrawable);
            }

            // In compact layout the root layout's second child is the target instead of the backup
            // icon.
            if(!FeatureFlags.compactLayout){
                callback.adapter.showBlurredBitmap(bitmap, callback.holder.backupIcon);
            }else{
                callback.adapter.showBlurredBitmap(bitmap, callback.holder.rootLayout.getChildAt(1));
            }

        } else {
            if (callback.holder.backupIcon != null) {
                callback.holder.backupIcon.setImageBitmap(blurred);
            }
        }
    }
}
