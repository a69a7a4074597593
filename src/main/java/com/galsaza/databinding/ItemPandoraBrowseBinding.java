/*
 * Binds a browse-list row holding a cover image, a title text view and a second image view inside
 * a RelativeLayout root. The inflate overloads produce the view tree and hand it to bind, which
 * resolves the three children by id in a fixed order. A binding is returned only when all three
 * are found; otherwise bind throws NullPointerException with the name of the first missing id.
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

public final class ItemPandoraBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barCover;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView vmore;

  private ItemPandoraBrowseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barCover,
      @NonNull TextView barTitle, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.barCover = barCover;
    this.barTitle = barTitle;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPandoraBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated standalone without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPandoraBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root; true would return the parent, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_pandora_browse, parent, false);
    if (attachToParent) {
      // Callers asking to attach must supply a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPandoraBrowseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cover is checked first, so it is the id reported when several views are absent.
      id = R.id.bar_cover;
      ImageView barCover = ViewBindings.findChildViewById(rootView, id);
      if (barCover == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      // Only a RelativeLayout root fits this cast; another root class throws ClassCastException.
      return new ItemPandoraBrowseBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
    }
    // id names whichever lookup broke out, and getResourceName converts it to text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
