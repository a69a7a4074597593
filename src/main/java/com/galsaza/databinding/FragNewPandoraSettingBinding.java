/*
 * Binds the five required children of frag_new_pandora_setting, under a RelativeLayout root:
 * pandoraEmail, the header back, container and title views, and the pandoraSignOut button. inflate
 * feeds the root to bind, which resolves the ids in order. If any is missing, bind throws a
 * NullPointerException naming the first one rather than building a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragNewPandoraSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pandoraEmail;

  @NonNull
  public final ImageView pandoraHeaderBack;

  @NonNull
  public final RelativeLayout pandoraHeaderContainer;

  @NonNull
  public final TextView pandoraHeaderTitle;

  @NonNull
  public final Button pandoraSignOut;

  /**
   * Reached only from bind, so every field holds a view that was found.
   */
  private FragNewPandoraSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pandoraEmail, @NonNull ImageView pandoraHeaderBack,
      @NonNull RelativeLayout pandoraHeaderContainer, @NonNull TextView pandoraHeaderTitle,
      @NonNull Button pandoraSignOut) {
    this.rootView = rootView;
    this.pandoraEmail = pandoraEmail;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraHeaderContainer = pandoraHeaderContainer;
    this.pandoraHeaderTitle = pandoraHeaderTitle;
    this.pandoraSignOut = pandoraSignOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the caller must place the returned root, which has no container
   * layout parameters.
   */
  @NonNull
  public static FragNewPandoraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewPandoraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflate time; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_new_pandora_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewPandoraSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.pandora_email;
      TextView pandoraEmail = ViewBindings.findChildViewById(rootView, id);
      if (pandoraEmail == null) {
        break missingId;
      }

      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_header_container;
      RelativeLayout pandoraHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderContainer == null) {
        break missingId;
      }

      id = R.id.pandora_header_title;
      TextView pandoraHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderTitle == null) {
        break missingId;
      }

      id = R.id.pandora_sign_out;
      Button pandoraSignOut = ViewBindings.findChildViewById(rootView, id);
      if (pandoraSignOut == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only once all five
      // lookups have passed.
      return new FragNewPandoraSettingBinding((RelativeLayout) rootView, pandoraEmail,
          pandoraHeaderBack, pandoraHeaderContainer, pandoraHeaderTitle, pandoraSignOut);
    }
    // Example: with pandora_header_title missing, the three earlier lookups succeed, id stays at
    // R.id.pandora_header_title, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
