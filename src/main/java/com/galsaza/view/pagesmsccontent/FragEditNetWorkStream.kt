/*
 * Edits the title and URL of a saved network stream and writes the change back to the stored list.
 * setStream must be called before the view is created, because initView copies the stream's title
 * and URL into the edit fields. onCreateView runs initView, bindSlots and initUtils in that order,
 * so listeners and theme are applied to views that have already been looked up. Saving finds the
 * stored stream with the same title and URL, edits it in place, saves the whole list, closes the
 * fragment and posts an event on the default EventBus.
 */
package com.galsaza.view.pagesmsccontent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.zentalia.baseui.FragmentUtils
import com.galsaza.model.OpenNetWorkStream
import com.galsaza.triangle.R
import radio.ui.AccountUtils
import app.lang.ThemeUtils
import ui.ViewUtils
import org.greenrobot.eventbus.EventBus

class FragEditNetWorkStream : FragTabBackBase() {
    private var headerView: View? = null
    private var stream: OpenNetWorkStream? = null

    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var nameLabel: TextView? = null
    private var urlLabel: TextView? = null
    private var titleEdit: EditText? = null
    private var urlEdit: EditText? = null

    private var saveButton: TextView? = null

    override fun bindSlots() {
        backButton?.setOnClickListener { v: View -> onBackClick(v) }
        saveButton?.setOnClickListener { v -> onSaveClick(v) }
    }

    override fun initUtils() {
        ViewUtils.setVisible(cview,true)
        updateTheme()
    }

    override fun initView() {
        headerView = cview?.findViewById<View?>(R.id.vheader)
        nameLabel = cview?.findViewById(R.id.vtv1)
        urlLabel = cview?.findViewById(R.id.vtv2)
        titleEdit = cview?.findViewById(R.id.ved1)
        urlEdit = cview?.findViewById(R.id.ved2)
        saveButton = cview?.findViewById<View?>(R.id.vbtn1) as TextView?
        backButton = headerView?.findViewById<View>(R.id.vback) as Button?
        titleView = headerView?.findViewById<View?>(R.id.vtitle) as TextView?

        titleEdit?.setText(stream?.title)
        urlEdit?.setText(stream?.url)

        titleView?.setText(ThemeUtils.getLocalizedText("NewContent_Edit_Metadata"))
        nameLabel?.setText(ThemeUtils.getLocalizedText("NewContent_Name"))
        urlLabel?.setText(ThemeUtils.getLocalizedText("NewContent_Url"))
        saveButton?.setText(ThemeUtils.getLocalizedText("devicelist_Save"))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept in cview and reused when the fragment's view is created again.
        // The three setup steps still run each time, which refills the edit fields from stream.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_open_network_stream_edit, null)
        }

        initView()
        bindSlots()
        initUtils()
        return cview
    }

    private fun onBackClick(v: View) {
        FragmentUtils.popTopFragment(this@FragEditNetWorkStream)
    }

    private fun onSaveClick(v: View) {
        hideKeyboard(activity)
        // Without a stream there is nothing to match, so only the keyboard is hidden.
        if (stream == null) return
        val streams = AccountUtils.getStreams(activity)
        // Matches on the title and URL of the original stream, not on what the user typed. Only
        // the first match is changed because of the break. If nothing matches, nothing is saved
        // and the fragment stays open.
        for (nstream in streams) {
            if (nstream.title == stream?.title) {
                if (nstream.url == stream?.url) {
                    nstream.title = titleEdit?.text.toString()
                    nstream.url = urlEdit?.text.toString()
                    // The list is saved before the pop and the event, so code that reads the
                    // streams in response to the event sees the edited values.
                    AccountUtils.saveStreams(activity, streams)
                    FragmentUtils.popTopFragment(this@FragEditNetWorkStream)
                    EventBus.getDefault().post(Companion())
                    break
                }
            }
        }
    }

    fun hideKeyboard(activity: FragmentActivity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the title field's window token and passes no flags.
        imm.hideSoftInputFromWindow(titleEdit?.windowToken, 0)
    }

    fun setStream(stream: OpenNetWorkStream?) {
        this.stream = stream
    }

    fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)

        titleView?.setTextColor(ThemeColors.whitePlain)
        nameLabel?.setTextColor(ThemeColors.whitePlain)
        urlLabel?.setTextColor(ThemeColors.whitePlain)
        titleView?.setTextColor(ThemeColors.whitePlain)

        val bgList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        // The button background is tinted with a pressed-state colour list when one is created,
        // and is otherwise left as loaded.
        var drawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        if (bgList != null) {
            drawable = ThemeUtils.tintDrawable(drawable,bgList)
        }
        drawable?.let { d ->
            saveButton?.let { btn ->
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight);
                btn.background = d
                btn.setTextColor(ThemeColors.whiteDivider)
            }
        }
    }

    /**
     * A plain nested class, not the Kotlin companion object; a new instance is posted as the event
     * after a successful save.
     */
    class Companion
    {
    }
}
