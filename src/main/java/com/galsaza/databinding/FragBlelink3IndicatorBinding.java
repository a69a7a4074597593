/*
 * Binds the views of the frag_blelink3_indicator layout: two choice buttons, a GifView, an icon,
 * two labels, and an included step layout under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind finds each child by id in order, wraps the include in its own
 * binding, and builds the instance only if all are present. The first missing id is reported in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragBlelink3IndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIndicatorBlinking;

  @NonNull
  public final Button btnIndicatorNot;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final GifView gif;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3IndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIndicatorBlinking, @NonNull Button btnIndicatorNot,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull GifView gif,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnIndicatorBlinking = btnIndicatorBlinking;
    this.btnIndicatorNot = btnIndicatorNot;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.gif = gif;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3IndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3IndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached to here; when attachToParent is true the
    // add below runs and a null parent would throw.
    View root = inflater.inflate(R.layout.frag_blelink3_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3IndicatorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // btn_indicator_blinking is checked first, so it is the id reported when it and later views
      // are both absent.
      id = R.id.btn_indicator_blinking;
      Button btnIndicatorBlinking = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicatorBlinking == null) {
        break missingId;
      }

      id = R.id.btn_indicator_not;
      Button btnIndicatorNot = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicatorNot == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a view missing inside it throws before
      // gif, iv_icon and the labels are checked.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.gif;
      // GifView is a custom class; a view under gif of another class fails here with
      // ClassCastException rather than a missing-id message.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // tvLabel2 is read from tv_label_2, with an underscore before the digit, while tvLabel comes
      // from tv_label; both spellings must match the layout.
      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      return new FragBlelink3IndicatorBinding((LinearLayout) rootView, btnIndicatorBlinking,
          btnIndicatorNot, binding_caldeRioStepBtm, gif, ivIcon, tvLabel, tvLabel2);
    }
    // The message names the id of the first missing view, since id was set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
