/*
 * Gives typed access to the views of the frag_fabriq_link_failed layout so callers avoid repeated
 * id lookups. Both inflate overloads load that layout and pass its root to bind, which looks up
 * eleven required child ids in a fixed order. bind constructs an instance only when every lookup
 * succeeds. The first missing id stops the search and throws a NullPointerException naming it.
 * getRoot then returns the RelativeLayout that bind received, for the caller to show or attach.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFabriqLinkFailedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once by the private constructor. Only bind calls
   * that constructor, after all lookups succeeded, so none of these fields is ever null.
   */
  @NonNull
  public final PercentRelativeLayout iconlayout;

  @NonNull
  public final RelativeLayout vbtmLayoutHelp;

  @NonNull
  public final Button vbtn;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt4;

  private FragFabriqLinkFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull PercentRelativeLayout iconlayout, @NonNull RelativeLayout vbtmLayoutHelp,
      @NonNull Button vbtn, @NonNull Button vbtn1, @NonNull Button vbtn2, @NonNull ImageView vimg1,
      @NonNull ImageView vimg2, @NonNull RelativeLayout vlayout1, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.iconlayout = iconlayout;
    this.vbtmLayoutHelp = vbtmLayoutHelp;
    this.vbtn = vbtn;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, while still using parent to build fitting layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.frag_fabriq_link_failed, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.iconlayout;
      // The lookup searches beneath rootView, and the assignment fixes the expected type: a view
      // with this id but another class throws ClassCastException rather than counting as missing.
      PercentRelativeLayout iconlayout = ViewBindings.findChildViewById(rootView, id);
      if (iconlayout == null) {
        break missingId;
      }

      id = R.id.vbtm_layout_help;
      RelativeLayout vbtmLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (vbtmLayoutHelp == null) {
        break missingId;
      }

      id = R.id.vbtn;
      Button vbtn = ViewBindings.findChildViewById(rootView, id);
      if (vbtn == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the layout's top element
      // to be a RelativeLayout.
      return new FragFabriqLinkFailedBinding((RelativeLayout) rootView, iconlayout, vbtmLayoutHelp,
          vbtn, vbtn1, vbtn2, vimg1, vimg2, vlayout1, vtxt1, vtxt2, vtxt4);
    }
    // Example: with iconlayout and vbtm_layout_help present but vbtn absent, the third check
    // breaks out with id equal to R.id.vbtn. The message then ends with that id's full resource
    // name in package:id/vbtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
