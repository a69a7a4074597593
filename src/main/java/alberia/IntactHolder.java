package alberia;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import com.galsaza.triangle.R;
import format.TimeFormat;
import player.host.MediaInfoHolder;

/**
 * A row of a Tidal list ("intact": tracks, and the My Music lists): cover, title, artist, the
 * track's length and an options button. The track now playing has its title highlighted. A click
 * opens the item (a track plays from this list); the button shows the item's options.
 */
public class IntactHolder extends GalleryHolder {
    private final TextView durationView;
    private final ImageView actionView;

    public IntactHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        durationView = itemView.findViewById(R.id.trackDuration);
        actionView = itemView.findViewById(R.id.trackAction);
    }

    @Override
    public void bind(final LPPlayMusicList playList, final int position) {
        super.bind(playList, position);
        final TidalPlayItem item = itemAt(playList, position);
        if (item == null) {
            return;
        }
        // Highlight needs both ids non-empty and equal ignoring case, as in the other track lists.
        boolean playing = !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equalsIgnoreCase(MediaInfoHolder.title);
        titleView.setTextColor(MediaInfoHolder.resources.getColor(playing ? R.color.highlight : R.color.normal));
        if (item.getTrackDuration() > 0) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(TimeFormat.formatDuration(item.getTrackDuration() / 1000));
        } else {
            durationView.setVisibility(View.GONE);
        }
        // Sections and My Music entries have no options, so their rows have no button.
        if (item.getItemType() == 0 || item.isMyMusicItem()) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptions(playList, item, position);
                }
            });
        }
    }
}
