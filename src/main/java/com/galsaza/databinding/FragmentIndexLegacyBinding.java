/*
 * Binds fragment_index_legacy, whose LinearLayout root holds one RecyclerView. inflate creates the
 * root and bind looks up rv beneath it. If rv is not found, bind throws naming the id, so the rv
 * field is never null on a constructed binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentIndexLegacyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rv;

  private FragmentIndexLegacyBinding(LinearLayout rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIndexLegacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndexLegacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is done separately below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_index_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndexLegacyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // findChildViewById searches below rootView for rv and returns null rather than throwing
      // when no such view exists.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This root is a LinearLayout, unlike the RelativeLayout roots of other bindings, and any
      // other root type fails this cast.
      return new FragmentIndexLegacyBinding((LinearLayout) rootView, rv);
    }
    // getResourceName gives the readable name of R.id.rv for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
