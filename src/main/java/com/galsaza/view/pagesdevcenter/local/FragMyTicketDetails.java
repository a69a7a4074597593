/*
 * Shows the conversation history of one support ticket in a WebView and offers a button that opens
 * the reply form for that ticket. The ticket is set through setTicketInfo before the view is
 * created; onCreateView then runs initView, bindSlots and initUtils in that order, and initUtils
 * starts the asynchronous fetch. The fetched JSON array is turned into HTML cards by
 * buildMessageHtml, wrapped in htmlTemplate and loaded on the UI thread. A TicketEvent posted on
 * the EventBus triggers the same fetch again while the fragment is registered.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.display.DisplayUtils;
import app.feedback.FeedbackTicketManager;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import com.zentalia.ixbenix.common.utils.DateTimeUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MyTicketInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragMyTicketDetails extends FragTabBackBase {

    private final String tag = "FragMyTicket_TAG";
    private TextView titleView;
    Button backButton;
    private View rootView;
    private WebView webView;
    private Button sendReplyButton;
    /**
     * Set only through setTicketInfo; if it is still null when loadTicketDetails runs, nothing is
     * fetched and the WebView stays empty.
     */
    MyTicketInfo ticketInfo;
    /**
     * Screen width in dip, set by setupWebView and used to cap image width in the page.
     */
    private int screenWidth;

    public FragMyTicketDetails() {
    }


    /**
     * Format string with two %s slots: the image max-width first, then the concatenated message
     * HTML; literal percent signs are written as %% so String.format keeps them.
     */
    private String htmlTemplate = "" +
            "<html>\n" +
            "<header>\n" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\n" +
            "</header>\n" +
            "<head>\n" +
            "<style>html,body{margin:0;padding:0;}</style>\n" +
            "<style>img{max-width:%s !important;height:auto !important}</style>\n" +
            "<style>.replyHidden{display:none}</style>\n" +
            "<style> input{display: none;padding: 0;margin: 0;} blockquote{max-height:0;overflow: hidden;transition: all 500ms;} input:checked + blockquote{max-height:10000;overflow: visible;transition: all 500ms;}}</style>\n" +
            "</head>\n" +
            "<div style=\"display: flex;flex-direction: column;width: 100%%;\">\n" +
            "<div style=\"background-color:transparent;width:100%%; height:15px;\">\n" +
            "%s\n" +


            "<div style=\"height:100px;width:100%%;\"></div>\n" +
            "<div style=\"width: 100px;height:50px\"></div>\n" +

            "</div>" +
            "<br><br>\n" +
            "<html/>";

    /**
     * Builds one message card: a header row with a title and time, the raw body HTML, then a 15px
     * spacer. incoming=false gives the support-style card (tinted, 40px left margin); true gives
     * the white card with a 10px left margin.
     */
    private String buildMessageHtml(boolean incoming, String time, String body) {
        String title;
        String container;
        if (!incoming) {//tech support
            title = "Oriole Support";
            container = "<div style=\"width:calc(100%% - 50px);border-radius: 10px;background-color:rgba(252, 242, 230, 1);overflow: hidden;margin-left:40px\">";
        } else {//sent by me
            title = "User";
            container = "<div style=\"width:calc(100%% - 50px);border-radius: 10px;background-color:rgba(255, 255, 255, 1);overflow: hidden;margin-left:10px\">";
        }
        String innerTemplate = "<div style=\"width:calc(100%% - 36px);height: 16.5px;display: flex;" +
                "align-items: center;flex-direction: row;justify-content: space-between; margin: 18px;\">\n" +
                "<p style=\"color: rgba(0, 0, 0, 1);font-size: 16px;font-weight:bold;\">%s</p>\n" +
                "<p style=\"color: rgba(170,170,170,1);font-size: 11px;\">%s</p>\n" +
                "</div>";

        // Only container and innerTemplate go through String.format, which is why their percent
        // signs are doubled and the lines appended after this are not.
        String html = String.format(container + innerTemplate, title, time);
        html += "<div style=\"margin:18px;width:calc(100% - 36px); overflow: scroll;\">";
        // The body is appended as is rather than formatted, so a % in the message text cannot
        // break String.format.
        html += body;
        html += "</div></div>";
        html += "<div style=\"background-color:transparent;width:100%; height:15px;\"></div>";
        return html;
    }

    private void loadTicketDetails() {
        if (ticketInfo == null) {
            return;
        }
        // The callback may run off the UI thread; building HTML happens there and only the WebView
        // load is posted to the UI thread below.
        FeedbackTicketManager.getMyTicketDetails(ticketInfo.getTicketid(), new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                Logger.error("Feedback", tag + " getMyticketDetails success e=" + error);
            }

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    return;
                }
                HttpResult response = (HttpResult) result;
                // The JSON text of the message list is read from the result's url field.
                String jsonString = response.url;
                Logger.error("Feedback", tag + " getMyticketDetails success");
                StringBuilder sb = new StringBuilder();
                sb.append("<div style=\"background-color:transparent;width:100%; height:15px;\"></div>");

                // A cheap test for any message content; without "body" in the text, only the
                // original ticket is shown.
                if (jsonString.contains("body")) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(jsonString);

                        // Walks the array from the last index down to 0, so a three-element array
                        // is rendered as element 2, 1, 0.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            boolean incoming = jsonObject.getBoolean("incoming");
                            String time = DateTimeUtils.formatDate(jsonObject.getString("created_at"), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                            String body = jsonObject.getString("body");
                            sb.append(buildMessageHtml(incoming, time, body));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The ticket's own time and content always go last as a "User" card, after all
                    // replies.
                    sb.append(buildMessageHtml(true, ticketInfo.getTime(), ticketInfo.getContent()));

                } else {
                    // Replaces the builder, so this branch also drops the leading 15px spacer.
                    sb = new StringBuilder(buildMessageHtml(true, ticketInfo.getTime(), ticketInfo.getContent()));
                }

                StringBuilder messages = sb;
                Activity activity = getActivity();
                // the fragment may already be detached when the response arrives
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Image width is screenWidth minus 50 (card width is 100% - 50px) minus 36
                        // (18px body margin on each side); for a 400 dip screen, images are capped
                        // at 314.
                        String htmlResult = String.format(htmlTemplate, Integer.valueOf(screenWidth - 50 - 36), messages.toString());
                        webView.loadData(htmlResult, "text/html", "UTF-8");
                    }
                });
            }
        });
    }


    private void goBack3(View v) {
        if (getActivity() != null) {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    private void updateTheme() {
        // Under coreA the root gets the launch image background, which darkMode swaps for a solid
        // light colour; the title is tinted either way.
        if (FeatureFlags.coreA) {
            Drawable d = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (FeatureFlags.darkMode) {
                d = new ColorDrawable(Color.parseColor("#F2F2F7"));
            }
            if (d != null) {
                rootView.setBackground(d);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
        }

        // The back icon is mutated before tinting so the pressed/normal colour list does not
        // change other users of the same drawable.
        Drawable mIcon = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (csl != null && mIcon != null) {
            Drawable ic = ThemeUtils.tintDrawable(mIcon, csl);
            backButton.setBackground(ic);
        }
        View v = rootView.findViewById(R.id.vheader);
        if (v != null) {
            if (FeatureFlags.darkMode) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                v.setBackgroundColor(ThemeColors.darkBg);
            }
        }
        Drawable drawable = ThemeUtils.getTintedDrawable("btn_background", ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (drawable != null) {
            sendReplyButton.setBackground(drawable);
        }
        sendReplyButton.setTextColor(ThemeColors.whitePlain);

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        // Without an activity, WebView settings and screenWidth are left untouched, so screenWidth
        // stays at its previous value (0 on first use).
        if(getActivity() == null) return;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setBackgroundColor(0);
        // Pixels are converted to dip because the page's CSS widths are in CSS pixels, not device
        // pixels.
        screenWidth = DisplayUtils.getScreenWidth();
        screenWidth = DisplayUtils.pixelsToDip(screenWidth);
        Log.i("FragMyTicket_TAG", "screenWidth=" + screenWidth);
    }

    public void setTicketInfo(MyTicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(this::goBack3);
        sendReplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply form is opened in submit-ticket mode and tied to the current ticket as
                // a reply.
                SendDebugLogFragment f = new SendDebugLogFragment();
                f.setSubmitTicketMode(true);
                f.setTicketReply(true, ticketInfo);
                FragmentNavigator.addFragmentAnimated(getActivity(), R.id.activity_container, f, true, true);
            }
        });
    }

    @Override
    public void initUtils() {
        loadTicketDetails();
        updateTheme();
        ViewUtils.applyInsets(rootView, true);
        ViewUtils.applyStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
    }


    // inits
    @Override
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        webView = (WebView) rootView.findViewById(R.id.webview);
        sendReplyButton = (Button) rootView.findViewById(R.id.feedback_send_reply);
        titleView.setText(ThemeUtils.getLocalizedText("My tickets"));
        setupWebView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated layout is cached, so a later onCreateView reuses the same view tree and
        // runs the init steps on it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_faq_freshdesk_ticket_details,
                    null);
        }

        // The check stops a second register call when onCreateView runs again on this instance,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events keep reloading the WebView while the view is
        // off screen but the fragment still exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries no data; posting it only signals that the ticket should be fetched again.
     */
    public static class TicketEvent {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMCUInfoParamEvent(TicketEvent param) {
        loadTicketDetails();
    }
}
