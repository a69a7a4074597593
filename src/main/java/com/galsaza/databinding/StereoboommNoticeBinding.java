/*
 * Binds the stereoboomm_notice layout, whose root is a ScrollView, to typed fields for a content
 * LinearLayout, a label text view and the nested navigation header. Either inflate overload ends
 * in bind. bind looks up the three children in order and either builds the instance or throws
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class StereoboommNoticeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtLabel;

  private StereoboommNoticeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false here, so the inflater returns the ScrollView root that bind
    // needs rather than the parent; addView below performs any requested attach.
    View root = inflater.inflate(R.layout.stereoboomm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StereoboommNoticeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Unlike in the other bindings, the header is wrapped as soon as it is found. Any failure
      // raised inside ItemNavigationBarBinding.bind therefore surfaces before vtxt_label is ever
      // checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_label;
      TextView vtxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast demands a ScrollView root.
      return new StereoboommNoticeBinding((ScrollView) rootView, vcontent, binding_vheader,
          vtxtLabel);
    }
    // If both vcontent and vtxt_label are missing, only vcontent is named, because the first break
    // skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
