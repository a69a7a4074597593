/*
 * Maps R.layout.item_veltabex_reveal onto a binding whose root is a LinearLayout and whose ten
 * children include a nested RecyclerView. inflate creates the view tree from the layout and hands
 * it to bind, and only bind resolves the children. bind looks each child up by ID in a fixed
 * order, stops at the first missing one and throws a NullPointerException carrying that view's
 * resource name. The private constructor runs only after all ten lookups succeed, so every field
 * of a returned binding refers to a view inside the same root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds the views of R.layout.item_veltabex_reveal. The root is a LinearLayout containing header,
 * hi-res, text and RecyclerView children, and all fields are non-null once bind returns.
 */
public final class ItemVeltabexRevealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemVeltabexRevealBit;

  /**
   * A RecyclerView inside the item; this binding only locates it, and whatever it needs to show
   * rows is set up by callers.
   */
  @NonNull
  public final RecyclerView itemVeltabexRevealChildrenRv;

  @NonNull
  public final TextView itemVeltabexRevealCopyright;

  @NonNull
  public final RelativeLayout itemVeltabexRevealHeaderContainer;

  @NonNull
  public final TextView itemVeltabexRevealHeaderTitle;

  @NonNull
  public final RelativeLayout itemVeltabexRevealHiResContainer;

  @NonNull
  public final ImageView itemVeltabexRevealHiResIcon;

  @NonNull
  public final TextView itemVeltabexRevealKhz;

  @NonNull
  public final TextView itemVeltabexRevealRelease;

  @NonNull
  public final TextView itemVeltabexRevealSeeAll;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored unchanged.
   */
  private ItemVeltabexRevealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemVeltabexRevealBit, @NonNull RecyclerView itemVeltabexRevealChildrenRv,
      @NonNull TextView itemVeltabexRevealCopyright,
      @NonNull RelativeLayout itemVeltabexRevealHeaderContainer,
      @NonNull TextView itemVeltabexRevealHeaderTitle,
      @NonNull RelativeLayout itemVeltabexRevealHiResContainer,
      @NonNull ImageView itemVeltabexRevealHiResIcon, @NonNull TextView itemVeltabexRevealKhz,
      @NonNull TextView itemVeltabexRevealRelease, @NonNull TextView itemVeltabexRevealSeeAll) {
    this.rootView = rootView;
    this.itemVeltabexRevealBit = itemVeltabexRevealBit;
    this.itemVeltabexRevealChildrenRv = itemVeltabexRevealChildrenRv;
    this.itemVeltabexRevealCopyright = itemVeltabexRevealCopyright;
    this.itemVeltabexRevealHeaderContainer = itemVeltabexRevealHeaderContainer;
    this.itemVeltabexRevealHeaderTitle = itemVeltabexRevealHeaderTitle;
    this.itemVeltabexRevealHiResContainer = itemVeltabexRevealHiResContainer;
    this.itemVeltabexRevealHiResIcon = itemVeltabexRevealHiResIcon;
    this.itemVeltabexRevealKhz = itemVeltabexRevealKhz;
    this.itemVeltabexRevealRelease = itemVeltabexRevealRelease;
    this.itemVeltabexRevealSeeAll = itemVeltabexRevealSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the layout itself rather
    // than from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, and when the caller asks for attaching the root
    // is added by hand afterwards. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_veltabex_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout missing any of the
    // ten IDs fails right here.
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexRevealBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is not found.
    int id;
    // Each step writes id before its lookup, so the value left in id after a break is the ID whose
    // view was not found.
    missingId: {
      id = R.id.item_veltabex_reveal_bit;
      TextView itemVeltabexRevealBit = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealBit == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_children_rv;
      // findChildViewById is generic, so the declared type of the local sets the type. A view with
      // this ID that is not a RecyclerView fails the assignment with ClassCastException.
      RecyclerView itemVeltabexRevealChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_copyright;
      TextView itemVeltabexRevealCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealCopyright == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_header_container;
      RelativeLayout itemVeltabexRevealHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_header_title;
      TextView itemVeltabexRevealHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_hi_res_container;
      RelativeLayout itemVeltabexRevealHiResContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHiResContainer == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_hi_res_icon;
      ImageView itemVeltabexRevealHiResIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHiResIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_khz;
      TextView itemVeltabexRevealKhz = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealKhz == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_release;
      TextView itemVeltabexRevealRelease = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealRelease == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_see_all;
      TextView itemVeltabexRevealSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealSeeAll == null) {
        break missingId;
      }

      // Runs only once all ten views are found; the cast to LinearLayout throws ClassCastException
      // if bind is handed a root of another type.
      return new ItemVeltabexRevealBinding((LinearLayout) rootView, itemVeltabexRevealBit,
          itemVeltabexRevealChildrenRv, itemVeltabexRevealCopyright, itemVeltabexRevealHeaderContainer,
          itemVeltabexRevealHeaderTitle, itemVeltabexRevealHiResContainer, itemVeltabexRevealHiResIcon,
          itemVeltabexRevealKhz, itemVeltabexRevealRelease, itemVeltabexRevealSeeAll);
    }
    // For instance, with every view present except item_veltabex_reveal_khz, the seven lookups
    // before it succeed and id holds R.id.item_veltabex_reveal_khz, so the message names that
    // resource and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
