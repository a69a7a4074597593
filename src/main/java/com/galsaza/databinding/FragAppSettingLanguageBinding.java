/*
 * Gives typed access to the frag_app_setting_language layout: a RecyclerView, the root container
 * and a binding for an embedded navigation header. The inflate methods build the tree and hand it
 * to bind. Bind can also be called on a tree inflated elsewhere. It resolves the children once and
 * stores them in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAppSettingLanguageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recycleView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  public final RelativeLayout rlContainer;

  public final ItemNavigationBarBinding vheader;

  private FragAppSettingLanguageBinding(RelativeLayout rootView,
      RecyclerView recycleView, RelativeLayout rlContainer,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAppSettingLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAppSettingLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Parent only supplies layout params, and the next step adds the
    // view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_app_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAppSettingLanguageBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. A root that is not a
      // RelativeLayout therefore fails with ClassCastException, not with the missing-view error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Binding the header runs that class's own checks, so a missing child inside the header
      // throws from there.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAppSettingLanguageBinding((RelativeLayout) rootView, recycleView, rlContainer,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
