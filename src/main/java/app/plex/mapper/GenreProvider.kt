package app.plex.mapper

import plex.PlexServerConfig

/** The address the discover page's hubs are read from (the server's music hubs). */
object GenreProvider {
    fun searchUrl(): String = PlexServerConfig.baseUrl + "/hubs?includeMeta=1"
}
