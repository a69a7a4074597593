/*
 * Wraps the inflated item_persistent_group_info layout and holds typed references to its header,
 * arrow, label and list views, so callers skip repeated lookups. Both inflate overloads inflate
 * the layout and pass the root to bind. bind can also be called directly on a view that was
 * already inflated. It resolves each child by id and builds an immutable holder, or throws an
 * exception naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPersistentGroupInfoBinding implements ViewBinding {
  /**
   * This is the same object as persistentGroupLayout, because bind assigns the root view to both.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout groupLayout;

  public final RelativeLayout headLayout;

  public final ImageView ivGroupArrow;

  public final RelativeLayout persistentGroupLayout;

  public final RecyclerView recycleView;

  public final TextView tvGroupLabel;

  private ItemPersistentGroupInfoBinding(RelativeLayout rootView, RelativeLayout groupLayout,
      RelativeLayout headLayout, ImageView ivGroupArrow, RelativeLayout persistentGroupLayout,
      RecyclerView recycleView, TextView tvGroupLabel) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
    this.headLayout = headLayout;
    this.ivGroupArrow = ivGroupArrow;
    this.persistentGroupLayout = persistentGroupLayout;
    this.recycleView = recycleView;
    this.tvGroupLabel = tvGroupLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  public static ItemPersistentGroupInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPersistentGroupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed while attach is always false, which lets the inflater build layout
    // params for that parent without attaching. Attaching then happens at most once, below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_persistent_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null leaves the labelled block. At that point id
   * still holds the missing view's id. For example, a layout without head_layout leaves id at
   * R.id.head_layout, so the message ends with that name in package:id/head_layout form.
   */
  public static ItemPersistentGroupInfoBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_layout;
      RelativeLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_group_arrow;
      ImageView ivGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupArrow == null) {
        break missingId;
      }

      // The root itself becomes this field rather than a looked-up child. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before recycle_view and tv_group_label
      // are searched.
      RelativeLayout persistentGroupLayout = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_group_label;
      TextView tvGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLabel == null) {
        break missingId;
      }

      return new ItemPersistentGroupInfoBinding((RelativeLayout) rootView, groupLayout, headLayout,
          ivGroupArrow, persistentGroupLayout, recycleView, tvGroupLabel);
    }
    // This line is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
