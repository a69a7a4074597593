/*
 * Gives typed access to the views of one item_airplay_of_audio_output row: the texts airplayTitle,
 * airplaySpeakerNames and airplayChange, the images airplayChoose and airplayVolume, the
 * LinearLayout centerContainer and the topDivider view. inflate creates the view tree and passes
 * it to bind, and bind can also wrap a row that already exists. bind looks up all seven children
 * in a fixed order and builds the holder only when each is found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAirplayOfAudioOutputBinding implements ViewBinding {
  /**
   * The root RelativeLayout, reachable only through getRoot; none of the seven looked-up children
   * is the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView airplayChange;

  @NonNull
  public final ImageView airplayChoose;

  @NonNull
  public final TextView airplaySpeakerNames;

  @NonNull
  public final TextView airplayTitle;

  @NonNull
  public final ImageView airplayVolume;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind once all seven references are known to be non-null.
   */
  private ItemAirplayOfAudioOutputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView airplayChange, @NonNull ImageView airplayChoose,
      @NonNull TextView airplaySpeakerNames, @NonNull TextView airplayTitle,
      @NonNull ImageView airplayVolume, @NonNull LinearLayout centerContainer,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.airplayChange = airplayChange;
    this.airplayChoose = airplayChoose;
    this.airplaySpeakerNames = airplaySpeakerNames;
    this.airplayTitle = airplayTitle;
    this.airplayVolume = airplayVolume;
    this.centerContainer = centerContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no parent layout params and stays detached.
   */
  @NonNull
  public static ItemAirplayOfAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirplayOfAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_airplay_of_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirplayOfAudioOutputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Because each lookup sets id before searching, a break leaves it at the failing child: with
    // airplayChange through airplayVolume found and centerContainer absent, the message names
    // centerContainer.
    missingId: {
      id = R.id.airplayChange;
      TextView airplayChange = ViewBindings.findChildViewById(rootView, id);
      if (airplayChange == null) {
        break missingId;
      }

      id = R.id.airplayChoose;
      ImageView airplayChoose = ViewBindings.findChildViewById(rootView, id);
      if (airplayChoose == null) {
        break missingId;
      }

      id = R.id.airplaySpeakerNames;
      TextView airplaySpeakerNames = ViewBindings.findChildViewById(rootView, id);
      if (airplaySpeakerNames == null) {
        break missingId;
      }

      id = R.id.airplayTitle;
      TextView airplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (airplayTitle == null) {
        break missingId;
      }

      id = R.id.airplayVolume;
      ImageView airplayVolume = ViewBindings.findChildViewById(rootView, id);
      if (airplayVolume == null) {
        break missingId;
      }

      id = R.id.centerContainer;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed; a root of another
      // ViewGroup type throws ClassCastException here.
      return new ItemAirplayOfAudioOutputBinding((RelativeLayout) rootView, airplayChange,
          airplayChoose, airplaySpeakerNames, airplayTitle, airplayVolume, centerContainer,
          topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
