/*
 * Gives typed access to the views of the item_iot4normal_timelightswitch_rate layout. Inflate
 * builds the tree and passes its root to bind. bind looks up itemLayout1, tvRate, tvRateLayout,
 * tvStatus and tvTime by id in that order, then calls the private constructor. Unlike the root,
 * itemLayout1 is a separate RelativeLayout found by id; the root itself is only cast in the
 * constructor call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemIot4normalTimelightswitchRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final LinearLayout tvRateLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemIot4normalTimelightswitchRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull TextView tvRate,
      @NonNull LinearLayout tvRateLayout, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.tvRate = tvRate;
    this.tvRateLayout = tvRateLayout;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's root. When attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Checked first, so its absence is reported ahead of any later miss.
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_layout;
      LinearLayout tvRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed. The RelativeLayout cast throws
      // ClassCastException for a root of another type, and that happens only after every child was
      // found.
      return new ItemIot4normalTimelightswitchRateBinding((RelativeLayout) rootView, itemLayout1,
          tvRate, tvRateLayout, tvStatus, tvTime);
    }
    // There are five lookups and five possible ids. If tv_rate_layout is the first one missing, id
    // equals R.id.tv_rate_layout and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
