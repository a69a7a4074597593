/*
 * Binds the frag_link_wpsgif_telefunken layout, whose root is a RelativeLayout, to a typed object
 * holding a nested include binding and three views. inflate builds the view tree and hands it to
 * bind. bind resolves the include and then global_logo, img_WPS_gifpic and txt_press_wps in order,
 * and constructs the binding only if none of them is absent. Otherwise it throws with the resource
 * name of the first missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binding for frag_link_wpsgif_telefunken. The easy_link_step_btm include is bound as
 * CaldeRioStepBtmTelefunkenBinding, so it must hold the views that binding requires.
 */
public final class FragLinkWpsgifTelefunkenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm;

  /**
   * Like the other view fields, this is set only when bind found a non-null view with that id.
   */
  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final ImageView imgWPSGifpic;

  @NonNull
  public final TextView txtPressWps;

  /**
   * Private, so an instance cannot exist without bind having verified each argument.
   */
  private FragLinkWpsgifTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm, @NonNull ImageView globalLogo,
      @NonNull ImageView imgWPSGifpic, @NonNull TextView txtPressWps) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.globalLogo = globalLogo;
    this.imgWPSGifpic = imgWPSGifpic;
    this.txtPressWps = txtPressWps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkWpsgifTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are ignored until the view is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkWpsgifTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added separately, and parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkWpsgifTelefunkenBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm != null) {
        // Any exception thrown by the nested bind comes out of this call before global_logo is
        // looked up.
        CaldeRioStepBtmTelefunkenBinding binding_caldeRioStepBtm = CaldeRioStepBtmTelefunkenBinding.bind(caldeRioStepBtm);
        id = R.id.global_logo;
        ImageView globalLogo = ViewBindings.findChildViewById(rootView, id);
        if (globalLogo == null) {
          break missingId;
        }

        // The resource name is reported exactly as declared, with its mixed case, so a missing
        // view produces ":id/img_WPS_gifpic".
        id = R.id.img_WPS_gifpic;
        ImageView imgWPSGifpic = ViewBindings.findChildViewById(rootView, id);
        if (imgWPSGifpic == null) {
          break missingId;
        }

        id = R.id.txt_press_wps;
        TextView txtPressWps = ViewBindings.findChildViewById(rootView, id);
        if (txtPressWps == null) {
          break missingId;
        }

        // This cast is the only place where the root type is checked, and a root that is not a
        // RelativeLayout fails here with ClassCastException.
        return new FragLinkWpsgifTelefunkenBinding((RelativeLayout) rootView,
            binding_caldeRioStepBtm, globalLogo, imgWPSGifpic, txtPressWps);
      }
    }
    // Reached either through a break or when the include is absent, and in the second case id is
    // still easy_link_step_btm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
