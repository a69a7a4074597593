/*
 * Binds the single text view of a menu header layout, under a ConstraintLayout root, to a typed
 * field. Either inflate method builds the tree and passes its root to bind, which finds the text
 * view by id and builds the binding, or throws a NullPointerException naming that id when it is
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentPlayControlMoreMenuHeaderMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding holds, and bind requires it.
   */
  @NonNull
  public final TextView playContolDialogHeaderText;

  private FragmentPlayControlMoreMenuHeaderMuzo2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playContolDialogHeaderText) {
    this.rootView = rootView;
    this.playContolDialogHeaderText = playContolDialogHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header's own root, which bind needs; the attach
    // step after it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_header_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // With a single lookup, any failure reports play_contol_dialog_header_text.
    missingId: {
      id = R.id.play_contol_dialog_header_text;
      TextView playContolDialogHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogHeaderText == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentPlayControlMoreMenuHeaderMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogHeaderText);
    }
    // The resource name is built from the id still held after the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
