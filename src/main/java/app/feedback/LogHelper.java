/*
 * Builds the folder paths where the app stores its logs, and gathers device details and recipient
 * lists for feedback reports. The static path fields are set once, when the class loads, in the
 * order they are declared. appTitle comes first because getLogDir and getRcDir read it, so the
 * application instance must already exist when the class is first used. getDeviceInfoList starts
 * from getLocalDeviceList, which lists each master device followed by its group members, then
 * keeps or creates entries for discovered records, matching them by IP. getFeedbackEmail and
 * getFeedbackEmailByBrand each return one comma-separated recipient string.
 */
package app.feedback;

import android.text.TextUtils;

import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import app.settings.FeatureFlags;
import device.DeviceFilter;
import app.lang.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.teleal.cling.protocol.UdnRecords;

public class LogHelper {

    /**
     * Must stay declared above baseDir and rcDir, since static fields are set in order and a later
     * declaration would leave it null when getLogDir and getRcDir read it.
     */
    public static final String appTitle = ThemeUtils.getLocalizedText("app_title");
    /**
     * Empty when external storage gives no directory, so logsDir then becomes a root-relative path
     * such as "/Logs/".
     */
    public static final String baseDir = getLogDir();
    /**
     * Ends with a separator so the sub-folder names below can be added directly, e.g. logsDir +
     * "App".
     */
    public static final String logsDir = baseDir + File.separator + "Logs" + File.separator;
    public static final String rcDir = getRcDir();
    public static final String appLogDir = logsDir + "App";
    public static final String crashLogDir = logsDir + "Crash";
    public static final String firmwareLogDir = logsDir + "Firmware";
    public static final String pictureLogDir = logsDir + "Picture";
    /**
     * The zip sits beside the Logs folder, not inside it.
     */
    public static final String logZipPath = baseDir + File.separator + "log.zip";
    /** The folder a feedback report sends: every collected log (app, crash, firmware, picture). */
    public static final String feedbackLogPath = logsDir;

    /**
     * Returns the local list unchanged when there are no discovered records. Otherwise only
     * records with a supported service name produce entries, and local entries whose master IP
     * matches none of them are dropped. The inner loop stops at the first local entry with a
     * matching master IP, and a master is listed before its group members, so a match keeps that
     * master and not its group members. Two records with the same IP add the same entry twice.
     */
    public static List<DeviceInfoParam> getDeviceInfoList() {
        List<DeviceInfoParam> deviceList = getLocalDeviceList();

        List<DeviceInfoParam> paramList = new ArrayList<>();
        List<UdnRecords.Record> macSsidList = UdnRecords.getInstance().getRecords();
        if (macSsidList == null || macSsidList.size() == 0) {
            return deviceList;
        }

        // Reuse the local device info when the IP matches, otherwise build one from the discovered entry
        for (UdnRecords.Record model : macSsidList) {
            if (DeviceFilter.isSupported(model.getServiceName())) {
                boolean isExist = false;
                for (DeviceInfoParam param : deviceList) {
                    if (TextUtils.equals(model.getIp(), param.getMasterDevIP())) {
                        paramList.add(param);
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // The record is unknown locally, so it is built as an online master with no
                    // group-member fields set.
                    DeviceInfoParam param = new DeviceInfoParam();
                    param.setbMasterDev(true);
                    param.setMasterName(model.getName());
                    param.setSecurity(model.getSecurity());
                    param.setMasterDevIP(model.getIp());
                    param.setUuid(model.getUdn());
                    param.setbSSDPOnlie(true);
                    paramList.add(param);
                }
            }
        }
        return paramList;
    }

    /**
     * Output order is each non-null master followed at once by its group members, e.g. M1, S1a,
     * S1b, M2. A group member carries its master's security, name and IP, plus the master's uuid
     * as its router value, but gets no uuid of its own.
     */
    public static List<DeviceInfoParam> getLocalDeviceList() {
        List<DeviceInfoParam> deviceInfoParams = new ArrayList<>();
        List<DeviceItem> arrMaster = UpnpDeviceManager.getInstance().getMasterDevices();

        if (arrMaster != null && arrMaster.size() > 0) {
            int size = arrMaster.size();
            for (int i = 0; i < size; i++) {
                DeviceItem masterDevice = arrMaster.get(i);
                if (masterDevice == null)
                    continue;
                else {
                    DeviceInfoParam master = new DeviceInfoParam();
                    master.setbMasterDev(true);
                    master.setMasterName(masterDevice.devStatus.DeviceName);
                    master.setSecurity(masterDevice.devStatus.security);
                    master.setMasterDevIP(masterDevice.IP);
                    master.setUuid(masterDevice.uuid);
                    // Masters get an empty group-member name rather than leaving it unset.
                    master.setSlaveName("");
                    master.setbSSDPOnlie(masterDevice.bSSDPOnline);
                    deviceInfoParams.add(master);
                    List<DeviceItem> arrSlave = SlaveListDeviceManager.getInstance().getGroupDevices(masterDevice.uuid);
                    // A master with no group is still in the list, because it was added before
                    // this check and the continue only skips the member loop.
                    if (arrSlave == null || arrSlave.size() == 0) continue;
                    int s = arrSlave.size();
                    for (int j = 0; j < s; j++) {
                        DeviceItem slaveDevice = arrSlave.get(j);
                        if (slaveDevice == null) continue;
                        DeviceInfoParam slave = new DeviceInfoParam();
                        slave.setbMasterDev(false);
                        slave.setSecurity(masterDevice.devStatus.security);
                        slave.setRouter(masterDevice.uuid);
                        slave.setMasterDevIP(masterDevice.IP);
                        slave.setSlaveDevIP(slaveDevice.IP);
                        slave.setMasterName(masterDevice.devStatus.DeviceName);
                        slave.setSlaveName(slaveDevice.devStatus.DeviceName);
                        slave.setbSSDPOnlie(slaveDevice.bSSDPOnline);

                        deviceInfoParams.add(slave);
                    }
                }

            }
        }

        return deviceInfoParams;
    }

    /**
     * Crash reports and the two network-failure types each get their own recipient. A null item or
     * any other type falls through to the list chosen by the build flag.
     */
    public static String getFeedbackEmail(LogInfoItem item) {
        if (item != null && item.feedback_type.equals("App Crash")) {
            return "dev@vendor.example";
        } else if (item != null && (item.feedback_type.equals("Direct NetworkFail") || item.feedback_type.equals("Upnp TcpFail"))) {
            return "team@vendor.example";
        }

        return FeatureFlags.isProductBuild
            ? "product@partner.example,logs@vendor.example"
            : "info@brand.example,contact@mail.example,logs@vendor.example";
    }

    /**
     * Only the exact, case-sensitive value "fan" picks the shorter list; every other brand string
     * gets the longer one.
     */
    public static String getFeedbackEmailByBrand(String brand) {
        return brand.equals("fan")
            ? "logs@vendor.example,ops@supplier.example,agent@retailer.example"
            : "logs@vendor.example,sourcing@distributor.example,agent@retailer.example,service@retailer.example,manager@retailer.example";
    }

    /**
     * Asks for the directory twice and uses the absolute path of the second result, falling back
     * to an empty string when the first call returns null.
     */
    public static String getLogDir() {
        return WAApplication.sInstance.getExternalFilesDir(appTitle + "Log") != null
            ? WAApplication.sInstance.getExternalFilesDir(appTitle + "Log").getAbsolutePath() : "";
    }

    public static String getRcDir() {
        if (WAApplication.sInstance.getExternalFilesDir(appTitle + "RC") != null) {
            File rcDir = WAApplication.sInstance.getExternalFilesDir(appTitle + "RC");
            // Throws if the second lookup returns null, even though the first one did not.
            Objects.requireNonNull(rcDir);
            return rcDir.getAbsolutePath();
        } else {
            return "";
        }

    }

}
