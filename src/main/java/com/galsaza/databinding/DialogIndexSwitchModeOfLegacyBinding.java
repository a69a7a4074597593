/*
 * Binds the views of a dialog layout with a RelativeLayout root to typed fields: a close image, a
 * count result view and a title. The inflate methods inflate the layout and hand the root to bind,
 * which finds each child in a fixed order and throws on the first one missing, so fields are never
 * null once built.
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

public final class DialogIndexSwitchModeOfLegacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CountResultView countResult;

  /**
   * Not looked up: bind casts the root view to it, so it and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  private DialogIndexSwitchModeOfLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull CountResultView countResult,
      @NonNull RelativeLayout rootContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.countResult = countResult;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexSwitchModeOfLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexSwitchModeOfLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_index_switch_mode_of_legacy, parent, false);
    // Attaching by hand keeps root as the layout root for bind; a true flag with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexSwitchModeOfLegacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countResult;
      CountResultView countResult = (CountResultView) ViewBindings.findChildViewById(rootView, id);
      if (countResult == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, not with the
      // missing-view message.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogIndexSwitchModeOfLegacyBinding((RelativeLayout) rootView, close, countResult,
          rootContainer, title);
    }
    // id still holds the lookup that failed, for example R.id.close when close is absent, and is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
