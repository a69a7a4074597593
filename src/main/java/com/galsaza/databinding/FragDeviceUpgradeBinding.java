/*
 * Binds the device-upgrade screen under a RelativeLayout root. The screen has a back button, a
 * finish button, a hint text, a progress wheel, and download, reboot and update sets, each made of
 * a LinearLayout, an ImageView, an AutofitTextView and a TextView. It also has a background image,
 * several nested RelativeLayouts and one more text view. inflate builds the tree from the layout
 * resource, and bind turns it into twenty-four typed references plus the root. The private
 * constructor is only reached once every lookup has returned a view, so none of the public fields
 * can be null.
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

public final class FragDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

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

  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final LinearLayout idRebootLayout;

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
  public final ImageView vbg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final RelativeLayout vlayout4;

  @NonNull
  public final LinearLayout vlayout41;

  @NonNull
  public final TextView vtxt1;

  /**
   * Parameter order follows the field order. Many adjacent parameters share a type (several
   * ImageViews, TextViews and RelativeLayouts), so a swapped argument would still compile and bind
   * the wrong view; keep this list and the call in bind aligned.
   */
  private FragDeviceUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull AutofitTextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull AutofitTextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull AutofitTextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull ImageView vbg,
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

  @NonNull
  public static FragDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters come from a container and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, and bind
    // must receive the layout's own root to cast it and search beneath it.
    View root = inflater.inflate(R.layout.frag_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twenty-three id lookups run in alphabetical order of id name; context is the one field not
    // searched for. Whichever lookup first returns null decides the reported id; for example, with
    // vlayout2 and vtxt1 both missing, vlayout2 is reported.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup and no null check, so it can never trigger the
      // missing-view error. A root that is not a RelativeLayout fails here with ClassCastException
      // before any later lookup runs.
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
      // The result is cast to ProgressWheel on assignment; if the view under this id is some other
      // class, bind throws ClassCastException rather than the missing-view exception.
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

      // The id name vlayout4_1 maps to the field vlayout41, so searching the code for one spelling
      // will not find the other.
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

      // Arguments repeat the constructor's parameter order exactly, with context passed separately
      // even though it is the same object as the cast root.
      return new FragDeviceUpgradeBinding((RelativeLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, vbg, vlayout1, vlayout2, vlayout3,
          vlayout4, vlayout41, vtxt1);
    }
    // Resolves the last id assigned before the break into its full resource name, so the exception
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
