/*
 * Inflates or wraps the frag_menu_xiaoduzhijia_item layout and exposes its two required views, an
 * image and a text view, through final fields. Both inflate overloads go through bind, which casts
 * the root to RelativeLayout or throws naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuXiaoduzhijiaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final TextView txtMode;

  private FragMenuXiaoduzhijiaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMode, @NonNull TextView txtMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuXiaoduzhijiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuXiaoduzhijiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is left to addView, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_menu_xiaoduzhijia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuXiaoduzhijiaItemBinding bind(@NonNull View rootView) {
    int id;
    // img_mode is checked before txt_mode, so if both are absent the message names img_mode. A
    // break skips the return and lands on the throw with id still set.
    missingId: {
      id = R.id.img_mode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragMenuXiaoduzhijiaItemBinding((RelativeLayout) rootView, imgMode, txtMode);
    }
    // The message carries the package:id/entry name of the id that failed, for example one ending
    // in id/txt_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
