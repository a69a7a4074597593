/*
 * Hosts a web feedback form in a WebView and connects it to the native log-upload flow. On first
 * resume loadFeedbackPage shows a loading overlay and posts message 1 to handler, which loads a
 * localized URL. FeedbackWebViewClient then uses the pageReady and loadingShown flags to push the
 * app id into the page once it has loaded. The page calls back through FeedbackJsBridge, exposed
 * under the name Android: send leads to uploadFeedback, which fetches firmware logs and then runs
 * submitFeedback, and the outcome is returned to the page by sendUploadResult.
 * FileChooserChromeClient and onActivityResult serve image picks for the form, and applyTheme
 * colors the background, header, title and back button.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.List;

import app.feedback.FeedbackTicketManager;
import app.feedback.LogHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import org.json.JSONException;
import org.json.JSONObject;

public class FragSendDebugLogH5 extends FragTabBackBase {

    /**
     * Inflated once and kept across onCreateView calls, so the same WebView object, with whatever
     * it has loaded, is handed back when the view is recreated.
     */
    private View rootView;
    private TextView titleView = null;
    private Button backButton;
    private WebView webView = null;
    /**
     * Fetched in initView. JavaScript has to be enabled there for page scripts to reach the
     * Android bridge at all.
     */
    WebSettings webSettings = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;

    /**
     * Set through setFinishOnBack before the fragment is shown. When true and keepOnBack is false,
     * back finishes the host activity instead of popping this fragment.
     */
    private boolean finishOnBack = false;
    /**
     * Set through setKeepOnBack. When true, back always pops this fragment, even inside a
     * ContainerActivity or with finishOnBack set.
     */
    private boolean keepOnBack = false;
    private View headerView;

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the
     * fragment. setLoadingVisible, sendFeedbackTypesToPage and sendUploadResult post through it,
     * so their view and WebView calls run there. Message what 1 is the only one handled, and it
     * loads the feedback page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The page address is not held in code. It is whatever ThemeUtils.getLocalizedText
                // returns for this key.
                String key = "feedback_h5_index_url";
                String urlLink = ThemeUtils.getLocalizedText(key);
                webView.loadUrl(urlLink);
            }

        }
    };

    /**
     * Makes only the first onResume load the page. Later resumes, including those of a view
     * recreated in onCreateView, keep what the WebView already shows until refresh is pressed.
     */
    private boolean firstResume = true;
    TextView refreshButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view must first be removed from its former parent, because a View can have only
        // one parent and attaching it again would fail.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_send_debug_log_h5, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every call, so the clients, the bridge and the loading flags are set again on
        // the reused WebView. initView must come before bindSlots and initUtils, which use the
        // views it looks up.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        refreshButton = (TextView) rootView.findViewById(R.id.tv_refresh);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        // Exposes FeedbackJsBridge to page scripts as the global Android object. Through it the
        // form sends its data, reports that it is finished and signals its readiness.
        webView.addJavascriptInterface(new FeedbackJsBridge(this.getActivity()), "Android");
        titleView.setText(ThemeUtils.getLocalizedText("setting_SEND_US_FEEDBACK"));
        // The loading image's background must be an AnimationDrawable or this cast fails. It is
        // set to loop and started once, so only the overlay's visibility decides whether it is
        // seen.
        AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimationDrawable.setOneShot(false);
        loadingAnimationDrawable.start();
        // Resetting both flags means a freshly created view waits for loadFeedbackPage before it
        // treats a page start as ready; see onPageStarted.
        pageReady = false;
        loadingShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            loadFeedbackPage();
            firstResume = false;
        }
    }

    @Override
    public void initUtils() {
        applyTheme();
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeedbackPage();
            }
        });
    }

    public void setFinishOnBack(boolean tag) {
        finishOnBack = tag;
    }

    public void setKeepOnBack(boolean tag) {
        keepOnBack = tag;
    }

    /**
     * Order matters. keepOnBack wins over everything; next, a ContainerActivity host or
     * finishOnBack closes the whole activity; otherwise the fragment is popped. The page's
     * feedbackFinish call also ends up here.
     */
    @Override
    public void onBackKeyDown() {
        if (keepOnBack) {
            FragmentNavigator.popTopFragment(getActivity());
        } else if ((getActivity() instanceof ContainerActivity) || finishOnBack) {
            this.getActivity().finish();
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    /**
     * Sets loadingShown before the load, so the next onPageStarted counts as the expected start
     * and sets pageReady. The load itself goes through message 1 on handler. The refresh button
     * calls this too.
     */
    private void loadFeedbackPage() {
        loadingShown = true;
        setLoadingVisible(true);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * The change is posted to handler, so it takes effect after the current work on that thread
     * rather than inside this call.
     */
    private void setLoadingVisible(boolean visible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shared with FeedbackWebViewClient. It turns true on a page start that follows
     * loadFeedbackPage, and only after that does onPageFinished push the app id. Apart from
     * initView, nothing clears it.
     */
    public boolean pageReady = false;
    /**
     * True once the overlay has been shown for the current load. onPageStarted uses it to tell a
     * start that follows loadFeedbackPage from one without it.
     */
    public boolean loadingShown = false;

    final class FeedbackWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Normal load traced: loadFeedbackPage sets loadingShown, onPageStarted finds it true
            // and sets pageReady, and this finish then calls sendFeedbackTypesToPage. Because
            // pageReady stays true, every later finish sends again. A start with no prior
            // loadFeedbackPage only shows the overlay, and its finish sends nothing.
            if (pageReady) {
                sendFeedbackTypesToPage();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any new load hides the refresh button that onReceivedError may have shown.
            refreshButton.setVisibility(View.GONE);
            if (!loadingShown) {
                loadingShown = true;
                setLoadingVisible(true);
            } else {
                pageReady = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.debug("FragSendDebugLogH5 onReceivedError:" + description);
            // On a load error the overlay is hidden and refresh is offered, which runs
            // loadFeedbackPage again.
            setLoadingVisible(false);
            refreshButton.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("FragSendDebugLogH5 shouldOverrideUrlLoading:" + url);
            // Only logs. The default returns false, so the WebView loads each navigation itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView thread, not the main thread, so
     * each hands its work to runOnUiThread. Each returns early when the fragment is no longer
     * attached to an activity.
     */
    public class FeedbackJsBridge {
        Context context;

        public FeedbackJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void send(String data) {
            Logger.debug("JavaScript Send data:" + data);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (FragSendDebugLogH5.this.getActivity() == null)
                return;
            FragSendDebugLogH5.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadFeedback(data);
                }
            });

        }

        @JavascriptInterface
        public void feedbackFinish(Object msg) {
            Logger.debug("JavaScript feedbackFinish");
            if (FragSendDebugLogH5.this.getActivity() == null)
                return;
            FragSendDebugLogH5.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackKeyDown();
                }
            });
        }

        @JavascriptInterface
        public void getFeedbackType(Object msg) {
            Logger.debug("JavaScript getFeedbackType");
            if (FragSendDebugLogH5.this.getActivity() == null)
                return;
            FragSendDebugLogH5.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(false);
                }
            });
        }
    }

    /**
     * Calls the page's global feedbackTypes function with the app id as a JavaScript string
     * literal. For an appId of abc the URL is javascript:feedbackTypes("abc").
     */
    private void sendFeedbackTypesToPage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String clientId = WAApplication.sInstance.appId;
                webView.loadUrl(String.format("javascript:feedbackTypes(%s)", toJsString(clientId)));
            }
        });
    }

    /**
     * logUrl holds the body of a successful upload and is parsed as JSON for confirmationID and
     * downloadUrl, each empty when absent. Success sends device, app and log details with
     * upLogResult true; failure sends only appPlatform and upLogResult false. A body that is not
     * JSON throws before anything is posted, so the page then gets no result.
     */
    private void sendUploadResult(String logUrl, boolean uploadSuccess) {
        try {
            JSONObject param = new JSONObject();
            if (uploadSuccess) {
                JSONObject json = new JSONObject(logUrl);
                String confirmCode = json.has("confirmationID") ? json.getString("confirmationID") : "";
                String downloadUrl = json.has("downloadUrl") ? json.getString("downloadUrl") : "";

                String userSystemVersion = android.os.Build.VERSION.RELEASE;
                String userCellModel = android.os.Build.BRAND + " " + android.os.Build.MODEL;
                // Spaces are stripped, so an app name of My App is sent as MyApp. submitFeedback
                // does the same.
                String appName = WAApplication.sInstance.getAppName().replaceAll(" ", "");
                String appVersion = WAApplication.sInstance.getAppVersion();

                param.put("systemVersion", userSystemVersion);
                param.put("cellModel", userCellModel);
                param.put("appName", appName);
                param.put("appVersion", appVersion);
                param.put("logUrl", downloadUrl);
                param.put("confirmCode", confirmCode);
                param.put("appPlatform", "Android");
                param.put("upLogResult", true);
            } else {
                param.put("appPlatform", "Android");
                param.put("upLogResult", false);
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    String js = param.toString();
                    Logger.debug(js);
                    // The whole object is passed as one quoted string, so ForeignData in the page
                    // receives JSON text rather than an object.
                    webView.loadUrl(String.format("javascript:ForeignData(%s)", toJsString(js)));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static String toJsString(String value) {
        return JSONObject.quote(value == null ? "" : value)
                .replace("%", "\\u0025")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * Called on the main thread from the bridge. Firmware logs for the devices that LogHelper
     * lists are fetched first, and the feedback is submitted whether that fetch succeeds or fails.
     */
    private void uploadFeedback(String params) {
        List<DeviceInfoParam> deviceInfoList = LogHelper.getDeviceInfoList();
        FeedbackTicketManager.getInstance().downloadFirmwareLogs(deviceInfoList, new FeedbackTicketManager.UploadCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                submitFeedback(params);

            }

            @Override
            public void onFailure(Exception e) {
                submitFeedback(params);
            }
        });
    }

    /**
     * Text that is not JSON throws at construction and leaves all four fields empty; missing keys
     * do the same for their own field. The ticket is sent either way. The email key reaches
     * info.email by way of orderNo, logs come from LogHelper.logsDir, and the outcome goes to
     * sendUploadResult.
     */
    private void submitFeedback(String params) {
        String reason = "";
        String orderNo = "";
        String type = "";
        String description = "";
        try {
            JSONObject json = new JSONObject(params);
            reason = json.has("subject") ? json.getString("subject") : "";
            type = json.has("feedbackType") ? json.getString("feedbackType") : "";
            orderNo = json.has("email") ? json.getString("email") : "";
            description = json.has("description") ? json.getString("description") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String appName = WAApplication.sInstance.getAppName().replaceAll(" ", "");
        LogInfoItem info = new LogInfoItem();

        info.feedback_type = type;
        info.appName = appName;
        info.subject = reason;
        info.email = orderNo;
        info.desc = description;
        info.issueType = "custom_feedback";
        info.actionType = "feedback";
        info.filePath = LogHelper.logsDir;

        FeedbackTicketManager.getInstance().uploadLogsAsync(info, new FeedbackTicketManager.UploadCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                Logger.info("Feedback", "uploadLogs onSuccess: " + httpResult.url);
                sendUploadResult(httpResult.url, true);
            }

            @Override
            public void onFailure(Exception e) {
                String msg = "";
                if (e != null) {
                    msg = e.getMessage();
                }
                Logger.info("Feedback", "uploadLogs onFailure: " + msg);
                sendUploadResult("", false);
            }
        });
    }

    /**
     * Pending callback from the single-file openFileChooser overloads, cleared once it is
     * answered.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser. When set, it is answered in preference to
     * filePathCallback.
     */
    private ValueCallback<Uri[]> filePathsCallback;

    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            filePathsCallback = filePath;
            openFileChooser2();
            return true;
        }

        // Single-file chooser callbacks, not part of the public WebChromeClient API
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            openFileChooser2();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            filePathCallback = uploadMsg;
            openFileChooser2();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            filePathCallback = uploadMsg;
            openFileChooser2();
        }
    }

    private void openFileChooser2() {
        // Opens a picker for openable image content. Request code 1 is what onActivityResult
        // matches, and fileChooserParams are not consulted.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 0x01);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0x01) {
            // A result with no pending callback is ignored. result is null when the picker was
            // cancelled or returned no intent, and that null is still delivered as the answer.
            if (null == filePathCallback && null == filePathsCallback) return;
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            if (null != filePathsCallback) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Past this check filePathsCallback is always answered and then cleared, with null on
        // cancel. ClipData items fill the array, so three picked images give three Uris, but a
        // non-null data string replaces the array with a single Uri.
        if (requestCode != 0x01 || filePathsCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathsCallback.onReceiveValue(results);
        filePathsCallback = null;
    }

    private void applyTheme() {
        // With coreA, solidBackground chooses between a solid content color and the launch image,
        // and the header is dark with a light title. Otherwise the background, header and title
        // use the light colors.
        if (FeatureFlags.coreA) {
            Drawable bgDrawable;
            if (FeatureFlags.solidBackground) {
                bgDrawable = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bgDrawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bgDrawable != null) {
                rootView.setBackground(bgDrawable);
            }
        } else {
            rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        if (headerView != null) {
            if (FeatureFlags.coreA) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.whiteBg);
            }
        }

        if (titleView != null) {
            if (FeatureFlags.coreA) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            } else {
                titleView.setTextColor(ThemeColors.whiteTitle);
            }
        }

        Drawable backDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        // Normal state is whiteTitle and pressed is grayLabel. Both the button text and the tinted
        // back icon follow this list.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        if (colorStateList != null && backDrawable != null) {
            Drawable coloredBackDrawable = ThemeUtils.tintDrawable(backDrawable, colorStateList);
            backButton.setTextColor(colorStateList);
            backButton.setBackground(coloredBackDrawable);
        }
    }
}
