/*
 * Binds the item_band_eq layout to typed fields for a vertical seek bar and its name and value
 * text views. Both public inflate paths feed bind, which checks every required child before the
 * private constructor stores them. The fields are final and set once, so each binding keeps the
 * views it was built with.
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

public final class ItemBandEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar bassSeekbar;

  @NonNull
  public final AutofitTextView tvBassName;

  @NonNull
  public final AutofitTextView tvBassValue;

  private ItemBandEqBinding(@NonNull LinearLayout rootView, @NonNull VerticalSeekBar bassSeekbar,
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
  public static ItemBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_band_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandEqBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: any null lookup breaks to the code after it,
    // with id still naming the view that was missing.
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

      return new ItemBandEqBinding((LinearLayout) rootView, bassSeekbar, tvBassName, tvBassValue);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
