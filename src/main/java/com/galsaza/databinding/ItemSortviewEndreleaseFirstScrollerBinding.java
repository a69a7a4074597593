/*
 * Binds the item_sortview_endrelease_first_scroller layout, whose root is a FrameLayout, to typed
 * fields, including an AutofitTextView from the me.grantland widget library. inflate builds the
 * tree and hands it to bind, which uses the root itself as dragHandleNone and looks up six
 * children by ID in a fixed order. The private constructor stores the results, so every public
 * field refers to a view of one inflated tree. Any missing child makes bind throw with that
 * child's resource name instead of returning a binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import me.grantland.widget.AutofitTextView;

public final class ItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, so it and getRoot refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout dragHandleNone;

  @NonNull
  public final ImageButton ibAddDevice;

  @NonNull
  public final LinearLayout lineAddDevice;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final TextView tvAddNewSpeaker;

  /**
   * Typed as AutofitTextView, so the layout must use that class for this ID; otherwise the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  private ItemSortviewEndreleaseFirstScrollerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragHandleNone, @NonNull ImageButton ibAddDevice,
      @NonNull LinearLayout lineAddDevice, @NonNull RelativeLayout rlNormal,
      @NonNull TextView tvAddNewSpeaker, @NonNull AutofitTextView vendreleaseFirstHinter,
      @NonNull View vendreleaseFirstSperatorA) {
    this.rootView = rootView;
    this.dragHandleNone = dragHandleNone;
    this.ibAddDevice = ibAddDevice;
    this.lineAddDevice = lineAddDevice;
    this.rlNormal = rlNormal;
    this.tvAddNewSpeaker = tvAddNewSpeaker;
    this.vendreleaseFirstHinter = vendreleaseFirstHinter;
    this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than parent needs attachToRoot false; attaching is done below with
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sortview_endrelease_first_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with no lookup, so it cannot cause a break; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout dragHandleNone = (FrameLayout) rootView;

      id = R.id.ib_add_device;
      ImageButton ibAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ibAddDevice == null) {
        break missingId;
      }

      id = R.id.line_add_device;
      LinearLayout lineAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineAddDevice == null) {
        break missingId;
      }

      id = R.id.rl_normal;
      RelativeLayout rlNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlNormal == null) {
        break missingId;
      }

      id = R.id.tv_add_new_speaker;
      TextView tvAddNewSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewSpeaker == null) {
        break missingId;
      }

      // If the earlier four lookups succeed but this one fails, id still holds
      // R.id.vendrelease_first_hinter and the exception carries that name.
      id = R.id.vendrelease_first_hinter;
      AutofitTextView vendreleaseFirstHinter = ViewBindings.findChildViewById(rootView, id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      View vendreleaseFirstSperatorA = ViewBindings.findChildViewById(rootView, id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new ItemSortviewEndreleaseFirstScrollerBinding((FrameLayout) rootView,
          dragHandleNone, ibAddDevice, lineAddDevice, rlNormal, tvAddNewSpeaker,
          vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
