package smbpath

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/** The shared folder as a media server: bookmarks and play items name it by its uuid and path. */
fun FolderPathItem.server(): NasServer = NasServer.createForSamba("smb-" + path.lowercase(), path)
