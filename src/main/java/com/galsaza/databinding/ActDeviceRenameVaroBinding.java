/*
 * Binds the rename layout, which holds a header, a content area, a list, a notice text, a "more"
 * text, a cancel image and a back button, and gives callers typed fields in place of ID lookups.
 * The inflate overloads inflate the layout and hand the result to bind; bind alone can wrap a tree
 * inflated elsewhere. The constructor is private, so an instance exists only after bind has found
 * all eight children.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActDeviceRenameVaroBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root it receives to that type. A root of
   * another type fails with ClassCastException, and only after all the lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ImageView valiasEditorCancel;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final TextView vtitle;

  private ActDeviceRenameVaroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull TextView tvNotice, @NonNull ImageView valiasEditorCancel,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull TextView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvNotice = tvNotice;
    this.valiasEditorCancel = valiasEditorCancel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceRenameVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceRenameVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. The view is attached in the next step,
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.act_device_rename_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceRenameVaroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing child. id then still holds that
    // child's ID, which the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.valias_editor_cancel;
      ImageView valiasEditorCancel = ViewBindings.findChildViewById(rootView, id);
      if (valiasEditorCancel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ActDeviceRenameVaroBinding((RelativeLayout) rootView, btnBack, tvNotice,
          valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing vlist gives
    // a message ending in the resource name of id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
