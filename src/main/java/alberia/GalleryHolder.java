package alberia;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;

import app.ui.UiUtils;
import com.galsaza.triangle.R;
import player.host.MediaInfoHolder;
import tidal.AppConfig;
import tidal.ui2.TidalItemPopup;
import viewholder.BaseViewHolder2;

/**
 * A tile of a Tidal grid section ("Gallery"): cover, title and artist of playList.list[position].
 * A click opens the item (see openItem); a long click shows the item's options.
 */
public class GalleryHolder extends BaseViewHolder2 {
    protected final Fragment fragment;
    protected final ImageView coverView;
    protected final TextView titleView;
    protected final TextView subtitleView;

    public GalleryHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        coverView = itemView.findViewById(R.id.trackCover);
        titleView = itemView.findViewById(R.id.trackTitle);
        subtitleView = itemView.findViewById(R.id.trackSubtitle);
    }

    /**
     * A row whose item is missing or not a Tidal item is left as an earlier bind set it.
     */
    @Override
    public void bind(final LPPlayMusicList playList, final int position) {
        final TidalPlayItem item = itemAt(playList, position);
        if (item == null) {
            return;
        }
        titleView.setText(item.getTrackName());
        String subtitle = getSubtitle(item);
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
        ImageLoader.load(MediaInfoHolder.appContext, coverView, item.getTrackImage(), UiUtils.getItemIconResId(item), null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(fragment, playList, item, position);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return showOptions(playList, item, position);
            }
        });
    }

    /** The second line of the tile: the artist, when the item has one. */
    protected String getSubtitle(TidalPlayItem item) {
        return item.getTrackArtist();
    }

    /**
     * Shows the options popup of a catalogue item (album, playlist, artist, track); sections and
     * My Music entries have none, and false is returned for them.
     */
    protected boolean showOptions(LPPlayMusicList playList, TidalPlayItem item, int position) {
        if (fragment == null || item.getItemType() == 0 || item.isMyMusicItem()
                || !(playList.getHeader() instanceof TidalPlayHeader)) {
            return false;
        }
        TidalItemPopup.show(fragment, (TidalPlayHeader) playList.getHeader(), item.clone(), position);
        return true;
    }

    /** playList.list[position] when it is a Tidal item, else null. */
    protected static TidalPlayItem itemAt(LPPlayMusicList playList, int position) {
        if (playList == null || playList.getList() == null || position < 0 || position >= playList.getList().size()) {
            return null;
        }
        LPPlayItem item = playList.getList().get(position);
        return item instanceof TidalPlayItem ? (TidalPlayItem) item : null;
    }

    /**
     * A track plays from its list, starting at position (the queue counts from 1). A My Music
     * entry opens its list, a catalogue section (a path and no type) its page of tabs, and any
     * other item (album, playlist, artist, mix, radio) its detail page.
     */
    public static void openItem(Fragment fragment, LPPlayMusicList playList, TidalPlayItem item, int position) {
        if (fragment == null || item == null) {
            return;
        }
        if (item.getItemType() == 5) {
            if (MediaInfoHolder.host == null) {
                return;
            }
            LPPlayMusicList list = new LPPlayMusicList();
            list.setAccount(playList.getAccount() != null ? playList.getAccount() : AppConfig.getInstance().getAccount());
            list.setHeader(playList.getHeader());
            list.setList(playList.getList());
            list.setIndex(position + 1);
            MediaInfoHolder.host.openPlaylist(fragment.getActivity(), list, item.getTrackId());
        } else if (item.isMyMusicItem()) {
            FragTidalMyMusic page = new FragTidalMyMusic();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        } else if (item.getItemType() == 0 && !TextUtils.isEmpty(item.getPath())
                && !item.isMix() && !item.isArtistRadio() && !item.isTrackRadio()) {
            FragTidalIndex page = new FragTidalIndex();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        } else {
            FragTidalDetail page = new FragTidalDetail();
            page.setPlayItem(item);
            FragmentUtils.replaceFragment(fragment, page, true);
        }
    }
}
