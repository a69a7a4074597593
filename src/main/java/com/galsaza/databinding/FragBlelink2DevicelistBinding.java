/*
 * Gives typed access to the frag_blelink2_devicelist layout, a RelativeLayout root. Its seven
 * required children include a next button, a RecyclerView inside a RefreshLayout-typed view, two
 * text views, a bottom container and a nested CaldeRioStepBtmNewBinding. The inflate overloads
 * produce the tree and call bind. bind resolves the children in a fixed order and returns the
 * holder only when all are present, or else throws naming the first missing id. The list view and
 * refresh view are exposed directly, so callers attach adapters and listeners through these
 * fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBlelink2DevicelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private FragBlelink2DevicelistBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull LinearLayout layoutBottom,
      @NonNull RecyclerView recycleView, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.layoutBottom = layoutBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2DevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2DevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a parent only provides layout params, and the actual
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.frag_blelink2_devicelist, parent, false);
    if (attachToParent) {
      // Only for attachToParent true; addView is then called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2DevicelistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id holding that view's id. For
    // example, if refresh_layout is missing, btn_next, easy_link_step_btm, layout_bottom and
    // recycle_view were all found, id is R.id.refresh_layout, and the two text views are never
    // looked up.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested block is bound as soon as it is found, before the remaining lookups.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; argument order must match the constructor.
      return new FragBlelink2DevicelistBinding((RelativeLayout) rootView, btnNext,
          binding_caldeRioStepBtm, layoutBottom, recycleView, refreshLayout, tvInfo1, tvInfo2);
    }
    // Reports the missing view by resource name via NullPointerException instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
