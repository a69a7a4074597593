/*
 * Binds the pop_select_speaker layout, whose one required child is the ListView with ID vlist,
 * beneath a root that bind casts to RelativeLayout. Both inflate overloads end in bind, which
 * returns a binding holding that list or throws naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectSpeakerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ListView vlist;

  private PopSelectSpeakerBinding(RelativeLayout rootView, ListView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopSelectSpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSelectSpeakerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_select_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopSelectSpeakerBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vlist;
      // With a single lookup, a break can only come from here, so the failure message always names
      // vlist.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast runs only once vlist is found, and throws ClassCastException if the root is not a
      // RelativeLayout.
      return new PopSelectSpeakerBinding((RelativeLayout) rootView, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
