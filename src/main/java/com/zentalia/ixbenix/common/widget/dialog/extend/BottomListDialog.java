package com.zentalia.ixbenix.common.widget.dialog.extend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.databinding.CommonDialogBottomListBinding;
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.dialog.XDialog;

import app.ui.binding.ViewBinder;
import core.CacheManager;
import appcore.CoreUtils;

/**
 * Bottom sheet with a header, a list and a cancel row. Styling comes from two Section objects and
 * a background held by the builder.
 */
public class BottomListDialog extends XDialog<CommonDialogBottomListBinding> {
    private final BottomListBuilder builder;

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public static <T> BottomListBuilder<T> builder(Context context) {
        return new BottomListBuilder<>(context);
    }

    /**
     * A custom cancel listener replaces the default one, so the dialog is then not dismissed
     * unless that listener does it. The close button always dismisses.
     */
    @Override
    public void onInitListener(CommonDialogBottomListBinding b) {
        super.onInitListener(b);
        if (builder.cancelClickListener != null) {
            b.cancel.setOnClickListener(builder.cancelClickListener);
        } else {
            b.cancel.setOnClickListener(this::onCancelClick);
        }
        b.close.setOnClickListener(this::onCloseClick);
    }

    /**
     * Header text, divider and close image are bound from the builder's sections. The list shows
     * whatever adapter was given to the builder.
     */
    @Override
    public void onInitView(CommonDialogBottomListBinding b) {
        super.onInitView(b);
        ViewBinder.bindImage(b.close, builder.header.padding);
        ViewBinder.bindText(b.title, builder.header.text);
        ViewBinder.bindView(b.titleDivider, builder.header.divider);
        ViewBinder.bindText(b.cancel, builder.cancel.text);
        ViewBinder.bindView(b.cancelDivider, builder.cancel.divider);
        b.contentContainer.setBackground(builder.background);
        RecyclerViewUtils.setAdapter(b.rv, builder.adapter);
    }


    /**
     * Private; instances come only from BottomListBuilder.show() or build().
     */
    private BottomListDialog(BottomListBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public static class BottomListBuilder<T> {
        private final Context context;
        Section header;
        Section cancel;
        private View.OnClickListener cancelClickListener;
        private BaseQuickAdapter<T, BaseViewHolder> adapter;
        private Drawable background;


        /**
         * Defaults: background from CacheManager.defaultBackground, header text "Header" centered
         * with no divider, cancel text "Cancel" centered with a divider. Both dividers start at
         * size 16.
         */
        public BottomListBuilder(Context context) {
            this.context = context;
            background = ResourceUtils.getDrawable2(CacheManager.defaultBackground);
            header = new Section("Header", Gravity.CENTER, false);
            cancel = new Section("Cancel", Gravity.CENTER, true);
        }

        public BottomListBuilder adapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public BottomListBuilder headerGravity(int gravity) {
            header.text.gravity = gravity;
            return this;
        }

        /**
         * 头部文字内容
         */
        public BottomListBuilder headerText(String headerText) {
            header.text.text = headerText;
            return this;
        }

        /**
         * 头部文字大小
         */
        public BottomListBuilder headerTextSize(float headerTextSize) {
            header.text.alpha = headerTextSize;
            return this;
        }

        /**
         * 头部文字颜色
         */
        public BottomListBuilder headerTextStyle(int headerTextColor) {
            header.text.textColor = headerTextColor;
            return this;
        }

        public BottomListBuilder headerTextColor(int headerTextColor) {
            header.text.textSize = headerTextColor;
            return this;
        }

        /**
         * Like the other divider setters, this also turns the divider on. Call
         * headerDividerVisible(false) afterwards to hide it again.
         */
        public BottomListBuilder headerDividerSizeRes(int sizeRes) {
            headerDividerVisible(true);
            header.divider.setSize(sizeRes);
            return this;
        }
        public BottomListBuilder headerHeight(int sizeRes) {
            header.padding.imageResId = sizeRes;
            return this;
        }
        public BottomListBuilder headerDividerSize(float headerDividerHeight) {
            headerDividerVisible(true);
            header.divider.alpha = headerDividerHeight;
            return this;
        }

        public BottomListBuilder headerDividerColor(int headerDividerColor) {
            headerDividerVisible(true);
            header.divider.backgroundColor = headerDividerColor;
            return this;
        }

        /**
         * The colour is resolved right away against the application context, not the dialog's
         * context.
         */
        public BottomListBuilder headerDividerColorRes(int headerDividerColor) {
            return headerDividerColor(ContextCompat.getColor(CoreUtils.getApplication(),headerDividerColor));
        }

        /**
         * 顶部分隔线可见性
         */
        public BottomListBuilder headerDividerVisible(boolean headerDividerVisible) {
            header.divider.visible = headerDividerVisible;
            return this;
        }

        /**
         * 背景Res
         */
        public BottomListBuilder backgroundRes(int backgroundRes) {
            background = ResourceUtils.getDrawable2(backgroundRes);
            return this;
        }

        /**
         * 背景Drawable
         */
        public BottomListBuilder background(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * 取消按钮分隔线高度
         */
        public BottomListBuilder cancelDividerHeight(float cancelDividerHeight) {
            cancelDividerVisible(true);
            cancel.divider.alpha = cancelDividerHeight;
            return this;
        }

        /**
         * 取消按钮分隔线颜色
         */
        public BottomListBuilder cancelDividerColor(int cancelDividerColor) {
            cancelDividerVisible(true);
            cancel.divider.backgroundColor = cancelDividerColor;
            return this;
        }

        /**
         * Resolved right away against the application context, and it also makes the divider
         * visible through cancelDividerColor.
         */
        public BottomListBuilder cancelDividerColorRes(int cancelDividerColor) {
            return cancelDividerColor(ContextCompat.getColor(CoreUtils.getApplication(),cancelDividerColor));
        }
        /**
         * 取消按钮分隔线尺寸
         */
        public BottomListBuilder cancelDividerSize(int cancelDividerSize) {
            // Setting a size also makes the cancel divider visible.
            cancelDividerVisible(true);
            cancel.divider.setSize(cancelDividerSize);
            return this;
        }

        /**
         * 取消按钮分隔线可见性
         */
        public BottomListBuilder cancelDividerVisible(boolean cancelDividerVisible) {
            cancel.divider.visible = cancelDividerVisible;
            return this;
        }

        /**
         * 取消监听
         */
        public BottomListBuilder cancelListener(View.OnClickListener okListener) {
            this.cancelClickListener = okListener;
            return this;
        }

        public BottomListBuilder cancelText(String cancelText) {
            cancel.text.text = cancelText;
            return this;
        }

        public BottomListBuilder cancelTextColor(int textColor) {
            cancel.text.textColor = textColor;
            return this;
        }

        public BottomListBuilder cancelTextSize(int textSize) {
            cancel.text.textSize = textSize;
            return this;
        }

        /**
         * Creates and shows a new dialog on every call.
         */
        public BottomListDialog show() {
            final BottomListDialog dialog = new BottomListDialog(this);
            dialog.show();
            return dialog;
        }

        /**
         * Same as show() but leaves showing to the caller.
         */
        public BottomListDialog build() {
            return new BottomListDialog(this);
        }

        /**
         * Styling for one row. The text holds the label and gravity, the divider holds visibility
         * and size, and the padding is bound to the close image.
         */
        static class Section {
            public ViewBinder.TextStyle text = new ViewBinder.TextStyle();
            public ViewBinder.ViewState divider;
            public ViewBinder.ImageState padding;

            public Section(String text, int gravity, boolean hasBottomDivider) {
                divider  = new ViewBinder.ViewState();
                this.text.text = text;
                this.text.gravity = gravity;
                divider.visible = hasBottomDivider;
                divider.setSize(16);
                padding = new ViewBinder.ImageState();
            }

        }
    }
}
