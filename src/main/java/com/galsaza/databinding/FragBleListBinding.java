/*
 * Binds the frag_ble_list layout to typed fields. Its RelativeLayout root holds a ListView, a
 * RefreshLayout under swipe_layout, a bottom LinearLayout, three text views and the included
 * easy_link_step_btm section, which is bound through CaldeRioStepBtmNewBinding. Both inflate
 * overloads inflate the layout and defer to bind. bind finds the seven ids in order and builds the
 * binding only when none is missing; otherwise it throws a NullPointerException carrying the first
 * missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBleListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the layout's top element must be a RelativeLayout, because bind
   * casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included easy_link_step_btm view, giving typed access to that section's
   * children.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ListView listView;

  /**
   * RefreshLayout comes from com.galsaza.view.custom_view; the layout must place a view of exactly
   * that class, or a subclass, under swipe_layout.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvNoFound;

  @NonNull
  public final TextView txtDivide;

  @NonNull
  public final TextView txtHint;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragBleListBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull LinearLayout layoutBottom,
      @NonNull ListView listView, @NonNull RefreshLayout swipeLayout, @NonNull TextView tvNoFound,
      @NonNull TextView txtDivide, @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.layoutBottom = layoutBottom;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
    this.tvNoFound = tvNoFound;
    this.txtDivide = txtDivide;
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build the root's
    // LayoutParams, leaving the attach step below to attachToParent.
    View root = inflater.inflate(R.layout.frag_ble_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    // Seven lookups in fixed order; the first miss ends the block, so a missing list_view means
    // swipe_layout and the text views are never checked.
    missingId: {
      id = com.galsaza.triangle.R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = com.galsaza.triangle.R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.swipe_layout;
      // A view of another class under swipe_layout throws ClassCastException at this assignment
      // instead of yielding null.
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_no_found;
      TextView tvNoFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFound == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.txt_divide;
      TextView txtDivide = ViewBindings.findChildViewById(rootView, id);
      if (txtDivide == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // Reached only when all seven views were found; casting rootView fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new FragBleListBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, layoutBottom,
          listView, swipeLayout, tvNoFound, txtDivide, txtHint);
    }
    // Reports the id still held from the failed lookup, in package:id/entry form; with txt_hint
    // absent, the message ends with ":id/txt_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
