/*
 * Binds a small list-item layout, a RelativeLayout holding an icon image and a title text, to
 * typed final fields. Callers inflate it through either inflate overload or pass an existing view
 * to bind. bind checks the icon first, then the title, and creates the instance only when both
 * exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemXimalayaFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  private ItemXimalayaFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXimalayaFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXimalayaFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout parameters for the root.
    // The addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ximalaya_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXimalayaFolderBinding bind(@NonNull View rootView) {
    // Throws on the first missing child rather than collecting every missing one, so each failure
    // names only one id.
    int id = R.id.vicon;
    ImageView vicon = ViewBindings.findChildViewById(rootView, id);
    if (vicon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vtitle;
    TextView vtitle = ViewBindings.findChildViewById(rootView, id);
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemXimalayaFolderBinding((RelativeLayout) rootView, vicon, vtitle);
  }
}
