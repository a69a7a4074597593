/*
 * Builds numbered track rows for an Android list view from the DeezerEntry list given to
 * setTracks. getView fills each row with a zero-padded position number, the title, a duration and
 * a more button, reusing inflated views through a ViewHolder kept in the view tag. The title
 * colour marks the track the base class reports as playing, or dims tracks without streams. Taps
 * on a row and on its more button go to the click and select listeners held by DeezerBaseAdapter,
 * together with the row position and the whole track list.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerNumberedTracksAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> tracks;

    public DeezerNumberedTracksAdapter(Fragment frag) {
        super(frag);
        inflater = LayoutInflater.from(WAApplication.sInstance);
    }

    /**
     * A track counts as playable only when the entry exists and its streams field is non-null;
     * anything else is drawn in the gray label colour.
     */
    private boolean hasStreams(DeezerEntry item) {
        if (item == null)
            return false;

        if (item.streams == null)
            return false;
        return true;
    }

    @Override
    public void setClickListener(ItemClickListener l) {
        super.setClickListener(l);
    }

    @Override
    public void setSelectListener(ItemSelectListener l) {
        super.setSelectListener(l);
    }

    private int limit = -1;

    @Override
    public int getCount() {
        if (limit < 0) {
            return tracks == null ? 0 : tracks.size();
        }
        // Without a cap the count is the list size; with a non-negative limit, 20 tracks and limit
        // 5 give 5 rows.
        int cnt = tracks == null ? 0 : (tracks.size() <= limit) ? tracks.size() : limit;
        return cnt;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_tracks_item1, null);
            holder = new ViewHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.vnum);
            holder.titleText = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry item = tracks.get(position);
        int num = position + 1;
        // Pads single digits to two characters: position 0 shows 01, position 9 shows 10 and
        // position 99 shows 100.
        holder.numberText.setText(num < 10 ? "0" + num : num + "");
        holder.numberText.setTextColor(ThemeColors.whitePlain);
        holder.titleText.setText(item.title);
        // The playing check comes first, so a playing track is accented even when it has no
        // streams.
        if (isPlayingTrack(item)) {
            holder.titleText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleText.setTextColor(hasStreams(item) ? ThemeColors.whitePlain : ThemeColors.grayLabel);
        }

        String strDur = DlnaPlayerStatus.getTimeTotal(item.duration);
        holder.durationText.setText(strDur);
        holder.durationText.setTextColor(ThemeColors.grayLabel);

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);

        // Listeners are attached on every bind so the captured position matches the entry this
        // reused row now shows.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The listener receives the position and the full list, not the single entry,
                    // so it must index the list itself.
                    selectListener.onItemSelect(position, tracks);
                }
            }
        });

        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position, tracks);
                        }
                    }
                }
        );

        return convertView;
    }

    public List<DeezerEntry> getTracks() {
        return tracks;
    }

    public void setTracks(List<DeezerEntry> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView numberText;
        TextView titleText;
        TextView durationText;
        ImageView moreButton;
    }
}
