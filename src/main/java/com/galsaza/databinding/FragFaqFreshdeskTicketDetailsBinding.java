/*
 * Holds typed references to the button, the included header and the WebView of the
 * frag_faq_freshdesk_ticket_details layout; bind builds it after either inflate overload creates
 * the layout. Lookups run in a fixed order, and the first missing id ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFaqFreshdeskTicketDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button feedbackSendReply;

  public final ItemNavigationBarBinding vheader;

  public final WebView webview;

  private FragFaqFreshdeskTicketDetailsBinding(RelativeLayout rootView,
      Button feedbackSendReply, ItemNavigationBarBinding vheader,
      WebView webview) {
    this.rootView = rootView;
    this.feedbackSendReply = feedbackSendReply;
    this.vheader = vheader;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFaqFreshdeskTicketDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragFaqFreshdeskTicketDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_faq_freshdesk_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFaqFreshdeskTicketDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feedback_send_reply;
      Button feedbackSendReply = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSendReply == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound here, before the webview lookup, so the header's own binding runs even
      // when webview later turns out to be missing.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new FragFaqFreshdeskTicketDetailsBinding((RelativeLayout) rootView, feedbackSendReply,
          binding_vheader, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
