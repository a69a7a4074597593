/*
 * Gives typed access to the activity_rename layout: a RelativeLayout root holding a Button, a
 * ListView, a title TextView and two RelativeLayout sections. The inflate overloads create the
 * tree and pass its root to bind. bind resolves five child ids in a fixed order and builds the
 * instance only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The instance holds only these final references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRenameBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * 更多
   */
  public final Button imgMore;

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
   * 头部
   */
  public final RelativeLayout vheader;

  private ActivityRenameBinding(RelativeLayout rootView, Button imgMore, ListView listNames,
      TextView tvTitle, RelativeLayout vcontent, RelativeLayout vheader) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.listNames = listNames;
    this.tvTitle = tvTitle;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRenameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding to parent afterwards keeps the returned view as the layout's
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRenameBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_more;
      // The generic lookup is cast on assignment, so a view with id img_more that is not a Button
      // throws ClassCastException instead of breaking out.
      Button imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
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

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five lookups have succeeded.
      return new ActivityRenameBinding((RelativeLayout) rootView, imgMore, listNames, tvTitle,
          vcontent, vheader);
    }
    // id still holds the failed lookup; if only vheader is missing, the four earlier lookups
    // succeed and the message names vheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
