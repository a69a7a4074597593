/*
 * Inflates item_key_preset_view_audiopro and binds eight of its descendants to final fields beside
 * the RelativeLayout root: two RelativeLayout containers, three TextViews, two ImageViews and a
 * MarqueeTextView. Creation always goes inflate, bind, then the private constructor. bind walks
 * the ids in a fixed order and stops at the first absent one, so a returned binding has every
 * field set. No mutable state is kept.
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

public final class ItemKeyPresetViewAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout indexLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView vpresetImg;

  @NonNull
  public final ImageView vpresetImg1;

  @NonNull
  public final TextView vpresetIndex;

  @NonNull
  public final MarqueeTextView vpresetName;

  @NonNull
  public final TextView vsourceName;

  private ItemKeyPresetViewAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout indexLayout,
      @NonNull TextView tvNum, @NonNull ImageView vpresetImg, @NonNull ImageView vpresetImg1,
      @NonNull TextView vpresetIndex, @NonNull MarqueeTextView vpresetName,
      @NonNull TextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.indexLayout = indexLayout;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetImg1 = vpresetImg1;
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
  public static ItemKeyPresetViewAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyPresetViewAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through the addView below rather than by the inflater, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_key_preset_view_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyPresetViewAudioproBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for the error report: if both vpreset_img and vpreset_img1 are absent, the
    // block exits at vpreset_img and the exception names it, not vpreset_img1.
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.index_layout;
      RelativeLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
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

      id = R.id.vpreset_img1;
      ImageView vpresetImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vpresetImg1 == null) {
        break missingId;
      }

      id = R.id.vpreset_index;
      TextView vpresetIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpresetIndex == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      // ViewBindings.findChildViewById is generic, so the result is typed by this declaration; a
      // view with this id that is not a MarqueeTextView would raise ClassCastException on
      // assignment.
      MarqueeTextView vpresetName = ViewBindings.findChildViewById(rootView, id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      TextView vsourceName = ViewBindings.findChildViewById(rootView, id);
      if (vsourceName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast then needs the outermost element
      // to be a RelativeLayout.
      return new ItemKeyPresetViewAudioproBinding((RelativeLayout) rootView, iconLayout,
          indexLayout, tvNum, vpresetImg, vpresetImg1, vpresetIndex, vpresetName, vsourceName);
    }
    // The int id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
