/*
 * Supplies the text sources for a full diagnostic log e-mail. The body is a JSON object of device,
 * app and feedback fields rendered by the inner EmailJsonBody, and receivers come from LogHelper
 * for the given log item. FeatureFlags.ticketModeEnabled is read each time text is built. It
 * changes the subject prefix, adds a ticket link to the body, and picks between two device-list
 * formats.
 */
package app.feedback2;

import android.os.Build;
import android.text.TextUtils;

import app.feedback.FeedbackTicketManager;
import app.feedback.LogHelper;
import app.settings.FeatureFlags;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class DeviceEmailMetadata extends EmailMetadata.MetadataBuilder {

    public DeviceEmailMetadata(LogInfoItem logInfo) {
        super(logInfo);
    }

    @Override
    protected TextSource messageSource() {
        return new EmailJsonBody(logInfo);
    }

    @Override
    protected TextSource receiversSource() {
        // The receiver address is resolved from the whole log item, unlike the fixed brand key
        // used for comment-only mail.
        return this::buildDeviceLog;
    }

    private String buildDeviceLog() {
        return LogHelper.getFeedbackEmail(logInfo);
    }


    @Override
    protected TextSource subjectSource() {
        return new AbstractTextSource(logInfo) {
            @Override
            protected String buildPrefix(final LogInfoItem logInfo) {
                StringBuffer buffer = new StringBuffer();
                if (logInfo.feedback_type.equals("App Crash")) {
                    buffer.append("Crash log");
                } else {
                    // Only non-crash logs get the ticket prefix, giving "Ticket # Debug log" in
                    // ticket mode; crash logs stay "Crash log" either way.
                    if (FeatureFlags.ticketModeEnabled) {
                        buffer.append("Ticket # ");
                    }
                    buffer.append("Debug log");
                }
                return buffer.toString();
            }
        };
    }

    /**
     * Each render reads the Build fields, the application version and the device list again, so
     * two renders can differ if the devices change in between.
     */
    class EmailJsonBody implements TextSource {
        private LogInfoItem logItem;

        public EmailJsonBody(LogInfoItem logItem) {
            this.logItem = logItem;
        }

        @Override
        public String render() {
            // A HashMap keeps no key order, so the JSON fields come out in no fixed order.
            Map<String, Object> mailBody = new HashMap<>();
            mailBody.put("DeviceName", Build.BRAND + " " + Build.MODEL);
            mailBody.put("Type", logItem.feedback_type);
            mailBody.put("OSVersion", Build.VERSION.RELEASE);
            mailBody.put("AppVersion", WAApplication.sInstance.getAppVersion());
            mailBody.put("ConfirmationID", logItem.getConfirmationID());

            mailBody.put("DownloadUri", "|downloadUrl|");

            // A blank display name is replaced by the text "(null)", so this key is always present
            // with a non-blank value.
            mailBody.put("Current device is",
                    StringUtils2.defaultIfBlank(
                            DeviceUtils.getDeviceDisplayName(DeviceUtils.getCurrentDevice()),
                            "(null)"));

            // The subject, email and comment fields are added together as soon as any one of them
            // is non-empty, even if the other two are empty.
            if (!isFeedbackEmpty()) {
                mailBody.put("Subject", logItem.subject);
                mailBody.put("Email", logItem.email);
                mailBody.put("Comment", logItem.desc);
            }

            // In ticket mode TicketLink is always present, as an empty string when there is no
            // usable ticket id.
            if (FeatureFlags.ticketModeEnabled) {
                mailBody.put("TicketLink", buildTicketLink());
            }

            // Ticket mode puts the comma-joined "[N]…[U]…" summary under DeviceList; otherwise a
            // space-joined numbered list goes under "Device list is".
            if (FeatureFlags.ticketModeEnabled) {
                mailBody.put("DeviceList", formatDeviceSummary());
            } else {
                mailBody.put("Device list is", formatDeviceList());
            }

            return new Gson().toJson(mailBody);
        }

        private String formatDeviceList() {
            List<DeviceItem> items = DeviceUtils.getAllDevices();

            // Filtering indexes rather than items keeps each number tied to the device's position
            // in the full list. With A (status set), B (null status) and C (status set), the
            // result is "1: A 3: C".
            List<String> innerItems = IntStream.range(0, items.size()).filter(i -> hasDevStatusAt(items, i)).mapToObj(i -> formatIndexedDevice(items, i)).collect(Collectors.toList());
            String deviceItem = StringUtils2.join(innerItems, " ");
            return deviceItem;
        }

        /**
         * Devices with a null devStatus are left out of both list formats.
         */
        private static boolean hasDevStatusAt(final List<DeviceItem> items, final int i) {
            return items.get(i).devStatus != null;
        }

        private static String formatIndexedDevice(final List<DeviceItem> items,
                                                  final int i) {
            return (i + 1) + ": " + DeviceUtils.getDeviceDisplayName(items.get(i));
        }

        private String formatDeviceSummary() {
            List<DeviceItem> items = DeviceUtils.getAllDevices();
            return StringUtils2.join(items.stream().filter(DeviceEmailMetadata.EmailJsonBody::hasDevStatus).map(DeviceEmailMetadata.EmailJsonBody::formatDeviceEntry).collect(Collectors.toList()), ",");
        }

        private static boolean hasDevStatus(final DeviceItem item) {
            return item.devStatus != null;
        }

        private static String formatDeviceEntry(final DeviceItem item) {
            // An entry looks like "[N]Kitchen [U]r1": the display name, then the device record.
            return String.format("[N]%s [U]%s", DeviceUtils.getDeviceDisplayName(item), DeviceUtils.getDeviceRecord(item));
        }

        private String buildTicketLink() {
            // "-1" counts as no ticket, the same as null or empty. Otherwise the id is appended,
            // so id 42 gives baseUrl followed by "/a/tickets/42".
            if (!TextUtils.isEmpty(logItem.ticketid) && !logItem.ticketid.equals("-1")) {
                return FeedbackTicketManager.baseUrl + "/a/tickets/" + logItem.ticketid;
            }
            return "";
        }

        /**
         * True only when subject, email and desc are all null or empty.
         */
        private boolean isFeedbackEmpty() {
            return TextUtils.isEmpty(logItem.subject)
                    && TextUtils.isEmpty(logItem.email)
                    && TextUtils.isEmpty(logItem.desc);
        }

    }

}
