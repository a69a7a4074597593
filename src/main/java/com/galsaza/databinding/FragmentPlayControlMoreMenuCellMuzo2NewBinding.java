/*
 * Binds the views of a menu cell layout whose root is a ConstraintLayout to typed fields. Either
 * inflate method builds the tree and passes its root to bind, which takes the root itself as the
 * cell, looks up four required children by id and passes everything to the private constructor. A
 * missing child ends bind with a NullPointerException naming its id. The cell field and getRoot()
 * refer to the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentPlayControlMoreMenuCellMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child; setting properties on it changes the same view that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout playContolDialogCell;

  @NonNull
  public final ImageView playContolDialogCellIcon;

  @NonNull
  public final ImageView playContolDialogCellRightIcon;

  @NonNull
  public final TextView playContolDialogCellSubTitle;

  @NonNull
  public final TextView playContolDialogCellTitle;

  private FragmentPlayControlMoreMenuCellMuzo2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playContolDialogCell, @NonNull ImageView playContolDialogCellIcon,
      @NonNull ImageView playContolDialogCellRightIcon,
      @NonNull TextView playContolDialogCellSubTitle,
      @NonNull TextView playContolDialogCellTitle) {
    this.rootView = rootView;
    this.playContolDialogCell = playContolDialogCell;
    this.playContolDialogCellIcon = playContolDialogCellIcon;
    this.playContolDialogCellRightIcon = playContolDialogCellRightIcon;
    this.playContolDialogCellSubTitle = playContolDialogCellSubTitle;
    this.playContolDialogCellTitle = playContolDialogCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result has no parent layout params and is not attached; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the cell's root, which bind needs as the cell
    // itself; parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_cell_muzo2_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The cell is the root, so it needs no lookup and can never be reported as missing. This
      // cast runs before any search, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked.
      ConstraintLayout playContolDialogCell = (ConstraintLayout) rootView;

      // From here the four child lookups run in order; the first miss leaves the block with id set
      // to that view's id, for example R.id.play_contol_dialog_cell_right_icon when only the icon
      // is found.
      id = R.id.play_contol_dialog_cell_icon;
      ImageView playContolDialogCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellIcon == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_right_icon;
      ImageView playContolDialogCellRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellRightIcon == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_sub_title;
      TextView playContolDialogCellSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellSubTitle == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_title;
      TextView playContolDialogCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as playContolDialogCell.
      return new FragmentPlayControlMoreMenuCellMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogCell, playContolDialogCellIcon, playContolDialogCellRightIcon,
          playContolDialogCellSubTitle, playContolDialogCellTitle);
    }
    // getResourceName turns the failed id into a package:type/entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
