/*
 * Opens an SMB disk share on one host and returns it together with the account name that was
 * accepted. The SMB connection is opened when the object is constructed, and each attempt
 * authenticates a new session over it. connect picks the route by which credentials are present.
 * With both name and password, only that pair is tried; with a name alone, that name is tried with
 * an empty password and then the guest names; with no name, the guest names are tried directly.
 */
package share

import appcore.CoreUtils
import com.hierynomus.smbj.share.DiskShare

class SmbShareConnector(private val ip: String, private val folderName: String, private val userName: String, private val password: String) {
    /**
     * Constructing the object therefore contacts the host and can throw.
     */
    private val connection = com.hierynomus.smbj.SMBClient().connect(ip)

    // Tries each guest account with an empty password; rethrows the given failure, or else the last one, if none connects.
    private fun connectAsGuest(folderName: String, throwable: Throwable? = null): Pair<DiskShare?, String> {
        // Used only when no guest attempt runs and no throwable was passed; each failed attempt
        // replaces it.
        var newThrowable: Throwable = Throwable("ConnectAnonymous Failure")
        var result: Pair<DiskShare?, String>? = null
        for (guestName in GuestNames.getGuestNames()) {
            try {
                result = tryConnect(folderName, guestName)
            } catch (e: Throwable) {
                newThrowable = e
                continue
            }
            // Any returned pair stops the loop, even one whose share is null.
            break
        }
        return result ?: throw throwable ?: newThrowable
    }

    private fun connectWithFallback(folderName: String, userName: String): Pair<DiskShare?, String> {
        // The named account is tried with an empty password; its error is passed down, so if every
        // guest also fails, the caller sees why the named account was refused.
        return kotlin.runCatching {
            tryConnect(folderName, userName)
        }.getOrElse { throwable: Throwable ->
            connectAsGuest(folderName, throwable)
        }
    }

    private fun tryConnect(folderName: String, userName: String, password: String = ""): Pair<DiskShare?, String> {
        val session = connection.authenticate(com.hierynomus.smbj.auth.AuthenticationContext(userName, password.toCharArray(), ""))
        // A session result that is not a DiskShare gives null here rather than an exception.
        return Pair(session.connectShare(folderName) as? DiskShare, userName)
    }

    fun connect(): Pair<DiskShare?, String> {
        return when {
            CoreUtils.isNotEmptyObject(userName) && CoreUtils.isNotEmptyObject(password) -> {
                tryConnect(folderName, userName, password)
            }

            CoreUtils.isNotEmptyObject(userName) && CoreUtils.isNullOrEmptyObject(password) -> {
                connectWithFallback(folderName, userName)
            }

            else -> {
                connectAsGuest(folderName)
            }
        }
    }
}
