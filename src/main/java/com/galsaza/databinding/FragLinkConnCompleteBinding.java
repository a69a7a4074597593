/*
 * Binds a RelativeLayout-rooted layout to six fields: an included sub-layout exposed as its own
 * binding, an ImageView, two TextViews, a LinearLayout and a nested RelativeLayout. Both inflate
 * overloads inflate the layout and feed its root to bind. bind resolves the include first, then
 * the remaining ids in order, and throws on the first one it cannot find. Several of these R.id
 * constants also appear in the sibling bindings for the option and success layouts.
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

/**
 * Holds the views of frag_link_conn_complete. The nested button row is exposed as an
 * CaldeRioVaroBtnBinding, and every field is guaranteed non-null by bind.
 */
public final class FragLinkConnCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The include's views are reached through this nested binding rather than through fields of this
   * class.
   */
  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final LinearLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  /**
   * Private, so an instance exists only after bind has resolved every id and wrapped the include.
   */
  private FragLinkConnCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm, @NonNull ImageView ivSpeakerIcon,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull LinearLayout vcontentLayoutModeA, @NonNull RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object given to bind, typed as a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragLinkConnCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so nothing is attached and the root gets no parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build LayoutParams for the root; the
    // attaching step below is separate.
    View root = inflater.inflate(R.layout.frag_link_conn_complete, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent makes this line throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnCompleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this labeled block leaves id pointing at the view that was missing, which the
    // lines after the block turn into a message.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include is bound before any other view is looked up, so a later missing view discards
      // an already-built nested binding. Anything thrown by this call escapes bind as it is.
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

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // The id mixes cases, so it must be spelled exactly this way both here and in the layout.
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

      // The cast happens only after all lookups pass, and it throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragLinkConnCompleteBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivSpeakerIcon, tvLabel1, tvLabel2, vcontentLayoutModeA, vezlinkSuccessBox);
    }
    // For example, if the include, image and first label resolve but R.id.tv_label2 does not, id
    // still holds that constant and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
