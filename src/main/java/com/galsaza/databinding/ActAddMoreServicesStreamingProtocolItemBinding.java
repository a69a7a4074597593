/*
 * Binds the streaming-protocol item layout into typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up each required child by id and
 * passes them all to the private constructor. The root LinearLayout is exposed both through
 * getRoot and as rootContainer. Any absent child makes bind throw instead of returning a partial
 * binding, so callers can use every field without null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAddMoreServicesStreamingProtocolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final Switch footerSwitch;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView headerEnable;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActAddMoreServicesStreamingProtocolItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout footerContainer, @NonNull ImageView footerIcon,
      @NonNull Switch footerSwitch, @NonNull TextView footerTitle,
      @NonNull RelativeLayout headerContainer, @NonNull TextView headerEnable,
      @NonNull ImageView headerIcon, @NonNull TextView headerTitle,
      @NonNull LinearLayout rootContainer, @NonNull TextView tips) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.footerSwitch = footerSwitch;
    this.footerTitle = footerTitle;
    this.headerContainer = headerContainer;
    this.headerEnable = headerEnable;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.rootContainer = rootContainer;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActAddMoreServicesStreamingProtocolItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, so the inflated root, not parent,
   * reaches bind; addView does the attaching. With attachToParent true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActAddMoreServicesStreamingProtocolItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_more_services_streaming_protocol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, because the casts for rootContainer and the
   * constructor throw ClassCastException otherwise.
   */
  @NonNull
  public static ActAddMoreServicesStreamingProtocolItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Children are checked in a fixed order, and the first missing one ends the block, so only
    // that id is reported even when several are absent. For example, with footerIcon missing, id
    // still holds R.id.footerIcon at the break.
    missingId: {
      id = R.id.footerContainer;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footerSwitch;
      Switch footerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerSwitch == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerEnable;
      TextView headerEnable = ViewBindings.findChildViewById(rootView, id);
      if (headerEnable == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast instead of
      // a lookup.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new ActAddMoreServicesStreamingProtocolItemBinding((LinearLayout) rootView,
          footerContainer, footerIcon, footerSwitch, footerTitle, headerContainer, headerEnable,
          headerIcon, headerTitle, rootContainer, tips);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the example above
    // ends in id/footerIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
