/*
 * Binds the dialog_index_failure_of_un_access layout, whose root must be a RelativeLayout, to an
 * IndexActionView, a nested RelativeLayout, an icon, a separator and two TextViews. Inflate passes
 * the new root to bind, which looks up each view in turn and throws on the first one missing.
 * DialogIndexGuidanceBinding looks up the same actions, contentContainer, tips and title ids in
 * its own layout.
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
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexActionView;

public final class DialogIndexFailureOfUnAccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexActionView actions;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogIndexFailureOfUnAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexActionView actions, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView icon, @NonNull View separator, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.separator = separator;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexFailureOfUnAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the root and gives it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexFailureOfUnAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and searched by
    // bind.
    View root = inflater.inflate(R.layout.dialog_index_failure_of_un_access, parent, false);
    // Attaching is done by hand, so passing true also needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexFailureOfUnAccessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    missingId: {
      id = com.galsaza.triangle.R.id.actions;
      // The generic return of findChildViewById assigns the result to IndexActionView unchecked,
      // so a different view class under this id throws ClassCastException instead of breaking out.
      IndexActionView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // A RelativeLayout inside the root; the search covers every descendant of rootView, so
      // nested views are found as well.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed only as View, so any view class with this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs a RelativeLayout root.
      return new DialogIndexFailureOfUnAccessBinding((RelativeLayout) rootView, actions,
          contentContainer, icon, separator, tips, title);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
