/*
 * Gives typed access to the views of the frag_blelink3_audio_output layout: a next button, the
 * step bar, a product image, a RecyclerView and two text lines, under a RelativeLayout root. Both
 * inflate overloads create the tree and pass it to bind, which resolves each view by id in order
 * and throws at the first one missing. Nothing here configures the views; callers fill the list
 * and texts after binding.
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

/**
 * Typed references for frag_blelink3_audio_output. Unlike the blelink2 screens, its bottom bar
 * uses CaldeRioBle3StepBtmBinding.
 */
public final class FragBlelink3AudioOutputBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The field name matches the blelink2 screens, but its type differs, so code written for
   * CaldeRioStepBtmNewBinding cannot take this field.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Despite its name this is a RecyclerView; nothing here sets an adapter or layout manager, so it
   * shows no rows until a caller supplies both.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSetup;

  /**
   * Only bind calls this, after every argument has been found, so all fields are non-null.
   */
  private FragBlelink3AudioOutputBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull ImageView ivProduct,
      @NonNull RecyclerView listView, @NonNull TextView tvDesc, @NonNull TextView tvSetup) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static FragBlelink3AudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3AudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true it is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink3_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3AudioOutputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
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
      // The same easy_link_step_btm id is bound here with CaldeRioBle3StepBtmBinding, so the
      // included layout must match that binding.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The view under list_view must be a RecyclerView; findChildViewById returns null if no
      // descendant has the id.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragBlelink3AudioOutputBinding((RelativeLayout) rootView, btnNext,
          binding_caldeRioStepBtm, ivProduct, listView, tvDesc, tvSetup);
    }
    // Example: if iv_product is missing, id holds R.id.iv_product, the step bar binding already
    // built is dropped, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
