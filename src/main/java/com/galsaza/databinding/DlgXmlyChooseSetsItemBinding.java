/*
 * Wraps the dlg_xmly_choose_sets_item layout, exposing its single TextView under a LinearLayout
 * root. Both inflate overloads create the view tree and pass its root to bind, which looks up the
 * text view and builds the binding. If the text view is absent, bind throws a NullPointerException
 * with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgXmlyChooseSetsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgXmlyChooseSetsButton;

  private DlgXmlyChooseSetsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlgXmlyChooseSetsButton) {
    this.rootView = rootView;
    this.dlgXmlyChooseSetsButton = dlgXmlyChooseSetsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value passed to bind is always the item's own root.
    View root = inflater.inflate(R.layout.dlg_xmly_choose_sets_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dlg_xmly_choose_sets_button;
      // The view found must be a TextView or a subclass, or the assignment throws
      // ClassCastException.
      TextView dlgXmlyChooseSetsButton = ViewBindings.findChildViewById(rootView, id);
      if (dlgXmlyChooseSetsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DlgXmlyChooseSetsItemBinding((LinearLayout) rootView, dlgXmlyChooseSetsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
