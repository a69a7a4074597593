/*
 * Wraps the inflated frag_ble_list_zolo layout, a RelativeLayout root, in one object that holds
 * typed references to six required children, including a nested CaldeRioStepBtmNewBinding. Both
 * inflate overloads end in bind. bind looks up every child by id and builds the object only if all
 * are present. Otherwise it throws, naming the first id in lookup order that was missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBleListZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final RelativeLayout hint;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView vezlinkWpsHinta;

  private FragBleListZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull RelativeLayout hint,
      @NonNull ListView listView, @NonNull RefreshLayout swipeLayout, @NonNull ImageView tip1,
      @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.hint = hint;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
    this.tip1 = tip1;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleListZoloBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params declared on the layout's root are not applied, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleListZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent still lets the inflater build fitting layout
    // params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.frag_ble_list_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleListZoloBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the absent view; e.g. a missing
    // list_view exits with id equal to R.id.list_view and the later lookups never run.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.hint;
      RelativeLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
      // is raised here.
      return new FragBleListZoloBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, hint,
          listView, swipeLayout, tip1, vezlinkWpsHinta);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message, and
    // no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
