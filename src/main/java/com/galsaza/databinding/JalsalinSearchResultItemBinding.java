/*
 * Binds a search result row: a RelativeLayout root with two TextViews, two ImageViews and a nested
 * RelativeLayout. inflate builds the layout and passes it to bind. bind resolves each view by id
 * in order and returns the binding only when all five are present. The first missing one is
 * reported in a NullPointerException naming its resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JalsalinSearchResultItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView subtitle;

  public final TextView title;

  public final ImageView vimg;

  /**
   * A RelativeLayout found by id below the root, so it is a separate view from rootView.
   */
  public final RelativeLayout vlinearlayout;

  public final ImageView vmore;

  /**
   * Private; bind calls it only after all lookups succeed, so every field is non-null.
   */
  private JalsalinSearchResultItemBinding(RelativeLayout rootView,
      TextView subtitle, TextView title, ImageView vimg,
      RelativeLayout vlinearlayout, ImageView vmore) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.vimg = vimg;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static JalsalinSearchResultItemBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static JalsalinSearchResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView attaches it afterwards, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.jalsalin_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalsalinSearchResultItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Written with the full class name, but this is the same R class as the import, so it is the
      // same id.
      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      // The cast throws ClassCastException if the view with this id is not a RelativeLayout.
      RelativeLayout vlinearlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      return new JalsalinSearchResultItemBinding((RelativeLayout) rootView, subtitle, title,
          vimg, vlinearlayout, vmore);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
