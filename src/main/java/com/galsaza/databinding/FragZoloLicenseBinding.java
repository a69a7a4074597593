/*
 * Wraps an inflated frag_zolo_license tree made of four text views and a header bound as
 * ItemNavigationBarBinding. Either inflate overload inflates the layout and forwards the root to
 * bind. bind resolves the children in order and constructs the binding through the private
 * constructor. The header is looked up last, so a missing vheader is reported only when all four
 * text views were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragZoloLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintContentTitle;

  @NonNull
  public final TextView hintPrivacy;

  @NonNull
  public final TextView hintPrivacyTitle;

  /**
   * Holds a binding for the view with id vheader rather than the view itself, so the header's
   * children are reached through its fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so an instance only comes from bind after all five lookups succeeded.
   */
  private FragZoloLicenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintContent,
      @NonNull TextView hintContentTitle, @NonNull TextView hintPrivacy,
      @NonNull TextView hintPrivacyTitle, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.hintContentTitle = hintContentTitle;
    this.hintPrivacy = hintPrivacy;
    this.hintPrivacyTitle = hintPrivacyTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. Attaching happens
    // through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_zolo_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragZoloLicenseBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Control leaves this block on the first null lookup; the return inside it runs only when all
    // five ids resolved.
    missingId: {
      id = R.id.hint_content;
      TextView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_content_title;
      TextView hintContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintContentTitle == null) {
        break missingId;
      }

      id = R.id.hint_privacy;
      TextView hintPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (hintPrivacy == null) {
        break missingId;
      }

      id = R.id.hint_privacy_title;
      TextView hintPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is only passed on to ItemNavigationBarBinding.bind.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup passed.
      return new FragZoloLicenseBinding((RelativeLayout) rootView, hintContent, hintContentTitle,
          hintPrivacy, hintPrivacyTitle, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message is the fixed prefix plus the resource
    // name. For example, a missing hint_privacy reports that entry's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
