/*
 * Maps a list's layout name to a row layout id and builds the matching holder. Both holder kinds
 * share RowHolder's three views, fill them through show, and send any tap that should start a
 * station through playOrPick, which looks at the hosting activity. The layout id doubles as the
 * view type, so the value getTypeForLayout returns is what createViewHolder later receives.
 * Holders keep the fragment given to the factory, and every page change or playback call goes
 * through it.
 */
package holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import radio.ZentaliaRadioHelper;
import viewfactory.ViewFactory;
import viewholder.BaseViewHolder2;

/**
 * The rows of the vendor's internet radio pages. "Reveal" (the index): one row a list, its title
 * over its first station; a list of several stations opens on its own page, a single station
 * plays. "Intact" (one list): one row a station, which plays. In the alarm picker a station is
 * chosen for the alarm instead of played.
 */
public class PlaylistHolderFactory implements ViewFactory {

    /**
     * Layout resource ids serve directly as view type values, so createViewHolder can compare the
     * type it is handed against them.
     */
    private static final int REVEAL = R.layout.item_radio_section_row;
    private static final int INTACT = R.layout.item_radio_row;

    private final Fragment fragment;

    public PlaylistHolderFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View itemView, int viewType) {
        // Any type other than REVEAL, including one getTypeForLayout never produced, gets a
        // StationHolder.
        return viewType == REVEAL ? new ListHolder(fragment, itemView) : new StationHolder(fragment, itemView);
    }

    @Override
    public int getTypeForLayout(String layout) {
        // The match ignores case, and a null layout gives INTACT because the constant is the
        // receiver: "reveal" gives REVEAL, while "Grid" or null gives INTACT.
        return "Reveal".equalsIgnoreCase(layout) ? REVEAL : INTACT;
    }

    /** Plays the station, or in the alarm picker hands it to the alarm. */
    static void playOrPick(Fragment fragment, LPPlayMusicList station) {
        // Without a fragment there is no activity to play in and no alarm page to report to, so
        // the tap does nothing.
        if (fragment == null) {
            return;
        }
        // The alarm picker is recognised only by the class of the activity hosting the fragment.
        if (fragment.getActivity() instanceof AlarmMusicSelectActivity) {
            ZentaliaRadioHelper.INSTANCE.addRadioToAlarm(fragment, station);
        } else {
            ZentaliaRadioHelper.INSTANCE.playRadio(fragment.getActivity(), station);
        }
    }

    static void show(View itemView, ImageView cover, TextView title, TextView subtitle, String name, String detail, String image) {
        // Null texts become empty so that a recycled row never keeps the previous row's words.
        title.setText(name == null ? "" : name);
        subtitle.setText(detail == null ? "" : detail);
        // A null or empty detail hides the subtitle line rather than leaving a blank gap.
        subtitle.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        ImageLoader.display(itemView.getContext(), cover, image, R.mipmap.play_cover, null);
    }

    abstract static class RowHolder extends BaseViewHolder2 {
        final Fragment fragment;
        final ImageView cover;
        final TextView title;
        final TextView subtitle;

        RowHolder(Fragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            // Both row layouts are looked up with the same three ids, since either holder type
            // binds through these fields.
            cover = itemView.findViewById(R.id.radio_row_cover);
            title = itemView.findViewById(R.id.radio_row_title);
            subtitle = itemView.findViewById(R.id.radio_row_subtitle);
        }
    }

    /** A whole list of the index. */
    static class ListHolder extends RowHolder {
        ListHolder(Fragment fragment, View itemView) {
            super(fragment, itemView);
        }

        @Override
        public void bind(final LPPlayMusicList data, int position) {
            if (data == null) {
                return;
            }
            List<LPPlayItem> items = data.getList();
            // A null or empty station list leaves first null, so the row gets an empty subtitle
            // and a null image.
            LPPlayItem first = items == null || items.isEmpty() ? null : items.get(0);
            // Uses the header's title when it is non-empty, else the first station's name. For
            // example, a list titled "Jazz" shows Jazz over its first station's name, while a list
            // with no header title shows that station's name in both lines.
            String name = data.getHeader() != null && !TextUtils.isEmpty(data.getHeader().getHeadTitle())
                    ? data.getHeader().getHeadTitle() : first == null ? "" : first.getTrackName();
            show(itemView, cover, title, subtitle, name, first == null ? "" : first.getTrackName(),
                    first == null ? null : first.getTrackImage());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at tap time, so the tap acts on the data object as it
                    // stands then, not as it was at bind.
                    List<LPPlayItem> stations = data.getList();
                    if (stations == null || stations.isEmpty()) {
                        return;
                    }
                    // A list of one station is played or picked whole, keeping its header, instead
                    // of opening a page with a single row.
                    if (stations.size() == 1) {
                        playOrPick(fragment, data);
                        return;
                    }
                    FragZentaliaRadioIndex page = new FragZentaliaRadioIndex();
                    page.setMusicList(data);
                    FragmentUtils.replaceFragment(fragment, page, true);
                }
            });
        }
    }

    /** One station of a list. */
    static class StationHolder extends RowHolder {
        StationHolder(Fragment fragment, View itemView) {
            super(fragment, itemView);
        }

        @Override
        public void bind(final LPPlayMusicList data, final int position) {
            // The position indexes the stations of one list, so a position past its end (for
            // example 5 in a 5-station list) binds nothing and leaves the row's old texts and
            // listener.
            if (data == null || data.getList() == null || position >= data.getList().size()) {
                return;
            }
            final LPPlayItem item = data.getList().get(position);
            show(itemView, cover, title, subtitle, item.getTrackName(), item.getTrackArtist(), item.getTrackImage());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A one-station list is built around the tapped station, keeping the original
                    // header, so only that station is played or picked rather than the whole list.
                    LPPlayMusicList station = new LPPlayMusicList();
                    station.setHeader(data.getHeader());
                    List<LPPlayItem> one = new ArrayList<>();
                    one.add(item);
                    station.setList(one);
                    playOrPick(fragment, station);
                }
            });
        }
    }
}
