/*
 * Inflates item_key_preset_view_new into a RelativeLayout root and keeps final references to six
 * descendants: a RelativeLayout, three TextViews, an ImageView and a MarqueeTextView. Callers get
 * an instance only through inflate or bind. inflate passes its new view to bind, and bind looks up
 * each id in turn, throwing on the first absent one, before it calls the private constructor. The
 * binding stores nothing but these references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKeyPresetViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView vpresetImg;

  @NonNull
  public final TextView vpresetIndex;

  @NonNull
  public final MarqueeTextView vpresetName;

  @NonNull
  public final TextView vsourceName;

  private ItemKeyPresetViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull TextView tvNum, @NonNull ImageView vpresetImg,
      @NonNull TextView vpresetIndex, @NonNull MarqueeTextView vpresetName,
      @NonNull TextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetIndex = vpresetIndex;
    this.vpresetName = vpresetName;
    this.vsourceName = vsourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyPresetViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params from one; adding it to a hierarchy is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyPresetViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment happens through the addView call, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_key_preset_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyPresetViewNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Six lookups run in field order; for example, if only vsource_name is missing, the first five
    // succeed and id is R.id.vsource_name when the block exits.
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vpreset_img;
      ImageView vpresetImg = ViewBindings.findChildViewById(rootView, id);
      if (vpresetImg == null) {
        break missingId;
      }

      id = R.id.vpreset_index;
      TextView vpresetIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpresetIndex == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      MarqueeTextView vpresetName = ViewBindings.findChildViewById(rootView, id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      TextView vsourceName = ViewBindings.findChildViewById(rootView, id);
      if (vsourceName == null) {
        break missingId;
      }

      // Casting the given view to RelativeLayout assumes the layout's outermost element is one.
      return new ItemKeyPresetViewNewBinding((RelativeLayout) rootView, iconLayout, tvNum,
          vpresetImg, vpresetIndex, vpresetName, vsourceName);
    }
    // The exception type is NullPointerException, so callers handling a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
