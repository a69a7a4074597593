package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** Outcome of a room-correction run as it is reported (RoomCorrectionReporter). */
enum class RCResultType(val code: Int) {
    SUCCEED(0),
    RECORD_API_ERROR(1),
    MAKE_WAV_ERROR(2),
    UPLOAD_WAV_ERROR(3),
    GET_PARSED_ERROR(4),
    DOWNLOAD_PARSED_ERROR(5),
    EXTRACT_PARSED_ERROR(6),
    SEND_DEVICE_ERROR(7),
    CLOSE_EQ_ERROR(8),
    RC_OTHER_ERROR(9)
}
