package menu

import helper.VisibilityConfig

/** The orders of a podcast's episodes: by title (index 7, eighth row) or duration (8, ninth row). */
class SortOptions : VisibilityConfig() {
    var showTitleOrder: Int
        get() = eighthVisibility
        set(value) { eighthVisibility = value }
    var showDurationOrder: Int
        get() = ninthVisibility
        set(value) { ninthVisibility = value }
}
