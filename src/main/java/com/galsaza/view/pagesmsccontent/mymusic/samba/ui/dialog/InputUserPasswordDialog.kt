/*
 * Asks for a username and password for an SMB host, then moves on to choosing a folder. OK stores
 * the credentials on hostEntity and lists its folders through SmbManager. A non-empty result opens
 * FolderListDialog. Otherwise a toast appears and the host is reported as it is. No reports the
 * host without reading the inputs. Both buttons then dismiss, and the dismiss override hides the
 * keyboard.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.ui.dialog

import android.app.Activity
import android.content.Context
import com.zentalia.ixbenix.common.support.smb.SmbManager
import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity
import com.zentalia.ixbenix.common.utils.KeyboardUtils
import com.zentalia.ixbenix.common.widget.dialog.CenterDialog
import com.galsaza.databinding.DialogSambaInputUserPasswordBinding
import appcore.CoreUtils
import xa.ResultCallback

class InputUserPasswordDialog(
    context: Context,
    private val hostEntity: SMBHostEntity,
    private val listener: ResultCallback<SMBHostEntity>,
    ) : CenterDialog<DialogSambaInputUserPasswordBinding>(context) {

    override fun onInitListener(viewBinding: DialogSambaInputUserPasswordBinding) {
        super.onInitListener(viewBinding)
        viewBinding.noBtn.setOnClickListener {
            // Reports the host without reading the typed username or password.
            listener.onSuccess(hostEntity)
            dismiss()
        }
        viewBinding.okBtn.setOnClickListener {
            // Any Throwable thrown while reading the inputs or listing the folders is swallowed.
            // folderList then keeps whatever value it held before.
            try {
                hostEntity.userName = viewBinding.inputUserName.text.toString()
                hostEntity.password = viewBinding.inputPassword.keyword()
                hostEntity.folderList = SmbManager.listFolders(hostEntity)
            } catch (e: Throwable) {
                // failures fall through to the folder check below
            }
            // Only a non-empty folder list moves on to the folder picker. An empty or missing list
            // reports the host directly after the toast.
            if (CoreUtils.isNotEmptyObject(hostEntity.folderList)) {
                FolderListDialog(context, hostEntity, listener).show()
            } else {
                CoreUtils.showToast("find no folders")
                listener.onSuccess(hostEntity)
            }
            // This dialog closes in both branches, after the next step has been started.
            dismiss()
        }
    }

    override fun onInitView(viewBinding: DialogSambaInputUserPasswordBinding) {
        super.onInitView(viewBinding)
        viewBinding.title.text = hostEntity.name
        setCancelable(true)
        // Focuses input on the username field by opening the keyboard on it.
        KeyboardUtils.showKeyboard(viewBinding.inputUserName)
    }

    override fun dismiss() {
        // When context is not an Activity, null is passed to hideKeyboard.
        KeyboardUtils.hideKeyboard((context as? Activity))
        super.dismiss()
    }

}
