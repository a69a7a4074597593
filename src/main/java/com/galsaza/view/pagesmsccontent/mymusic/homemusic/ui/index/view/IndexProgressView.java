/*
 * Shows indexing progress as a loading indicator, a note, and a title that reports how many songs
 * have been found so far, with the number highlighted. setCount redraws the title only when the
 * count changes, setTitle puts free text there instead, and hideLoading resets the count to zero
 * before hiding the indicator.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zentalia.ixbenix.common.widget.XCustomView;
import com.galsaza.databinding.LayoutIndexProgressBinding;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;

public class IndexProgressView extends XCustomView<LayoutIndexProgressBinding> {
    public IndexProgressView(Context context) {
        this(context, null);
    }

    public IndexProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndexProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public IndexProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onInitView(LayoutIndexProgressBinding viewBinding) {
        viewBinding.tips.setText(IndexClient.IndexStrings.appForegroundNote);
        setCount(0);
    }

    public void showLoading() {
        getViewBinding().loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Resets the title to zero found, then uses INVISIBLE so the indicator keeps its space in
        // the layout.
        setCount(0);
        getViewBinding().loading.setVisibility(View.INVISIBLE);
    }

    /**
     * Last count drawn; -1 means the title holds no count, so the next setCount with any
     * non-negative value redraws it.
     */
    private int mCount = -1;

    public void setCount(int count) {
        if (mCount == count) {
            return;
        }
        this.mCount = count;

        String ct = String.valueOf(count);
        // The same digits are passed as the text to highlight; for example, count 42 formats
        // foundSongsFormat with "42" and then marks "42" in the result.
        getViewBinding().title.setText(IndexClient.buildHighlightedText(String.format(IndexClient.IndexStrings.foundSongsFormat, ct), ct));
    }

    public void setTitle(String title) {
        mCount = -1;
        getViewBinding().title.setText(title);
    }
}
