/*
 * Binds the frag_link_wpsgif_new_mkplayer layout to a typed object by inflating it or by wrapping
 * a view tree that has already been inflated. bind finds the easy_link_step_btm include and then
 * six views, and stops at the first one that is absent. It then throws a NullPointerException
 * naming that view's resource. A binding is only constructed once every lookup succeeds, so none
 * of its fields is ever null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkWpsgifNewMkplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the same CaldeRioStepBtmNewBinding that the memo and Zolo bindings use, so the
   * include here must satisfy that binding's own lookups.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final FrameLayout vcontentBox;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final TextView vezlinkWpsHinta;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
   */
  private FragLinkWpsgifNewMkplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull Button next,
      @NonNull ImageView tip1, @NonNull FrameLayout vcontentBox,
      @NonNull RelativeLayout vcontentLayoutModeA, @NonNull ImageView vezlinkWpsBoxa,
      @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.next = next;
    this.tip1 = tip1;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkWpsgifNewMkplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which means the root's layout_ attributes have no LayoutParams
    // until the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkWpsgifNewMkplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_mkplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkWpsgifNewMkplayerBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // A null include skips the whole chain and reaches the throw with id left at
      // easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        // The lookups after the include run in the order next, tip1, vcontent_box,
        // vcontent_layout_modeA, vezlink_wps_boxa, vezlink_wps_hinta, and that order decides which
        // missing id is reported.
        id = R.id.next;
        Button next = ViewBindings.findChildViewById(rootView, id);
        if (next == null) {
          break missingId;
        }

        id = R.id.tip1;
        ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
        if (tip1 == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = ViewBindings.findChildViewById(rootView, id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        // The cast requires the root of the layout to be a RelativeLayout, otherwise
        // ClassCastException is thrown here.
        return new FragLinkWpsgifNewMkplayerBinding((RelativeLayout) rootView,
            binding_caldeRioStepBtm, next, tip1, vcontentBox, vcontentLayoutModeA, vezlinkWpsBoxa,
            vezlinkWpsHinta);
      }
    }
    // Turns the int id into its resource name, of the form package:id/entry, so that the message
    // names the view, for example ":id/tip1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
