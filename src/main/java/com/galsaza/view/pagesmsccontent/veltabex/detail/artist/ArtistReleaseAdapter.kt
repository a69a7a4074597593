/*
 * Feeds an artist page RecyclerView from NestedVeltabexMusicList sections in one of two modes
 * chosen by typeName. In the default nested mode each row binds one whole section. In flat mode
 * the rows are the children of the first section, each bound with that section and its own
 * position. The ViewFactory maps typeName to a layout id that also serves as the view type.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.UiUtils
import player.host.MediaInfoHolder
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2

/**
 *  艺人-专辑
 */

class ArtistReleaseAdapter(private val typeFactory: ViewFactory) : RecyclerView.Adapter<BaseViewHolder2>() {
    private var typeName: String? = "Nested List"
    /**
     * Any value but the default, null included, selects flat mode.
     */
    private val isFlatType get() = typeName != "Nested List"
    private var items: MutableList<NestedVeltabexMusicList>? = null

    fun getFirstNestedList(): NestedVeltabexMusicList? {
        return items?.firstOrNull()
    }

    fun getFirstItemIsMore(): Boolean {
        val list = items?.firstOrNull()?.list?.firstOrNull()
        return list?.itemType == 5
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // Flat mode always binds section 0, and the holder picks its child at position.
        val itemPosition = if (isFlatType) {
            0
        } else {
            position
        }
        holder.bind(items?.get(itemPosition), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // viewType is the layout resource id from getTypeForLayout and is inflated as is.
        val itemView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(viewType,parent,false)
        return typeFactory.createViewHolder(itemView, viewType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshNestedAdapters() {
        UiUtils.postToMainThread {
            items?.forEach { it.getNestedAdapter()?.notifyDataSetChanged() }
        }
    }

    override fun getItemCount(): Int {
        return run {
            if (isFlatType) {
                return@run items?.firstOrNull()?.list?.size ?: 0
            }
            return@run items?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return typeFactory.getTypeForLayout(typeName)
    }

    fun setItems(items: MutableList<NestedVeltabexMusicList>?) {
        this.items = items
    }

    fun setLayoutType(typeName: String?) {
        this.typeName = typeName
    }

}
