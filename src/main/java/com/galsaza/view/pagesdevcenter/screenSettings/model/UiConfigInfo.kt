package com.galsaza.view.pagesdevcenter.screenSettings.model

/**
 * The speaker's screen settings (get_ui_config / set_ui_config:JSON): how it behaves (24-hour
 * clock, screen off in standby, the page shown while playing, the standby wallpaper) and which
 * view of the music page it shows.
 */
class UiConfigInfo {
    var behavior: Behavior? = Behavior()
    var viewType: ViewType? = ViewType()

    class Behavior {
        var clock_24_hours: Int = 0
        var standby_turn_off_screen: Int = 0
        var playing_default_page: Int = 1
        var standby_wallpaper: Int = 0
    }

    class ViewType {
        var sub_music_view: Int = 0
    }
}
