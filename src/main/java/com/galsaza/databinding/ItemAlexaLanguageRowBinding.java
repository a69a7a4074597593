/*
 * Binds the item_alexa_language_row layout, a RelativeLayout root with five required children.
 * bind resolves them by id in declaration order, and the first that is absent stops the search and
 * becomes a NullPointerException naming its id; only when all five are present is the holder
 * built.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAlexaLanguageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtLan;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final View vline;

  private ItemAlexaLanguageRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView txtDes, @NonNull TextView txtLan,
      @NonNull RelativeLayout vcontent, @NonNull View vline) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.txtDes = txtDes;
    this.txtLan = txtLan;
    this.vcontent = vcontent;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps this layout's own root as the returned view; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_language_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguageRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txt_lan;
      TextView txtLan = ViewBindings.findChildViewById(rootView, id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vline;
      // vline is typed as plain View, so any view class under that id is accepted; the other
      // lookups must match their declared class, or the generic return fails with
      // ClassCastException.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Building the holder only after all checks means no partly bound instance is ever returned.
      return new ItemAlexaLanguageRowBinding((RelativeLayout) rootView, ivChecked, txtDes, txtLan,
          vcontent, vline);
    }
    // If vcontent is missing, id still equals R.id.vcontent here, since the later vline assignment
    // was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
