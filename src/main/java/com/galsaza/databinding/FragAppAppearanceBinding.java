package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.triangle.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the views of frag_app_appearance. The constructor is private, so bind is the only way to
 * get an instance, and it only builds one after every view is found.
 */
public final class FragAppAppearanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llContent;

  public final LinearLayout llDark;

  public final LinearLayout llDefault;

  public final RadioButton rbDark;

  public final RadioButton rbDefault;

  public final TextView tvDark;

  public final TextView tvDefault;

  public final TextView tvTitle;

  public final ItemNavigationBarMuzo2Binding vheader;

  public final View vline;

  private FragAppAppearanceBinding(LinearLayout rootView, LinearLayout llContent,
      LinearLayout llDark, LinearLayout llDefault, RadioButton rbDark,
      RadioButton rbDefault, TextView tvDark, TextView tvDefault,
      TextView tvTitle, ItemNavigationBarMuzo2Binding vheader,
      View vline) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llDark = llDark;
    this.llDefault = llDefault;
    this.rbDark = rbDark;
    this.rbDefault = rbDefault;
    this.tvDark = tvDark;
    this.tvDefault = tvDefault;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
    this.vline = vline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAppAppearanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAppAppearanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards, so the inflater returns the
    // layout root itself, which bind needs. With attachToParent true, parent must not be null.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_app_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAppAppearanceBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the lookup that failed. The lookup order
    // decides which name is reported when several views are missing.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.ll_dark;
      LinearLayout llDark = ViewBindings.findChildViewById(rootView, id);
      if (llDark == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.rb_dark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.rb_default;
      RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_dark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound only after its null check. Its own bind can still throw, naming one of
      // its children instead of vheader.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = com.galsaza.triangle.R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragAppAppearanceBinding((LinearLayout) rootView, llContent, llDark, llDefault,
          rbDark, rbDefault, tvDark, tvDefault, tvTitle, binding_vheader, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
