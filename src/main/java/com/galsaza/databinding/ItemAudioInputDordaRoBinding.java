/*
 * Exposes the views of layout item_audio_input_pre_gain, whose root is a LinearLayout. Both
 * inflate methods end in bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves each required child by id in a fixed order and throws at the first one it cannot find.
 * A binding is therefore never returned half filled, and every public field is non-null once an
 * instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;
import com.galsaza.triangle.R;

public final class ItemAudioInputDordaRoBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose narrowed return type spares callers a cast from View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout resetContainer;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final TextView resetTitle;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final View rvTopDivider;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView upDownIcon;

  private ItemAudioInputDordaRoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout resetContainer,
      @NonNull ImageView resetIcon, @NonNull TextView resetTitle,
      @NonNull LinearLayout rootContainer, @NonNull XRecyclerView rv, @NonNull View rvTopDivider,
      @NonNull TextView tips, @NonNull TextView title, @NonNull ImageView upDownIcon) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.resetContainer = resetContainer;
    this.resetIcon = resetIcon;
    this.resetTitle = resetTitle;
    this.rootContainer = rootContainer;
    this.rv = rv;
    this.rvTopDivider = rvTopDivider;
    this.tips = tips;
    this.title = title;
    this.upDownIcon = upDownIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioInputDordaRoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are ignored and the view stays
    // unattached; the caller adds getRoot() to a tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioInputDordaRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true the inflater would return parent rather than the new root that bind needs, so
    // false is always passed and parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_audio_input_pre_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioInputDordaRoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing child: if resetIcon is
    // absent, it is R.id.resetIcon when the block is left.
    int id;
    missingId: {
      id = R.id.headerContainer;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has the id.
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.resetContainer;
      RelativeLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.resetIcon;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.resetTitle;
      TextView resetTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only after the
      // four lookups above have run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvTopDivider;
      View rvTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDivider == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upDownIcon;
      ImageView upDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (upDownIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ItemAudioInputDordaRoBinding((LinearLayout) rootView, headerContainer,
          resetContainer, resetIcon, resetTitle, rootContainer, rv, rvTopDivider, tips, title,
          upDownIcon);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
