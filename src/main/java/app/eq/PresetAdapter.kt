/*
 * Backs a RecyclerView of equalizer presets whose first row is a header holding the EQ on/off
 * switch and the custom-preset button, followed by one row per preset name. setPresetList fills
 * items and currentPreset, getItemViewType picks a layout for each position, and onBindViewHolder
 * binds the data and then applies theme colors, with a hook for subclasses after each step. User
 * actions go out through PresetListener unless the adapter is locked. The state setters only
 * change fields, so rows show new values only when they are bound again.
 */
package app.eq

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import app.lang.ThemeUtils

open class PresetAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in display order; after setPresetList, index 0 is the header placeholder and
     * the rest are preset names.
     */
    var items: ArrayList<String>? = ArrayList()
        private set
    var currentPreset = ""

    private var listener: PresetListener? = null

    private var customEnabled = false

    // 默认不锁定状态
    private var locked = false

    /**
     * Subclasses may override this getter, but the adapter itself reads the locked field directly.
     */
    open val isLocked: Boolean
        get() = locked

    /**
     * View types are 0 for the header, 1 for the first preset, 2 for the last row and 3 for the
     * rows between; getLayoutRes maps each type to a layout.
     */
    val newEqType: Int = 0

    /**
     * An unknown view type falls back to the default preset layout, which is also the layout for
     * presetType.
     */
    open fun getLayoutRes(viewType: Int): Int {
        var res = R.layout.item_preseteq_default_view
        if (viewType == newEqType) {
            res = R.layout.item_neweq_top_view
        } else if (viewType == presetTopType) {
            res = R.layout.item_preseteq_top_view
        } else if (viewType == presetType) {
            res = R.layout.item_preseteq_default_view
        } else if (viewType == presetBottomType) {
            res = R.layout.item_preseteq_bottom_view
        }
        return res
    }

    /**
     * Returns an empty string instead of throwing when items is null, but an index outside the
     * list still throws.
     */
    protected fun getItem(position: Int): String {
        return items?.get(position) ?: ""
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    open fun setPresetName(name: String) {
        currentPreset = name
    }

    open fun setPresetList(presetList: ArrayList<String>?, preset: String) {
        items?.clear()
        presetList?.let {
            items?.addAll(it)
        }
        // ArrayList.remove drops only the first element equal to "Custom", because the custom
        // choice is shown by the header's custom button instead. Example: ["Flat","Custom","Rock"]
        // becomes ["header","Flat","Rock"] after the next line.
        items?.remove("Custom")
        items?.add(0, "header")
        currentPreset = preset
    }

    open fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun getItemViewType(position: Int): Int {
        // Position is tested in the order 0, 1, last, so with only two rows position 1 gets the
        // top type, not the bottom one; ["header","Flat","Rock"] yields the types 0, 1, 2.
        return if (position == 0) newEqType else if (position == 1) presetTopType else if (position == itemCount - 1) presetBottomType else presetType
    }

    /**
     * Every row type goes through the same binding. Views missing from a row's layout are null, so
     * each access is null-safe. For position 0 the title is the "header" placeholder.
     */
    private fun onBindViewItem(holder: EqViewHolder, position: Int) {
        val title = items?.get(position)
        holder.title?.setText(title)
        //预设标签选中状态
        if (customEnabled) {   //开关选中
            // An empty currentPreset counts as the custom choice. On a fresh adapter with the
            // switch on, the custom check shows and no preset row is checked.
            if (TextUtils.isEmpty(currentPreset) || "Custom" == currentPreset) {// 选中自定义
                holder.customCheck?.isVisible = (true)
                holder.image?.isVisible = (false)
            } else {
                holder.customCheck?.isVisible = (false)
                if (!TextUtils.isEmpty(title)) {
                    // This is an exact match, so only the row whose title equals currentPreset
                    // gets the check.
                    if (title == currentPreset) {
                        holder.image?.isVisible = (true)
                    } else {
                        holder.image?.isVisible = (false)
                    }
                } else {
                    holder.image?.isVisible = (false)
                }
            }
        } else {//开关未选中则自定义选中状态取消
            holder.customCheck?.isVisible = (false)
            holder.image?.isVisible = (false)
        }

        //预设列表项点击事件
        holder.layout?.setOnClickListener {
            // locked is read when the click happens, so setLocked affects clicks on rows that are
            // already bound.
            if (!locked) {
                listener?.onPresetSelected(title)
            }
        }

        //开关功能
        holder.switch?.isChecked = (customEnabled)
        holder.customText?.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"))
        holder.switchText?.setText("EQ")
        //自定义点击事件
        holder.customLayout?.setOnClickListener {
            if (!locked) {
                listener?.onCustomSelected("Custom")
            }
        }

        // Unlike the click guards, the switch's enabled state is set at bind time, so a change to
        // locked reaches it only on the next bind.
        holder.switch?.isEnabled = (!locked)
        // A recycled holder still has its previous listener when isChecked is assigned above.
        // isPressed is false for such programmatic changes, so only a user's touch reaches
        // onSwitchToggled, while the track drawable is updated either way.
        holder.switch?.setOnCheckedChangeListener { buttonView, isChecked ->
            val drawable = if (isChecked) {
                ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor)!!
            } else {
                ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel)!!
            }
            holder.switch?.trackDrawable = (drawable)
            if (buttonView.isPressed) {
                listener?.onSwitchToggled(isChecked)
            }
        }

        // Runs after the base binding, so a subclass can override any view state set above.
        onBindExtra(context, holder, position)
    }

    open fun onBindExtra(context: Context, holder: EqViewHolder, position: Int) {
    }

    protected open fun onApplyStyle(holder: EqViewHolder) {
    }

    /**
     * Called after onBindViewItem, so the track set here replaces one set by the switch listener
     * during binding. onApplyStyle runs last, so subclass styling wins.
     */
    private fun applyThemeStyle(holder: EqViewHolder) {
        holder.title?.setTextColor(ThemeColors.whitePlain)
        holder.layout?.background?.setTint(
            ThemeUtils.withAlpha(
                0.16f, Color.parseColor("#747480")
            )
        )
        holder.split?.setBackgroundColor(
            ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain)
        )
        holder.switchLayout?.background =
            ThemeUtils.getDrawableWithAlpha("bg_ticket_item", ThemeUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        holder.customLayout?.background =
            ThemeUtils.getDrawableWithAlpha("bg_ticket_item", ThemeUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        holder.switchText?.setTextColor(ThemeColors.whitePlain)
        holder.switch?.background = null
        val highlightColor = ThemeColors.primaryColor
        holder.switch?.setThumbResource(R.drawable.global_switch_thumb)
        val trackDrawable = ThemeUtils.getDrawable4(
            WAApplication.sInstance,
            0,
            "global_switch_track"
        )
        // The checked-state color list makes the track show grayLabel when off and primaryColor
        // when on, with no further calls.
        val tinted = ThemeUtils.tintDrawable(
            trackDrawable,
            ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel,
                highlightColor
            )
        )
        tinted?.let {
            holder.switch?.trackDrawable = it
        }
        // Each check mark view gets its own highlighted drawable
        holder.image?.setBackgroundDrawable(ThemeUtils.getDrawableWithAlpha("setting_line_out_level_check", highlightColor))
        holder.customCheck?.setBackgroundDrawable(ThemeUtils.getDrawableWithAlpha("setting_line_out_level_check", highlightColor))

        onApplyStyle(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EqViewHolder(LayoutInflater.from(context).inflate(getLayoutRes(viewType), null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder creating only EqViewHolder instances.
        onBindViewItem(holder as EqViewHolder, position)
        applyThemeStyle(holder)

    }

    /**
     * Looks up every known id in whichever layout was inflated; an id missing from that layout
     * leaves its field null.
     */
    class EqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView? = null
            private set
        var image: ImageView? = null
            private set
        var customCheck: ImageView? = null
            private set
        private var customMore: ImageView? = null
        var layout: RelativeLayout? = null
            private set
        var split: View? = null
            private set
        var switchLayout: RelativeLayout? = null
            private set
        var customMoreLayout: RelativeLayout? = null
            private set
        var customLayout: View? = null
            private set
        var switchText: TextView? = null
            private set
        var customText: TextView? = null
            private set
        var switch: Switch? = null
            private set
        var customEq: RecyclerView? = null
            private set

        init {
            title = itemView.findViewById<TextView>(R.id.vtitle)
            image = itemView.findViewById<ImageView>(R.id.vimg)
            customCheck = itemView.findViewById<ImageView>(R.id.vcustom_check)
            customMore = itemView.findViewById<ImageView>(R.id.vcustom_more)
            layout = itemView.findViewById<RelativeLayout>(R.id.vlayout)
            split = itemView.findViewById<View>(R.id.vsplit)
            switchLayout = itemView.findViewById<RelativeLayout>(R.id.rl_switch)
            customLayout = itemView.findViewById<View>(R.id.rl_custom) //自定义预设按钮布局
            switchText = itemView.findViewById<TextView>(R.id.vtvswitch)
            customText = itemView.findViewById<TextView>(R.id.vtvcustom)
            switch = itemView.findViewById<Switch>(R.id.onOff)
            customEq = itemView.findViewById<RecyclerView>(R.id.rv_custom_eq)
            customMoreLayout = itemView.findViewById<RelativeLayout>(R.id.rl_custom_more)
        }
    }

    /**
     * These are read only when views are created or bound, after construction has set them, so
     * their place below the methods does not affect initialization order.
     */
    private val presetTopType: Int = 1
    private val presetType: Int = 3
    private val presetBottomType: Int = 2

    /**
     * Lets subclasses fire the same callbacks, for example from onBindExtra.
     */
    protected fun getListener(): PresetListener? {
        return listener
    }

    fun setListener(listener: PresetListener?) {
        this.listener = listener
    }


    protected fun getCustomEnabled(): Boolean {
        return customEnabled
    }

    /**
     * Only stores the flag; the switch and the check marks reflect it when rows are bound again.
     */
    fun setCustomEnabled(enabled: Boolean) {
        customEnabled = enabled
    }

    /**
     * Receives the user's actions. This adapter passes the literal "Custom" to onCustomSelected,
     * which is the same value onBindViewItem treats as the custom choice in currentPreset.
     */
    interface PresetListener {
        fun onPresetSelected(presetName: String?)
        fun onPresetAction(name: String?, index: Int)
        fun onSwitchToggled(isChecked: Boolean)
        fun onCustomSelected(preset: String?) // 自定义选中回调
    }

}
