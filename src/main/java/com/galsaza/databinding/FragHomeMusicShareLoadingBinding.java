/*
 * Binds the frag_home_music_share_loading layout to typed fields: a RaceLamp view, two TextViews
 * and the binding of an included navigation bar item, all under a LinearLayout root. Creation runs
 * inflate, then bind, then the private constructor. bind checks the four children in field order
 * and stops at the first missing one. getRoot hands back the LinearLayout that was given to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHomeMusicShareLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RaceLamp raceWave;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragHomeMusicShareLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull RaceLamp raceWave, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.raceWave = raceWave;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeMusicShareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeMusicShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so the attachToParent check on the next
    // line decides whether it is added.
    View root = inflater.inflate(R.layout.frag_home_music_share_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeMusicShareLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.race_wave;
      // The view found under race_wave is assigned to the declared RaceLamp type, so a view of
      // another class under that id fails here with ClassCastException rather than with the
      // missing-view message.
      RaceLamp raceWave = ViewBindings.findChildViewById(rootView, id);
      if (raceWave == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // vheader is looked up last, after both TextViews, so if tv2 and vheader are both absent the
      // message names tv2.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casts the root to LinearLayout to match getRoot; a different root type throws
      // ClassCastException.
      return new FragHomeMusicShareLoadingBinding((LinearLayout) rootView, raceWave, tv1, tv2,
          binding_vheader);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
