/*
 * Binds layout frag_can_not_control_step3 to a LinearLayout root and seven typed children,
 * including a custom GifView. The work flows from inflate, which builds the views, to bind, which
 * resolves each id in turn. bind returns the binding only when all seven are found. Otherwise it
 * throws a NullPointerException naming the earliest missing id in its check order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragCanNotControlStep3Binding implements ViewBinding {
  /**
   * bind fills this field by casting the root view, so a top element that is not a LinearLayout
   * ends binding with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final GifView gif;

  @NonNull
  public final Button vbtn1;

  /**
   * vbtn2 is found as a TextView, so a Button declared under this id also satisfies the lookup.
   */
  @NonNull
  public final TextView vbtn2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  private FragCanNotControlStep3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSkip, @NonNull GifView gif, @NonNull Button vbtn1,
      @NonNull TextView vbtn2, @NonNull ImageView vimg1, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vtv1) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.gif = gif;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCanNotControlStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCanNotControlStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_can_not_control_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCanNotControlStep3Binding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If vbtn1 and vtv1 are both absent, the
    // message names vbtn1, the earlier one.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.gif;
      // The cast to GifView happens at this assignment, so a mismatched view class throws
      // ClassCastException instead of taking the break.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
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

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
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

      // The constructor arguments follow the lookup order, so this call runs only after every
      // check above has passed.
      return new FragCanNotControlStep3Binding((LinearLayout) rootView, btnSkip, gif, vbtn1, vbtn2,
          vimg1, vlayout1, vtv1);
    }
    // getResourceName resolves the failing id to its full resource name, which makes the message
    // point at the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
