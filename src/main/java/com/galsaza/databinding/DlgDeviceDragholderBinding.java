/*
 * Binds the dlg_device_dragholder layout, a RelativeLayout root with three ImageViews, a nested
 * RelativeLayout and a TextView. The inflate overloads build the view tree and hand its root to
 * bind. bind finds the five children in a fixed order and creates the binding only when all were
 * found; otherwise it throws a NullPointerException naming the first absent id. Instances are
 * immutable once built.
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

public final class DlgDeviceDragholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final ImageView vdevDragHolder;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  /**
   * Private constructor; it is reached only from bind, after every argument has been checked for
   * null.
   */
  private DlgDeviceDragholderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull ImageView vdevDragHolder, @NonNull RelativeLayout vheader,
      @NonNull ImageView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vdevDragHolder = vdevDragHolder;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDeviceDragholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDeviceDragholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent, while still
    // applying parent's layout params. Attaching is left to the optional addView call below.
    View root = inflater.inflate(R.layout.dlg_device_dragholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDeviceDragholderBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is vback, vdev_drag_holder, vheader, vmore, vtitle. For example, if vheader
    // is missing, id holds R.id.vheader at the break, and vmore and vtitle are never searched.
    missingId: {
      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vdev_drag_holder;
      ImageView vdevDragHolder = ViewBindings.findChildViewById(rootView, id);
      if (vdevDragHolder == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new DlgDeviceDragholderBinding((RelativeLayout) rootView, vback, vdevDragHolder,
          vheader, vmore, vtitle);
    }
    // Builds the exception message from the full resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
