/*
 * Binds the views of the frag_iot_light_situational_mode_item_grid layout and keeps them in final
 * fields next to the root. Both inflate overloads end in bind, which can also be called on a view
 * that already exists. bind looks up each required id in turn and throws as soon as one is absent.
 * A binding is therefore returned only when the background, image and label views were all found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIotLightSituationalModeItemGridBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout background;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up an id for
   * it.
   */
  public final RelativeLayout content;

  public final ImageView imgMode;

  public final TextView txtMode;

  private FragIotLightSituationalModeItemGridBinding(RelativeLayout rootView,
      RelativeLayout background, RelativeLayout content,
      ImageView imgMode, TextView txtMode) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeItemGridBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeItemGridBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. Attaching is
    // then done by hand below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeItemGridBinding bind(View rootView) {
    // Records the id of the current lookup, so after any break it names the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root layout doubles as the "content" view.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.img_mode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragIotLightSituationalModeItemGridBinding((RelativeLayout) rootView, background,
          content, imgMode, txtMode);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing txt_mode
    // gives a message ending in ":id/txt_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
