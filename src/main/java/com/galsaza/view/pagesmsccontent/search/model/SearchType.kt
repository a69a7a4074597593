package com.galsaza.view.pagesmsccontent.search.model

/**
 * One tab of the search page: the result type id the search asks for (1 playlists, 2 albums,
 * 3 artists, 4 stations, 5 songs, 7 shows) and the tab's title.
 */
data class SearchType(val id: Int, val name: String)
