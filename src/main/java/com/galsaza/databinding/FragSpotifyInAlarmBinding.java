/*
 * Holds typed references to the views of the frag_spotify_in_alarm layout: a button, a logo image,
 * four text views and a header wrapped in its own binding. Inflation always ends in bind. bind
 * finds the seven children in a fixed order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSpotifyInAlarmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnOpen;

  public final ImageView ivLogo;

  public final TextView txt1;

  public final TextView txt2;

  public final TextView txt3;

  public final TextView txt4;

  /**
   * Built by passing the vheader child view to ItemNavigationBarBinding.bind, so header views are
   * reached through this nested binding.
   */
  public final ItemNavigationBarBinding vheader;

  private FragSpotifyInAlarmBinding(RelativeLayout rootView, Button btnOpen, ImageView ivLogo,
      TextView txt1, TextView txt2, TextView txt3, TextView txt4,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSpotifyInAlarmBinding inflate(LayoutInflater inflater) {
    // With no parent, the result is detached and its XML layout parameters are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  public static FragSpotifyInAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's top view;
    // attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.frag_spotify_in_alarm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSpotifyInAlarmBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the resource that failed, so the code after this block reports
    // exactly that view.
    missingId: {
      id = R.id.btn_open;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException
      // rather than taking the missing-view path.
      Button btnOpen = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      // The header is checked last, so a layout missing both a text view and the header reports
      // the text view.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding vheaderBinding = ItemNavigationBarBinding.bind(vheader);

      // All seven children were found; the cast requires the layout's top view to be a
      // RelativeLayout.
      return new FragSpotifyInAlarmBinding((RelativeLayout) rootView, btnOpen, ivLogo, txt1, txt2,
          txt3, txt4, vheaderBinding);
    }
    // For example, a missing txt3 leaves id equal to R.id.txt3, and its full resource name is
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
