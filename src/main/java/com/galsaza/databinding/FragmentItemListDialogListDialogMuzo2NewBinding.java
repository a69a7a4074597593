/*
 * Binds fragment_item_list_dialog_list_dialog_muzo2_new: a cancel button, a RecyclerView of menu
 * entries and the ConstraintLayout that holds them. inflate builds the root and bind resolves the
 * button and the list by id. The menu dialog field is taken from the root itself rather than
 * looked up. A missing child raises a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentItemListDialogListDialogMuzo2NewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button playContolDialogCancelButton;

  /**
   * Refers to the same object as rootView, so getRoot and this field are interchangeable.
   */
  public final ConstraintLayout playControlMenuDialog;

  public final RecyclerView playControlMenuList;

  private FragmentItemListDialogListDialogMuzo2NewBinding(ConstraintLayout rootView,
      Button playContolDialogCancelButton, ConstraintLayout playControlMenuDialog,
      RecyclerView playControlMenuList) {
    this.rootView = rootView;
    this.playContolDialogCancelButton = playContolDialogCancelButton;
    this.playControlMenuDialog = playControlMenuDialog;
    this.playControlMenuList = playControlMenuList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used for layout params; addView below attaches it only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentItemListDialogListDialogMuzo2NewBinding bind(View rootView) {
    int id;
    missingId: {
      // The button is checked first; if both it and the list are missing, the exception names
      // play_contol_dialog_cancel_button.
      id = R.id.play_contol_dialog_cancel_button;
      Button playContolDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCancelButton == null) {
        break missingId;
      }

      // The root layout doubles as the dialog container.
      ConstraintLayout playControlMenuDialog = (ConstraintLayout) rootView;

      // This lookup runs after the root cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the list is checked.
      id = R.id.play_control_menu_list;
      RecyclerView playControlMenuList = ViewBindings.findChildViewById(rootView, id);
      if (playControlMenuList == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as playControlMenuDialog.
      return new FragmentItemListDialogListDialogMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogCancelButton, playControlMenuDialog, playControlMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
