/*
 * Gives typed access to the frag_dueros_skills layout: a WebView, a loading image and text, an
 * included navigation header and an inner RelativeLayout. Callers obtain an instance through
 * inflate, which creates the views and delegates to bind, or through bind on an already inflated
 * tree. bind performs five lookups in a fixed order, and only when all succeed does the private
 * constructor run. The top RelativeLayout is exposed through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDuerosSkillsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtLoading;

  /**
   * Holds the binding built from the header view, so its own fields give access to the header's
   * children.
   */
  @NonNull
  public final ItemNavigationBarDuerosSkillsBinding vheader;

  /**
   * A child container, distinct from the root although both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private FragDuerosSkillsBinding(@NonNull RelativeLayout rootView, @NonNull WebView idWebView,
      @NonNull ImageView ivLoading, @NonNull TextView txtLoading,
      @NonNull ItemNavigationBarDuerosSkillsBinding vheader, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind receives this layout's root. A true
    // attachToParent then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.frag_dueros_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosSkillsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.id_webView;
      WebView idWebView = ViewBindings.findChildViewById(rootView, id);
      if (idWebView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the header before the last lookup, so vheader is already a binding when vlayout is
      // checked.
      ItemNavigationBarDuerosSkillsBinding binding_vheader = ItemNavigationBarDuerosSkillsBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new FragDuerosSkillsBinding((RelativeLayout) rootView, idWebView, ivLoading, txtLoading,
          binding_vheader, vlayout);
    }
    // id is the one that failed, so a missing WebView alone yields a message naming id/id_webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
