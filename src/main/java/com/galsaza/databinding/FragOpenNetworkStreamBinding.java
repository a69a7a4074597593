/*
 * Binds the frag_open_network_stream layout to typed, final view references: four text views, an
 * edit field, a relative layout, a recycler view and a nested header binding. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragOpenNetworkStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vbtn1;

  @NonNull
  public final EditText ved1;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final RecyclerView vrv;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  private FragOpenNetworkStreamBinding(@NonNull LinearLayout rootView, @NonNull TextView vbtn1,
      @NonNull EditText ved1, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout, @NonNull RecyclerView vrv, @NonNull TextView vtv1,
      @NonNull TextView vtv2, @NonNull TextView vtv3, @NonNull TextView vtv4) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.ved1 = ved1;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vrv = vrv;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.frag_open_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOpenNetworkStreamBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves it on the missing view. For
    // example, if vbtn1 is found but ved1 is not, the message below names the ved1 resource. A
    // view that is present with the wrong type fails with ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.vbtn1;
      TextView vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.ved1;
      EditText ved1 = ViewBindings.findChildViewById(rootView, id);
      if (ved1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is kept as its nested binding, built from the found view, not as the raw view.
      ItemNavigationBarMuzo2Binding binding_vheader =
          ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = ViewBindings.findChildViewById(rootView, id);
      if (vrv == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = ViewBindings.findChildViewById(rootView, id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = ViewBindings.findChildViewById(rootView, id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = ViewBindings.findChildViewById(rootView, id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = ViewBindings.findChildViewById(rootView, id);
      if (vtv4 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new FragOpenNetworkStreamBinding((LinearLayout) rootView, vbtn1, ved1,
          binding_vheader, vlayout, vrv, vtv1, vtv2, vtv3, vtv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
