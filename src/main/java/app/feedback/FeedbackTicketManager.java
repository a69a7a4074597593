package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.action.log.firmware.DeviceLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.RequestParams;
import logging.Logger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's support desk: tickets (submit, reply with the log link, update, list the user's own
 * tickets and one ticket's conversation, search the help articles) on the support service's API
 * under baseUrl, the e-mail the user files tickets with, and the log uploads (the speakers' logs
 * fetched into the log folder, then the folder zipped and sent to logUploadUrl). Both addresses are
 * settings: none is built in.
 */
public class FeedbackTicketManager {
    private static final String TAG = "Feedback";
    private static final String PREFS = "feedback_ticket";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The support service (its API below /api/v2, its pages below /a and /support). */
    public static String baseUrl = "";
    /** The support service of the test environment. */
    public static String testBaseUrl = "";
    /** Where a zipped log folder is posted (multipart "file"); the answer names the upload. */
    public static String logUploadUrl = "";

    private static final FeedbackTicketManager INSTANCE = new FeedbackTicketManager();

    /** How an upload or log download ended; a caller overrides what it uses. */
    public interface UploadCallback {
        default void onSuccess(HttpResult result) {
        }

        /** The speakers' logs are in the log folder (result may be null). */
        default void onSuccess12(HttpResult result) {
            onSuccess(result);
        }

        default void onFailure(Exception e) {
        }
    }

    public static FeedbackTicketManager getInstance() {
        return INSTANCE;
    }

    /** The debug build files its tickets at the test desk, when one is set. */
    public static void useTestEnvironment() {
        if (!TextUtils.isEmpty(testBaseUrl)) {
            baseUrl = testBaseUrl;
        }
    }

    // ---- the user's ticket e-mail ----

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveTicketEmail(Context context, String email) {
        if (context != null) {
            prefs(context).edit().putString("email", email == null ? "" : email).apply();
        }
    }

    public static String getSavedTicketEmail(Context context) {
        return context == null ? "" : prefs(context).getString("email", "");
    }

    // ---- tickets ----

    private static String api(String path) {
        return baseUrl + "/api/v2/" + path;
    }

    private static List<RequestParams.HeaderPair> jsonHeaders() {
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        headers.add(new RequestParams.HeaderPair("Content-Type", "application/json"));
        return headers;
    }

    private static boolean noDesk(RequestParams.ResponseCallback callback) {
        if (TextUtils.isEmpty(baseUrl)) {
            if (callback != null) {
                callback.onFailure(new Exception("no support service set"));
            }
            return true;
        }
        return false;
    }

    private static String describe(LogInfoItem info, String confirmationId, String downloadUrl) {
        StringBuilder sb = new StringBuilder(info.desc == null ? "" : info.desc);
        if (!TextUtils.isEmpty(confirmationId)) {
            sb.append("\nconfirmationID: ").append(confirmationId);
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            sb.append("\nlogs: ").append(downloadUrl);
        }
        return sb.toString();
    }

    /** Opens a ticket of type from the user's e-mail, subject and comment; the answer holds its id. */
    public static void submitTicket(LogInfoItem info, String type, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        try {
            JSONObject ticket = new JSONObject();
            ticket.put("email", info.email);
            ticket.put("subject", TextUtils.isEmpty(info.subject) ? info.feedback_type : info.subject);
            ticket.put("description", describe(info, info.confirmationID, null));
            if (!TextUtils.isEmpty(type)) {
                ticket.put("type", type);
            }
            ticket.put("status", 2);
            ticket.put("priority", 1);
            DefaultHttpClient.getInstance().post(api("tickets"), callback, jsonHeaders(), ticket.toString());
        } catch (JSONException e) {
            callback.onFailure(e);
        }
    }

    /** Adds the logs to the user's existing ticket as a reply. */
    public static void replyTicket(LogInfoItem info, String ticketId, String requesterId, String downloadUrl,
                                   String confirmationId, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        try {
            JSONObject reply = new JSONObject();
            reply.put("body", describe(info, confirmationId, downloadUrl));
            if (!TextUtils.isEmpty(requesterId)) {
                reply.put("user_id", Long.parseLong(requesterId));
            }
            DefaultHttpClient.getInstance().post(api("tickets/" + ticketId + "/reply"), callback, jsonHeaders(), reply.toString());
        } catch (JSONException | NumberFormatException e) {
            callback.onFailure(e);
        }
    }

    /** Puts the log link and confirmation code into the ticket just opened. */
    public static void updateTicket(Context context, LogInfoItem info, String confirmationId, String downloadUrl,
                                    String type, String ticketId, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        try {
            JSONObject ticket = new JSONObject();
            ticket.put("description", describe(info, confirmationId, downloadUrl));
            if (!TextUtils.isEmpty(type)) {
                ticket.put("type", type);
            }
            DefaultHttpClient.getInstance().put(api("tickets/" + ticketId), callback, jsonHeaders(), ticket.toString());
        } catch (JSONException e) {
            callback.onFailure(e);
        }
    }

    /** The help articles that match the text. */
    public static void searchSolutions(String text, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        DefaultHttpClient.getInstance().get(api("search/solutions?term=" + encode(text)), callback);
    }

    /** The tickets filed with email. */
    public static void getMyTickets(String email, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        DefaultHttpClient.getInstance().get(api("tickets?email=" + encode(email) + "&order_by=created_at"), callback);
    }

    /** One ticket with its conversation. */
    public static void getMyTicketDetails(String ticketId, RequestParams.ResponseCallback callback) {
        if (noDesk(callback)) {
            return;
        }
        DefaultHttpClient.getInstance().get(api("tickets/" + ticketId + "?include=conversations"), callback);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    // ---- logs ----

    /** Fetches every speaker's log into the log folder; onSuccess12 once all have answered. */
    public void downloadFirmwareLogs(List<DeviceInfoParam> devices, final UploadCallback callback) {
        if (devices == null || devices.isEmpty()) {
            if (callback != null) {
                callback.onSuccess12(null);
            }
            return;
        }
        final AtomicInteger left = new AtomicInteger(devices.size());
        DeviceLogUtil.LogResultListener listener = new DeviceLogUtil.LogResultListener() {
            @Override
            public void onSuccess(DeviceInfoParam device) {
                done();
            }

            @Override
            public void onError(Throwable ex, DeviceInfoParam device) {
                Logger.log(TAG, "speaker log failed: " + (ex == null ? "" : ex.getMessage()));
                done();
            }

            private void done() {
                if (left.decrementAndGet() == 0 && callback != null) {
                    callback.onSuccess12(null);
                }
            }
        };
        for (DeviceInfoParam device : devices) {
            String ip = device.isbMasterDev() ? device.masterDevIP : device.slaveDevIP;
            DeviceLogUtil.downloadSpeakerLog(ip + "_sys.log", device, listener);
        }
    }

    /** Zips the item's log folder and uploads it, off the main thread. */
    public void uploadLogsAsync(final LogInfoItem info, final UploadCallback callback) {
        new Thread(() -> uploadFeedbackLogs(info, callback), "feedback-upload").start();
    }

    /** Zips the item's log folder and uploads it (blocking); the zip is removed afterwards. */
    public void uploadFeedbackLogs(LogInfoItem info, UploadCallback callback) {
        if (TextUtils.isEmpty(logUploadUrl)) {
            if (callback != null) {
                callback.onFailure(new Exception("no log upload address set"));
            }
            return;
        }
        File folder = new File(info == null || TextUtils.isEmpty(info.filePath) ? LogHelper.logsDir : info.filePath);
        File zip = new File(LogHelper.logZipPath);
        try {
            zipFolder(folder, zip);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("confirmationID", info == null ? "" : info.confirmationID)
                    .addFormDataPart("type", info == null ? "" : info.feedback_type)
                    .addFormDataPart("file", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip))
                    .build();
            Request request = new Request.Builder().url(logUploadUrl).post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                HttpResult result = new HttpResult();
                result.statusCode = response.code();
                result.url = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new IOException("upload failed: " + response.code());
                }
                if (info != null && info.deleteAfterUploaded) {
                    deleteChildren(folder);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onFailure(e instanceof Exception ? e : new Exception(e));
            }
        } finally {
            zip.delete();
        }
    }

    private static void zipFolder(File folder, File zip) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            addToZip(out, folder, "");
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix) throws IOException {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                addToZip(out, child, name + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(child)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }

    private static void deleteChildren(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
