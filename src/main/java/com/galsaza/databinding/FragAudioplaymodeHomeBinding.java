/*
 * Exposes the views of the frag_audioplaymode_home layout, whose root is a ScrollView, through
 * final typed fields. The file pairs RelativeLayout boxes with ImageView and TextView children by
 * name, but none of them is a nested binding: each is looked up and stored directly. The inflate
 * overloads produce a root and hand it to bind. bind walks the ids in a fixed order and throws on
 * the first one it cannot find, so the private constructor only ever receives non-null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAudioplaymodeHomeBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers a ScrollView without a cast; bind enforces this
   * with its own cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout rlFirstline;

  @NonNull
  public final RelativeLayout rlSecondline;

  @NonNull
  public final TextView txtDevClose;

  @NonNull
  public final TextView txtDevTitle;

  @NonNull
  public final RelativeLayout vbluebox;

  @NonNull
  public final RelativeLayout vcloudbox;

  @NonNull
  public final ImageView vimgBlueplay;

  @NonNull
  public final ImageView vimgCloudplay;

  @NonNull
  public final ImageView vimgLinein;

  @NonNull
  public final ImageView vimgTfcardplay;

  @NonNull
  public final RelativeLayout vlinein;

  @NonNull
  public final RelativeLayout vtfcardbox;

  @NonNull
  public final TextView vtxtBluetoothplay;

  @NonNull
  public final TextView vtxtCloudplay;

  @NonNull
  public final TextView vtxtLinein;

  @NonNull
  public final TextView vtxtTfcardplay;

  /**
   * Called only from bind, once all of the lookups have succeeded.
   */
  private FragAudioplaymodeHomeBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout rlFirstline, @NonNull RelativeLayout rlSecondline,
      @NonNull TextView txtDevClose, @NonNull TextView txtDevTitle,
      @NonNull RelativeLayout vbluebox, @NonNull RelativeLayout vcloudbox,
      @NonNull ImageView vimgBlueplay, @NonNull ImageView vimgCloudplay,
      @NonNull ImageView vimgLinein, @NonNull ImageView vimgTfcardplay,
      @NonNull RelativeLayout vlinein, @NonNull RelativeLayout vtfcardbox,
      @NonNull TextView vtxtBluetoothplay, @NonNull TextView vtxtCloudplay,
      @NonNull TextView vtxtLinein, @NonNull TextView vtxtTfcardplay) {
    this.rootView = rootView;
    this.rlFirstline = rlFirstline;
    this.rlSecondline = rlSecondline;
    this.txtDevClose = txtDevClose;
    this.txtDevTitle = txtDevTitle;
    this.vbluebox = vbluebox;
    this.vcloudbox = vcloudbox;
    this.vimgBlueplay = vimgBlueplay;
    this.vimgCloudplay = vimgCloudplay;
    this.vimgLinein = vimgLinein;
    this.vimgTfcardplay = vimgTfcardplay;
    this.vlinein = vlinein;
    this.vtfcardbox = vtfcardbox;
    this.vtxtBluetoothplay = vtxtBluetoothplay;
    this.vtxtCloudplay = vtxtCloudplay;
    this.vtxtLinein = vtxtLinein;
    this.vtxtTfcardplay = vtxtTfcardplay;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAudioplaymodeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioplaymodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while false makes inflate return the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.frag_audioplaymode_home, parent, false);
    // Adding by hand needs a non-null parent; a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, since root always refers to
    // the inflated layout and never to parent.
    return bind(root);
  }

  @NonNull
  public static FragAudioplaymodeHomeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name it after a break.
    int id;
    // Each null result breaks here, jumping straight to the code after the block; the remaining
    // ids are not checked, so only the first missing view appears in the error.
    missingId: {
      id = R.id.rl_firstline;
      RelativeLayout rlFirstline = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstline == null) {
        break missingId;
      }

      id = R.id.rl_secondline;
      RelativeLayout rlSecondline = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondline == null) {
        break missingId;
      }

      id = R.id.txt_dev_close;
      TextView txtDevClose = ViewBindings.findChildViewById(rootView, id);
      if (txtDevClose == null) {
        break missingId;
      }

      id = R.id.txt_dev_title;
      TextView txtDevTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDevTitle == null) {
        break missingId;
      }

      id = R.id.vbluebox;
      RelativeLayout vbluebox = ViewBindings.findChildViewById(rootView, id);
      if (vbluebox == null) {
        break missingId;
      }

      id = R.id.vcloudbox;
      RelativeLayout vcloudbox = ViewBindings.findChildViewById(rootView, id);
      if (vcloudbox == null) {
        break missingId;
      }

      id = R.id.vimg_blueplay;
      ImageView vimgBlueplay = ViewBindings.findChildViewById(rootView, id);
      if (vimgBlueplay == null) {
        break missingId;
      }

      id = R.id.vimg_cloudplay;
      ImageView vimgCloudplay = ViewBindings.findChildViewById(rootView, id);
      if (vimgCloudplay == null) {
        break missingId;
      }

      id = R.id.vimg_linein;
      ImageView vimgLinein = ViewBindings.findChildViewById(rootView, id);
      if (vimgLinein == null) {
        break missingId;
      }

      id = R.id.vimg_tfcardplay;
      ImageView vimgTfcardplay = ViewBindings.findChildViewById(rootView, id);
      if (vimgTfcardplay == null) {
        break missingId;
      }

      id = R.id.vlinein;
      RelativeLayout vlinein = ViewBindings.findChildViewById(rootView, id);
      if (vlinein == null) {
        break missingId;
      }

      id = R.id.vtfcardbox;
      RelativeLayout vtfcardbox = ViewBindings.findChildViewById(rootView, id);
      if (vtfcardbox == null) {
        break missingId;
      }

      id = R.id.vtxt_bluetoothplay;
      TextView vtxtBluetoothplay = ViewBindings.findChildViewById(rootView, id);
      if (vtxtBluetoothplay == null) {
        break missingId;
      }

      id = R.id.vtxt_cloudplay;
      TextView vtxtCloudplay = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCloudplay == null) {
        break missingId;
      }

      id = R.id.vtxt_linein;
      TextView vtxtLinein = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLinein == null) {
        break missingId;
      }

      id = R.id.vtxt_tfcardplay;
      TextView vtxtTfcardplay = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTfcardplay == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even though every
      // child was found.
      return new FragAudioplaymodeHomeBinding((ScrollView) rootView, rlFirstline, rlSecondline,
          txtDevClose, txtDevTitle, vbluebox, vcloudbox, vimgBlueplay, vimgCloudplay, vimgLinein,
          vimgTfcardplay, vlinein, vtfcardbox, vtxtBluetoothplay, vtxtCloudplay, vtxtLinein,
          vtxtTfcardplay);
    }
    // getResourceName maps the integer id back to its name: if vimg_linein is missing, id is still
    // R.id.vimg_linein and the message ends with <package>:id/vimg_linein.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
