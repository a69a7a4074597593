/*
 * Binds a TuneIn item into a list row in one of two shapes, chosen by whether the item has an
 * image URL. Without one the row is text only: cover, subtitle and play icon are hidden, the title
 * gets a single line and the text container a fixed height. With one the cover is loaded, and the
 * title gets two or three lines depending on the subtitle. The action name is resolved once and
 * used for both the play-icon check and the row click. The play icon opens the playlist behind a
 * rapid-click guard.
 */
package app.tunein.items;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import tuneinres.TuneInColors;
import com.galsaza.triangle.R;

import viewholder.BaseViewHolder2;

public class TuneInListViewHolder
        extends BaseViewHolder2 {

    private Fragment fragment;
    /**
     * Built once in the constructor and reused for every bind.
     */
    private ImageLoadConfig imageConfig;
    private View itemView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView playIcon;
    private ImageView iconView;
    private View overlayView;
    private LinearLayout textContainer;
    /**
     * The text container's original layout params, captured before any bind. An image row restores
     * them after a text-only bind on the same recycled holder replaced them.
     */
    private ViewGroup.LayoutParams textContainerParams;

    public TuneInListViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        initImageConfig();
        itemView = view;
        coverImage = view.findViewById(R.id.listCover);
        titleText = view.findViewById(R.id.listTitle);
        subtitleText = view.findViewById(R.id.listSubtitle);
        playIcon = view.findViewById(R.id.listPlayIcon);
        iconView = view.findViewById(R.id.listIcon);
        overlayView = view.findViewById(R.id.listOverlay);
        textContainer = view.findViewById(R.id.listTextContainer);
        textContainerParams = textContainer.getLayoutParams();
    }

    /**
     * Uses default_size as both placeholder and error image, with center crop, corner radius 10
     * and source disk caching.
     */
    private void initImageConfig() {
        imageConfig =
                ImageLoadConfig.builderFrom(ImageLoader.defaultConfig).setAsGif(false).setCrossFade(true)
                        .setPlaceHolderResId(R.drawable.default_size)
                        .setErrorResId(R.drawable.default_size)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setCenterCrop(true)
                        .setRoundCornerRadius(10).build();
    }


    @Override
    public void bind(LPPlayMusicList viewModel, final int position) {
        if (viewModel == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) viewModel.getHeader();
        // Header and item are cast to their TuneIn types, and the item comes from
        // viewModel.getList() at position.
        final TuneInPlayItem item = (TuneInPlayItem) viewModel.getList().get(position);
        String actionName = item.getActionName();
        if (TextUtils.isEmpty(item.getTrackImage())) {
            coverImage.setVisibility(View.GONE);
            // Hidden here, but the play-icon check further down sets its visibility again for
            // every row.
            playIcon.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            titleText.setMaxLines(1);
            // Replaces the container params with wrap-content width and the textOnlyHeight
            // dimension as height.
            textContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.textOnlyHeight)));
            // With no action name, the row falls back to "Browse" and then "Profile" when
            // item.getActions() is present.
            if (TextUtils.isEmpty(actionName) && item.getActions() != null) {
                if (item.getActions().getBrowse() != null) {
                    actionName = "Browse";
                } else if (item.getActions().getProfile() != null) {
                    actionName = "Profile";
                }
            }
        } else {
            // iconView and overlayView are hidden only in this branch; a text-only bind leaves
            // them as they were.
            iconView.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            textContainer.setLayoutParams(textContainerParams);
            ImageLoader.loadImage(MediaInfoHolder.appContext, coverImage, item.getTrackImage(), imageConfig, null);
            // The title gets three lines without a subtitle and two with one.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                subtitleText.setVisibility(View.GONE);
                titleText.setMaxLines(3);
            } else {
                subtitleText.setText(item.getSubTitle());
                subtitleText.setVisibility(View.VISIBLE);
                titleText.setMaxLines(2);
            }
        }
        titleText.setText(item.getTrackName());
        if (TuneInActionHandler.matchesTrack(header, item)) {
            titleText.setTextColor(MediaInfoHolder.resources.getColor(TuneInColors.highlightColor));
        } else {
            titleText.setTextColor(MediaInfoHolder.resources.getColor(TuneInColors.defaultColor));
        }
        // Uses the resolved name. The fallback can only make it "Browse" or "Profile", so a
        // fallback name never shows the play icon.
        if ("Play".equalsIgnoreCase(actionName) && !MediaInfoHolder.ready) {
            if (TuneInActionHandler.canFollow(header, item)) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } else {
            playIcon.setVisibility(View.GONE);
        }
        final TuneInHeader finalHeader = header;
        final String finalActionName = actionName;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the resolved action name and the item's subtitle.
                TuneInActionHandler.handleAction(fragment, finalActionName, item.getSubTitle(), item, finalHeader);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                TuneInActionHandler.openPlayList(fragment, item.getSubTitle(), item, finalHeader);
            }
        });
    }
}
