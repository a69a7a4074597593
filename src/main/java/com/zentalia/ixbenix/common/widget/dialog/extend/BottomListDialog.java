/*
 * Shows a list dialog made of a header (close button, title and divider), a RecyclerView driven by
 * the caller's adapter, and a cancel row. BottomListBuilder collects styling into two Section
 * objects, one for the header and one for cancel, plus loose optional fields, then show() or
 * build() hands itself to the private constructor. During view setup the dialog binds both
 * sections through ViewBinder, sets the background, switches to a grid when more than one column
 * is asked for, and attaches the adapter. It then calls applyExtras, which lays the optional
 * settings (subtitle, confirm row, padding, row height, row cap, empty text, cancelability, dim)
 * over those base bindings.
 */
package com.zentalia.ixbenix.common.widget.dialog.extend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.databinding.CommonDialogBottomListBinding;
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.dialog.XDialog;

import app.ui.binding.ViewBinder;
import core.CacheManager;
import appcore.CoreUtils;

public class BottomListDialog extends XDialog<CommonDialogBottomListBinding> {
    /**
     * Raw type, so fields are read regardless of the element type; the generic T only constrains
     * the adapter given to the builder.
     */
    private final BottomListBuilder builder;

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        // Default cancel action, used only when no cancelListener was set; a custom listener
        // replaces it, and the dialog then stays open unless that listener dismisses it.
        dismiss();
    }

    /**
     * Typed on Object so any adapter fits; a caller that wants a narrower T can construct
     * BottomListBuilder directly.
     */
    public static BottomListBuilder<Object> builder(Context context) {
        return new BottomListBuilder<>(context);
    }

    @Override
    public void onInitListener(CommonDialogBottomListBinding b) {
        super.onInitListener(b);
        if (builder.cancelClickListener != null) {
            b.cancel.setOnClickListener(builder.cancelClickListener);
        } else {
            b.cancel.setOnClickListener(this::onCancelClick);
        }
        b.close.setOnClickListener(this::onCloseClick);
        // Without a confirm listener the button gets no handler, and applyExtras only makes it
        // visible when a listener exists.
        if (builder.confirmClickListener != null) {
            b.confirm.setOnClickListener(builder.confirmClickListener);
        }
    }

    @Override
    public void onInitView(CommonDialogBottomListBinding b) {
        super.onInitView(b);
        // header.padding is the ImageState bound to the close button; headerHeight writes its
        // imageResId.
        ViewBinder.bindImage(b.close, builder.header.padding);
        ViewBinder.bindText(b.title, builder.header.text);
        ViewBinder.bindView(b.titleDivider, builder.header.divider);
        ViewBinder.bindText(b.cancel, builder.cancel.text);
        ViewBinder.bindView(b.cancelDivider, builder.cancel.divider);
        b.contentContainer.setBackground(builder.background);
        // One column or fewer keeps the list's existing layout manager; for example columns(3)
        // gives a grid three cells wide.
        if (builder.columns > 1) {
            b.rv.setLayoutManager(new GridLayoutManager(getContext(), builder.columns));
        }
        RecyclerViewUtils.setAdapter(b.rv, builder.adapter);
        // Runs last so its padding, background and visibility changes win over the bindings made
        // above.
        builder.applyExtras(this, b);
    }


    /**
     * Private, so dialogs come only from the builder's show() or build().
     */
    private BottomListDialog(BottomListBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public static class BottomListBuilder<T> {
        private final Context context;
        /**
         * Header styling: title text style, the divider under the title, and the close button's
         * image state.
         */
        Section header;
        /**
         * Cancel row styling: its text style and its divider.
         */
        Section cancel;
        private View.OnClickListener cancelClickListener;
        private BaseQuickAdapter<? extends T, BaseViewHolder> adapter;
        private Drawable background;
        private View.OnClickListener confirmClickListener;
        private String subTitle;
        private String emptyText;
        private int columns = 1;
        private int visibleItemCount;
        /**
         * For the float and int sizes set to -1, -1 means "not set", so applyExtras can tell an
         * explicit 0 apart from no value; visibleItemCount and itemHeight instead use 0 as off.
         */
        private float cornerRadius = -1;
        private float topSpacing = -1;
        private float horizontalSpace = -1;
        private int listPadding = -1;
        private int loadingSpacing = -1;
        private int itemHeight;
        private boolean noSpace;
        /**
         * Boxed so that null leaves the dialog's own cancel behaviour untouched.
         */
        private Boolean cancelable;
        private float dimAmount = -1;


        public BottomListBuilder(Context context) {
            this.context = context;
            // Starts from the default background held in CacheManager; backgroundRes or background
            // replace it.
            background = ResourceUtils.getDrawable2(CacheManager.defaultBackground);
            // The header starts as centred text with no divider and the cancel row as centred text
            // with one; Section gives both dividers size 16.
            header = new Section("Header", Gravity.CENTER, false);
            cancel = new Section("Cancel", Gravity.CENTER, true);
        }

        public BottomListBuilder<T> adapter(BaseQuickAdapter<? extends T, BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public BottomListBuilder<T> headerGravity(int gravity) {
            header.text.gravity = gravity;
            return this;
        }

        /**
         * 头部文字内容
         */
        public BottomListBuilder<T> headerText(String headerText) {
            header.text.text = headerText;
            return this;
        }

        /**
         * 头部文字大小
         */
        public BottomListBuilder<T> headerTextSize(float headerTextSize) {
            // Rounded to the nearest whole number, so 15.6 becomes 16.
            header.text.textSize = Math.round(headerTextSize);
            return this;
        }

        /**
         * 头部文字颜色
         */
        public BottomListBuilder<T> headerTextStyle(int headerTextColor) {
            header.text.textColor = headerTextColor;
            return this;
        }

        public BottomListBuilder<T> headerTextColor(int headerTextColor) {
            header.text.textSize = headerTextColor;
            return this;
        }

        public BottomListBuilder<T> headerDividerSizeRes(int sizeRes) {
            // Setting any divider property also turns that divider on, and the other divider
            // setters below do the same.
            headerDividerVisible(true);
            header.divider.setSize(sizeRes);
            return this;
        }
        public BottomListBuilder<T> headerHeight(int sizeRes) {
            header.padding.imageResId = sizeRes;
            return this;
        }
        public BottomListBuilder<T> headerDividerSize(float headerDividerHeight) {
            headerDividerVisible(true);
            header.divider.alpha = headerDividerHeight;
            return this;
        }

        public BottomListBuilder<T> headerDividerColor(int headerDividerColor) {
            headerDividerVisible(true);
            header.divider.backgroundColor = headerDividerColor;
            return this;
        }

        public BottomListBuilder<T> headerDividerColorRes(int headerDividerColor) {
            // The colour resource is resolved with the application context, not with this
            // builder's context.
            return headerDividerColor(ContextCompat.getColor(CoreUtils.getApplication(),headerDividerColor));
        }

        /**
         * 顶部分隔线可见性
         */
        public BottomListBuilder<T> headerDividerVisible(boolean headerDividerVisible) {
            header.divider.visible = headerDividerVisible;
            return this;
        }

        /**
         * 背景Res
         */
        public BottomListBuilder<T> backgroundRes(int backgroundRes) {
            background = ResourceUtils.getDrawable2(backgroundRes);
            return this;
        }

        /**
         * 背景Drawable
         */
        public BottomListBuilder<T> background(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * 取消按钮分隔线高度
         */
        public BottomListBuilder<T> cancelDividerHeight(float cancelDividerHeight) {
            cancelDividerVisible(true);
            cancel.divider.alpha = cancelDividerHeight;
            return this;
        }

        /**
         * 取消按钮分隔线颜色
         */
        public BottomListBuilder<T> cancelDividerColor(int cancelDividerColor) {
            cancelDividerVisible(true);
            cancel.divider.backgroundColor = cancelDividerColor;
            return this;
        }

        public BottomListBuilder<T> cancelDividerColorRes(int cancelDividerColor) {
            return cancelDividerColor(ContextCompat.getColor(CoreUtils.getApplication(),cancelDividerColor));
        }
        /**
         * 取消按钮分隔线尺寸
         */
        public BottomListBuilder<T> cancelDividerSize(int cancelDividerSize) {
            cancelDividerVisible(true);
            cancel.divider.setSize(cancelDividerSize);
            return this;
        }

        /**
         * 取消按钮分隔线可见性
         */
        public BottomListBuilder<T> cancelDividerVisible(boolean cancelDividerVisible) {
            cancel.divider.visible = cancelDividerVisible;
            return this;
        }

        /**
         * 取消监听
         */
        public BottomListBuilder<T> cancelListener(View.OnClickListener okListener) {
            this.cancelClickListener = okListener;
            return this;
        }

        public BottomListBuilder<T> cancelText(String cancelText) {
            cancel.text.text = cancelText;
            return this;
        }

        public BottomListBuilder<T> cancelTextColor(int textColor) {
            cancel.text.textColor = textColor;
            return this;
        }

        public BottomListBuilder<T> cancelTextSize(int textSize) {
            cancel.text.textSize = textSize;
            return this;
        }

        // The builder's names that the callers use beside the ones above.

        public BottomListBuilder<T> title(String title) {
            // title and setTitle both forward to headerText.
            return headerText(title);
        }

        public BottomListBuilder<T> setTitle(String title) {
            return headerText(title);
        }

        /** A second line under the title; hidden while empty. */
        public BottomListBuilder<T> setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public BottomListBuilder<T> titleColor(int color) {
            header.text.textColor = color;
            return this;
        }

        /** In sp. */
        public BottomListBuilder<T> titleSize(int size) {
            header.text.textSize = size;
            return this;
        }

        /** The divider under the title. */
        public BottomListBuilder<T> showDivider(boolean visible) {
            return headerDividerVisible(visible);
        }

        public BottomListBuilder<T> dividerColor(int color) {
            return headerDividerColor(color);
        }

        /** In dp. */
        public BottomListBuilder<T> dividerHeight(float height) {
            return headerDividerSize(height);
        }

        /** Side margin of the title divider, in dp. */
        public BottomListBuilder<T> dividerMargin(int margin) {
            // Kept in dp; applyExtras converts it and applies it only when it is above 0 and the
            // divider's layout params support margins.
            header.divider.margin = margin;
            return this;
        }

        /** Rounds the background's corners (dp) when it is a shape. */
        public BottomListBuilder<T> cornerRadius(float radius) {
            // Any value below 0, including the default -1, leaves the corners alone.
            cornerRadius = radius;
            return this;
        }

        public BottomListBuilder<T> setCornerRadius(float radius) {
            return cornerRadius(radius);
        }

        public BottomListBuilder<T> cancelable(boolean cancelable) {
            // applyExtras applies the same value to both back-press cancel and touch-outside
            // cancel.
            this.cancelable = cancelable;
            return this;
        }

        public BottomListBuilder<T> setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        /** How much the window behind darkens, 0 to 1. */
        public BottomListBuilder<T> setDimAmount(float dimAmount) {
            // Values below 0, including the default -1, leave the window's dim unchanged.
            this.dimAmount = dimAmount;
            return this;
        }

        public BottomListBuilder<T> setAdapter(BaseQuickAdapter<? extends T, BaseViewHolder> adapter) {
            return adapter(adapter);
        }

        /** Lays the list out in a grid of this many columns. */
        public BottomListBuilder<T> columns(int columns) {
            // Only values above 1 switch to a grid, and 0 or negative values behave like 1.
            this.columns = columns;
            return this;
        }

        /** Shows a confirm row above cancel; the listener decides whether the dialog closes. */
        public BottomListBuilder<T> onConfirm(View.OnClickListener listener) {
            // applyExtras also sets the button's text to the platform OK string.
            confirmClickListener = listener;
            return this;
        }

        /** Shown in place of the list while the adapter is empty. */
        public BottomListBuilder<T> setEmptyText(String emptyText) {
            // null turns off empty-text handling altogether.
            this.emptyText = emptyText;
            return this;
        }

        /** Space above the list, in dp. */
        public BottomListBuilder<T> setTopSpacing(float spacing) {
            topSpacing = spacing;
            return this;
        }

        /** Space around the empty text, in dp. */
        public BottomListBuilder<T> setLoadingSpacing(int spacing) {
            loadingSpacing = spacing;
            return this;
        }

        /** Drops the list's own padding. */
        public BottomListBuilder<T> setNoSpace(boolean noSpace) {
            // Overrides setListPadding by forcing 0 on every side, though setHorizontalSpace and
            // setTopSpacing are still applied after it.
            this.noSpace = noSpace;
            return this;
        }

        /** Least height of a row, in dp. */
        public BottomListBuilder<T> setItemHeight(int height) {
            // 0 or below leaves row heights as they are.
            itemHeight = height;
            return this;
        }

        /** Space left and right of the list, in dp. */
        public BottomListBuilder<T> setHorizontalSpace(float space) {
            horizontalSpace = space;
            return this;
        }

        /** Padding around the list, in dp. */
        public BottomListBuilder<T> setListPadding(int padding) {
            listPadding = padding;
            return this;
        }

        /** The list grows to this many rows and scrolls beyond them. */
        public BottomListBuilder<T> setVisibleItemCount(int count) {
            // 0 turns the cap off, and the cap is measured from the first row's height.
            visibleItemCount = count;
            return this;
        }

        private int dp(float value) {
            // Converts dp to pixels with the builder's context; for example 10 dp at density 2.75
            // gives 27.5, which rounds to 28 px.
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }

        /**
         * Lays the optional settings over the base bindings, and each block does nothing while its
         * setting holds its unset value. The padding blocks must stay in this order because each
         * later one overwrites part of the earlier result.
         */
        void applyExtras(BottomListDialog dialog, CommonDialogBottomListBinding b) {
            if (subTitle != null && !subTitle.isEmpty()) {
                b.subtitle.setText(subTitle);
                b.subtitle.setVisibility(View.VISIBLE);
            }
            if (confirmClickListener != null) {
                // android.R.string.ok is the platform's own OK label.
                b.confirm.setText(android.R.string.ok);
                b.confirm.setVisibility(View.VISIBLE);
            }
            // Margins change only when the layout params support them; with plain LayoutParams the
            // setting has no effect.
            if (header.divider.margin > 0 && b.titleDivider.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) b.titleDivider.getLayoutParams();
                lp.leftMargin = lp.rightMargin = dp(header.divider.margin);
                b.titleDivider.setLayoutParams(lp);
            }
            if (cornerRadius >= 0 && background instanceof GradientDrawable) {
                // mutate() keeps the radius change from altering other drawables that share this
                // drawable's state.
                GradientDrawable shape = (GradientDrawable) background.mutate();
                shape.setCornerRadius(dp(cornerRadius));
                b.contentContainer.setBackground(shape);
            }
            // Resolves padding for all four sides: noSpace forces 0, otherwise an explicit
            // listPadding in dp is used, and otherwise -1 skips the step. For example, listPadding
            // 8 at density 2 gives 16 px on each side.
            int pad = noSpace ? 0 : listPadding >= 0 ? dp(listPadding) : -1;
            if (pad >= 0) {
                b.rv.setPadding(pad, pad, pad, pad);
            }
            if (horizontalSpace >= 0) {
                // Overrides left and right only and keeps the top and bottom values from the step
                // above.
                b.rv.setPadding(dp(horizontalSpace), b.rv.getPaddingTop(), dp(horizontalSpace), b.rv.getPaddingBottom());
            }
            if (topSpacing >= 0) {
                // Then only the top is overridden; for example listPadding 8 and topSpacing 0 at
                // density 2 end as padding 16, 0, 16, 16.
                b.rv.setPadding(b.rv.getPaddingLeft(), dp(topSpacing), b.rv.getPaddingRight(), b.rv.getPaddingBottom());
            }
            if (itemHeight > 0) {
                // Sets the minimum height on each row as it attaches, so new and recycled rows
                // both get it; detaching has nothing to undo.
                b.rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        view.setMinimumHeight(dp(itemHeight));
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                    }
                });
            }
            if (visibleItemCount > 0) {
                // After each layout, caps the list at visibleItemCount rows measured from the
                // first child plus vertical padding; rows of 100 px, a count of 3 and padding of
                // 16 + 16 give 332 px. It only shrinks a list taller than the cap and does nothing
                // once the height already equals it.
                b.rv.addOnLayoutChangeListener((v, l, t, r, bottom, ol, ot, or, ob) -> {
                    View first = b.rv.getChildAt(0);
                    int max = first == null ? 0 : first.getHeight() * visibleItemCount
                            + b.rv.getPaddingTop() + b.rv.getPaddingBottom();
                    ViewGroup.LayoutParams lp = b.rv.getLayoutParams();
                    if (max > 0 && b.rv.getHeight() > max && lp.height != max) {
                        lp.height = max;
                        // The new height is posted, so it takes effect after the current layout
                        // pass instead of inside the callback.
                        b.rv.post(() -> b.rv.setLayoutParams(lp));
                    }
                });
            }
            if (emptyText != null) {
                // Checked once during setup, so later changes to the adapter do not update the
                // visibility.
                boolean empty = adapter == null || adapter.getItemCount() == 0;
                b.emptyText.setText(emptyText);
                b.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (loadingSpacing >= 0) {
                    b.emptyText.setPadding(0, dp(loadingSpacing), 0, dp(loadingSpacing));
                }
            }
            if (cancelable != null) {
                // The same flag controls both the back key and taps outside the dialog.
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelable);
            }
            // getWindow() can return null, so it is checked first; FLAG_DIM_BEHIND is added so
            // that the dim amount takes effect.
            if (dimAmount >= 0 && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(dimAmount);
            }
        }

        public BottomListDialog show() {
            final BottomListDialog dialog = new BottomListDialog(this);
            dialog.show();
            return dialog;
        }

        /**
         * Creates the dialog without showing it, so the caller decides when to show it.
         */
        public BottomListDialog build() {
            return new BottomListDialog(this);
        }

        /**
         * Holds the styling of one dialog section: a text style, a divider view state and an image
         * state.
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
