/*
 * Holds typed references to the views of the frag_faq_freshdesk_ticket layout. Both inflate
 * overloads create the layout and pass its root to bind, which finds each required child by id,
 * wraps the included header in ItemNavigationBarBinding and builds the holder. bind also works on
 * a root that was inflated elsewhere. A missing child ends binding with an exception naming its
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFaqFreshdeskTicketBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivEmpty;

  public final LinearLayout llEmpty;

  public final RecyclerView rvMyticket;

  public final TextView tvEmpty;

  public final ItemNavigationBarBinding vheader;

  private FragFaqFreshdeskTicketBinding(RelativeLayout rootView,
      ImageView ivEmpty, LinearLayout llEmpty, RecyclerView rvMyticket,
      TextView tvEmpty, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvMyticket = rvMyticket;
    this.tvEmpty = tvEmpty;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFaqFreshdeskTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFaqFreshdeskTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root by hand keeps the parent's layout
    // params while making sure bind receives the layout root, not the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_faq_freshdesk_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFaqFreshdeskTicketBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if iv_empty is found but ll_empty is not, the message names ll_empty and the later ids are
    // never checked.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_myticket;
      RecyclerView rvMyticket = ViewBindings.findChildViewById(rootView, id);
      if (rvMyticket == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is an included layout, so its own binding resolves its children starting from
      // this view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragFaqFreshdeskTicketBinding((RelativeLayout) rootView, ivEmpty, llEmpty,
          rvMyticket, tvEmpty, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
