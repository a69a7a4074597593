package com.zentalia.statisticslibrary.model;

import com.zentalia.statisticslibrary.bean.UpLoadMessage;

/**
 * The answer to a log-upload request. subErrorCode is the HTTP status, or 0 when no answer came.
 */
public interface OnGetUpLoadMessageListener {
    void onFailed(Exception e, int subErrorCode);

    void onSuccess(UpLoadMessage upLoadMessage);
}
