/*
 * Holds typed references to the views of the frag_configure_ip_tablet layout and follows the same
 * steps as FragConfigureIpBinding: an inflate overload builds the tree, and bind resolves every
 * required view before the private constructor runs. Both classes look up the same ids, so both
 * layouts must define every one of them or bind fails for that layout. Lookups run in a fixed
 * order, and the first one that returns null ends the attempt with a NullPointerException naming
 * that id. The header is stored as a nested binding rather than a View.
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
 * All fields are final and assigned once from bind, so an instance refers only to the tree it was
 * bound to.
 */
public final class FragConfigureIpTabletBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it as a RelativeLayout.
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
   * Holds the binding built from the view found under R.id.vheader, not the View itself.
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
   * Only bind calls this constructor, after checking each argument for null.
   */
  private FragConfigureIpTabletBinding(@NonNull RelativeLayout rootView,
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
  public static FragConfigureIpTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and the caller is responsible for adding
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigureIpTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater derive LayoutParams from the parent while
    // returning the inflated root; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.frag_configure_ip_tablet, parent, false);
    // Requesting attachment with a null parent reaches addView on null, so attachToParent true
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigureIpTabletBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // The order of lookups decides which id is reported: if both vet_dns_server and vtv_router are
    // missing, the break happens at vet_dns_server, because it is checked first, and vtv_router is
    // never looked up.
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
      // Looked up as a generic View because it is passed on to the header's binding rather than
      // kept.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Called only once the header view exists; its result fills the vheader field.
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

      // The root must be a RelativeLayout for this cast; a different root type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new FragConfigureIpTabletBinding((RelativeLayout) rootView, contentContainer,
          ivAutoCheck, ivManualCheck, vetDnsServer, vetIpAddr, binding_vheader, vlayoutAuto,
          vlayoutCheck, vlayoutManual, vlayoutManualInfo, vtvAutoLabel, vtvDnsServerLabel,
          vtvInfoLabel, vtvIpAddr, vtvIpAddrLabel, vtvManualIpLabel, vtvManualLabel, vtvRouter,
          vtvRouterLabel, vtvSubnetMask, vtvSubnetMaskLabel);
    }
    // Only a failed lookup reaches this point; the id left in id is resolved to its resource name
    // so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
