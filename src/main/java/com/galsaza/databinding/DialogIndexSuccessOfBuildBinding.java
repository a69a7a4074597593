/*
 * Binds the views of one dialog layout whose root is a RelativeLayout to typed fields: a title, an
 * icon, a count result view and a content container. Both inflate methods end in bind, which looks
 * up each required child and throws if any is absent, so a built instance has no null field.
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

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.CountResultView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogIndexSuccessOfBuildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final CountResultView countResult;

  @NonNull
  public final ImageView icon;

  /**
   * Set in bind to the root view itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  private DialogIndexSuccessOfBuildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull CountResultView countResult,
      @NonNull ImageView icon, @NonNull RelativeLayout rootContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.countResult = countResult;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexSuccessOfBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexSuccessOfBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the returned view is the layout root and not parent; parent still
    // supplies the root's layout params. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_index_success_of_build, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexSuccessOfBuildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still holding the id being searched, so when several
    // views are absent the first in this order is the one reported.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.countResult;
      CountResultView countResult = (CountResultView) ViewBindings.findChildViewById(rootView, id);
      if (countResult == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogIndexSuccessOfBuildBinding((RelativeLayout) rootView, contentContainer,
          countResult, icon, rootContainer, title);
    }
    // For example, with countResult absent, id is R.id.countResult and the message ends with a
    // name of the form package:id/countResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
