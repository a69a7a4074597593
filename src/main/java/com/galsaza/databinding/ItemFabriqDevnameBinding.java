/*
 * Binds the item_fabriq_devname layout: a RelativeLayout root that also serves as netsoundAddbtn,
 * and a vname TextView found under it. inflate builds the tree and passes it to bind, which
 * returns a holder when vname exists and otherwise throws naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFabriqDevnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout netsoundAddbtn;

  @NonNull
  public final TextView vname;

  private ItemFabriqDevnameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout netsoundAddbtn, @NonNull TextView vname) {
    this.rootView = rootView;
    this.netsoundAddbtn = netsoundAddbtn;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabriqDevnameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabriqDevnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root, which bind casts for both of its RelativeLayout
    // fields.
    View root = inflater.inflate(R.layout.item_fabriq_devname, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqDevnameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // vname is the only lookup, so id is assigned before the break can reach the error path.
    missingId: {
      // The add button is the root layout itself.
      RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

      id = R.id.vname;
      TextView vname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      // netsoundAddbtn and the root are the same RelativeLayout.
      return new ItemFabriqDevnameBinding((RelativeLayout) rootView, netsoundAddbtn, vname);
    }
    // The only message this path can build names R.id.vname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
