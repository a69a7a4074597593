/*
 * Binds the item_sortview_unknown_scroller layout: a RelativeLayout root holding four required
 * children, one of them a SwipeLayout from the com.views package. The inflate overloads build the
 * tree and pass it to bind. bind finds the children in order and either returns a fully populated
 * instance or throws NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.triangle.R;

public final class ItemSortviewUnknownScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dragHandleMenu;

  /**
   * Typed as SwipeLayout, so the view under R.id.swipe must be that class or a subclass; otherwise
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView vdevAlias;

  /**
   * Bound as a Button here, while the varo binding binds the same vmenu_setting id as a TextView.
   * Each binding checks types only against its own layout.
   */
  @NonNull
  public final Button vmenuSetting;

  private ItemSortviewUnknownScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dragHandleMenu, @NonNull SwipeLayout swipe, @NonNull TextView vdevAlias,
      @NonNull Button vmenuSetting) {
    this.rootView = rootView;
    this.dragHandleMenu = dragHandleMenu;
    this.swipe = swipe;
    this.vdevAlias = vdevAlias;
    this.vmenuSetting = vmenuSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // container without adding the root to it.
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A break jumps straight to the throw with id naming the view not found. For example, a
    // missing vdev_alias leaves id at R.id.vdev_alias, and vmenu_setting is never looked up.
    missingId: {
      id = R.id.drag_handle_menu;
      TextView dragHandleMenu = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleMenu == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = ViewBindings.findChildViewById(rootView, id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      Button vmenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSetting == null) {
        break missingId;
      }

      return new ItemSortviewUnknownScrollerBinding((RelativeLayout) rootView, dragHandleMenu,
          swipe, vdevAlias, vmenuSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
