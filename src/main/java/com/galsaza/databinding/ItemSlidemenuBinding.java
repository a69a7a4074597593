/*
 * Binds the item_slidemenu layout, a LinearLayout root holding a text view and an image view, to
 * typed fields. inflate builds the tree and hands it to bind. bind finds id_txt, then iv_selected,
 * and throws, naming the missing one, if either is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSlidemenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Private; bind calls it only after both lookups succeed, so neither field is ever null.
   */
  private ItemSlidemenuBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.idTxt = idTxt;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the item root; when asked, attaching is
    // done with addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_slidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlidemenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If id_txt is found but iv_selected is not, id holds R.id.iv_selected at the break, and
      // that name goes into the exception.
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

      return new ItemSlidemenuBinding((LinearLayout) rootView, idTxt, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
