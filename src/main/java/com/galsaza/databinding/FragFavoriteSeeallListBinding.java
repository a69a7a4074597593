/*
 * Holds typed references to the frag_favorite_seeall_list layout: a RecyclerView, four views whose
 * ids start with menu_content_fav_nomsg, and an included header bound through
 * ItemNavigationBarMuzo2Binding. The inflate overloads build the layout and pass its root to bind,
 * which resolves the six ids in a fixed order, binds the header and returns the holder. The first
 * id that resolves to null stops binding and is named in the thrown NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFavoriteSeeallListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout menuContentFavNomsg;

  public final ImageView menuContentFavNomsgIcon;

  public final TextView menuContentFavNomsgMainTips;

  public final TextView menuContentFavNomsgSubTips;

  public final RecyclerView rvFav;

  /**
   * Uses ItemNavigationBarMuzo2Binding, not the ItemNavigationBarBinding used with the same
   * vheader id elsewhere, so the included layout here has to match that binding.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragFavoriteSeeallListBinding(RelativeLayout rootView,
      RelativeLayout menuContentFavNomsg, ImageView menuContentFavNomsgIcon,
      TextView menuContentFavNomsgMainTips, TextView menuContentFavNomsgSubTips,
      RecyclerView rvFav, ItemNavigationBarMuzo2Binding vheader) {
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

  public static FragFavoriteSeeallListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFavoriteSeeallListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource fixed here decides which views bind searches for; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frag_favorite_seeall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFavoriteSeeallListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.menu_content_fav_nomsg;
      // The group, its icon and its tips are each looked up from rootView, so nesting the icon and
      // tips inside the group does not change the search.
      RelativeLayout menuContentFavNomsg = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Header lookup and header binding are separate steps: a missing vheader breaks out above,
      // while the children of the included layout are checked by its own binding.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragFavoriteSeeallListBinding((RelativeLayout) rootView, menuContentFavNomsg,
          menuContentFavNomsgIcon, menuContentFavNomsgMainTips, menuContentFavNomsgSubTips, rvFav,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
