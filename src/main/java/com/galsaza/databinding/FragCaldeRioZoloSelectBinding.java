/*
 * Holds typed references to the views of the frag_easy_link_zolo_select layout: a button, a list
 * and an included footer. Both inflate overloads funnel into bind, which alone finds each child,
 * checks it and calls the private constructor, so any instance has all fields set. getRoot returns
 * the top RelativeLayout that a screen attaches or displays.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragCaldeRioZoloSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReady;

  @NonNull
  public final ListView devList;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  private FragCaldeRioZoloSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReady,
      @NonNull ListView devList, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.devList = devList;
    this.caldeRioStepBtm = caldeRioStepBtm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCaldeRioZoloSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCaldeRioZoloSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs, while parent still supplies layout parameters. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_easy_link_zolo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCaldeRioZoloSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_ready;
      Button btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.dev_list;
      ListView devList = ViewBindings.findChildViewById(rootView, id);
      if (devList == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The footer view is handed to its own binding, so its children are reached through
      // caldeRioStepBtm and not through fields of this class.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      // The cast requires the inflated root to be a RelativeLayout; binding a view of any other
      // class throws ClassCastException here.
      return new FragCaldeRioZoloSelectBinding((RelativeLayout) rootView, btnReady, devList,
          binding_caldeRioStepBtm);
    }
    // id still holds the id that failed, so if only the list is absent the message ends in
    // id/dev_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
