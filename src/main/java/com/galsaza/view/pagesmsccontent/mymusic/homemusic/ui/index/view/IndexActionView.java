package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galsaza.databinding.LayoutIndexActionBinding;

/**
 * The two buttons at the foot of the index dialogs: the recommended action and the other one
 * (which may be hidden).
 */
public class IndexActionView extends FrameLayout {
    private final LayoutIndexActionBinding ui;

    public IndexActionView(Context context) {
        this(context, null);
    }

    public IndexActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ui = LayoutIndexActionBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public IndexActionView setRecommend(String title, View.OnClickListener onClickListener) {
        ui.recommend.setText(title);
        ui.recommend.setOnClickListener(onClickListener);
        return this;
    }

    public IndexActionView setOther(String title, View.OnClickListener onClickListener) {
        return setOther(title, true, onClickListener);
    }

    /** The other button shows only when visible is true. */
    public IndexActionView setOther(String title, boolean visible, View.OnClickListener onClickListener) {
        ui.other.setText(title);
        ui.other.setOnClickListener(onClickListener);
        ui.other.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
