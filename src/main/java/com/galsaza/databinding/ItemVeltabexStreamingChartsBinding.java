/*
 * Wraps an item_veltabex_streaming_charts row and exposes nine required children. These are three
 * ImageViews (hiRes, vcircle, vicon), three TextViews (vdesc, vnum, vtitle) and three nested
 * RelativeLayouts (vlayout1 to vlayout3). Both inflate overloads call bind on the inflated root.
 * bind looks up every child before calling the private constructor, so a binding either has all
 * nine views or is never returned.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the item_veltabex_streaming_charts layout, whose root must
 * be a RelativeLayout.
 */
public final class ItemVeltabexStreamingChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id hi_res, the first id bind looks up.
   */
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

  private ItemVeltabexStreamingChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hiRes, @NonNull ImageView vcircle, @NonNull TextView vdesc,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull TextView vnum, @NonNull TextView vtitle) {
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
  public static ItemVeltabexStreamingChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexStreamingChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_veltabex_streaming_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexStreamingChartsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order hi_res, vcircle, vdesc, vicon, vlayout1, vlayout2, vlayout3, vnum,
    // vtitle. For example, if vlayout2 is absent, the first five are found, the block breaks with
    // id at vlayout2, and vlayout3, vnum and vtitle are never searched.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vcircle;
      ImageView vcircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcircle == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      // Each child cast checks the view's type. A view with this id that is not a RelativeLayout
      // throws ClassCastException here, not the missing-view NullPointerException.
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemVeltabexStreamingChartsBinding((RelativeLayout) rootView, hiRes, vcircle, vdesc,
          vicon, vlayout1, vlayout2, vlayout3, vnum, vtitle);
    }
    // getResourceName builds a "package:id/name" string from the failed id and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
