package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** Where a room-correction run failed: the cloud analysis, the speaker, or elsewhere. */
enum class FailedType {
    CloudError,
    DeviceError,
    OtherError
}
