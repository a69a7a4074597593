/*
 * Renders one favorites section: a header with source logo, account name and a "See All" link,
 * followed either by an empty-state tip or a nested RecyclerView of the section's items. bind acts
 * only on an LPFavoriteList and takes the nested list's layout manager, adapter and scroll
 * listener from that list object, so they stay with the section while this holder is reused for
 * other sections. boundScrollListener remembers the listener attached last, so the next bind can
 * detach it before attaching the new section's listener. When the section has no title the header
 * is hidden, and a clear control appears if any SourcePlayItem in it is checked.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder2
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.SourcePlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import playback.PlaybackRouter

class RevealHeaderViewHolder(
    private val fragment: FragMenuContentFavorites?,
    itemView: View,
) : BaseViewHolder2(itemView) {
    private var headerContainer: View? =
        itemView.findViewById(R.id.item_favorites_reveal_header_less_container)
    private var headerIcon: ImageView? =
        itemView.findViewById(R.id.item_favorites_reveal_header_less_icon)
    private var headerTitle: TextView? =
        itemView.findViewById(R.id.item_favorites_reveal_header_less_title)
    private var headerSubtitle: TextView? =
        itemView.findViewById(R.id.item_favorites_reveal_header_less_subtitle)
    private var seeAll: TextView? = itemView.findViewById(R.id.item_favorites_reveal_see_all)
    private var tipsContainer: View? =
        itemView.findViewById(R.id.item_favorites_reveal_tips_container)
    private var tips1: TextView? = itemView.findViewById(R.id.item_favorites_reveal_tips1)
    private var tips2: TextView? = itemView.findViewById(R.id.item_favorites_reveal_tips2)
    private var dataContainer: View? =
        itemView.findViewById(R.id.item_favorites_reveal_data_container)
    private var clearCheck: ImageView? = itemView.findViewById(R.id.item_favorite_clear_check)

    private var childrenList: RecyclerView? =
        itemView.findViewById(R.id.item_favorites_reveal_children_rv)

    /**
     * Null until the first bind that shows the data container; after that it always refers to the
     * listener currently attached to childrenList.
     */
    private var boundScrollListener: RecyclerView.OnScrollListener? = null

    @SuppressLint("WrongConstant")
    override fun bind(
        list: LPPlayMusicList?,
        i: Int
    ) {
        // Any other list type leaves the view exactly as the previous bind left it.
        if (list is LPFavoriteList) {

            val layoutParams = itemView.layoutParams
            if (layoutParams != null) {
                if (layoutParams is RecyclerView.LayoutParams) {
                    // Every section gets a width_24 bottom margin, and only the first one also
                    // gets a width_16 top margin.
                    if (i == 0) {
                        layoutParams.setMargins(
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                        )
                    } else {
                        layoutParams.setMargins(
                            0,
                            0,
                            0,
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                        )
                    }
                }
            }

            // The logo is shown only when the account has a source that providerLogos maps to a
            // resource.
            headerIcon?.visibility = View.GONE
            list.account?.source?.let {
                SourceCatalog.instance.providerLogos.get(it)?.let {
                    headerIcon?.visibility = View.VISIBLE
                    headerIcon?.setImageResource(it)
                }
            }
            headerSubtitle?.visibility = View.GONE
            // A null or empty user name leaves the subtitle hidden.
            list.account?.userName?.takeIf { it.isNotEmpty() }?.let {
                headerSubtitle?.visibility = View.VISIBLE
                headerSubtitle?.text = it
            }
            // The clear control is hidden first and shown again below only for an untitled section
            // that holds a checked SourcePlayItem.
            clearCheck?.visibility = View.GONE
            var title = PlaybackRouter.getListTitle(list)
            // An empty title hides the whole header container, so "See All" is not visible for
            // such sections.
            if (title.isEmpty()) {
                headerContainer?.visibility = View.GONE
                list.list?.forEach {
                    // The same click action is set once for each checked item; setting it several
                    // times has the same effect as setting it once.
                    if (it is SourcePlayItem && it.isChecked) {
                        clearCheck?.visibility = View.VISIBLE
                        clearCheck?.setOnClickListener {
                            // Unchecks every SourcePlayItem in the section and then asks the
                            // fragment to refresh so the views are bound again.
                            list.list?.forEach {
                                if (it is SourcePlayItem) {
                                    it.isChecked = false
                                }
                            }
                            fragment?.refresh()
                        }
                    }
                }
            } else {
                headerContainer?.visibility = View.VISIBLE
                seeAll?.text = ThemeUtils.getLocalizedText("NewFavorite_See_All")
                headerTitle?.text = title
            }
            // Set on every bind whatever the title, and opens the header page for this section's
            // list.
            seeAll?.setOnClickListener {
                PlaybackRouter.openHeaderPage(fragment, list)
            }
            // Only a recently played section with a null or empty item list shows the tips; any
            // other section shows the nested list even when it is empty.
            if (list.isRecently && (list.list.isNullOrEmpty())) {
                dataContainer?.visibility = View.GONE
                tipsContainer?.visibility = View.VISIBLE
                tips1?.text = ThemeUtils.getLocalizedText("NewFavorite_Nothing_here_yet")
                tips2?.text =
                    ThemeUtils.getLocalizedText("NewFavorite_Music_you_listen_will_appear_here")
            } else {
                tipsContainer?.visibility = View.GONE
                dataContainer?.visibility = View.VISIBLE
                // Layout manager and adapter belong to the list object, so each section brings its
                // own nested list state into this reused RecyclerView.
                childrenList?.layoutManager = list.linearLayoutManager
                childrenList?.adapter = list.nestedAdapter
                list.resetState()
                // The previous section's listener is removed first; without this, listeners would
                // pile up on the reused RecyclerView and every scroll would reach sections no
                // longer shown.
                boundScrollListener?.let { childrenList?.removeOnScrollListener(it) }
                childrenList?.addOnScrollListener(list.scrollListener)
                boundScrollListener = list.scrollListener
            }
        }

    }


}
