/*
 * Holds typed references to the rhapsody_homepage_listener_network layout, a RelativeLayout with
 * an image, a play button and two text views. Inflating and binding an existing root both run
 * through bind. Bind casts the root first and then resolves each child by id, so a wrong root type
 * fails before any child lookup. A missing child fails after it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyHomepageListenerNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, so the layout needs no
   * child with this id.
   */
  public final RelativeLayout listenerNetwork;

  public final ImageView listenerNetworkImg;

  public final ImageButton listenerNetworkPlay;

  public final TextView listenerNetworkTitle;

  public final TextView tvListenerNetwork;

  private RhapsodyHomepageListenerNetworkBinding(RelativeLayout rootView,
      RelativeLayout listenerNetwork, ImageView listenerNetworkImg,
      ImageButton listenerNetworkPlay, TextView listenerNetworkTitle,
      TextView tvListenerNetwork) {
    this.rootView = rootView;
    this.listenerNetwork = listenerNetwork;
    this.listenerNetworkImg = listenerNetworkImg;
    this.listenerNetworkPlay = listenerNetworkPlay;
    this.listenerNetworkTitle = listenerNetworkTitle;
    this.tvListenerNetwork = tvListenerNetwork;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyHomepageListenerNetworkBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyHomepageListenerNetworkBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here even though attaching is deferred; with
    // attachToParent true and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.rhapsody_homepage_listener_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: image, play button, title, text. The first null ends
   * the search. If both the image and the title are missing, only the image is named.
   */
  public static RhapsodyHomepageListenerNetworkBinding bind(View rootView) {
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, ahead of every id
      // check.
      RelativeLayout listenerNetwork = (RelativeLayout) rootView;

      id = R.id.listener_network_img;
      ImageView listenerNetworkImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listenerNetworkImg == null) {
        break missingId;
      }

      id = R.id.listener_network_play;
      ImageButton listenerNetworkPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (listenerNetworkPlay == null) {
        break missingId;
      }

      id = R.id.listener_network_title;
      TextView listenerNetworkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listenerNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_listener_network;
      TextView tvListenerNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListenerNetwork == null) {
        break missingId;
      }

      return new RhapsodyHomepageListenerNetworkBinding((RelativeLayout) rootView,
          listenerNetwork, listenerNetworkImg, listenerNetworkPlay, listenerNetworkTitle,
          tvListenerNetwork);
    }
    // Example: if listener_network_play is absent, id was last set to that value before the break,
    // so the message names it even though the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
