/*
 * Binds the item_alexa_setting_lan layout, whose root is a LinearLayout. The inflate overloads
 * build the tree and call bind, which checks four required children by id in order and returns
 * them, with the root, in final public fields; any missing child makes bind throw
 * NullPointerException with that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaSettingLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseLan;

  @NonNull
  public final TextView chooseLanTxt;

  @NonNull
  public final AutofitTextView currLan;

  @NonNull
  public final ImageView ivMore;

  private ItemAlexaSettingLanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseLan, @NonNull TextView chooseLanTxt,
      @NonNull AutofitTextView currLan, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.chooseLan = chooseLan;
    this.chooseLanTxt = chooseLanTxt;
    this.currLan = currLan;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaSettingLanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaSettingLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent because attachToRoot is false;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_setting_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaSettingLanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.choose_lan;
      LinearLayout chooseLan = ViewBindings.findChildViewById(rootView, id);
      if (chooseLan == null) {
        break missingId;
      }

      id = R.id.choose_lan_txt;
      TextView chooseLanTxt = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanTxt == null) {
        break missingId;
      }

      id = R.id.curr_lan;
      // The generic lookup is cast to AutofitTextView on assignment, so a view of another class
      // under curr_lan raises ClassCastException instead of the missing-id NullPointerException.
      AutofitTextView currLan = ViewBindings.findChildViewById(rootView, id);
      if (currLan == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found.
      return new ItemAlexaSettingLanBinding((LinearLayout) rootView, chooseLan, chooseLanTxt,
          currLan, ivMore);
    }
    // id holds the first lookup that failed; for example, a missing iv_more leaves R.id.iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
