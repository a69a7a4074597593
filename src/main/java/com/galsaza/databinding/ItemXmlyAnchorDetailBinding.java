/*
 * Maps a RelativeLayout-rooted list-item layout onto six typed fields: a nested RelativeLayout, an
 * image, a Button and three text views. Both inflate overloads inflate without attaching,
 * optionally add the view to the parent, then hand it to bind. bind resolves each id in turn and
 * throws a NullPointerException naming the first absent id. Otherwise it builds the binding, whose
 * fields are final, through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemXmlyAnchorDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vbox;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vupdtime;

  private ItemXmlyAnchorDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vbox, @NonNull ImageView vicon, @NonNull Button vmore,
      @NonNull TextView vnum, @NonNull TextView vtitle, @NonNull TextView vupdtime) {
    this.rootView = rootView;
    this.vbox = vbox;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vtitle = vtitle;
    this.vupdtime = vupdtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXmlyAnchorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination in which the null parent is
    // never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXmlyAnchorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the inflated root itself, which
    // bind needs. Adding the view to parent is done afterwards when requested.
    View root = inflater.inflate(R.layout.item_xmly_anchor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXmlyAnchorDetailBinding bind(@NonNull View rootView) {
    // Children are checked in declaration order from vbox to vupdtime. If both vmore and vnum were
    // absent, the exception would name vmore.
    int id = R.id.vbox;
    RelativeLayout vbox = ViewBindings.findChildViewById(rootView, id);
    if (vbox == null) {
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
    // The Button type is enforced by the cast implied by the generic lookup. A view of an
    // unrelated class with this id throws ClassCastException rather than being treated as missing.
    Button vmore = ViewBindings.findChildViewById(rootView, id);
    if (vmore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vnum;
    TextView vnum = ViewBindings.findChildViewById(rootView, id);
    if (vnum == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vtitle;
    TextView vtitle = ViewBindings.findChildViewById(rootView, id);
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.vupdtime;
    TextView vupdtime = ViewBindings.findChildViewById(rootView, id);
    if (vupdtime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // All six lookups have succeeded by this point. rootView must also be a RelativeLayout for
    // this cast to pass.
    return new ItemXmlyAnchorDetailBinding((RelativeLayout) rootView, vbox, vicon, vmore, vnum,
        vtitle, vupdtime);
  }
}
