/*
 * Lists up to three quality options named by PandoraConfig and marks the one stored in CryptoKeys
 * with a checkmark. initView shows one option per available name, and loadData, which onResume
 * also runs, sets the title and selects CryptoKeys.getQuality(). A click stores the new index,
 * asks the owning FragmentPandoraSetting to refresh its quality text, and moves the checkmark.
 * selectQuality posts its work to a main-thread Handler, so selectedIndex and the drawables change
 * only when that post runs.
 */
package com.zentalia.lpmspandoraui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zentalia.baseui.FragmentUtils
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import pandora.CryptoKeys
import settings.PandoraConfig

class FragmentPandoraQuality : FragmentPandoraBase(), View.OnClickListener {
    
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var qualityOption1: TextView? = null
    private var qualityOption2: TextView? = null
    private var qualityOption3: TextView? = null
    
    /**
     * The value -1 matches no option, so the first click on any option passes the duplicate check
     * in onClick.
     */
    private var selectedIndex = -1
    /**
     * May stay null, in which case a quality change refreshes no settings text.
     */
    private var settingFragment: FragmentPandoraSetting? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun loadData() {
        titleView?.setText(MediaInfoHolder.getResourceString(R.string.qualityTitle))
        selectQuality(CryptoKeys.getQuality())
    }

    override fun initData() {
        backButton?.setOnClickListener { view -> onBackClick(this, view) }
        qualityOption1?.let { it.setOnClickListener(this) }
        qualityOption2?.let { it.setOnClickListener(this) }
        qualityOption3?.let { it.setOnClickListener(this) }
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        titleView = rootView.findViewById(R.id.title)
        qualityOption1 = rootView.findViewById(R.id.qualityOption1)
        qualityOption2 = rootView.findViewById(R.id.qualityOption2)
        qualityOption3 = rootView.findViewById(R.id.qualityOption3)
        // Names are taken by position. With only two names, for example, option 3 keeps the
        // visibility it has in the layout, because this code only ever sets VISIBLE.
        PandoraConfig.getQualityNames()?.getOrNull(0)
            ?.let { name ->
                qualityOption1?.visibility = View.VISIBLE
                qualityOption1?.text = name
            }

        PandoraConfig.getQualityNames()?.getOrNull(1)
            ?.let { name ->
                qualityOption2?.visibility = View.VISIBLE
                qualityOption2?.text = name
            }
        PandoraConfig.getQualityNames()?.getOrNull(2)
            ?.let { name ->
                qualityOption3?.visibility = View.VISIBLE
                qualityOption3?.text = name
            }
    }

    override fun getLayoutId(): Int = R.layout.quality

    fun setSettingFragment(settingFragment: FragmentPandoraSetting) {
        this.settingFragment = settingFragment
    }

    override fun onClick(view: View) {
        // An unknown view id falls back to index 0.
        val index = when (view.id) {
            R.id.qualityOption1 -> 0
            R.id.qualityOption2 -> 1
            R.id.qualityOption3 -> 2
            else -> 0
        }
        
        // Clicking the option that is already selected neither writes nor refreshes anything.
        if (selectedIndex == index) {
            return
        }
        
        // The quality is stored before the refresh, so the settings page reads the new value.
        CryptoKeys.setQuality(index)
        settingFragment?.refreshQualityText()
        selectQuality(index)
    }

    private fun selectQuality(index: Int) {
        handler.post {
            // Because this runs inside the post, selectedIndex trails each selectQuality call by
            // one main-loop turn.
            selectedIndex = index
            // Every option is cleared first, so at most one checkmark shows; an index outside 0..2
            // leaves none checked.
            qualityOption1?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            qualityOption2?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            qualityOption3?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            
            when (index) {
                // The third argument is the right-hand drawable, so the checkmark sits at the end
                // of the option.
                0 -> qualityOption1?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, MediaInfoHolder.resources.getDrawable(R.drawable.checkmark), null
                )
                1 -> qualityOption2?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, MediaInfoHolder.resources.getDrawable(R.drawable.checkmark), null
                )
                2 -> qualityOption3?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, MediaInfoHolder.resources.getDrawable(R.drawable.checkmark), null
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume re-reads the stored quality, so the marked option matches
        // CryptoKeys when the page returns.
        loadData()
    }

    companion object {
        private fun onBackClick(quality: FragmentPandoraQuality, view: View) {
            FragmentUtils.popTopFragment(quality)
        }
    }
}
