/*
 * Binds a RelativeLayout-rooted list item to five children: three text views, one image and one
 * plain View. Every instance is created in bind, reached either directly with an inflated view or
 * through the inflate overloads. bind returns only after every child has been found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemXmlyNewSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdetails;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final View vposTag;

  @NonNull
  public final TextView vtitle;

  private ItemXmlyNewSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdetails, @NonNull ImageView vicon, @NonNull TextView vmore,
      @NonNull View vposTag, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdetails = vdetails;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vposTag = vposTag;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXmlyNewSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXmlyNewSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping inflation separate from attachment makes root point at the inflated layout. addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_xmly_new_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXmlyNewSearchMainBinding bind(@NonNull View rootView) {
    int id = R.id.vdetails;
    TextView vdetails = ViewBindings.findChildViewById(rootView, id);
    if (vdetails == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vicon;
    ImageView vicon = ViewBindings.findChildViewById(rootView, id);
    if (vicon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vmore;
    // In this layout vmore is read as a TextView, so a Button with this id also passes, since
    // Button extends TextView.
    TextView vmore = ViewBindings.findChildViewById(rootView, id);
    if (vmore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vpos_tag;
    // vposTag is typed only as View, so any view class with this id is accepted and only its
    // absence causes a failure.
    View vposTag = ViewBindings.findChildViewById(rootView, id);
    if (vposTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vtitle;
    TextView vtitle = ViewBindings.findChildViewById(rootView, id);
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after every child lookup, so a root of the wrong type surfaces here as
    // ClassCastException only once every child has been found.
    return new ItemXmlyNewSearchMainBinding((RelativeLayout) rootView, vdetails, vicon, vmore,
        vposTag, vtitle);
  }
}
