/*
 * Builds display version strings from device firmware and MCU fields: the firmware part is
 * normalized, and an MCU version that is neither empty nor "0" is appended after a dot.
 */
package firmware3;

import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

public class FirmwareVersions {
	public static String formatVersion(DeviceProperty prop) {
		if (prop == null)
			return "";
		String firm = normalizeVersion(prop.firmware);
		String mcu = prop.mcu_ver;
		if (TextUtils.isEmpty(mcu) || mcu.equals("0")) {
			mcu = "";
		}
		if (!StringUtils2.isBlank(mcu))
			mcu = "." + mcu;
		return firm + mcu;
	}

	/**
	 * Lowercases, deletes every occurrence of two fixed marker words, then drops one leading "."
	 * or "-" when more remains; for example "-4.2" gives "4.2", while "-" stays "-".
	 */
	public static String normalizeVersion(String version) {
		if (version == null)
			return "";
		String normalized = version.toLowerCase();
		if (normalized.contains("ixbenix")) {
			normalized = normalized.replace("ixbenix", "");
		}
		if (normalized.contains("zentalia")) {
			normalized = normalized.replace("zentalia", "");
		}

		if (normalized.length() > 1 && (normalized.startsWith(".") || normalized.startsWith("-"))) {
			normalized = normalized.substring(1);
		}
		return normalized;
	}

	public static String formatLatestVersion(DeviceItem device) {
		if (device == null || device.devStatus == null)
			return "";
		String firm = normalizeVersion(device.devStatus.NewVer);
		// An empty or "0" new version means none was reported, so the installed firmware is shown
		// instead.
		if (TextUtils.isEmpty(firm) || firm.equals("0")) // fallback to normal firmware field
			firm = normalizeVersion(device.devStatus.firmware);
		String mcu = device.devStatus.mcu_ver_new;
		if (TextUtils.isEmpty(mcu) || mcu.equals("0")) {
			mcu = "";
		}
		if (!StringUtils2.isBlank(mcu))
			mcu = "." + mcu;
		return firm + mcu;
	}
}
