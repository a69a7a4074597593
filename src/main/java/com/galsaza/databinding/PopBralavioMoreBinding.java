/*
 * Wraps a view tree built from the pop_bralavio_more layout in an object whose public fields reach
 * its cover image, text rows, wrapper and other child views directly. The inflate overloads create
 * the tree, optionally add it to a parent, and always pass it to bind, so both share one lookup
 * and failure path. bind resolves twelve IDs in a fixed order. Only when all of them succeed does
 * it cast the root to RelativeLayout and build the binding; otherwise it throws, naming the first
 * absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles for the views of R.layout.pop_bralavio_more. Every public field is non-null, because
 * bind throws instead of constructing when any listed view is absent.
 */
public final class PopBralavioMoreBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout lpmsBralavioWrapper;

  public final View viewSplit;

  public final TextView bralavioMoreAddToProjectFavorite;

  public final TextView bralavioMoreClose;

  public final ImageView bralavioMoreCover;

  public final TextView bralavioMoreFavorite;

  public final TextView bralavioMorePreset;

  public final TextView bralavioMoreServiceName;

  public final TextView bralavioMoreSubtitle;

  public final TextView bralavioMoreTitle;

  public final View bralavioSplitDevice;

  public final View bralavioSplitService;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checking
   * them because bind has already rejected every null.
   */
  private PopBralavioMoreBinding(RelativeLayout rootView,
      LinearLayout lpmsBralavioWrapper, View viewSplit,
      TextView bralavioMoreAddToProjectFavorite, TextView bralavioMoreClose,
      ImageView bralavioMoreCover, TextView bralavioMoreFavorite,
      TextView bralavioMorePreset, TextView bralavioMoreServiceName,
      TextView bralavioMoreSubtitle, TextView bralavioMoreTitle,
      View bralavioSplitDevice, View bralavioSplitService) {
    this.rootView = rootView;
    this.lpmsBralavioWrapper = lpmsBralavioWrapper;
    this.viewSplit = viewSplit;
    this.bralavioMoreAddToProjectFavorite = bralavioMoreAddToProjectFavorite;
    this.bralavioMoreClose = bralavioMoreClose;
    this.bralavioMoreCover = bralavioMoreCover;
    this.bralavioMoreFavorite = bralavioMoreFavorite;
    this.bralavioMorePreset = bralavioMorePreset;
    this.bralavioMoreServiceName = bralavioMoreServiceName;
    this.bralavioMoreSubtitle = bralavioMoreSubtitle;
    this.bralavioMoreTitle = bralavioMoreTitle;
    this.bralavioSplitDevice = bralavioSplitDevice;
    this.bralavioSplitService = bralavioSplitService;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must place getRoot() into a
   * container itself.
   */
  public static PopBralavioMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent reaches the inflater only with attachToRoot false, so it just supplies layout
   * parameters and attachment is done explicitly below. A true attachToParent with a null parent
   * makes addView throw.
   */
  public static PopBralavioMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_bralavio_more, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the twelve IDs among the root's descendants. The root's RelativeLayout type is checked
   * by the cast only after every lookup, so a missing child is reported ahead of a wrong root
   * type.
   */
  public static PopBralavioMoreBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves this block, skipping construction with id still set to the failed lookup.
    // Lookups run top to bottom, so if bralavio_more_close and bralavio_more_cover were both
    // absent, the message would name only bralavio_more_close, because it is checked first.
    missingId: {
      id = R.id.lpms_bralavio_wrapper;
      LinearLayout lpmsBralavioWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lpmsBralavioWrapper == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.bralavio_more_add_to_project_favorite;
      TextView bralavioMoreAddToProjectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.bralavio_more_close;
      TextView bralavioMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreClose == null) {
        break missingId;
      }

      id = R.id.bralavio_more_cover;
      ImageView bralavioMoreCover = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreCover == null) {
        break missingId;
      }

      id = R.id.bralavio_more_favorite;
      TextView bralavioMoreFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreFavorite == null) {
        break missingId;
      }

      id = R.id.bralavio_more_preset;
      TextView bralavioMorePreset = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMorePreset == null) {
        break missingId;
      }

      id = R.id.bralavio_more_service_name;
      TextView bralavioMoreServiceName = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreServiceName == null) {
        break missingId;
      }

      id = R.id.bralavio_more_subtitle;
      TextView bralavioMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.bralavio_more_title;
      TextView bralavioMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (bralavioMoreTitle == null) {
        break missingId;
      }

      id = R.id.bralavio_split_device;
      View bralavioSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (bralavioSplitDevice == null) {
        break missingId;
      }

      id = R.id.bralavio_split_service;
      View bralavioSplitService = ViewBindings.findChildViewById(rootView, id);
      if (bralavioSplitService == null) {
        break missingId;
      }

      // Reached only with all twelve references non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new PopBralavioMoreBinding((RelativeLayout) rootView, lpmsBralavioWrapper, viewSplit,
          bralavioMoreAddToProjectFavorite, bralavioMoreClose, bralavioMoreCover, bralavioMoreFavorite,
          bralavioMorePreset, bralavioMoreServiceName, bralavioMoreSubtitle, bralavioMoreTitle,
          bralavioSplitDevice, bralavioSplitService);
    }
    // Turns the ID into a readable resource name, e.g. "...:id/bralavio_more_preset".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message, the fixed prefix plus the
    // resource name, is the only place the absent view is identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
