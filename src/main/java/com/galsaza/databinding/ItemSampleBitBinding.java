/*
 * Binds the item_sample_bit layout, a RelativeLayout root holding one RadioButton found by id;
 * inflate delegates to bind, which throws a NullPointerException naming the id if the button is
 * missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSampleBitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child exposed; typed as RadioButton, so a view of another type under vbtn fails with
   * ClassCastException at the lookup assignment.
   */
  @NonNull
  public final RadioButton vbtn;

  private ItemSampleBitBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton vbtn) {
    this.rootView = rootView;
    this.vbtn = vbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSampleBitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added to it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.item_sample_bit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleBitBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vbtn;
      RadioButton vbtn = ViewBindings.findChildViewById(rootView, id);
      if (vbtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemSampleBitBinding((RelativeLayout) rootView, vbtn);
    }
    // With a single lookup, id is always R.id.vbtn when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
