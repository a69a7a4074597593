/*
 * Binds the item_alexa_language layout. The inflate overloads build its view tree and hand the
 * root to bind, which looks up three required children in a fixed order and keeps them with the
 * root in final fields. A caller gets either a binding whose fields are all non-null or a
 * NullPointerException naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLanInfo;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final AutofitTextView txtLan;

  private ItemAlexaLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLanInfo, @NonNull TextView txtDes,
      @NonNull AutofitTextView txtLan) {
    this.rootView = rootView;
    this.rlLanInfo = rlLanInfo;
    this.txtDes = txtDes;
    this.txtLan = txtLan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the add
    // happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_alexa_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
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
      AutofitTextView txtLan = ViewBindings.findChildViewById(rootView, id);
      if (txtLan == null) {
        break missingId;
      }

      // The root cast runs after the three lookups, so a root that is not a RelativeLayout raises
      // ClassCastException only once all children exist.
      return new ItemAlexaLanguageBinding((RelativeLayout) rootView, rlLanInfo, txtDes, txtLan);
    }
    // Reached only by break, with id left on the failed lookup: if rl_lan_info is found but
    // txt_des is not, the message names txt_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
