/*
 * Backs a search results list that mixes a search box, group rows and result rows for albums,
 * tracks, artists, articles and playlists. getItemViewType maps each element to one of eight row
 * types from its class and its local_type field. getView uses that type to inflate and cache a
 * layout in a SearchViewHolder, then to bind the item's fields. Types 1 and 2 share the group
 * layout and show only a title, with type 1 drawn on a gray background. Taps on a row go to the
 * BoxClickListener, and taps on a track row's more icon go to the MoreClickListener, both by
 * position.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.model.veltabex.search.SearchBoxItem;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.List;

public class SearchResultsAdapter extends VeltabexBaseAdapter {
    private Context context = null;

    /**
     * Starts null, so getCount is 0 until setItems is called; getItemViewType and getView index it
     * with no null check.
     */
    private List<VeltabexBaseItem> items = null;

    private Fragment fragment = null;
    MoreClickListener moreListener;
    BoxClickListener boxListener;


    public SearchResultsAdapter(Context ctx, Fragment f) {
        this.context = ctx;
        this.fragment = f;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    public void setBoxClickListener(BoxClickListener l) {
        this.boxListener = l;
    }

    public void setMoreClickListener(MoreClickListener l) {
        this.moreListener = l;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list view requires every type returned by getItemViewType to be below this count, so
        // local_type values must stay within 0 to 7.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a SearchTracksItem with local_type -1 gets type 4, while one with
        // local_type 1 becomes a gray group row of type 1.
        VeltabexBaseItem localItem = items.get(position);
        // A local_type of -1 falls back to the default row type of the item's kind
        if (localItem instanceof SearchAlbumsItem) {
            SearchAlbumsItem item = (SearchAlbumsItem) localItem;
            return item.local_type == -1 ? 3 : item.local_type;
        }
        else if (localItem instanceof SearchArticlesItem) {
            SearchArticlesItem item = (SearchArticlesItem) localItem;
            return item.local_type == -1 ? 6 : item.local_type;
        }
        else if (localItem instanceof SearchArtistsItem) {
            SearchArtistsItem item = (SearchArtistsItem) localItem;
            return item.local_type == -1 ? 5 : item.local_type;
        }
        else if (localItem instanceof SearchTracksItem) {
            SearchTracksItem item = (SearchTracksItem) localItem;
            return item.local_type == -1 ? 4 : item.local_type;
        }
        else if (localItem instanceof SearchPlaylistsItem) {
            SearchPlaylistsItem item = (SearchPlaylistsItem) localItem;
            return item.local_type == -1 ? 7 : item.local_type;
        }
        else if (localItem instanceof SearchBoxItem) {
            // The search box ignores local_type and is always type 0.
            return 0;
        }
        // Any other class takes the base adapter's type.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paret) {
        SearchViewHolder holder = null;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            // Each case inflates its own layout and looks up only the views that its binding uses;
            // holder fields it doesn't set stay null.
            View convertView2 = null;
            switch (viewType) {
                case 3:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_album, null);
                    holder.rootView = convertView2;
                    holder.icon = convertView2
                            .findViewById(R.id.vicon);
                    holder.title = convertView2
                            .findViewById(R.id.vtxt1);
                    holder.subtitle = convertView2
                            .findViewById(R.id.vtxt2);
                    holder.detail1 = convertView2
                            .findViewById(R.id.vtxt3);
                    holder.detail2 = convertView2
                            .findViewById(R.id.vtxt4);
                    holder.hiResIcon = convertView2
                            .findViewById(R.id.hi_res);

                    convertView = convertView2;
                    break;
                case 4:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_tracks, null);
                    holder.rootView = convertView2;
                    holder.icon = convertView2
                            .findViewById(R.id.vicon);
                    holder.title = convertView2
                            .findViewById(R.id.vtxt1);
                    holder.subtitle = convertView2
                            .findViewById(R.id.vtxt2);
                    holder.detail1 = convertView2
                            .findViewById(R.id.vtxt3);
                    holder.detail2 = convertView2
                            .findViewById(R.id.vtxt4);
                    holder.detail3 = convertView2
                            .findViewById(R.id.vtxt5);
                    holder.hiResIcon = convertView2
                            .findViewById(R.id.hi_res);
                    // Only the track layout has the more icon, which the type 4 binding wires to
                    // MoreClickListener.
                    holder.moreIcon = convertView2.findViewById(R.id.vmore);
                    convertView = convertView2;
                    break;
                case 5:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_artist, null);
                    holder.rootView = convertView2;
                    holder.icon = convertView2
                            .findViewById(R.id.vicon);

                    holder.title = convertView2
                            .findViewById(R.id.vtxt1);

                    holder.subtitle = convertView2
                            .findViewById(R.id.vtxt2);

                    convertView = convertView2;
                    break;
                case 6:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_articles, null);
                    // The articles layout gets no child views, and the type 6 branch below binds
                    // nothing.
                    holder.rootView = convertView2;
                    convertView = convertView2;
                    break;
                case 7:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_playlists, null);
                    holder.rootView = convertView2;
                    holder.icon = convertView2
                            .findViewById(R.id.vicon);
                    holder.title = convertView2
                            .findViewById(R.id.vtxt1);
                    holder.subtitle = convertView2
                            .findViewById(R.id.vtxt2);
                    holder.detail1 = convertView2
                            .findViewById(R.id.vtxt3);
                    holder.detail2 = convertView2
                            .findViewById(R.id.vtxt4);
                    holder.rootView = convertView2;
                    convertView = convertView2;
                    break;
                case 0:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_ttpod_search_box, null);
                    holder.rootView = convertView2;
                    holder.searchBox = convertView2
                            .findViewById(R.id.vsearch_box);
                    ((Button) convertView2
                            .findViewById(R.id.vearch_btn)).setText(ThemeUtils.getLocalizedText("search_Search"));
                    holder.searchButton = convertView2.findViewById(R.id.vearch_btn);
                    if (holder.searchButton != null) {
                        holder.searchButton.setTextColor(Color.BLACK);
                        // The hint shows the same label in gray whenever the text set at bind time
                        // is empty.
                        holder.searchButton.setHintTextColor(WAApplication.sInstance.getResources().getColor(R.color.gray));
                        holder.searchButton.setHint(ThemeUtils.getLocalizedText("search_Search"));
                    }
                    convertView = convertView2;
                    break;
                // Both group types share one layout; only the binding below differs.
                case 1:
                case 2:
                    holder = new SearchViewHolder();
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_group, null);
                    holder.rootView = convertView2;
                    holder.title = (TextView) convertView2
                            .findViewById(R.id.vtxt1);
                    convertView = convertView2;

                    break;
                default:
                    holder = null;
                    break;

            }
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        VeltabexBaseItem localItem = items.get(position);

        // Colors are reset on every bind before the type-specific code, which may override them,
        // so a recycled row does not keep another row's colors.
        if (holder.title != null) {
            holder.title.setTextColor(ThemeColors.whitePlain);
        }
        if (holder.subtitle != null) {
            holder.subtitle.setTextColor(ThemeColors.grayLabel);
        }
        // Type 1 group row: gray background and gray title; only the five result classes set the
        // title text, so any other class keeps the recycled text.
        if (viewType == 1) {
            holder.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.vlist_sperator_gray_a60));
            holder.title.setTextColor(ThemeColors.grayLabel);
            if (localItem instanceof SearchAlbumsItem) {
                SearchAlbumsItem item = (SearchAlbumsItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchTracksItem) {
                SearchTracksItem item = (SearchTracksItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchArtistsItem) {
                SearchArtistsItem item = (SearchArtistsItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchArticlesItem) {
                SearchArticlesItem item = (SearchArticlesItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchPlaylistsItem) {
                SearchPlaylistsItem item = (SearchPlaylistsItem) localItem;
                holder.title.setText(item.title);
            }
        }
        else if (viewType == 2) {
            if (localItem instanceof SearchAlbumsItem) {
                SearchAlbumsItem item = (SearchAlbumsItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchTracksItem) {
                SearchTracksItem item = (SearchTracksItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchArtistsItem) {
                SearchArtistsItem item = (SearchArtistsItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchArticlesItem) {
                SearchArticlesItem item = (SearchArticlesItem) localItem;
                holder.title.setText(item.title);
            }
            else if (localItem instanceof SearchPlaylistsItem) {
                SearchPlaylistsItem item = (SearchPlaylistsItem) localItem;
                holder.title.setText(item.title);
            }
        }
        else if (viewType == 7) {
            // The cast assumes a SearchPlaylistsItem; another class given local_type 7 throws
            // ClassCastException here.
            SearchPlaylistsItem item = (SearchPlaylistsItem) localItem;
            holder.title.setText(item.name);
            holder.subtitle.setText("By "+item.owner_name);
            holder.detail1.setText(item.tracks_count);
            holder.detail1.setTextColor(ThemeColors.grayLabel);
            // A zero duration clears the text, but the duration icon set below is still applied.
            if (item.duration != 0) {
                String s = DateFormatter.formatDuration(item.duration);
                holder.detail2.setText(s);
            } else {
                holder.detail2.setText("");
            }
            holder.detail2.setTextColor(ThemeColors.grayLabel);
            Drawable icon1 = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_015_default", ThemeColors.whitePlain);
            if (icon1 != null) {
                holder.detail1.setCompoundDrawables(icon1, null, null, null);
            }
            Drawable icon2 = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_016_default", ThemeColors.whitePlain);
            if (icon2 != null) {
                holder.detail2.setCompoundDrawables(icon2, null, null, null);
            }
            // Only the first URL is used. A null or empty array clears the icon.
            String[] array = item.image_300;
            if (array != null && array.length > 0) {
                loadImage(fragment, holder.icon, array[0]);
            } else {
                holder.icon.setImageDrawable(null);
            }
        }
        else if (viewType == 3) {
            SearchAlbumsItem item = (SearchAlbumsItem) localItem;
            holder.title.setText(item.title);
            holder.subtitle.setText(item.artist_name);
            if (item.hires) {
                holder.hiResIcon.setVisibility(View.VISIBLE);
            }
            else {
                holder.hiResIcon.setVisibility(View.GONE);
            }
            // A blank genre is both hidden and cleared, so a recycled album row does not show the
            // last genre.
            if (StringUtils2.isBlank(item.genre_name)) {
                holder.detail2.setVisibility(View.GONE);
                holder.detail2.setText("");
            } else {
                holder.detail2.setVisibility(View.VISIBLE);
                holder.detail2.setText(item.genre_name);
            }

            loadImage(fragment, holder.icon, item.image_large);
        }
        else if (viewType == 0) {
            SearchBoxItem item = (SearchBoxItem) localItem;
            // The visible button text is the query stored on the item.
            holder.searchButton.setText(item.searchText);
        }
        else if (viewType == 4) {
            SearchTracksItem item = (SearchTracksItem) localItem;
            holder.title.setText(item.title);
            holder.subtitle.setText(item.album_artist_name);
            // displayable is checked before streamable, so a track that is neither gets the first
            // label, and only a track that is both hides detail1.
            if (!item.displayable) {
                holder.detail1.setVisibility(View.VISIBLE);
                holder.detail1.setText("Unavailale");
            }
            else if (!item.streamable){
                holder.detail1.setVisibility(View.VISIBLE);
                holder.detail1.setText("Extract");
            }
            else {
                holder.detail1.setVisibility(View.GONE);
                holder.detail1.setText("");
            }

            if (item.hires) {
                holder.hiResIcon.setVisibility(View.VISIBLE);
            }
            else {
                holder.hiResIcon.setVisibility(View.GONE);
            }
            holder.detail3.setText(item.album_genre_name);

            //Important, to set color of current playing song
            if (WAApplication.sInstance.currentDevice != null) {
                int color = context.getResources().getColor(R.color.song_title_fg);
                // isCurrentSong is inherited from the base adapter and decides between the
                // highlight color and white.
                if (isCurrentSong(item)) {
                    holder.title.setTextColor(color);
                }
                else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            loadImage(fragment, holder.icon, item.album_image_large);

            // Attached again on every bind so the handler reports the position this row now shows.
            holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreClickListener l = moreListener;
                    if (l != null) {
                        l.onMoreClick(position);
                    }
                }
            });
        }
        else if (viewType == 6) {

        }
        else if (viewType == 5) {
            SearchArtistsItem item = (SearchArtistsItem) localItem;
            holder.title.setText(item.name);
            // Stays 0 when albums_count is blank; a non-numeric value makes parseInt throw
            // NumberFormatException.
            int count = 0;
            if (!StringUtils2.isBlank(item.albums_count)) {
                // For example, "3" parses to 3, giving 3, a space, then the lower-cased plural
                // label.
                count = Integer.parseInt(item.albums_count);
            }
            // A count of 0 or 1 uses the veltabex_album text and 2 or more uses veltabex_Albums, both
            // lower-cased.
            holder.subtitle.setText("" + count + " " + (count <= 1
                    ? ThemeUtils.getLocalizedText("veltabex_album").toLowerCase()
                    : ThemeUtils.getLocalizedText("veltabex_Albums").toLowerCase()));

            loadImage(fragment, holder.icon, item.picture);
        }

        // Set for group rows and the search box as well as results, so BoxClickListener also
        // receives taps on those positions; a fresh handler carries the current position.
        if (holder.rootView != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BoxClickListener l = boxListener;
                    if (l != null) {
                        l.onBoxClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * One holder shape serves every layout; each case in getView fills only the fields its layout
     * uses, which is why title and subtitle are null-checked before coloring.
     */
    public class SearchViewHolder {

        public RelativeLayout searchBox = null;
        public View rootView = null;
        public ImageView icon = null;
        public TextView title = null;
        public TextView subtitle = null;
        public TextView detail1 = null;
        public TextView detail2 = null;
        public TextView detail3 = null;
        public ImageView hiResIcon = null;
        public ImageView moreIcon = null;
        public Button searchButton = null;
    }
    
    /**
     * Called with the position of a track row whose more icon was tapped.
     */
    public interface MoreClickListener {
        public void onMoreClick(int pos);
    }
    
    /**
     * Called with the position of the tapped row, whatever its type.
     */
    public interface BoxClickListener {
        public void  onBoxClick(int pos);
    }
}
