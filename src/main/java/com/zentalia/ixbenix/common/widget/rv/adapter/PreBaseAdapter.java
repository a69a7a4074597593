package com.zentalia.ixbenix.common.widget.rv.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list adapter of the common pages made for one list view: it takes that view at construction,
 * so rows and headers can be built with its context before the adapter is attached.
 */
public abstract class PreBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private final ViewGroup parentView;

    public PreBaseAdapter(@Nullable ViewGroup parentView, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.parentView = parentView;
    }

    @Override
    public Context getContext() {
        if (getRecyclerView() == null && parentView != null) {
            return parentView.getContext();
        }
        return super.getContext();
    }
}
