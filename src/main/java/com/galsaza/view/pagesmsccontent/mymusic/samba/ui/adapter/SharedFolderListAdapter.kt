/*
 * Shows each FolderPathItem as one row with its path in the folderPath text. There are no click
 * handlers and no other state.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R
import smbpath.FolderPathItem

class SharedFolderListAdapter() : BaseQuickAdapter<FolderPathItem, BaseViewHolder>(R.layout.item_nas_smb_folder_list) {

    override fun convert(holder: BaseViewHolder, item: FolderPathItem) {
        holder.setText(R.id.folderPath, item.path)
    }
}
