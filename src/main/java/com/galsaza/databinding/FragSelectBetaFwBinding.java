/*
 * Binds the R.layout.frag_select_beta_fw layout. bind finds the no-beta LinearLayout with its
 * title and description texts, the RecyclerView rv and the header, and then builds the binding.
 * The header found under R.id.vheader is wrapped in an ItemNavigationBarMuzo2Binding, the same
 * class FragScreenSettingBinding uses, and is exposed as vheader. Choosing which of these views to
 * show is left to callers. A missing view makes bind throw a NullPointerException naming its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSelectBetaFwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoBeta;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNoBetaDesc;

  @NonNull
  public final TextView tvNoBetaTitle;

  /**
   * A nested binding rather than a View; the header's children are reached through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragSelectBetaFwBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llNoBeta,
      @NonNull RecyclerView rv, @NonNull TextView tvNoBetaDesc, @NonNull TextView tvNoBetaTitle,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.llNoBeta = llNoBeta;
    this.rv = rv;
    this.tvNoBetaDesc = tvNoBetaDesc;
    this.tvNoBetaTitle = tvNoBetaTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelectBetaFwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelectBetaFwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root, not parent, is returned and passed to
    // bind; attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_select_beta_fw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelectBetaFwBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_no_beta;
      LinearLayout llNoBeta = ViewBindings.findChildViewById(rootView, id);
      if (llNoBeta == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_no_beta_desc;
      TextView tvNoBetaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBetaDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_beta_title;
      TextView tvNoBetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBetaTitle == null) {
        break missingId;
      }

      // Looked up last and as a plain View, since only the binding that wraps it is stored.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded, so the header is bound only when this
      // layout's views are all present.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragSelectBetaFwBinding((RelativeLayout) rootView, llNoBeta, rv, tvNoBetaDesc,
          tvNoBetaTitle, binding_vheader);
    }
    // Reached only by a break; id still holds the ID of the lookup that failed, for example
    // R.id.rv if ll_no_beta exists but rv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
