/*
 * Binds a RelativeLayout-rooted layout to six fields: an included sub-layout exposed through its
 * own binding, an ImageView, two TextViews, a LinearLayout and a nested RelativeLayout. Both
 * inflate overloads inflate the layout and route the root into bind. bind resolves the include
 * first, then the other ids in order, and throws on the first one absent. Its field set matches
 * the complete binding except that tv_suc_txt takes the place of tv_label2.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConnSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views inside the include are reached through this nested binding, not through fields here.
   */
  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvSucTxt;

  @NonNull
  public final LinearLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  /**
   * Private, so instances are created only by bind after every view has been resolved.
   */
  private FragLinkConnSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm, @NonNull ImageView ivSpeakerIcon,
      @NonNull TextView tvLabel1, @NonNull TextView tvSucTxt,
      @NonNull LinearLayout vcontentLayoutModeA, @NonNull RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvSucTxt = tvSucTxt;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConnSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent LayoutParams are generated, so placing getRoot() is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up LayoutParams from that parent, while
    // attaching stays a separate step.
    View root = inflater.inflate(R.layout.frag_link_conn_success, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this labeled block carries the missing view's id in id; a successful run leaves
    // only through the return at the end.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // This is bound before the other lookups, so a later missing view throws away an
      // already-built nested binding. Exceptions from this call pass out of bind unchanged.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_suc_txt;
      TextView tvSucTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSucTxt == null) {
        break missingId;
      }

      // The id mixes cases and has to match the layout exactly for the lookup to succeed.
      id = R.id.vcontent_layout_modeA;
      LinearLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      RelativeLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // The cast runs only once all lookups succeed, and it throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragLinkConnSuccessBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivSpeakerIcon, tvLabel1, tvSucTxt, vcontentLayoutModeA, vezlinkSuccessBox);
    }
    // For example, if the include, image and first label resolve but R.id.tv_suc_txt does not, id
    // still holds that constant here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
