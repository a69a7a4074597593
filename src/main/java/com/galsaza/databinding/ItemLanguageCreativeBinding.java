/*
 * Inflates the item_language_creative layout, a LinearLayout root with one TextView and two
 * ImageViews, and holds typed references to them. Both inflate overloads end in bind, which
 * requires all three children to be present before it builds the binding; a missing one ends in an
 * exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageCreativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView vline;

  private ItemLanguageCreativeBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt,
      @NonNull ImageView ivSelected, @NonNull ImageView vline) {
    this.rootView = rootView;
    this.idTxt = idTxt;
    this.ivSelected = ivSelected;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_language_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageCreativeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is id_txt, iv_selected, vline; if iv_selected and vline are both missing, only
    // iv_selected is reported.
    missingId: {
      id = R.id.id_txt;
      TextView idTxt = ViewBindings.findChildViewById(rootView, id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.vline;
      ImageView vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The LinearLayout cast depends on the layout's root element having that type.
      return new ItemLanguageCreativeBinding((LinearLayout) rootView, idTxt, ivSelected, vline);
    }
    // getResourceName yields the readable name for the failing id, which goes into the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
