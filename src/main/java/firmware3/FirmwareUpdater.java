/*
 * Starts a firmware update on a device over HTTP, then polls the device's download status until a
 * listener hears of completion, failure, timeout or an unknown command. startUpdate and
 * startUpdateWithFlag send the start request and, on a non-null reply, hand off to a new
 * UpdateStatusPoller, which chains itself: each check waits one second, requests status and
 * schedules the next check from its reply callback. convertToUtc turns local "HH:mm" times into
 * UTC for the silent-upgrade window request.
 */
package firmware3;

import com.galsaza.model.DeviceItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.device.command.DeviceCommands;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;

public class FirmwareUpdater {

	private static volatile boolean cancelled;

	public static boolean enabled = true;

	/**
	 * Parses timeStr as a local "HH:mm" time and formats it in UTC using the local zone's current
	 * offset, so the result follows today's daylight-saving state.
	 */
	public static String convertToUtc(String timeStr) {
		// 创建一个表示 UTC+0 的时区对象
		TimeZone utcZone = TimeZone.getTimeZone("UTC+0");
		TimeZone localZone = TimeZone.getDefault();
		// 创建一个 SimpleDateFormat 对象，用于解析和格式化时间
		SimpleDateFormat utcFormat = new SimpleDateFormat("HH:mm");
		utcFormat.setTimeZone(utcZone);

		// 创建一个 SimpleDateFormat 对象，用于解析本地时区的时间
		SimpleDateFormat localFormat = new SimpleDateFormat("HH:mm");
		localFormat.setTimeZone(localZone);
		Date localTime = null;
		try {
			// 解析输入的时间字符串
			localTime = localFormat.parse(timeStr);

			//处理DST
			localTime = new Date(localTime.getTime() + localZone.getOffset(localTime.getTime()) - localZone.getOffset(System.currentTimeMillis()));
		} catch (ParseException e) {
			// 如果输入的时间字符串无效，打印错误
			e.printStackTrace();
		}
		// 将解析得到的本地时间格式化为 UTC 的时间字符串
		String utcTimeString = utcFormat.format(localTime);
		// 返回转换后的 UTC 时间字符串
		return utcTimeString;
	}

	/**
	 * Both times arrive as local "HH:mm" strings and go through convertToUtc before being put in
	 * the URL; nothing is sent when forDevice returns null.
	 */
	public static void sendSilenceUpgrade(DeviceItem device, String utcStartTime, String utcEndTime, RequestParams.ResponseCallback responseCallback) {
		RequestParams reqp = RequestParams.forDevice(device);
		if (reqp == null)
			return;
		String silenceUpdateUrl = DeviceCommands.setWifiCredentials(device, convertToUtc(utcStartTime), convertToUtc(utcEndTime));
		Logger.e("MUZO-UI", "onSetSilenceUpgrade: " + silenceUpdateUrl);
		reqp.get(silenceUpdateUrl, responseCallback);
	}

	/**
	 * A null reply is routed into onError2, so the listener gets onFailed for it just as for a
	 * request error; only a non-null reply starts polling, with a non-silent poller.
	 */
	public static void startUpdate(final DeviceItem device, final UpgradeListener listener) {
		cancelled = false;

		if (listener != null)
			listener.onStart();
		requestUpdateEntry(device, new NoOpCallback() {
			@Override public void onSuccess2(Object obj) {
				if (obj == null) {
					onError2(new Exception("err"));
					return;
				}
				Logger.e("FIRMWARE-UPDATE", "onUpdteStart sucess==>" + ((HttpResult) obj).url);
				UpdateStatusPoller poller = new UpdateStatusPoller(device, listener);
				poller.scheduleNextCheck();
			}

			@Override public void onError2(Exception e) {
				Logger.e("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
				if (listener != null)
					listener.onFailed();
			}
		});
	}

	/**
	 * Same flow as startUpdate, but the start request and every later status request go through
	 * getWithFlag with the given silent value.
	 */
	public static void startUpdateWithFlag(final boolean silent, final DeviceItem device, int flag, final UpgradeListener listener) {
		cancelled = false;

		if (listener != null)
			listener.onStart();
		requestUpdateStart(silent, device, flag, new NoOpCallback() {
			@Override public void onSuccess2(Object obj) {
				if (obj == null) {
					onError2(new Exception("err"));
					return;
				}
				Logger.e("FIRMWARE-UPDATE", "onUpdateStart onSuccess " + ((HttpResult) obj).url);
				UpdateStatusPoller poller = new UpdateStatusPoller(silent, device, listener);
				poller.scheduleNextCheck();
			}

			@Override public void onError2(Exception e) {
				Logger.e("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
				if (listener != null)
					listener.onFailed();
			}
		});
	}

	// region 内部实现

	private static void requestUpdateEntry(final DeviceItem device, final NoOpCallback callback) {
		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getMvRemoteUpdateStart(device);
		Logger.e("FIRMWARE-UPDATE", "onUpdteStart  entry url==>" + url);
		reqp.get(url, callback);
	}

	private static void requestUpdateStart(boolean silent, final DeviceItem device, int flag, final NoOpCallback callback) {
		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getMvRemoteUpdateStart(device);
		Logger.e("FIRMWARE-UPDATE", "onUpdateStart url= " + url);
		reqp.getWithFlag(silent, url, callback);
	}

	private static void requestRomStatus(boolean silent, final DeviceItem device, final NoOpCallback callback) {
		RequestParams reqp = RequestParams.forDevice(device);
		String url = DeviceCommands.getMvRomDownloadStatus(device);
		Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadStatus url==>" + url);
		reqp.getWithFlag(silent, url, callback);
	}

	/**
	 * Each reply either ends polling with a listener call or schedules one more check, so the
	 * checks run as a single chain.
	 */
	private static class UpdateStatusPoller {
		UpgradeStatus previousStatus;
		UpgradeStatus currentStatus;
		private int failureCount = 0;
		private boolean silent = false;
		private DeviceItem device;
		private UpgradeListener listener;
		private long lastActivityTime = 0;
		private long lastCheckTime = 0;
		/**
		 * Two minutes without a non-zero status code, counted from lastActivityTime, which starts
		 * at construction.
		 */
		private long timeoutMillis = 120 * 1000;

		public UpdateStatusPoller(boolean silent, DeviceItem device, UpgradeListener listener) {
			this.device = device;
			this.listener = listener;
			this.silent = silent;
			lastActivityTime = System.currentTimeMillis();
		}

		public UpdateStatusPoller(DeviceItem device, UpgradeListener listener) {
			this.device = device;
			this.listener = listener;
			lastActivityTime = System.currentTimeMillis();
		}

		private synchronized void checkUpdateStatus() {
			requestRomStatus(silent, device, new NoOpCallback() {
				@Override public void onSuccess2(Object obj) {
					if (obj == null) {
						onError2(new Exception("err"));
						return;
					}
					HttpResult config = (HttpResult) obj;
					Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess " + config.url);
					failureCount = 0;
					UpgradeStatus status = UpgradeStatus.parse(config.url);
					// An unparsable reply, or a body reading "unknown command" in any letter case
					// and ignoring surrounding spaces, ends polling.
					if (status == null || (config.url != null && config.url.trim().toLowerCase().equals("unknown command"))) {
						Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess unknown command");
						if (listener != null)
							listener.onUnknownCommand();
						return;
					}
					if (currentStatus != null && currentStatus.progress > 0 && currentStatus.progress == currentStatus.total && status.progress == 0) {
						// Progress had reached its total and restarted at zero: treat the update as completed
						if (listener != null) {
							listener.onCompleted();
						}
						Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess onCompleted");
						return;
					}
					if (status.code == 0) {
						// No activity reported: give up once the timeout has elapsed since the last activity
						lastCheckTime = System.currentTimeMillis();
						// Example: code 0 every second from creation fires onTimeout at 120 s; a
						// non-zero code at 50 s moves that to 170 s.
						if (lastCheckTime - lastActivityTime >= timeoutMillis) {
							Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking  timeout");
							lastActivityTime = System.currentTimeMillis();
							if (listener != null)
								listener.onTimeout();
							return;
						}
					} else {
						lastActivityTime = System.currentTimeMillis();
					}
					// Code 0 inside the window also gets here, so it is stored and reported
					// through onStatusChanged like any non-terminal code.
					previousStatus = currentStatus;
					currentStatus = status;
					// Codes 6, 2, 5 and 8 end polling; every other code is reported and another
					// check is scheduled.
					if (status.code == 6) {
						if (listener != null) {
							listener.onCompleted();
						}
						return;
					} else if (status.code == 2) {
						Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_DOWNLOAD_FAILED");
						if (listener != null) {
							listener.onUpdateFailed(status, config.url);
						}
						return;
					} else if (status.code == 5) {
						Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_WRITE_FAILED");
						if (listener != null) {
							listener.onUpdateFailed(status, config.url);
						}
						return;
					} else if (status.code == 8) {
						if (listener != null) {
							listener.onUpdateFailed(status, config.url);
						}
						return;
					}
					if (listener != null) {
						listener.onStatusChanged(status, config.url);
					}
					scheduleNextCheck();
				}

				@Override public void onError2(Exception e) {
					Logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onFailure " + e.getMessage());
					failureCount++;
					// Four failures in a row give onUpdateFailed with null status and body; this
					// stop needs a listener, so without one each failure schedules another check.
					if (failureCount >= 4 && listener != null) {
						// 连续4次失败，上报失败
						listener.onUpdateFailed(null, null);
						return;
					}
					scheduleNextCheck();
				}
			});
		}

		/**
		 * Blocks the calling thread for one second before the next request; an interrupt is
		 * swallowed and the check goes ahead early.
		 */
		public synchronized void scheduleNextCheck() {
			try {
				Thread.sleep(1 * 1000);
			} catch (Exception e) {
			}
			checkUpdateStatus();
		}
	}
}
