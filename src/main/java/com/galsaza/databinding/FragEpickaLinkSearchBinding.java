/*
 * Inflates or wraps the frag_epicka_link_search layout and returns typed references to its seven
 * named child views. Both inflate overloads funnel into bind. bind looks up each id in a fixed
 * order under the root, then either builds the binding or throws on the first id it cannot find.
 * The root must be a RelativeLayout, because bind casts it without a check.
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

public final class FragEpickaLinkSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final ImageView vlogo;

  @NonNull
  public final ImageView vlogo2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private FragEpickaLinkSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull ImageView vlogo,
      @NonNull ImageView vlogo2, @NonNull TextView vtxt1, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlogo = vlogo;
    this.vlogo2 = vlogo2;
    this.vtxt1 = vtxt1;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEpickaLinkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached view tree, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEpickaLinkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asked to attach, so the parent only supplies layout
    // params here. The addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_epicka_link_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEpickaLinkSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root view would count as missing.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      id = R.id.vlogo2;
      ImageView vlogo2 = ViewBindings.findChildViewById(rootView, id);
      if (vlogo2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new FragEpickaLinkSearchBinding((RelativeLayout) rootView, ivBg, vlayout1, vlayout2,
          vlogo, vlogo2, vtxt1, vtxt4);
    }
    // getResourceName turns the numeric id left by the last assignment into its full resource
    // name; for example, a missing vlogo2 gives a message ending in id/vlogo2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
