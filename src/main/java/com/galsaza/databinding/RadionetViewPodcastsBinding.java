/*
 * Binds the radionet_view_podcasts layout: a LinearLayout root with an ExpendListView, two
 * TextViews and a RelativeLayout. inflate creates the tree unattached, optionally adds it to a
 * parent, and hands the root to bind. bind finds grid_podcasts, grounp_tracks3, see_all_podcast
 * and vtitle_tracks in that order, stopping at the first one missing. Otherwise it builds the
 * binding from the cast root and those four views.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadionetViewPodcastsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the field name, this is typed ExpendListView, so bind requires the view under
   * grid_podcasts to be that class.
   */
  @NonNull
  public final ExpendListView gridPodcasts;

  @NonNull
  public final TextView grounpTracks3;

  @NonNull
  public final TextView seeAllPodcast;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private RadionetViewPodcastsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendListView gridPodcasts, @NonNull TextView grounpTracks3,
      @NonNull TextView seeAllPodcast, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.gridPodcasts = gridPodcasts;
    this.grounpTracks3 = grounpTracks3;
    this.seeAllPodcast = seeAllPodcast;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root is returned unattached. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.radionet_view_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewPodcastsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.grid_podcasts;
      // The cast happens before the null check. A missing view breaks out with grid_podcasts as
      // the id, while a view of another class throws ClassCastException.
      ExpendListView gridPodcasts = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (gridPodcasts == null) {
        break missingId;
      }

      id = R.id.grounp_tracks3;
      TextView grounpTracks3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks3 == null) {
        break missingId;
      }

      id = R.id.see_all_podcast;
      TextView seeAllPodcast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllPodcast == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      // Looked up last, so it is reported only when the three earlier views were all found.
      RelativeLayout vtitleTracks = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported ahead of
      // a wrong root type.
      return new RadionetViewPodcastsBinding((LinearLayout) rootView, gridPodcasts, grounpTracks3,
          seeAllPodcast, vtitleTracks);
    }
    // For example, with grid_podcasts present and grounp_tracks3 absent, id is R.id.grounp_tracks3
    // and the remaining two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
