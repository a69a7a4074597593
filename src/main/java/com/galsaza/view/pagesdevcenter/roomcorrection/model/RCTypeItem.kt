package com.galsaza.view.pagesdevcenter.roomcorrection.model

/** A choice in the room-correction type dialog (stereo or per channel). */
class RCTypeItem {
    var title: String? = null
    var subTitle: String? = null
    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
