/*
 * Binds a RelativeLayout-rooted layout to eight fields: two Buttons, an included sub-layout
 * exposed through its own binding, an ImageView, a LinearLayout, a nested RelativeLayout and two
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind, which looks up
 * the two buttons, then the include, then the rest, in that order. The first id with no matching
 * descendant ends bind with an exception, so the private constructor only ever receives a full
 * set. Most of the ids after the buttons are the same R.id constants used by the sibling complete
 * and success bindings.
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

/**
 * Final and built only by bind, so each instance corresponds to one root view and never rebinds.
 */
public final class FragLinkConnOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnMode;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final LinearLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  /**
   * The field and id keep the spelling labe2; renaming one without the other breaks the match
   * between the layout and this lookup.
   */
  @NonNull
  public final TextView vtxtLabe2;

  @NonNull
  public final TextView vtxtLabel;

  /**
   * Private; the argument order here has to line up with the single call at the end of bind.
   */
  private FragLinkConnOptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnMode,
      @NonNull Button btnSkip, @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm,
      @NonNull ImageView ivSpeakerIcon, @NonNull LinearLayout vcontentLayoutModeA,
      @NonNull RelativeLayout vezlinkSuccessBox, @NonNull TextView vtxtLabe2,
      @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.btnConnMode = btnConnMode;
    this.btnSkip = btnSkip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vtxtLabe2 = vtxtLabe2;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConnOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can generate LayoutParams for the root; whether the
    // root is attached is decided below.
    View root = inflater.inflate(R.layout.frag_link_conn_option, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id set to the missing view; a
    // complete set returns from inside it instead.
    missingId: {
      id = R.id.btn_conn_mode;
      Button btnConnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnConnMode == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Both buttons have already been found by this point, so a missing include is reported only
      // after they pass.
      id = R.id.easy_link_step_btm;
      // Found as a generic View because it is the root of an include whose children are bound by
      // CaldeRioVaroBtnBinding.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // If a later view is missing, this nested binding has already been built and is dropped when
      // bind throws. Exceptions from this call escape bind unchanged.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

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

      id = R.id.vtxt_labe2;
      TextView vtxtLabe2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabe2 == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragLinkConnOptionBinding((RelativeLayout) rootView, btnConnMode, btnSkip,
          binding_caldeRioStepBtm, ivSpeakerIcon, vcontentLayoutModeA, vezlinkSuccessBox, vtxtLabe2,
          vtxtLabel);
    }
    // For example, if everything up to the success box resolves but R.id.vtxt_labe2 does not, id
    // still holds that constant and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
