/*
 * Wraps frag_tab_eps_singles, a LinearLayout-rooted layout with four required children: two
 * TextViews, an ExpendGridView and a RelativeLayout. inflate builds the tree and passes it to
 * bind. bind fills the final fields, or throws with the resource name of the first child not
 * found.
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

public final class FragTabEpsSinglesBinding implements ViewBinding {
  /**
   * Set once by the private constructor; only bind creates instances, so every instance has all
   * four children non-null.
   */
  private final LinearLayout rootView;

  public final TextView grounpEpsSingles;

  public final ExpendGridView vgridEpsSingles;

  public final TextView vmoreEpsSingles;

  public final RelativeLayout vtitleEpsSingles;

  private FragTabEpsSinglesBinding(LinearLayout rootView, TextView grounpEpsSingles,
      ExpendGridView vgridEpsSingles, TextView vmoreEpsSingles,
      RelativeLayout vtitleEpsSingles) {
    this.rootView = rootView;
    this.grounpEpsSingles = grounpEpsSingles;
    this.vgridEpsSingles = vgridEpsSingles;
    this.vmoreEpsSingles = vmoreEpsSingles;
    this.vtitleEpsSingles = vtitleEpsSingles;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragTabEpsSinglesBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's layout attributes
    // against, and the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragTabEpsSinglesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tab_eps_singles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabEpsSinglesBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // If grounp_eps_singles is missing, the block exits at once and none of the three later IDs is
    // looked up.
    missingId: {
      id = R.id.grounp_eps_singles;
      TextView grounpEpsSingles = ViewBindings.findChildViewById(rootView, id);
      if (grounpEpsSingles == null) {
        break missingId;
      }

      id = R.id.vgrid_eps_singles;
      ExpendGridView vgridEpsSingles = ViewBindings.findChildViewById(rootView, id);
      if (vgridEpsSingles == null) {
        break missingId;
      }

      id = R.id.vmore_eps_singles;
      TextView vmoreEpsSingles = ViewBindings.findChildViewById(rootView, id);
      if (vmoreEpsSingles == null) {
        break missingId;
      }

      id = R.id.vtitle_eps_singles;
      RelativeLayout vtitleEpsSingles = ViewBindings.findChildViewById(rootView, id);
      if (vtitleEpsSingles == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, only after every child has been found.
      return new FragTabEpsSinglesBinding((LinearLayout) rootView, grounpEpsSingles,
          vgridEpsSingles, vmoreEpsSingles, vtitleEpsSingles);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
