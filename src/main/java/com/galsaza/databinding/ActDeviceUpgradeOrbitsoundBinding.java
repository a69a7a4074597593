/*
 * Holds typed references to the views of the act_device_upgrade_orbitsound layout, so callers read
 * fields instead of searching the tree themselves. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each required id in a fixed order and creates the
 * instance through the private constructor. When a lookup returns null the sequence stops, and the
 * id held in the shared local is turned into a resource name for the thrown exception. All fields
 * are final and set once, so the binding always refers to the tree it was bound against.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceUpgradeOrbitsoundBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the given view to RelativeLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Not found by lookup: bind assigns the root itself here, so context and getRoot() return the
   * same RelativeLayout object.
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
   * Typed as the custom ProgressWheel from com.views.view.progress; the cast in bind needs the
   * layout to hold that class at id_progresswheel.
   */
  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final LinearLayout idRebootLayout;

  @NonNull
  public final TextView idTxtDownload;

  @NonNull
  public final TextView idTxtDownloadPrecent;

  @NonNull
  public final TextView idTxtReboot;

  @NonNull
  public final TextView idTxtRebootPrecent;

  @NonNull
  public final TextView idTxtUpdate;

  @NonNull
  public final TextView idTxtUpdatePrecent;

  @NonNull
  public final LinearLayout idUpdateLayout;

  @NonNull
  public final ProgressBar pgDownload;

  @NonNull
  public final ProgressBar pgReboot;

  @NonNull
  public final ProgressBar pgUpdate;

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
   * Bound from R.id.vlayout4_1; the underscore and digit run together in the field name.
   */
  @NonNull
  public final LinearLayout vlayout41;

  @NonNull
  public final TextView vtxt1;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; it only stores
   * the references it is given.
   */
  private ActDeviceUpgradeOrbitsoundBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull TextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull TextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull TextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull ProgressBar pgDownload,
      @NonNull ProgressBar pgReboot, @NonNull ProgressBar pgUpdate, @NonNull ImageView vbg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4,
      @NonNull LinearLayout vlayout41, @NonNull TextView vtxt1) {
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
    this.pgDownload = pgDownload;
    this.pgReboot = pgReboot;
    this.pgUpdate = pgUpdate;
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent, while
    // still giving the root layout params made for that parent's type.
    View root = inflater.inflate(R.layout.act_device_upgrade_orbitsound, parent, false);
    // Attaching here, after inflation, lets bind receive the new root itself rather than the
    // parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in a fixed order and fails on the first one not
   * found; a view found with the wrong type fails at its cast with ClassCastException instead.
   */
  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be named in the exception.
    int id;
    // The throw below can only be reached by leaving this block: every successful path returns
    // from inside it, and each break leaves id holding the lookup that just failed.
    missingId: {
      // Order decides the error: if both btn_back and hint were missing, the exception names
      // btn_back because it is checked first.
      id = R.id.btn_back;
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so no id check guards it.
      RelativeLayout context = (RelativeLayout) rootView;

      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_btn_finish;
      Button idBtnFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idBtnFinish == null) {
        break missingId;
      }

      id = R.id.id_download_layout;
      LinearLayout idDownloadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idDownloadLayout == null) {
        break missingId;
      }

      id = R.id.id_img_download;
      ImageView idImgDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idImgDownload == null) {
        break missingId;
      }

      id = R.id.id_img_reboot;
      ImageView idImgReboot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idImgReboot == null) {
        break missingId;
      }

      id = R.id.id_img_update;
      ImageView idImgUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idImgUpdate == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.id_reboot_layout;
      LinearLayout idRebootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRebootLayout == null) {
        break missingId;
      }

      id = R.id.id_txt_download;
      TextView idTxtDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      TextView idTxtReboot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      TextView idTxtUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtUpdate == null) {
        break missingId;
      }

      id = R.id.id_txt_update_precent;
      TextView idTxtUpdatePrecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtUpdatePrecent == null) {
        break missingId;
      }

      id = R.id.id_update_layout;
      LinearLayout idUpdateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idUpdateLayout == null) {
        break missingId;
      }

      id = R.id.pg_download;
      ProgressBar pgDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgDownload == null) {
        break missingId;
      }

      id = R.id.pg_reboot;
      ProgressBar pgReboot = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgReboot == null) {
        break missingId;
      }

      id = R.id.pg_update;
      ProgressBar pgUpdate = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgUpdate == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout4 == null) {
        break missingId;
      }

      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout41 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; rootView is cast again for the private
      // root field, giving the same object as context.
      return new ActDeviceUpgradeOrbitsoundBinding((RelativeLayout) rootView, btnBack, context,
          hint, idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate,
          idProgresswheel, idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot,
          idTxtRebootPrecent, idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, pgDownload,
          pgReboot, pgUpdate, vbg, vlayout1, vlayout2, vlayout3, vlayout4, vlayout41, vtxt1);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the message
    // names the missing entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with every view present except hint, id still holds R.id.hint here and the
    // message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
