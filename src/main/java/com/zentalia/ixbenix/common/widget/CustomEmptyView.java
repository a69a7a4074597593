package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentalia.ixbenix.common.databinding.CommonLayoutEmptyViewBinding;

/**
 * What a list of the common pages shows while it is empty: an optional picture, a tip and a
 * smaller second tip. A tip left empty is hidden.
 */
public class CustomEmptyView extends FrameLayout {
    private final CommonLayoutEmptyViewBinding binding;

    private CustomEmptyView(Context context) {
        super(context);
        binding = CommonLayoutEmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
        setTips(null);
        setSubTips(null);
    }

    public static CustomEmptyView create(Context context) {
        return new CustomEmptyView(context);
    }

    /** Shows the picture above the tips. */
    public CustomEmptyView ofImage(int drawableRes) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(drawableRes);
        binding.ofViewFrame.removeAllViews();
        binding.ofViewFrame.addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        return this;
    }

    public CustomEmptyView setTips(CharSequence tips) {
        binding.tips.setText(tips);
        binding.tips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomEmptyView setSubTips(CharSequence subTips) {
        binding.subTips.setText(subTips);
        binding.subTips.setVisibility(TextUtils.isEmpty(subTips) ? View.GONE : View.VISIBLE);
        return this;
    }
}
