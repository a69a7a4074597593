/*
 * Binds the on/off-line test layout. inflate turns the layout resource into a view tree, and bind
 * finds the RecyclerView, an inner LinearLayout and a count TextView inside it, then stores them
 * with the root in final fields. An instance is only ever built through bind, so it always holds
 * all three children; if one is absent, bind throws instead of returning a partial object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDevOnOffLineTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCountOnline;

  private FragDevOnOffLineTestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCountOnline) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.tvCountOnline = tvCountOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevOnOffLineTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevOnOffLineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_dev_on_off_line_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevOnOffLineTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_online;
      TextView tvCountOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOnline == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new FragDevOnOffLineTestBinding((LinearLayout) rootView, recycleView, rootLayout,
          tvCountOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
