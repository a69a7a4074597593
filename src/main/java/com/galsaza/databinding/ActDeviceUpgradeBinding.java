/*
 * Binds the device-upgrade layout: 25 child views found by ID, plus a context field that is the
 * root itself. Among them are a ProgressWheel, three AutofitTextViews, and parallel layout, image,
 * text and percent-text views for the download, update and reboot prefixes. Callers get an
 * instance from either inflate overload, both of which inflate the layout and pass it to bind, or
 * by calling bind on a tree built elsewhere. bind checks each child in a fixed order and throws on
 * the first one absent; otherwise it hands all of them to the private constructor, so every public
 * field is assigned once and is non-null.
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

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

import me.grantland.widget.AutofitTextView;

public final class ActDeviceUpgradeBinding implements ViewBinding {
  /**
   * Same object as context: both come from casting the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Not found by ID. bind fills it with the root view cast to RelativeLayout, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final RelativeLayout context;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button idBtnFinish;

  @NonNull
  public final LinearLayout idDownloadLayout;

  @NonNull
  public final ImageView idImgDownload;

  @NonNull
  public final ImageView idImgReboot;

  @NonNull
  public final ImageView idImgUpdate;

  /**
   * A custom view type from the com.views package. bind finds it by ID the same way it finds
   * platform widgets; only its class has to match.
   */
  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final LinearLayout idRebootLayout;

  /**
   * A library view type. A plain TextView under id_txt_download would not satisfy this field, and
   * bind would fail with ClassCastException.
   */
  @NonNull
  public final AutofitTextView idTxtDownload;

  @NonNull
  public final TextView idTxtDownloadPrecent;

  @NonNull
  public final AutofitTextView idTxtReboot;

  @NonNull
  public final TextView idTxtRebootPrecent;

  @NonNull
  public final AutofitTextView idTxtUpdate;

  @NonNull
  public final TextView idTxtUpdatePrecent;

  @NonNull
  public final LinearLayout idUpdateLayout;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final ImageView vbg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final RelativeLayout vlayout4;

  /**
   * Bound from the ID vlayout4_1; the underscore is dropped in the field name.
   */
  @NonNull
  public final LinearLayout vlayout41;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final RelativeLayout warnLayout;

  private ActDeviceUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull AutofitTextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull AutofitTextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull AutofitTextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull TextView tvLabelHint, @NonNull ImageView vbg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4,
      @NonNull LinearLayout vlayout41, @NonNull TextView vtxt1,
      @NonNull RelativeLayout warnLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.context = context;
    this.hint = hint;
    this.idBtnFinish = idBtnFinish;
    this.idDownloadLayout = idDownloadLayout;
    this.idImgDownload = idImgDownload;
    this.idImgReboot = idImgReboot;
    this.idImgUpdate = idImgUpdate;
    this.idProgresswheel = idProgresswheel;
    this.idRebootLayout = idRebootLayout;
    this.idTxtDownload = idTxtDownload;
    this.idTxtDownloadPrecent = idTxtDownloadPrecent;
    this.idTxtReboot = idTxtReboot;
    this.idTxtRebootPrecent = idTxtRebootPrecent;
    this.idTxtUpdate = idTxtUpdate;
    this.idTxtUpdatePrecent = idTxtUpdatePrecent;
    this.idUpdateLayout = idUpdateLayout;
    this.tvLabelHint = tvLabelHint;
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
    this.warnLayout = warnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done next, on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the ID that was absent.
    // Falling through to the return means all 25 lookups succeeded.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast needs no lookup, so id keeps R.id.btn_back across it. If the root is not a
      // RelativeLayout, this throws ClassCastException here, after btn_back was found and before
      // any other child is checked.
      RelativeLayout context = (RelativeLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_btn_finish;
      Button idBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (idBtnFinish == null) {
        break missingId;
      }

      id = R.id.id_download_layout;
      LinearLayout idDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDownloadLayout == null) {
        break missingId;
      }

      id = R.id.id_img_download;
      ImageView idImgDownload = ViewBindings.findChildViewById(rootView, id);
      if (idImgDownload == null) {
        break missingId;
      }

      id = R.id.id_img_reboot;
      ImageView idImgReboot = ViewBindings.findChildViewById(rootView, id);
      if (idImgReboot == null) {
        break missingId;
      }

      id = R.id.id_img_update;
      ImageView idImgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (idImgUpdate == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = ViewBindings.findChildViewById(rootView, id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.id_reboot_layout;
      LinearLayout idRebootLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRebootLayout == null) {
        break missingId;
      }

      id = R.id.id_txt_download;
      // The typed assignment casts findChildViewById's generic result. A view found under the
      // right ID but of another class throws ClassCastException instead of the missing-view error.
      AutofitTextView idTxtDownload = ViewBindings.findChildViewById(rootView, id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = ViewBindings.findChildViewById(rootView, id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      AutofitTextView idTxtReboot = ViewBindings.findChildViewById(rootView, id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = ViewBindings.findChildViewById(rootView, id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      AutofitTextView idTxtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (idTxtUpdate == null) {
        break missingId;
      }

      id = R.id.id_txt_update_precent;
      TextView idTxtUpdatePrecent = ViewBindings.findChildViewById(rootView, id);
      if (idTxtUpdatePrecent == null) {
        break missingId;
      }

      id = R.id.id_update_layout;
      LinearLayout idUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = ViewBindings.findChildViewById(rootView, id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout4 == null) {
        break missingId;
      }

      // The ID vlayout4_1 maps to the field vlayout41.
      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout41 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.warn_layout;
      RelativeLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in context.
      return new ActDeviceUpgradeBinding((RelativeLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, tvLabelHint, vbg, vlayout1, vlayout2,
          vlayout3, vlayout4, vlayout41, vtxt1, warnLayout);
    }
    // For example, if every earlier lookup succeeds and warn_layout, the last one checked, is
    // absent, id equals R.id.warn_layout and the message names it. A layout missing both hint and
    // vbg reports only hint, because hint is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
