/*
 * Wraps the frag_tab_appears_on layout. inflate builds the tree and hands it to bind, and bind
 * finds four children by ID, among them an ExpendGridView, and stores them in final fields. A
 * missing child makes bind throw a NullPointerException naming the first one absent, and the root
 * must be a LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabAppearsOnBinding implements ViewBinding {
  /**
   * Returned by getRoot and set once by the private constructor, which only bind calls, so every
   * instance has all four children non-null.
   */
  private final LinearLayout rootView;

  public final TextView grounpAppearsOn;

  public final ExpendGridView vgridAppearsOn;

  public final TextView vmoreAppearsOn;

  public final RelativeLayout vtitleAppearsOn;

  private FragTabAppearsOnBinding(LinearLayout rootView, TextView grounpAppearsOn,
      ExpendGridView vgridAppearsOn, TextView vmoreAppearsOn, RelativeLayout vtitleAppearsOn) {
    this.rootView = rootView;
    this.grounpAppearsOn = grounpAppearsOn;
    this.vgridAppearsOn = vgridAppearsOn;
    this.vmoreAppearsOn = vmoreAppearsOn;
    this.vtitleAppearsOn = vtitleAppearsOn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragTabAppearsOnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabAppearsOnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Forcing attach to false makes the returned View the layout root, not the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tab_appears_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabAppearsOnBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Checks run grounp_appears_on, vgrid_appears_on, vmore_appears_on, then vtitle_appears_on. If
    // the first two are found and vmore_appears_on is not, the last check never runs and id names
    // vmore_appears_on.
    missingId: {
      id = R.id.grounp_appears_on;
      TextView grounpAppearsOn = ViewBindings.findChildViewById(rootView, id);
      if (grounpAppearsOn == null) {
        break missingId;
      }

      id = R.id.vgrid_appears_on;
      ExpendGridView vgridAppearsOn = ViewBindings.findChildViewById(rootView, id);
      if (vgridAppearsOn == null) {
        break missingId;
      }

      id = R.id.vmore_appears_on;
      TextView vmoreAppearsOn = ViewBindings.findChildViewById(rootView, id);
      if (vmoreAppearsOn == null) {
        break missingId;
      }

      id = R.id.vtitle_appears_on;
      RelativeLayout vtitleAppearsOn = ViewBindings.findChildViewById(rootView, id);
      if (vtitleAppearsOn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
      // four children have been found.
      return new FragTabAppearsOnBinding((LinearLayout) rootView, grounpAppearsOn, vgridAppearsOn,
          vmoreAppearsOn, vtitleAppearsOn);
    }
    // id still holds the ID whose lookup failed, because each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
