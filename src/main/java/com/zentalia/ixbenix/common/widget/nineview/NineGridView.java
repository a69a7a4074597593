/*
 * Keeps up to MAX urls and replaces its children with one CENTER_CROP ImageView per url, each
 * loaded through GlideMgtUtil. It lays them out as a square grid whose column count depends on the
 * number of children. onMeasure and onLayout both derive the cell size from the width and
 * getColumns, and the grid fills row by row.
 */
package com.zentalia.ixbenix.common.widget.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.utils.glide.GlideMgtUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A square of up to nine cover images: one image fills it, up to four make a 2x2 grid, more a 3x3
 * grid. Images are loaded from their urls.
 */
public class NineGridView extends ViewGroup {
    public static final int MAX = 9;
    private final List<String> urls = new ArrayList<>();

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrls(List<String> imageUrls) {
        urls.clear();
        if (imageUrls != null) {
            for (String url : imageUrls) {
                // Urls past the ninth are dropped. Null entries are kept and passed to the loader
                // as they are.
                if (urls.size() == MAX) {
                    break;
                }
                urls.add(url);
            }
        }
        // Every old image view is removed on each call, even when the urls are the same, so all
        // images load again.
        removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            GlideMgtUtil.loadStringRes(getContext(), image, url, GlideMgtUtil.defConfig, null);
        }
        requestLayout();
    }

    public List<String> getImageUrls() {
        return urls;
    }

    /** Columns (and rows) of the grid for the images shown. */
    public int getColumns() {
        int n = getChildCount();
        // One image uses 1 column, 2 to 4 images use 2, and 5 to 9 use 3. With no children this
        // returns 1.
        return n <= 1 ? 1 : n <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec counts, and the view is made as tall as it is wide. For example, a
        // 300px width with 5 images gives 3 columns of 100px cells.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int cell = size / getColumns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        // For example, 5 images in 3 columns fill two rows, so the third row of the square stays
        // empty.
        int cell = (r - l) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            // Children are placed row by row: index 4 in 3 columns goes to column 1 of row 1.
            int x = (i % columns) * cell;
            int y = (i / columns) * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
