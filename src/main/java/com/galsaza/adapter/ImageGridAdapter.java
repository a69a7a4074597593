/*
 * Feeds a RecyclerView grid of picked images, with an extra "add" tile at the end while there is
 * room. setImages copies the list and, when fewer than maxCount images are given, appends an empty
 * ImageItem as the last entry; getItemViewType gives that last position the add layout. Tapping
 * the add tile calls onAddClick, and tapping the delete icon on an image tile calls onImageClick
 * with that position. Binding and styling check each looked-up view for null, so the same code
 * serves both layouts.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片之网格item条目
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    private final int typeAdd = 0;
    private final int typeImage = 1;

    /**
     * True exactly when the last entry in images is the placeholder for the add tile.
     */
    private boolean hasAddButton;
    private final int maxCount;

    /**
     * Includes the placeholder when hasAddButton is true, so its size is one more than the number
     * of real images.
     */
    private List<ImageItem> images;
    private OnImageActionListener listener;


    public ImageGridAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        // images must be non-null, because the ArrayList copy constructor throws on null.
        setImages(images);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        ImageItem item = images.get(position);
        if (holder.imageView != null) {
            // context must be an Activity or this cast throws; the zero width and height are
            // passed to the picker's image loader.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context,
                    item.uri, holder.imageView, 0, 0);
        }
        if (holder.addTextView != null) {
            holder.addTextView.setText(ThemeUtils.getLocalizedText("setting_Photos"));
        }
        if (holder.addLayout != null) {
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }
        if (holder.deleteView != null) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is captured when the tile is bound, so it is the tile's
                        // index at that moment.
                        listener.onImageClick(position);
                    }
                }
            });
        }
        styleHolder(holder);
    }

    private void styleHolder(ImageHolder holder) {
        if (holder.addTextView != null) {
            holder.addTextView.setTextColor(ThemeColors.whitePlain);
        }
        if (holder.addLayout != null) {
            // The cast requires the themed "bg_feedback_img" drawable to be a GradientDrawable;
            // its border is set to width_1 in whitePlain.
            GradientDrawable drawable = (GradientDrawable) ThemeUtils.getDrawable3("bg_feedback_img");
            drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.width_1), ThemeColors.whitePlain);
            holder.addLayout.setBackground(drawable);
        }
        if (holder.addView != null) {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("selector_image_add", ThemeColors.whitePlain);
            holder.addView.setImageDrawable(drawable);
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than typeAdd, that is typeImage, uses the image tile layout.
        int layoutId = (viewType == typeAdd) ? R.layout.list_item_add : R.layout.list_item_image;
        View view = inflater.inflate(layoutId, parent, false);
        TabletUtils.adjustView(view);
        return new ImageHolder(view);
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // getItemCount here counts only the copied images. Example: with maxCount 9, three images
        // give four entries, the last being the add tile; nine images give nine entries and no add
        // tile.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Without the add tile, every position, the last included, is an image tile.
        if (hasAddButton) {
            if (position == getItemCount() - 1) {
                return typeAdd;
            }
        }
        return typeImage;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
        private ImageView addView;
        private TextView addTextView;
        private RelativeLayout addLayout;
        private RelativeLayout picLayout;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            deleteView = itemView.findViewById(R.id.iv_delete);
            addView = itemView.findViewById(R.id.iv_add);
            addTextView = itemView.findViewById(R.id.tv_add);
            addLayout = itemView.findViewById(R.id.rl_add);
            picLayout = itemView.findViewById(R.id.rl_pic);
        }
    }

    public interface OnImageActionListener {
        void onAddClick();

        void onImageClick(int position);
    }
}
