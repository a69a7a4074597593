/*
 * Calls handlePlexUri on the server config when the URI text contains "service=plex"; a null URI
 * is ignored.
 */
package plex

import android.net.Uri
import uri.UriCallback

class PlexUriHandler(private val manager: PlexServerConfig) : UriCallback {
    override fun handleUri(uri: Uri?) {
        val uriString = uri?.toString() ?: return
        if (uriString.contains("service=plex")) {
            manager.handlePlexUri()
        }
    }
}
