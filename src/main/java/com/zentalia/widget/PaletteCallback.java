/*
 * Picks a background colour from a generated palette and hands it, with the task's bitmap, to the
 * view's setBGView.
 */
package com.zentalia.widget;

import android.graphics.Color;

import palette.PaletteBuilder;

/**
 *
 * 获取调色板背景结果回调
 */
class PaletteCallback implements PaletteBuilder.PaletteListener{
    /**
     * Gives access to both the target view and the source bitmap.
     */
    final BitmapPaletteTask task;
    PaletteCallback(BitmapPaletteTask task){
        this.task = task;
    }
    @Override
    public void onGenerated(PaletteBuilder palette) {
        // A null palette leaves mBackGroundColor and the background untouched.
        if (palette == null) {
            return;
        }
        PaletteBuilder.PaletteSwatch lightVibrant = palette.getLightVibrantSwatch();
        PaletteBuilder.PaletteSwatch vibrant = palette.getVibrantSwatch();
        PaletteBuilder.PaletteSwatch darkVibrant = palette.getDarkVibrantSwatch();
        PaletteBuilder.PaletteSwatch muted = palette.getMutedSwatch();

        // Swatches are tried in the order light vibrant, vibrant, dark vibrant, then muted. The
        // first non-null one wins, and -1 stays when all four are null.
        task.view.mBackGroundColor = -1;
        if (lightVibrant != null) {
            task.view.mBackGroundColor = lightVibrant.getRgb();
        } else if (vibrant != null) {
            task.view.mBackGroundColor = vibrant.getRgb();
        } else if (darkVibrant != null) {
            task.view.mBackGroundColor = darkVibrant.getRgb();
        } else if (muted != null) {
            task.view.mBackGroundColor = muted.getRgb();
        }
        // The three blacks grow in opacity toward the bottom of the gradient that setBGView draws
        // over the swatch colour.
        task.view.setBGView(task.bitmap, task.view.mBackGroundColor, Color.parseColor("#88000000"), Color.parseColor("#CC000000"), Color.parseColor("#FF000000"));
    }
}
