/*
 * Binds frag_fabriq_direct_connecting, a RelativeLayout holding two hint text views and two
 * images. The inflate overloads end in bind, which resolves txt_hint1, txt_hint2, vimg1 and vimg2
 * in that order. It throws a NullPointerException naming the first id it cannot find, and builds
 * the binding only when all four exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDirectConnectingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtHint1;

  @NonNull
  public final TextView txtHint2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  private FragFabriqDirectConnectingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtHint1, @NonNull TextView txtHint2, @NonNull ImageView vimg1,
      @NonNull ImageView vimg2) {
    this.rootView = rootView;
    this.txtHint1 = txtHint1;
    this.txtHint2 = txtHint2;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done by addView below,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectConnectingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_hint1;
      // findChildViewById looks below the root, so an id set on the root view itself is not found
      // here.
      TextView txtHint1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint1 == null) {
        break missingId;
      }

      id = R.id.txt_hint2;
      TextView txtHint2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new FragFabriqDirectConnectingBinding((RelativeLayout) rootView, txtHint1, txtHint2,
          vimg1, vimg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
