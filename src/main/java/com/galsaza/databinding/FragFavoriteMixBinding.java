/*
 * Holds typed references to the views of the frag_favorite_mix layout: a list of the
 * LPRecyclerView type from the lpmsrecyclerview library, plus a container, an icon and two text
 * views whose ids mention empty. Both inflate overloads hand the new LinearLayout root to bind,
 * which finds all five children by id in declaration order. The holder is only built when all five
 * are present; otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragFavoriteMixBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView favoriteMixEmptyIcon;

  public final TextView favoriteMixEmptyTips1;

  public final TextView favoriteMixEmptyTips2;

  public final LPRecyclerView favoriteMixList;

  /**
   * Its id is favorite_mix_list_empty, distinct from the favorite_mix_empty ids of the icon and
   * tips, and it is looked up last.
   */
  public final LinearLayout favoriteMixListEmpty;

  private FragFavoriteMixBinding(LinearLayout rootView,
      ImageView favoriteMixEmptyIcon, TextView favoriteMixEmptyTips1,
      TextView favoriteMixEmptyTips2, LPRecyclerView favoriteMixList,
      LinearLayout favoriteMixListEmpty) {
    this.rootView = rootView;
    this.favoriteMixEmptyIcon = favoriteMixEmptyIcon;
    this.favoriteMixEmptyTips1 = favoriteMixEmptyTips1;
    this.favoriteMixEmptyTips2 = favoriteMixEmptyTips2;
    this.favoriteMixList = favoriteMixList;
    this.favoriteMixListEmpty = favoriteMixListEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached, and its root keeps no
   * layout params derived from a parent.
   */
  public static FragFavoriteMixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFavoriteMixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_favorite_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFavoriteMixBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.favorite_mix_empty_icon;
      ImageView favoriteMixEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMixEmptyIcon == null) {
        break missingId;
      }

      id = R.id.favorite_mix_empty_tips1;
      TextView favoriteMixEmptyTips1 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMixEmptyTips1 == null) {
        break missingId;
      }

      id = R.id.favorite_mix_empty_tips2;
      TextView favoriteMixEmptyTips2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMixEmptyTips2 == null) {
        break missingId;
      }

      id = R.id.favorite_mix_list;
      // The lookup is generic, so its result is assigned straight to LPRecyclerView. A view with
      // this id but of another type would fail here with ClassCastException rather than at a null
      // check.
      LPRecyclerView favoriteMixList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMixList == null) {
        break missingId;
      }

      id = R.id.favorite_mix_list_empty;
      LinearLayout favoriteMixListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMixListEmpty == null) {
        break missingId;
      }

      return new FragFavoriteMixBinding((LinearLayout) rootView, favoriteMixEmptyIcon,
          favoriteMixEmptyTips1, favoriteMixEmptyTips2, favoriteMixList, favoriteMixListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
