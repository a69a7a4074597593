package com.galsaza.view.pagesmsccontent.mymusic.samba.data

import smbpath.FolderPathItem

/** Posted when the user added (and opened) a shared folder. */
class SharedFolderSelectedEvent(val folder: FolderPathItem)
