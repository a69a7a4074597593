/*
 * Gives typed handles to the purchases screen, with the same shape as the favorites binding but
 * purchases_container in place of favorites_container. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, and calls bind. bind resolves four children in a
 * fixed order and returns an immutable binding, or throws on the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to frag_veltabex_main_purchases. All fields are set and non-null once bind returns.
 */
public final class FragVeltabexMainPurchasesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Host view found under purchases_container; it must be a FrameLayout or the cast in bind fails.
   */
  public final FrameLayout purchasesContainer;

  public final RelativeLayout tabhostLayout;

  public final TextView vgenreCount;

  public final ItemNavigationBarBinding vheader;

  private FragVeltabexMainPurchasesBinding(RelativeLayout rootView,
      FrameLayout purchasesContainer, RelativeLayout tabhostLayout,
      TextView vgenreCount, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.purchasesContainer = purchasesContainer;
    this.tabhostLayout = tabhostLayout;
    this.vgenreCount = vgenreCount;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexMainPurchasesBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not applied at this
    // point.
    return inflate(inflater, null, false);
  }

  public static FragVeltabexMainPurchasesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only when it does not attach, so attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.frag_veltabex_main_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexMainPurchasesBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      // Each lookup first records its id, so the report after a break names this id if the view is
      // absent.
      id = R.id.purchases_container;
      FrameLayout purchasesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (purchasesContainer == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      RelativeLayout tabhostLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vgenre_count;
      TextView vgenreCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgenreCount == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is handed to its own binding, and only that binding is kept.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragVeltabexMainPurchasesBinding((RelativeLayout) rootView, purchasesContainer,
          tabhostLayout, vgenreCount, binding_vheader);
    }
    // For example, a layout lacking purchases_container fails on the first lookup, and the message
    // ends in id/purchases_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
