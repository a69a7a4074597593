/*
 * Wraps the act_splash_varo layout in typed fields for seven named children under a RelativeLayout
 * root. Both inflate overloads end in bind, which finds the children by ID in field order. The
 * binding is built only when all seven exist; otherwise bind throws with the resource name of the
 * first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActSplashVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashDesc;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearLayout lineSplashIcon;

  @NonNull
  public final TextView vappVersion;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  @NonNull
  public final Button vsplashSearch;

  private ActSplashVaroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashDesc,
      @NonNull ImageView ivSplashLogo, @NonNull LinearLayout lineSplashIcon,
      @NonNull TextView vappVersion, @NonNull ImageView vsplash, @NonNull ImageView vsplashLogo,
      @NonNull Button vsplashSearch) {
    this.rootView = rootView;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.lineSplashIcon = lineSplashIcon;
    this.vappVersion = vappVersion;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
    this.vsplashSearch = vsplashSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. The manual addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_splash_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashVaroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_splash_desc;
      // The lookup searches the subtrees below the root, so nested views are found. A view with
      // this ID of another type throws ClassCastException instead.
      ImageView ivSplashDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashDesc == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.vapp_version;
      TextView vappVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vappVersion == null) {
        break missingId;
      }

      id = R.id.vsplash;
      ImageView vsplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsplashLogo == null) {
        break missingId;
      }

      id = R.id.vsplash_search;
      Button vsplashSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vsplashSearch == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a RelativeLayout is
      // reported after any missing child.
      return new ActSplashVaroBinding((RelativeLayout) rootView, ivSplashDesc, ivSplashLogo,
          lineSplashIcon, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    // For example, with vapp_version absent, the three checks before it pass and id stays at
    // R.id.vapp_version. The remaining three IDs are never searched, and the message ends in
    // package:id/vapp_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
