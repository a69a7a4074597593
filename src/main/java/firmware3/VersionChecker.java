/*
 * Drives a device through update checking and installation by polling. checkForUpdate sends the
 * start request; a non-null reply starts a StatusPoller, which polls the status URL every half
 * second and maps each status id to a CheckListener call. Status id "32" hands over to a
 * PercentPoller, which polls a JSON progress value until it reaches 100. Both pollers chain: each
 * reply callback schedules the next request, and every request carries the HeaderUtils header
 * pairs. A static cancelled flag, cleared by checkForUpdate, stops both pollers from issuing
 * requests while it is set.
 */
package firmware3;

import com.galsaza.model.DeviceItem;

import org.json.JSONObject;

import app.device.command.DeviceCommands;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;

public class VersionChecker {

	/**
	 * Implements CheckListener only to forward each event to the wrapped listener, adding the
	 * hand-off to PercentPoller in onUpgradeStarted.
	 */
	static class StatusPoller implements CheckListener {
		final NoOpCallback statusCallback = new NoOpCallback(){
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                e.printStackTrace();
                // Request errors and null replies count here; four in a row end polling with
                // onTimeout rather than onFailed.
                failureCount++;
                if (failureCount >= 4) {
                    if (listener != null)
                        listener.onTimeout();
                    return;
                }
                pollStatus();
            }

            @Override
            public void onSuccess2(Object obj) {
                super.onSuccess2(obj);
                if (obj == null) {
                    onError2(new Exception("err"));
                    return;
                }
                // The reply body arrives in HttpResult.url and is compared as a plain status id
                // string.
                String statusId = ((HttpResult) obj).url;
                if (cancelled)
                    return;
                logVersion("onUpdateStatus continue ==>" + statusId);
                // Any non-null reply resets the error count, even one with an unrecognized id.
                failureCount = 0;
                // 正在检测版本
                if (statusId.equals("10")) {
                    onChecking();
                }
                else if (statusId.equals("20")) {
                    onPreparing();
                    return;
                } else if (statusId.equals("25")) {
                    retryCount = 0;
                    onVerifying();
                } else if (statusId.equals("40")) {
                    retryCount = 0;
                    onDownloading();
                } else if (statusId.equals("22")) {
                    // Replies of "22" are counted across polls and the count is reset by "25",
                    // "40" and "32" but not by "10". Example: 22, 22, 10, 22, 22 reaches four and
                    // fires onTimeout on the last reply.
                    retryCount++;
                    if (retryCount >= 4) {
                        onTimeout();
                        return;
                    }
                } else if (statusId.equals("31")) {
                    onWriting();
                    return;
                } else if (statusId.equals("32")) {
                    retryCount = 0;
                    onUpgradeStarted();
                    return;
                }
                pollStatus();
            }
        };

		public StatusPoller(DeviceItem device, CheckListener listener) {
			this.device = device;
			this.listener = listener;
		}

		private DeviceItem device;
		private CheckListener listener;

		@Override public void onProgress(int progress) {
			if (listener != null)
				listener.onProgress(progress);
		}

		@Override public void onTimeout() {
			if (listener != null)
				listener.onTimeout();
		}

		@Override public void onFailed() {
			if (listener != null)
				listener.onFailed();
		}

		@Override public void onDownloading() {
			if (listener != null)
				listener.onDownloading();
		}

		@Override public void onChecking() {
			if (listener != null)
				listener.onChecking();
		}

		@Override public void onPreparing() {
			if (listener != null)
				listener.onPreparing();
		}

		@Override public void onCancelled() {
			if (listener != null)
				listener.onCancelled();
		}

		@Override public void onWriting() {
			if (listener != null)
				listener.onWriting();

		}

		@Override public void onPollStart() {
			if (listener != null)
				listener.onPollStart();
		}

		@Override public void onPollFailed() {
			if (listener != null)
				listener.onPollFailed();
		}

		/**
		 * The PercentPoller starts only when a listener is set, so without one nothing follows
		 * status "32".
		 */
		@Override public void onUpgradeStarted() {
			if (listener != null) {
				listener.onUpgradeStarted();
				PercentPoller poller = new PercentPoller(device, listener);
				poller.pollPercent();
			}
		}

		@Override public void onVerifying() {
			if (listener != null)
				listener.onVerifying();
		}

		@Override public void onStart() {
			if (listener != null)
				listener.onStart();
		}

		/**
		 * failureCount counts consecutive request errors; retryCount counts "22" replies as
		 * described in onSuccess2.
		 */
		private int failureCount = 0;
		private int retryCount = 0;

		/**
		 * Waits 500 ms on the calling thread, then sends one status request; the reply callback
		 * decides whether to poll again. If cancelled is set by the time the request call returns,
		 * onCancelled is reported while the reply may still arrive and be ignored.
		 */
		public synchronized void pollStatus() {
			if (cancelled)
				return;
			try {
				Thread.sleep(500);
			} catch (Exception e1) {
			}
			requestContinueStatus(device, statusCallback);
			if (cancelled) {
				onCancelled();
			}

		}
	}



	/**
	 * Follows installation progress after status "32", reporting each value through onProgress
	 * until 100; it tells the listener onPollStart as soon as it is built.
	 */
	private static class PercentPoller {
		private int lastPercent = -1;
		private int percent = -1;
		private DeviceItem device;
		private CheckListener listener;

		public PercentPoller(DeviceItem device, CheckListener listener) {
			this.device = device;
			this.listener = listener;
			if (listener != null)
				listener.onPollStart();
		}

		final NoOpCallback percentCallback = new NoOpCallback(){
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                e.printStackTrace();
                failureCount++;
                if (failureCount >= 4) {
                    if (listener != null)
                        listener.onPollFailed();
                    return;
                }
                pollPercent();
            }

            @Override
            public void onSuccess2(Object obj) {
                super.onSuccess2(obj);
                if (obj == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult config = (HttpResult) obj;
                logVersion("onUpdatePercent ok...... " + config.url);
                if (cancelled)
                    return;
                try {
                    // The body is parsed as JSON; a parse failure takes the catch path below and
                    // counts toward the same four-failure limit as request errors.
                    JSONObject json = new JSONObject(config.url);
                    failureCount = 0;
                    // A body without "progress" is not an error: it resets the failure count and
                    // polling continues.
                    if (json.has("progress")) {
                        int p = json.getInt("progress");
                        lastPercent = percent;
                        percent = p;
                        // Example: replies of 37 then 100 give onProgress(37), then
                        // onProgress(100), and polling stops.
                        if (lastPercent == 100 || percent == 100) {
                            if (listener != null)
                                listener.onProgress(100);
                            return;
                        } else {
                            if (listener != null)
                                listener.onProgress(p);
                        }
                    }
                    pollPercent();
                } catch (Exception e) {
                    e.printStackTrace();
                    failureCount++;
                    if (failureCount >= 4) {
                        logVersion("onUpdatePercent failed...... ");
                        if (listener != null) {
                            listener.onPollFailed();
                        }
                        return;
                    }
                    pollPercent();
                }
            }
        };

		private int failureCount = 0;

		/**
		 * Same rhythm as StatusPoller.pollStatus: a 500 ms sleep, then one request to the URL from
		 * DeviceCommands.getCountryCode.
		 */
		public synchronized void pollPercent() {
			if (cancelled)
				return;
			try {
				Thread.sleep(500);
			} catch (Exception e1) {
			}

			requestPercentEntry(device, percentCallback);
			if (cancelled) {
				if (listener != null)
					listener.onCancelled();
			}

		}
	}

	public interface CheckListener {
		void onProgress(int percent);

		void onTimeout();

		void onFailed();

		void onDownloading();

		void onChecking();

		void onPreparing();

		void onCancelled();

		void onWriting();

		void onPollStart();

		void onPollFailed();

		void onUpgradeStarted();

		void onVerifying();

		void onStart();
	}

	/**
	 * Cleared by checkForUpdate; both pollers check it before each request and again in their
	 * reply callbacks.
	 */
	private static volatile boolean cancelled;

	private static void logMessage(String message) {
        Logger.i("VERSION_CHECKER", message);
	}

	static void logVersion(String message) {
		logMessage(message);
	}

	/**
	 * onStart fires before the request; a null reply or a request error gives onFailed and no
	 * polling starts.
	 */
	public static void checkForUpdate(final DeviceItem device, final CheckListener listener) {
		cancelled = false;
		if (listener != null)
			listener.onStart();
        requestVersionEntry(device, new NoOpCallback(){
            @Override
            public void onSuccess2(Object obj) {
                super.onSuccess2(obj);
                if (obj == null) {
                    onError2(new Exception("err"));
                    return;
                }
                logVersion("onUpdteStart sucess==>" + ((HttpResult) obj).url);
                StatusPoller poller = new StatusPoller(device, listener);
                poller.pollStatus();
            }

            @Override
            public void onError2(Exception e1) {
                super.onError2(e1);
                logVersion("onUpdteStart failed");
                if (listener != null)
                    listener.onFailed();
            }
        });

	}

	private static void requestPercentEntry(final DeviceItem device, final NoOpCallback callback) {
		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getCountryCode(device);
		logMessage("onUpdatePercentChecking  entry url==>" + url);
		reqp.getWithHeaders(HeaderUtils.headerPairs(), url, callback);
	}

	/**
	 * A null device fails through callback.onError2 without sending anything; with a null callback
	 * as well, no one is told.
	 */
	public static void requestVersionEntry(final DeviceItem device, final NoOpCallback callback) {
        if (device == null) {
            if (callback != null)
                callback.onError2(new Exception("device item is empty"));
            return;
        }

		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getMvRemoteUpdateStart(device);
        reqp.getWithHeaders(HeaderUtils.headerPairs(), url, callback);
	}

	private static void requestContinueStatus(final DeviceItem device, final NoOpCallback callback) {
		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getMvRemoteUpdateStatus(device);
		reqp.getWithHeaders(HeaderUtils.headerPairs(), url, callback);
	}

}
