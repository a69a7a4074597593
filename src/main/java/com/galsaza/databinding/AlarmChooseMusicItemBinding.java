/*
 * Binds the views of a list-item layout with a RelativeLayout root and four required children: an
 * ImageView, two TextViews and an inner RelativeLayout. Both inflate variants funnel into bind,
 * which looks up each child by ID and returns a wrapper only when all four are present; the
 * wrapper's fields are final once built.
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

public final class AlarmChooseMusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vcontent;

  private AlarmChooseMusicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseBle, @NonNull TextView subtitle, @NonNull TextView tvName,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.subtitle = subtitle;
    this.tvName = tvName;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root pick up the parent's
    // layout params without being added twice; the manual addView then attaches it only on
    // request.
    View root = inflater.inflate(R.layout.alarm_choose_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break from the labeled block leaves
    // the missing view's ID in it for the error message. Lookups run in field order and stop at
    // the first absent view, so only that one is reported.
    int id;
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      return new AlarmChooseMusicItemBinding((RelativeLayout) rootView, ivChooseBle, subtitle,
          tvName, vcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
