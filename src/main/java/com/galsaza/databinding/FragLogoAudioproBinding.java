/*
 * Binds the frag_logo_audiopro layout to typed fields: a RelativeLayout root with twenty-one
 * required children, of which only vheader is wrapped in a nested binding, while the rest (text
 * views, a button, an image, two linear layouts, a list and an inner RelativeLayout) are held as
 * the widgets themselves. inflate inflates the layout and passes the root to bind, and bind may
 * also be called on a root that already exists. bind checks the ids one by one and throws on the
 * first missing one; otherwise the root and all twenty-one children go to the private constructor
 * in the same order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLogoAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionNote;

  /**
   * Typed as Button, so the view with id btn_upgrade must be a Button or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final TextView hintZuiqiangyin;

  @NonNull
  public final ImageView imageIconSet;

  @NonNull
  public final LinearLayout layoutSboommList;

  @NonNull
  public final LinearLayout layoutVersionIcon;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtWebsite;

  /**
   * The one child held as a binding rather than a view; its own children are reached through this
   * object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * vtxt1 to vtxt9 are nine separate required TextViews; none is optional, and each has its own
   * lookup in bind.
   */
  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  @NonNull
  public final TextView vtxt5;

  @NonNull
  public final TextView vtxt6;

  @NonNull
  public final TextView vtxt7;

  @NonNull
  public final TextView vtxt8;

  @NonNull
  public final TextView vtxt9;

  @NonNull
  public final RelativeLayout wificontrollayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragLogoAudioproBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView appVersionNote, @NonNull Button btnUpgrade,
      @NonNull TextView hintZuiqiangyin, @NonNull ImageView imageIconSet,
      @NonNull LinearLayout layoutSboommList, @NonNull LinearLayout layoutVersionIcon,
      @NonNull TextView txtAuthor, @NonNull TextView txtWebsite,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4,
      @NonNull TextView vtxt5, @NonNull TextView vtxt6, @NonNull TextView vtxt7,
      @NonNull TextView vtxt8, @NonNull TextView vtxt9, @NonNull RelativeLayout wificontrollayout) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionNote = appVersionNote;
    this.btnUpgrade = btnUpgrade;
    this.hintZuiqiangyin = hintZuiqiangyin;
    this.imageIconSet = imageIconSet;
    this.layoutSboommList = layoutSboommList;
    this.layoutVersionIcon = layoutVersionIcon;
    this.txtAuthor = txtAuthor;
    this.txtWebsite = txtWebsite;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxt7 = vtxt7;
    this.vtxt8 = vtxt8;
    this.vtxt9 = vtxt9;
    this.wificontrollayout = wificontrollayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogoAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogoAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, but attach stays false so the root
    // itself is returned; attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_logo_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogoAudioproBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.app_version;
      // The checks stop at the first absent view, so a missing app_version is the one reported
      // even if later ids are missing too.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_note;
      TextView appVersionNote = ViewBindings.findChildViewById(rootView, id);
      if (appVersionNote == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.hint_zuiqiangyin;
      TextView hintZuiqiangyin = ViewBindings.findChildViewById(rootView, id);
      if (hintZuiqiangyin == null) {
        break missingId;
      }

      id = R.id.image_icon_set;
      ImageView imageIconSet = ViewBindings.findChildViewById(rootView, id);
      if (imageIconSet == null) {
        break missingId;
      }

      id = R.id.layout_sboomm_list;
      LinearLayout layoutSboommList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSboommList == null) {
        break missingId;
      }

      id = R.id.layout_version_icon;
      LinearLayout layoutVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionIcon == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is found as a plain View and only then passed to the nested bind, which treats
      // that view as its own root.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      // The ListView is taken as is; no adapter or items are set up here.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt7 == null) {
        break missingId;
      }

      id = R.id.vtxt8;
      TextView vtxt8 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt8 == null) {
        break missingId;
      }

      id = R.id.vtxt9;
      // If every view up to vtxt8 exists but vtxt9 does not, this break leaves id at R.id.vtxt9
      // and the wificontrollayout lookup never runs.
      TextView vtxt9 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt9 == null) {
        break missingId;
      }

      id = R.id.wificontrollayout;
      RelativeLayout wificontrollayout = ViewBindings.findChildViewById(rootView, id);
      if (wificontrollayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; swapping two TextViews would
      // still compile but fill the wrong fields.
      return new FragLogoAudioproBinding((RelativeLayout) rootView, appVersion, appVersionNote,
          btnUpgrade, hintZuiqiangyin, imageIconSet, layoutSboommList, layoutVersionIcon, txtAuthor,
          txtWebsite, binding_vheader, vlist, vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6, vtxt7,
          vtxt8, vtxt9, wificontrollayout);
    }
    // Only reached after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
