/*
 * Binds the spotify_dialog_layout tree to typed fields: a RelativeLayout root holding a
 * LinearLayout and three TextViews. Both inflate overloads create or receive the tree and hand it
 * to bind. bind looks up each required view by resource ID in a fixed order, then builds the
 * binding with all of them or throws naming the first ID it could not find. The root is cast only
 * after every lookup has succeeded.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class SpotifyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  private SpotifyDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView message, @NonNull TextView title,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it yet. The addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spotify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // that lookup's ID. When every view is found, the block returns, so the throw is reached only
    // on a miss.
    missingId: {
      id = R.id.linearLayout1;
      // The generic result is cast by this assignment, so a view of an incompatible type under
      // this ID throws ClassCastException here.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a RelativeLayout, even though
      // every child was found.
      return new SpotifyDialogLayoutBinding((RelativeLayout) rootView, linearLayout1, message,
          title, tvOk);
    }
    // getResourceName returns the full package:type/entry name. For example, when only message is
    // absent, id is still R.id.message, the text ends in id/message, and title and tv_ok are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
