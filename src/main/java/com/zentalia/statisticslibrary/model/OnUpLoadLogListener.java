package com.zentalia.statisticslibrary.model;

import java.util.Map;

/**
 * The end of a log upload: on success sendParam holds confirmationID, downloadUrl, BUCKETNAME and
 * file_size; on failure what was known of the bucket and size (or null).
 */
public interface OnUpLoadLogListener {
    void onSuccess(Map<String, String> sendParam);

    void onFailed(Exception e, Map<String, String> sendParam);
}
