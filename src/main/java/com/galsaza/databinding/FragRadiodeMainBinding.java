/*
 * Binds the frag_radiode_main layout's FrameLayout, RadioGroup, two radio buttons and included
 * header to typed fields. Both inflate overloads end in bind, which resolves every child by id in
 * a fixed order and throws an exception naming the first absent one. Only a complete set reaches
 * the private constructor, so all fields are non-null afterwards.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadiodeMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to RelativeLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Holds the include's own binding, built in bind from the header view, so the header's children
   * are reached through its fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root is inflated on its own, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.galsaza.triangle.R, not from the imported R. The parent only
    // supplies layout params; attaching is done separately below.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_radiode_main, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // Unlike the other ids, this one uses the imported com.zentalia.lpmsdbkit R class. It
      // matches only if that constant equals the id in the layout.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.radio_one;
      // The lookup result is cast to RadioButton, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped before the return so that callers get typed access to the header's children.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRadiodeMainBinding((RelativeLayout) rootView, content, radioOne, radioTwo,
          rgTab, binding_vheader);
    }
    // id holds the id that failed. For example, if radio_one is found and radio_two is not, the
    // message carries radio_two's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
