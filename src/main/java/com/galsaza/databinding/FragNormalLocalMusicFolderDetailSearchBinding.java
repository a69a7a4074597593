/*
 * Binds the frag_normal_local_music_folder_detail_search layout: eight views under a
 * RelativeLayout root. Four are kept as plain widgets, and four (vgroupbox, vheader,
 * vlistview_layout, vsearchbox) are wrapped in nested bindings. inflate creates the tree and hands
 * it to bind. bind checks the ids one by one in a fixed order and either builds the object with
 * all eight or throws, naming the first absent id. Callers can therefore rely on every public
 * field being non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNormalLocalMusicFolderDetailSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  @NonNull
  public final ImageView vsearchImg;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  @NonNull
  public final ItemTtpodSearchBoxBinding vsearchbox;

  /**
   * Takes the views already found, in the same order bind finds them; nothing is checked here.
   */
  private FragNormalLocalMusicFolderDetailSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vemptyHint, @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout, @NonNull ImageView vsearchImg,
      @NonNull TextView vsearchMsg, @NonNull RelativeLayout vsearchToast,
      @NonNull ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.vemptyHint = vemptyHint;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
    this.vsearchImg = vsearchImg;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNormalLocalMusicFolderDetailSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNormalLocalMusicFolderDetailSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a parent only supplies layout params.
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNormalLocalMusicFolderDetailSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup writes id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.vemptyHint;
      // If the view with this id is not a TextView, the cast throws ClassCastException; a null
      // result passes the cast and is handled by the check below.
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // The nested binding is built at once, so anything its bind throws surfaces before vheader
      // and the later ids are looked up.
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      id = R.id.vsearch_img;
      ImageView vsearchImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsearchImg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The id is spelled with a capital T, and a missing-view message shows it exactly that way.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = ViewBindings.findChildViewById(rootView, id);
      if (vsearchbox == null) {
        break missingId;
      }
      // vsearchbox is the last id checked, so it is reported only when all seven before it were
      // found.
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragNormalLocalMusicFolderDetailSearchBinding((RelativeLayout) rootView,
          vemptyHint, binding_vgroupbox, binding_vheader, binding_vlistviewLayout, vsearchImg,
          vsearchMsg, vsearchToast, binding_vsearchbox);
    }
    // getResourceName returns the full name in the form package:type/entry, which is appended to
    // the message. With vsearch_img and vsearchbox both absent, only vsearch_img is named because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
