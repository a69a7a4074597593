/*
 * Binds layout frag_bush_link_start_page, a RelativeLayout with two Buttons, a LinearLayout, a
 * TextView and an included section bound through CaldeRioStepBtmNewBinding. inflate builds the
 * tree and delegates to bind. bind checks the five ids in a fixed order. It either returns a
 * binding that holds every view, or throws a NullPointerException that names the first id it could
 * not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBushLinkStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMuzo;

  @NonNull
  public final Button btnOther;

  /**
   * This nested binding is found under R.id.easy_link_step_btm, and that id does not match the
   * field name. When editing the layout, search by the id.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvLabel1;

  private FragBushLinkStartPageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMuzo,
      @NonNull Button btnOther, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull LinearLayout ll1, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnMuzo = btnMuzo;
    this.btnOther = btnOther;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ll1 = ll1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBushLinkStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBushLinkStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params; attach stays false here, and
    // adding the view is left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_bush_link_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBushLinkStartPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_muzo;
      // Because the lookup is generic, the Button cast is checked at this assignment. A btn_muzo
      // view of another class throws ClassCastException here, before the null check runs.
      Button btnMuzo = ViewBindings.findChildViewById(rootView, id);
      if (btnMuzo == null) {
        break missingId;
      }

      id = R.id.btn_other;
      Button btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // The included section is first fetched as a bare View, so its null check guards only the
      // include's root before it is handed to CaldeRioStepBtmNewBinding.bind.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root cast assumes the top
      // element of the layout is a RelativeLayout.
      return new FragBushLinkStartPageBinding((RelativeLayout) rootView, btnMuzo, btnOther,
          binding_caldeRioStepBtm, ll1, tvLabel1);
    }
    // Only the first missing id is reported. If both ll1 and tv_label1 are absent, the message
    // names ll1, and tv_label1 would appear only on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
