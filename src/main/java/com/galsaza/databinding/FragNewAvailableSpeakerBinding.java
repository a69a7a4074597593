/*
 * Gives typed, non-null access to the views of the frag_new_available_speaker layout. Callers get
 * an instance through inflate, which builds the tree from the layout and passes it to bind, or by
 * calling bind on a tree that already exists. bind searches the tree for each id in turn and stops
 * at the first one absent, throwing a NullPointerException that names it. Because the constructor
 * is private and called only from bind, a constructed binding has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds frag_new_available_speaker from com.galsaza.triangle.R, and all sixteen children are
 * required. vheader is held as the binding of an included layout rather than as a view.
 */
public final class FragNewAvailableSpeakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final RelativeLayout relayout2;

  @NonNull
  public final RelativeLayout relayout3;

  @NonNull
  public final RelativeLayout relayoutHeader;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Private and reached only from bind. vheader arrives here already wrapped as an
   * ItemNavigationBarBinding, not as the raw view.
   */
  private FragNewAvailableSpeakerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull Button btnCancel, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout relayout1,
      @NonNull RelativeLayout relayout2, @NonNull RelativeLayout relayout3,
      @NonNull RelativeLayout relayoutHeader, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvSearch, @NonNull View vHeaderLine,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.relayout1 = relayout1;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.relayoutHeader = relayoutHeader;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSearch = tvSearch;
    this.vHeaderLine = vHeaderLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewAvailableSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewAvailableSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself; attachment happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_new_available_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewAvailableSpeakerBinding bind(@NonNull View rootView) {
    // Leaving the block means a child view was missing; id then holds its id.
    int id;
    missingId: {
      // R.id.bottom and the fully qualified com.galsaza.triangle.R ids used below refer to the
      // same R class, because that class is imported above.
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Each step stores the id before the lookup, so a break at any point leaves id naming
      // exactly the view that was not found.
      id = com.galsaza.triangle.R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relayout1;
      RelativeLayout relayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relayout2;
      RelativeLayout relayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relayout2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relayout3;
      RelativeLayout relayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relayout3 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.relayout_header;
      RelativeLayout relayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (relayoutHeader == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.v_header_line;
      // vHeaderLine is typed as a plain View, so any view class found under this id is accepted
      // without a narrowing cast.
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vheader;
      // vheader is fetched as a plain View and checked for null first. Only then is it handed to
      // ItemNavigationBarBinding.bind, which wraps the included layout's own children.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Binding the included layout here means any exception it raises appears before the vlist
      // check runs.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = com.galsaza.triangle.R.id.vlist;
      // vlist is the last id checked, so its absence is reported only when all fifteen earlier
      // lookups have succeeded.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type throws a
      // ClassCastException here.
      return new FragNewAvailableSpeakerBinding((RelativeLayout) rootView, bottom, btnCancel,
          ivClose, ivLoading, relayout1, relayout2, relayout3, relayoutHeader, tv1, tv2, tv3,
          tvSearch, vHeaderLine, vcontent, binding_vheader, vlist);
    }
    // Reached only by a break. The integer id is turned into its resource name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
