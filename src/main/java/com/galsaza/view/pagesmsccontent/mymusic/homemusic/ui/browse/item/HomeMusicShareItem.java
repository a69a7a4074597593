package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One row of the home music share list: its type picks the row layout in HomeMusicShareAdapter,
 * and the row binds its own data.
 */
public abstract class HomeMusicShareItem<T> implements MultiItemEntity {
    private final T mData;

    public HomeMusicShareItem(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public abstract void convert(BaseViewHolder helper, T data);
}
