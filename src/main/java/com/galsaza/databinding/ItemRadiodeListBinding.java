/*
 * Holds typed references to the nine required child views of item_radiode_list under a
 * RelativeLayout root: three nested RelativeLayouts, an ImageView, an ImageButton and four
 * TextViews. Instances are only built by bind, which both inflate overloads call after inflating.
 * bind searches for the children one at a time and stops at the first absent one, so any binding
 * it returns has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_radiode_list. Its layout and every id except content come from the
 * com.galsaza.triangle R class.
 */
public final class ItemRadiodeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * R is imported here as com.galsaza.triangle.R, so R.id.content in bind resolves through that
   * same class.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView parameter;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageButton vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemRadiodeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView parameter, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageButton vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongName, @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.content = content;
    this.parameter = parameter;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The triangle R is fully qualified because the imported R is com.zentalia.lpmsdbkit's. The
    // parent only provides layout params, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.item_radiode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached. Attaching does not
    // change which children can be found.
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This is the only id taken from the imported com.zentalia.lpmsdbkit R class, so changing
      // that import changes which id content is looked up by.
      id = R.id.content;
      // Each cast also checks the found view's type. If the view with this id is not a
      // RelativeLayout, a ClassCastException is thrown here instead of the missing-view
      // NullPointerException.
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.parameter;
      TextView parameter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parameter == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vlinearlayout;
      RelativeLayout vlinearlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vmore;
      ImageButton vmore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vrightLayout;
      RelativeLayout vrightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vrightLayout == null) {
        break missingId;
      }

      // The resource ids use underscores (vsong_duration) while the fields are camel-cased
      // (vsongDuration). On failure the message reports the underscore form.
      id = com.galsaza.triangle.R.id.vsong_duration;
      TextView vsongDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vsong_name;
      TextView vsongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vsong_singername;
      TextView vsongSingername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongSingername == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRadiodeListBinding((RelativeLayout) rootView, content, parameter, vicon,
          vlinearlayout, vmore, vrightLayout, vsongDuration, vsongName, vsongSingername);
    }
    // id holds the last id tried. For example, if vmore is absent, the lookups stop right after
    // vlinearlayout succeeds, the message ends in ":id/vmore", and vrightLayout and the later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
