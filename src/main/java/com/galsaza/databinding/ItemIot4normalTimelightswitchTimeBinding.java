/*
 * Inflates the item_iot4normal_timelightswitch_time layout and keeps typed references to its
 * RelativeLayout root and four child views, so callers skip repeated id lookups. Both inflate
 * overloads lead into bind, which finds each child by id and only then calls the private
 * constructor, so a binding never exists with a missing view. The object keeps no state beyond
 * these final references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIot4normalTimelightswitchTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final Switch switchOnoff;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  private ItemIot4normalTimelightswitchTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull Switch switchOnoff,
      @NonNull TextView tvDesc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.switchOnoff = switchOnoff;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are used, and the false flag keeps the
    // inflater from attaching. The addView below does the attaching instead, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.switch_onoff;
      Switch switchOnoff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout; any other root
      // type raises ClassCastException here, after all four lookups have passed.
      return new ItemIot4normalTimelightswitchTimeBinding((RelativeLayout) rootView, itemLayout1,
          switchOnoff, tvDesc1, tvTitle);
    }
    // If, say, tv_desc1 is absent, id still holds R.id.tv_desc1 when the block is left, so the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
