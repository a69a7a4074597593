/*
 * Shows a device's audio outputs in a RecyclerView and keeps the selected mark in step with the
 * speaker. init registers on the EventBus and calls refresh. refresh shows any cached list at
 * once, fetches a fresh one, then asks AudioOutputHelper for the active mode. That mode arrives in
 * onActiveMode and is kept so later lists can be marked too. Taps go through onClickItem, which
 * switches the output before passing the tap on. destroy must run to unregister, either from the
 * owner's onDestroy or, as in AudioOutputDialog, on dismiss.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audiooutput.AudioOutputHelper
import xa.ResultCallback
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItemList
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import com.galsaza.view.pagesdevcenter.audioOutput.ui.adapter.AudioOutputAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list of the speaker's audio outputs with the one it plays on marked. A tap switches the
 * speaker to that output; the marks follow the active mode the speaker reports (posted on the
 * event bus by AudioOutputHelper).
 */
class AudioOutputListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AudioOutputAdapter.ItemActionListener {

    val recyclerView: RecyclerView = RecyclerView(context)
    val adapter = AudioOutputAdapter()
    private var device: DeviceItem? = null
    private var includeCastTypes = false
    private var listener: AudioOutputAdapter.ItemActionListener? = null
    /**
     * Holds the last active mode received. showList reapplies it, because a list that arrives
     * after the event would otherwise show no mark.
     */
    private var lastActive: AudioOutputModeAsActive? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        adapter.setListener(this)
    }

    /**
     * Loads the outputs of the device and its active one. With an owner, the view stops
     * listening when the owner is destroyed.
     */
    fun init(
        owner: LifecycleOwner?,
        device: DeviceItem?,
        includeCastTypes: Boolean,
        listener: AudioOutputAdapter.ItemActionListener?
    ) {
        this.device = device
        this.includeCastTypes = includeCastTypes
        this.listener = listener
        // init may run more than once, and EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroy()
            }
        })
        refresh()
    }

    /** Loads the list again, then the active output. */
    fun refresh() {
        val d = device ?: return
        // Shows the helper's stored list, if any, at once so the page is not empty while the fetch
        // runs.
        AudioOutputHelper.getOutputItemList(d)?.let { showList(it) }
        AudioOutputHelper.fetchOutputList(d, object : ResultCallback<AudioOutputItemList> {
            override fun onSuccess(data: AudioOutputItemList) {
                post {
                    showList(data)
                    // The active mode is asked for only after the new rows are set, so the mode it
                    // leads to marks them. The failure path asks too, so a cached list still gets
                    // its mark.
                    AudioOutputHelper.setActiveMode(d)
                }
            }

            override fun onFailure(e: Throwable) {
                post { AudioOutputHelper.setActiveMode(d) }
            }
        })
    }

    private fun showList(list: AudioOutputItemList) {
        // Drops AirPlay and DLNA unless cast types were asked for. The play-page dialog asks for
        // them.
        val shown = if (includeCastTypes) list else list.filter { !it.outputType.isCast() }
        adapter.setList(shown)
        lastActive?.let { adapter.updateSelectedMode(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveMode(mode: AudioOutputModeAsActive) {
        lastActive = mode
        post { adapter.updateSelectedMode(mode) }
    }

    fun setRvBackground(@DrawableRes background: Int, @ColorRes color: Int) {
        recyclerView.setBackgroundResource(background)
        // The tint replaces the drawable's own colours with the given colour resource.
        recyclerView.background?.setTint(ContextCompat.getColor(context, color))
    }

    /** Switches the speaker to the tapped output, then tells the listener. */
    override fun onClickItem(item: AudioOutputItem) {
        // Tapping the output that is already selected sends nothing, but the listener is still
        // told.
        if (!item.isSelected) {
            AudioOutputHelper.applyOutputItem(device, item, true)
        }
        listener?.onClickItem(item)
    }

    override fun onClickVolume(item: AudioOutputItem, whichCasting: String) {
        listener?.onClickVolume(item, whichCasting)
    }

    fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
