/*
 * Binds a search header row, a LinearLayout containing one text view, to a typed field. inflate
 * creates the views and hands the root to bind, which requires that single child before building
 * the object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeezerSearchHeadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView text;

  private LayoutDeezerSearchHeadBinding(LinearLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDeezerSearchHeadBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeezerSearchHeadBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent is added to only when attachToParent is true, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_deezer_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeezerSearchHeadBinding bind(View rootView) {
    // The required child is looked up; its ID is reported if it is missing.
    int id;
    missingId: {
      id = com.galsaza.triangle.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new LayoutDeezerSearchHeadBinding((LinearLayout) rootView, text);
    }
    // There is only one lookup, so this point is reached only when text is absent and id is
    // R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
