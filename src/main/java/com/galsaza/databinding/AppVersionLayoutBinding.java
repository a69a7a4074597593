/*
 * Provides typed references into a layout whose RelativeLayout root holds a View, an ImageView and
 * a TextView. Inflation and binding share one path: inflate creates the tree and bind checks the
 * three children by ID, returning the wrapper or throwing NullPointerException for the first
 * missing one.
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

public final class AppVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vname;

  private AppVersionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ImageView vimg, @NonNull TextView vname) {
    this.rootView = rootView;
    this.line = line;
    this.vimg = vimg;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; attaching, if asked for, is done by
    // the addView below so it happens exactly once.
    View root = inflater.inflate(R.layout.app_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // findChildViewById searches under the root, and a null result means the layout lacks this
      // ID, which is treated as a hard error rather than an optional view.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      return new AppVersionLayoutBinding((RelativeLayout) rootView, line, vimg, vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
