/*
 * Gives typed access to the views of the input dialog layout, which has a title, a subtitle, an
 * EditText and two buttons. inflate builds the tree from R.layout.common_dialog_input and passes
 * the root to bind. bind looks up every required child by ID in a fixed order and returns one
 * holder with final references; any missing child makes bind throw instead of returning a partial
 * holder.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CommonDialogInputBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout contentContainer;

  public final EditText input;

  public final Button noBtn;

  public final Button okBtn;

  public final TextView subTitle;

  public final TextView title;

  private CommonDialogInputBinding(RelativeLayout rootView, LinearLayout contentContainer,
      EditText input, Button noBtn, Button okBtn, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.input = input;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonDialogInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, the inflater uses it to build layout parameters for the root without
    // attaching it; the explicit addView below does the attaching, so the same root is bound
    // either way.
    View root = inflater.inflate(R.layout.common_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogInputBinding bind(View rootView) {
    int id;
    // The labelled block works as an early exit: the first null lookup breaks out with id still
    // set to that view's ID, which getResourceName turns into a resource name for the
    // NullPointerException message.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonDialogInputBinding((RelativeLayout) rootView, contentContainer, input, noBtn,
          okBtn, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
