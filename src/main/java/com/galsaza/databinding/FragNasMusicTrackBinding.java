/*
 * Wraps R.layout.frag_nas_music_track, whose root is itself a CustomDetailView, so no child lookup
 * is needed. inflate builds the tree and calls bind, which requires a non-null root and exposes
 * that same object both through getRoot and as nasDetail.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentalia.widget.CustomDetailView;
import com.galsaza.triangle.R;

import java.util.Objects;

public final class FragNasMusicTrackBinding implements ViewBinding {
  @NonNull
  private final CustomDetailView rootView;

  @NonNull
  public final CustomDetailView nasDetail;

  private FragNasMusicTrackBinding(@NonNull CustomDetailView rootView,
      @NonNull CustomDetailView nasDetail) {
    this.rootView = rootView;
    this.nasDetail = nasDetail;
  }

  @Override
  @NonNull
  public CustomDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNasMusicTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNasMusicTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_nas_music_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNasMusicTrackBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message names rootView.
    Objects.requireNonNull(rootView, "rootView");
    // nasDetail and rootView end up as the same object. The cast fails with a ClassCastException
    // if the view passed in is not a CustomDetailView.
    CustomDetailView nasDetail = (CustomDetailView) rootView;

    return new FragNasMusicTrackBinding((CustomDetailView) rootView, nasDetail);
  }
}
