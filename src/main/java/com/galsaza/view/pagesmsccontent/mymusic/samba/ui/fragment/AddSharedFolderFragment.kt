/*
 * Lets the user name an SMB share as "server\folder" with optional credentials, then asks
 * SambaManager to discover it and posts a SharedFolderSelectedEvent on EventBus when that
 * succeeds. Editor actions move focus from the server field to the user field to the password
 * field, and the last one runs doAddFolder, as does the add button. doAddFolder splits the input
 * with getServerAndFolder, checks both parts and calls discoverSmbServer. A host picker, wired
 * only when WAApplication.useFileLogger is set, reports through HostSelectCallback and either
 * starts discovery at once or fills in the fields.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.fragment

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import appcore.CoreUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.LoadingResultCallback
import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.KeyboardUtils
import com.zentalia.ixbenix.common.widget.loadingview.LoadingView
import com.galsaza.app.WAApplication
import com.galsaza.databinding.FragmentNasSmbAddSharedFolderBinding
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager.SmbTexts
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SharedFolderSelectedEvent
import com.galsaza.view.pagesmsccontent.mymusic.samba.ui.dialog.AvailableHostDialog
import app.homemusic.HomeMusicClient
import kotlinx.coroutines.delay
import smbpath.FolderPathItem
import org.greenrobot.eventbus.EventBus
import kotlin.Pair

class AddSharedFolderFragment :
    XFragment<FragmentNasSmbAddSharedFolderBinding>(),
    TextView.OnEditorActionListener,
    AdaptRootHost {
    /**
     * AdaptRootHost adapts the content container rather than the whole fragment root.
     */
    override fun getAdaptRootView(): View = viewBinding.contentContainer

    override fun onInitView(viewBinding: FragmentNasSmbAddSharedFolderBinding) {
        fullscreen()
        initTitleBar(SmbTexts.title()).setBackListener { FragmentNavigator.popOne(this) }
        // The flag is cleared while this page is set up and set back to true in onStop.
        HomeMusicClient.setActivityFlag(this, false)
        viewBinding.tips.text = SmbTexts.tips()
        // After a 200 ms delay the server field is emptied, focused and shown with the soft
        // keyboard.
        CoroutineLauncher.launch {
            delay(200)
            setInputServiceName("")
        }
    }

    override fun onInitListener(viewBinding: FragmentNasSmbAddSharedFolderBinding) {
        if (WAApplication.useFileLogger) {
            // The search action on the title bar opens the host picker, and it exists only while
            // this flag is set.
            titleBar.setSearchListener { AvailableHostDialog.show(requireContext(), HostSelectCallback(this)) }
        }
        viewBinding.addFolder.setOnClickListener { doAddFolder() }
        viewBinding.inputServiceName.setOnEditorActionListener(this)
        viewBinding.inputUserName.setOnEditorActionListener(this)
        viewBinding.inputPassword.keyInput.setOnEditorActionListener(this)
        viewBinding.contentContainer.setOnClickListener { KeyboardUtils.hideKeyboard(activity) }
    }

    override fun onStop() {
        super.onStop()
        HomeMusicClient.setActivityFlag(this, true)
    }

    private fun discoverSmbServer(serverName: String, folderName: String, userName: String, password: String) {
        // Taken before discovery starts so that DiscoverCallback can log the elapsed milliseconds
        // for both success and failure.
        val currentTime = System.currentTimeMillis()
        val pathItem = FolderPathItem(serverName, folderName, userName, password)
        SambaManager.discover(pathItem, DiscoverCallback(currentTime, this, loadingView))
    }

    /**
     * Returning false for any other field or action lets the editor apply its default handling.
     */
    override fun onEditorAction(inputView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when {
            inputView == viewBinding.inputServiceName && isAcceptEventAction(actionId) -> viewBinding.inputUserName.requestFocus()
            inputView == viewBinding.inputUserName && isAcceptEventAction(actionId) -> viewBinding.inputPassword.requestFocus()
            inputView == viewBinding.inputPassword.keyInput && isAcceptEventAction(actionId) -> doAddFolder()
            else -> return false
        }
        return true
    }

    /**
     * IME_NULL is the action id reported for an Enter key press, so hardware Enter also advances
     * or submits.
     */
    private fun isAcceptEventAction(actionId: Int) = actionId == EditorInfo.IME_NULL ||
        actionId == EditorInfo.IME_ACTION_NEXT ||
        actionId == EditorInfo.IME_ACTION_DONE

    private fun doAddFolder() {
        KeyboardUtils.hideKeyboard(activity)
        // Both parts are "" when the normalized input is empty.
        val (serverName, folderName) = getServerAndFolder()
        when {
            CoreUtils.isNullOrEmptyObject(serverName) -> {
                CoreUtils.showToast("Server Name can't be empty!")
                viewBinding.inputServiceName.requestFocus()
            }
            // Server and folder come from the same field, so a missing folder also sends focus
            // back to the server field.
            CoreUtils.isNullOrEmptyObject(folderName) -> {
                CoreUtils.showToast("Folder can't be empty!")
                viewBinding.inputServiceName.requestFocus()
            }
            else -> discoverSmbServer(
                serverName,
                folderName,
                viewBinding.inputUserName.text.toString(),
                viewBinding.inputPassword.keyword()
            )
        }
    }

    // The input has the form "server\folder"; a missing folder part becomes "".
    private fun getServerAndFolder(): Pair<String, String> {
        // Example: "nas\music" gives ("nas", "music") and "nas" gives ("nas", ""), while "nas\a\b"
        // gives ("nas", "a") because segments after the second are dropped.
        var folder = SambaManager.normalizePath(viewBinding.inputServiceName.text.toString())
        if (CoreUtils.isNullOrEmptyObject(folder)) return Pair("", "")
        val slash = folder.split("\\")
        val server = slash[0]
        folder = if (slash.size >= 2) slash[1] else ""
        return Pair(server, folder)
    }

    /**
     * Routes the picker result to the fragment: a host goes to doAvailableHostSuccess and an error
     * goes to doFailure.
     */
    class HostSelectCallback(private val fragment: AddSharedFolderFragment) : callbacks.ResultCallback<SMBHostEntity>() {
        override fun onSuccess(data: SMBHostEntity) {
            fragment.doAvailableHostSuccess(data)
        }

        override fun onFailure(failure: Throwable) {
            fragment.doFailure(failure)
        }
    }

    /**
     * Holds the start time from discoverSmbServer, and LoadingResultCallback receives the
     * fragment's loadingView.
     */
    class DiscoverCallback(
        private val startTime: Long,
        private val fragment: AddSharedFolderFragment,
        loadingView: LoadingView
    ) : LoadingResultCallback<FolderPathItem>(loadingView) {
        override fun onSuccess(data: FolderPathItem) {
            // Success does not touch the fragment; subscribers to the event act on the found
            // folder.
            EventBus.getDefault().post(SharedFolderSelectedEvent(data))
            SambaManager.logSuccess(System.currentTimeMillis() - startTime)
        }

        override fun onFailure(failure: Throwable) {
            fragment.doFailure(failure)
            SambaManager.logFailure(System.currentTimeMillis() - startTime, failure)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun doAvailableHostSuccess(item: SMBHostEntity) {
        // A connectable host is discovered at once with its stored credentials, and its folderName
        // must be non-null there or the !! throws. Any other host only fills the three fields, so
        // the user can edit them before adding.
        if (item.connectable()) {
            val serverName = item.name
            val folderName = item.folderName
            discoverSmbServer(serverName, folderName!!, item.userName, item.password)
        } else {
            setInputServiceName(item.folderPath)
            viewBinding.inputUserName.setText(item.userName)
            viewBinding.inputPassword.keyInput.setText(item.password)
        }
    }

    internal fun doFailure(e: Throwable) {
        // The user sees SambaManager's message for the error, while the log keeps the raw
        // exception message.
        CoreUtils.showToast(SambaManager.errorMessage(e))
        CoreUtils.logMessage("failure: ${e.message}")
    }

    private fun setInputServiceName(input: String) {
        viewBinding.inputServiceName.setText(input)
        viewBinding.inputServiceName.requestFocus()
        // Places the cursor after the inserted text.
        viewBinding.inputServiceName.setSelection(input.length)
        KeyboardUtils.showKeyboard(viewBinding.inputServiceName)
    }

    companion object {
        fun launch(from: Fragment) {
            // Opening this page replaces the given fragment through HomeMusicClient.
            HomeMusicClient.replaceFragment(from, AddSharedFolderFragment())
        }
    }
}
