/*
 * Binds the layout_btn_common_one_default layout, a FrameLayout root holding one required Button.
 * Both inflate methods inflate the layout and pass its root to bind. bind looks up the button
 * once. It returns a binding when the button is found, and otherwise throws a NullPointerException
 * naming the button's ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutBtnCommonOneDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDefault;

  private LayoutBtnCommonOneDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDefault) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnCommonOneDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnCommonOneDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_btn_common_one_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnCommonOneDefaultBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    // The labeled block lets the single failure path share the exception code used in the other
    // bindings. A null button leaves id at R.id.btn_default.
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though the button was
      // found.
      return new LayoutBtnCommonOneDefaultBinding((FrameLayout) rootView, btnDefault);
    }
    // Runs only when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
