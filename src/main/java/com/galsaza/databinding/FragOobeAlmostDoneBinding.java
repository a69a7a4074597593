/*
 * Binds the frag_oobe_almost_done layout: a RelativeLayout root holding a Button, a container, a
 * RecyclerView, two labels and one nested binding. inflate builds the tree and passes it to bind.
 * bind looks up six ids in a set order and stops at the first absent one by throwing
 * NullPointerException with its resource name. A returned binding therefore has all six fields
 * filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragOobeAlmostDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * The field name and the lookup id differ: bind finds this view under R.id.easy_link_step_btm,
   * and that id is what a missing-view message would name.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView txtLabel1;

  @NonNull
  public final TextView txtLabel2;

  /**
   * Receives the views in bind's lookup order; it does no checks of its own.
   */
  private FragOobeAlmostDoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull RelativeLayout contentContainer,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull RecyclerView recycleView,
      @NonNull TextView txtLabel1, @NonNull TextView txtLabel2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.recycleView = recycleView;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOobeAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOobeAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a parent only supplies layout params. attachToParent set to
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_oobe_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOobeAlmostDoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so breaking out leaves it on the view that was not found.
    missingId: {
      id = R.id.btn_done;
      // A view with this id that is not a Button throws ClassCastException; null passes the cast
      // and is handled below.
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Renaming either the field or this id means keeping the pairing between them in step.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before recycle_view is checked, so anything it throws surfaces first.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.txt_label_1;
      TextView txtLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_label_2;
      TextView txtLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabel2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragOobeAlmostDoneBinding((RelativeLayout) rootView, btnDone, contentContainer,
          binding_caldeRioStepBtm, recycleView, txtLabel1, txtLabel2);
    }
    // If txt_label_1 and txt_label_2 are both absent, only txt_label_1 is named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
