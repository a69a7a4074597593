/*
 * Holds typed references to the views of the frag_current_queue_playing layout. Either inflate
 * method builds the tree and passes its root to bind. bind looks up each required child by id,
 * wraps the header in an ItemNavigationBarBinding and builds the holder, or throws if a child is
 * absent. The root must be a RelativeLayout and also serves as vparentview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragCurrentQueuePlayingBinding implements ViewBinding {
  /**
   * Root of the bound tree; vparentview refers to this same object.
   */
  private final RelativeLayout rootView;

  public final TextView btnCancel;

  public final LinearLayout cancelBtn;

  public final TextView emtpyTextview;

  public final RelativeLayout vcontent;

  /**
   * Binding for the included header, so its inner views are reached through vheader instead of
   * being fields here.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  public final RelativeLayout vparentview;

  private FragCurrentQueuePlayingBinding(RelativeLayout rootView,
      TextView btnCancel, LinearLayout cancelBtn,
      TextView emtpyTextview, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, ListView vlist,
      RelativeLayout vparentview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.emtpyTextview = emtpyTextview;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragCurrentQueuePlayingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragCurrentQueuePlayingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_current_queue_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragCurrentQueuePlayingBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emtpy_textview;
      TextView emtpyTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped only after its null check, because its own
      // binding class holds its children.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the view it starts from, so the root is reused
      // directly rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      return new FragCurrentQueuePlayingBinding((RelativeLayout) rootView, btnCancel, cancelBtn,
          emtpyTextview, vcontent, binding_vheader, vlist, vparentview);
    }
    // id still holds the id that failed. For example, if btn_cancel is found but cancel_btn is
    // not, the message names cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
