/*
 * Gives typed access to a layout with a navigation-bar include, a list and a RelativeLayout
 * container. inflate builds the tree unattached, optionally adds it to parent, then calls bind,
 * which resolves three ids in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragTimerOnoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the layout included under id vheader, not the raw View.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final RelativeLayout vlistbox;

  private FragTimerOnoffBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist,
      @NonNull RelativeLayout vlistbox) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vlistbox = vlistbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_timer_onoff, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTimerOnoffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it on the missing view: if vheader
      // and vlist exist but vlistbox does not, the message names vlistbox.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vlistbox;
      RelativeLayout vlistbox = ViewBindings.findChildViewById(rootView, id);
      if (vlistbox == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout for this cast.
      return new FragTimerOnoffBinding((RelativeLayout) rootView, binding_vheader, vlist, vlistbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
