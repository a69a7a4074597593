/*
 * Binds a list-item layout whose RelativeLayout root holds an image and a time label, giving typed
 * access to both. inflate creates the root and delegates to bind. bind casts the root, looks up
 * the two children by id and throws if either is missing.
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

public final class FragSilenceupgradeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, not a separate child; bind fills it from the cast root view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final TextView selectedTime;

  private FragSilenceupgradeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView selectedImg,
      @NonNull TextView selectedTime) {
    this.rootView = rootView;
    this.content = content;
    this.selectedImg = selectedImg;
    this.selectedTime = selectedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_silenceupgrade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any child is checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.selected_img;
      ImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      return new FragSilenceupgradeListItemBinding((RelativeLayout) rootView, content, selectedImg,
          selectedTime);
    }
    // Reached only by a break. id names whichever of selected_img or selected_time was missing
    // first, and selected_img is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
