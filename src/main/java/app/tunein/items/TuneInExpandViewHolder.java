/*
 * Binds a TuneIn item into an expandable row with its title, start time, duration and description,
 * plus a play icon. Tapping the header row toggles between the summary and the details and flips
 * the arrow. That state is kept on the holder and reset when the holder receives a different item.
 * Row and play-icon clicks go to TuneInActionHandler with the formatted start time.
 */
package app.tunein.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.UiUtils;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import player.host.MediaInfoHolder;

import tunein.actions.TuneInActionHandler;
import tunein.actions.TuneInHelper;

import com.galsaza.triangle.R;
import tuneinres.TuneInColors;

import viewholder.BaseViewHolder2;

public class TuneInExpandViewHolder extends BaseViewHolder2 {

    private Fragment fragment;
    private View itemView;
    /**
     * Expansion state lives on the holder, not the item, and bind resets it to collapsed when the
     * holder gets another item.
     */
    private boolean expanded;
    /**
     * Compared by reference, so only a different object, not an equal one, collapses the row.
     */
    private TuneInPlayItem boundItem;
    private TextView titleText;
    private TextView startTimeText;
    private TextView durationText;
    private TextView summaryText;
    private TextView descriptionText;
    private ImageView playIcon;
    private ImageView arrowIcon;
    private LinearLayout headerLayout;
    private LinearLayout detailsLayout;

    public TuneInExpandViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        itemView = view;
        titleText = view.findViewById(R.id.expandTitle);
        startTimeText = view.findViewById(R.id.expandStartTime);
        descriptionText = view.findViewById(R.id.expandDescription);
        durationText = view.findViewById(R.id.expandDuration);
        summaryText = view.findViewById(R.id.expandSummary);
        playIcon = view.findViewById(R.id.expandPlayIcon);
        arrowIcon = view.findViewById(R.id.expandArrowIcon);
        headerLayout = view.findViewById(R.id.expandHeader);
        detailsLayout = view.findViewById(R.id.expandDetails);
    }

    @Override
    public void bind(LPPlayMusicList data, int position) {
        if (data == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) data.getHeader();
        TuneInPlayItem item = (TuneInPlayItem) data.getList().get(position);
        titleText.setText(item.getTrackName());
        // The title is highlighted when TuneInActionHandler.matchesTrack says the item matches the
        // header, and gets the default color otherwise.
        if (TuneInActionHandler.matchesTrack(header, item)) {
            titleText.setTextColor(MediaInfoHolder.resources.getColor(TuneInColors.highlightColor));
        } else {
            titleText.setTextColor(MediaInfoHolder.resources.getColor(TuneInColors.defaultColor));
        }
        // Both stay empty when the item has no play action, so the duration line then shows only
        // the label and a colon.
        String contentTime = "";
        String duration = "";
        if (item.getActions() != null && item.getActions().getPlay() != null) {
            contentTime = TuneInHelper.formatDateTime(item.getActions().getPlay().getStartTime());
            // The numeric duration is turned into a string before formatting.
            duration = TuneInHelper.formatDuration(String.valueOf(item.getActions().getPlay().getDuration()));
        }
        startTimeText.setText(contentTime);
        durationText.setText(MediaInfoHolder.getResourceString(R.string.durationLabel) + ":" + duration);
        descriptionText.setText(item.getDescription());
        // The play icon shows only for a "Play" action, ignoring case, while MediaInfoHolder.ready
        // is false and canFollow agrees.
        if ("Play".equalsIgnoreCase(item.getActionName()) && !MediaInfoHolder.ready && TuneInActionHandler.canFollow(header, item)) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // A final copy so the anonymous listeners can capture the start time computed above.
        final String finalContentTime = contentTime;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TuneInActionHandler.handleAction(fragment, item.getActionName(), finalContentTime, item, header);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                TuneInActionHandler.openPlayList(fragment, finalContentTime, item, header);
            }
        });
        // Rebinding the same item keeps its expanded state, and a new item starts collapsed.
        if (item != boundItem) {
            boundItem = item;
            expanded = false;
        }
        // Expanded shows the details and hides the summary with an up arrow; collapsed is the
        // reverse with a down arrow.
        detailsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        summaryText.setVisibility(expanded ? View.GONE : View.VISIBLE);
        arrowIcon.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        // Flips expanded and applies the same three view changes as bind, without rebinding the
        // row.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                detailsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                summaryText.setVisibility(expanded ? View.GONE : View.VISIBLE);
                arrowIcon.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
            }
        });
    }
}
