// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library) BaseMultiItemQuickAdapter:
// each item's getItemType() picks the row layout registered for it with addItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public BaseMultiItemQuickAdapter() {
        this(null);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        // Only an unregistered type throws here; the library reads the id with get() and also
        // rejects a type registered with layout 0.
        if (index < 0) {
            throw new IllegalArgumentException("No layout registered for item type " + viewType + " (addItemType)");
        }
        return createBaseViewHolder(parent, layouts.valueAt(index));
    }
}
