/*
 * Binds a settings row for automatic upgrades, whose RelativeLayout root holds a line view, a
 * LinearLayout, a Switch, a hint TextView, two more TextViews and an ImageView. inflate inflates
 * the layout and passes the root to bind. bind fetches each view by id in a fixed order and builds
 * the binding only if all of them are found. The first one missing ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAboutDeviceSilenceupgradeSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * The same object as rootView and the value getRoot() returns.
   */
  public final RelativeLayout rlContainer;

  public final TextView txtHintAutoupgrade;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  /**
   * Only bind calls this, after every lookup has found its view, so no field is null.
   */
  private ItemAboutDeviceSilenceupgradeSettingBinding(RelativeLayout rootView,
      View groupLine, LinearLayout lineContent, Switch onOff,
      RelativeLayout rlContainer, TextView txtHintAutoupgrade,
      TextView vContent, ImageView vMore, TextView vName) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.txtHintAutoupgrade = txtHintAutoupgrade;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches it when asked, and throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.item_about_device_silenceupgrade_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a failed lookup leaves id naming that view when
      // control leaves the block.
      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      // If this id belongs to a view of another type, the cast throws ClassCastException.
      LinearLayout lineContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // Obtained by casting the root, not by lookup, since the searches run only over the root's
      // children.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Looked up in the same fail-fast way as the other views, so a layout without this hint view
      // makes bind throw.
      id = R.id.txt_hint_autoupgrade;
      TextView txtHintAutoupgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHintAutoupgrade == null) {
        break missingId;
      }

      id = R.id.vContent;
      TextView vContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceSilenceupgradeSettingBinding((RelativeLayout) rootView, groupLine,
          lineContent, onOff, rlContainer, txtHintAutoupgrade, vContent, vMore, vName);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
