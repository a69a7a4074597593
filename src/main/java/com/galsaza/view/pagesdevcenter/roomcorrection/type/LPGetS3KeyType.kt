package com.galsaza.view.pagesdevcenter.roomcorrection.type

/** Kind of upload key asked of the cloud for a recording (its ordinal is sent). */
enum class LPGetS3KeyType {
    LPGetS3Key_Default,
    LPGetS3Key_Log
}
