/*
 * Binds the item_curr_queue layout: a RelativeLayout root holding three ImageViews, a nested
 * RelativeLayout and three TextViews, exposed as final public fields. Callers either inflate,
 * which builds the layout and optionally adds it to a parent, or bind a view inflated elsewhere;
 * both paths end in bind. bind looks up the seven ids in a fixed order and stops at the first
 * absent one, so an instance exists only when all seven views were found.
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

public final class ItemCurrQueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickRemove;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout listDisplayViewContainer;

  @NonNull
  public final TextView vduration;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final TextView vsongName;

  /**
   * Private, so bind is the one place instances come from, and every argument has already passed
   * its null check there.
   */
  private ItemCurrQueueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clickRemove,
      @NonNull ImageView dragHandle, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull TextView vduration,
      @NonNull TextView vsingerName, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.clickRemove = clickRemove;
    this.dragHandle = dragHandle;
    this.ivIcon = ivIcon;
    this.listDisplayViewContainer = listDisplayViewContainer;
    this.vduration = vduration;
    this.vsingerName = vsingerName;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_curr_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; with click_remove and drag_handle both absent, only click_remove is reported.
      id = R.id.click_remove;
      ImageView clickRemove = ViewBindings.findChildViewById(rootView, id);
      if (clickRemove == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.list_display_view_container;
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = ViewBindings.findChildViewById(rootView, id);
      if (vduration == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // Casting the root is what lets getRoot return a RelativeLayout; a root of another type
      // fails here with ClassCastException instead of the missing-view error.
      return new ItemCurrQueueBinding((RelativeLayout) rootView, clickRemove, dragHandle, ivIcon,
          listDisplayViewContainer, vduration, vsingerName, vsongName);
    }
    // Only a break reaches this line, and each break follows an assignment to id, which is why id
    // needs no initial value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
