/*
 * Screen where a user writes feedback or a support ticket, optionally attaches images, and sends
 * it together with device and app logs. Opening the view starts firmware log collection on a
 * background thread. Pressing send validates the form, asks for confirmation, starts a 150-second
 * timeout and, in ticket mode, creates the ticket first. The upload runs only once both
 * logsCollected and feedbackPrepared are set, and uploading guards it, so whichever of the two
 * finishes last starts it. onTicketSubmitted runs once: it updates or replies to the ticket and
 * shows the thank-you dialog. That dialog's button then leaves the screen unless skipNavigation
 * was set by a validation alert.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.adapter.ImageGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MyTicketInfo;
import com.galsaza.model.SupportSolutionsInfo;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BuildVersionUtil;
import com.galsaza.utils.FileUtils;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.device.FeedbackUtil;
import com.galsaza.utils.device.MDNSUtil;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import adapt.AdaptRootHost;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import dialog.ExplicitDialog;
import app.dialog.SelectDialog;

import app.feedback.FeedbackLogPrefs;
import app.feedback.FeedbackTicketManager;
import app.feedback.LogHelper;

import logging.Logger;

import app.net.HttpResult;
import app.net.NoOpCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.pageheader.HeaderPageInitializer;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import ui.ViewUtils;

public class SendDebugLogFragment extends FragTabBackBase implements AdaptRootHost {
    /**
     * Set to the current time on every press of a send button; being static, it is shared by all
     * instances of this fragment.
     */
    public static long lastClickTime;
    private Resources resources;
    private View headerView;
    private EditText etSubject = null;
    private EditText etEmail = null;
    private EditText etDesc = null;
    private TextView tvTitle = null;
    private Button btnMore = null;
    TextView tvIntro;
    private EditText etPhone;
    TextView tvTimeLabel;
    TextView tvClearHint;
    private ImageView ivNext = null;
    boolean timeShown = false;
    View editLine1;
    View editLine2;
    View editLine3;
    View viewLine1;
    View viewLine2;
    View viewLine3;
    View viewLine4;
    View viewLine5;
    View viewLine6;
    private Button btnBack;
    private TextView tvBottomNote;
    private Button btnSend;
    private EditText etCustomer;
    private LinearLayout llContent;
    /**
     * The one alert or confirm dialog currently shown; each new dialog first dismisses and drops
     * the previous one.
     */
    ExplicitDialog dialog;
    
    /**
     * Images attached to the feedback; created in initImageList, which runs only in ticket mode,
     * so it stays null otherwise. The picker result appends to it and tapping a thumbnail removes
     * that entry.
     */
    private ArrayList<ImageItem> selectedImages;
    private ImageGridAdapter imageAdapter;
    private RelativeLayout rlTicketType;
    private TextView tvTicketType;


    /**
     * what code of the timeout message, used to post, test for and remove it on timeoutHandler.
     */
    final private int TIMEOUT_WHAT = 0x1024;
    /**
     * Delay before the timeout fires, in milliseconds: 150000 ms is 150 seconds after
     * sendFeedback.
     */
    private int timeoutMs = 150000;
    private Timer timeoutTimer;
    private boolean finishOnBack = false;
    private boolean thankYouShown;
    private View rootView;
    /**
     * Set when firmware log collection has finished, whether it succeeded or failed; one of the
     * two gates of tryUploadLogs.
     */
    private AtomicBoolean logsCollected = new AtomicBoolean(false);
    /**
     * Set when the user confirms sending in sendFeedback; the second gate of tryUploadLogs.
     */
    private AtomicBoolean feedbackPrepared = new AtomicBoolean(false);
    /**
     * True while an upload request is in flight, so a second tryUploadLogs call returns at once
     * instead of uploading twice.
     */
    private AtomicBoolean uploading = new AtomicBoolean(false);
    private boolean popOnBack = false;
    /**
     * Lets onTicketSubmitted run its body once, even when both the upload callback and the timeout
     * reach it.
     */
    private boolean resultHandled;
    /**
     * Becomes true when the first uploadLogs run found an empty device list and started an
     * asynchronous fetch. After that, the send paths call uploadLogs again rather than only
     * tryUploadLogs, so the list is read a second time.
     */
    private boolean feedbackHandled;
    /**
     * Only changes the page title in initView, so setSubmitTicketMode has to be called before the
     * view is created.
     */
    private boolean submitTicketMode = false;
    private MyTicketInfo myTicket;
    /**
     * When true and myTicket is set, the form answers an existing ticket: subject and type are
     * locked, ticket creation is skipped, and onTicketSubmitted replies instead of updating.
     */
    private boolean isTicketReply = false;
    /**
     * UUID of the device the feedback concerns. initView reads it to prefill the form for hardware
     * errors, so it must be set before the view is created.
     */
    String deviceId = "";
    /**
     * Localized ticket type text sent with the ticket; empty until a type is chosen or prefilled.
     */
    private String selectedType = "";
    /**
     * Id returned when the ticket is created. It stays empty if creation failed, and it is sent
     * with the logs and shown in the ticket-mode thank-you text.
     */
    private String ticketId = "";

    /**
     * Bound to the main looper, so posts from callbacks on any thread run their UI work on the
     * main thread. When the timeout fires, ticket mode only shows the thank-you dialog; a later
     * upload result still updates the ticket, but its dialog call returns at once. Plain feedback
     * instead goes through onTicketSubmitted with a null item, which skips the server update and
     * shows the dialog with an empty confirmation ID.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMEOUT_WHAT) {
                Logger.info("Feedback", "Feedback timeout!");
                if (FeatureFlags.submitTicketEnabled) {
                    showThankYouDialog("");
                } else {
                    onTicketSubmitted(null, "");
                }
            }
        }
    };


    /**
     * When true, back and the alert dialog's navigation finish the activity instead of popping
     * this fragment.
     */
    public void setFinishOnBack(boolean isFinish) {
        finishOnBack = isFinish;
    }

    public void setDeviceId(String deviceId){
        this.deviceId=deviceId;
    }

    /**
     * Takes priority in onBackKeyDown and always pops the fragment there; the alert dialog's
     * navigation does not read it and follows finishOnBack only.
     */
    public void setPopOnBack(boolean popOnBack) {
        this.popOnBack = popOnBack;
    }



    /**
     * Handles the image picker's reply. Only request code 100 from showImagePicker together with
     * result code 1004 is read; the items under "extra_result_items" are appended to the current
     * selection and the adapter is refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                @SuppressWarnings("unchecked")
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }

    /**
     * popOnBack wins first; otherwise a ContainerActivity host or finishOnBack closes the whole
     * activity, and every other case pops this fragment.
     */
    @Override
    public void onBackKeyDown() {
        if (popOnBack)
            FragmentNavigator.popTopFragment(getActivity());
        else if (getActivity() instanceof ContainerActivity || finishOnBack) {
            getActivity().finish();
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    /**
     * Resize mode makes the open keyboard shrink the visible window frame, which the layout
     * listener in bindSlots measures. The isRegistered check matters because EventBus throws when
     * the same subscriber registers twice; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. When reused, it is first detached
        // from its old parent, because a view can have only one parent.
        if (rootView == null) {
            if (FeatureFlags.submitTicketEnabled) {
                rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_submit_ticket_tablet : R.layout.frag_submit_ticket, null);
            } else {
                rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_send_debug_log_tablet : R.layout.frag_send_debug_log, null);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Log collection starts as soon as the page opens and runs off the main thread, so it can
        // progress while the user types.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadLogs();
            }
        }).start();

        // Order matters: initView looks up the views that bindSlots and initUtils then use.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Compresses the selected images.
     */
    private void compressImages() {
        // Each image's uri is resolved to a file path and saved scaled with 1000 by 1000 bounds.
        // An IOException only skips that image. The work runs on the calling thread, which is the
        // main thread when reached through the confirm dialog.
        if (selectedImages != null && selectedImages.size() > 0) {
            for (ImageItem imageItem : selectedImages) {
                try {
                    String beforeFilePath = FileUtils.getFilePathFromUri(getActivity(), imageItem.uri);
                    FileUtils.saveScaledImage(beforeFilePath, 1000, 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the ticket, then goes on with the logs whether or not that succeeded.
     */
    private void submitTicket(LogInfoItem logInfo) {
        // Both outcomes go on to the log upload. Success also stores the ticket id parsed from the
        // response body, which HttpResult carries in url; for example, a body {"id":"42"} sets
        // ticketId to "42". A null response or an unparsable body is routed to onError2, which
        // leaves ticketId as it was.
        FeedbackTicketManager.submitTicket(logInfo, selectedType, new NoOpCallback() {

            @Override
            public void onSuccess2(Object obj) {
                if (obj == null) {
                    onError2(new Exception("response is null"));
                    return;
                }
                String arg0 = ((HttpResult) obj).url;
                Logger.error("Feedback", " SubmitTicket success arg0=" + arg0);
                // The contains check filters out bodies without the text id; such a body leaves
                // ticketId unchanged and still continues to the upload.
                if (!TextUtils.isEmpty(arg0) && arg0.contains("id")) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg0);
                        ticketId = jsonObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError2(e);
                        return;
                    }
                }

                // Same branch as in sendFeedback: if the first collection only started an
                // asynchronous fetch, uploadLogs runs again to collect the logs now; otherwise the
                // existing collection already gates the upload.
                if (feedbackHandled) {
                    uploadLogs();
                } else {
                    tryUploadLogs();
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.error("Feedback", " SubmitTicket e =" + e);

                // 任务单创建失败，使用普通反馈形式处理
                if (feedbackHandled) {
                    uploadLogs();
                } else
                    tryUploadLogs();
            }

        });

    }

    /**
     * Collects the devices' firmware logs, then tries the upload via
     * {@link #tryUploadLogs()}.
     */
    private synchronized void uploadLogs() {
        // Synchronized with tryUploadLogs on this fragment, because it runs both on the opening
        // background thread and from the send paths. Only while feedbackHandled is false is the
        // firmware log directory cleared and, under either flag, the extra MDNSUtil search
        // started.
        if (!feedbackHandled) {
            if (FeatureFlags.cacheEnabled || FeatureFlags.autoSwitch)
                MDNSUtil.INSTANCE.startSearchOtherType();
            FileUtils.deletePath(LogHelper.firmwareLogDir);
        }
        List<DeviceInfoParam> deviceInfoList = getDeviceInfoParams();

        // Empty list on the first run: feedbackHandled is set and device info is fetched
        // asynchronously, with logs downloaded without a callback. logsCollected therefore stays
        // false until a send path calls this method again. On that later run, an empty list just
        // marks the logs collected and tries the upload.
        if (deviceInfoList.isEmpty()) {
            Logger.info("Feedback", "downloadLogs : null device list.");
            if (feedbackHandled) {
                logsCollected.set(true);
                tryUploadLogs();
                return;
            }
            feedbackHandled = true;
            FeedbackUtil.INSTANCE.fetchDeviceInfos((devices) -> {
                FeedbackTicketManager.getInstance().downloadFirmwareLogs(new ArrayList<>(devices), null);
                return null;
            });
            return;
        }
        // Start time used only for the collectLog cost line in the log.
        long start = System.currentTimeMillis();
        // Success and failure alike mark the logs collected, so a failed firmware download never
        // blocks the feedback upload.
        FeedbackTicketManager.getInstance().downloadFirmwareLogs(deviceInfoList, new FeedbackTicketManager.UploadCallback() {

            @Override
            public void onSuccess12(HttpResult result) {
                Logger.info("Feedback", "collectLog cost = " + (System.currentTimeMillis() - start));
                logsCollected.set(true);
                tryUploadLogs();
            }

            @Override
            public void onFailure(Exception e) {
                logsCollected.set(true);
                tryUploadLogs();
            }
        });
    }

    /**
     * The device list comes from LogHelper; an empty list sends uploadLogs down its deferred path.
     */
    private List<DeviceInfoParam> getDeviceInfoParams() {
        //todo 各自模块实现 获取设备抓日志信息
        return LogHelper.getDeviceInfoList();
    }

    /**
     * Builds the ticket JSON that is written to the log.
     */
    private String buildTicketJson(LogInfoItem logInfo) {
        // Builds text of the shape {"ticket":{"subject":...,"comment":{"body":...}}}, which
        // sendFeedback only writes to the log. If a put throws, the objects filled so far are
        // still returned as text.
        JSONObject origin = new JSONObject();
        JSONObject ticket = new JSONObject();
        try {
            JSONObject comment = new JSONObject();
            comment.put("body", logInfo.desc);
            JSONObject author= new JSONObject();
            author.put("locale_id",1);
            author.put("email",logInfo.email);
            ticket.put("subject", logInfo.subject);
            ticket.put("comment", comment);
            origin.put("ticket", ticket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return origin.toString();
    }

    /**
     * Only called in ticket mode. Tapping a thumbnail removes that image. The add tile asks for
     * the image permission the platform version needs, using request code 10, and opens the picker
     * directly when that permission is already granted.
     */
    private void initImageList() {
        RecyclerView rvImages = (RecyclerView) rootView.findViewById(R.id.v_rv);

        selectedImages = new ArrayList<>();
        // The 5 passed here matches the five-image total that showImagePicker enforces through the
        // picker limit.
        imageAdapter = new ImageGridAdapter(getActivity(), selectedImages, 5);
        imageAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(int position) {
                selectedImages.remove(position);
                imageAdapter.setImages(selectedImages);
            }

            @Override
            public void onAddClick() {
                // On Android 13 and later, gallery access is checked with READ_MEDIA_IMAGES; older
                // versions check READ_EXTERNAL_STORAGE and request write access alongside it.
                if (BuildVersionUtil.INSTANCE.isAtLeastTiramisu()) {
                    if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 10);
                    } else {
                        showImagePicker();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                    } else {
                        showImagePicker();
                    }
                }
            }
        });

        // The list view may be missing from a layout, so the adapter is created regardless but
        // attached only when the view is found, in a grid of 4 columns.
        if (rvImages != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            rvImages.setLayoutManager(layoutManager);
            rvImages.setHasFixedSize(true);
            rvImages.setAdapter(imageAdapter);
        }
    }


    /**
     * Opens ChooseTypeFragment on top of this page; the choice comes back as a TypeSelectedEvent
     * to onRecvEventMessage.
     */
    private void onTicketTypeClick(View v) {
        hideKeyboard();
        ChooseTypeFragment addFragment = new ChooseTypeFragment();
        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, addFragment, true);
    }

    /**
     * Fills the form with sample values; bindSlots wires it to a title tap only when file logging
     * is on.
     */
    private void fillTestData(View v) {
        etSubject.setText("Test Feedback");
        etDesc.setText("input your description");
        etEmail.setText("test.user@mail.example");
        tvTicketType.setText("App feature request");
    }

    /**
     * Called once the logs have been uploaded (or on failure). Finalises the
     * ticket on the server and shows the thank-you dialog.
     */
    private synchronized void onTicketSubmitted(LogInfoItem logInfo, String arg0) {
        if (resultHandled) return;
        resultHandled = true;
        String confirmationId = "";
        String downloadUrl = "";
        // arg0 is the upload response body. For an empty string or non-JSON text the parse throws
        // and both IDs stay empty, which is what happens on upload failure and on timeout.
        try {
            JSONObject resultJson = new JSONObject(arg0);
            if (resultJson.has("confirmationID")) {
                confirmationId = resultJson.getString("confirmationID");
            }
            if (resultJson.has("downloadUrl")) {
                downloadUrl = resultJson.getString("downloadUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server follow-up runs only in ticket mode with a real item. A reply goes to
        // myTicket; otherwise the ticket created in submitTicket is updated with the upload's
        // confirmation ID, download URL and type. Both results are only logged.
        if (FeatureFlags.submitTicketEnabled && logInfo != null) {
            if (isTicketReply) {
                FeedbackTicketManager.replyTicket(logInfo, myTicket.getTicketid(), myTicket.getRequester_id(), downloadUrl, confirmationId, new NoOpCallback() {

                    @Override
                    public void onError2(Exception e) {
                        super.onError2(e);
                        Logger.info("Feedback", "replyTicket: e=" + e);
                    }

                    @Override
                    public void onSuccess2(Object obj) {
                        super.onSuccess2(obj);
                        Logger.info("Feedback", "replyTicket: success");
                    }

                });

            } else {
                FeedbackTicketManager.updateTicket(getActivity(), logInfo, confirmationId, downloadUrl, selectedType, ticketId, new NoOpCallback() {

                    @Override
                    public void onError2(Exception e) {
                        super.onError2(e);
                        Logger.info("Feedback", "updateTicket: e=" + e);
                    }

                    @Override
                    public void onSuccess2(Object obj) {
                        super.onSuccess2(obj);
                        Logger.info("Feedback", "updateTicket: success");
                    }

                });
            }

        }

        // Copied into an effectively final local for the runnable. The UI work is posted to the
        // main looper because this method is reached from upload callbacks and the timeout. The
        // stored log info is cleared in that post, so a save posted after it, as on upload
        // failure, is kept.
        String finalConfirmationId = confirmationId;
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.inlineLoading) {
                    toggleLoading(false,"");
                } else {
                    dismissLoadingView();
                }
                TextUtils.isEmpty(finalConfirmationId);
                FeedbackLogPrefs.getInstance().clearLogInfo();
                showThankYouDialog(finalConfirmationId);
            }
        });
    }

    /**
     * Checks, in order, subject, description, type (ticket mode), email presence (customer support
     * mode) and email format, and stops at the first failure with an alert. Each alert sets
     * skipNavigation so that closing it keeps the user on the form. On success the email is saved
     * for next time and the confirm dialog is shown.
     */
    private void validateAndSubmit() {
        if (getActivity() == null)
            return;
        lastClickTime = System.currentTimeMillis();
        String subject = etSubject.getText().toString();
        String desc = etDesc.getText().toString();
        String email = etEmail.getText().toString();

        if (StringUtils2.isBlank(subject)) {
            String sthead = ThemeUtils.getLocalizedText("setting_Hint");
            String info = ThemeUtils.getLocalizedText("setting_Please_enter_the_subject_of_the_problem");
            String strok = ThemeUtils.getLocalizedText("setting_Confirm");
            skipNavigation = true;
            showAlertDialog(getActivity(), sthead, info, strok);
            return;
        }
        if (StringUtils2.isBlank(desc)) {
            String sthead = ThemeUtils.getLocalizedText("setting_Hint");
            String info = ThemeUtils.getLocalizedText("setting_Please_describe_the_problem_you_have_");
            String strok = ThemeUtils.getLocalizedText("setting_Confirm");
            skipNavigation = true;
            showAlertDialog(getActivity(), sthead, info, strok);
            return;
        }
        if (FeatureFlags.submitTicketEnabled && StringUtils2.isBlank(tvTicketType.getText().toString())) {
            String sthead = ThemeUtils.getLocalizedText("setting_Hint");
            String info = ThemeUtils.getLocalizedText("setting_Please_choose_the_type_of_the_problem");
            String strok = ThemeUtils.getLocalizedText("setting_Confirm");
            skipNavigation = true;
            showAlertDialog(getActivity(), sthead, info, strok);
            return;
        }
        // Entering this branch requires customerSupportEnabled, so the message shown is always the
        // valid-email text, under an empty title.
        if (StringUtils2.isBlank(email) && FeatureFlags.customerSupportEnabled) {
            skipNavigation = true;
            String sthead = ThemeUtils.getLocalizedText("setting_Can_t_find_an_email_account");
            if (FeatureFlags.customerSupportEnabled) {
                sthead = ThemeUtils.getLocalizedText("setting_Please_enter_a_valid_email_address_");
            }
            String info = "";
            String strok = ThemeUtils.getLocalizedText("setting_Confirm");
            showAlertDialog(getActivity(), info, sthead, strok);
            return;
        }
        if (StringUtils2.isEmail(email) == false) {
            skipNavigation = true;
            String sthead = ThemeUtils.getLocalizedText("setting_Invalid_Email_Address");
            String info = ThemeUtils.getLocalizedText("setting_Please_enter_a_valid_email_address_");
            String strok = ThemeUtils.getLocalizedText("setting_Confirm");
            showAlertDialog(getActivity(), sthead, info, strok);
            return;
        }
        FeedbackTicketManager.saveTicketEmail(getActivity(), email);
        LogInfoItem logInfo = new LogInfoItem();
        logInfo.subject = subject;
        logInfo.email = email;
        logInfo.desc = desc;
        logInfo.actionType = "feedback";
        // Extra details are appended to the description. For example, phone 123 and customer Ann
        // with no time shown turn desc into desc + "\nphoneNumber:123\nCustomer:Ann". A customer
        // name field that exists but is empty stops the send with an alert.
        if (FeatureFlags.customerSupportEnabled) {
            StringBuffer append = new StringBuffer();
            if (etPhone != null) {
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone))
                    append.append("\n" + "phoneNumber:" + phone);
            }
            if (tvTimeLabel != null) {
                if (timeShown)
                    append.append("\n" + "time:" + tvTimeLabel.getText().toString());
            }
            if (etCustomer != null) {
                String customerName = etCustomer.getText().toString();
                if (TextUtils.isEmpty(customerName)) {
                    String sthead = ThemeUtils.getLocalizedText("setting_Hint");
                    skipNavigation = true;
                    showAlertDialog(getActivity(), sthead, ThemeUtils.getLocalizedText("Please leave the customer support name"), ThemeUtils.getLocalizedText("setting_Confirm"));
                    return;
                }
                append.append("\n" + "Customer:" + customerName);
            }
            logInfo.desc = desc + append.toString();
        }
        // Cleared here so the thank-you alert shown later leaves the form when it is closed.
        skipNavigation = false;
        showConfirmDialog(logInfo, getActivity(), ThemeUtils.getLocalizedText("setting_Hint"), ThemeUtils.getLocalizedText("setting_Send_us_feedback"), ThemeUtils.getLocalizedText("setting_Cancel"), ThemeUtils.getLocalizedText("setting_Confirm"));
    }

    /**
     * Shows loading and restarts the timeout so that only one timeout message is pending. It then
     * marks the feedback prepared, compresses the images, and either creates a new ticket first or
     * goes straight to the log upload. Replies skip ticket creation because they attach to
     * myTicket.
     */
    private void sendFeedback(LogInfoItem logInfo) {
        Logger.info("Feedback", "sendFeedback: context = " + buildTicketJson(logInfo));
        if (FeatureFlags.inlineLoading) {
            toggleLoading(true,"");
        } else {
            showLoadingView();
        }
        if (timeoutHandler.hasMessages(TIMEOUT_WHAT))
            timeoutHandler.removeMessages(TIMEOUT_WHAT);
        timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_WHAT, timeoutMs);
        // From here on tryUploadLogs can proceed; if log collection already finished, the upload
        // starts from this call path rather than from a collection callback.
        feedbackPrepared.set(true);
        // 压缩并保存图片
        compressImages();
        if (FeatureFlags.submitTicketEnabled && !isTicketReply) {
            submitTicket(logInfo);
        } else {
            if (feedbackHandled) {
                uploadLogs();
            } else {
                tryUploadLogs();
            }
        }
    }

    /**
     * Shows the chooser for the image source (photos or camera).
     */
    private SelectDialog showShareDialog(SelectDialog.ItemClickListener listener, List<String> tipArray) {
        // The dialog is shown only while the activity is not finishing, and it is returned either
        // way.
        SelectDialog alert = new SelectDialog(getActivity(), R.style.ShareDialog,
                listener, tipArray);
        if (getActivity().isFinishing() == false)
            alert.show();
        return alert;
    }

    /**
     * Single-button dialog that back and outside touches cannot close, so its button is the only
     * way out. Clicking closes it and, unless skipNavigation is set, leaves the form. In ticket
     * mode it first posts TicketEvent and, with customer support on, looks up solutions for the
     * subject.
     */
    private void showAlertDialog(Context context, String sthead, String info, String strok) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (context == null)
            return;
        dialog = new ExplicitDialog(context, R.style.CustomDialog);
        dialog.show();
        dialog.setTitle(sthead);
        dialog.setMessage(info);
        dialog.setButtonTextAndColor(strok, ThemeColors.primaryColor);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (FeatureFlags.submitTicketEnabled) {
                    if (skipNavigation) {
                        return;
                    }
                    EventBus.getDefault().post(new FragMyTicketDetails.TicketEvent());
                    if (FeatureFlags.customerSupportEnabled) {
                        showLoadingView();
                        // The lookup shows the loading view and opens FragSupportSolutions when
                        // the response array has entries. For example, [{"title":"T","url":"/a"}]
                        // gives one entry whose url is baseUrl + "/a". An empty array, a parse
                        // error or a failed request leaves the screen instead.
                        FeedbackTicketManager.searchSolutions(etSubject.getText().toString(), new NoOpCallback() {

                            @Override
                            public void onError2(Exception e) {
                                super.onError2(e);
                                Logger.error("Feedback", " supportSolutions e=" + e);
                                dismissLoadingView();
                                if (skipNavigation) {
                                    return;
                                }
                                if (finishOnBack) {
                                    getActivity().finish();
                                } else {
                                    FragmentNavigator.popTopFragment(getActivity());
                                }
                            }

                            @Override
                            public void onSuccess2(Object obj) {
                                super.onSuccess2(obj);
                                dismissLoadingView();
                                if (obj == null) {
                                    onError2(new Exception("response is null"));
                                    return;
                                }
                                String arg0 = ((HttpResult) obj).url;
                                Logger.error("Feedback", " supportSolutions success arg0=" + arg0);
                                try {
                                    JSONArray jsonObject = new JSONArray(arg0);
                                    List<SupportSolutionsInfo> infos = new ArrayList<>();
                                    if (jsonObject.length() > 0) {
                                        for (int i = 0; i < jsonObject.length(); i++) {
                                            JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                                            SupportSolutionsInfo info = new SupportSolutionsInfo();
                                            info.setTitle(jsonObject1.getString("title"));
                                            info.setUrl(FeedbackTicketManager.baseUrl + jsonObject1.getString("url"));
                                            infos.add(info);
                                        }
                                        FragSupportSolutions addFragment = new FragSupportSolutions();
                                        addFragment.setSolutions(infos);
                                        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, addFragment, true);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    Logger.error("Feedback", " supportSolutions success e=" + e);
                                    e.printStackTrace();
                                    onError2(e);
                                    return;
                                }
                                // Reached only for an empty array, since a non-empty one has
                                // already returned after opening the solutions page.
                                if (skipNavigation) {
                                    return;
                                }
                                if (finishOnBack) {
                                    getActivity().finish();
                                } else {
                                    FragmentNavigator.popTopFragment(getActivity());
                                }
                            }


                        });
                    } else {
                        if (skipNavigation) {
                            return;
                        }
                        if (finishOnBack) {
                            getActivity().finish();
                        } else {
                            FragmentNavigator.popTopFragment(getActivity());
                        }
                    }
                } else {
                    if (skipNavigation) {
                        return;
                    }
                    if (finishOnBack) {
                        getActivity().finish();
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Entry 0 opens the gallery; entry 1, added only on devices with a camera, opens the same
     * picker in capture mode through the TAKE extra. The selection limit is five minus the images
     * already attached, so 2 attached allow 3 more. Results return through onActivityResult with
     * request code 100.
     */
    private void showImagePicker() {
        List<String> tipArray = new ArrayList<String>();

        tipArray.add(ThemeUtils.getLocalizedText("setting_Photos"));

        // Show Camera only if the device actually has one.
        if (getActivity() != null && getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            tipArray.add(ThemeUtils.getLocalizedText("setting_Camera"));
        }

        showShareDialog(
                new SelectDialog.ItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                        if (arg2 == 0) {
                            // 从相册选择图片
                            ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
                            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        } else if (arg2 == 1) {
                            // Only open the camera when the device has one.
                            if (getActivity() == null
                                    || !getActivity().getPackageManager()
                                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                                return;
                            }
                            ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
                            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                        }
                    }
                }, tipArray);
    }

    /**
     * Two-button confirmation. Only the option button sends, by calling sendFeedback with the item
     * built in validateAndSubmit; cancel just closes the dialog and leaves the form as it is.
     */
    private void showConfirmDialog(LogInfoItem logInfo, Context context, String sthead, String info, String strcancel, String strok) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (context == null)
            return;
        dialog = new ExplicitDialog(context, R.style.CustomDialog);
        dialog.show();
        dialog.setTitle(sthead);
        dialog.setMessage(info);
        dialog.setCancelTextAndColor(strcancel, ThemeColors.accentTertiary);
        dialog.setOptionTextAndColor(strok, ThemeColors.accentTertiary);
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new ExplicitDialog.ExplicitDialogListener() {

            @Override
            public void onOption() {
                dialog.dismiss();
                sendFeedback(logInfo);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * In a ticket reply, the subject and type come from myTicket and are disabled and grayed. A
     * sub type that is empty or the text "null" leaves the type label as it was.
     */
    private void updateTheme() {
        applyColors();
        if (FeatureFlags.submitTicketEnabled) {
            if (isTicketReply && myTicket != null) {
                etSubject.setEnabled(false);
                etSubject.setText(myTicket.getTitle());
                etSubject.setTextColor(ThemeColors.grayLabel);
                tvTicketType.setEnabled(false);
                if (!TextUtils.isEmpty(myTicket.getSubType()) && !myTicket.getSubType().equals("null"))
                    tvTicketType.setText(myTicket.getSubType());
                tvTicketType.setTextColor(ThemeColors.grayLabel);
            } else {
                etSubject.setEnabled(true);
                etSubject.setTextColor(ThemeColors.whitePlain);
            }

        }
    }


    /**
     * Shown at most once per fragment. Ticket mode uses fixed text containing ticketId, which is
     * empty if creation failed; plain feedback uses localized text with the confirmation ID from
     * the upload. The dialog goes through showAlertDialog, so its button follows skipNavigation,
     * which validateAndSubmit has cleared.
     */
    private void showThankYouDialog(String confirmId) {
        if (thankYouShown) {
            return;
        }
        thankYouShown = true;
        if (TextUtils.isEmpty(confirmId)) {
            confirmId = "";
        }
        String msg = String.format("Thank you very much for your feedback - %s! Within the next 24 hours, one of our support agents will contact you at this email address. Please stay tuned!", ticketId);

        if (!FeatureFlags.submitTicketEnabled)
            msg = ThemeUtils.getLocalizedText("setting_Thanks_for_your_feedback_") + "\n" + String.format(ThemeUtils.getLocalizedText("setting_Your_confirmation_ID_is___"), confirmId);
        String sthead = ThemeUtils.getLocalizedText("setting_Hint");
        String info = msg;
        String strok = ThemeUtils.getLocalizedText("OK");

        showAlertDialog(getActivity(), sthead, info, strok);

    }

    /**
     * Colors depend on FeatureFlags.coreA. That mode uses a color or image background, a dark
     * header and light text; otherwise the background is plain gray and the text dark. Most views
     * are null-checked because findViewById returns null for ids a layout lacks; rootView and
     * btnBack are used directly.
     */
    private void applyColors() {
        // 01主背景：使用 colorBackground 渐变或图片
        if (FeatureFlags.coreA) {
            Drawable bg;
            if (FeatureFlags.colorBackground) {
                bg = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bg != null)
                rootView.setBackground(bg);
        } else {
            rootView.setBackgroundColor(ThemeColors.grayBackground2);
        }
        // 02 Header 标题栏背景
        if (headerView != null) {
            if (FeatureFlags.coreA) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
        }

        // 02 Header 标题栏文字
        if (tvTitle != null) {
            if (FeatureFlags.coreA) {
                tvTitle.setTextColor(ThemeColors.whiteIcon);
            } else {
                tvTitle.setTextColor(ThemeColors.whiteTitle);
            }
        }
        // 02 Header 标题栏返回按钮
        Drawable backDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (stateList != null && backDrawable != null) {
            Drawable backTintDrawable = ThemeUtils.tintDrawable(backDrawable, stateList);
            btnBack.setTextColor(stateList);
            btnBack.setBackground(backTintDrawable);
        }

        // 表单文字颜色
        if (FeatureFlags.coreA) {
            if (tvIntro != null) tvIntro.setTextColor(ThemeColors.whitePlain);
            if (etSubject != null) etSubject.setTextColor(ThemeColors.whitePlain);
            if (etEmail != null) etEmail.setTextColor(ThemeColors.whitePlain);
            if (etDesc != null) etDesc.setTextColor(ThemeColors.whitePlain);
            if (etPhone != null) etPhone.setTextColor(ThemeColors.whitePlain);
            // 工单类型文字颜色
            if (tvTicketType != null) tvTicketType.setTextColor(ThemeColors.grayLabel);
        } else {
            if (tvIntro != null) tvIntro.setTextColor(ThemeColors.blackText);
            if (etSubject != null) etSubject.setTextColor(ThemeColors.blackText);
            if (etEmail != null) etEmail.setTextColor(ThemeColors.blackText);
            if (etDesc != null) etDesc.setTextColor(ThemeColors.blackText);
            if (etPhone != null) etPhone.setTextColor(ThemeColors.blackText);
            if (etCustomer != null) etCustomer.setTextColor(ThemeColors.blackText);
        }
        // 时间标签
        if (tvTimeLabel != null) tvTimeLabel.setTextColor(ThemeColors.blackText);
        // 提示文字
        if (tvClearHint != null) tvClearHint.setTextColor(ThemeColors.grayTitle);
        // "查看工单"图标
        if (ivNext != null)
            ivNext.setImageDrawable(ThemeUtils.getDrawableWithAlpha("icon_my_ticket", ThemeColors.accentTertiary));

        // "更多"/发送 按钮文字
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        if (btnMore != null && csl != null) btnMore.setTextColor(csl);
        if (viewLine1 != null) viewLine1.setBackgroundColor(ThemeColors.primaryColor);
        if (viewLine2 != null) viewLine2.setBackgroundColor(ThemeColors.primaryColor);
        if (viewLine3 != null) viewLine3.setBackgroundColor(ThemeColors.primaryColor);
        if (viewLine4 != null) viewLine4.setBackgroundColor(ThemeColors.primaryColor);
        if (viewLine5 != null) viewLine5.setBackgroundColor(ThemeColors.primaryColor);
        if (viewLine6 != null) viewLine6.setBackgroundColor(ThemeColors.primaryColor);
    }

    /**
     * Uploads the feedback with its logs once the logs are collected and the
     * user has sent the feedback; runs only one upload at a time.
     */
    private synchronized void tryUploadLogs() {
        // Both gates must be set: logs collected and feedback confirmed. Whichever of the
        // collection callback and sendFeedback comes second starts the upload; the earlier call
        // returns without effect. The form is read again here, so the item reflects the fields at
        // upload time and carries ticketId from submitTicket.
        if (logsCollected.get() && feedbackPrepared.get()) {
            if (uploading.get()) {
                return;
            }
            uploading.set(true);
            Logger.info("Feedback", "uploadLogs.start");
            String appName = WAApplication.sInstance.getAppName().replaceAll(" ", "");
            LogInfoItem logInfo = new LogInfoItem();
            logInfo.feedback_type = "FeedbackDebug";
            logInfo.appName = appName;
            logInfo.subject = etSubject.getText().toString();
            logInfo.email = etEmail.getText().toString();
            logInfo.desc = etDesc.getText().toString();
            logInfo.issueType = "custom_feedback";
            logInfo.actionType = "feedback";
            logInfo.filePath = LogHelper.feedbackLogPath;
            logInfo.ticketid = ticketId;
            logInfo.isUserSend = true;
            if (FeatureFlags.customerSupportEnabled) {
                StringBuffer append = new StringBuffer();
                if (etPhone != null) {
                    String phone = etPhone.getText().toString();
                    if (!TextUtils.isEmpty(phone))
                        append.append("\n" + "phoneNumber:" + phone);
                }
                if (tvTimeLabel != null) {
                    if (timeShown)
                        append.append("\n" + "time:" + tvTimeLabel.getText().toString());
                }
                // Same appendix as in validateAndSubmit; an empty customer name shows the alert
                // and returns before anything is uploaded.
                if (etCustomer != null) {
                    String customerName = etCustomer.getText().toString();
                    if (TextUtils.isEmpty(customerName)) {
                        String sthead = ThemeUtils.getLocalizedText("setting_Hint");
                        skipNavigation = true;
                        showAlertDialog(getActivity(), sthead, ThemeUtils.getLocalizedText("Please leave the customer support name"), ThemeUtils.getLocalizedText("setting_Confirm"));
                        return;
                    }
                    append.append("\n" + "Customer:" + customerName);
                }
                logInfo.desc = etDesc.getText().toString() + append.toString();
            }
            // Either outcome cancels the pending timeout and hands off to onTicketSubmitted.
            // Failure passes an empty body, so no confirmation ID is shown, and it keeps the item
            // stored for later.
            FeedbackTicketManager.getInstance().uploadFeedbackLogs(logInfo, new FeedbackTicketManager.UploadCallback() {

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    if (timeoutHandler.hasMessages(TIMEOUT_WHAT))
                        timeoutHandler.removeMessages(TIMEOUT_WHAT);
                    onTicketSubmitted(logInfo, "");
                    // Posted after the clear queued by onTicketSubmitted, so the saved item is kept.
                    timeoutHandler.post(() -> FeedbackLogPrefs.getInstance().saveLogInfo(logInfo));
                    uploading.set(false);
                }

                @Override
                public void onSuccess12(HttpResult result) {
                    if (timeoutHandler.hasMessages(TIMEOUT_WHAT))
                        timeoutHandler.removeMessages(TIMEOUT_WHAT);
                    onTicketSubmitted(logInfo, result.url);
                    uploading.set(false);
                }
            });
        }
    }

    // 在线反馈
    @Override
    public void bindSlots() {
        // Touching the background or the intro text hides the keyboard; returning false lets the
        // touch continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        tvIntro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // Loading is switched off before leaving, so it does not stay on after the page is gone.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if(FeatureFlags.inlineLoading)
                    toggleLoading(false,"");
                onBackKeyDown();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                FragMyTicket fragment = new FragMyTicket();
                FragmentNavigator.addFragmentAnimated(getActivity(), R.id.activity_container, fragment, true,true);
            }
        });

        // Both buttons run the same validation; initView decides which one is visible depending on
        // ticket mode.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        // The time label and clear hint are visible only while the phone field has text.
        if (etPhone != null)
            etPhone.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        if (tvTimeLabel != null) tvTimeLabel.setVisibility(View.GONE);
                        if (tvClearHint != null) tvClearHint.setVisibility(View.GONE);
                    } else {
                        if (tvTimeLabel != null) tvTimeLabel.setVisibility(View.VISIBLE);
                        if (tvClearHint != null) tvClearHint.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        // Input that is empty or whitespace after trimming is replaced with nothing, so spaces
        // alone can't be typed; any other input is kept as typed by returning null, inner spaces
        // included. Deletions pass an empty source and also get "", so they still work.
        if (etEmail != null)
            etEmail.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String inputText = source.toString().trim();
                    if (TextUtils.isEmpty(inputText)) {
                        return "";
                    }
                    return null;
                }
            }
            });
        if (tvTimeLabel != null)
            tvTimeLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

        if (tvTicketType != null)
            tvTicketType.setOnClickListener(this::onTicketTypeClick);


        // Keyboard detection in ticket mode: the root height not covered by the visible window
        // frame counts as the keyboard. For example, a 2000 px root with a frame ending at 1200
        // gives 800, more than 200, so the send button hides. When the keyboard closes, the button
        // reappears 50 ms later through uihd.
        if (rootView != null&&FeatureFlags.submitTicketEnabled) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int heightDiff = rootView.getRootView().getHeight() - r.bottom;

                    if (heightDiff > 200) {  // 假设键盘高度变化超过200px，表示键盘已显示
                        if (btnSend != null)
                            btnSend.setVisibility(View.GONE);
                    } else {
                        // 延迟显示按钮，确保布局更新完成
                        uihd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btnSend != null)
                                    btnSend.setVisibility(View.VISIBLE);
                            }
                        }, 50);
                    }
                }
            });
        }
        if (WAApplication.useFileLogger)
            tvTitle.setOnClickListener(this::fillTestData);
    }

    /**
     * Uses the decor view's window token so the keyboard closes whichever field has focus;
     * isActive lets it proceed only when some view is active in the input method.
     */
    protected void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputManger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManger != null && inputManger.isActive()) {
            inputManger.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * The container that AdaptRootHost adapts; null before the view exists or when the layout has
     * no contentContainer.
     */
    @Override
    public View getAdaptRootView() {
        return rootView != null ? rootView.findViewById(R.id.contentContainer) : null;
    }

    /**
     * Must run after initView: applies colors and ticket-reply locking, then the system window
     * fitting and the status bar color.
     */
    @Override
    public void initUtils() {
        updateTheme();
        ViewUtils.setFitSystemWindows(rootView, true);
        ViewUtils.setStatusBar(getActivity(), true, ThemeColors.accentQuaternary);
    }

    /**
     * Looks up all views, prefills the saved email, shows the type row and image list only in
     * ticket mode, and in that mode swaps the more button for the send button.
     */
    @Override
    public void initView() {

        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        tvTitle = (TextView) rootView.findViewById(R.id.vtitle);
        btnBack = (Button) rootView.findViewById(R.id.vback);
        viewLine1 = rootView.findViewById(R.id.vline1);
        tvIntro = (TextView) rootView.findViewById(R.id.tv_feedback_label);
        viewLine2 = rootView.findViewById(R.id.vline2);
        viewLine3 = rootView.findViewById(R.id.vline3);
        viewLine6 = rootView.findViewById(R.id.vline6);
        etSubject = (EditText) rootView.findViewById(R.id.et_subject);
        etEmail = (EditText) rootView.findViewById(R.id.et_email);
        // The email saved by a previous send is prefilled, so it has to be entered only once.
        if (getActivity() != null && !TextUtils.isEmpty(FeedbackTicketManager.getSavedTicketEmail(getActivity()))) {
            etEmail.setText(FeedbackTicketManager.getSavedTicketEmail(getActivity()));
        }
        etDesc = (EditText) rootView.findViewById(R.id.et_desc);
        btnMore = (Button) rootView.findViewById(R.id.vmore);
        ivNext = (ImageView) rootView.findViewById(R.id.vnext);
        btnSend = (Button) rootView.findViewById(R.id.feedback_send_audiopro);
        tvTicketType = (TextView) rootView.findViewById(R.id.tv_ticket_type);
        rlTicketType = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_type);
        if (rlTicketType != null) {
            if (FeatureFlags.submitTicketEnabled)
                rlTicketType.setVisibility(View.VISIBLE);
            else
                rlTicketType.setVisibility(View.GONE);
        }
        if (tvTicketType != null) {
            tvTicketType.setHint(ThemeUtils.getLocalizedText("setting_Choose_type"));
            tvTicketType.setHintTextColor(ThemeColors.grayLabel);
        }
        editLine1 = rootView.findViewById(R.id.vedit_line1);
        editLine2 = rootView.findViewById(R.id.vedit_line2);
        editLine3 = rootView.findViewById(R.id.vedit_line3);
        tvBottomNote = (TextView) rootView.findViewById(R.id.tv_feedback_bottom);
        llContent = (LinearLayout) rootView.findViewById(com.galsaza.triangle.R.id.ll_content);

        if (btnSend != null)
            btnSend.setText(ThemeUtils.getLocalizedText("setting_Send"));
        // Ticket mode hides btnMore and shows btnSend with a tinted background, plus the ticket
        // list icon; plain mode shows btnMore, relabeled as send further down.
        if (FeatureFlags.submitTicketEnabled) {
            btnMore.setVisibility(View.GONE);
            if (ivNext != null) ivNext.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.VISIBLE);
            Drawable btnBg = ThemeUtils.getTintedDrawable("btn_background", ThemeColors.accentSecondary, ThemeColors.greenMuted);
            if (btnBg != null) {
                btnSend.setBackground(btnBg);
            }
            btnSend.setTextColor(ThemeColors.whitePlain);
        } else
            btnMore.setVisibility(View.VISIBLE);

        // With customer support on, the intro is HTML with an inline icon whose src is a drawable
        // id, which the sized image getter draws. Ticket mode replaces it with a shorter text that
        // has no icon.
        if (FeatureFlags.customerSupportEnabled) {
            String imgTag = " <img src='" + ResourceLookup.getDrawableId("icon_sourcemanage_setting_pressed") + "'/> ";
            String feedbackIntro = String.format(
                    ThemeUtils.getLocalizedText("We always listen to you, our users. If you‘ve any question, check FAQ at Setting (%s), or call us at 1-877-319-3757, 7:30am-4:30pm, CST, Monday-Friday. After call, pls leave the customer support's name here, we'll follow up your case."),
                    imgTag);
            if (FeatureFlags.submitTicketEnabled)
                feedbackIntro = "If our FAQ can't help you, you can put more details in below feedback and add photos to help us understand";
            tvIntro.setText(Html.fromHtml(feedbackIntro, HtmlUtils.createSizedImageGetter(getActivity(), false), null));
        } else {
            tvIntro.setText(ThemeUtils.getLocalizedText("setting_We_always_listen_to_you__our_users__nIf_you_have_any_feedback_to_help_us_improve_our_app__pl"));
        }
        etSubject.setHint(ThemeUtils.getLocalizedText("setting_Subject"));
        etEmail.setHint(ThemeUtils.getLocalizedText("setting_Your_email"));
        etDesc.setHint(ThemeUtils.getLocalizedText("setting_Please_describe_your_problem_here"));
        etSubject.setHintTextColor(ThemeColors.grayLabel);
        etEmail.setHintTextColor(ThemeColors.grayLabel);
        etDesc.setHintTextColor(ThemeColors.grayLabel);
        tvTitle.setText(ThemeUtils.getLocalizedText("setting_Send_us_feedback"));
        // The submit-ticket title overrides the feedback title only when setSubmitTicketMode was
        // called before the view was built.
        if (submitTicketMode)
            tvTitle.setText(ThemeUtils.getLocalizedText("Submit a ticket"));
        new HeaderPageInitializer().initPageView(rootView);
        Locale.getDefault().getLanguage();
        if (!FeatureFlags.submitTicketEnabled) {
            btnMore.setText(ThemeUtils.getLocalizedText("setting_Send"));
            btnMore.setBackground(null);
        }
        // The app resources' locale is used, falling back to the default; the result is only
        // logged.
        Locale locale = WAApplication.sInstance.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String currentLanguage = locale.getLanguage();
        String currentCountry = locale.getCountry();

        Logger.error("APP-UI", "currentLanguage：" + currentLanguage + ", currentCountry：" + currentCountry);
        if (FeatureFlags.submitTicketEnabled) {
            initImageList();
        }

        // A device with a known hardware error fills in the subject, type label and description.
        // selectedType is set to the same text as the type label.
        if(!TextUtils.isEmpty(deviceId)){
            // An unknown id, or a device with neither error, leaves the form as it is; the two
            // error cases fill the same type and description and differ only in the subject.
            DeviceItem deviceItem=UpnpDeviceManager.getInstance().findByUuid(deviceId);
            if(deviceItem!=null){
                if(deviceItem.hwErrorInfo.isSoundCardError()){
                    etSubject.setText(ThemeUtils.getLocalizedText("setting_No_Sound"));
                    tvTicketType.setText(ThemeUtils.getLocalizedText("setting_Defective_device"));
                    selectedType = tvTicketType.getText().toString();
                    etDesc.setText(ThemeUtils.getLocalizedText("setting_Please_send_us_your_order_number_and_full_shipping_address__We_ll_arrange_a_replacement_unit_for_you"));
                }else if(deviceItem.hwErrorInfo.isMFIChipError()){
                    etSubject.setText(ThemeUtils.getLocalizedText("setting_Can_t_work_with_AirPlay_2"));
                    tvTicketType.setText(ThemeUtils.getLocalizedText("setting_Defective_device"));
                    selectedType = tvTicketType.getText().toString();
                    etDesc.setText(ThemeUtils.getLocalizedText("setting_Please_send_us_your_order_number_and_full_shipping_address__We_ll_arrange_a_replacement_unit_for_you"));
                }
            }
        }
    }

    /**
     * Removes the pending timeout so it cannot open a dialog after destruction, hides the loading
     * view, and unregisters from EventBus to pair with onCreate.
     */
    @Override
    public void onDestroy() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (FeatureFlags.inlineLoading) {
            toggleLoading(false,"");
        } else {
            dismissLoadingView();
        }
        if (timeoutHandler.hasMessages(TIMEOUT_WHAT))
            timeoutHandler.removeMessages(TIMEOUT_WHAT);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The send button is restored because the layout listener may have hidden it while the
        // keyboard was up.
        hideKeyboard();
        if (btnSend != null) {
            btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread from ChooseTypeFragment; the event key is localized before it
     * is shown and stored, and the label turns from hint color to normal text color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvEventMessage(ChooseTypeFragment.TypeSelectedEvent event) {
        String type = ThemeUtils.getLocalizedText(event.getKey());
        if (tvTicketType != null) {
            tvTicketType.setTextColor(ThemeColors.whitePlain);
            tvTicketType.setText(type);
        }
        // selectedType changes here and, for a device with a hardware error, in initView. It holds
        // the localized text that is sent with the ticket.
        selectedType = type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 10 from the add tile, reading grantResults at the same index
        // as permissions. On older versions, read and write are requested together and only the
        // read grant opens the picker, so the picker opens once.
        if (requestCode == 10) {
            if (permissions == null) return;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        showImagePicker();
                    }
                } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        showImagePicker();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("UI", "page=" + getClass().getSimpleName());
    }

    public void setSubmitTicketMode(boolean submitTicket) {
        this.submitTicketMode = submitTicket;
    }

    /**
     * initUtils and onTicketSubmitted read both values; when replying, onTicketSubmitted reads
     * myTicket's ids without a null check.
     */
    public void setTicketReply(boolean ticketReply, MyTicketInfo myTicket) {
        isTicketReply = ticketReply;
        this.myTicket = myTicket;
    }

    /**
     * True after a validation alert, so closing that alert keeps the user on the form; cleared
     * once validation passes.
     */
    private boolean skipNavigation = false;

    private void toggleLoading(boolean requestFocus, String s) {
    }

}
