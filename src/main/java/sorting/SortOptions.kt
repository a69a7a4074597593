package sorting

import helper.VisibilityConfig

/**
 * The sort orders offered for a library list, as rows of the option picker. The stored choice
 * (SpotifyHelper) is the row's index: 0 recently added (first row), 1 title (fourth), 2
 * alphabetical (second), 3 artist (fifth), 4 creator (third), 5 album (sixth), 6 artist name
 * (seventh); PlaylistLoader sorts by it.
 */
class SortOptions : VisibilityConfig() {
    var recentlyAddedVisibility: Int
        get() = firstVisibility
        set(value) { firstVisibility = value }
    var alphabeticalVisibility: Int
        get() = secondVisibility
        set(value) { secondVisibility = value }
    var creatorVisibility: Int
        get() = thirdVisibility
        set(value) { thirdVisibility = value }
    var titleVisibility: Int
        get() = fourthVisibility
        set(value) { fourthVisibility = value }
    var artistVisibility: Int
        get() = fifthVisibility
        set(value) { fifthVisibility = value }
    var albumVisibility: Int
        get() = sixthVisibility
        set(value) { sixthVisibility = value }
    var artistOrderVisibility: Int
        get() = seventhVisibility
        set(value) { seventhVisibility = value }
}
