package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ixbenix.common.databinding.CommonLayoutCoverPageBinding;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

/**
 * A page with a cover on top (cover images, title, a line of information, a search row) and a list
 * below it. The search row stays hidden until a search listener is set.
 */
public class CoverPageView extends FrameLayout {
    private final CommonLayoutCoverPageBinding binding;

    public CoverPageView(Context context) {
        this(context, null);
    }

    public CoverPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CommonLayoutCoverPageBinding.inflate(LayoutInflater.from(context), this, true);
        binding.searchBar.setVisibility(View.GONE);
        if (binding.rv.getLayoutManager() == null) {
            binding.rv.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public CommonLayoutCoverPageBinding getBinding() {
        return binding;
    }

    public TitleBar getTitleBar() {
        return binding.titleBar;
    }

    public SearchBar getSearchBar() {
        return binding.searchBar;
    }

    public RecyclerView getRecyclerView() {
        return binding.rv;
    }

    public void setTitle(String title) {
        binding.titleBar.setTitle(title);
    }

    /** Shows the cover: images (at most maxImages), title and information line. */
    public void setCoverInfo(CoverInfo info, int maxImages) {
        if (info == null) {
            binding.coverAvatars.setImageUrls(null);
            binding.info.setText("");
            return;
        }
        int n = Math.max(0, Math.min(maxImages, info.avatarUrls.size()));
        binding.coverAvatars.setImageUrls(info.avatarUrls.subList(0, n));
        if (!TextUtils.isEmpty(info.title)) {
            binding.titleBar.setTitle(info.title);
        }
        binding.info.setText(info.info);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.rv.setAdapter(adapter);
    }
}
