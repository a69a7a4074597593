/*
 * Gives typed access to the views of the frag_xmly_pagesearch_base layout. bind finds a TextView
 * and a RelativeLayout by ID under a RelativeLayout root, and inflate creates the tree and calls
 * bind. Other binding classes in this package call bind on an included view, so the same rules
 * apply there.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragXmlyPagesearchBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vptrHintLoading;

  public final RelativeLayout vptrHintbox;

  private FragXmlyPagesearchBaseBinding(RelativeLayout rootView,
      TextView vptrHintLoading, RelativeLayout vptrHintbox) {
    this.rootView = rootView;
    this.vptrHintLoading = vptrHintLoading;
    this.vptrHintbox = vptrHintbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragXmlyPagesearchBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragXmlyPagesearchBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so the view passed to bind is always this layout's
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_xmly_pagesearch_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyPagesearchBaseBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so if vptr_hintbox is absent the message names
    // vptr_hintbox.
    missingId: {
      id = R.id.vptr_hint_loading;
      TextView vptrHintLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vptrHintLoading == null) {
        break missingId;
      }

      id = R.id.vptr_hintbox;
      RelativeLayout vptrHintbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vptrHintbox == null) {
        break missingId;
      }

      return new FragXmlyPagesearchBaseBinding((RelativeLayout) rootView, vptrHintLoading,
          vptrHintbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
