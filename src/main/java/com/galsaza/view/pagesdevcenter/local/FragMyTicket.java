/*
 * Lists the user's support tickets, read from a saved email address. onCreateView inflates once
 * and then runs initView (recycler and adapter), bindSlots (back button and item taps that open
 * FragMyTicketDetails) and initUtils (loading and theme). loadTickets shows the empty state at
 * once when no email is saved. Otherwise it asks FeedbackTicketManager.getMyTickets for the
 * tickets, parses the returned JSON array into MyTicketInfo objects and hands them to the adapter
 * on the UI thread. Request failures, null responses and parse errors all end in the same empty
 * state.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FeedbackTicketManager;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.DateUtils;
import com.galsaza.adapter.MyTicketAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MyTicketInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.ViewUtils;

public class FragMyTicket extends FragTabBackBase {
    private TextView titleView;
    Button backButton;
    private View rootView;
    private RecyclerView recyclerView;
    private MyTicketAdapter adapter;

    private final String TAG =  "FragMyTicket";
    private LinearLayout emptyLayout;
    private ImageView emptyIcon;

    private TextView emptyText;

    /**
     * View changes from the callbacks are posted through runOnUiThread, so they happen on the main
     * thread whatever thread the callback runs on.
     */
    private void loadTickets() {
        // When detached, nothing loads and the views keep their layout visibility.
        if (getActivity() == null) {
            return;
        }
        String email = FeedbackTicketManager.getSavedTicketEmail(getActivity());
        // TextUtils.isEmpty treats both null and "" as no saved email.
        if (TextUtils.isEmpty(email)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The loading view is shown only on the request path; each callback dismisses it
            // before doing anything else.
            showLoadingView();
            FeedbackTicketManager.getMyTickets(email, new NoOpCallback() {
                @Override
                public void onError2(Exception e) {
                    super.onError2(e);
                    dismissLoadingView();

                    // Without an activity the view update is skipped, but the error is still
                    // logged.
                    if (FragMyTicket.this.getActivity() != null) {
                        FragMyTicket.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        });
                    }

                    Logger.e("Feedback", TAG + " e=" + e);
                }

                @Override
                public void onSuccess2(final Object o) {
                    dismissLoadingView();

                    // A null response goes through onError2, so it gets the same empty state as a
                    // failed request.
                    if (o == null) {
                        onError2(new Exception("response is null"));
                        return;
                    }

                    HttpResult info = (HttpResult) o;
                    // The JSON text of the response is read from the result's url field.
                    String content = info.url;
                    Logger.e("Feedback", TAG + " getMyTickets success arg0=" + content);
                    try {
                        // Every element needs description_text, created_at, subject, id and
                        // requester_id, plus a custom_fields object with cf_subtype. A missing key
                        // throws, which drops the whole list and jumps to the catch. Numeric
                        // values such as an id of 42 come back from getString as "42".
                        JSONArray dataArray = new JSONArray(content);
                        final List<MyTicketInfo> tickets = new ArrayList<>();
                        for (int i=0; i<dataArray.length(); i++) {
                            MyTicketInfo ticket = new MyTicketInfo();
                            JSONObject ticketContent = dataArray.getJSONObject(i);
                            ticket.setContent(ticketContent.getString("description_text"));
                            // The timestamp is read with a pattern that expects a literal trailing
                            // Z and is rewritten as "yyyy-MM-dd HH:mm", so the seconds are
                            // dropped.
                            ticket.setTime(DateUtils.convertDateFormat(ticketContent.getString("created_at"), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm"));
                            ticket.setTitle(ticketContent.getString("subject"));
                            ticket.setTicketid(ticketContent.getString("id"));
                            ticket.setRequester_id(ticketContent.getString("requester_id"));
                            JSONObject customFields = ticketContent.getJSONObject("custom_fields");
                            String subType = customFields.getString("cf_subtype");
                            ticket.setSubType(subType);
                            tickets.add(ticket);
                        }

                        if (FragMyTicket.this.getActivity() != null) {
                            FragMyTicket.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty array changes no views, so the screen shows
                                    // whatever state the layout gives by default.
                                    if (tickets.size() > 0) {
                                        emptyLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        adapter.setTickets(tickets);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any parse failure goes through onError2 and shows the empty state; that
                        // path calls dismissLoadingView a second time.
                        Logger.e("Feedback", TAG + " e=" + e);
                        onError2(e);
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
    public FragMyTicket() {
    }

    /**
     * The clicked view is not used; back always pops the top fragment.
     */
    private void goBack2(View v) {
        FragmentNavigator.popTopFragment(getActivity());
    }
    
    /**
     * The tapped ticket is handed to the details fragment before it is pushed onto
     * R.id.activity_container.
     */
    private void openTicketDetails(MyTicketInfo ticket){
        FragMyTicketDetails fragment = new FragMyTicketDetails();
        fragment.setTicketInfo(ticket);
        FragmentNavigator.addFragmentAnimated(getActivity(),
                R.id.activity_container, fragment, true, true);
    }

    /**
     * coreA only adds the background image and the title color. The header gets darkBg either way.
     */
    private void updateTheme() {
        boolean useCoreAtheme = FeatureFlags.coreA;
        if (useCoreAtheme) {
            Object background = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (background != null) {
                rootView.setBackground((Drawable) background);
            }

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
        }

        Drawable backSrc = WAApplication.sInstance.getResources().getDrawable(
                R.drawable.select_icon_menu_back);
        backSrc = ThemeUtils.mutateDrawable(backSrc);
        ColorStateList backCsl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteSecondary,
                ThemeColors.grayNote);
        if (backCsl != null && backSrc != null) {
            backSrc = ThemeUtils.tintDrawable(backSrc, backCsl);

            backButton.setBackground(backSrc);
        }

        View headerView = rootView.findViewById(R.id.vheader);
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.darkBg);
        }

        // The empty-state icon and text are themed even when the list is shown.
        emptyIcon.setImageDrawable(ThemeUtils.getDrawableWithAlpha("icon_my_ticket_empty", ThemeColors.accentTertiary));
        emptyText.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void bindSlots() {

        backButton.setOnClickListener(v -> FragMyTicket.this.goBack2(v));

        adapter.setClickListener(ticket -> FragMyTicket.this.openTicketDetails(ticket));
    }

    @Override
    public void initUtils() {
        // loadTickets runs before theming. It either shows the empty state at once or starts the
        // request and shows the loading view.
        loadTickets();
        updateTheme();
        ViewUtils.applyStatusBarPadding(rootView, true);
        ViewUtils.applyStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
    }

    @Override
    public void initView() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        emptyIcon = (ImageView) rootView.findViewById(R.id.iv_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyText.setText(ThemeUtils.getLocalizedText("setting_If_you_have_any_feedback_to_help_us_improve_our_products__please_let_us_know_"));
        titleView.setText(ThemeUtils.getLocalizedText("setting_My_tickets"));
        // The adapter must exist before bindSlots runs, because bindSlots installs the item click
        // listener on it.
        adapter = new MyTicketAdapter(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_myticket);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackKeyDown() {
        super.onBackKeyDown();
        // Back always pops this fragment, whatever the hosting activity is.
        FragmentNavigator.popTopFragment(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The inflated root is reused, and each onCreateView runs the init steps again, which
        // starts a new ticket request.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_faq_freshdesk_ticket, null);
        }
        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }
}
