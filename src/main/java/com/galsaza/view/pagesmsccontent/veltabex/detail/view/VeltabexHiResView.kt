/*
 * Shows a new-release item's maximum bit depth and sampling rate as two labels in the hi-res
 * layout. The view is built from code with the application context. Each constructor calls init,
 * which inflates the layout into this view and then either hides each label or fills it. Items
 * that are not new releases leave the layout as inflated.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.view

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.triangle.R
import player.host.MediaInfoHolder

@SuppressLint("ViewConstructor")
class VeltabexHiResView : RelativeLayout {
    constructor(item: VeltabexBaseItem) : super(MediaInfoHolder.appContext) {
        init(item)
    }

    constructor(
        item: VeltabexBaseItem,
        attrs: AttributeSet?) : super(MediaInfoHolder.appContext, attrs) {
        init(item)
    }

    constructor(
        item: VeltabexBaseItem,
        attrs: AttributeSet?,
        defStyleAttr: Int) : super(MediaInfoHolder.appContext, attrs, defStyleAttr) {
        init(item)
    }
    @SuppressLint("SetTextI18n")
   fun init(item: VeltabexBaseItem) {
       // The layout is inflated with this view as its root, so the returned view is this view and
       // lookups search its children.
       val mContentView = inflate(MediaInfoHolder.appContext, R.layout.view_veltabex_hires, this)

       if (mContentView != null && item is VeltabexNewReleasesItem){
          // A null or empty bit depth hides its label with GONE, so it takes no space in the
          // layout.
          if (item.maximum_bit_depth.isNullOrEmpty()) {
              mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_bit)?.apply {
                  visibility = View.GONE
              }
          } else {
              mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_bit)?.apply {
                  // For example, a depth of "24" reads "24-Bit".
                  text = "${item.maximum_bit_depth}-Bit"
              }
          }

           if (item.maximum_sampling_rate.isNullOrEmpty()) {
               mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_khz)?.apply {
                   visibility = View.GONE
               }
           } else {
               // Whole-number rates get a ".0" suffix
               val endStr = if (item.maximum_sampling_rate.toString().contains(".")) " kHz" else ".0 kHz"
               // The test only looks for a dot in the text. "96" becomes "96.0 kHz" and "44.1"
               // stays "44.1 kHz".
               mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_khz)?.apply {
                   text = "${item.maximum_sampling_rate}$endStr"
               }
           }
       }
   }
}
