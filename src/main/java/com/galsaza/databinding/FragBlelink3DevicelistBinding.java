/*
 * Binds the views of the frag_blelink3_devicelist layout: a list in a RecyclerView under a
 * RefreshLayout, a bottom RelativeLayout with a setup button, a label, and an included step
 * layout. inflate creates the tree and calls bind, which finds each child by id in a fixed order.
 * bind wraps the include in its own binding and hands the results to the private constructor. A
 * missing view ends the lookup and raises an exception naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBlelink3DevicelistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLabel1;

  private FragBlelink3DevicelistBinding(@NonNull FrameLayout rootView, @NonNull Button btnSetup,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull RelativeLayout layoutBottom,
      @NonNull RecyclerView recycleView, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.layoutBottom = layoutBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3DevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3DevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; addView below attaches the
    // root only on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_blelink3_devicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3DevicelistBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing; the first
      // absent one wins.
      id = R.id.btn_setup;
      Button btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // CaldeRioBle3StepBtmBinding.bind runs at once on the found view, so a fault inside the
      // include surfaces before layout_bottom and the later ids are looked up.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view under refresh_layout that is not a RefreshLayout throws ClassCastException on this
      // assignment instead of reaching the missing-id message.
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what backs the NonNull marks on the
      // fields.
      return new FragBlelink3DevicelistBinding((FrameLayout) rootView, btnSetup,
          binding_caldeRioStepBtm, layoutBottom, recycleView, refreshLayout, tvLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
