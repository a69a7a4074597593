/*
 * Binds the dlg_link_ok_new layout, whose root is a PercentRelativeLayout. It exposes fourteen
 * children, including an editable name field, a warning image and cancel and confirm buttons, each
 * with its own RelativeLayout container. inflate builds the tree and always routes it through
 * bind. bind first takes the root as the background, then resolves the thirteen remaining ids in
 * field order. It throws a NullPointerException naming the first absent id, so a returned binding
 * has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgLinkOkNewBinding implements ViewBinding {
  /**
   * Holds the same object as background, because bind passes rootView for both constructor
   * arguments.
   */
  private final PercentRelativeLayout rootView;

  /**
   * Not looked up by id. It is the root itself, so it is non-null whenever bind returns.
   */
  public final PercentRelativeLayout background;

  /**
   * The only editable field in this binding. It is declared as EditText, so the child with id
   * custom_name must be an EditText.
   */
  public final EditText customName;

  public final TextView divideLong;

  public final TextView dividingLine;

  public final LinearLayout lay1;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final TextView valias;

  public final Button vcancel;

  /**
   * Separate containers for each button are bound alongside the buttons themselves. Both the
   * container and the button must exist, or bind fails.
   */
  public final RelativeLayout vcancellayout;

  public final Button vconfirm;

  public final RelativeLayout vconfirmlayout;

  /**
   * Backed by id vimg_warning. It is looked up twelfth of the thirteen lookups, so a layout
   * missing several views reports an earlier one first.
   */
  public final ImageView vimgWarning;

  public final TextView vtitle;

  private DlgLinkOkNewBinding(PercentRelativeLayout rootView,
      PercentRelativeLayout background, EditText customName,
      TextView divideLong, TextView dividingLine, LinearLayout lay1,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      TextView valias, Button vcancel, RelativeLayout vcancellayout,
      Button vconfirm, RelativeLayout vconfirmlayout,
      ImageView vimgWarning, TextView vtitle) {
    this.rootView = rootView;
    this.background = background;
    this.customName = customName;
    this.divideLong = divideLong;
    this.dividingLine = dividingLine;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vcancellayout = vcancellayout;
    this.vconfirm = vconfirm;
    this.vconfirmlayout = vconfirmlayout;
    this.vimgWarning = vimgWarning;
    this.vtitle = vtitle;
  }

  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a root with no parent, so its layout params come from the XML alone.
   */
  public static DlgLinkOkNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent is not supported, because addView is then called on
   * null.
   */
  public static DlgLinkOkNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_link_ok_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any other type fails with ClassCastException at the first statement in the block,
   * before any id is checked.
   */
  public static DlgLinkOkNewBinding bind(View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the background.
      PercentRelativeLayout background = (PercentRelativeLayout) rootView;

      // The lookup order follows the field order. For example, if both custom_name and vtitle are
      // absent, custom_name is the one reported, because it is checked first.
      id = R.id.custom_name;
      EditText customName = ViewBindings.findChildViewById(rootView, id);
      if (customName == null) {
        break missingId;
      }

      id = R.id.divide_long;
      TextView divideLong = ViewBindings.findChildViewById(rootView, id);
      if (divideLong == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      TextView dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.valias;
      TextView valias = ViewBindings.findChildViewById(rootView, id);
      if (valias == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vcancellayout;
      RelativeLayout vcancellayout = ViewBindings.findChildViewById(rootView, id);
      if (vcancellayout == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vconfirmlayout;
      RelativeLayout vconfirmlayout = ViewBindings.findChildViewById(rootView, id);
      if (vconfirmlayout == null) {
        break missingId;
      }

      id = R.id.vimg_warning;
      ImageView vimgWarning = ViewBindings.findChildViewById(rootView, id);
      if (vimgWarning == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The second cast of rootView here cannot fail, because the same cast already succeeded for
      // background.
      return new DlgLinkOkNewBinding((PercentRelativeLayout) rootView, background, customName,
          divideLong, dividingLine, lay1, relativeLayout1, relativeLayout2, valias, vcancel,
          vcancellayout, vconfirm, vconfirmlayout, vimgWarning, vtitle);
    }
    // Converts the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
