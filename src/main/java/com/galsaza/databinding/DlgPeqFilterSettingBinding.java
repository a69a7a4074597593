/*
 * Binds the dlg_peq_filter_setting layout, whose RelativeLayout root must contain a RecyclerView
 * with ID rv_peq_filter_setting. inflate builds the tree and delegates to bind, which either
 * returns a binding holding both views or throws a NullPointerException naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPeqFilterSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPeqFilterSetting;

  private DlgPeqFilterSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPeqFilterSetting) {
    this.rootView = rootView;
    this.rvPeqFilterSetting = rvPeqFilterSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPeqFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPeqFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and the root is attached by hand, so the binding's
    // root is always the inflated RelativeLayout; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dlg_peq_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPeqFilterSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_peq_filter_setting;
      RecyclerView rvPeqFilterSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvPeqFilterSetting == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new DlgPeqFilterSettingBinding((RelativeLayout) rootView, rvPeqFilterSetting);
    }
    // Reached only through the break, when id still holds R.id.rv_peq_filter_setting; the message
    // then ends in id/rv_peq_filter_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
