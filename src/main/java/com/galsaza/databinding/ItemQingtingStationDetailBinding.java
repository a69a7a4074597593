/*
 * Resolves the item_qingting_station_detail layout into a binding with a RelativeLayout root and
 * four required children: two text views, an image view and a button. The inflate overloads build
 * the tree and pass it to bind, which checks each child in turn and throws an exception naming the
 * first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemQingtingStationDetailBinding implements ViewBinding {
  /**
   * getRoot returns exactly this reference, the top view of the inflated layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtitle;

  private ItemQingtingStationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon, @NonNull Button vpreset,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingtingStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingtingStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root, and the
    // RelativeLayout cast in bind applies to it rather than to the parent.
    View root = inflater.inflate(R.layout.item_qingting_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingtingStationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = ViewBindings.findChildViewById(rootView, id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vpreset;
      // A view found under this id must be a Button; any other type fails the implicit cast with
      // ClassCastException.
      Button vpreset = ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemQingtingStationDetailBinding((RelativeLayout) rootView, vdescription, vicon,
          vpreset, vtitle);
    }
    // getResourceName turns the numeric id into its resource name, so a missing vpreset reads as
    // package:id/vpreset in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
