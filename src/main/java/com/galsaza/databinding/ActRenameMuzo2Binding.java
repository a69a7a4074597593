/*
 * Wraps the act_rename_muzo2 layout in typed fields for its root and eleven views, one of which,
 * vcontent, is the root itself. Both inflate overloads end in bind, which finds the other views by
 * ID in field order and wraps the vheader child in its nested binding. If a view is missing, bind
 * throws with the resource name of the first ID it cannot find. The binding keeps no other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActRenameMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final EditText vedit1;

  @NonNull
  public final RelativeLayout veditRv;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtxt22;

  @NonNull
  public final TextView vtxtInfoLable;

  @NonNull
  public final TextView vtxtLabel;

  @NonNull
  public final TextView vtxtTips;

  private ActRenameMuzo2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivClear, @NonNull RelativeLayout vcontent, @NonNull EditText vedit1,
      @NonNull RelativeLayout veditRv, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist, @NonNull TextView vtxt22, @NonNull TextView vtxtInfoLable,
      @NonNull TextView vtxtLabel, @NonNull TextView vtxtTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClear = ivClear;
    this.vcontent = vcontent;
    this.vedit1 = vedit1;
    this.veditRv = veditRv;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtxt22 = vtxt22;
    this.vtxtInfoLable = vtxtInfoLable;
    this.vtxtLabel = vtxtLabel;
    this.vtxtTips = vtxtTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. It is attached by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_rename_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenameMuzo2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_next;
      // A view with this ID but of another type throws ClassCastException at the cast rather than
      // the missing-view exception.
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // This is not a lookup, so id still holds R.id.iv_clear here. A root that is not a
      // RelativeLayout throws ClassCastException at this cast, after btn_next and iv_clear were
      // found.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vedit1;
      EditText vedit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vedit_rv;
      RelativeLayout veditRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (veditRv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // This runs only after the vheader child is found, so the nested binding never receives
      // null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt22 == null) {
        break missingId;
      }

      id = R.id.vtxt_info_lable;
      TextView vtxtInfoLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtInfoLable == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      id = R.id.vtxt_tips;
      TextView vtxtTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtTips == null) {
        break missingId;
      }

      // Control reaches this only when all ten lookups succeed. The same root appears twice, as
      // rootView and as vcontent.
      return new ActRenameMuzo2Binding((RelativeLayout) rootView, btnNext, ivClear, vcontent,
          vedit1, veditRv, binding_vheader, vlist, vtxt22, vtxtInfoLable, vtxtLabel, vtxtTips);
    }
    // If only vtxt_tips is missing, every earlier check passes and id is left at R.id.vtxt_tips,
    // so the message ends in its package:id/vtxt_tips name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
