/*
 * Binds the frag_iot4normal_recommended layout, whose RelativeLayout root holds a single required
 * ColorArcSeekBar. inflate creates the tree and calls bind. bind looks up arcseekbar and either
 * wraps the root and seek bar in a new instance or throws NullPointerException naming the missing
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;

public final class FragIot4normalRecommendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorArcSeekBar arcseekbar;

  private FragIot4normalRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorArcSeekBar arcseekbar) {
    this.rootView = rootView;
    this.arcseekbar = arcseekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it after the
   * unattached inflate.
   */
  @NonNull
  public static FragIot4normalRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot4normal_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalRecommendedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // With only one lookup, a failure always reports arcseekbar; getResourceName converts the int
    // id to its resource name for the message.
    missingId: {
      id = R.id.arcseekbar;
      ColorArcSeekBar arcseekbar = ViewBindings.findChildViewById(rootView, id);
      if (arcseekbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the lookup
      // has already succeeded.
      return new FragIot4normalRecommendedBinding((RelativeLayout) rootView, arcseekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
