/*
 * Binds the frag_pandora_login layout, rooted in a RelativeLayout, to final references for four
 * edit fields, a Button, four text views, a LinearLayout, a PTRScrollView and a nested header
 * binding. The header binding is built with ItemNavigationBarBinding rather than the
 * ItemNavigationBarMuzo2Binding used by the other layouts above. inflate creates the tree and
 * hands its root to bind. bind checks twelve children by id and throws a NullPointerException
 * naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

public final class FragPandoraLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final EditText vpandoraAgent;

  @NonNull
  public final LinearLayout vpandoraAgentHide;

  @NonNull
  public final TextView vpandoraCountryHintAgent;

  @NonNull
  public final TextView vpandoraLabel;

  @NonNull
  public final Button vpandoraLogin;

  @NonNull
  public final EditText vpandoraName;

  @NonNull
  public final TextView vpandoraOpen;

  @NonNull
  public final EditText vpandoraPort;

  @NonNull
  public final EditText vpandoraPwd;

  @NonNull
  public final TextView vpandoraRegAccount;

  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Private; bind is its only caller and supplies each view after checking it is non-null.
   */
  private FragPandoraLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull EditText vpandoraAgent,
      @NonNull LinearLayout vpandoraAgentHide, @NonNull TextView vpandoraCountryHintAgent,
      @NonNull TextView vpandoraLabel, @NonNull Button vpandoraLogin,
      @NonNull EditText vpandoraName, @NonNull TextView vpandoraOpen, @NonNull EditText vpandoraPort,
      @NonNull EditText vpandoraPwd, @NonNull TextView vpandoraRegAccount,
      @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vpandoraAgent = vpandoraAgent;
    this.vpandoraAgentHide = vpandoraAgentHide;
    this.vpandoraCountryHintAgent = vpandoraCountryHintAgent;
    this.vpandoraLabel = vpandoraLabel;
    this.vpandoraLogin = vpandoraLogin;
    this.vpandoraName = vpandoraName;
    this.vpandoraOpen = vpandoraOpen;
    this.vpandoraPort = vpandoraPort;
    this.vpandoraPwd = vpandoraPwd;
    this.vpandoraRegAccount = vpandoraRegAccount;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPandoraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPandoraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the root is added with addView
    // afterwards, which requires parent to be non-null. The parent passed here still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.frag_pandora_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPandoraLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failed view. If
    // vpandora_name is missing, the six earlier lookups succeeded, the message names
    // vpandora_name, and the rest are never looked up.
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is looked up first, so its nested binding is built before any other view is
      // checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vpandora_agent;
      EditText vpandoraAgent = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraAgent == null) {
        break missingId;
      }

      id = R.id.vpandora_agent_hide;
      LinearLayout vpandoraAgentHide = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraAgentHide == null) {
        break missingId;
      }

      id = R.id.vpandora_country_hint_agent;
      TextView vpandoraCountryHintAgent = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraCountryHintAgent == null) {
        break missingId;
      }

      id = R.id.vpandora_label;
      TextView vpandoraLabel = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraLabel == null) {
        break missingId;
      }

      id = R.id.vpandora_login;
      Button vpandoraLogin = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraLogin == null) {
        break missingId;
      }

      id = R.id.vpandora_name;
      EditText vpandoraName = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraName == null) {
        break missingId;
      }

      id = R.id.vpandora_open;
      TextView vpandoraOpen = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraOpen == null) {
        break missingId;
      }

      id = R.id.vpandora_port;
      EditText vpandoraPort = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraPort == null) {
        break missingId;
      }

      id = R.id.vpandora_pwd;
      EditText vpandoraPwd = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraPwd == null) {
        break missingId;
      }

      id = R.id.vpandora_reg_account;
      TextView vpandoraRegAccount = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraRegAccount == null) {
        break missingId;
      }

      id = R.id.vscroller;
      // A view with this id that is not a PTRScrollView fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      PTRScrollView vscroller = ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here.
      return new FragPandoraLoginBinding((RelativeLayout) rootView, binding_vheader, vpandoraAgent,
          vpandoraAgentHide, vpandoraCountryHintAgent, vpandoraLabel, vpandoraLogin, vpandoraName,
          vpandoraOpen, vpandoraPort, vpandoraPwd, vpandoraRegAccount, vscroller);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
