/*
 * Binds the item_bookmark layout, which has a RelativeLayout root, to ten public fields: its
 * containers, the delete, move and source icons, a general icon, and title and subtitle text.
 * inflate creates the tree and passes it to bind, which looks up nine children by id in a fixed
 * order and aborts on the first one missing. rootContainer is the root itself. The private
 * constructor only stores values, so bind is where they are checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookmarkContainer;

  @NonNull
  public final RelativeLayout bookmarkNameContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView moveIcon;

  /**
   * This is the same object as rootView, because bind assigns the root here rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final RelativeLayout subContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookmarkContainer, @NonNull RelativeLayout bookmarkNameContainer,
      @NonNull ImageView deleteIcon, @NonNull ImageView icon, @NonNull ImageView moveIcon,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView sourceIcon,
      @NonNull RelativeLayout subContainer, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookmarkContainer = bookmarkContainer;
    this.bookmarkNameContainer = bookmarkNameContainer;
    this.deleteIcon = deleteIcon;
    this.icon = icon;
    this.moveIcon = moveIcon;
    this.rootContainer = rootContainer;
    this.sourceIcon = sourceIcon;
    this.subContainer = subContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the item's RelativeLayout, so bind's
    // casts hold; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. For example, if deleteIcon is missing, the break skips the
    // rest and the message names deleteIcon even when later views are also absent.
    missingId: {
      id = R.id.bookmarkContainer;
      RelativeLayout bookmarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContainer == null) {
        break missingId;
      }

      id = R.id.bookmarkNameContainer;
      RelativeLayout bookmarkNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameContainer == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The fully qualified com.galsaza.triangle.R is the same class as the imported R, so this id
      // comes from the same resources as the others.
      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.moveIcon;
      ImageView moveIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveIcon == null) {
        break missingId;
      }

      // This is a cast with no lookup. id is not changed here, and the next lookup sets it again
      // before any break can happen.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.subContainer;
      RelativeLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Like icon, title's id is taken from com.youth.banner.R rather than R.id.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootContainer are both the cast root, so getRoot() and rootContainer return
      // the same instance.
      return new ItemBookmarkBinding((RelativeLayout) rootView, bookmarkContainer,
          bookmarkNameContainer, deleteIcon, icon, moveIcon, rootContainer, sourceIcon,
          subContainer, subTitle, title);
    }
    // getResourceName maps the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
