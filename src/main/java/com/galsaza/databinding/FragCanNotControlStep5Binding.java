/*
 * Gives typed access to the seven child views of the frag_can_not_control_step5 layout under a
 * LinearLayout root. Callers either inflate the layout or hand an existing view to bind. Both
 * paths end in bind, which throws NullPointerException as soon as a required id cannot be found
 * under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class FragCanNotControlStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final TextView vbtn2;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  /**
   * vtv3 is one more required TextView; bind checks it last, so it is reported only when all six
   * earlier views were found.
   */
  @NonNull
  public final TextView vtv3;

  private FragCanNotControlStep5Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull Button vbtn1, @NonNull TextView vbtn2, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vtv1, @NonNull TextView vtv2, @NonNull TextView vtv3) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCanNotControlStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree is inflated detached, so the root's layout attributes get no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCanNotControlStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, because the inflater in attach
    // mode would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.frag_can_not_control_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCanNotControlStep5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; a full pass
    // returns inside the block, so the lines after it run only after a break.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      TextView vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = ViewBindings.findChildViewById(rootView, id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = ViewBindings.findChildViewById(rootView, id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = ViewBindings.findChildViewById(rootView, id);
      if (vtv3 == null) {
        break missingId;
      }

      return new FragCanNotControlStep5Binding((LinearLayout) rootView, btnSkip, vbtn1, vbtn2,
          vlayout1, vtv1, vtv2, vtv3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/vtv3 when only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
