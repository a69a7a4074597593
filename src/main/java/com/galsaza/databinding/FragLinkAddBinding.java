/*
 * Inflates or wraps the frag_link_add layout and exposes its RelativeLayout root with seven child
 * views: two buttons, one image and four text views. Both inflate overloads end in bind. bind
 * looks the children up in a fixed order, stops at the first absent ID and throws with that ID's
 * resource name. Otherwise it passes every view to the private constructor, whose final fields
 * hold them from then on.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Looked up under R.id.easy_link_pwd_warn_label, an ID whose name does not follow the field's,
   * so a search by field name will not find the layout entry.
   */
  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  private FragLinkAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull ImageView caldeRioPwdWarnLabel,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind requires. The parent
    // only supplies layout params, and when attachToParent is true it must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.frag_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order only decides which ID is reported. If both txt_search_hint and txt_search_results
   * are absent, the message names txt_search_hint, because its check comes first.
   */
  @NonNull
  public static FragLinkAddBinding bind(@NonNull View rootView) {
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

      // caldeRioPwdWarnLabel is an ImageView. A view of another type under this ID throws
      // ClassCastException rather than the missing-view error.
      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitle == null) {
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

      // The root cast happens after all lookups, so a root that is not a RelativeLayout surfaces
      // as ClassCastException only once every child is present.
      return new FragLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          caldeRioPwdWarnLabel, txtDevAddTitle, txtHintDevStatus, txtSearchHint,
          txtSearchResults);
    }
    // Uses id as the failing step left it; for example, the name ends in id/btn_dev_add when the
    // very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
