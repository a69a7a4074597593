/*
 * Binds the item_sortview_endrelease_first_scroller_varo layout to typed fields under a
 * FrameLayout root. It mirrors ItemSortviewEndreleaseFirstScrollerBinding field for field, except
 * that vendreleaseFirstHinter is a plain TextView, so any TextView subclass in the layout
 * satisfies it. bind reuses the root as dragHandleNone and finds six children by ID in order. It
 * then either constructs the binding through the private constructor or throws, naming the first
 * missing child.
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

public final class ItemSortviewEndreleaseFirstScrollerVaroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root itself, so it is identical to what getRoot returns.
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

  @NonNull
  public final TextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  /**
   * Private, so bind is the only caller and passes only non-null views.
   */
  private ItemSortviewEndreleaseFirstScrollerVaroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragHandleNone, @NonNull ImageButton ibAddDevice,
      @NonNull LinearLayout lineAddDevice, @NonNull RelativeLayout rlNormal,
      @NonNull TextView tvAddNewSpeaker, @NonNull TextView vendreleaseFirstHinter,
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
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; here parent only provides
    // layout params, and it is used for addView when attachToParent is true, in which case it must
    // not be null.
    View root = inflater.inflate(R.layout.item_sortview_endrelease_first_scroller_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding bind(@NonNull View rootView) {
    int id;
    // The block exits only by return or break; each break leaves id on the ID whose lookup
    // returned null, which the code after the block turns into a resource name.
    missingId: {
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

      id = R.id.vendrelease_first_hinter;
      TextView vendreleaseFirstHinter = ViewBindings.findChildViewById(rootView, id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      View vendreleaseFirstSperatorA = ViewBindings.findChildViewById(rootView, id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new ItemSortviewEndreleaseFirstScrollerVaroBinding((FrameLayout) rootView,
          dragHandleNone, ibAddDevice, lineAddDevice, rlNormal, tvAddNewSpeaker,
          vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so for a missing
    // rl_normal the message ends with the rl_normal entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
