/*
 * Wraps one search box item layout, a LinearLayout root holding a RelativeLayout box and a button,
 * both reached as typed fields. inflate hands the new tree to bind, which looks the two children
 * up in order and builds the binding only when both are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds R.layout.item_ttpod_search_box: a LinearLayout holding vsearch_box and vearch_btn.
 */
public final class ItemTtpodSearchBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout vsearchBox;

  @NonNull
  public final Button vearchBtn;

  /**
   * Reached only from bind, after both children were found non-null.
   */
  private ItemTtpodSearchBoxBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout vsearchBox, @NonNull Button vearchBtn) {
    this.rootView = rootView;
    this.vsearchBox = vsearchBox;
    this.vearchBtn = vearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView, not by the inflater, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_ttpod_search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.vsearch_box;
      RelativeLayout vsearchBox = ViewBindings.findChildViewById(rootView, id);
      if (vsearchBox == null) {
        break missingId;
      }

      // Checked after vsearch_box, so it is named in the error only when vsearch_box was found.
      id = R.id.vearch_btn;
      Button vearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (vearchBtn == null) {
        break missingId;
      }


      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemTtpodSearchBoxBinding((LinearLayout) rootView, vsearchBox, vearchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
