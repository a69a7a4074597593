/*
 * Binds the device link/add screen: a RelativeLayout root with two buttons, two images, hint and
 * search texts, and three numbered sets of hint texts, point images and relative layouts plus one
 * more status layout. The inflate methods build the view tree and hand it to bind, which resolves
 * all seventeen children in declaration order. Each lookup either yields the view or ends the
 * block, so the thrown message names the first absent ID. A built instance therefore has no null
 * fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class WisoundFragLinkAddBinding implements ViewBinding {
  /**
   * Cast from bind's argument at the end of bind. If the root is not a RelativeLayout,
   * ClassCastException comes only after all seventeen lookups have succeeded.
   */
  private final RelativeLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final ImageView imgBrand;

  public final ImageView minuSkullBrand;

  public final TextView txtHintDevStatus;

  public final TextView txtHintDevStatus001;

  public final TextView txtHintDevStatus002;

  public final TextView txtHintDevStatus003;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  public final ImageView vimgPoint001;

  public final ImageView vimgPoint002;

  public final ImageView vimgPoint003;

  public final RelativeLayout vrootStatusLayout;

  public final RelativeLayout vstatusLayout001;

  public final RelativeLayout vstatusLayout002;

  public final RelativeLayout vstatusLayout003;

  /**
   * Private, so instances exist only through bind, which passes views already checked for null.
   * The argument order here must match the order bind uses in its return statement, since several
   * adjacent parameters share a type and a swap would still compile.
   */
  private WisoundFragLinkAddBinding(RelativeLayout rootView, Button btnDevAdd,
      Button btnDevWifiSetting, ImageView imgBrand,
      ImageView minuSkullBrand, TextView txtHintDevStatus,
      TextView txtHintDevStatus001, TextView txtHintDevStatus002,
      TextView txtHintDevStatus003, TextView txtSearchHint,
      TextView txtSearchResults, ImageView vimgPoint001,
      ImageView vimgPoint002, ImageView vimgPoint003,
      RelativeLayout vrootStatusLayout, RelativeLayout vstatusLayout001,
      RelativeLayout vstatusLayout002, RelativeLayout vstatusLayout003) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.imgBrand = imgBrand;
    this.minuSkullBrand = minuSkullBrand;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtHintDevStatus001 = txtHintDevStatus001;
    this.txtHintDevStatus002 = txtHintDevStatus002;
    this.txtHintDevStatus003 = txtHintDevStatus003;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgPoint001 = vimgPoint001;
    this.vimgPoint002 = vimgPoint002;
    this.vimgPoint003 = vimgPoint003;
    this.vrootStatusLayout = vrootStatusLayout;
    this.vstatusLayout001 = vstatusLayout001;
    this.vstatusLayout002 = vstatusLayout002;
    this.vstatusLayout003 = vstatusLayout003;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WisoundFragLinkAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WisoundFragLinkAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching happens
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wisound_frag_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each ID in turn. The single int id is overwritten before every
   * lookup, so after a break it holds exactly the ID that failed. For example, with img_brand
   * absent, both button lookups succeed, id becomes R.id.img_brand, the null check breaks out, and
   * the remaining fourteen lookups are skipped.
   */
  public static WisoundFragLinkAddBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      Button btnDevAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.img_brand;
      ImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.minuSkull_brand;
      ImageView minuSkullBrand = ViewBindings.findChildViewById(rootView, id);
      if (minuSkullBrand == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status_001;
      TextView txtHintDevStatus001 = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus001 == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status_002;
      TextView txtHintDevStatus002 = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus002 == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status_003;
      TextView txtHintDevStatus003 = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus003 == null) {
        break missingId;
      }

      id = R.id.txt_search_hint;
      TextView txtSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHint == null) {
        break missingId;
      }

      id = R.id.txt_search_results;
      TextView txtSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchResults == null) {
        break missingId;
      }

      id = R.id.vimg_point001;
      ImageView vimgPoint001 = ViewBindings.findChildViewById(rootView, id);
      if (vimgPoint001 == null) {
        break missingId;
      }

      id = R.id.vimg_point002;
      ImageView vimgPoint002 = ViewBindings.findChildViewById(rootView, id);
      if (vimgPoint002 == null) {
        break missingId;
      }

      id = R.id.vimg_point003;
      ImageView vimgPoint003 = ViewBindings.findChildViewById(rootView, id);
      if (vimgPoint003 == null) {
        break missingId;
      }

      // The order of these lookups matters only for which missing ID gets reported first, not for
      // the result.
      id = R.id.vroot_status_layout;
      RelativeLayout vrootStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (vrootStatusLayout == null) {
        break missingId;
      }

      id = R.id.vstatus_layout001;
      RelativeLayout vstatusLayout001 = ViewBindings.findChildViewById(rootView, id);
      if (vstatusLayout001 == null) {
        break missingId;
      }

      id = R.id.vstatus_layout002;
      RelativeLayout vstatusLayout002 = ViewBindings.findChildViewById(rootView, id);
      if (vstatusLayout002 == null) {
        break missingId;
      }

      id = R.id.vstatus_layout003;
      RelativeLayout vstatusLayout003 = ViewBindings.findChildViewById(rootView, id);
      if (vstatusLayout003 == null) {
        break missingId;
      }

      // All seventeen views are known non-null here; the root cast is the last step that can still
      // throw.
      return new WisoundFragLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          imgBrand, minuSkullBrand, txtHintDevStatus, txtHintDevStatus001, txtHintDevStatus002,
          txtHintDevStatus003, txtSearchHint, txtSearchResults, vimgPoint001, vimgPoint002,
          vimgPoint003, vrootStatusLayout, vstatusLayout001, vstatusLayout002, vstatusLayout003);
    }
    // Turns the numeric ID into its full resource name, so the error names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
