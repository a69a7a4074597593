/*
 * Binds the item_alexa_language_header layout, whose root must be a RelativeLayout holding two
 * text views. inflate creates the tree and passes its root to bind, which resolves both children
 * by id and fails on the first missing one; otherwise it returns an immutable holder for them and
 * the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAlexaLanguageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtLan;

  @NonNull
  public final TextView txtLanSubtitle;

  private ItemAlexaLanguageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtLan, @NonNull TextView txtLanSubtitle) {
    this.rootView = rootView;
    this.txtLan = txtLan;
    this.txtLanSubtitle = txtLanSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation and only when attachToParent is set, so
    // parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.item_alexa_language_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguageHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_lan;
      TextView txtLan = ViewBindings.findChildViewById(rootView, id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.txt_lan_subtitle;
      TextView txtLanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLanSubtitle == null) {
        break missingId;
      }

      return new ItemAlexaLanguageHeaderBinding((RelativeLayout) rootView, txtLan,
          txtLanSubtitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // txt_lan_subtitle is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
