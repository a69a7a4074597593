/*
 * Binds the current-playlist screen. inflate builds the layout, and bind finds fourteen children
 * by id, wraps the included header in its own binding and takes the root as vparentview. The
 * children include a DragSortListView and a plain ListView, clear and edit buttons, a mode icon, a
 * count text, an empty-state text, divider views and nested layouts. Every lookup must succeed or
 * bind throws, so the binding is all-or-nothing.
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

import com.views.view.dslv.back.DragSortListView;
import com.galsaza.triangle.R;

public final class ActCurrPlaylistDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final DragSortListView dslvList;

  @NonNull
  public final TextView emtpyTextview;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final RelativeLayout relayout2;

  /**
   * The view under R.id.relayout3 must be a LinearLayout, because the generic lookup's result is
   * cast on assignment and would throw ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout relayout3;

  @NonNull
  public final TextView tvNum;

  /**
   * Nested binding of the included navigation bar, not the raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vheader2;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final ListView vlist;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout vparentview;

  /**
   * Private; the only caller is bind, after all fourteen lookups have passed.
   */
  private ActCurrPlaylistDragBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnEdit, @NonNull DragSortListView dslvList, @NonNull TextView emtpyTextview,
      @NonNull ImageView ivMode, @NonNull RelativeLayout relayout1,
      @NonNull RelativeLayout relayout2, @NonNull LinearLayout relayout3, @NonNull TextView tvNum,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vheader2, @NonNull View vline1,
      @NonNull View vline2, @NonNull ListView vlist, @NonNull RelativeLayout vparentview) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnEdit = btnEdit;
    this.dslvList = dslvList;
    this.emtpyTextview = emtpyTextview;
    this.ivMode = ivMode;
    this.relayout1 = relayout1;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.tvNum = tvNum;
    this.vheader = vheader;
    this.vheader2 = vheader2;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCurrPlaylistDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own, so the layout root, not parent, is returned to bind.
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActCurrPlaylistDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_curr_playlist_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCurrPlaylistDragBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow field order and stop at the first null. For example, if both dslvList and
    // vlist are absent, the break happens at dslvList and only that id is reported.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.dslvList;
      DragSortListView dslvList = ViewBindings.findChildViewById(rootView, id);
      if (dslvList == null) {
        break missingId;
      }

      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.relayout2;
      RelativeLayout relayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relayout2 == null) {
        break missingId;
      }

      id = R.id.relayout3;
      LinearLayout relayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relayout3 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vheader2;
      RelativeLayout vheader2 = ViewBindings.findChildViewById(rootView, id);
      if (vheader2 == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is obtained by a cast, which
      // throws ClassCastException if it is not a RelativeLayout.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      return new ActCurrPlaylistDragBinding((RelativeLayout) rootView, btnClear, btnEdit, dslvList,
          emtpyTextview, ivMode, relayout1, relayout2, relayout3, tvNum, binding_vheader, vheader2,
          vline1, vline2, vlist, vparentview);
    }
    // The message ends in the entry name of the id that broke the block, e.g. id/dslvList for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
