/*
 * Binds the views of the frag_ble_input_pwd layout to typed final fields. The layout's root is a
 * RelativeLayout holding a password EditText, a ToggleButton, text and image views, a ScrollView
 * and an included bottom section, which is bound through CaldeRioStepBtmNewBinding. Callers either
 * use an inflate overload, which inflates the layout and passes its root to bind, or pass an
 * already inflated root straight to bind. bind looks up each of the 22 ids in a fixed order and
 * builds the binding only when every one is found. The first absent view ends the lookup with a
 * NullPointerException naming its id, and the fields never change after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBleInputPwdBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts whatever view it is given to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id easy_link_pwd_warn_label, so the field name and the layout id do not match;
   * search the layout by the id, not by this name.
   */
  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  /**
   * The view included under easy_link_step_btm is exposed through its own binding object rather
   * than as a raw View, so its children are reached through this field.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rltip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final ScrollView vezlinkConfigScrollbox;

  @NonNull
  public final ImageView vimgLine;

  @NonNull
  public final ImageView vimgLogo;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtPasswordName;

  @NonNull
  public final TextView vtxtWifiName;

  @NonNull
  public final TextView vwarningHint;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragBleInputPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caldeRioPwdWarnLabel, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull ImageView ivWifiLoadIcon, @NonNull View line1,
      @NonNull View line2, @NonNull RelativeLayout lineWifiIcon, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout rltip, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView tvHeader, @NonNull TextView tvHelp,
      @NonNull ScrollView vezlinkConfigScrollbox, @NonNull ImageView vimgLine,
      @NonNull ImageView vimgLogo, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtPasswordName, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    this.rootView = rootView;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvHeader = tvHeader;
    this.tvHelp = tvHelp;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies the root's LayoutParams,
    // and any attaching happens explicitly below.
    View root = inflater.inflate(R.layout.frag_ble_input_pwd, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added before bind runs, so a later bind failure still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleInputPwdBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    // Lookups run in this fixed order, and only the first missing id is reported; ids after it are
    // never searched.
    missingId: {
      id = com.galsaza.triangle.R.id.easy_link_pwd_warn_label;
      // findChildViewById searches under rootView and returns null when nothing matches; its
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, before the remaining
      // lookups run.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = com.galsaza.triangle.R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.rltip;
      RelativeLayout rltip = ViewBindings.findChildViewById(rootView, id);
      if (rltip == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vimg_line;
      ImageView vimgLine = ViewBindings.findChildViewById(rootView, id);
      if (vimgLine == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vimg_logo;
      ImageView vimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (vimgLogo == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vpwd_layout;
      RelativeLayout vpwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpwdLayout == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_connect;
      TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_password_name;
      TextView vtxtPasswordName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPasswordName == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_wifi_name;
      TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vwarningHint;
      TextView vwarningHint = ViewBindings.findChildViewById(rootView, id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; casting rootView to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new FragBleInputPwdBinding((RelativeLayout) rootView, caldeRioPwdWarnLabel,
          binding_caldeRioStepBtm, editRouterPwd, ivWifiLoadIcon, line1, line2, lineWifiIcon,
          pwdShower, rltip, tip1, tip2, tvHeader, tvHelp, vezlinkConfigScrollbox, vimgLine, vimgLogo,
          vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtPasswordName, vtxtWifiName, vwarningHint);
    }
    // The local missingId shares its name with the block label, which Java allows because labels
    // and variables are separate namespaces; getResourceName turns the int id into a
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tip2 is absent, the lookups stop right after tip1 succeeds, and the message ends
    // with ":id/tip2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
