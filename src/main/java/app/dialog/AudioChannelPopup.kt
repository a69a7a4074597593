/*
 * Shows a full-screen popup listing audio channels and sends the chosen one to the selected
 * device. The constructor inflates the layout, wires views and the adapter in initViews, then
 * attaches click handlers in bindListeners; that order matters because bindListeners dereferences
 * the close button and adapter that initViews creates. Tapping a row passes the channel's enum
 * ordinal to setChannel and closes the popup. setChannel issues the device request asynchronously
 * and, on an HttpResult reply, broadcasts a ChannelModeEvent over EventBus so other screens can
 * react to the new mode.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.FeatureFlags
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.dlg.DlgAudioChannelAdapter
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting
import logging.Logger
import ui.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * Audio Channel Popup Window
 *
 * 用于实现弹窗的显示与管理。
 */
class AudioChannelPopup constructor(
    activity: Activity?, anchorView: View?, currentChannel: FragAudioSetting.EnumAudioChannel
) : PopupWindow() {

    private val tag = "DlgStandbymodeTime_TAG"

    private var activity: Activity?
    private var adapter: DlgAudioChannelAdapter? = null
    /**
     * Channel handed to the adapter so the list can mark it at creation; it is not updated after a
     * new choice is made.
     */
    private val currentChannel: FragAudioSetting.EnumAudioChannel
    private lateinit var contentView: View
    private var anchorView: View? = null

    private var popLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null

    private var splitBottom: View? = null
    private var splitTop: View? = null

    private var bottomLayout: LinearLayout? = null
    private var bottomSplit: View? = null
    private var closeButton: TextView? = null
    private var titleSubText: TextView? = null


    init {
        // These fields are assigned before inflating because initViews reads activity and
        // currentChannel.
        this.activity = activity
        this.currentChannel = currentChannel
        this.anchorView = anchorView
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.dlg_standby_timer, null)
        setContentView(contentView)
        initViews()
        bindListeners()
        // Sized to fill the parent in both directions, so the layout itself decides where the
        // visible sheet sits.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Outside touches do not dismiss the popup; being focusable lets it receive key input, so
        // dismissal otherwise comes from the close button or a row tap.
        setOutsideTouchable(false)
        setFocusable(true)
        animationStyle = R.style.dlg_favorite_anim_style
        if (FeatureFlags.immersiveMode) {
            // Without clipping the window may extend past the screen bounds, into the system bar
            // areas.
            isClippingEnabled = false

            // 适配 虚拟按键
            if (ViewUtils.hasNavigationBar(activity)) {
                // When a navigation bar is present, this spacer is pinned to the bottom with
                // exactly the bar's height so the bar does not cover the content above it.
                bottomSplit = contentView.findViewById(R.id.vbottom_spilt)
                val navBarHeight = ViewUtils.getNavigationBarHeight(activity)
                // 设置分割线高度
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    navBarHeight
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomSplit?.setLayoutParams(params)
            }
        }
    }

    private fun bindListeners() {
        // Close only dismisses; no channel request is sent.
        closeButton!!.setOnClickListener { view: View? -> this@AudioChannelPopup.dismiss() }
        adapter?.setOnItemClickListener { _, _, position -> // 选择频道接口
            val item = this@AudioChannelPopup.adapter!!.getItem(position) as FragAudioSetting.EnumAudioChannel
            // The enum ordinal is the mode value sent to the device; for example, a row whose
            // ordinal is 1 sends mode 1.
            setChannel(item.ordinal)
            this@AudioChannelPopup.dismiss()
        }
    }

    private fun initViews() {
        closeButton = contentView.findViewById(R.id.btn_cancel)
        adapter = DlgAudioChannelAdapter(currentChannel)
        recyclerView = contentView.findViewById(R.id.vlist)
        bottomLayout = contentView.findViewById(R.id.vbottom)
        popLayout = contentView.findViewById(R.id.pop_layout)
        splitTop = contentView.findViewById(R.id.vspilt1)
        splitBottom = contentView.findViewById(R.id.vspilt)
        titleSubText = contentView.findViewById(R.id.top_title_sub_tv)
        val layoutManger: LinearLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManger
        recyclerView?.adapter = adapter


        closeButton?.text = ThemeUtils.getLocalizedText("devicelist_Done")
        titleSubText?.text = ThemeUtils.getLocalizedText("devicelist_Select_Audio_Channel")
    }

    fun setChannel(mode: Int) {
        // With no selected device the method returns at once, sending no request and posting no
        // event.
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.setChannelMode(device.IP, mode, object : NoOpCallback() {
            override fun onError2(e: Exception?) {
                super.onError2(e)
                Logger.e("MUZO-UI", "setChannelMode e$e")
            }

            override fun onSuccess2(result: Any?) {
                super.onSuccess2(result)
                // Only an HttpResult counts as success; any other result is routed to onError2,
                // which logs it.
                if (result is HttpResult) {
                    val body = result.body
                    val event = FragAudioSetting.ChannelModeEvent()
                    // The mode is posted as its decimal string, so mode 1 arrives at subscribers
                    // as "1".
                    event.setMode("$mode")
                    EventBus.getDefault().post(event)
                    Logger.e("MUZO-UI", "setChannelMode success mode=$mode body=$body")
                    return
                }
                onError2(Exception("fail"))
            }
        })
    }


}
