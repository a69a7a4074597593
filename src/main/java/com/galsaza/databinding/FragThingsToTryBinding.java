/*
 * Wraps the frag_things_to_try layout, rooted at a LinearLayout, exposing an ImageButton, an inner
 * LinearLayout and an included header as an ItemNavigationBarBinding. Both inflate paths end in
 * bind, which checks the three ids in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragThingsToTryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  /**
   * This inner LinearLayout is a child found by the layout_txt id, distinct from the root returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout layoutTxt;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragThingsToTryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnRefresh,
      @NonNull LinearLayout layoutTxt, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.layoutTxt = layoutTxt;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragThingsToTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragThingsToTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches afterwards on request; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_things_to_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragThingsToTryBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_txt;
      LinearLayout layoutTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxt == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after its view was found; the cast below then requires the root
      // to be a LinearLayout or throws ClassCastException.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragThingsToTryBinding((LinearLayout) rootView, btnRefresh, layoutTxt,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
