/*
 * Binds frag_recently_played: a list shown as an LPRecyclerView, a message area with an icon and
 * two text lines, and a header bound through ItemNavigationBarMuzo2Binding. inflate builds the
 * tree and calls bind, which checks six ids in field order. The first missing id aborts with a
 * NullPointerException that names it; otherwise bind returns an instance with final fields
 * wrapping the RelativeLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragRecentlyPlayedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout menuContentFavNomsg;

  public final ImageView menuContentFavNomsgIcon;

  public final TextView menuContentFavNomsgMainTips;

  public final TextView menuContentFavNomsgSubTips;

  /**
   * An LPRecyclerView from an outside library; the view under R.id.rv_fav must be of that class.
   */
  public final LPRecyclerView rvFav;

  /**
   * Uses ItemNavigationBarMuzo2Binding, not the ItemNavigationBarBinding used by the sibling
   * bindings, so its header fields differ from theirs.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRecentlyPlayedBinding(RelativeLayout rootView,
      RelativeLayout menuContentFavNomsg, ImageView menuContentFavNomsgIcon,
      TextView menuContentFavNomsgMainTips, TextView menuContentFavNomsgSubTips,
      LPRecyclerView rvFav, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.menuContentFavNomsg = menuContentFavNomsg;
    this.menuContentFavNomsgIcon = menuContentFavNomsgIcon;
    this.menuContentFavNomsgMainTips = menuContentFavNomsgMainTips;
    this.menuContentFavNomsgSubTips = menuContentFavNomsgSubTips;
    this.rvFav = rvFav;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRecentlyPlayedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRecentlyPlayedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRecentlyPlayedBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break fires it holds the id that was not
    // found.
    missingId: {
      id = R.id.menu_content_fav_nomsg;
      RelativeLayout menuContentFavNomsg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuContentFavNomsg == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_icon;
      ImageView menuContentFavNomsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuContentFavNomsgIcon == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_main_tips;
      TextView menuContentFavNomsgMainTips = ViewBindings.findChildViewById(rootView, id);
      if (menuContentFavNomsgMainTips == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_sub_tips;
      TextView menuContentFavNomsgSubTips = ViewBindings.findChildViewById(rootView, id);
      if (menuContentFavNomsgSubTips == null) {
        break missingId;
      }

      id = R.id.rv_fav;
      LPRecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once the header view exists; any header children it requires are checked inside
      // that call.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Reached only after all six checks pass; the root must be a RelativeLayout or the cast
      // throws.
      return new FragRecentlyPlayedBinding((RelativeLayout) rootView, menuContentFavNomsg,
          menuContentFavNomsgIcon, menuContentFavNomsgMainTips, menuContentFavNomsgSubTips, rvFav,
          binding_vheader);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
