/*
 * Binds a declaration screen: a ScrollView root containing a title, detail text, a content
 * container and an included navigation-bar header. inflate builds the tree and passes it to bind.
 * bind finds each child and, for the header, delegates to ItemNavigationBarBinding.bind, so
 * vheader holds a nested binding rather than the raw header view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeclarationBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView detail;

  public final TextView title;

  public final LinearLayout vcontent;

  /**
   * Built by passing the view found under R.id.vheader to ItemNavigationBarBinding.bind.
   */
  public final ItemNavigationBarBinding vheader;

  private LayoutDeclarationBinding(ScrollView rootView, TextView detail,
      TextView title, LinearLayout vcontent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LayoutDeclarationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeclarationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeclarationBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // Uses the fully qualified R class, the same R imported at the top.
      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view is found. Whatever checks ItemNavigationBarBinding.bind
      // makes happen before this binding is constructed, and any exception it throws propagates
      // out of this bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new LayoutDeclarationBinding((ScrollView) rootView, detail, title, vcontent,
          binding_vheader);
    }
    // Example: if detail and title are found but vcontent is not, id is R.id.vcontent here, and
    // vheader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
