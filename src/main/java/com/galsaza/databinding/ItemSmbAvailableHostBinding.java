/*
 * Binds the item_smb_available_host layout to typed fields: a bottomLine view, a folders text, a
 * title text and the root container. bind looks up three children by ID and reuses the root itself
 * as rootContainer, so getRoot and rootContainer return the same RelativeLayout. Any missing child
 * makes bind throw with that child's resource name.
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

public final class ItemSmbAvailableHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView folders;

  /**
   * Same object as rootView; it is taken from the root rather than searched for, so it has no
   * lookup that can fail.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  private ItemSmbAvailableHostBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull TextView folders, @NonNull RelativeLayout rootContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.folders = folders;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmbAvailableHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmbAvailableHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_smb_available_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmbAvailableHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.folders;
      TextView folders = ViewBindings.findChildViewById(rootView, id);
      if (folders == null) {
        break missingId;
      }

      // The root fills the rootContainer role, so no lookup or null check is needed; the cast
      // throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The fully qualified R here is the same class the import names, so this ID resolves like
      // the others.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSmbAvailableHostBinding((RelativeLayout) rootView, bottomLine, folders,
          rootContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
