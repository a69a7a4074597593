/*
 * Shows a bottom popup for one custom EQ preset, titled with its name and offering delete,
 * edit-name and cancel. setupWindow, called from init, inflates and fills the views, binds clicks,
 * sizes the window and then themes it. applyTheme depends on the views found just before it.
 * Delete and edit each dismiss the popup, then pass the stored name to the EqActionListener if one
 * was set.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R

class EditCustomEqPopup(
    context: Context?,
    EQname: String
) : PopupWindow() {
    private val tag = "DlgEditCustomEQ"
    /**
     * Set once at construction; both the title and the name handed to the listener come from it.
     */
    private var eqName: String = EQname

    private var contentView: View? = null
    private var context: Context? = null

    private var cancelButton: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var backgroundImage: ImageView? = null
    private var titleText: TextView? = null
    private var deleteText: TextView? = null
    private var editText: TextView? = null
    private var splitLine1: View? = null
    private var splitLine2: View? = null
    /**
     * Stays null until setListener is called; clicks then only dismiss the popup.
     */
    private var listener: EqActionListener? = null
    private var deleteLayout: LinearLayout? = null
    private var editLayout: LinearLayout? = null

    init {
        setupWindow(context)
    }

    private fun bindListeners() {
        cancelButton?.setOnClickListener {
            onCancelClick(it)
        }
        deleteLayout?.setOnClickListener {
            onDeleteClick(it)
        }
        editLayout?.setOnClickListener {
            onEditClick(it)
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Dismisses first, so the listener runs with the popup already closed; onEditClick keeps the
     * same order.
     */
    private fun onDeleteClick(v: View?) {
        dismiss()
        listener?.onDeleteEq(eqName)
    }

    private fun onEditClick(v: View?) {
        dismiss()
        listener?.onEditEq(eqName)
    }

    /**
     * applyTheme uses !! on the background, bottom bar, cancel button and both split lines found
     * here.
     */
    private fun initViews() {
        cancelButton = contentView?.findViewById(R.id.btn_cancel)
        bottomLayout = contentView?.findViewById(R.id.vbottom)
        backgroundImage = contentView?.findViewById(R.id.iv_background_pop)
        splitLine1 = contentView?.findViewById(R.id.vspilt1)
        splitLine2 = contentView?.findViewById(R.id.vspilt)
        titleText = contentView?.findViewById(R.id.tv_title)
        deleteText = contentView?.findViewById(R.id.tv_del)
        editText = contentView?.findViewById(R.id.tv_edit)
        deleteLayout = contentView?.findViewById(R.id.rl_del_eq)
        editLayout = contentView?.findViewById(R.id.ll_ed_eq)

        cancelButton?.text = ThemeUtils.getLocalizedText("setting_Cancel")
        deleteText?.text = ThemeUtils.getLocalizedText("alarm_Delete")
        editText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Edit_Name")
        titleText?.text = eqName
    }

    private fun applyTheme() {
        // The themed background is cast to GradientDrawable, and its colors are replaced by the
        // three panel shades in order.
        val gradientDrawable = ThemeUtils.getDrawable3("dlg_playmore_bg") as GradientDrawable
        val drawable = gradientDrawable.apply {
            colors = intArrayOf(
                ThemeColors.panelDark1,
                ThemeColors.panelDark2,
                ThemeColors.panelDark3
            )
        }
        backgroundImage!!.setImageDrawable(drawable)
        // The bottom bar uses panelDark3, the same value as the last gradient color.
        bottomLayout!!.setBackgroundColor(ThemeColors.panelDark3)
        cancelButton!!.setTextColor(ThemeColors.primaryColor)
        splitLine2!!.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain))
        splitLine1!!.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain))
        titleText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        deleteText?.setTextColor(ThemeColors.whitePlain)
        editText?.setTextColor(ThemeColors.whitePlain)
    }

    /**
     * Public, so a second call inflates a fresh content view and rebinds and rethemes it. init
     * calls it once.
     */
    fun setupWindow(context: Context?) {
        this.context = context
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_edit_custom_eq, null)
        setContentView(contentView)
        initViews()
        bindListeners()
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        applyTheme()
    }

    /**
     * This class always passes its non-null eqName, though the parameters accept null.
     */
    interface EqActionListener {
        fun onEditEq(name: String?)
        fun onDeleteEq(name: String?)
    }

    fun setListener(l: EqActionListener?) {
        listener = l
    }
}
