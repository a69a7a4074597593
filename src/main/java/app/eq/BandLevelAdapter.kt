/*
 * Binds BandLevelInfo entries to vertical seek bars, one per equalizer band, and stores the slider
 * progress itself as each entry's value. Binding sets progress from the entry and shows it as a dB
 * label. A slider move writes the progress back to the entry, notifies the listener and redraws
 * the label. Band names follow row position, and each bind rebuilds the seek bar's drawables and
 * thumb tint in the same way as BandEqAdapter; only the mapping from value to dB differs.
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
import equalizer.BandLevelInfo
import java.text.DecimalFormat
import logging.Logger

class BandLevelAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var bands: ArrayList<BandLevelInfo>? = ArrayList()
    private var listener: OnBandLevelChangeListener? = null

    /**
     * Rounds to one decimal, then trims trailing zeros: "-3.12" becomes "-3.1dB" and "0.0" becomes
     * "0dB". A string that does not parse as a double makes valueOf throw.
     */
    fun formatGain(gain: String): String {
        var gain = gain
        val df = DecimalFormat("#0.0")
        val format = df.format(java.lang.Double.valueOf(gain))
        gain = format
        return trimZeros(gain) + "dB"
    }

    /**
     * Copies the given bands into the adapter's own list without notifying the RecyclerView; null
     * leaves it empty.
     */
    fun setBands(bands: ArrayList<BandLevelInfo>?) {
        this.bands?.clear()
        if (bands != null) {
            this.bands?.addAll(bands)
        }
    }

    /**
     * A label matches its band only if rows are ordered from 31Hz upward; positions beyond 9 get
     * an empty label.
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

    fun setListener(listener: OnBandLevelChangeListener) {
        this.listener = listener
        // Logs the listener at error level each time one is registered.
        Logger.e("ASDASD", " onProgressChanged mlistener="+this.listener+"  listener="+listener+" ")
    }

    /**
     * Trims only when a dot follows the first character: "4.50" becomes "4.5" and "6.0" becomes
     * "6".
     */
    fun trimZeros(`val`: String): String {
        var `val` = `val`
        if (`val`.indexOf(".") > 0) {
            `val` = `val`.replace("0+?$".toRegex(), "")//去掉多余的0
            `val` = `val`.replace("[.]$".toRegex(), "");//如最后一位是.则去掉
        }
        return `val`
    }

    fun styleHolder(holder: BandLevelViewHolder) {
        holder.nameView.setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        holder.valueView.setTextColor(ThemeColors.whitePlain)
        val ColorId = Color.parseColor("#121212");
        val secondaryId = ThemeColors.primaryColor
        val main =  ColorDrawable(ColorId);
        val second = ColorDrawable(ColorId);
        // The fill layer is scaled horizontally from the start edge by the level SeekBar derives
        // from progress; -1 keeps the height unscaled.
        val progressBar = ScaleDrawable(ColorDrawable(ThemeColors.primaryColor), Gravity.START, 1.0f, -1f)
        val layers = arrayOf<Drawable?>(main, second, progressBar)
        val layerDrawable = LayerDrawable(layers)
        // These ids, not the array order, tell SeekBar which layer is the background and which is
        // the fill.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)
        // Taken before the swap, because the new drawable has empty bounds and would not draw
        // until the next layout.
        val bounds = holder.seekBar.getProgressDrawable() .getBounds()
        holder.seekBar.setProgressDrawable(layerDrawable)
        // give the new progress drawable the bounds of the old one
        holder.seekBar.getProgressDrawable()
            .setBounds(bounds)
        // Pressed and default states share one color, so pressing does not change the thumb tint.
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
        val bandInfo: BandLevelInfo? = if (bands == null) null else bands!![position]
        val vholder = holder as BandLevelViewHolder
        bindBandName(vholder.nameView, position)
        // The old listener is detached only when an entry exists; with a null entry, the new
        // listener is attached without progress being set.
        if (bandInfo != null) {
            vholder.seekBar.setOnSeekBarChangeListener(null)
            // The stored value is used as progress unchanged, so it must lie in the range the seek
            // bar accepts.
            vholder.seekBar.progress = bandInfo.getValue()
            // progress 0..100 maps to -12..+12 dB
            val levelStr=   (bandInfo.getValue().toDouble() * 24/100-12).toString()
            vholder.valueView.text = formatGain( levelStr)
        }
        vholder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override  fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.e("ASDASD", " onProgressChanged listener="+listener)
                // Stores raw progress, not the dB level, so the entry stays on the scale that the
                // bind reads back.
                bandInfo?.setValue(progress)
                // Called for changes made in code as well as by the user, because fromUser is not
                // checked.
                listener?.onBandLevelChanged(seekBar, bandInfo)
                val levelStr=   (progress.toDouble() * 24/100-12).toString()
                vholder.valueView.text = formatGain( levelStr)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Runs on every bind, so the drawables and tint list are rebuilt each time.
        styleHolder(vholder)
    }

    @SuppressLint("InflateParams")
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A null parent means the XML root's layout params are not applied.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_band_eq1, null)
        return BandLevelViewHolder(itemView)
    }

    class BandLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val valueView: TextView
        val seekBar: VerticalSeekBar

        init {
            // Each lookup is forced non-null; a layout missing an id fails when the holder is
            // created.
            nameView = itemView.findViewById(R.id.tv_bass_name)!!
            valueView = itemView.findViewById(R.id.tv_bass_value)!!
            seekBar = itemView.findViewById(R.id.bass_seekbar)!!
        }
    }

    interface OnBandLevelChangeListener {
        fun onBandLevelChanged(seekBar: SeekBar, info: BandLevelInfo?)
    }
}
