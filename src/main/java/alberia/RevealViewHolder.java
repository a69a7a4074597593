/*
 * Binds one LPPlayMusicList row into either an artist-bio block or a nested list of items, based
 * on the TidalPlayHeader carried by the list. bind picks the mode from whether the header has an
 * artist bio. In bio mode it shows the formatted bio, and a tap opens FragTidalArtistBioWeb.
 * Otherwise it shows a "more" label and a RecyclerView driven by a fresh TidalCommonAdapter, and a
 * header tap opens FragTidalIndex for the header's father item. The Fragment given at construction
 * hosts every fragment replacement.
 */
package alberia;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalArtistBioWeb;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import app.gallery.GalleryViewFactory;
import player.host.MediaInfoHolder;
import tidal.ui.TidalCommonAdapter;
import com.galsaza.triangle.R;
import util.MusicListFactory;
import viewholder.BaseViewHolder2;

import java.util.Collections;

public class RevealViewHolder extends BaseViewHolder2 {
    private RelativeLayout headerLayout;
    private ImageView headerImage;
    private TextView titleText;
    private TextView bioText;
    private TextView moreText;
    private RecyclerView tracksList;
    private TextView releaseInfoText;
    private TextView copyrightText;

    private Fragment fragment;

    public RevealViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        headerLayout = itemView.findViewById(R.id.headerLayout);
        headerImage = itemView.findViewById(R.id.headerImage);
        titleText = itemView.findViewById(R.id.titleText);
        bioText = itemView.findViewById(R.id.bioText);
        moreText = itemView.findViewById(R.id.moreText);
        tracksList = itemView.findViewById(R.id.tracksList);
        releaseInfoText = itemView.findViewById(R.id.releaseInfoText);
        copyrightText = itemView.findViewById(R.id.copyrightText);
    }

    /**
     * Turns the bio's bracket link markup into HTML that Html.fromHtml can read; for example
     * [wimpLink id="7"]Name[/wimpLink] becomes <i id="7">Name</i>. Null or empty input gives "".
     * The third replacement hits every quote followed by a closing bracket in the text, not only
     * those inside links.
     */
    private String formatBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        String newBody = body.replace("[wimpLink", "<i")
                .replace("[/wimpLink]", "</i>")
                .replace("\"]", "\">");
        Log.e("RevealViewHolder","body data = " + newBody);
        return newBody;
    }

    /**
     * 只取前4条数据
     */
    private LPPlayMusicList limitTracks(LPPlayMusicList lpPlayMusicList) {
        // The result is always a new object and never null; a null input gives an empty
        // LPPlayMusicList with its default fields.
        LPPlayMusicList newMusicList = new LPPlayMusicList();
        if (lpPlayMusicList == null) {
            return newMusicList;
        }
        newMusicList.setAccount(lpPlayMusicList.getAccount());
        newMusicList.setHeader(lpPlayMusicList.getHeader());
        if (lpPlayMusicList.getList() != null) {
            if (lpPlayMusicList.getList().size() > 4) {
                // For seven items this keeps indices 0 to 3. subList returns a view backed by the
                // source list, so the two lists share elements.
                newMusicList.setList(lpPlayMusicList.getList().subList(0,4));
            } else {
                newMusicList.setList(lpPlayMusicList.getList());
            }
        }
        newMusicList.setIndex(lpPlayMusicList.getIndex());
        return newMusicList;
    }

    @Override
    public void bind(LPPlayMusicList lpPlayMusicList, int position) {
        // A null list or header returns before any view is touched, so a recycled holder keeps
        // whatever the previous bind showed.
        if (lpPlayMusicList ==  null) {
            return;
        }
        // The header must be a TidalPlayHeader or this cast throws ClassCastException.
        final TidalPlayHeader header = (TidalPlayHeader)lpPlayMusicList.getHeader();
        if (header == null) {
            return;
        }
        if (TextUtils.isEmpty(header.getHeadLessTitle())) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            titleText.setText(header.getHeadLessTitle());
        }
        // Hidden up front so values from an earlier bind cannot linger; they are shown again only
        // in the album-style branch below.
        releaseInfoText.setVisibility(View.GONE);
        copyrightText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(header.getArtistBio())) {
            bioText.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.GONE);
            tracksList.setVisibility(View.GONE);
            // Clears any header listener left by a previous non-bio bind.
            headerLayout.setOnClickListener(null);
            bioText.setText(Html.fromHtml(formatBody(header.getArtistBio())));
            bioText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTidalArtistBioWeb fragTidalArtistBioWeb = new FragTidalArtistBioWeb();
                    // Passes the raw bio, not the formatted one, together with getHeadTitle rather
                    // than the headless title shown above.
                    fragTidalArtistBioWeb.setContent(header.getArtistBio(), header.getHeadTitle());
                    FragmentUtils.replaceFragment(fragment, fragTidalArtistBioWeb, true);
                }
            });
        } else {
            TidalPlayItem fatherItem = header.getFatherPlayItem();
            if (fatherItem != null) {
                // An empty list skips the release and truncation logic, but the code below still
                // shows tracksList, with an adapter that has nothing to show.
                if (lpPlayMusicList.getList() == null || lpPlayMusicList.getList().isEmpty()) {
                    //do nothing
                } else if (lpPlayMusicList.getList().get(0).getItemType() == 5) {
                    if (fatherItem.getItemType() == 2) {
                        // Each part is added only when present; with no release date, 12 tracks
                        // and a duration d, the text is "12 " + tracksLabel + " (" +
                        // formatDuration(d) + ")".
                        StringBuilder releaseInfo = new StringBuilder();
                        if (!TextUtils.isEmpty(fatherItem.getReleaseDate())) {
                            releaseInfo.append(fatherItem.getReleaseDate());
                            releaseInfo.append(" ");
                        }
                        if (fatherItem.getNumberOfTracks() > 0) {
                            releaseInfo.append(fatherItem.getNumberOfTracks());
                            releaseInfo.append(" ");
                            releaseInfo.append(MediaInfoHolder.getResourceString(R.string.tracksLabel));
                        }
                        if (fatherItem.getTrackDuration() > 0) {
                            releaseInfo.append(" (").append(MusicListFactory.formatDuration(fatherItem.getTrackDuration())).append(")");
                        }
                        // The release line is shown only if at least one part was added.
                        if (releaseInfo.length() > 0) {
                            releaseInfoText.setVisibility(View.VISIBLE);
                            releaseInfoText.setText(releaseInfo.toString());
                        }
                        if (!TextUtils.isEmpty(fatherItem.getCopyright())) {
                            copyrightText.setVisibility(View.VISIBLE);
                            copyrightText.setText(fatherItem.getCopyright());
                        }
                    } else if (fatherItem.getItemType() == 3) {
                        LPPlayMusicList musicList = limitTracks(lpPlayMusicList);
                        // Reassigned so the adapter below receives the list cut to four items
                        // instead of the full one.
                        lpPlayMusicList = musicList;
                    }
                }
            }
            bioText.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
            tracksList.setVisibility(View.VISIBLE);
            moreText.setText(MediaInfoHolder.getResourceString(R.string.moreLabel));
            // The match ignores case and accepts exactly two layout names; any other value gives a
            // single-column linear list.
            boolean isGalleryLayout = "Gallery".equalsIgnoreCase(header.getLayoutType()) || "Artists_Gallery".equalsIgnoreCase(header.getLayoutType());
            // A new adapter and layout manager are created on every bind, replacing those of the
            // recycled view.
            TidalCommonAdapter adapter = new TidalCommonAdapter(new GalleryViewFactory(fragment), true);
            if (isGalleryLayout) {
                tracksList.setLayoutManager(new GridLayoutManager(MediaInfoHolder.appContext, TabletUtils.getSpanCount()));
            } else {
                tracksList.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
            }
            // The adapter gets a one-element list that wraps the whole (possibly truncated) music
            // list.
            adapter.setMusicLists(Collections.singletonList(lpPlayMusicList));
            tracksList.setAdapter(adapter);
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTidalIndex fragTidalIndex = new FragTidalIndex();
                    // Reads the father item from the header when the tap happens; this is the same
                    // item the branch above checked.
                    fragTidalIndex.setPlayItem(header.getFatherPlayItem());
                    FragmentUtils.replaceFragment(fragment, fragTidalIndex, true);
                }
            });
        }
    }

    /**
     * Exposes the nested list so callers can reach its adapter or scroll state.
     */
    public RecyclerView getTracksList() {
        return tracksList;
    }
}
