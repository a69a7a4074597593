/*
 * Defines a RelativeLayout that is built only from code and takes the detail fragment and a list
 * of items. It uses the application context from MediaInfoHolder instead of a caller's context.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.view

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter
import player.host.MediaInfoHolder

@SuppressLint("ViewConstructor")
class VeltabexGalleryView : RelativeLayout {
    private var mRecyclerView: RecyclerView? = null
    private  var mAdapter : VeltabexDetailAdapter? = null
    /**
     * Every constructor builds the superclass with the shared application context and then hands
     * the fragment and list to init. The attrs and defStyleAttr values only reach the superclass.
     */
    constructor(detail: FragVeltabexDetail, list: List<VeltabexBaseItem>) : super(MediaInfoHolder.appContext){
        init(detail, list)
    }

    constructor(
        detail: FragVeltabexDetail,
        list: List<VeltabexBaseItem>,
        attrs: AttributeSet?
    ) : super(MediaInfoHolder.appContext, attrs) {
        init(detail, list)
    }

    constructor(
        detail: FragVeltabexDetail,
        list: List<VeltabexBaseItem>,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(MediaInfoHolder.appContext, attrs, defStyleAttr) {
        init(detail, list)
    }

    fun init(detail: FragVeltabexDetail, list: List<VeltabexBaseItem>) {
    }
}
