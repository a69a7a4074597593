/*
 * Binds the children of the frag_link_add_telefunken layout, a RelativeLayout root with seven
 * required children, to typed final fields. The inflate overloads create the view tree and pass
 * its root to bind, and bind also accepts a root inflated elsewhere. bind fails with a
 * NullPointerException naming the first child id it cannot find, or otherwise returns a holder
 * whose fields never change.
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

public final class FragLinkAddTelefunkenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final ImageView devSearchCache;

  /**
   * An ImageView, not a TextView, despite the txt prefix the field shares with the text fields.
   * Code setting text on it will not compile.
   */
  @NonNull
  public final ImageView txtDevAddTitleImg;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  /**
   * Private, so every instance comes from bind with all seven children already checked.
   */
  private FragLinkAddTelefunkenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull ImageView devSearchCache,
      @NonNull ImageView txtDevAddTitleImg, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.devSearchCache = devSearchCache;
    this.txtDevAddTitleImg = txtDevAddTitleImg;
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
  public static FragLinkAddTelefunkenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out past the return while id still holds the failed id. If btn_dev_add
    // is present but dev_search_cache is missing, the break happens with id equal to
    // R.id.dev_search_cache, and that name appears in the exception.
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

      id = R.id.dev_search_cache;
      // The generic lookup casts to ImageView on assignment, so a differently typed view under
      // this id throws ClassCastException.
      ImageView devSearchCache = ViewBindings.findChildViewById(rootView, id);
      if (devSearchCache == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title_img;
      ImageView txtDevAddTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitleImg == null) {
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

      // The root cast runs only after all seven lookups succeed and requires the passed view to be
      // a RelativeLayout.
      return new FragLinkAddTelefunkenBinding((RelativeLayout) rootView, btnDevAdd,
          btnDevWifiSetting, devSearchCache, txtDevAddTitleImg, txtHintDevStatus, txtSearchHint,
          txtSearchResults);
    }
    // The id is converted to its full resource name so the error states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragLinkAddTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root that bind casts. The parent, if
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.frag_link_add_telefunken, parent, false);
    // Attaching requires a non-null parent. With null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
