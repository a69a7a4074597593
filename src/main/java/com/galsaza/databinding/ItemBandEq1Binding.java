/*
 * Binds the item_band_eq1 layout and exposes a vertical seek bar and two auto-fitting text views
 * as fields. inflate creates the view tree and hands it to bind, which resolves all three children
 * in order and fails on the first one that is absent. bind looks up the same three ids as the
 * item_band_eq binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.VerticalSeekBar;

import me.grantland.widget.AutofitTextView;

public final class ItemBandEq1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar bassSeekbar;

  @NonNull
  public final AutofitTextView tvBassName;

  @NonNull
  public final AutofitTextView tvBassValue;

  private ItemBandEq1Binding(@NonNull LinearLayout rootView, @NonNull VerticalSeekBar bassSeekbar,
      @NonNull AutofitTextView tvBassName, @NonNull AutofitTextView tvBassValue) {
    this.rootView = rootView;
    this.bassSeekbar = bassSeekbar;
    this.tvBassName = tvBassName;
    this.tvBassValue = tvBassValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandEq1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent, and
    // bind needs that root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_band_eq1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandEq1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run seek bar, then name, then value, and id is updated before each one; for example,
    // a layout lacking tv_bass_value gets past the first two and throws an exception naming
    // tv_bass_value.
    missingId: {
      id = R.id.bass_seekbar;
      VerticalSeekBar bassSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bassSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_bass_name;
      AutofitTextView tvBassName = ViewBindings.findChildViewById(rootView, id);
      if (tvBassName == null) {
        break missingId;
      }

      id = R.id.tv_bass_value;
      AutofitTextView tvBassValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBassValue == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new ItemBandEq1Binding((LinearLayout) rootView, bassSeekbar, tvBassName, tvBassValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
