/*
 * Binds the device-source layout: a switch with its title, a source name inside its own
 * RelativeLayout, a further image and title, and an outer RelativeLayout container, all under a
 * LinearLayout root. inflate produces the view tree and bind collects the seven child references.
 * The class keeps no state beyond those final references and adds no behavior to the views.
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

public final class FragDeviceSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch recommendedSwitch;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final RelativeLayout sourceContainer;

  @NonNull
  public final ImageView sourceMore;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final RelativeLayout sourceNameContainer;

  @NonNull
  public final TextView sourceTitle;

  private FragDeviceSourceBinding(@NonNull LinearLayout rootView,
      @NonNull Switch recommendedSwitch, @NonNull TextView recommendedTitle,
      @NonNull RelativeLayout sourceContainer, @NonNull ImageView sourceMore,
      @NonNull TextView sourceName, @NonNull RelativeLayout sourceNameContainer,
      @NonNull TextView sourceTitle) {
    this.rootView = rootView;
    this.recommendedSwitch = recommendedSwitch;
    this.recommendedTitle = recommendedTitle;
    this.sourceContainer = sourceContainer;
    this.sourceMore = sourceMore;
    this.sourceName = sourceName;
    this.sourceNameContainer = sourceNameContainer;
    this.sourceTitle = sourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater derive layout parameters from it
    // without adding the view. addView below then attaches only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceSourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Seven lookups run in alphabetical order by id name. The first one that returns null leaves
    // the block with id still naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.recommendedSwitch;
      Switch recommendedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSwitch == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.sourceContainer;
      RelativeLayout sourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.sourceMore;
      ImageView sourceMore = ViewBindings.findChildViewById(rootView, id);
      if (sourceMore == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.sourceNameContainer;
      RelativeLayout sourceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceNameContainer == null) {
        break missingId;
      }

      id = R.id.sourceTitle;
      TextView sourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new FragDeviceSourceBinding((LinearLayout) rootView, recommendedSwitch,
          recommendedTitle, sourceContainer, sourceMore, sourceName, sourceNameContainer,
          sourceTitle);
    }
    // For example, a layout without sourceMore yields a message ending in :id/sourceMore, since
    // sourceMore is checked before sourceName, sourceNameContainer and sourceTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
