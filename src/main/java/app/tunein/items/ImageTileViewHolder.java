/*
 * Binds one TuneIn item from a list into an image tile with a cover, an optional title and a play
 * icon. A brick-layout header widens the image to half the screen width and hides the title;
 * otherwise the title shows the track name. A tile click goes to TuneInActionHandler.handleAction.
 * A play-icon click opens the playlist unless UiUtils.isRapidClick(1000L) reports true.
 */
package app.tunein.items;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.UiUtils;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import player.host.MediaInfoHolder;

import tunein.actions.TuneInActionHandler;

import tunein.TuneInRepository;

import com.galsaza.triangle.R;

import viewholder.BaseViewHolder2;

public class ImageTileViewHolder extends BaseViewHolder2 {

    private Fragment fragment;
    private View itemView;
    private ImageView coverImage;
    private ImageView playIcon;
    private TextView titleText;

    public ImageTileViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        itemView = view;
        coverImage = view.findViewById(R.id.tileCover);
        playIcon = view.findViewById(R.id.tilePlayIcon);
        titleText = view.findViewById(R.id.tileTitle);
    }

    /**
     * The argument is a drawable resource id used as both placeholder and error image, not a pixel
     * size. Every other option is fixed: center crop, corner radius 10, source disk caching and no
     * GIF.
     */
    private ImageLoadConfig buildImageOptions(int size) {
        return ImageLoadConfig.builderFrom(ImageLoader.defaultConfig).setAsGif(false).setCrossFade(true).setPlaceHolderResId(size).setErrorResId(size).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setCenterCrop(true).setRoundCornerRadius(10).build();
    }

    /**
     * Reads the item at position from data.getList() and casts header and item to their TuneIn
     * types. A null data returns at once, leaving the views as the last bind set them.
     */
    @Override
    public void bind(LPPlayMusicList data, int position) {
        if (data == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) data.getHeader();
        TuneInPlayItem item = (TuneInPlayItem) data.getList().get(position);
        ImageView imageView = coverImage;
        // The play icon shows only for a "Play" action, in any case, while MediaInfoHolder.ready
        // is false and canFollow allows it.
        if ("Play".equalsIgnoreCase(item.getActionName()) && !MediaInfoHolder.ready && TuneInActionHandler.canFollow(header, item)) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        int imageSize = R.drawable.default_size;
        if (header != null && header.isBrickLayout()) {
            titleText.setVisibility(View.GONE);
            DisplayMetrics metrics = MediaInfoHolder.resources.getDisplayMetrics();
            // Sizes the image to half by a quarter of the screen width; for example, 1080 pixels
            // wide gives 540 by 270.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels / 2, metrics.widthPixels / 4));
            imageSize = R.drawable.brick_size;
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(item.getTrackName());
        }
        ImageLoader.loadImage(TuneInRepository.getInstance().getContext(), imageView, item.getTrackImage(), buildImageOptions(imageSize), null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an empty string where the other TuneIn rows pass a start time or
                // subtitle.
                TuneInActionHandler.handleAction(fragment, item.getActionName(), "", item, header);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                TuneInActionHandler.openPlayList(fragment, item.getSubTitle(), item, header);
            }
        });
    }
}
