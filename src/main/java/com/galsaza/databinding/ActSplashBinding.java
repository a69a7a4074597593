/*
 * Wraps the act_splash layout in typed fields for sixteen named child views under a RelativeLayout
 * root. The inflate overloads inflate that layout and pass its root to bind. bind looks up every
 * child by ID in field order and constructs the binding only once all sixteen are found. An absent
 * child stops the sequence at that point and raises an exception naming its ID, so later children
 * are never looked up. Callers read the fields directly and get the inflated tree from getRoot.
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

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final RelativeLayout homeSplash;

  @NonNull
  public final ImageView homeSplashLogo;

  @NonNull
  public final ImageView ivAudiocastLogo;

  @NonNull
  public final ImageView ivSplashDesc;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final RelativeLayout layoutSignUp;

  @NonNull
  public final LinearLayout lineSplashIcon;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView vappVersion;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  @NonNull
  public final Button vsplashSearch;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * non-null.
   */
  private ActSplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSignIn, @NonNull RelativeLayout homeSplash,
      @NonNull ImageView homeSplashLogo, @NonNull ImageView ivAudiocastLogo,
      @NonNull ImageView ivSplashDesc, @NonNull ImageView ivSplashLogo,
      @NonNull RelativeLayout layoutSignUp, @NonNull LinearLayout lineSplashIcon,
      @NonNull TextView tvCopyright, @NonNull TextView txtPrivacy, @NonNull TextView txtSignUp,
      @NonNull TextView vappVersion, @NonNull ImageView vsplash, @NonNull ImageView vsplashLogo,
      @NonNull Button vsplashSearch) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.homeSplash = homeSplash;
    this.homeSplashLogo = homeSplashLogo;
    this.ivAudiocastLogo = ivAudiocastLogo;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.layoutSignUp = layoutSignUp;
    this.lineSplashIcon = lineSplashIcon;
    this.tvCopyright = tvCopyright;
    this.txtPrivacy = txtPrivacy;
    this.txtSignUp = txtSignUp;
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
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching afterwards with
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before the lookup rather than after it, which is what lets the code after
      // the block read the ID that failed.
      id = R.id.btn_next;
      // Each cast assumes the declared view type. A view with this ID of another type throws
      // ClassCastException instead of the missing-view exception.
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.home_splash;
      // The lookup searches each child's subtree, not only direct children, so views nested at any
      // depth below the root are found.
      RelativeLayout homeSplash = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeSplash == null) {
        break missingId;
      }

      id = R.id.home_splash_logo;
      ImageView homeSplashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeSplashLogo == null) {
        break missingId;
      }

      id = R.id.iv_audiocast_logo;
      ImageView ivAudiocastLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudiocastLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_desc;
      ImageView ivSplashDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashDesc == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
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

      // Control reaches this only after all sixteen checks pass. The root cast here throws
      // ClassCastException if the layout root is not a RelativeLayout, and that happens after the
      // lookups.
      return new ActSplashBinding((RelativeLayout) rootView, btnNext, btnSignIn, homeSplash,
          homeSplashLogo, ivAudiocastLogo, ivSplashDesc, ivSplashLogo, layoutSignUp,
          lineSplashIcon, tvCopyright, txtPrivacy, txtSignUp, vappVersion, vsplash, vsplashLogo,
          vsplashSearch);
    }
    // For example, if layout_sign_up is absent, the seven checks before it pass and id stays at
    // R.id.layout_sign_up. The message then ends with its package:id/layout_sign_up name, and the
    // eight later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
