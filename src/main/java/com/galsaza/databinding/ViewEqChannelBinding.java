/*
 * Binds the view_eq_channel layout, whose root is a RelativeLayout, to seven typed views: a filter
 * icon and its LinearLayout, a RadioGroup with left and right RadioButtons, and two TextViews.
 * inflate creates the tree and passes it to bind, which resolves the seven ids in a fixed order.
 * bind builds the binding only when every id is found. A missing view stops the lookups and raises
 * a NullPointerException carrying that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEqChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llChannelFilter;

  @NonNull
  public final RadioGroup rbGroupChannel;

  @NonNull
  public final RadioButton rbLeftMode;

  @NonNull
  public final RadioButton rbRightMode;

  @NonNull
  public final TextView tvChannelEqLab;

  @NonNull
  public final TextView tvChannelFilter;

  private ViewEqChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llChannelFilter, @NonNull RadioGroup rbGroupChannel,
      @NonNull RadioButton rbLeftMode, @NonNull RadioButton rbRightMode,
      @NonNull TextView tvChannelEqLab, @NonNull TextView tvChannelFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llChannelFilter = llChannelFilter;
    this.rbGroupChannel = rbGroupChannel;
    this.rbLeftMode = rbLeftMode;
    this.rbRightMode = rbRightMode;
    this.tvChannelEqLab = tvChannelEqLab;
    this.tvChannelFilter = tvChannelFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEqChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached, and its layout attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEqChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout parameters. Attaching is done below on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_eq_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEqChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The icon is checked first, so if it and tv_channel_filter were both absent, the error
      // names iv_filter.
      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_channel_filter;
      LinearLayout llChannelFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChannelFilter == null) {
        break missingId;
      }

      id = R.id.rb_group_channel;
      RadioGroup rbGroupChannel = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rbGroupChannel == null) {
        break missingId;
      }

      id = R.id.rb_left_mode;
      // Each radio button is looked up on its own in the root's subtree; bind does not check that
      // either one sits inside rb_group_channel.
      RadioButton rbLeftMode = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLeftMode == null) {
        break missingId;
      }

      id = R.id.rb_right_mode;
      RadioButton rbRightMode = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRightMode == null) {
        break missingId;
      }

      id = R.id.tv_channel_eq_lab;
      TextView tvChannelEqLab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelEqLab == null) {
        break missingId;
      }

      id = R.id.tv_channel_filter;
      TextView tvChannelFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelFilter == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind received a RelativeLayout.
      return new ViewEqChannelBinding((RelativeLayout) rootView, ivFilter, llChannelFilter,
          rbGroupChannel, rbLeftMode, rbRightMode, tvChannelEqLab, tvChannelFilter);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
