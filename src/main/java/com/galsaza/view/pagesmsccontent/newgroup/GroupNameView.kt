/*
 * Name-entry page. It shows a title, a prompt and a text field filled with the group's current
 * name, and passes the typed name to callback.onResult once it passes the checks. A TextWatcher
 * keeps the Next button enabled only while the field is non-empty, and a clear icon empties the
 * field. On click, empty names and names that LPDeviceNewGroupManager reports as already used are
 * rejected first, then names that are too long, each with a toast. bindView expects the view
 * returned by createView.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.zentalia.mrm.newgroup.Group
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import app.lang.ThemeUtils

class GroupNameView(activity: FragmentActivity) {
    var deviceItem: DeviceItem? = null
    var group: Group? = null
    var callback: DeviceRepairCallback? = null

    private var nameInput: EditText? = null
    private var clearButton: ImageView? = null
    var nextButton: Button? = null
    private var activity: FragmentActivity? = activity

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_group_name_view, null)
    }

    fun bindView(contentView: View?) {
        val titleView = contentView?.findViewById<TextView>(R.id.tv_title)
        titleView?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_New_Group")
            it.setTextColor(ThemeColors.whitePlain)
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_20))
        }

        val infoTv1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        infoTv1?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Please_enter_a_group_name")
            it.setTextColor(ThemeColors.whitePlain)
        }

        nameInput = contentView?.findViewById<EditText>(R.id.et_group_name)
        nameInput?.let {
            // Focuses the field and asks the input method to show the keyboard implicitly, so the
            // user can type at once.
            it.requestFocus()
            val imm = WAApplication.sInstance?.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imm as? InputMethodManager?).let {
                it?.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
            }
            val groupName = group?.group_name ?: ""
            // The prefill happens before the watcher is added, so it does not trigger
            // onTextChanged.
            it.setText(groupName)
            it.setTextColor(ThemeColors.whitePlain)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every edit. For example, deleting the last character disables Next,
                    // and typing one character enables it again.
                    nextButton?.let { nextButton -> nextButton.isEnabled = s?.toString()?.isNotEmpty() ?: false }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        clearButton = contentView?.findViewById(R.id.iv_delete)
        clearButton?.let {
            // Clearing goes through setText, so the watcher also disables Next.
            it.setOnClickListener { nameInput?.setText("") }
        }

        nextButton = contentView?.findViewById(R.id.btn_next)
        nextButton?.let {
            it.setText(ThemeUtils.getLocalizedText("adddevice_Next"))

            // Because the prefill did not reach the watcher, the starting enabled state is worked
            // out here from the current text.
            it.isEnabled = !TextUtils.isEmpty(nameInput?.text ?: "")
            it.background = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            it.setTextColor(ThemeColors.whiteDivider)

            it.setOnClickListener {
                val groupName = nameInput?.text?.toString() ?: ""
                // The empty check runs again here, and the uniqueness check only happens on click,
                // not while typing.
                if (TextUtils.isEmpty(groupName) || LPDeviceNewGroupManager.hasSameGroupName(groupName)) {
                    WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("NewDeviceList_Please_enter_a_unique_name"))
                    return@setOnClickListener
                }
                // Group names are limited to 31 bytes in UTF-8
                if (groupName.toByteArray().size > 31) {
                    // For example, eleven characters of three UTF-8 bytes each make 33 bytes and
                    // end here, while 31 ASCII letters pass.
                    WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_The_length_of_name_is_too_long"))
                } else {
                    // Only a name that passes every check reaches the dialog. The dialog stores it
                    // in group_name and moves to the creating page.
                    callback?.onResult(groupName)
                }
            }
        }


    }
}
