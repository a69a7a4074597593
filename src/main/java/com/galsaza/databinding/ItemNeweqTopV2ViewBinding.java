/*
 * Binds a Switch, a RelativeLayout, a RecyclerView and a TextView from the item_neweq_top_v2_view
 * layout, whose root is a LinearLayout. The inflate methods inflate the layout and delegate to
 * bind. bind resolves the four children in order and throws before construction if any is missing,
 * so callers can use every field without null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemNeweqTopV2ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RecyclerView rvCustomEq;

  @NonNull
  public final TextView vtvswitch;

  private ItemNeweqTopV2ViewBinding(@NonNull LinearLayout rootView, @NonNull Switch onOff,
      @NonNull RelativeLayout rlSwitch, @NonNull RecyclerView rvCustomEq,
      @NonNull TextView vtvswitch) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rlSwitch = rlSwitch;
    this.rvCustomEq = rvCustomEq;
    this.vtvswitch = vtvswitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeweqTopV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; add getRoot() to a container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeweqTopV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, the explicit addView
    // below runs and throws a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_neweq_top_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeweqTopV2ViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.onOff;
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rv_custom_eq;
      RecyclerView rvCustomEq = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomEq == null) {
        break missingId;
      }

      id = R.id.vtvswitch;
      TextView vtvswitch = ViewBindings.findChildViewById(rootView, id);
      if (vtvswitch == null) {
        break missingId;
      }

      // Succeeds only if rootView is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new ItemNeweqTopV2ViewBinding((LinearLayout) rootView, onOff, rlSwitch, rvCustomEq,
          vtvswitch);
    }
    // Only a break leads here: with onOff present but rl_switch missing, the message names
    // rl_switch and neither later ID is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
