/*
 * Holds typed references to the six child views of the frag_can_not_control_step4 layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which looks up each view by id and
 * builds the binding only when every one is found; otherwise it throws, naming the first id it
 * could not find.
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


public final class FragCanNotControlStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are set once by the private constructor, which only bind calls after all
   * lookups succeed, so none is null on a built binding.
   */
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

  private FragCanNotControlStep4Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull Button vbtn1, @NonNull TextView vbtn2, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vtv1, @NonNull TextView vtv2) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCanNotControlStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCanNotControlStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params that fit the
    // parent, while the attaching itself is done here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.frag_can_not_control_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCanNotControlStep4Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was missing: if
    // vbtn1 is absent, id holds R.id.vbtn1 and the message ends with that id's resource name.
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

      return new FragCanNotControlStep4Binding((LinearLayout) rootView, btnSkip, vbtn1, vbtn2,
          vlayout1, vtv1, vtv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
