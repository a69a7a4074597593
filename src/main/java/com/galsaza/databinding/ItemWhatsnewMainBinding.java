/*
 * Gives typed access to the title, description and icon views of the item_whatsnew_main layout.
 * Either inflate overload builds the view tree and passes it to bind, which finds the three
 * children by id and either returns a complete binding or throws naming the first one it could not
 * find. An instance only holds these final references and the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWhatsnewMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  /**
   * Private; bind is the only caller and calls it only after all three lookups succeed.
   */
  private ItemWhatsnewMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsnewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsnewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_whatsnew_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsnewMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Three lookups run in order: vdescription, vicon, then vtitle; the first null one ends the
    // block with id set to it.
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = ViewBindings.findChildViewById(rootView, id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemWhatsnewMainBinding((RelativeLayout) rootView, vdescription, vicon, vtitle);
    }
    // For example, if only vtitle is missing, id still holds the vtitle id and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
