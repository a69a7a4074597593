/*
 * Binds the frag_open_network_stream_tablet layout to final view references. It holds the same
 * text views, edit field, header, relative layout and recycler view as
 * FragOpenNetworkStreamBinding, plus the contentContainer LinearLayout. inflate builds the tree
 * and passes its root to bind. bind looks up ten children by id, contentContainer first, and
 * throws a NullPointerException naming the first missing one. On success it runs the private
 * constructor once with all of them.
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

public final class FragOpenNetworkStreamTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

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

  private FragOpenNetworkStreamTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView vbtn1, @NonNull EditText ved1,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull RelativeLayout vlayout,
      @NonNull RecyclerView vrv, @NonNull TextView vtv1, @NonNull TextView vtv2,
      @NonNull TextView vtv3, @NonNull TextView vtv4) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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
  public static FragOpenNetworkStreamTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters cannot be derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOpenNetworkStreamTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, and the later addView adds
    // it, which needs parent to be non-null. Passing parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.frag_open_network_stream_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOpenNetworkStreamTabletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still holding that
    // view's id. Order decides what is reported: if contentContainer and vrv are both absent, only
    // contentContainer is named, because the block is left before vrv is looked up.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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
      // Only reached once contentContainer, vbtn1 and ved1 exist. The nested header binding, not
      // the raw view, is stored.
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

      // Requires the root itself to be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new FragOpenNetworkStreamTabletBinding((LinearLayout) rootView, contentContainer,
          vbtn1, ved1, binding_vheader, vlayout, vrv, vtv1, vtv2, vtv3, vtv4);
    }
    // Converts the numeric id into its full resource name so the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
