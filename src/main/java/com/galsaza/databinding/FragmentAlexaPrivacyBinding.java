/*
 * Holds typed references to the views of the fragment_alexa_privacy layout. Either inflate
 * overload loads the layout and passes the root to bind. bind looks up eleven children by id,
 * casts each to its declared type and hands them to the private constructor. The first child found
 * missing aborts the whole bind with an exception that names it, so no partly filled instance is
 * ever returned.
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
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentAlexaPrivacyBinding implements ViewBinding {
  /**
   * Root view of the layout; getRoot returns this same object, which bind received as rootView.
   */
  private final RelativeLayout rootView;

  /**
   * The app's own GifView class; bind's cast requires the alexa_gif element to be exactly that
   * class or a subclass.
   */
  public final GifView alexaGif;

  public final RelativeLayout btmLayout;

  public final Button btnNext;

  public final RelativeLayout centerLayout;

  public final ImageView imgSetting;

  public final ImageView ivAlexa;

  public final RelativeLayout llHeader;

  public final TextView tvDeviceName;

  public final TextView tvLabel1;

  public final TextView tvMore;

  public final TextView tvPrivacy;

  private FragmentAlexaPrivacyBinding(RelativeLayout rootView,
      GifView alexaGif, RelativeLayout btmLayout, Button btnNext,
      RelativeLayout centerLayout, ImageView imgSetting,
      ImageView ivAlexa, RelativeLayout llHeader, TextView tvDeviceName,
      TextView tvLabel1, TextView tvMore, TextView tvPrivacy) {
    this.rootView = rootView;
    this.alexaGif = alexaGif;
    this.btmLayout = btmLayout;
    this.btnNext = btnNext;
    this.centerLayout = centerLayout;
    this.imgSetting = imgSetting;
    this.ivAlexa = ivAlexa;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvLabel1 = tvLabel1;
    this.tvMore = tvMore;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then has no container
   * layout params.
   */
  public static FragmentAlexaPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlexaPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // The optional addView below attaches it afterwards, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_alexa_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlexaPrivacyBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A labeled block replaces a chain of nested ifs. Any null lookup jumps past the return to the
    // exception code, with id still holding the id that failed.
    missingId: {
      id = R.id.alexa_gif;
      // ViewBindings.findChildViewById searches only the children of rootView, not rootView
      // itself. A required view must therefore sit below the root.
      GifView alexaGif = (GifView) ViewBindings.findChildViewById(rootView, id);
      if (alexaGif == null) {
        break missingId;
      }

      id = R.id.btm_layout;
      RelativeLayout btmLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.center_layout;
      RelativeLayout centerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.iv_alexa;
      ImageView ivAlexa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlexa == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentAlexaPrivacyBinding((RelativeLayout) rootView, alexaGif, btmLayout,
          btnNext, centerLayout, imgSetting, ivAlexa, llHeader, tvDeviceName, tvLabel1, tvMore,
          tvPrivacy);
    }
    // Turns the failed numeric id into its resource name so the message shows which view the
    // layout lacks. If several are missing, only the earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
