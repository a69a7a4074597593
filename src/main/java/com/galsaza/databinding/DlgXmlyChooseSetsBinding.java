/*
 * Binds the dlg_xmly_choose_sets layout, whose only required child is a GridView under a
 * LinearLayout root. inflate builds the tree and calls bind, which finds the grid by id and wraps
 * it with the root. If the grid is absent, bind throws a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgXmlyChooseSetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView dlgXmlyChooseSetsGv;

  private DlgXmlyChooseSetsBinding(@NonNull LinearLayout rootView,
      @NonNull GridView dlgXmlyChooseSetsGv) {
    this.rootView = rootView;
    this.dlgXmlyChooseSetsGv = dlgXmlyChooseSetsGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dlg_xmly_choose_sets, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dlg_xmly_choose_sets_gv;
      // Searches only views below the root, so the GridView cannot be the root itself.
      GridView dlgXmlyChooseSetsGv = ViewBindings.findChildViewById(rootView, id);
      if (dlgXmlyChooseSetsGv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DlgXmlyChooseSetsBinding((LinearLayout) rootView, dlgXmlyChooseSetsGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
