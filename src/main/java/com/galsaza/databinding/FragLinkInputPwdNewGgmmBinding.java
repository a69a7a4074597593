/*
 * Gives typed access to the views of the frag_link_input_pwd_new_ggmm layout, whose RelativeLayout
 * root holds password entry, wifi, tip and ggmm tip views. Compared with the other password layout
 * binding, it has no GPS button or hint and adds two input rows plus extra image and label views.
 * Inflating through either inflate overload, or calling bind on an existing root, ends in bind.
 * bind looks up each required child by id and stores it in a final field, with the step-bottom
 * include wrapped in its own binding. A missing child stops construction and produces an exception
 * naming its id.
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
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only by bind through the private constructor; after construction each field refers to a
 * view under the root.
 */
public final class FragLinkInputPwdNewGgmmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so the layout's top view
   * must be that type or binding fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView caldeRioPwdWarnLabel;

  /**
   * Nested binding for the included step-bottom layout; its children are reached through this
   * object, not through fields here.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final EditText editRouterPwd;

  public final TextView ggmmTip;

  public final ImageView ivWifiLoadIcon;

  public final View line1;

  public final View line2;

  public final RelativeLayout lineWifiIcon;

  public final LinearLayout llGgmmTip;

  public final LinearLayout llinput1;

  public final LinearLayout llinput2;

  public final ToggleButton pwdShower;

  public final RelativeLayout rltip;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvHeader;

  public final TextView tvHelp;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimg;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPass;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifi;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Plain assignment of already checked views; since bind rejects any null lookup first, every
   * field is non-null.
   */
  private FragLinkInputPwdNewGgmmBinding(RelativeLayout rootView,
      ImageView caldeRioPwdWarnLabel, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      EditText editRouterPwd, TextView ggmmTip, ImageView ivWifiLoadIcon,
      View line1, View line2, RelativeLayout lineWifiIcon,
      LinearLayout llGgmmTip, LinearLayout llinput1,
      LinearLayout llinput2, ToggleButton pwdShower, RelativeLayout rltip,
      TextView tip1, TextView tip2, TextView tvHeader,
      TextView tvHelp, ScrollView vezlinkConfigScrollbox, ImageView vimg,
      ImageView vimgLine, ImageView vimgLogo, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect, TextView vtxtPass,
      TextView vtxtPasswordName, TextView vtxtWifi,
      TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ggmmTip = ggmmTip;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.llGgmmTip = llGgmmTip;
    this.llinput1 = llinput1;
    this.llinput2 = llinput2;
    this.pwdShower = pwdShower;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvHeader = tvHeader;
    this.tvHelp = tvHelp;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimg = vimg;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPass = vtxtPass;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifi = vtxtWifi;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached and without a parent, so the root gets no container layout
   * params.
   */
  public static FragLinkInputPwdNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is then called on it.
   */
  public static FragLinkInputPwdNewGgmmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order, and the first missing one both stops the search
   * and is named in the error.
   */
  public static FragLinkInputPwdNewGgmmBinding bind(View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Any break from this labelled block jumps past the return to the error path below.
    missingId: {
      id = R.id.easy_link_pwd_warn_label;
      // The lookup result is cast to the declared type at assignment, so a view with this id but a
      // different class throws ClassCastException rather than being treated as missing.
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Looked up as a plain View because it is an included layout's root, then handed to that
      // layout's binding class before the remaining lookups run.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.ggmm_tip;
      TextView ggmmTip = ViewBindings.findChildViewById(rootView, id);
      if (ggmmTip == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      // This id comes from com.youth.banner.R while all others come from com.galsaza.triangle.R,
      // so the lookup relies on that library defining an id named line1.
      id = com.galsaza.triangle.R.id.line1;
      // Kept as a plain View, so a view of any class carrying this id satisfies the check.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.ll_ggmm_tip;
      // Declared as LinearLayout, unlike the RelativeLayout containers, so the view with this id
      // must be a LinearLayout for the assignment cast to pass.
      LinearLayout llGgmmTip = ViewBindings.findChildViewById(rootView, id);
      if (llGgmmTip == null) {
        break missingId;
      }

      id = R.id.llinput1;
      LinearLayout llinput1 = ViewBindings.findChildViewById(rootView, id);
      if (llinput1 == null) {
        break missingId;
      }

      id = R.id.llinput2;
      LinearLayout llinput2 = ViewBindings.findChildViewById(rootView, id);
      if (llinput2 == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rltip;
      RelativeLayout rltip = ViewBindings.findChildViewById(rootView, id);
      if (rltip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vimg_line;
      ImageView vimgLine = ViewBindings.findChildViewById(rootView, id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (vimgLogo == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vpwd_layout;
      RelativeLayout vpwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpwdLayout == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_pass;
      TextView vtxtPass = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPass == null) {
        break missingId;
      }

      id = R.id.vtxt_password_name;
      TextView vtxtPasswordName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPasswordName == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi;
      TextView vtxtWifi = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifi == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      id = R.id.vwarningHint;
      TextView vwarningHint = ViewBindings.findChildViewById(rootView, id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Reached only after all thirty views were found.
      return new FragLinkInputPwdNewGgmmBinding((RelativeLayout) rootView, caldeRioPwdWarnLabel,
          binding_caldeRioStepBtm, editRouterPwd, ggmmTip, ivWifiLoadIcon, line1, line2,
          lineWifiIcon, llGgmmTip, llinput1, llinput2, pwdShower, rltip, tip1, tip2, tvHeader,
          tvHelp, vezlinkConfigScrollbox, vimg, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout,
          vtxtConnect, vtxtPass, vtxtPasswordName, vtxtWifi, vtxtWifiName, vwarningHint);
    }
    // Example: if every view through vtxt_pass is found but vtxt_password_name is missing, id
    // holds that id here, and getResourceName gives its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees callers either get a fully bound object or
    // none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
