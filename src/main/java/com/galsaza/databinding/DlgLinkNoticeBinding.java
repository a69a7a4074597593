/*
 * Binds the dlg_link_notice layout, a LinearLayout root with two buttons, an icon and a
 * description text. inflate creates the view tree and passes its root to bind. bind fetches the
 * four children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgLinkNoticeBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnConfirm;

  public final ImageView ivNoticeIcon;

  public final TextView tvNoticeDesc;

  private DlgLinkNoticeBinding(LinearLayout rootView, Button btnCancel,
      Button btnConfirm, ImageView ivNoticeIcon, TextView tvNoticeDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivNoticeIcon = ivNoticeIcon;
    this.tvNoticeDesc = tvNoticeDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgLinkNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is always passed to bind, whether or not it was attached to parent.
   */
  public static DlgLinkNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_link_notice, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_cancel, btn_confirm, iv_notice_icon and tv_notice_desc in that order. A null
   * result at any step skips the remaining steps.
   */
  public static DlgLinkNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      return new DlgLinkNoticeBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivNoticeIcon,
          tvNoticeDesc);
    }
    // With three of the four views present and tv_notice_desc absent, id still equals
    // R.id.tv_notice_desc, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
