/*
 * Gives typed access to the ten required child views of item_radiode_list_episodes under a
 * RelativeLayout root. These are the same ids that ItemRadiodeListBinding binds, plus
 * vsong_durationstr. Both inflate overloads inflate the layout and then call bind. bind checks
 * each child in turn and only then calls the private constructor, so a half-filled binding never
 * exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRadiodeListEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView parameter;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageButton vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  /**
   * Bound from the id vsong_durationstr, which is checked right after vsong_duration and before
   * vsong_name.
   */
  @NonNull
  public final TextView vsongDurationstr;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemRadiodeListEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView parameter, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageButton vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongDurationstr, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.content = content;
    this.parameter = parameter;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongDurationstr = vsongDurationstr;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-generated layout params and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.item_radiode_list_episodes, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. The
    // block's last statement returns, so control reaches that error path only through a break.
    missingId: {
      // content is the only id from the imported com.zentalia.lpmsdbkit R class. Every other id
      // and the layout are qualified with the com.galsaza.triangle R class.
      id = R.id.content;
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.parameter;
      TextView parameter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parameter == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vlinearlayout;
      RelativeLayout vlinearlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vmore;
      ImageButton vmore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vrightLayout;
      RelativeLayout vrightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vrightLayout == null) {
        break missingId;
      }

      // vsong_duration and vsong_durationstr are separate ids and each must exist. If the layout
      // has only one of them, binding fails.
      id = com.galsaza.triangle.R.id.vsong_duration;
      TextView vsongDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vsong_durationstr;
      TextView vsongDurationstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongDurationstr == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vsong_name;
      TextView vsongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vsong_singername;
      TextView vsongSingername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongSingername == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ItemRadiodeListEpisodesBinding((RelativeLayout) rootView, content, parameter,
          vicon, vlinearlayout, vmore, vrightLayout, vsongDuration, vsongDurationstr, vsongName,
          vsongSingername);
    }
    // For example, if only vsong_durationstr is absent, the message ends in
    // ":id/vsong_durationstr" and vsong_name and vsong_singername are never searched.
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
