/*
 * Binds the children of the frag_link_add_new_tablet layout, a RelativeLayout root with nineteen
 * required children, to typed final fields. These include three nested RelativeLayouts and views
 * of the project classes GifView, RaceLamp and Radar. Inflation goes through the inflate
 * overloads, which finish by calling bind, and bind can also wrap a root inflated elsewhere. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first absent
 * id. On success it returns one holder whose fields never change.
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
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddNewTabletBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot. It is not one of the children found by id, even though
   * several fields share its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * One of three nested RelativeLayout fields, with searchingAnimLayout and vlayout. Only the id
   * used in bind decides which view lands in which field.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Filled from id easy_link_pwd_warn_label rather than an id named after the field.
   */
  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  @NonNull
  public final GifView gif;

  @NonNull
  public final Radar radar;

  @NonNull
  public final RelativeLayout searchingAnimLayout;

  @NonNull
  public final RaceLamp tip4;

  @NonNull
  public final TextView tvDevAddFaq;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevNoInternet;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final LinearLayout vlayout1;

  /**
   * Private, with twenty parameters in the order bind passes them. Adding a child means extending
   * the field list, this signature and the call in bind together.
   */
  private FragLinkAddNewTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnDevAdd, @NonNull Button btnDevWifiSetting,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView caldeRioPwdWarnLabel,
      @NonNull GifView gif, @NonNull Radar radar, @NonNull RelativeLayout searchingAnimLayout,
      @NonNull RaceLamp tip4, @NonNull TextView tvDevAddFaq, @NonNull TextView tvVaroWifiHint,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevNoInternet,
      @NonNull TextView txtHintDevStatus, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vlayout, @NonNull LinearLayout vlayout1) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.contentContainer = contentContainer;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.gif = gif;
    this.radar = radar;
    this.searchingAnimLayout = searchingAnimLayout;
    this.tip4 = tip4;
    this.tvDevAddFaq = tvDevAddFaq;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vlayout = vlayout;
    this.vlayout1 = vlayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddNewTabletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null result breaks out of this block past the return, and id keeps the id of that failed
    // lookup for the message below. Example: if contentContainer and gif are both absent,
    // contentContainer is looked up first, so the break happens with id equal to
    // R.id.contentContainer and only that name is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.contentContainer;
      // The search runs below the root, so this finds a nested RelativeLayout with this id, not
      // the root itself.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.gif;
      // The generic lookup casts to GifView on assignment. Another view class under R.id.gif
      // throws ClassCastException instead of the missing-view error.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.radar;
      Radar radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.searching_anim_layout;
      RelativeLayout searchingAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchingAnimLayout == null) {
        break missingId;
      }

      id = R.id.tip4;
      // RaceLamp is a project view class. The view under R.id.tip4 must be that class or a
      // subclass.
      RaceLamp tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tv_dev_add_faq;
      TextView tvDevAddFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvDevAddFaq == null) {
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

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      // vlayout and vlayout1 are distinct ids with different types, RelativeLayout here and
      // LinearLayout next, so a mixed-up id in the layout shows up as a ClassCastException.
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      // Reached only when all nineteen children were found. The root cast still requires the
      // passed view to be a RelativeLayout.
      return new FragLinkAddNewTabletBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, contentContainer, caldeRioPwdWarnLabel, gif, radar,
          searchingAnimLayout, tip4, tvDevAddFaq, tvVaroWifiHint, txtDevAddTitle,
          txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults, vimgWifiIcon,
          vlayout, vlayout1);
    }
    // getResourceName gives the package:type/entry name for the failed id, so the message
    // identifies the layout child rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragLinkAddNewTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddNewTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; true would return
    // the parent. The parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.frag_link_add_new_tablet, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
