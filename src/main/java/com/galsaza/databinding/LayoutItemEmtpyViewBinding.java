/*
 * Binds the layout_item_emtpy_view layout, exposing its root RelativeLayout as emtpyLayout and its
 * one required child, emtpyTextview. inflate creates and optionally attaches the tree, and bind
 * returns the binding or throws naming emtpy_textview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutItemEmtpyViewBinding implements ViewBinding {
  /**
   * Same object as emtpyLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emtpyLayout;

  @NonNull
  public final TextView emtpyTextview;

  private LayoutItemEmtpyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emtpyLayout, @NonNull TextView emtpyTextview) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEmtpyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEmtpyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so the returned root is the layout's own view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_emtpy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEmtpyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before the single lookup, so a wrong root type fails with ClassCastException rather
      // than the missing-id exception.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      return new LayoutItemEmtpyViewBinding((RelativeLayout) rootView, emtpyLayout, emtpyTextview);
    }
    // Only emtpy_textview is looked up, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
