/*
 * Binds the dlg_fabriq_device_list_option layout, a LinearLayout holding a confirm Button, an
 * EditText and a ListView. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up the three children in order, constructs an immutable binding if all exist, and
 * otherwise throws naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgFabriqDeviceListOptionBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDevName;

  @NonNull
  public final ListView listView;

  private DlgFabriqDeviceListOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etDevName, @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDevName = etDevName;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with the LinearLayout type instead of ViewBinding's plain View.
    return rootView;
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is fixed to false.
    // Adding to the parent happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_fabriq_device_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // Lookups run in the order btn_confirm, et_dev_name, list_view. Whichever fails first leaves
    // its ID in id, and the checks after it are skipped.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_dev_name;
      EditText etDevName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDevName == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // All three children exist at this point; a root of another type fails the cast with
      // ClassCastException.
      return new DlgFabriqDeviceListOptionBinding((LinearLayout) rootView, btnConfirm, etDevName,
          listView);
    }
    // Only reached by a break; the resource name identifies the missing child in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
