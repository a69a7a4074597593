/*
 * Starts contact with a device found at an IP address. It picks a URL scheme from the UPnP Server
 * header, then requests device properties and a device URL through DeviceSettingAction. When the
 * phone's access point has a known BSSID prefix, it passes null callbacks and also probes TCP port
 * 8819. Otherwise it passes logging callbacks and skips the probe.
 */
package app.device2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.GenreProvider;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;

import logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;


import org.teleal.cling.model.message.UpnpHeaders;

public class DeviceConnector {

	/**
	 * Each connect call overwrites this, so it reflects only the most recent call.
	 */
	public static boolean deviceWifiMatched = false;

	public static void connect(String ip, UpnpHeaders hd) {
		if (isOnDeviceWifi()) {
			deviceWifiMatched = true;
			String protocol = getServerType(hd);
			DeviceSettingAction.fetchDevicePropertyWithScheme(ip, protocol, null);

			DeviceSettingAction.requestDeviceUrl(ip, protocol, null);
			// The probe blocks the calling thread for up to about five seconds while it connects.
			probePort(ip, 8819);
			return;
		}
		deviceWifiMatched = false;
		String protocol = getServerType(hd);
		Logger.e("DeviceLifecycle", "UpnpDescriptionTools:connect8819: try to getStatus & getDebugInfo ... " + protocol);
		DeviceSettingAction.fetchDevicePropertyWithScheme(ip, protocol, new DeviceSettingAction.DevicePropertyCallback() {
			@Override
			public void onFailure(Throwable arg0) {
				Logger.d("UPNP-SEARCH", "getStatusExByIp onFailed");
			}

			@Override
			public void onSuccess(String str, DeviceProperty arg1) {
				Logger.d("UPNP-SEARCH", "getStatusExByIp success");
			}
		});
		// An anonymous GenreProvider with no overrides is passed here instead of null.
		DeviceSettingAction.requestDeviceUrl(ip, protocol, new GenreProvider() {
		});

	}

	/**
	 * Returns null when the Wi-Fi system service is unavailable; it needs WAApplication.sInstance
	 * to be set.
	 */
	public static WifiInfo getWifiInfo() {
		Context context = WAApplication.sInstance;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return null;
		}
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		return wifiinfo;
	}

	/**
	 * Reads only the first value of "Server", or of "SERVER" when that key is absent, lowercased.
	 * The more specific tests run first because plain "https" would match them all. For example,
	 * "Linux HTTPS 2.0" fails the 3.0 test and yields "https 2.0". Null headers, no match or a
	 * null value give "http".
	 */
	private static String getServerType(UpnpHeaders headers) {
		String protocol = "http";
		if (headers != null) {
			if (headers.containsKey("Server")) {
				String server = headers.get("Server").get(0);
				if (server == null) {
					return protocol;
				}
				if (server.toLowerCase().contains("https 3.0")) {
					return "https 3.0";
				}
				if (server.toLowerCase().contains("https 2.0")) {
					return "https 2.0";
				}
				if (server.toLowerCase().contains("https")) {
					return "https";
				}
				return protocol;
			} else if (headers.containsKey("SERVER")) {
				String server = headers.get("SERVER").get(0);
				if (server == null) {
					return protocol;
				}
				if (server.toLowerCase().contains("https 3.0")) {
					return "https 3.0";
				}
				if (server.toLowerCase().contains("https 2.0")) {
					return "https 2.0";
				}
				if (server.toLowerCase().contains("https")) {
					return "https";
				} else {
					return protocol;
				}
			} else {
				return protocol;
			}
		}
		return protocol;
	}

	private static boolean isOnDeviceWifi() {
		WifiInfo wifiInfo = getWifiInfo();
		if (wifiInfo == null) {
			return false;
		}

		// The BSSID can be null when the phone is not associated with an access point.
		String bssid = wifiInfo.getBSSID();
		if (bssid == null) {
			return false;
		}
		// matches known BSSID prefixes, with and without the leading zero
		if (bssid.startsWith("00:22:6c") || bssid.startsWith("00:25:92") || bssid.startsWith("0:22:6c")
				|| bssid.startsWith("0:25:92")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The result is only logged; the socket has a five-second connect and read timeout and is
	 * closed right after connecting.
	 */
	private static void probePort(String ip, int port) {
		Socket s = null;
		try {
			SocketAddress sockaddr = new InetSocketAddress(ip, port);
			s = new Socket();
			s.setSoTimeout(5 * 1000);
			s.connect(sockaddr, 5 * 1000);

			boolean b = s.isConnected();
			try {
				s.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Logger.log("Log-Tag", "Connect " + ip + ":8819 " + (b ? "Success" : "Failed"));
			return;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			Logger.log("Log-Tag", "Connect " + ip + ":8819 Failed");
			// Only unchecked throwables can reach this point, so rethrowing needs no throws
			// clause.
			throw e;
		} finally {
			// This also runs on the success path; closing a socket that is already closed has no
			// effect.
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.log("Log-Tag", "Connect " + ip + ":8819 Failed");
	}
}
