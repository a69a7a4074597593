/*
 * Binds the frag_veltabex_streaming layout, giving typed access to a container, two text views, an
 * included header, a pull-to-refresh list and a tips box. The inflate overloads build the tree and
 * call bind. bind resolves the six ids in the order container, tv1, tv2, vheader, vlist, vtips. If
 * any is absent, no binding is created and the exception names that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the list, the tips box, two text views and the header of frag_veltabex_streaming.
 */
public final class FragVeltabexStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * tv1 and tv2 are separate ids, so a layout must supply both or binding fails.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  /**
   * The tips box is a LinearLayout, while the root and container are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout vtips;

  private FragVeltabexStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist,
      @NonNull LinearLayout vtips) {
    this.rootView = rootView;
    this.container = container;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtips = vtips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVeltabexStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVeltabexStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides the root's layout parameters; attaching is decided only by the flag.
    View root = inflater.inflate(R.layout.frag_veltabex_streaming, parent, false);
    // parent is used without a check, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVeltabexStreamingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      // The cast requires a RelativeLayout under the container id; any other type throws a
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is resolved in the middle of the sequence, so an id missing inside it is
      // reported before vlist and vtips are checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      // The cast requires the list class from the imported pull-to-refresh library.
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtips;
      LinearLayout vtips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and the six parts are passed in constructor order.
      return new FragVeltabexStreamingBinding((RelativeLayout) rootView, container, tv1, tv2,
          binding_vheader, vlist, vtips);
    }
    // For example, if everything through vlist resolves but vtips is missing, id holds vtips and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
