/*
 * Wraps the act_local_settings_tibo layout, whose root is a FrameLayout, in typed fields for seven
 * named children. The inflate overloads inflate the layout and hand its root to bind. bind looks
 * up each child by ID in field order and builds the binding only when every one is found.
 * Otherwise it throws with the resource name of the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLocalSettingsTiboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout settingLinerlayou;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private ActLocalSettingsTiboBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout settingLinerlayou, @NonNull ImageView vback,
      @NonNull FrameLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull ImageView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.settingLinerlayou = settingLinerlayou;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocalSettingsTiboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocalSettingsTiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching by hand keeps the returned view the layout root.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.act_local_settings_tibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocalSettingsTiboBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.setting_linerlayou;
      // Each cast assumes the layout declares that type. A view with this ID of another type
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout settingLinerlayou = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLinerlayou == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      FrameLayout vcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // FrameLayout is reported after any missing child.
      return new ActLocalSettingsTiboBinding((FrameLayout) rootView, settingLinerlayou, vback,
          vcontent, vheader, vlist, vmore, vtitle);
    }
    // For example, with vmore absent, the checks through vlist pass and id is left at R.id.vmore,
    // whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
