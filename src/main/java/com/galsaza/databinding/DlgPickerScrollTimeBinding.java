/*
 * Binds the dlg_picker_scroll_time layout. bind locates three PickerScrollView children and a
 * RelativeLayout with ID root_layout in that order, and builds the binding, with the root cast to
 * RelativeLayout, only when all four are present. Both inflate overloads create the view tree
 * first and route it through bind, so both paths run the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.alarm.PickerScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPickerScrollTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three pickers are numbered 1 to 3 and bind looks them up in that order, so when several
   * are missing the error names the lowest-numbered one.
   */
  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  @NonNull
  public final PickerScrollView pickerscrlllview3;

  /**
   * A child found by R.id.root_layout, separate from the private rootView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private DlgPickerScrollTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull PickerScrollView pickerscrlllview1, @NonNull PickerScrollView pickerscrlllview2,
      @NonNull PickerScrollView pickerscrlllview3, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.pickerscrlllview3 = pickerscrlllview3;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPickerScrollTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPickerScrollTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent itself; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_picker_scroll_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPickerScrollTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview3;
      PickerScrollView pickerscrlllview3 = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview3 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new DlgPickerScrollTimeBinding((RelativeLayout) rootView, pickerscrlllview1,
          pickerscrlllview2, pickerscrlllview3, rootLayout);
    }
    // Reached only through a break; id holds the first missing ID, e.g. R.id.pickerscrlllview2
    // when the first picker exists but the second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
