/*
 * Lists a host's folderList in a bottom dialog and reports the host back through the listener.
 * Picking a folder writes its name into hostEntity.folderName before reporting. Confirm reports
 * the host with whatever folderName it already holds. The dialog field is shared by show and the
 * row click handlers so either can close it. It is set only in show, so show must run before any
 * row is clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.dialog

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity
import com.zentalia.ixbenix.common.widget.dialog.XDialog
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog
import com.galsaza.triangle.R
import xa.ResultCallback

class FolderListDialog(
    private val context: Context,
    private val hostEntity: SMBHostEntity,
    private val listener: ResultCallback<SMBHostEntity>,
) {

    private var dialog: XDialog<*>? = null

    fun show() {
        val adapter = FolderListAdapter(hostEntity)
        adapter.setList(hostEntity.folderList)
        dialog = BottomListDialog.builder(context).title(hostEntity.name + " Folders: ").columns(3).onConfirm {
            listener.onSuccess(hostEntity)
            dialog?.dismiss()
        }.adapter(adapter).build()
        dialog?.show()
    }

    /**
     * The adapter is inner so it can reach listener and dialog. The hostEntity passed in at its
     * creation is the same object the outer class holds.
     */
    inner class FolderListAdapter(private val hostEntity: SMBHostEntity) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item_title_smail) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(com.galsaza.triangle.R.id.title, item)

            holder.getView<View>(R.id.rootContainer).setOnClickListener {
                // The shared entity is changed in place, so the listener receives the host with
                // the chosen folder set.
                hostEntity.folderName = item
                listener.onSuccess(hostEntity)
                dialog?.dismiss()
            }
        }

    }

}
