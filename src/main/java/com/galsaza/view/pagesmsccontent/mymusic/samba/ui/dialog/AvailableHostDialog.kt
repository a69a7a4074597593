/*
 * Scans for SMB hosts and lists them in a three-column bottom dialog, then reports the chosen host
 * to a ResultCallback. Constructing the object does all the work: init registers this instance as
 * the scan callback and shows the dialog. Each onHostsLoaded call replaces the listed hosts.
 * Tapping a row's folders view stops the scan and hands the host to the credential dialog. Tapping
 * the rest of the row reports the host straight away.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.dialog

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.support.smb.SmbHostCallback
import com.zentalia.ixbenix.common.support.smb.SmbManager
import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog
import com.galsaza.triangle.R
import xa.ResultCallback

class AvailableHostDialog(
    private val context: Context,
    private val itemSelectedListener: ResultCallback<SMBHostEntity>,
) :
    SmbHostCallback {

    private val hostAdapter: HostListAdapter by lazy {
        HostListAdapter()
    }

    /**
     * Built on first access, which happens in init, and it pulls in hostAdapter at that point.
     */
    private val hostListDialog: BottomListDialog by lazy {
        BottomListDialog.builder(context)
            .title("Samba Hosts: ")
            .columns(3)
            .adapter(hostAdapter)
            .build()
    }

    init {
        // The scan is started before the dialog is shown. Both lazy fields are ready whenever
        // onHostsLoaded is called.
        SmbManager.startScan(this)
        hostListDialog.show()
    }

    override fun onHostsLoaded(hosts: MutableList<SMBHostEntity>) {
        // Each callback replaces the whole list rather than appending to it.
        hostAdapter.setList(hosts)
    }

    inner class HostListAdapter : BaseQuickAdapter<SMBHostEntity, BaseViewHolder>(R.layout.item_smb_available_host) {
        override fun convert(holder: BaseViewHolder, item: SMBHostEntity) {
            holder.setText(com.galsaza.triangle.R.id.title, item.name)

            holder.getView<View>(R.id.folders).setOnClickListener {
                // The folders path ends the scan before moving on to the username and password
                // step.
                SmbManager.stopScan()
                InputUserPasswordDialog(context, item, itemSelectedListener).show()
                hostListDialog?.dismiss()
            }
            holder.getView<View>(R.id.rootContainer).setOnClickListener {
                // The host is reported as it came from the scan, without credentials or a folder.
                itemSelectedListener.onSuccess(item)
                hostListDialog?.dismiss()
            }
        }

    }

    companion object {
        fun show(
            context: Context,
            onItemSelectedListener: ResultCallback<SMBHostEntity>,
        ) {
            // The instance is not kept. Its constructor starts the scan and shows the dialog.
            AvailableHostDialog(context, onItemSelectedListener)
        }
    }
}
