/*
 * Binds the item_dev_content_audiopro layout and exposes its seven child views, including a
 * RoundImageView and two MarqueeTextViews, beside a RelativeLayout root. Creation goes through
 * inflate, which inflates without attaching and optionally adds the root to a parent, then bind,
 * which resolves each id in field order. The first lookup returning null stops bind and produces a
 * NullPointerException with that id's resource name, so no instance is built with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemDevContentAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as TextView, and bind assigns the vimg_num lookup to that type, so a layout element that
   * is not a TextView fails with ClassCastException at that assignment.
   */
  @NonNull
  public final TextView vimgNum;

  @NonNull
  public final ImageView vpresetCurrently;

  /**
   * The lookups below are cast to RoundImageView and MarqueeTextView, so the layout must declare
   * these classes or subclasses of them.
   */
  @NonNull
  public final RoundImageView vpresetIcon;

  @NonNull
  public final MarqueeTextView vpresetTitle;

  @NonNull
  public final MarqueeTextView vsourceName;

  private ItemDevContentAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull TextView tvNum, @NonNull TextView vimgNum,
      @NonNull ImageView vpresetCurrently, @NonNull RoundImageView vpresetIcon,
      @NonNull MarqueeTextView vpresetTitle, @NonNull MarqueeTextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.tvNum = tvNum;
    this.vimgNum = vimgNum;
    this.vpresetCurrently = vpresetCurrently;
    this.vpresetIcon = vpresetIcon;
    this.vpresetTitle = vpresetTitle;
    this.vsourceName = vsourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevContentAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevContentAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; attaching happens only
    // through the addView call that follows.
    View root = inflater.inflate(R.layout.item_dev_content_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevContentAudioproBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.vimg_num;
      TextView vimgNum = ViewBindings.findChildViewById(rootView, id);
      if (vimgNum == null) {
        break missingId;
      }

      id = R.id.vpreset_currently;
      ImageView vpresetCurrently = ViewBindings.findChildViewById(rootView, id);
      if (vpresetCurrently == null) {
        break missingId;
      }

      // The custom-typed views are checked after the plain ones; with both tv_num and vpreset_icon
      // missing, the error names tv_num.
      id = R.id.vpreset_icon;
      RoundImageView vpresetIcon = ViewBindings.findChildViewById(rootView, id);
      if (vpresetIcon == null) {
        break missingId;
      }

      id = R.id.vpreset_title;
      MarqueeTextView vpresetTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpresetTitle == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      MarqueeTextView vsourceName = ViewBindings.findChildViewById(rootView, id);
      if (vsourceName == null) {
        break missingId;
      }

      // The seven found views and the root go to the private constructor in its parameter order;
      // the two TextView and two MarqueeTextView arguments could be swapped without a compile
      // error.
      return new ItemDevContentAudioproBinding((RelativeLayout) rootView, iconLayout, tvNum,
          vimgNum, vpresetCurrently, vpresetIcon, vpresetTitle, vsourceName);
    }
    // Only a break reaches here, and each break follows an assignment to id, so the name resolved
    // is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
