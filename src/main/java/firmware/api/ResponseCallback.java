package firmware.api;

import app.net.HttpResult;
import app.net.RequestParams;

/** The reply of a firmware update request, as the HttpResult of the speaker's answer. */
public abstract class ResponseCallback extends RequestParams.ResponseCallback<HttpResult> {
}
