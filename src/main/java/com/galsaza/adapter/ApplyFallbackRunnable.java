/*
 * Runs on the UI thread when an item's background image fails to load. With albumArtEnabled it
 * paints a darkTeal copy of the selection background onto the backup icon. In compact layout it
 * paints onto the root layout's second child instead and hides the icon. Either way the bottom
 * divider is hidden. Without that flag it decodes the callback's fallback resource, blurs it, and
 * shows it as the icon image and as the first child's background.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import blur.BitmapBlurHelper;

/**
 * Runnable to apply fallback background color or image
 */
class ApplyFallbackRunnable implements Runnable {

    final ItemBackgroundCallback callback;

    ApplyFallbackRunnable(ItemBackgroundCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (FeatureFlags.albumArtEnabled) {
            // Solid color background
            GradientDrawable bgDrawable = (GradientDrawable) WAApplication.sResources
                    .getDrawable(R.drawable.item_slected_bg).mutate();
            // Setting the color on the mutated copy leaves other drawables from the same resource
            // unchanged.
            bgDrawable.setColor(ThemeColors.darkTeal);
            if(!FeatureFlags.compactLayout) {
                if (callback.holder.backupIcon != null) {
                    callback.holder.backupIcon.setVisibility(View.VISIBLE);
                    callback.holder.backupIcon.setBackground(bgDrawable);
                }
            }else{
                callback.holder.rootLayout.getChildAt(1).setBackground(bgDrawable);
                if (callback.holder.backupIcon != null) {
                    callback.holder.backupIcon.setVisibility(View.GONE);
                }
            }

            if (callback.holder.bottomDivider != null) {
                callback.holder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            // Image background built from the fallback resource
            Bitmap bitmap = BitmapFactory.decodeResource(WAApplication.sResources, callback.resId);
            // Blurs with the adapter's context; a null result leaves every view as it was.
            Bitmap blurred = BitmapBlurHelper.blurBitmap(bitmap, callback.adapter.context);
            if (blurred != null) {
                if (callback.holder.backupIcon != null) {
                    callback.holder.backupIcon.setVisibility(View.VISIBLE);
                    callback.holder.backupIcon.setImageBitmap(blurred);
                }
                if (callback.holder.topDivider != null) {
                    callback.holder.topDivider.setVisibility(View.VISIBLE);
                }
                callback.holder.rootLayout.getChildAt(0).setBackground(new BitmapDrawable(blurred));
            }
        }
    }
}
