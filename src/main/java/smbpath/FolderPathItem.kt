package smbpath

import com.hierynomus.smbj.share.DiskShare
import java.io.Serializable

/**
 * A shared folder on an SMB host that the user added: the host (name or address), the folder below
 * it ("Music" or "Music\\Rock"), and the account to open it with (empty for guest). connection is
 * the open share once loaded.
 */
class FolderPathItem @JvmOverloads constructor(
    val serverName: String,
    val folderName: String,
    val userName: String = "",
    val password: String = ""
) : Serializable {

    /** The folder's own name, e.g. "Rock" for "Music\\Rock". */
    val title: String
        get() = folderName.split('\\', '/').lastOrNull { it.isNotEmpty() } ?: folderName

    /** As Windows writes it: \\host\Music\Rock. */
    val path: String
        get() = "\\\\" + serverName + "\\" + folderName.trim('\\', '/')

    /** smb://host, the start of the folder's file addresses. */
    val baseUrl: String
        get() = "smb://$serverName"

    @Transient
    var connection: DiskShare? = null

    @Transient
    var loaded: Boolean = false

    /** The host answered the last search (SMBServerRepository.startSearch). */
    @Transient
    var isOnline: Boolean = false

    /** The folder was opened with its account, so its files can be listed without asking. */
    val isAccessible: Boolean
        get() = loaded

    fun getName(): String = title
}
