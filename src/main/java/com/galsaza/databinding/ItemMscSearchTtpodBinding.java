/*
 * Binds the item_msc_search_ttpod layout and exposes eight required child views: two
 * RelativeLayouts, two ImageViews, three TextViews and one plain View. Both inflate overloads
 * funnel into bind, which resolves the ids one by one in field order. bind returns a fully
 * populated binding or throws on the first absent id. No field can be null once construction
 * succeeds.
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

public final class ItemMscSearchTtpodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Declared as plain View, so any view type in the layout with this id satisfies the binding.
   */
  @NonNull
  public final View vtagPosition;

  private ItemMscSearchTtpodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageView vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull ImageView vsongImg, @NonNull TextView vsongName, @NonNull TextView vsongSingername,
      @NonNull View vtagPosition) {
    this.rootView = rootView;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
    this.vtagPosition = vtagPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMscSearchTtpodBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. The caller must attach it or hand it to a container such as an
    // adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMscSearchTtpodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that layout params still come from parent. Attaching is done
    // separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_msc_search_ttpod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMscSearchTtpodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. For example, if
    // vrightLayout and vsong_img are both missing, vrightLayout is checked first, so id still
    // holds its id when the break fires and that name appears in the exception.
    missingId: {
      id = R.id.vlinearlayout;
      // findChildViewById is generic. If the id matches a view of another type, the assignment to
      // RelativeLayout throws ClassCastException rather than breaking.
      RelativeLayout vlinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = ViewBindings.findChildViewById(rootView, id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = ViewBindings.findChildViewById(rootView, id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = ViewBindings.findChildViewById(rootView, id);
      if (vsongSingername == null) {
        break missingId;
      }

      id = R.id.vtag_position;
      View vtagPosition = ViewBindings.findChildViewById(rootView, id);
      if (vtagPosition == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null. The root itself must also be a
      // RelativeLayout for this cast.
      return new ItemMscSearchTtpodBinding((RelativeLayout) rootView, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongImg, vsongName, vsongSingername, vtagPosition);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
