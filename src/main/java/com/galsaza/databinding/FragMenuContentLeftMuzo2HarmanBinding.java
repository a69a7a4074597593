/*
 * Wraps the frag_menu_content_left_muzo2_harman layout in a typed holder of final view references.
 * inflate builds the view tree from that layout and passes its root to bind. bind looks up eleven
 * required child views by id and hands them to the private constructor. If any is absent, bind
 * stops with a NullPointerException that names the first id it could not find. One child is an
 * included view, stored as a nested ViewSearchFavoriteBinding instead of a raw View. bind is the
 * only caller of the constructor, so every public field of an instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class FragMenuContentLeftMuzo2HarmanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRScrollView scrollviewContent;

  @NonNull
  public final TitleTextView tvBrowse;

  @NonNull
  public final FrameLayout vfrag;

  /**
   * Holds the binding of the included view, not the View itself, so its children are reached
   * through this nested object.
   */
  @NonNull
  public final ViewSearchFavoriteBinding viewFavorite;

  @NonNull
  public final LPRecyclerView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final ImageView vmenuImg;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  @NonNull
  public final FrameLayout vsourceFrame;

  /**
   * Only bind calls this, and only after all eleven lookups have succeeded, so no argument is ever
   * null here.
   */
  private FragMenuContentLeftMuzo2HarmanBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRScrollView scrollviewContent, @NonNull TitleTextView tvBrowse,
      @NonNull FrameLayout vfrag, @NonNull ViewSearchFavoriteBinding viewFavorite,
      @NonNull LPRecyclerView vlist, @NonNull LinearLayout vmenuHeaderbox,
      @NonNull ImageView vmenuImg, @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar, @NonNull FrameLayout vsourceFrame) {
    this.rootView = rootView;
    this.scrollviewContent = scrollviewContent;
    this.tvBrowse = tvBrowse;
    this.vfrag = vfrag;
    this.viewFavorite = viewFavorite;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
    this.vmenuImg = vmenuImg;
    this.vmenuInternet = vmenuInternet;
    this.vsetLocal = vsetLocal;
    this.vsettingsBar = vsettingsBar;
    this.vsourceFrame = vsourceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftMuzo2HarmanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2HarmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout's own root; a given
    // parent only supplies layout params. Attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_menu_content_left_muzo2_harman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2HarmanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this labelled block with break and falls through to the error path;
    // reaching the return inside means all views were found. Lookups run in the order written and
    // stop at the first miss, so later ids are never checked.
    missingId: {
      id = R.id.scrollview_content;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no view has the id.
      PTRScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      TitleTextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.vfrag;
      FrameLayout vfrag = ViewBindings.findChildViewById(rootView, id);
      if (vfrag == null) {
        break missingId;
      }

      id = R.id.view_favorite;
      // Kept as a plain View because it is only passed on to the nested binding.
      View viewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorite == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null.
      ViewSearchFavoriteBinding binding_viewFavorite = ViewSearchFavoriteBinding.bind(viewFavorite);

      id = R.id.vlist;
      LPRecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmenu_headerbox;
      LinearLayout vmenuHeaderbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuHeaderbox == null) {
        break missingId;
      }

      id = R.id.vmenu_img;
      ImageView vmenuImg = ViewBindings.findChildViewById(rootView, id);
      if (vmenuImg == null) {
        break missingId;
      }

      id = R.id.vmenu_internet;
      TextView vmenuInternet = ViewBindings.findChildViewById(rootView, id);
      if (vmenuInternet == null) {
        break missingId;
      }

      id = R.id.vset_local;
      Button vsetLocal = ViewBindings.findChildViewById(rootView, id);
      if (vsetLocal == null) {
        break missingId;
      }

      id = R.id.vsettings_bar;
      RelativeLayout vsettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (vsettingsBar == null) {
        break missingId;
      }

      id = R.id.vsource_frame;
      FrameLayout vsourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (vsourceFrame == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragMenuContentLeftMuzo2HarmanBinding((RelativeLayout) rootView, scrollviewContent,
          tvBrowse, vfrag, binding_viewFavorite, vlist, vmenuHeaderbox, vmenuImg, vmenuInternet,
          vsetLocal, vsettingsBar, vsourceFrame);
    }
    // Reached only through a break, so id still holds the id that failed. For example, if
    // vmenu_img is absent, the six lookups before it succeeded, id is R.id.vmenu_img, and the
    // message ends with its resource name id/vmenu_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
