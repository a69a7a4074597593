/*
 * Turns the frag_veltabex_seeartist view tree into one object whose fields point at its grid
 * layouts, empty-state text, two headers and pull-to-refresh scroll view. The inflate overloads
 * create the tree, and bind fills the fields. bind resolves six ids in declaration order and
 * converts each included layout into its nested binding as soon as that view is found. The first
 * absent id stops the process and is named in a NullPointerException, so a returned binding always
 * has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the frag_veltabex_seeartist layout. Four members are bindings of included
 * layouts rather than plain views.
 */
public final class FragVeltabexSeeartistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * vgridlayout and vgridlayout01 come from two different included layouts, so they carry
   * different binding types.
   */
  @NonNull
  public final ItemVeltabexGridviewBinding vgridlayout;

  @NonNull
  public final ItemVeltabexGridview01Binding vgridlayout01;

  /**
   * A plain text view found directly under the root, not part of an included layout.
   */
  @NonNull
  public final TextView vgridviewEmpty;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * A second header, with its own binding type, separate from the navigation header in vheader.
   */
  @NonNull
  public final ItemHeaderAlbumTracks01Binding vheader1;

  /**
   * The scroll view class comes from the pull-to-refresh library imported above and is stored as
   * found, with no wrapper binding.
   */
  @NonNull
  public final PTRScrollView vscroller;

  private FragVeltabexSeeartistBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVeltabexGridviewBinding vgridlayout,
      @NonNull ItemVeltabexGridview01Binding vgridlayout01, @NonNull TextView vgridviewEmpty,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull ItemHeaderAlbumTracks01Binding vheader1, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vgridlayout01 = vgridlayout01;
    this.vgridviewEmpty = vgridviewEmpty;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVeltabexSeeartistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVeltabexSeeartistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout parameters here; attaching happens in the next
    // step, if requested.
    View root = inflater.inflate(R.layout.frag_veltabex_seeartist, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVeltabexSeeartistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.vgridlayout;
      View vgridlayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridlayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so an id missing inside this included layout is reported
      // before any later id in this method is checked.
      ItemVeltabexGridviewBinding binding_vgridlayout = ItemVeltabexGridviewBinding.bind(vgridlayout);

      id = R.id.vgridlayout01;
      View vgridlayout01 = ViewBindings.findChildViewById(rootView, id);
      if (vgridlayout01 == null) {
        break missingId;
      }
      ItemVeltabexGridview01Binding binding_vgridlayout01 = ItemVeltabexGridview01Binding.bind(vgridlayout01);

      id = R.id.vgridview_empty;
      TextView vgridviewEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgridviewEmpty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vheader1;
      View vheader1 = ViewBindings.findChildViewById(rootView, id);
      if (vheader1 == null) {
        break missingId;
      }
      // Same pattern for the second header: find the included view, then let its own binding
      // resolve the ids inside it.
      ItemHeaderAlbumTracks01Binding binding_vheader1 = ItemHeaderAlbumTracks01Binding.bind(vheader1);

      id = R.id.vscroller;
      // The cast requires the vscroller view to be a PTRScrollView; any other class throws a
      // ClassCastException.
      PTRScrollView vscroller = (PTRScrollView) ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // The root here is a LinearLayout, matching getRoot.
      return new FragVeltabexSeeartistBinding((LinearLayout) rootView, binding_vgridlayout,
          binding_vgridlayout01, vgridviewEmpty, binding_vheader, binding_vheader1, vscroller);
    }
    // For example, if vheader is found but vheader1 is not, id was last set to vheader1, so the
    // message ends with its name in the form package:id/vheader1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
