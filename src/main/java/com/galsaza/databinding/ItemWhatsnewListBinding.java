/*
 * Holds typed references to the views of the item_whatsnew_list layout, so callers reach an icon,
 * a button, three text views and two nested relative layouts without doing their own id lookups.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * either returns an instance with every reference resolved or throws. Code that already has an
 * inflated tree can call bind directly, and an instance holds no other state.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWhatsnewListBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, typed as RelativeLayout so that getRoot can return
   * that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final Button vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Private, so an instance only comes out of bind after every reference has been checked
   * non-null.
   */
  private ItemWhatsnewListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongName, @NonNull TextView vsongSingername) {
    this.rootView = rootView;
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
  public static ItemWhatsnewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsnewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params, while attaching is
    // done by hand below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_whatsnew_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsnewListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, so the return below is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemWhatsnewListBinding((RelativeLayout) rootView, vicon, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongName, vsongSingername);
    }
    // Turns the numeric id into its resource name; if vicon and vmore were both absent, the
    // message would name vicon because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
