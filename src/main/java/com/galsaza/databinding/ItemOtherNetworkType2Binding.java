/*
 * Binds a network list row built around a password field: an EditText, a ToggleButton and a label
 * sit inside a RelativeLayout root, along with a nested RelativeLayout. inflate creates the tree
 * and always defers to bind, which looks up the four children in order. It returns a binding only
 * when every one of them is found, so each public field is non-null once construction succeeds. A
 * missing child ends in NullPointerException naming the absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOtherNetworkType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ToggleButton toggleBtnPassword;

  @NonNull
  public final TextView tvLabel1;

  private ItemOtherNetworkType2Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText editPassword, @NonNull RelativeLayout layout1,
      @NonNull ToggleButton toggleBtnPassword, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.layout1 = layout1;
    this.toggleBtnPassword = toggleBtnPassword;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherNetworkType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent; layout params come from no container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherNetworkType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this row's root rather than the parent;
    // attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.item_other_network_type2, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherNetworkType2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides the reported id. For example, if both edit_password and
      // tv_label_1 are missing, the message names edit_password.
      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.toggle_btn_password;
      // Typed ToggleButton; a view of another class under toggle_btn_password fails with
      // ClassCastException here rather than a missing-view error.
      ToggleButton toggleBtnPassword = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnPassword == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemOtherNetworkType2Binding((RelativeLayout) rootView, editPassword, layout1,
          toggleBtnPassword, tvLabel1);
    }
    // Builds the message from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
