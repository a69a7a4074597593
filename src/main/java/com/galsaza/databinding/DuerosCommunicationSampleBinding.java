/*
 * Binds the dueros_communication_sample layout to its four text views, vtxt1 to vtxt4, under a
 * RelativeLayout root. inflate creates the tree and delegates to bind, which resolves the four ids
 * in numeric order and constructs the binding only when all of them are present. The first absent
 * id is reported through a NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DuerosCommunicationSampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private DuerosCommunicationSampleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxt3,
      @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuerosCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuerosCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dueros_communication_sample, parent, false);
    if (attachToParent) {
      // Calls addView directly, so parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuerosCommunicationSampleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.vtxt1;
      // findChildViewById looks only below rootView, so it returns null for a root that is not a
      // ViewGroup, and binding then fails at vtxt1.
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a RelativeLayout.
      return new DuerosCommunicationSampleBinding((RelativeLayout) rootView, vtxt1, vtxt2, vtxt3,
          vtxt4);
    }
    // id holds the failing lookup, so the message names the first missing text view in the order
    // vtxt1 to vtxt4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
