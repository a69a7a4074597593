/*
 * Holds the RecyclerView and the included step bar of frag_baidu_direct_device_list. inflate
 * builds the tree without attaching it and then calls bind. bind finds device_list first and
 * easy_link_step_btm second. A missing view stops construction, and its resource name goes into a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final: set once by the constructor, never reassigned, and tied to the tree that
   * getRoot returns.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  private FragBaiduDirectDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.caldeRioStepBtm = caldeRioStepBtm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaiduDirectDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // Reached only when device_list was found. The id is overwritten here so that a later
      // failure reports easy_link_step_btm instead.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new FragBaiduDirectDeviceListBinding((RelativeLayout) rootView, deviceList,
          binding_caldeRioStepBtm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduDirectDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduDirectDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is supplied;
    // attachment happens below.
    View root = inflater.inflate(R.layout.frag_baidu_direct_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
