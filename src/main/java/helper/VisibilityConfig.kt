package helper

import android.view.View

/**
 * Which of the nine rows of the option picker (OptionPickerDialog) show: View.VISIBLE (0) or
 * View.GONE (the default).
 */
open class VisibilityConfig {
    var firstVisibility: Int = View.GONE
    var secondVisibility: Int = View.GONE
    var thirdVisibility: Int = View.GONE
    var fourthVisibility: Int = View.GONE
    var fifthVisibility: Int = View.GONE
    var sixthVisibility: Int = View.GONE
    var seventhVisibility: Int = View.GONE
    var eighthVisibility: Int = View.GONE
    var ninthVisibility: Int = View.GONE
}
