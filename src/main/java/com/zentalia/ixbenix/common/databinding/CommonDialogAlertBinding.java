/*
 * Gives typed access to the views of the alert dialog layout. inflate builds the view tree from
 * R.layout.common_dialog_alert and hands its root to bind. bind finds each required child by ID
 * and packs the children and the root into one holder with final fields. Callers then reach the
 * title, the message and the two buttons through those fields, and getRoot returns the
 * RelativeLayout to place in a dialog or parent.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CommonDialogAlertBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout buttons;

  public final RelativeLayout llContent;

  public final TextView message;

  public final Button noBtn;

  public final Button okBtn;

  public final TextView title;

  public final LinearLayout titleContainer;

  private CommonDialogAlertBinding(RelativeLayout rootView, LinearLayout buttons,
      RelativeLayout llContent, TextView message, Button noBtn, Button okBtn, TextView title,
      LinearLayout titleContainer) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.llContent = llContent;
    this.message = message;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonDialogAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root and
    // not the parent, and attaching is done by hand afterwards; attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.common_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogAlertBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found, and the code after the block names it in the
    // exception; lookups stop at the first miss.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.llContent;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noBtn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new CommonDialogAlertBinding((RelativeLayout) rootView, buttons, llContent, message,
          noBtn, okBtn, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
