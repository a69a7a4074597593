/*
 * Binds the dlg_song_options_unifiledsearch layout to typed fields, so callers reach its fifteen
 * child views without their own lookups. Control enters through either inflate method, which
 * builds the view tree and passes it to bind, or through bind on a tree the caller already holds.
 * bind looks up every child by its R.id and fails with a NullPointerException naming the first
 * absent ID. Only then does it run the private constructor, so a finished instance has every field
 * set. The instance holds nothing but these view references, and getRoot hands back the
 * RelativeLayout at the top.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind can create an instance, because the constructor is private, so callers cannot build
 * one with some views unset.
 */
public final class DlgSongOptionsUnifiledsearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView vTitleWiim;

  @NonNull
  public final LinearLayout vWiimLl;

  @NonNull
  public final TextView vWiimTxt;

  @NonNull
  public final LinearLayout vgMusicSourceContent;

  @NonNull
  public final LinearLayout vgWiimContent;

  @NonNull
  public final ImageView viconU;

  @NonNull
  public final ImageView viconWiimFavorite;

  /**
   * Typed as ListView, so callers get adapter-based list methods on it without a cast.
   */
  @NonNull
  public final ListView vlist;

  @NonNull
  public final LinearLayout vsourceLl;

  @NonNull
  public final ImageView vsourceU;

  @NonNull
  public final TextView vsubtitleU;

  @NonNull
  public final TextView vtitleSource;

  @NonNull
  public final TextView vtitleU;

  /**
   * Stores references exactly as bind found them; it does no checks of its own, because bind has
   * already rejected every null.
   */
  private DlgSongOptionsUnifiledsearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout cancelBtn, @NonNull TextView vTitleWiim,
      @NonNull LinearLayout vWiimLl, @NonNull TextView vWiimTxt,
      @NonNull LinearLayout vgMusicSourceContent, @NonNull LinearLayout vgWiimContent,
      @NonNull ImageView viconU, @NonNull ImageView viconWiimFavorite, @NonNull ListView vlist,
      @NonNull LinearLayout vsourceLl, @NonNull ImageView vsourceU, @NonNull TextView vsubtitleU,
      @NonNull TextView vtitleSource, @NonNull TextView vtitleU) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.vTitleWiim = vTitleWiim;
    this.vWiimLl = vWiimLl;
    this.vWiimTxt = vWiimTxt;
    this.vgMusicSourceContent = vgMusicSourceContent;
    this.vgWiimContent = vgWiimContent;
    this.viconU = viconU;
    this.viconWiimFavorite = viconWiimFavorite;
    this.vlist = vlist;
    this.vsourceLl = vsourceLl;
    this.vsourceU = vsourceU;
    this.vsubtitleU = vsubtitleU;
    this.vtitleSource = vtitleSource;
    this.vtitleU = vtitleU;
  }

  /**
   * Satisfies ViewBinding by returning the view that bind received, now seen as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since the new root is added to it
   * with addView.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is always false here and happens on the next lines if asked for.
    View root = inflater.inflate(R.layout.dlg_song_options_unifiledsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the fifteen IDs is absent under rootView, and
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Each lookup first sets id and then breaks out of this block on null, so after a break id
    // still holds the ID that failed; reordering those two steps would report the wrong view.
    missingId: {
      // For example, if btn_cancel is found but cancel_btn is absent, the block breaks with id
      // equal to R.id.cancel_btn, and the message names that resource.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.vTitle_wiim;
      TextView vTitleWiim = ViewBindings.findChildViewById(rootView, id);
      if (vTitleWiim == null) {
        break missingId;
      }

      id = R.id.v_wiim_ll;
      LinearLayout vWiimLl = ViewBindings.findChildViewById(rootView, id);
      if (vWiimLl == null) {
        break missingId;
      }

      id = R.id.v_wiim_txt;
      TextView vWiimTxt = ViewBindings.findChildViewById(rootView, id);
      if (vWiimTxt == null) {
        break missingId;
      }

      id = R.id.vg_music_source_content;
      LinearLayout vgMusicSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (vgMusicSourceContent == null) {
        break missingId;
      }

      id = R.id.vg_wiim_content;
      LinearLayout vgWiimContent = ViewBindings.findChildViewById(rootView, id);
      if (vgWiimContent == null) {
        break missingId;
      }

      id = R.id.vicon_u;
      ImageView viconU = ViewBindings.findChildViewById(rootView, id);
      if (viconU == null) {
        break missingId;
      }

      id = R.id.vicon_wiim_favorite;
      ImageView viconWiimFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viconWiimFavorite == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsource_ll;
      LinearLayout vsourceLl = ViewBindings.findChildViewById(rootView, id);
      if (vsourceLl == null) {
        break missingId;
      }

      id = R.id.vsource_u;
      ImageView vsourceU = ViewBindings.findChildViewById(rootView, id);
      if (vsourceU == null) {
        break missingId;
      }

      id = R.id.vsubtitle_u;
      TextView vsubtitleU = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitleU == null) {
        break missingId;
      }

      id = R.id.vtitle_source;
      TextView vtitleSource = ViewBindings.findChildViewById(rootView, id);
      if (vtitleSource == null) {
        break missingId;
      }

      id = R.id.vtitle_u;
      TextView vtitleU = ViewBindings.findChildViewById(rootView, id);
      if (vtitleU == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast happens last, so a missing
      // child is reported before a wrong root type.
      return new DlgSongOptionsUnifiledsearchBinding((RelativeLayout) rootView, btnCancel,
          cancelBtn, vTitleWiim, vWiimLl, vWiimTxt, vgMusicSourceContent, vgWiimContent, viconU,
          viconWiimFavorite, vlist, vsourceLl, vsourceU, vsubtitleU, vtitleSource, vtitleU);
    }
    // getResourceName returns the full name in package:type/entry form, which makes the message
    // readable in place of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
