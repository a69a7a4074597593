/*
 * Binds a screen layout with a RelativeLayout root, a RecyclerView and a header that is an
 * included layout with its own binding class. bind resolves the RecyclerView and the header view
 * by ID, wraps the header with ItemNavigationBarBinding.bind, and only then builds the outer
 * binding, so the header's own views are reached through vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class AlexaSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private AlexaSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RecyclerView recycleView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlexaSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlexaSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alexa_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root view itself rather than a looked-up child, so there is no missing-ID
      // case for it, and content and getRoot() return the same object.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped here; any exception thrown inside this
      // nested bind propagates out of this method instead of reaching the missing-ID branch below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new AlexaSettingsLayoutBinding((RelativeLayout) rootView, content, recycleView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
