/*
 * Shows one drawable in a zoomable PhotoView and closes itself when the picture is tapped. The
 * caller must call setPreviewDrawable before the view is created, because initUtils reads
 * imageDrawable only once, during onCreateView. A null drawable leaves the view empty.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import adapt.AdaptRootHost

class FragResultPreview : FragDevCenterBase(), AdaptRootHost {
    private var photoView: PhotoView? = null
    /**
     * Set by setPreviewDrawable; it can be the same drawable object that another view is showing.
     */
    private var imageDrawable: Drawable? = null

    override fun bindSlots() {
        super.bindSlots()
        photoView?.setOnClickListener {
            goBack(it)
        }
    }

    override fun initUtils() {
        super.initUtils()
        if (imageDrawable != null) {
            photoView?.setImageDrawable(imageDrawable)
        }
    }

    override fun initView() {
        super.initView()
        photoView = rootView?.findViewById(R.id.photo_view)
        photoView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // CENTER shows the image at its own size in the middle, without scaling it to fit.
        photoView?.scaleType = ImageView.ScaleType.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_result_preview, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Only stores the drawable; a call made after onCreateView has run does not update the view.
     */
    fun setPreviewDrawable(drawable: Drawable?) {
        imageDrawable = drawable
    }

    private fun goBack(ignored: View) {
        FragmentNavigator.popTopFragment(activity)
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }
}
