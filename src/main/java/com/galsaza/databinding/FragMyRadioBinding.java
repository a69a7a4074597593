/*
 * Binds the frag_my_radio layout, a FrameLayout root. bind looks up twelve required children by
 * id, all as direct references with no nested bindings, and passes them to the private
 * constructor. Both inflate forms end in bind, so a returned object never holds a null field, and
 * the first missing view throws an exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMyRadioBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView headpic;

  public final RelativeLayout line1;

  public final RelativeLayout line2;

  public final RelativeLayout line3;

  public final TextView login;

  public final ImageView vMore1;

  public final ImageView vMore2;

  public final ImageView vMore3;

  public final TextView vName1;

  public final TextView vName2;

  public final TextView vName3;

  public final TextView vName4;

  /**
   * Stores the references without checks; bind has already rejected any null.
   */
  private FragMyRadioBinding(FrameLayout rootView, ImageView headpic,
      RelativeLayout line1, RelativeLayout line2, RelativeLayout line3,
      TextView login, ImageView vMore1, ImageView vMore2,
      ImageView vMore3, TextView vName1, TextView vName2,
      TextView vName3, TextView vName4) {
    this.rootView = rootView;
    this.headpic = headpic;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.login = login;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
    this.vName1 = vName1;
    this.vName2 = vName2;
    this.vName3 = vName3;
    this.vName4 = vName4;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragMyRadioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMyRadioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.frag_my_radio, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first miss. If vMore2 is absent, for
   * example, id holds R.id.vMore2 at the break, and vMore3 and the vName views are never searched.
   */
  public static FragMyRadioBinding bind(View rootView) {
    // Each failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.headpic;
      ImageView headpic = ViewBindings.findChildViewById(rootView, id);
      if (headpic == null) {
        break missingId;
      }

      // This id comes from com.youth.banner.R.id, not the app's R, so the lookup succeeds only if
      // a view in this layout carries that same id value. line3 below does the same, while line2
      // uses R.id.
      id = com.galsaza.triangle.R.id.line1;
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      RelativeLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The fully qualified com.galsaza.triangle.R is the same class as the imported R, so this
      // lookup, like line1, resolves the same way as every other id in this method.
      id = com.galsaza.triangle.R.id.line3;
      RelativeLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.vMore1;
      ImageView vMore1 = ViewBindings.findChildViewById(rootView, id);
      if (vMore1 == null) {
        break missingId;
      }

      id = R.id.vMore2;
      ImageView vMore2 = ViewBindings.findChildViewById(rootView, id);
      if (vMore2 == null) {
        break missingId;
      }

      id = R.id.vMore3;
      ImageView vMore3 = ViewBindings.findChildViewById(rootView, id);
      if (vMore3 == null) {
        break missingId;
      }

      id = R.id.vName1;
      TextView vName1 = ViewBindings.findChildViewById(rootView, id);
      if (vName1 == null) {
        break missingId;
      }

      id = R.id.vName2;
      TextView vName2 = ViewBindings.findChildViewById(rootView, id);
      if (vName2 == null) {
        break missingId;
      }

      id = R.id.vName3;
      TextView vName3 = ViewBindings.findChildViewById(rootView, id);
      if (vName3 == null) {
        break missingId;
      }

      id = R.id.vName4;
      TextView vName4 = ViewBindings.findChildViewById(rootView, id);
      if (vName4 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragMyRadioBinding((FrameLayout) rootView, headpic, line1, line2, line3, login,
          vMore1, vMore2, vMore3, vName1, vName2, vName3, vName4);
    }
    // getResourceName converts the stored id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
