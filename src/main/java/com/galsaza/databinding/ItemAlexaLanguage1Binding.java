/*
 * Wraps one row of the item_alexa_language1 layout, a RelativeLayout with a nested rlLanInfo
 * container, two text views and a vline view. Both inflate overloads build the tree and call bind.
 * bind resolves the four children in declaration order and stops at the first one absent, naming
 * it in a NullPointerException. Any binding it returns holds all four references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAlexaLanguage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLanInfo;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtLan;

  /**
   * Typed as plain View, so whatever widget carries the vline id is accepted without a cast.
   */
  @NonNull
  public final View vline;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private ItemAlexaLanguage1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLanInfo, @NonNull TextView txtDes, @NonNull TextView txtLan,
      @NonNull View vline) {
    this.rootView = rootView;
    this.rlLanInfo = rlLanInfo;
    this.txtDes = txtDes;
    this.txtLan = txtLan;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached so parent only supplies layout parameters; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_alexa_language1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguage1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Order is rl_lan_info, txt_des, txt_lan, vline. For example, a layout with the container and
    // txt_des but no txt_lan breaks at the third lookup, and the message names txt_lan.
    missingId: {
      id = R.id.rl_lan_info;
      RelativeLayout rlLanInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlLanInfo == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txt_lan;
      TextView txtLan = ViewBindings.findChildViewById(rootView, id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.vline;
      // Because the target type is View, this lookup can only fail when the id is absent, never
      // because of the widget's type.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four
      // children were found.
      return new ItemAlexaLanguage1Binding((RelativeLayout) rootView, rlLanInfo, txtDes, txtLan,
          vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
