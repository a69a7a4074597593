/*
 * Binds the combobox_item layout, a LinearLayout root holding one text view; inflate parses it and
 * bind resolves the single child or throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ComboboxItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView idTxt;

  private ComboboxItemBinding(LinearLayout rootView, TextView idTxt) {
    this.rootView = rootView;
    this.idTxt = idTxt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ComboboxItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComboboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.combobox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComboboxItemBinding bind(View rootView) {
    // With only one required child there is no labeled block; the lookup is checked inline.
    int id = R.id.id_txt;
    TextView idTxt = ViewBindings.findChildViewById(rootView, id);
    if (idTxt == null) {
      // For a missing id_txt the message is the fixed prefix plus that id's resource name, ending
      // in id/id_txt.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast to LinearLayout; a root of another type throws ClassCastException.
    return new ComboboxItemBinding((LinearLayout) rootView, idTxt);
  }
}
