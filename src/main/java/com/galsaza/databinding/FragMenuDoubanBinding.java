/*
 * Binds the views of a layout holding a round user icon, a content container, a sign-in area, a
 * list and a current-user label, plus a nested header bound through ItemNavigationBarBinding.
 * Either inflate overload delegates to bind. bind looks up six children under the root, one after
 * another, and stops at the first absent one with an exception naming its ID. The resulting object
 * only hands out these references and keeps no other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

public final class FragMenuDoubanBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundImageView vUserIcon;

  public final RelativeLayout vcontent;

  /**
   * Not a view but a nested binding built from the header view, so the header's own views are
   * reached through this field.
   */
  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vlayoutSignIn;

  public final ListView vlist;

  public final TextView vtvCurrUser;

  private FragMenuDoubanBinding(RelativeLayout rootView,
      RoundImageView vUserIcon, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, LinearLayout vlayoutSignIn,
      ListView vlist, TextView vtvCurrUser) {
    this.rootView = rootView;
    this.vUserIcon = vUserIcon;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlayoutSignIn = vlayoutSignIn;
    this.vlist = vlist;
    this.vtvCurrUser = vtvCurrUser;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuDoubanBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragMenuDoubanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_menu_douban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuDoubanBinding bind(View rootView) {
    int id;
    // Every lookup breaks out of this block on null, so only a complete set of views reaches the
    // constructor.
    missingId: {
      id = R.id.vUserIcon;
      RoundImageView vUserIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (vUserIcon == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View without a cast because it is passed to ItemNavigationBarBinding.bind
      // instead of being stored.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayoutSignIn;
      LinearLayout vlayoutSignIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayoutSignIn == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtv_curr_user;
      TextView vtvCurrUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtvCurrUser == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException only when all children were found.
      return new FragMenuDoubanBinding((RelativeLayout) rootView, vUserIcon, vcontent,
          binding_vheader, vlayoutSignIn, vlist, vtvCurrUser);
    }
    // For example, if vUserIcon is present but vcontent is not, id still holds R.id.vcontent and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
