/*
 * Binds the frag_remote_searching layout: a SimpleProgressBar, a button, four labels and a header
 * wrapped in ItemNavigationBarMuzo2Binding. bind resolves seven child IDs in order, wraps the
 * header last, and returns a binding only when every lookup succeeds; both inflate overloads end
 * in bind. A missing child stops bind with a NullPointerException that names its ID.
 */
package com.galsaza.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragRemoteSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view class from this app's utils package, found by ID like any other child.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final Button btnCanNotFind;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  /**
   * Not a View but a nested binding, created from the vheader child by the Muzo2 header binding's
   * bind.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRemoteSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull Button btnCanNotFind,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCanNotFind = btnCanNotFind;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. With true, the
    // inflater would return parent, and bind would search that view instead.
    View root = inflater.inflate(R.layout.frag_remote_searching, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteSearchingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.anim_load;
      // The generic lookup is cast to SimpleProgressBar here, so a view with this ID but another
      // class throws ClassCastException.
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_can_not_find;
      Button btnCanNotFind = ViewBindings.findChildViewById(rootView, id);
      if (btnCanNotFind == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after all six outer lookups pass; exceptions from the nested bind propagate to
      // the caller.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragRemoteSearchingBinding((ConstraintLayout) rootView, animLoad, btnCanNotFind,
          tvLabel1, tvLabel2, tvLabel3, tvLabel4, binding_vheader);
    }
    // id is the last ID assigned before the break. For example, with only the header missing, the
    // six earlier checks pass and R.id.vheader's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
