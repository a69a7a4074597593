/*
 * Inflates or wraps the frag_link_add_doss layout and exposes its RelativeLayout root with ten
 * child views: two buttons, one image, six text views and a LinearLayout. Both inflate overloads
 * reach bind. bind resolves the children in the same order as the fields are declared and throws
 * with the name of the first ID it cannot find. Otherwise it casts the root and builds the binding
 * through the private constructor, whose final fields then hold each view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkAddDossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtDevAddTitle;

  /**
   * Typed as ImageView, not TextView. bind casts the view under R.id.txt_dev_add_title_img to
   * ImageView, so a text view there fails with ClassCastException.
   */
  @NonNull
  public final ImageView txtDevAddTitleImg;

  @NonNull
  public final TextView txtHintDevNoInternet;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  /**
   * A container typed as LinearLayout and found among the root's descendants. It is bound like the
   * other children and must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout vlayout1;

  private FragLinkAddDossBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull TextView tvVaroWifiHint,
      @NonNull TextView txtDevAddTitle, @NonNull ImageView txtDevAddTitleImg,
      @NonNull TextView txtHintDevNoInternet, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults,
      @NonNull LinearLayout vlayout1) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtDevAddTitleImg = txtDevAddTitleImg;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vlayout1 = vlayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddDossBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so no layout params come from a parent and the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddDossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. When attachToParent
    // is true, parent must be non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.frag_link_add_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is checked in turn. A layout lacking tv_varo_wifi_hint fails on that ID once the two
   * button checks pass, whatever else is also absent.
   */
  @NonNull
  public static FragLinkAddDossBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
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

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaroWifiHint == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitle == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title_img;
      ImageView txtDevAddTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitleImg == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_no_internet;
      TextView txtHintDevNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevNoInternet == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus == null) {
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

      id = R.id.vlayout1;
      LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast here throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragLinkAddDossBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          tvVaroWifiHint, txtDevAddTitle, txtDevAddTitleImg, txtHintDevNoInternet,
          txtHintDevStatus, txtSearchHint, txtSearchResults, vlayout1);
    }
    // getResourceName resolves the last value set in id; for example, the name ends in id/vlayout1
    // when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
