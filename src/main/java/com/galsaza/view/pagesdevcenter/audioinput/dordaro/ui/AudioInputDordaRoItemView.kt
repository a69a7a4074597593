/*
 * The section builds a fixed title, a description and a container for rows, and starts hidden.
 * init stores the device and asks for the gain list. Success and failure both go through post into
 * show, which rebuilds one slider row per entry or hides the section when there is nothing to
 * show. configList is the state that show and send share: each row edits its own Config inside
 * that list, and releasing a slider sends the whole list back.
 */
package com.galsaza.view.pagesdevcenter.audioinput.dordaro.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import callbacks.ResultCallback
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model.Config
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model.DordaRoConfigList
import dordaro.DordaRoClient

/**
 * The "Pre-Gain" section of the audio input page: one slider per input with the gain the speaker
 * applies to it (getPlayModeGainConfig / setPlayModeGainConfig). Hidden while the speaker has
 * none to offer.
 */
class AudioInputDordaRoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows live in their own container so show can clear them without removing the title and
     * description.
     */
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    private var device: DeviceItem? = null
    var configList: DordaRoConfigList? = null
        private set

    init {
        orientation = VERTICAL
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(pad, pad, pad, pad)
        addView(TextView(context).apply { text = DordaRoClient.DordaRoInfo.title })
        addView(TextView(context).apply { text = DordaRoClient.DordaRoInfo.description })
        addView(rows)
        // Stays hidden until show receives a list with at least one entry.
        visibility = View.GONE
    }

    /** Loads the device's pre-gains and shows them. */
    fun init(device: DeviceItem?) {
        this.device = device
        DordaRoClient.fetchPlayModeGainConfig(device, object : ResultCallback<DordaRoConfigList?>() {
            override fun onSuccess(result: DordaRoConfigList?) {
                // Both outcomes are handed to the view's message queue, so the views are changed
                // on the UI thread.
                post { show(result) }
            }

            override fun onFailure(throwable: Throwable?) {
                // A failed fetch is treated like an empty answer, which hides the section.
                post { show(null) }
            }
        })
    }

    fun show(list: DordaRoConfigList?) {
        configList = list
        // Rows from an earlier list are dropped first, so repeated loads do not stack rows.
        rows.removeAllViews()
        if (list == null || list.config.isEmpty()) {
            visibility = View.GONE
            return
        }
        list.config.forEach { rows.addView(row(it)) }
        visibility = View.VISIBLE
    }

    private fun label(config: Config) = "${config.name}: ${config.value} dB"

    private fun row(config: Config): View {
        val box = LinearLayout(context).apply { orientation = VERTICAL }
        val title = TextView(context).apply { text = label(config) }
        val bar = SeekBar(context).apply {
            // SeekBar progress starts at 0, so the range is shifted by min: with min -12 and max
            // 12, the bar runs 0..24, a value of 3 becomes progress 15, and progress 0 reads as
            // -12 dB.
            max = config.max - config.min
            progress = config.value - config.min
        }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows every change, including the one the rollback in send makes;
                // config.value stays unchanged while dragging.
                title.text = "${config.name}: ${progress + config.min} dB"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only releasing the slider sends, so one drag makes one request.
                send(config, seekBar.progress + config.min, seekBar, title)
            }
        })
        box.addView(title)
        box.addView(bar)
        return box
    }

    /** Sends the whole list with the new gain; the old gain comes back if the speaker refuses it. */
    private fun send(config: Config, value: Int, bar: SeekBar, title: TextView) {
        // Until show has stored a list, nothing is sent and the slider keeps its moved position.
        val list = configList ?: return
        val old = config.value
        // config is the same object held in list, so setting it before the call makes the sent
        // list carry the new gain.
        config.value = value
        DordaRoClient.setPlayModeGainConfig(device, list, object : ResultCallback<Boolean?>() {
            override fun onSuccess(result: Boolean?) {
                // An answer of false or null is handled the same as a failure.
                if (result != true) onFailure(null)
            }

            override fun onFailure(throwable: Throwable?) {
                config.value = old
                post {
                    // old - min turns the gain back into slider progress; setting progress also
                    // triggers onProgressChanged, which relabels the row.
                    bar.progress = old - config.min
                    title.text = label(config)
                }
            }
        })
    }
}
