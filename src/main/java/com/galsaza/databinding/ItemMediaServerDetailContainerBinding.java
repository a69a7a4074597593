/*
 * Holds typed references to the views of the item_media_server_detail_container layout: its
 * RelativeLayout root, the Button vmore and the TextView vsongName. Both inflate overloads end in
 * bind, which finds each child by id and builds an instance only when all of them are present, so
 * no field is ever null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMediaServerDetailContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vsongName;

  private ItemMediaServerDetailContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button vmore, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.vmore = vmore;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams and the
    // returned view is the layout's own root, which is what bind expects; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_media_server_detail_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.vmore;
      Button vmore = (Button) ViewBindings.findChildViewById(rootView, R.id.vmore);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = (TextView) ViewBindings.findChildViewById(rootView, R.id.vsong_name);
      if (vsongName == null) {
        break missingId;
      }

      return new ItemMediaServerDetailContainerBinding((RelativeLayout) rootView, vmore,
          vsongName);
    }
    // Example: if vmore is found but vsong_name is missing, id is left at R.id.vsong_name, so the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
