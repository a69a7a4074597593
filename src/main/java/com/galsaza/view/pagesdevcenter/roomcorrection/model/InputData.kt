package com.galsaza.view.pagesdevcenter.roomcorrection.model

/** The phone's recording input used for a measurement (type name and product name). */
class InputData {
    var portType: String? = null
    var portName: String? = null
}
