/*
 * Binds the frag_blelink3_select_network layout, whose root is a FrameLayout, to typed fields for
 * a button, a list, a refresh layout, three text views, an image view, four RelativeLayout
 * containers and a nested step-bar binding. inflate creates the view tree and passes its root to
 * bind. bind resolves the twelve ids in order and passes the results, plus the root, to the
 * private constructor. All fields are final, so one instance describes exactly one inflated tree.
 * A missing id stops bind at the first gap and raises a NullPointerException that names the
 * resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3SelectNetworkBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed as FrameLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Nested binding for the view with id easy_link_step_btm; the field name and the id differ, so
   * search layouts by the id when changing it.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout listRoot;

  @NonNull
  public final RelativeLayout otherNetworkLayout;

  /**
   * Typed as the project's RefreshLayout, so the view under swipe_layout must be that class or a
   * subclass, or bind's cast fails.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvOtherNetwork;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ListView vlist;

  private FragBlelink3SelectNetworkBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull RelativeLayout contentContainer, @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout listRoot, @NonNull RelativeLayout otherNetworkLayout,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel1,
      @NonNull TextView tvOtherNetwork, @NonNull TextView tvRefresh, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivArrow = ivArrow;
    this.layoutBottom = layoutBottom;
    this.listRoot = listRoot;
    this.otherNetworkLayout = otherNetworkLayout;
    this.swipeLayout = swipeLayout;
    this.tvLabel1 = tvLabel1;
    this.tvOtherNetwork = tvOtherNetwork;
    this.tvRefresh = tvRefresh;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_blelink3_select_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3SelectNetworkBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error lines below, with id left on the failing
    // lookup; for example, a layout lacking tv_refresh passes ten lookups and breaks with id equal
    // to R.id.tv_refresh.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Fetched as a plain View because only the nested binding needs its contents; a null here
      // still reports easy_link_step_btm as the missing id.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.list_root;
      RelativeLayout listRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      id = R.id.other_network_layout;
      RelativeLayout otherNetworkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherNetworkLayout == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_other_network;
      TextView tvOtherNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNetwork == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the inflated root to
      // be a FrameLayout.
      return new FragBlelink3SelectNetworkBinding((FrameLayout) rootView, btnOk, contentContainer,
          binding_caldeRioStepBtm, ivArrow, layoutBottom, listRoot, otherNetworkLayout, swipeLayout,
          tvLabel1, tvOtherNetwork, tvRefresh, vlist);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // the view; runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
