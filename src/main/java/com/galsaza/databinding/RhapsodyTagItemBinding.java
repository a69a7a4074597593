/*
 * Binds the rhapsody_tag_item layout to a RelativeLayout root and its single TextView,
 * featuredTag. inflate creates the tree and optionally attaches it, and bind finds featuredTag or
 * throws with that view's resource name.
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


public final class RhapsodyTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView featuredTag;

  private RhapsodyTagItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView featuredTag) {
    this.rootView = rootView;
    this.featuredTag = featuredTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root passed to bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featured_tag;
      TextView featuredTag = ViewBindings.findChildViewById(rootView, id);
      if (featuredTag == null) {
        break missingId;
      }

      // With one lookup this is the only success path; the cast requires a RelativeLayout root.
      return new RhapsodyTagItemBinding((RelativeLayout) rootView, featuredTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
