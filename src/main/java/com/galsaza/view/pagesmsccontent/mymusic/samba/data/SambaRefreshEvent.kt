package com.galsaza.view.pagesmsccontent.mymusic.samba.data

/** Posted when the shared folders changed, so the pages listing them reload. */
class SambaRefreshEvent
