/*
 * Binds the reboot test layout, which has a start button, a RecyclerView, two inner LinearLayouts
 * and ten TextViews under a LinearLayout root. bind performs fourteen id lookups in a fixed order
 * and hands every result to the private constructor. That constructor is the only way an instance
 * is made, so every public field is non-null for the object's whole life. The fields are final, so
 * binding a new view tree means calling bind again to get a new object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDevRebootTestBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAverageLable;

  @NonNull
  public final TextView tvAverageOnline;

  @NonNull
  public final TextView tvCountLable;

  @NonNull
  public final TextView tvCountOnline;

  @NonNull
  public final TextView tvCurrentLable;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMaxLable;

  @NonNull
  public final TextView tvMaxOnline;

  @NonNull
  public final TextView tvMinLable;

  @NonNull
  public final TextView tvMinOnline;

  /**
   * Takes every view in the same order bind resolved them; only bind calls it, and only after all
   * fourteen lookups have succeeded.
   */
  private FragDevRebootTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout layout01, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAverageLable,
      @NonNull TextView tvAverageOnline, @NonNull TextView tvCountLable,
      @NonNull TextView tvCountOnline, @NonNull TextView tvCurrentLable,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvMaxLable, @NonNull TextView tvMaxOnline,
      @NonNull TextView tvMinLable, @NonNull TextView tvMinOnline) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layout01 = layout01;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.tvAverageLable = tvAverageLable;
    this.tvAverageOnline = tvAverageOnline;
    this.tvCountLable = tvCountLable;
    this.tvCountOnline = tvCountOnline;
    this.tvCurrentLable = tvCurrentLable;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMaxLable = tvMaxLable;
    this.tvMaxOnline = tvMaxOnline;
    this.tvMinLable = tvMinLable;
    this.tvMinOnline = tvMinOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevRebootTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevRebootTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent rather than
    // the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.frag_dev_reboot_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevRebootTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name, and the first one that fails ends the block.
    // For example, with both tv_max_online and tv_min_online absent, id still holds
    // R.id.tv_max_online when control leaves, so only that name is reported.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layout_01;
      LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_average_lable;
      TextView tvAverageLable = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageLable == null) {
        break missingId;
      }

      id = R.id.tv_average_online;
      TextView tvAverageOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageOnline == null) {
        break missingId;
      }

      id = R.id.tv_count_lable;
      TextView tvCountLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLable == null) {
        break missingId;
      }

      id = R.id.tv_count_online;
      TextView tvCountOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOnline == null) {
        break missingId;
      }

      id = R.id.tv_current_lable;
      TextView tvCurrentLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLable == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_max_lable;
      TextView tvMaxLable = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLable == null) {
        break missingId;
      }

      id = R.id.tv_max_online;
      TextView tvMaxOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOnline == null) {
        break missingId;
      }

      id = R.id.tv_min_lable;
      TextView tvMinLable = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLable == null) {
        break missingId;
      }

      id = R.id.tv_min_online;
      TextView tvMinOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOnline == null) {
        break missingId;
      }

      return new FragDevRebootTestBinding((LinearLayout) rootView, btnStart, layout01, recycleView,
          rootLayout, tvAverageLable, tvAverageOnline, tvCountLable, tvCountOnline, tvCurrentLable,
          tvCurrentTime, tvMaxLable, tvMaxOnline, tvMinLable, tvMinOnline);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like :id/tv_max_online, naming the one view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
