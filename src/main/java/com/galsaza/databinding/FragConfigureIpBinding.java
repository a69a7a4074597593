/*
 * Holds typed references to the views of the frag_configure_ip layout, so callers can use them
 * without repeating id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new tree to bind, or hands an already inflated tree straight to bind.
 * bind looks up each required view by id in a fixed order and wraps the header view in its own
 * binding. Only then does it call the private constructor, so a returned instance has no null
 * field. If any lookup fails, no instance is built and a NullPointerException names the first id
 * that was not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Every field is final and set once from bind, so an instance stays tied to the single view tree
 * it was built from.
 */
public final class FragConfigureIpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final ImageView ivAutoCheck;

  @NonNull
  public final ImageView ivManualCheck;

  @NonNull
  public final EditText vetDnsServer;

  @NonNull
  public final EditText vetIpAddr;

  /**
   * Unlike the other fields, this holds the nested binding for the included header rather than a
   * View; bind builds it from the view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayoutAuto;

  @NonNull
  public final LinearLayout vlayoutCheck;

  @NonNull
  public final RelativeLayout vlayoutManual;

  @NonNull
  public final LinearLayout vlayoutManualInfo;

  @NonNull
  public final TextView vtvAutoLabel;

  @NonNull
  public final TextView vtvDnsServerLabel;

  @NonNull
  public final TextView vtvInfoLabel;

  @NonNull
  public final TextView vtvIpAddr;

  @NonNull
  public final TextView vtvIpAddrLabel;

  @NonNull
  public final TextView vtvManualIpLabel;

  @NonNull
  public final TextView vtvManualLabel;

  @NonNull
  public final TextView vtvRouter;

  @NonNull
  public final TextView vtvRouterLabel;

  @NonNull
  public final TextView vtvSubnetMask;

  @NonNull
  public final TextView vtvSubnetMaskLabel;

  /**
   * Private so that bind is the only way to get an instance, which means every argument has
   * already passed bind's null checks.
   */
  private FragConfigureIpBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView contentContainer, @NonNull ImageView ivAutoCheck,
      @NonNull ImageView ivManualCheck, @NonNull EditText vetDnsServer,
      @NonNull EditText vetIpAddr, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayoutAuto, @NonNull LinearLayout vlayoutCheck,
      @NonNull RelativeLayout vlayoutManual, @NonNull LinearLayout vlayoutManualInfo,
      @NonNull TextView vtvAutoLabel, @NonNull TextView vtvDnsServerLabel,
      @NonNull TextView vtvInfoLabel, @NonNull TextView vtvIpAddr,
      @NonNull TextView vtvIpAddrLabel, @NonNull TextView vtvManualIpLabel,
      @NonNull TextView vtvManualLabel, @NonNull TextView vtvRouter,
      @NonNull TextView vtvRouterLabel, @NonNull TextView vtvSubnetMask,
      @NonNull TextView vtvSubnetMaskLabel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivAutoCheck = ivAutoCheck;
    this.ivManualCheck = ivManualCheck;
    this.vetDnsServer = vetDnsServer;
    this.vetIpAddr = vetIpAddr;
    this.vheader = vheader;
    this.vlayoutAuto = vlayoutAuto;
    this.vlayoutCheck = vlayoutCheck;
    this.vlayoutManual = vlayoutManual;
    this.vlayoutManualInfo = vlayoutManualInfo;
    this.vtvAutoLabel = vtvAutoLabel;
    this.vtvDnsServerLabel = vtvDnsServerLabel;
    this.vtvInfoLabel = vtvInfoLabel;
    this.vtvIpAddr = vtvIpAddr;
    this.vtvIpAddrLabel = vtvIpAddrLabel;
    this.vtvManualIpLabel = vtvManualIpLabel;
    this.vtvManualLabel = vtvManualLabel;
    this.vtvRouter = vtvRouter;
    this.vtvRouterLabel = vtvRouterLabel;
    this.vtvSubnetMask = vtvSubnetMask;
    this.vtvSubnetMaskLabel = vtvSubnetMaskLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfigureIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigureIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false and attaching is done below, so root is the inflated layout itself rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.frag_configure_ip, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigureIpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into a name for the error message.
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor; for
    // example, if iv_auto_check is absent, contentContainer has already been found, id equals
    // R.id.iv_auto_check, and none of the later lookups run.
    missingId: {
      id = R.id.contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_auto_check;
      ImageView ivAutoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoCheck == null) {
        break missingId;
      }

      id = R.id.iv_manual_check;
      ImageView ivManualCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivManualCheck == null) {
        break missingId;
      }

      id = R.id.vet_dns_server;
      EditText vetDnsServer = ViewBindings.findChildViewById(rootView, id);
      if (vetDnsServer == null) {
        break missingId;
      }

      id = R.id.vet_ip_addr;
      EditText vetIpAddr = ViewBindings.findChildViewById(rootView, id);
      if (vetIpAddr == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View because it is handed to the header's binding rather than stored
      // directly.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view itself was found; what is stored in the vheader field is
      // the binding this call returns.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_auto;
      RelativeLayout vlayoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutAuto == null) {
        break missingId;
      }

      id = R.id.vlayout_check;
      LinearLayout vlayoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutCheck == null) {
        break missingId;
      }

      id = R.id.vlayout_manual;
      RelativeLayout vlayoutManual = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutManual == null) {
        break missingId;
      }

      id = R.id.vlayout_manual_info;
      LinearLayout vlayoutManualInfo = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutManualInfo == null) {
        break missingId;
      }

      id = R.id.vtv_auto_label;
      TextView vtvAutoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvAutoLabel == null) {
        break missingId;
      }

      id = R.id.vtv_dns_server_label;
      TextView vtvDnsServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvDnsServerLabel == null) {
        break missingId;
      }

      id = R.id.vtv_info_label;
      TextView vtvInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vtv_ip_addr;
      TextView vtvIpAddr = ViewBindings.findChildViewById(rootView, id);
      if (vtvIpAddr == null) {
        break missingId;
      }

      id = R.id.vtv_ip_addr_label;
      TextView vtvIpAddrLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvIpAddrLabel == null) {
        break missingId;
      }

      id = R.id.vtv_manual_ip_label;
      TextView vtvManualIpLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvManualIpLabel == null) {
        break missingId;
      }

      id = R.id.vtv_manual_label;
      TextView vtvManualLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvManualLabel == null) {
        break missingId;
      }

      id = R.id.vtv_router;
      TextView vtvRouter = ViewBindings.findChildViewById(rootView, id);
      if (vtvRouter == null) {
        break missingId;
      }

      id = R.id.vtv_router_label;
      TextView vtvRouterLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvRouterLabel == null) {
        break missingId;
      }

      id = R.id.vtv_subnet_mask;
      TextView vtvSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (vtvSubnetMask == null) {
        break missingId;
      }

      id = R.id.vtv_subnet_mask_label;
      TextView vtvSubnetMaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtvSubnetMaskLabel == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, after all lookups have succeeded.
      return new FragConfigureIpBinding((RelativeLayout) rootView, contentContainer, ivAutoCheck,
          ivManualCheck, vetDnsServer, vetIpAddr, binding_vheader, vlayoutAuto, vlayoutCheck,
          vlayoutManual, vlayoutManualInfo, vtvAutoLabel, vtvDnsServerLabel, vtvInfoLabel, vtvIpAddr,
          vtvIpAddrLabel, vtvManualIpLabel, vtvManualLabel, vtvRouter, vtvRouterLabel,
          vtvSubnetMask, vtvSubnetMaskLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id that failed into its full
    // resource name, so the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
