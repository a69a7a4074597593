/*
 * Binds a row of five text views inside a FrameLayout root. The inflate overloads build the tree
 * and pass it to bind, which resolves the five views by id in a fixed order and builds the binding
 * only when all are present. Because of that, every public field is non-null once an instance
 * exists. The first id that is not found is turned into its resource name and thrown as a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPeqFilterDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvType;

  private ItemPeqFilterDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFreq,
      @NonNull TextView tvGain, @NonNull TextView tvNo, @NonNull TextView tvQ,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvFreq = tvFreq;
    this.tvGain = tvGain;
    this.tvNo = tvNo;
    this.tvQ = tvQ;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeqFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeqFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the row itself, which is what bind needs,
    // while the parent still sets layout params.
    View root = inflater.inflate(R.layout.item_peq_filter_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeqFilterDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These checks run in this fixed order. For example, if tv_no and tv_type are both missing,
      // the message names tv_no, since it is checked before tv_type.
      id = R.id.tv_freq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast accepts only a FrameLayout root; another root class throws ClassCastException
      // after all five lookups succeed.
      return new ItemPeqFilterDetailBinding((FrameLayout) rootView, tvFreq, tvGain, tvNo, tvQ,
          tvType);
    }
    // Reached only after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
