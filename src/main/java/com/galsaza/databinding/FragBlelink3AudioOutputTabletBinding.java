/*
 * Binds the views of the frag_blelink3_audio_output_tablet layout to one object: a next button, a
 * content container, a product image, a RecyclerView, two text views and a nested binding for an
 * included step bar. Both inflate overloads end in bind. bind looks up every child by id and
 * returns a binding only when all of them are present. Otherwise it throws, naming the first id it
 * could not find. Callers then read the public fields and getRoot without further lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3AudioOutputTabletBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Holds a binding for the included step bar, not the bar's view. bind builds it from the view
   * found under the easy_link_step_btm id.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSetup;

  private FragBlelink3AudioOutputTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull RelativeLayout contentContainer,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull ImageView ivProduct,
      @NonNull RecyclerView listView, @NonNull TextView tvDesc, @NonNull TextView tvSetup) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivProduct = ivProduct;
    this.listView = listView;
    this.tvDesc = tvDesc;
    this.tvSetup = tvSetup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3AudioOutputTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3AudioOutputTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. A given parent only supplies layout params for the root.
    // Attaching is done by hand below so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.frag_blelink3_audio_output_tablet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3AudioOutputTabletBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Lookups run in a
    // fixed order, so if several views are missing, the first one checked (btn_next) is the one
    // reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built only after its root view was found. A missing step bar is
      // therefore reported under easy_link_step_btm before the nested bind runs.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_product;
      ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragBlelink3AudioOutputTabletBinding((RelativeLayout) rootView, btnNext,
          contentContainer, binding_caldeRioStepBtm, ivProduct, listView, tvDesc, tvSetup);
    }
    // id still holds the value assigned just before the break. It is turned into its full
    // package:type/entry resource name, so the message names the view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
