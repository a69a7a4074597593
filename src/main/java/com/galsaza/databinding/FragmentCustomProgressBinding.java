/*
 * Binds fragment_custom_progress, exposing a content frame, an empty-state text, a progress
 * container and its text as typed final fields. The inflate methods build the root and pass it to
 * bind, which resolves the four children in order. bind throws on the first one missing, so no
 * field of a constructed instance is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentCustomProgressBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout contentContainer;

  public final TextView empty;

  public final LinearLayout progressContainer;

  public final TextView progressText;

  private FragmentCustomProgressBinding(RelativeLayout rootView,
      FrameLayout contentContainer, TextView empty,
      LinearLayout progressContainer, TextView progressText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.empty = empty;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCustomProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCustomProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but unattached; the explicit addView below attaches it,
    // and parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCustomProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // This id comes from the platform's android.R and not the app's R, so the layout must use
      // the framework's empty id. A failure here would be reported under the android package name.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root must be a RelativeLayout or the
      // cast throws.
      return new FragmentCustomProgressBinding((RelativeLayout) rootView, contentContainer, empty,
          progressContainer, progressText);
    }
    // id holds whichever of the four ids failed, turned into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
