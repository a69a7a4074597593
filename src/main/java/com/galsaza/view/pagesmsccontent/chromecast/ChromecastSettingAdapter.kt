/*
 * Shows a RecyclerView list of ContentSettingItem entries as two kinds of row: group headers for
 * items whose item_type is NONE, and content rows for every other type. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. For
 * each content row, binding chooses the background shape and the divider from strBGName. The items
 * property has no custom setter, so a caller that assigns a new list must also call a RecyclerView
 * notify method before the change shows. Taps on a content row go to the one listener set through
 * setOnItemClickListener.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

class ChromecastSettingAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until a list is assigned.
     */
    var items: List<ContentSettingItem> = mutableListOf()
    /**
     * getItemViewType returns only these two values, so the else branch in onCreateViewHolder
     * always handles contentViewType.
     */
    private val groupViewType = 0
    private val contentViewType = 1
    /**
     * Only one listener is kept, and each call to setOnItemClickListener replaces it; while it is
     * null, taps are ignored.
     */
    private var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // For example, an item with type NONE gets 0 and is drawn as a header; an item with
        // OPTION_2 gets 1 and is drawn as a content row.
        return if (items[position].item_type == SETTING_ITEM_TYPE.NONE) groupViewType else contentViewType
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == groupViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chromecast_manager_group,
                parent,
                false
            )
            return GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chromecast_manager_content,
                parent,
                false
            )
            return ContentViewHolder(view)
        }
    }

    /**
     * Header rows only get their title set. Content rows are reset field by field on every bind,
     * because recycled holders keep whatever the previous item left in them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is GroupViewHolder) {
            holder.titleView?.apply {
                text = item.title
                setTextColor(ThemeColors.whitePlain)
                // Header text is drawn at 55% opacity, while content titles are drawn fully
                // opaque.
                alpha = 0.55f
            }
        } else if (holder is ContentViewHolder) {
            // GradientDrawable lists corner radii as top-left, top-right, bottom-right,
            // bottom-left. So "-1" rounds the top corners and shows the divider, "0" is square and
            // shows the divider, "1" rounds the bottom corners and hides it, and "2" rounds all
            // four corners and hides it. Any other value gives no background and no divider.
            holder.bodyLayout?.background = when {
                TextUtils.equals(item.strBGName, "-1") -> {
                    holder.lineView?.visibility = View.VISIBLE
                    createBottomRoundedBackground()
                }
                TextUtils.equals(item.strBGName, "0") -> {
                    holder.lineView?.visibility = View.VISIBLE
                    createFlatBackground()
                }
                TextUtils.equals(item.strBGName, "1") -> {
                    holder.lineView?.visibility = View.GONE
                    createTopRoundedBackground()
                }
                TextUtils.equals(item.strBGName, "2") -> {
                    holder.lineView?.visibility = View.GONE
                    createRoundedBackground()
                }
                else -> {
                    holder.lineView?.visibility = View.GONE
                    null
                }
            }
            // The divider is white at 8% opacity, fainter than the 4% white fill only by contrast
            // with it.
            holder.lineView?.apply {
                setBackgroundColor(ThemeColors.whitePlain)
                alpha = 0.08f
                when {
                    TextUtils.equals(item.strBGName, "-1") -> visibility = View.VISIBLE
                    TextUtils.equals(item.strBGName, "0") -> visibility = View.VISIBLE
                    TextUtils.equals(item.strBGName, "1") -> visibility = View.GONE
                    TextUtils.equals(item.strBGName, "2") -> visibility = View.GONE
                    else -> visibility = View.GONE
                }
            }
            holder.titleView?.apply {
                text = item.title
                setTextColor(ThemeColors.whitePlain)
                alpha = 1f
            }
            holder.statusView?.apply {
                text = item.sub_desc
                // The text is set even when the view is hidden, so later showing it needs no
                // rebind.
                visibility = if (item.bShowSubDesc) View.VISIBLE else View.GONE

                // OPTION_2 rows show their status in the accent color with no arrow. Every other
                // row uses gray text with a trailing next icon.
                if (item.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                    setTextColor(ThemeColors.accentTertiary)
                    setCompoundDrawables(null, null, null, null)
                } else {
                    setTextColor(ThemeColors.grayLabel)
                    val drawable_nxt: Drawable? = ThemeUtils.getDrawableByName("global_next_highlighted")
                    // setCompoundDrawables draws a drawable with the bounds it already has, so
                    // bounds are set to the drawable's minimum size first. If the lookup returns
                    // null, the right side is left empty.
                    drawable_nxt?.setBounds(0, 0, drawable_nxt.minimumWidth, drawable_nxt.minimumHeight)
                    setCompoundDrawables(null, null, drawable_nxt, null)
                }
            }
            holder.moreImage?.apply {
                // Visibility and image are set separately, so a hidden view still gets its image
                // updated.
                visibility = if (item.bvisibleMore) View.VISIBLE else View.GONE
                if (item.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                    setImageDrawable(null)
                }
                else {
                    // The default arrow is replaced when icon_more_name is non-empty. If that
                    // named lookup returns null, the image is cleared rather than falling back to
                    // the arrow.
                    var icon_item: Drawable? = ThemeUtils.getDrawableByName("global_next_highlighted")
                    if (!TextUtils.isEmpty(item.icon_more_name)) {
                        icon_item = ThemeUtils.getDrawableByName(item.icon_more_name)
                    }
                    icon_item?.setBounds(0, 0, icon_item.minimumWidth, icon_item.minimumHeight)
                    setImageDrawable(icon_item)
                }
            }
            TouchUtils.setPressAlpha(holder.bodyLayout)
            holder.bodyLayout?.setOnClickListener {
                // Reports the position and item captured when this row was bound.
                notifyItemClick(position, item, it)
            }
        }
    }

    /**
     * Forwards the position and item to the listener, if one is set; the view argument is not
     * passed on.
     */
    private fun notifyItemClick(position: Int, item: ContentSettingItem, view: View) {
        itemClickListener?.onItemClick(position, item)
    }

    /**
     * All eight radii are zero, giving square corners; every background builder uses the same
     * white fill at 4% opacity.
     */
    private fun createFlatBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val cornerRadius = 0f
        shape.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        return shape
    }

    /**
     * Rounds only the bottom-right and bottom-left corners, using the width_10 dimension.
     */
    private fun createTopRoundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val cornerRadius = WAApplication.sResources.getDimension(R.dimen.width_10)
        shape.cornerRadii = floatArrayOf(
            0f, 0f,
            0f, 0f,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        return shape
    }

    /**
     * Rounds only the top-left and top-right corners, using the width_10 dimension.
     */
    private fun createBottomRoundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val cornerRadius = WAApplication.sResources.getDimension(R.dimen.width_10)
        shape.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            0f, 0f,
            0f, 0f
        )
        return shape
    }

    /**
     * A single cornerRadius rounds all four corners equally.
     */
    private fun createRoundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val cornerRadius = WAApplication.sResources.getDimension(R.dimen.width_10)
        shape.cornerRadius = cornerRadius
        return shape
    }

    /**
     * Views are looked up once when the holder is created. Fields are nullable, so binding simply
     * skips any id the layout lacks.
     */
    class GroupViewHolder(private val contentView: View) :
        RecyclerView.ViewHolder(contentView) {
        val titleView: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
    }

    class ContentViewHolder(private val contentView: View) :
        RecyclerView.ViewHolder(contentView) {
        val bodyLayout: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.body_layout)
        val titleView: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
        val statusView: TextView? = itemView.findViewById<TextView>(R.id.tv_status)
        val lineView: View? = itemView.findViewById<View>(R.id.vline)
        val moreImage: ImageView? = itemView.findViewById<ImageView>(R.id.iv_more)

    }

    /**
     * Called with the bound position and item when a content row is tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: ContentSettingItem)
    }
}
