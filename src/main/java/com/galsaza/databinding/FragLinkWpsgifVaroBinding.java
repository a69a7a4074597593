/*
 * Creates a typed binding for the frag_link_wpsgif_varo layout, holding a CaldeRioVaroBtnBinding
 * for the include and eight views. bind looks each view up in a fixed order and stops at the first
 * gap, throwing a NullPointerException that names that resource. A binding is built only when all
 * lookups succeed. Its fields are therefore never null, and getRoot hands back the RelativeLayout
 * root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkWpsgifVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the caldeRioStepBtm name but is typed CaldeRioVaroBtnBinding, matching the
   * include at easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvWifiNotice;

  @NonNull
  public final FrameLayout vcontentBox;

  /**
   * Declared as a LinearLayout, while vcontentLayoutModeH is a RelativeLayout, so each id must sit
   * on a view of its own declared type.
   */
  @NonNull
  public final LinearLayout vcontentLayoutModeE;

  @NonNull
  public final RelativeLayout vcontentLayoutModeH;

  @NonNull
  public final ImageView vezlinkWpsBoxe;

  @NonNull
  public final TextView vezlinkWpsHinte;

  @NonNull
  public final Button vezlinkWpsNexte;

  /**
   * Only bind calls this constructor, after all nine lookups have produced non-null values.
   */
  private FragLinkWpsgifVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm, @NonNull TextView tvLabel1,
      @NonNull TextView tvWifiNotice, @NonNull FrameLayout vcontentBox,
      @NonNull LinearLayout vcontentLayoutModeE, @NonNull RelativeLayout vcontentLayoutModeH,
      @NonNull ImageView vezlinkWpsBoxe, @NonNull TextView vezlinkWpsHinte,
      @NonNull Button vezlinkWpsNexte) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel1 = tvLabel1;
    this.tvWifiNotice = tvWifiNotice;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeE = vcontentLayoutModeE;
    this.vcontentLayoutModeH = vcontentLayoutModeH;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsHinte = vezlinkWpsHinte;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkWpsgifVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkWpsgifVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for LayoutParams while attach stays false. The view is then added by hand,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkWpsgifVaroBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm != null) {
        // The include is bound before any sibling is looked up, so errors from
        // CaldeRioVaroBtnBinding.bind are raised first.
        CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);
        id = R.id.tv_label1;
        TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
        if (tvLabel1 == null) {
          break missingId;
        }

        id = R.id.tv_wifi_notice;
        TextView tvWifiNotice = ViewBindings.findChildViewById(rootView, id);
        if (tvWifiNotice == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = ViewBindings.findChildViewById(rootView, id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeE;
        // findChildViewById returns a generic type, so a view of another class under this id
        // passes the null check but fails with ClassCastException at this assignment.
        LinearLayout vcontentLayoutModeE = ViewBindings.findChildViewById(rootView, id);
        if (vcontentLayoutModeE == null) {
          break missingId;
        }

        // The two mode containers are looked up one after the other, and a missing modeH reports
        // ":id/vcontent_layout_modeH" only if modeE was found first.
        id = R.id.vcontent_layout_modeH;
        RelativeLayout vcontentLayoutModeH = ViewBindings.findChildViewById(rootView, id);
        if (vcontentLayoutModeH == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxe;
        ImageView vezlinkWpsBoxe = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsBoxe == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinte;
        TextView vezlinkWpsHinte = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsHinte == null) {
          break missingId;
        }

        // This is the last lookup, so the message names vezlink_wps_nexte only when all earlier
        // views exist.
        id = R.id.vezlink_wps_nexte;
        Button vezlinkWpsNexte = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsNexte == null) {
          break missingId;
        }

        // rootView must be a RelativeLayout, or the cast throws after all lookups have succeeded.
        return new FragLinkWpsgifVaroBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
            tvLabel1, tvWifiNotice, vcontentBox, vcontentLayoutModeE, vcontentLayoutModeH,
            vezlinkWpsBoxe, vezlinkWpsHinte, vezlinkWpsNexte);
      }
    }
    // The resource name takes the form package:id/entry. When the include itself is missing, it
    // names easy_link_step_btm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
