/*
 * Binds a header row whose LinearLayout root holds a nested LinearLayout, a RelativeLayout and two
 * AutofitTextView labels. The inflate overloads create the tree and pass it to bind, which finds
 * the four children by id in a fixed order. The binding is built only when every child is present;
 * otherwise bind throws NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class ItemPeqInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llResetSave;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Declared as AutofitTextView, so the view under tv_reset must be that class. A plain TextView
   * there throws ClassCastException during bind rather than a missing-view error.
   */
  @NonNull
  public final AutofitTextView tvReset;

  @NonNull
  public final AutofitTextView tvSave;

  private ItemPeqInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llResetSave, @NonNull RelativeLayout topView,
      @NonNull AutofitTextView tvReset, @NonNull AutofitTextView tvSave) {
    this.rootView = rootView;
    this.llResetSave = llResetSave;
    this.topView = topView;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeqInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeqInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the header root; if it attached, the parent would come
    // back and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_peq_info_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeqInfoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so ll_reset_save is the id reported when several children are missing
      // together.
      id = R.id.ll_reset_save;
      LinearLayout llResetSave = ViewBindings.findChildViewById(rootView, id);
      if (llResetSave == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AutofitTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AutofitTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; anything else throws ClassCastException.
      return new ItemPeqInfoHeaderBinding((LinearLayout) rootView, llResetSave, topView, tvReset,
          tvSave);
    }
    // The message uses the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
