/*
 * Lists the saved shared folders from SambaManager, with a footer row that opens
 * AddSharedFolderFragment to add one. The rows are re-read from SambaManager.getSharedFolders when
 * the view is set up, on each SambaRefreshEvent delivered on the main thread, and after a removal.
 * Tapping a folder row opens a confirm dialog, and only on confirm is that folder passed to
 * SambaManager.removeFolder.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.widget.dialog.extend.AlertDialog
import com.galsaza.databinding.FragmentNasSmbSharedFolderListBinding
import com.galsaza.databinding.ItemNasSmbFolderListFooterBinding
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaRefreshEvent
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.adapter.SharedFolderListAdapter
import app.homemusic.HomeMusicClient
import device.label.LocalizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedFolderListFragment : XFragment<FragmentNasSmbSharedFolderListBinding>() {
    companion object {
        fun launch(
            from: Fragment
        ) {
            HomeMusicClient.replaceFragment(from, SharedFolderListFragment())
        }
    }

    /**
     * Inflated once from the context and shared by onInitView, which adds it as the footer, and
     * onInitListener, which sets its click.
     */
    private val addFooterViewBinding by lazy { ItemNasSmbFolderListFooterBinding.inflate(LayoutInflater.from(context)) }

    private val adapter by lazy { SharedFolderListAdapter() }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: SambaRefreshEvent) {
        setList()
    }
    override fun onInitView(viewBinding: FragmentNasSmbSharedFolderListBinding) {
        fullscreen()
        val texts=SambaManager.SmbTexts
        initTitleBar(texts.title()).setBackListener {
            FragmentNavigator.popOne(this)
        }
        addFooterViewBinding.title.text = texts.footerTitle()
        // The footer is added before the adapter is attached, so it shows from the first layout.
        adapter.addFooterView(addFooterViewBinding.root)
        RecyclerViewUtils.attach(viewBinding.rv, adapter)
        setList()
    }

    private fun setList(){
        // Always sets the full current list from SambaManager instead of changing single rows.
        adapter.setList(SambaManager.getSharedFolders())
    }

    override fun onInitListener(viewBinding: FragmentNasSmbSharedFolderListBinding) {
        addFooterViewBinding.root.setOnClickListener {
            AddSharedFolderFragment.launch(this)
        }
        // Tapping a folder asks whether to remove it.
        adapter.setOnItemClickListener { _, _, position ->
            AlertDialog.builder(context)
                .message(SambaManager.SmbTexts.deleteMessage())
                .okText(LocalizeUtils.getConfirm)
                .cancelText(LocalizeUtils.getCancel)
                .okListener {
                   // The position is read when OK is pressed; if it is no longer inside
                   // adapter.data, nothing is removed.
                   ObjectUtils.getOrNull(adapter.data,position)?.also {
                       SambaManager.removeFolder(it)
                   }
                    // The list is reloaded after every confirm, even if no folder was removed.
                    setList()
                }.show()
        }
    }
}
