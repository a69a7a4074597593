/*
 * Shows a modal editor for one EQ band's frequency, gain and Q, each with a text field between a
 * step-down and a step-up button. Construction inflates a phone or tablet layout and wires every
 * view, and after a short delay the field matching viewType gets focus and the soft keyboard. Step
 * buttons and ValueTextWatcher keep values within the bounds from info and enable or disable the
 * buttons at those bounds, reporting each step through onValueChanged. Dismissing reads, clamps
 * and writes all three fields back into the shared WPEQInfo, then passes it to onSettingsChanged.
 * Nothing is reported until setListener has been called.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import adapt.AdaptRootHost
import app.lang.ThemeUtils
import logging.Logger
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.PEQItemInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * wpeqInfo is changed in place on dismiss, so the caller's own object holds the edited values
 * afterwards.
 */
class EqItemDialog(
    private val context: Context,
    private val wpeqInfo: WPEQInfo,
    private var viewType: EQItemType
) : Dialog(context, R.style.CustomDialog), AdaptRootHost {
  private var tvTitle: TextView? = null
  private var ivClose: ImageView? = null
  private var tvTitleFreq: TextView? = null
  private var ivDownFreq: ImageView? = null
  private var edValueFreq: EditText? = null
  private var ivUpFreq: ImageView? = null
  private var tvTitleGain: TextView? = null
  private var ivDownGain: ImageView? = null
  private var edValueGain: EditText? = null
  private var ivUpGain: ImageView? = null
  private var tvTitleQ: TextView? = null
  private var ivDownQ: ImageView? = null
  private var edValueQ: EditText? = null
  private var ivUpQ: ImageView? = null
  private var listener: OnEqChangeListener? = null
  private lateinit var dialogContentView: View

  init {
    // requestFeature must run before setContentView below, because Android rejects window features
    // once content has been added.
    window!!.requestFeature(Window.FEATURE_NO_TITLE)
    window!!.setBackgroundDrawable(ColorDrawable())
    setCanceledOnTouchOutside(false)
    val view = LayoutInflater.from(context).inflate(if (TabletUtils.isTablet()) R.layout.dlg_set_eq_item_tablet else R.layout.dlg_set_eq_item, null)
    setContentView(view)
    dialogContentView = view
    // Binding happens in the constructor, so every listener, including the one that commits values
    // on dismiss, exists before show is called.
    bindViews(view)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun dismiss() {
    super.dismiss()
    // Both the close icon and the IME done action end up here, and the dismiss listener set in
    // bindViews is what saves the edits.
    TabletUtils.onDialogDismissed(this)
  }

  override fun show() {
    super.show()
    TabletUtils.onDialogShown(this)
  }

  override fun getAdaptRootView(): View = dialogContentView

  @SuppressLint("SetTextI18n")
  fun bindViews(root: View) {
    ivClose = root.findViewById(R.id.iv_close)
    tvTitle = root.findViewById(R.id.tv_title)
    tvTitleFreq = root.findViewById(R.id.tv_title_freq)
    ivDownFreq = root.findViewById(R.id.iv_down_freq)
    edValueFreq = root.findViewById(R.id.ed_value_freq)
    ivUpFreq = root.findViewById(R.id.iv_up_freq)
    tvTitleGain = root.findViewById(R.id.tv_title_gain)
    ivDownGain = root.findViewById(R.id.iv_down_gain)
    edValueGain = root.findViewById(R.id.ed_value_gain)
    ivUpGain = root.findViewById(R.id.iv_up_gain)
    tvTitleQ = root.findViewById(R.id.tv_title_q)
    ivDownQ = root.findViewById(R.id.iv_down_q)
    edValueQ = root.findViewById(R.id.ed_value_q)
    ivUpQ = root.findViewById(R.id.iv_up_q)

    // requestField only posts delayed work, so the chosen field takes focus after the window is
    // up, not during construction.
    when (viewType) {
      EQItemType.Freq -> requestField(edValueFreq)
      EQItemType.Gain -> requestField(edValueGain)
      EQItemType.Q -> requestField(edValueQ)
    }

    ivClose?.setOnClickListener { dismiss() }
    tvTitle?.apply {
      // The band id is zero-based, so id 0 is shown as "1 " followed by the type.
      text = (wpeqInfo.id + 1).toString() + " " + wpeqInfo.type
      setTextColor(ThemeColors.whitePlain)
    }
    tvTitleFreq?.apply {
      text = ThemeUtils.getLocalizedText("light_freq____")
      setTextColor(ThemeColors.whitePlain)
    }
    tvTitleGain?.apply {
      text = ThemeUtils.getLocalizedText("light_gain____")
      setTextColor(ThemeColors.whitePlain)
    }
    tvTitleQ?.apply {
      text = ThemeUtils.getLocalizedText("light_q_factor____")
      setTextColor(ThemeColors.whitePlain)
    }
    configureDownButton(ivDownFreq, edValueFreq, EQItemType.Freq)
    configureDownButton(ivDownQ, edValueQ, EQItemType.Q)
    configureDownButton(ivDownGain, edValueGain, EQItemType.Gain)
    configureUpButton(ivUpFreq, edValueFreq, EQItemType.Freq)
    configureUpButton(ivUpGain, edValueGain, EQItemType.Gain)
    configureUpButton(ivUpQ, edValueQ, EQItemType.Q)
    configureInput(edValueQ, ivDownQ, ivUpQ, EQItemType.Q)
    configureInput(edValueGain, ivDownGain, ivUpGain, EQItemType.Gain)
    configureInput(edValueFreq, ivDownFreq, ivUpFreq, EQItemType.Freq)
    // Each field passes through readAndClamp, so empty or unparsable text becomes 0.0 before
    // clamping. Any exception is logged and skips the listener call, but the dialog still closes.
    setOnDismissListener {
      try {
        Logger.e("SPEAKER-UI", "SetEQDismiss")
        wpeqInfo.q = readAndClamp(EQItemType.Q)
        wpeqInfo.gain = readAndClamp(EQItemType.Gain)
        wpeqInfo.frequency = readAndClamp(EQItemType.Freq)
        listener?.onSettingsChanged(wpeqInfo)
      } catch (e: Exception) {
        Logger.e("SPEAKER-UI", "SetEQDismiss e:$e")
        e.printStackTrace()
      }
    }
  }

  /**
   * The step size follows the current value: frequency moves by 10 above 1000 and by 1 at or below
   * it, so 1005 becomes 995 and 1000 becomes 999. Gain and Q move by 0.1.
   */
  fun configureDownButton(button: ImageView?, input: EditText?, type: EQItemType) {
    if (button == null) {
      return
    }

    button.setOnClickListener {
      input?.let {
        val valueText = it.text
        if (valueText != null && valueText.isNotEmpty()) {
          // Text that does not parse ends the click without any change.
          var value = valueText.toString().toDoubleOrNull() ?: return@let
          // info returns a fresh object, so setting steplen here affects only this click.
          val params = info(type).apply {
            steplen = (if (type == EQItemType.Freq) {
              if (value > 1000.0) 10.0 else 1.0
            } else 0.1)
          }
          value -= params.steplen
          // Reaching the minimum pins the value and disables this button; ValueTextWatcher
          // re-enables it once the text rises above the minimum.
          if (value <= params.valueMin) {
            value = params.valueMin
            button.isEnabled = false
          }
          setFormattedValue(it, value.toString(), type)
          // The listener gets the raw double string, such as "0.30000000000000004" for Q 0.4 minus
          // 0.1, while the field shows "0.30".
          listener?.onValueChanged(value.toString(), type)
        }
      }
    }
  }

  fun configureUpButton(button: ImageView?, input: EditText?, type: EQItemType) {
    if (button == null) {
      return
    }

    button.setOnClickListener {
      input?.let {
        val valueText = it.text
        if (valueText != null && valueText.isNotEmpty()) {
          val params = info(type)
          val value = valueText.toString().toDoubleOrNull() ?: return@let
          // The step is chosen before adding, so 1000 goes to 1001 but 1001 goes to 1011.
          params.steplen = (if (type == EQItemType.Freq) {
            if (value > 1000.0) 10.0 else 1.0
          } else 0.1)
          var newValue = value + params.steplen
          if (newValue >= params.valueMax) {
            newValue = params.valueMax
            button.isEnabled = false
          }
          listener?.onValueChanged(newValue.toString(), type)
          setFormattedValue(it, newValue.toString(), type)
        }
      }
    }
  }

  /**
   * Only the bounds from info are used; the current value comes from the field text, not from
   * wpeqInfo.
   */
  fun readAndClamp(type: EQItemType): Double {
    val params = info(type)
    val input = when (type) {
      EQItemType.Freq -> edValueFreq
      EQItemType.Gain -> edValueGain
      EQItemType.Q -> edValueQ
    }
    val text = input?.text
    var value = if (text != null && text.isNotEmpty()) {
      text.toString().toDoubleOrNull() ?: 0.0
    } else {
      0.0
    }
    if (value < params.valueMin) {
      value = params.valueMin
    } else if (value > params.valueMax) {
      value = params.valueMax
    }
    return value
  }

  fun setFormattedText(value: Double, input: EditText, type: EQItemType) {
    // BigDecimal(Double) keeps the exact binary value before HALF_UP rounding. Q gets two decimals
    // and the other types one, so 1.25 shows as "1.25" for Q and "1.3" for gain.
    input.setText(BigDecimal(value)
        .setScale(if (type == EQItemType.Q) 2 else 1, RoundingMode.HALF_UP)
        .toString())
  }

  fun setFormattedValue(input: EditText?, value: String, type: EQItemType) {
    // The BigDecimal is built from the printed digits, so a value like 0.30000000000000004 rounds
    // to 0.30. Text that is not a decimal number would throw here.
    val formatted = BigDecimal(value).setScale(if (type == EQItemType.Q) 2 else 1, RoundingMode.HALF_UP)
    input?.setText(formatted.toString())
  }

  /**
   * Each call builds a new PEQItemInfo from the current wpeqInfo fields, so callers never share or
   * keep changes between calls.
   */
  fun info(type: EQItemType): PEQItemInfo {
    return when (type) {
      EQItemType.Q -> PEQItemInfo(24.0, 0.1, wpeqInfo.q, 0.1)
      EQItemType.Gain -> PEQItemInfo(12.0, -12.0, wpeqInfo.gain, 0.1)
      EQItemType.Freq -> PEQItemInfo(22000.0, 10.0, wpeqInfo.frequency, 1.0)
    }
  }

  fun configureInput(input: EditText?, down: ImageView?, up: ImageView?, type: EQItemType) {
    if (input == null) return

    // params is captured once, so the watcher and the focus handler keep the starting value and
    // bounds.
    val params = info(type)
    // The initial text is set before the watcher is added, so it does not update the button
    // states.
    setFormattedText(params.value, input, type)
    input.setTextColor(ThemeColors.whitePlain)
    // Every type uses a two-decimal limit while typing, even though frequency and gain are shown
    // with one decimal.
    input.addTextChangedListener(ValueTextWatcher(params, down, up, 2, input))

    input.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        val valueText = input.text
        var value = if (valueText != null && valueText.isNotEmpty()) {
          valueText.toString().toDoubleOrNull() ?: 0.0
        } else {
          0.0
        }
        when {
          // On leaving the field, values out of range are replaced by the bound. Values in range
          // are rewritten with Double.toString, so "5" becomes "5.0".
          value < params.valueMin -> input.setText(params.valueMin.toString())
          value > params.valueMax -> input.setText(params.valueMax.toString())
          else -> input.setText(value.toString())
        }
      }
    }

    // 6 is the IME "done" action
    input.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == 6) {
        // Returning false below still lets the default editor-action handling run.
        dismiss()
      }
      false
    }
  }

  /**
   * Each setText call inside onTextChanged runs this watcher again on the new text, so every
   * correction is checked once more.
   */
  class ValueTextWatcher(
      private val itemInfo: PEQItemInfo,
      private val down: ImageView?,
      private val up: ImageView?,
      private val decimals: Int,
      private val input: EditText
  ) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    // Updates the step buttons, cuts extra decimals, prefixes a lone "." with "0" and drops a leading zero.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      if (s == null) return
      val text = s.toString()
      // Text that cannot be parsed, such as "" or "-", counts as 0.0 when setting the button
      // states.
      val value = text.toFloatOrNull()?.toDouble() ?: 0.0

      if (value <= itemInfo.valueMin) {
        down?.isEnabled = false
      } else if (value > itemInfo.valueMin) {
        down?.isEnabled = true
      }

      if (value < itemInfo.valueMax) {
        up?.isEnabled = true
      } else if (value >= itemInfo.valueMax) {
        up?.isEnabled = false
      }

      var newText: CharSequence = s
      // Extra decimals are cut off, not rounded: with decimals 2, "1.234" has three digits after
      // the point and becomes "1.23".
      if (text.contains(".") && s.length - 1 - text.indexOf(".") > decimals) {
        newText = text.subSequence(0, text.indexOf(".") + decimals + 1)
        input.setText(newText)
        input.setSelection(newText.length)
      }

      // substring(0) returns the whole trimmed text, so this only matches a bare "."; it becomes
      // "0." with the cursor after it.
      if (text.trim().substring(0) == ".") {
        newText = "0$newText"
        input.setText(newText)
        input.setSelection(2)
      }

      // A leading zero followed by a digit keeps only the zero, so "05" becomes "0", while "0.5"
      // is left as is.
      if (text.startsWith("0") && text.trim().length > 1 && text.substring(1, 2) != ".") {
        input.setText(newText.subSequence(0, 1))
        input.setSelection(1)
      }
    }

    override fun afterTextChanged(s: Editable?) {}
  }

  fun setListener(listener: OnEqChangeListener) {
    this.listener = listener
  }

  /**
   * onValueChanged fires on each step-button click; onSettingsChanged fires once per dismiss with
   * the changed wpeqInfo.
   */
  interface OnEqChangeListener {
    fun onValueChanged(value: String, type: EQItemType)
    fun onSettingsChanged(wpeqInfo: WPEQInfo)
  }

  fun requestField(input: EditText?) {
    // The 200 ms post on the main looper lets the dialog finish appearing before focus and the
    // keyboard are requested.
    Handler(Looper.getMainLooper()).postDelayed({
      input?.isFocusable = true
      input?.isFocusableInTouchMode = true
      input?.requestFocus()
      // The cursor goes to the end of the current text so typing appends to it.
      input?.text?.let {
        input.setSelection(it.length)
      }
      val inputManager = input?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      inputManager?.showSoftInput(input, 0)
    }, 200L)
  }
}
