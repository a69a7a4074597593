/*
 * Holds typed references to the required children of the newrelease detail layout, whose root must
 * be a LinearLayout. Three of the children are included sub-layouts wrapped in their own bindings;
 * the others are an ExpendListView and a PTRScrollView. Both inflate overloads end in bind, and
 * bind is the only place an instance is built, so every field is resolved and non-null once a
 * binding exists. Fields are assigned once, so a caller that inflates the layout again must switch
 * to the new binding's references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNewreleaseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemVeltabexGridviewBinding vgridlayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ItemHeaderAlbumTracksBinding vheader1;

  @NonNull
  public final ExpendListView vlist;

  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * child lookup has succeeded.
   */
  private FragNewreleaseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVeltabexGridviewBinding vgridlayout, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ItemHeaderAlbumTracksBinding vheader1, @NonNull ExpendListView vlist,
      @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vlist = vlist;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewreleaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewreleaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false: parent only supplies layout params, and attaching is done by
    // the addView below. A caller that sets attachToParent must also pass a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.frag_newrelease_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewreleaseDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.vgridlayout;
      View vgridlayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridlayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. A failure inside it throws from
      // that bind and names the inner ID, not vgridlayout.
      ItemVeltabexGridviewBinding binding_vgridlayout = ItemVeltabexGridviewBinding.bind(vgridlayout);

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
      ItemHeaderAlbumTracksBinding binding_vheader1 = ItemHeaderAlbumTracksBinding.bind(vheader1);

      id = R.id.vlist;
      // A view with this ID that is not an ExpendListView fails this cast with ClassCastException,
      // not with the missing-view error.
      ExpendListView vlist = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = (PTRScrollView) ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragNewreleaseDetailBinding((LinearLayout) rootView, binding_vgridlayout,
          binding_vheader, binding_vheader1, vlist, vscroller);
    }
    // Reached only by a break, with id holding the first absent ID in lookup order. If vheader and
    // vlist are both missing, the message names vheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
