/*
 * Gives typed access to the eleven child views of the item_favorites_reveal layout, whose root is
 * a ConstraintLayout. The children include a RecyclerView, LinearLayout and ConstraintLayout
 * containers, and plain and AppCompat image and text views. Inflation through either inflate
 * method, or a root supplied by the caller, ends in bind. bind checks the ids one after another
 * and either returns a binding holding every view or throws, naming the first missing id. The
 * fields are final and set only by the private constructor, so a binding's references stay fixed
 * for its lifetime.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoritesRevealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemFavoriteClearCheck;

  @NonNull
  public final RecyclerView itemFavoritesRevealChildrenRv;

  @NonNull
  public final LinearLayout itemFavoritesRevealDataContainer;

  @NonNull
  public final ConstraintLayout itemFavoritesRevealHeaderLessContainer;

  @NonNull
  public final ImageView itemFavoritesRevealHeaderLessIcon;

  @NonNull
  public final TextView itemFavoritesRevealHeaderLessSubtitle;

  @NonNull
  public final TextView itemFavoritesRevealHeaderLessTitle;

  @NonNull
  public final TextView itemFavoritesRevealSeeAll;

  @NonNull
  public final AppCompatTextView itemFavoritesRevealTips1;

  @NonNull
  public final AppCompatTextView itemFavoritesRevealTips2;

  @NonNull
  public final LinearLayout itemFavoritesRevealTipsContainer;

  /**
   * Private; bind is the only caller, and it calls only after all eleven lookups have succeeded.
   */
  private ItemFavoritesRevealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemFavoriteClearCheck,
      @NonNull RecyclerView itemFavoritesRevealChildrenRv,
      @NonNull LinearLayout itemFavoritesRevealDataContainer,
      @NonNull ConstraintLayout itemFavoritesRevealHeaderLessContainer,
      @NonNull ImageView itemFavoritesRevealHeaderLessIcon,
      @NonNull TextView itemFavoritesRevealHeaderLessSubtitle,
      @NonNull TextView itemFavoritesRevealHeaderLessTitle,
      @NonNull TextView itemFavoritesRevealSeeAll, @NonNull AppCompatTextView itemFavoritesRevealTips1,
      @NonNull AppCompatTextView itemFavoritesRevealTips2,
      @NonNull LinearLayout itemFavoritesRevealTipsContainer) {
    this.rootView = rootView;
    this.itemFavoriteClearCheck = itemFavoriteClearCheck;
    this.itemFavoritesRevealChildrenRv = itemFavoritesRevealChildrenRv;
    this.itemFavoritesRevealDataContainer = itemFavoritesRevealDataContainer;
    this.itemFavoritesRevealHeaderLessContainer = itemFavoritesRevealHeaderLessContainer;
    this.itemFavoritesRevealHeaderLessIcon = itemFavoritesRevealHeaderLessIcon;
    this.itemFavoritesRevealHeaderLessSubtitle = itemFavoritesRevealHeaderLessSubtitle;
    this.itemFavoritesRevealHeaderLessTitle = itemFavoritesRevealHeaderLessTitle;
    this.itemFavoritesRevealSeeAll = itemFavoritesRevealSeeAll;
    this.itemFavoritesRevealTips1 = itemFavoritesRevealTips1;
    this.itemFavoritesRevealTips2 = itemFavoritesRevealTips2;
    this.itemFavoritesRevealTipsContainer = itemFavoritesRevealTipsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container, which suits
    // callers that add the view themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, because the attaching form of inflate
    // returns the parent, and bind needs the new root. parent must be non-null if attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.item_favorites_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesRevealBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out, id names exactly that
    // view. Only the first missing view is ever reported.
    missingId: {
      id = R.id.item_favorite_clear_check;
      // findChildViewById searches the views below rootView, so children nested inside the
      // containers found further down are still reached directly from the root, whatever their
      // nesting.
      AppCompatImageView itemFavoriteClearCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteClearCheck == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_children_rv;
      RecyclerView itemFavoritesRevealChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_data_container;
      LinearLayout itemFavoritesRevealDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealDataContainer == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_header_less_container;
      // The header-less container is a ConstraintLayout like the root but is looked up as a
      // separate child. It is a different view from the root and must carry its own id.
      ConstraintLayout itemFavoritesRevealHeaderLessContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealHeaderLessContainer == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_header_less_icon;
      ImageView itemFavoritesRevealHeaderLessIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealHeaderLessIcon == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_header_less_subtitle;
      TextView itemFavoritesRevealHeaderLessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealHeaderLessSubtitle == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_header_less_title;
      TextView itemFavoritesRevealHeaderLessTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealHeaderLessTitle == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_see_all;
      TextView itemFavoritesRevealSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealSeeAll == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_tips1;
      // The assignment casts to AppCompatTextView, so the view under this id must be that class or
      // a subclass; a plain TextView here would throw ClassCastException rather than take the
      // missing-id path.
      AppCompatTextView itemFavoritesRevealTips1 = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealTips1 == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_tips2;
      AppCompatTextView itemFavoritesRevealTips2 = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealTips2 == null) {
        break missingId;
      }

      id = R.id.item_favorites_reveal_tips_container;
      // Last of the eleven checks; reaching the return below means every required view was found.
      LinearLayout itemFavoritesRevealTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRevealTipsContainer == null) {
        break missingId;
      }

      return new ItemFavoritesRevealBinding((ConstraintLayout) rootView, itemFavoriteClearCheck,
          itemFavoritesRevealChildrenRv, itemFavoritesRevealDataContainer,
          itemFavoritesRevealHeaderLessContainer, itemFavoritesRevealHeaderLessIcon,
          itemFavoritesRevealHeaderLessSubtitle, itemFavoritesRevealHeaderLessTitle,
          itemFavoritesRevealSeeAll, itemFavoritesRevealTips1, itemFavoritesRevealTips2,
          itemFavoritesRevealTipsContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. The thrown type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
