/*
 * Binds layout_dialog_xmly_active, a LinearLayout root holding one required text view,
 * xmlyActiveDlgBack. inflate creates the tree and delegates to bind, which wraps the tree when
 * that id is present and otherwise throws with the id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutDialogXmlyActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xmlyActiveDlgBack;

  private LayoutDialogXmlyActiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xmlyActiveDlgBack) {
    this.rootView = rootView;
    this.xmlyActiveDlgBack = xmlyActiveDlgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand means bind always receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_xmly_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.xmly_active_dlg_back;
      // The lookup searches beneath rootView, so a root that itself carries this id does not
      // satisfy it.
      TextView xmlyActiveDlgBack = ViewBindings.findChildViewById(rootView, id);
      if (xmlyActiveDlgBack == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException here.
      return new LayoutDialogXmlyActiveBinding((LinearLayout) rootView, xmlyActiveDlgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
