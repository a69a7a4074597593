/*
 * Inflates or wraps frag_fabriq_direct_connect_success and exposes a button, an edit field, three
 * images, a list, three text views and a nested step-bar binding. Control runs from either inflate
 * overload into bind, which looks up ten ids one after another. bind then returns a fully
 * populated binding or throws on the first absent one. The cast in bind fixes the root type to
 * FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds frag_fabriq_direct_connect_success. Its root is a FrameLayout, and the bottom step bar is
 * an included layout held as CaldeRioFabriqStepBtmBinding.
 */
public final class FragFabriqDirectConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view with id easy_link_fabriq_step_btm, so the field name and the layout id
   * differ; search the layout by the id, not by this name.
   */
  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final EditText vedit1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final ImageView vline;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt21;

  @NonNull
  public final TextView vtxt22;

  /**
   * Private so that every field is non-null by construction, because bind checks each view before
   * calling this.
   */
  private FragFabriqDirectConnectSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm, @NonNull Button vbtn1,
      @NonNull EditText vedit1, @NonNull ImageView vimg1, @NonNull ImageView vimg2,
      @NonNull ImageView vline, @NonNull ListView vlist, @NonNull TextView vtxt1,
      @NonNull TextView vtxt21, @NonNull TextView vtxt22) {
    this.rootView = rootView;
    this.caldeRioFabriqStepBtm = caldeRioFabriqStepBtm;
    this.vbtn1 = vbtn1;
    this.vedit1 = vedit1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vline = vline;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
    this.vtxt21 = vtxt21;
    this.vtxt22 = vtxt22;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView below keeps inflation the same in both cases;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectConnectSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so a layout lacking both the step bar and vbtn1 reports
      // easy_link_fabriq_step_btm in the exception.
      id = R.id.easy_link_fabriq_step_btm;
      View caldeRioFabriqStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioFabriqStepBtm == null) {
        break missingId;
      }
      // Wraps the included view in its own binding; this nested bind is called before the
      // remaining nine lookups.
      CaldeRioFabriqStepBtmBinding binding_caldeRioFabriqStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioFabriqStepBtm);

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vedit1;
      EditText vedit1 = ViewBindings.findChildViewById(rootView, id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vline;
      ImageView vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt21;
      TextView vtxt21 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt21 == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt22 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragFabriqDirectConnectSuccessBinding((FrameLayout) rootView,
          binding_caldeRioFabriqStepBtm, vbtn1, vedit1, vimg1, vimg2, vline, vlist, vtxt1, vtxt21,
          vtxt22);
    }
    // getResourceName expands the int id into its full resource name so the message points at the
    // layout entry; for example, a missing vtxt22 gives text ending in id/vtxt22.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
