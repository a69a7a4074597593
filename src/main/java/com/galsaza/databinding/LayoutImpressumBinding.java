/*
 * Binds the layout_impressum layout, whose root is a ScrollView, to two TextViews, a LinearLayout
 * and a nested header binding. The inflate overloads create the tree and call bind. bind finds
 * each child by ID and throws for the first missing one. For the vheader view it also builds an
 * ItemNavigationBarBinding, so callers reach the header's contents through that object rather than
 * a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutImpressumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vcontent;

  /**
   * Holds a binding object, not a view, built by ItemNavigationBarBinding.bind from the child with
   * ID vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private LayoutImpressumBinding(@NonNull ScrollView rootView, @NonNull TextView detail,
      @NonNull TextView title, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImpressumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImpressumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens through addView when
    // asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImpressumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup, so a null result breaks out with id naming the
      // missing view.
      id = R.id.detail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View with no cast; only its presence is checked here before it is handed
      // to the nested binding.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once vheader is known to be non-null, and wraps it so the header's own child
      // views are reached through this object.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new LayoutImpressumBinding((ScrollView) rootView, detail, title, vcontent,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
