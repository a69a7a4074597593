/*
 * Binds the frag_open_network_stream_edit layout to final references for two edit fields, three
 * text views and a nested header binding. inflate builds the tree and calls bind. bind checks the
 * six children by id in the order vbtn1, ved1, ved2, vheader, vtv1, vtv2 and throws a
 * NullPointerException naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragOpenNetworkStreamEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vbtn1;

  @NonNull
  public final EditText ved1;

  @NonNull
  public final EditText ved2;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  private FragOpenNetworkStreamEditBinding(@NonNull LinearLayout rootView, @NonNull TextView vbtn1,
      @NonNull EditText ved1, @NonNull EditText ved2,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull TextView vtv1,
      @NonNull TextView vtv2) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.ved1 = ved1;
    this.ved2 = ved2;
    this.vheader = vheader;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOpenNetworkStreamEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOpenNetworkStreamEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own root. Attaching,
    // when asked, happens through addView, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_open_network_stream_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOpenNetworkStreamEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the view that
    // was missing. For example, a missing ved2 leaves id at R.id.ved2, whose resource name then
    // goes into the message.
    missingId: {
      id = R.id.vbtn1;
      TextView vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.ved1;
      EditText ved1 = ViewBindings.findChildViewById(rootView, id);
      if (ved1 == null) {
        break missingId;
      }

      id = R.id.ved2;
      EditText ved2 = ViewBindings.findChildViewById(rootView, id);
      if (ved2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Stores the header's nested binding, built from the found view, rather than the view
      // itself.
      ItemNavigationBarMuzo2Binding binding_vheader =
          ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtv1;
      TextView vtv1 = ViewBindings.findChildViewById(rootView, id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = ViewBindings.findChildViewById(rootView, id);
      if (vtv2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragOpenNetworkStreamEditBinding((LinearLayout) rootView, vbtn1, ved1, ved2,
          binding_vheader, vtv1, vtv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
