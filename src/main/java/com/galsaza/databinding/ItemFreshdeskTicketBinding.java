/*
 * Gives typed access to the item_freshdesk_ticket layout, whose RelativeLayout root holds three
 * TextViews, an ImageView and two nested RelativeLayouts. Both inflate methods and external
 * callers reach bind, which resolves the six children by id in a fixed order. bind either builds
 * the binding or throws, naming the first missing id. The binding stores the found views in final
 * fields and exposes the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFreshdeskTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTicketContent;

  @NonNull
  public final ImageView itemTicketMore;

  @NonNull
  public final TextView itemTicketTime;

  @NonNull
  public final TextView itemTicketTitle;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlTime;

  private ItemFreshdeskTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTicketContent, @NonNull ImageView itemTicketMore,
      @NonNull TextView itemTicketTime, @NonNull TextView itemTicketTitle,
      @NonNull RelativeLayout rlItem, @NonNull RelativeLayout rlTime) {
    this.rootView = rootView;
    this.itemTicketContent = itemTicketContent;
    this.itemTicketMore = itemTicketMore;
    this.itemTicketTime = itemTicketTime;
    this.itemTicketTitle = itemTicketTitle;
    this.rlItem = rlItem;
    this.rlTime = rlTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreshdeskTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreshdeskTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so that bind receives the new root rather than the parent.
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_freshdesk_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreshdeskTicketBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup is what lets the code after the block report the view that
    // was missing. Only the first missing id is reported.
    missingId: {
      id = R.id.item_ticket_content;
      TextView itemTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketContent == null) {
        break missingId;
      }

      id = R.id.item_ticket_more;
      ImageView itemTicketMore = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketMore == null) {
        break missingId;
      }

      id = R.id.item_ticket_time;
      TextView itemTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketTime == null) {
        break missingId;
      }

      id = R.id.item_ticket_title;
      TextView itemTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketTitle == null) {
        break missingId;
      }

      id = R.id.rl_item;
      // rl_item and rl_time are RelativeLayouts like the root but are found as children below it.
      // They are separate views, and each needs its own id in the layout.
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      return new ItemFreshdeskTicketBinding((RelativeLayout) rootView, itemTicketContent,
          itemTicketMore, itemTicketTime, itemTicketTitle, rlItem, rlTime);
    }
    // The numeric id is converted to its full resource name for the message. The exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
