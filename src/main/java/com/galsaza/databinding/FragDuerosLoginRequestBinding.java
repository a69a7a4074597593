/*
 * Wraps the frag_dueros_login_request layout: a SimpleProgressBar, a loading container, a label
 * and a navigation header, all under a RelativeLayout root. inflate creates the tree and delegates
 * to bind. bind resolves the four required children in a fixed order and then hands them to the
 * private constructor. If any child is absent, bind throws instead of returning a binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragDuerosLoginRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final RelativeLayout rvLoading;

  @NonNull
  public final TextView tvLabel0;

  /**
   * Holds a nested binding whose own fields expose the header's children.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDuerosLoginRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull RelativeLayout rvLoading,
      @NonNull TextView tvLabel0, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.rvLoading = rvLoading;
    this.tvLabel0 = tvLabel0;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, leaving the new root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only lends layout params. Attaching is done manually
    // below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_dueros_login_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginRequestBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.rv_loading;
      RelativeLayout rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      // vheader is fetched as a plain View and then wrapped in its own binding only after the null
      // check passes.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new FragDuerosLoginRequestBinding((RelativeLayout) rootView, animLoad, rvLoading,
          tvLabel0, binding_vheader);
    }
    // The message uses the resource name of the first ID that failed, for example rv_loading when
    // anim_load was found but rv_loading was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
