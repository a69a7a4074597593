/*
 * Binds the views of the common_dialog_bottom_list layout by id: inflate creates the layout and
 * passes its root to bind, which looks up every required child view and returns a binding holding
 * them as fields. If any of them is absent, bind throws instead of returning a binding with a null
 * field.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/** Holds the views of the common_dialog_bottom_list layout. */
public final class CommonDialogBottomListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot().
   */
  private final FrameLayout rootView;
  public final LinearLayout contentContainer;
  public final TextView title;
  public final TextView subtitle;
  public final ImageView close;
  public final View titleDivider;
  public final RecyclerView rv;
  public final TextView emptyText;
  public final TextView confirm;
  public final View cancelDivider;
  public final TextView cancel;

  private CommonDialogBottomListBinding(FrameLayout rootView, LinearLayout contentContainer, TextView title, TextView subtitle, ImageView close, View titleDivider, RecyclerView rv, TextView emptyText, TextView confirm, View cancelDivider, TextView cancel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.close = close;
    this.titleDivider = titleDivider;
    this.rv = rv;
    this.emptyText = emptyText;
    this.confirm = confirm;
    this.cancelDivider = cancelDivider;
    this.cancel = cancel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static CommonDialogBottomListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogBottomListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.common_dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in a fixed order and stops at the first one that cannot be found.
   */
  public static CommonDialogBottomListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cancel_divider;
      View cancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root passed in to be a
      // FrameLayout.
      return new CommonDialogBottomListBinding((FrameLayout) rootView, contentContainer, title, subtitle, close, titleDivider, rv, emptyText, confirm, cancelDivider, cancel);
    }
    // For example, if the title view is absent, id is R.id.title here, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
