/*
 * Gives typed access to the frag_dueros_extension layout: a divider View, a FrameLayout content
 * container, a RelativeLayout with text and image children, and a nested ItemNavigationBarBinding
 * for vheader. The inflate overloads create the tree and call bind. bind resolves all seven ids in
 * sequence and builds the instance only after the last one is found. A missing id makes bind throw
 * a NullPointerException carrying that view's resource name, so callers never see a partly filled
 * binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDuerosExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind does no cast on it and any view class with id divide is
   * accepted.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final RelativeLayout vcontainerDueros;

  @NonNull
  public final TextView vdescDueros;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vmoreDueros;

  @NonNull
  public final TextView vtitleDueros;

  private FragDuerosExtensionBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull FrameLayout flContentContainer, @NonNull RelativeLayout vcontainerDueros,
      @NonNull TextView vdescDueros, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ImageView vmoreDueros, @NonNull TextView vtitleDueros) {
    this.rootView = rootView;
    this.divide = divide;
    this.flContentContainer = flContentContainer;
    this.vcontainerDueros = vcontainerDueros;
    this.vdescDueros = vdescDueros;
    this.vheader = vheader;
    this.vmoreDueros = vmoreDueros;
    this.vtitleDueros = vtitleDueros;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; parent still supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_dueros_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosExtensionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order matters for which error appears first. If both vmore_dueros and vtitle_dueros are
    // absent, the break happens at vmore_dueros, so only that name is reported.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      FrameLayout flContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.vcontainer_dueros;
      RelativeLayout vcontainerDueros = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontainerDueros == null) {
        break missingId;
      }

      id = R.id.vdesc_dueros;
      TextView vdescDueros = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdescDueros == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is wrapped as soon as it is found, so ItemNavigationBarBinding.bind runs before
      // the vmore_dueros and vtitle_dueros lookups.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vmore_dueros;
      ImageView vmoreDueros = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmoreDueros == null) {
        break missingId;
      }

      id = R.id.vtitle_dueros;
      TextView vtitleDueros = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitleDueros == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragDuerosExtensionBinding((LinearLayout) rootView, divide, flContentContainer,
          vcontainerDueros, vdescDueros, binding_vheader, vmoreDueros, vtitleDueros);
    }
    // getResourceName gives the full resource name of the missing id, for a readable message
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
