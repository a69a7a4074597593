/*
 * Gives typed access to the activity_rename_muzo2 layout: a RelativeLayout root with buttons, a
 * clear icon, a ListView, an EditText, several TextViews and RelativeLayout sections. The inflate
 * overloads create the tree and pass its root to bind. bind resolves fourteen child ids in a fixed
 * order and builds the instance only when each is found. Between those lookups it also casts the
 * root into vroot, so getRoot and vroot return the same object.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRenameMuzo2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * 下一步
   */
  public final Button btnNext;

  /**
   * 返回
   */
  public final Button imgBack;

  /**
   * 更多
   */
  public final Button imgMore;

  /**
   * 清除
   */
  public final ImageView ivClear;

  /**
   * 列表
   */
  public final ListView listNames;

  /**
   * 标题
   */
  public final TextView tvTitle;

  /**
   * 内容
   */
  public final RelativeLayout vcontent;

  /**
   * 编辑框
   */
  public final EditText vedit1;

  /**
   * 编辑框
   */
  public final RelativeLayout veditRv;

  /**
   * 头部
   */
  public final RelativeLayout vheader;

  /**
   * 根布局
   */
  public final RelativeLayout vroot;

  /**
   * Like the three fields below, filled in bind from the view with the matching id, which must be
   * a TextView or the assignment there throws ClassCastException.
   */
  public final TextView vtxt22;

  public final TextView vtxtInfoLable;

  public final TextView vtxtLabel;

  public final TextView vtxtTips;

  private ActivityRenameMuzo2Binding(RelativeLayout rootView, Button btnNext, Button imgBack,
      Button imgMore, ImageView ivClear, ListView listNames, TextView tvTitle,
      RelativeLayout vcontent, EditText vedit1, RelativeLayout veditRv, RelativeLayout vheader,
      RelativeLayout vroot, TextView vtxt22, TextView vtxtInfoLable, TextView vtxtLabel,
      TextView vtxtTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.ivClear = ivClear;
    this.listNames = listNames;
    this.tvTitle = tvTitle;
    this.vcontent = vcontent;
    this.vedit1 = vedit1;
    this.veditRv = veditRv;
    this.vheader = vheader;
    this.vroot = vroot;
    this.vtxt22 = vtxt22;
    this.vtxtInfoLable = vtxtInfoLable;
    this.vtxtLabel = vtxtLabel;
    this.vtxtTips = vtxtTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRenameMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRenameMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means bind always receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.activity_rename_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRenameMuzo2Binding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_back;
      Button imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_more;
      Button imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.list_names;
      ListView listNames = ViewBindings.findChildViewById(rootView, id);
      if (listNames == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vedit1;
      EditText vedit1 = ViewBindings.findChildViewById(rootView, id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vedit_rv;
      RelativeLayout veditRv = ViewBindings.findChildViewById(rootView, id);
      if (veditRv == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // Unlike every other field, vroot is not looked up: it is the root itself. The cast comes
      // after ten successful lookups. With a root of the wrong type, a missing earlier id is
      // reported first as a NullPointerException; otherwise this cast throws ClassCastException.
      RelativeLayout vroot = (RelativeLayout) rootView;

      id = R.id.vtxt22;
      TextView vtxt22 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt22 == null) {
        break missingId;
      }

      id = R.id.vtxt_info_lable;
      TextView vtxtInfoLable = ViewBindings.findChildViewById(rootView, id);
      if (vtxtInfoLable == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      id = R.id.vtxt_tips;
      TextView vtxtTips = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTips == null) {
        break missingId;
      }

      // rootView appears both as the root and as vroot; argument order must follow the
      // constructor, and because many parameters share a type, a swap would still compile.
      return new ActivityRenameMuzo2Binding((RelativeLayout) rootView, btnNext, imgBack, imgMore,
          ivClear, listNames, tvTitle, vcontent, vedit1, veditRv, vheader, vroot, vtxt22,
          vtxtInfoLable, vtxtLabel, vtxtTips);
    }
    // id still holds the failed lookup, and the vroot cast never changes it; if only vtxt_tips is
    // missing, thirteen lookups succeed and the message names vtxt_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
