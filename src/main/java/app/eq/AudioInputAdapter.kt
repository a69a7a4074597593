/*
 * Shows a selectable list of audio inputs in a RecyclerView and reports the one the user taps.
 * setInputs copies the given entries into the adapter's own list. Each bind asks AudioInputHelper
 * for the selected device's current input, maps it through EqualizerConfig.sourceIds to a real
 * name, and marks the row with that name with the icon. Binding and clicking share
 * selectedPosition: binding sets it to the first matching row while it is still -1, and a tap
 * moves it and redraws the old and the new row.
 */
package app.eq

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.equalizer2.EqualizerConfig
import app.lang.ThemeUtils
import app.settings.ThemeColors
import audioinput.AudioInputHelper
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQAudioInput

class AudioInputAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inputs: MutableList<EQAudioInput?>? = ArrayList()
    private var listener: OnAudioInputSelectedListener? = null
    /**
     * -1 means no row is selected; only onItemClicked and the first device match in
     * onBindViewHolder change it, and setInputs leaves it as it is.
     */
    private var selectedPosition = -1

    fun defaultKey(): String {
        return ""
    }

    /**
     * Redraws the previously selected row before moving the index, then the new row, so the old
     * row rebinds with the unchecked background and the new one with the checked background; the
     * listener is told after that.
     */
    private fun onItemClicked(position: Int, input: EQAudioInput?, v: View) {
        this.notifyItemChanged(selectedPosition)
        selectedPosition = position
        this.notifyItemChanged(position)
        if (listener != null) {
            listener!!.onInputSelected(input)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setInputs(inputs: MutableList<EQAudioInput?>?) {
        this.inputs?.clear()
        if (inputs != null) {
            this.inputs?.addAll(inputs)
        }
        this.notifyDataSetChanged()
    }

    fun setListener(listener: OnAudioInputSelectedListener) {
        this.listener = listener
    }

    fun styleHolder(holder: AudioInputViewHolder) {
        holder.labelView.setTextColor(ThemeColors.whitePlain)
    }

    public override fun getItemCount(): Int {
        return if (inputs == null) 0 else inputs!!.size
    }

    @SuppressLint("RecyclerView", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val input: EQAudioInput? = if (inputs == null) null else inputs!![position]
        val viewHolder = holder as AudioInputViewHolder
        viewHolder.iconView.visibility =
            if (input != null && input.realname != null && input.realname == defaultKey()) View.VISIBLE else View.GONE
        viewHolder.labelView.text = input?.displayname

        // mark the input the current device is using
        val eqAudioInput = AudioInputHelper.getInputCount(
            WAApplication.sInstance.selectedDevice
        )
        // A null result means no row gets the icon in this bind.
        val realname = EqualizerConfig.sourceIds.get(eqAudioInput)

        // Hides the icon before the device match, so a recycled holder never keeps the icon from
        // the row it showed before.
        viewHolder.iconView.visibility = View.GONE
        if (realname != null) {
            if (input != null && input.realname != null && input.realname == realname) {
                // Only the first matching row bound while nothing is selected becomes the
                // selection; once a tap has set the index, a device match no longer moves it.
                if (selectedPosition == -1) {
                    selectedPosition =  position
                }
                viewHolder.iconView.visibility = View.VISIBLE
            }
        }

        // The first row gets start padding (width_14) on top of the end padding (width_8) that
        // every row gets, so only the list's leading edge is inset.
        if (position == 0) {
            ViewUtils.setPadding(
                viewHolder.itemLayout,
                context.getResources().getDimensionPixelSize(R.dimen.width_14),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.width_8),
                0
            )
        } else {
            ViewUtils.setPadding(
                viewHolder.itemLayout,
                0,
                0,
                context.getResources().getDimensionPixelSize(R.dimen.width_8),
                0
            )
        }
        // Chosen on every bind, so the row at selectedPosition shows the checked background and
        // every other row shows the unchecked one.
        if (selectedPosition == position) {
            viewHolder.itemLayout.background = ThemeUtils.getDrawable3("bg_audio_input_check_new")
        } else {
            viewHolder.itemLayout.background =
                ThemeUtils.getDrawable3("bg_audio_input_uncheck_new")
        }
        // The handler captures this bind's position and input, which hold until the row is bound
        // again.
        viewHolder.itemLayout.setOnClickListener { v: View? ->
            onItemClicked(
                position,
                input,
                v!!
            )
        }

        styleHolder(viewHolder)
    }

    @SuppressLint("InflateParams")
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means layout params on the XML root are not applied to the
        // row.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_eq_audio_input, null)
        return AudioInputViewHolder(itemView)
    }

    class AudioInputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val itemLayout: RelativeLayout
        val labelView: TextView

        /**
         * Each lookup is forced non-null, so a layout lacking any of these ids fails when the
         * holder is created.
         */
        init {
            iconView = itemView.findViewById(R.id.iv_current_tips)!!
            itemLayout = itemView.findViewById(R.id.rl_eq_audioinput)!!
            labelView = itemView.findViewById(R.id.tv_audio_input_type)!!
        }
    }

    interface OnAudioInputSelectedListener {
        fun onInputSelected(input: EQAudioInput?)
    }
}
