/*
 * Binds a sortable-list row layout whose RelativeLayout root appears twice, as the root and as
 * dragHandleNone, next to a hint TextView and a plain separator View. The inflate methods build
 * the tree and pass it to bind. bind resolves the two children in order and builds the holder, or
 * throws with the first missing ID's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class WisoundItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so listeners or visibility set through either field apply to the
   * whole row.
   */
  public final RelativeLayout dragHandleNone;

  public final TextView vendreleaseFirstHinter;

  /**
   * Typed as plain View, so a widget of any class under this ID binds without a cast.
   */
  public final View vendreleaseFirstSperatorA;

  private WisoundItemSortviewEndreleaseFirstScrollerBinding(RelativeLayout rootView,
      RelativeLayout dragHandleNone, TextView vendreleaseFirstHinter,
      View vendreleaseFirstSperatorA) {
    this.rootView = rootView;
    this.dragHandleNone = dragHandleNone;
    this.vendreleaseFirstHinter = vendreleaseFirstHinter;
    this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wisound_item_sortview_endrelease_first_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WisoundItemSortviewEndreleaseFirstScrollerBinding bind(View rootView) {
    int id;
    // The drag-handle cast runs before any lookup, so a root of another type throws
    // ClassCastException even when both children are present.
    missingId: {
      // The root view itself serves as the drag handle.
      RelativeLayout dragHandleNone = (RelativeLayout) rootView;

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

      return new WisoundItemSortviewEndreleaseFirstScrollerBinding((RelativeLayout) rootView,
          dragHandleNone, vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    // Reached only by a break, with id naming the failed lookup. For example, a missing hinter
    // leaves id at R.id.vendrelease_first_hinter and skips the separator search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
