/*
 * Binds a list of BandEQInfo entries to vertical seek bars, one per equalizer band, and writes
 * slider moves back into the same entries. The slider holds gain in tenths of a dB, offset by 120.
 * Binding converts gain to progress. A move converts progress back and then updates the entry, the
 * listener and the gain label, in that order. Band labels come from the row position, and every
 * bind restyles the seek bar with newly built drawables and thumb tint.
 */
package app.eq

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.VerticalSeekBar
import com.galsaza.view.pagesdevcenter.equalizersettings.model.BandEQInfo
import java.text.DecimalFormat

class BandEqAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var bands: ArrayList<BandEQInfo>? = ArrayList()
    private var listener: OnBandChangeListener? = null

    /**
     * Rounds to one decimal with DecimalFormat (half-even), then trims trailing zeros: "-3.25"
     * becomes "-3.2dB" and "2.0" becomes "2dB". The input must parse as a double, or valueOf
     * throws.
     */
    fun formatGain(gain: String): String {
        var gain = gain
        val df = DecimalFormat("#0.0")
        val format = df.format(java.lang.Double.valueOf(gain))
        gain = format
        return trimZeros(gain) + "dB"
    }

    /**
     * Replaces the contents in place and sends no change notification, so rows show the new data
     * only on a later notify or rebind; null just clears the list.
     */
    fun setBands(bands: ArrayList<BandEQInfo>?) {
        this.bands?.clear()
        if (bands != null) {
            this.bands?.addAll(bands)
        }
    }

    /**
     * Labels depend only on position, so a label matches its band only when the list runs from
     * 31Hz upward; any row past the tenth gets an empty label.
     */
    fun bindBandName(tvname: TextView, position: Int) {
        val name: String
        when (position) {
            0 -> name = "31Hz"
            1 -> name = "63Hz"
            2 -> name = "125Hz"
            3 -> name = "250Hz"
            4 -> name = "500Hz"
            5 -> name = "1kHz"
            6 -> name = "2kHz"
            7 -> name = "4kHz"
            8 -> name = "8kHz"
            9 -> name = "16kHz"
            else -> name = ""
        }
        tvname.text = name
    }

    fun setListener(listener: OnBandChangeListener) {
        this.listener = listener
    }

    /**
     * Trims only when a dot follows at least one character: "12.50" becomes "12.5", "3.0" becomes
     * "3." and then "3", and "120" has no dot, so it stays as it is.
     */
    fun trimZeros(`val`: String): String {
        var `val` = `val`
        if (`val`.indexOf(".") > 0) {
            `val` = `val`.replace("0+?$".toRegex(), "")//去掉多余的0
            `val` = `val`.replace("[.]$".toRegex(), "");//如最后一位是.则去掉
        }
        return `val`
    }

    fun styleHolder(holder: BandViewHolder) {

        holder.nameView.setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        holder.valueView.setTextColor(ThemeColors.whitePlain)
        val ColorId = Color.parseColor("#121212");
        val secondaryId = ThemeColors.primaryColor
        val main =  ColorDrawable(ColorId);
        val second = ColorDrawable(ColorId);
        // SeekBar sets this layer's level from its progress, so the fill scales horizontally from
        // the start edge; a scale height of -1 leaves the height unscaled.
        val progressBar = ScaleDrawable(ColorDrawable(ThemeColors.primaryColor), Gravity.START, 1.0f, -1f)
        val layers = arrayOf<Drawable?>(main, second, progressBar)
        val layerDrawable = LayerDrawable(layers)
        // SeekBar finds its layers by these ids, so the ids, not the array order, decide which
        // layer is the moving fill.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)
        // Read before the swap, because the new LayerDrawable starts with empty bounds and would
        // draw nothing until the next layout pass.
        val bounds = holder.seekBar.getProgressDrawable() .getBounds()
        holder.seekBar.setProgressDrawable(layerDrawable)
        // give the new progress drawable the bounds of the old one
        holder.seekBar.getProgressDrawable()
            .setBounds(bounds)
        // The pressed and default states both map to the primary color, so the thumb keeps the
        // same tint when pressed.
        val buttonColorList =
            intArrayOf(secondaryId, secondaryId)
        val states =
            arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0))
        val stateList = ColorStateList(states, buttonColorList)
        holder.seekBar.setThumbTintList(stateList)
    }

    public override fun getItemCount(): Int {
        return if (bands == null)  0 else bands!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bandInfo: BandEQInfo? = if (bands == null) null else bands!![position]
        val vholder = holder as BandViewHolder
        bindBandName(vholder.nameView, position)
        // Cleared before progress is set, so setting this row's progress cannot fire a listener
        // left from the row this holder showed earlier.
        vholder.seekBar.setOnSeekBarChangeListener(null)
        if (bandInfo != null) {
            val value = bandInfo.getValue()
            if (value != null) {
                val doubleValue = value.toDouble()
                // Gain maps to progress as gain × 10 + 120: -3.5 dB gives 85, 0 dB gives 120, +12
                // dB gives 240. A null value leaves the bar and label as the recycled holder had
                // them.
                vholder.seekBar.progress = (10 * doubleValue).toInt() + 120
                vholder.valueView.text = formatGain(doubleValue.toString() + "")
            }
        }
        vholder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override  fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (bandInfo != null) {
                    // Inverse of the bind mapping: progress 85 stores -3.5. This also runs for
                    // changes made in code, since fromUser is not checked.
                    bandInfo.setValue((progress - 120) / 10.0)
                }
                // The listener gets the entry after it has been updated, or null when the row had
                // no entry.
                listener?.onBandChanged(seekBar, bandInfo)
                vholder.valueView.text = formatGain(((progress - 120) / 10.0).toString() + "")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Runs on every bind, so the layered drawable and tint list are rebuilt each time a row
        // scrolls in.
        styleHolder(vholder)
    }

    @SuppressLint("InflateParams")
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A null parent means layout params on the XML root are ignored.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_band_eq, null)
        return BandViewHolder(itemView)
    }

    class BandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val valueView: TextView
        val seekBar: VerticalSeekBar

        init {
            // Forced non-null, so a missing id fails when the holder is built.
            nameView = itemView.findViewById(R.id.tv_bass_name)!!
            valueView = itemView.findViewById(R.id.tv_bass_value)!!
            seekBar = itemView.findViewById(R.id.bass_seekbar)!!
        }
    }

    interface OnBandChangeListener {
        fun onBandChanged(seekBar: SeekBar, info: BandEQInfo?)
    }
}
