/*
 * Binds a help layout with four required views, including the bottom section, which is bound
 * through its own CaldeRioStepBtmNewBinding. inflate creates the tree and passes its root to bind.
 * bind looks up each child by ID in order and constructs the instance only when all are present;
 * otherwise it throws, naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding for the easy_link_step_btm section. Its type matches the one
   * FragLinkInputPwdAudioproBinding uses under that ID.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView helpTxt01;

  @NonNull
  public final TextView helpTxt02;

  private FragLinkHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull TextView feedback,
      @NonNull TextView helpTxt01, @NonNull TextView helpTxt02) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.feedback = feedback;
    this.helpTxt01 = helpTxt01;
    this.helpTxt02 = helpTxt02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkHelpBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break report exactly which view was absent. For
    // example, if help_txt_02 is missing after the first three succeed, the message names
    // help_txt_02.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // If the section is missing, control skips to the throw with id equal to easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        id = R.id.feedback;
        TextView feedback = ViewBindings.findChildViewById(rootView, id);
        if (feedback == null) {
          break missingId;
        }

        id = R.id.help_txt_01;
        TextView helpTxt01 = ViewBindings.findChildViewById(rootView, id);
        if (helpTxt01 == null) {
          break missingId;
        }

        id = R.id.help_txt_02;
        TextView helpTxt02 = ViewBindings.findChildViewById(rootView, id);
        if (helpTxt02 == null) {
          break missingId;
        }

        // The root must be a RelativeLayout for this cast to succeed. The three TextViews must
        // keep their parameter order, since a swap would compile unnoticed.
        return new FragLinkHelpBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
            feedback, helpTxt01, helpTxt02);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
