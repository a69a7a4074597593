/*
 * Runnable that builds a palette from the held bitmap and passes the result to a PaletteCallback,
 * which recolours the held CustomDetailView.
 */
package com.zentalia.widget;

import android.graphics.Bitmap;

import palette.PaletteBuilder;

class BitmapPaletteTask implements Runnable {
    final CustomDetailView view;
    final Bitmap bitmap;

    BitmapPaletteTask(CustomDetailView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        PaletteBuilder.from(bitmap).generate(new PaletteCallback(this));
    }
}
