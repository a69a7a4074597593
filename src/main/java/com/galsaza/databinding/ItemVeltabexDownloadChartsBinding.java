/*
 * Creates the view tree for item_veltabex_download_charts, or takes an existing one, and resolves
 * its children once into final fields. bind checks the ids from hi_res through vtitle in order.
 * The two inflate overloads differ only in whether a parent supplies layout params and receives
 * the root.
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

/**
 * Binding for item_veltabex_download_charts: nine required views under a RelativeLayout root.
 */
public final class ItemVeltabexDownloadChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vcircle;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  private ItemVeltabexDownloadChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hiRes, @NonNull ImageView vcircle, @NonNull TextView vdesc,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout1,
      @NonNull RelativeLayout vlayout2, @NonNull RelativeLayout vlayout3, @NonNull TextView vnum,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vcircle = vcircle;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexDownloadChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params come from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexDownloadChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root that bind expects; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_veltabex_download_charts, parent, false);
    if (attachToParent) {
      // parent is Nullable but must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexDownloadChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With nine lookups, the order matters for diagnosis. If vlayout2 and vnum are both missing,
    // the block exits after the sixth lookup and only vlayout2 is named.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = ViewBindings.findChildViewById(rootView, id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vcircle;
      ImageView vcircle = ViewBindings.findChildViewById(rootView, id);
      if (vcircle == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      // vlayout1 to vlayout3 must be RelativeLayouts; a different container type under these ids
      // fails the implicit cast with ClassCastException.
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must itself be a RelativeLayout for
      // this cast.
      return new ItemVeltabexDownloadChartsBinding((RelativeLayout) rootView, hiRes, vcircle, vdesc,
          vicon, vlayout1, vlayout2, vlayout3, vnum, vtitle);
    }
    // Because id is reassigned before each lookup, it holds the failing id here, for example
    // R.id.vlayout2, giving a message ending in id/vlayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
