package com.galsaza.view.pagesdevcenter.equalizersettings.eqv2.dialog

/**
 * Answers of the "save to" dialog of the EQ page (ListDialog): an existing custom EQ picked
 * (onSubmit, it is overwritten) or a new name typed (onConfirm).
 */
interface EqNameInputListener {
    fun onSubmit(input: String?)

    fun onConfirm(input: String?)
}
