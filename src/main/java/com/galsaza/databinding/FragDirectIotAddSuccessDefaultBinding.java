/*
 * Wraps the views of the frag_direct_iot_add_success_default layout in one object, so callers
 * reach its two buttons, two text views, root container and nested navigation-bar binding through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up each required child by id, binds the nested header, and either returns a
 * fully populated instance or throws naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectIotAddSuccessDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnEnable;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child for this field.
   */
  public final LinearLayout content;

  public final TextView txtLabel1;

  public final TextView txtSkill;

  public final ItemNavigationBarIotBinding vheader;

  private FragDirectIotAddSuccessDefaultBinding(LinearLayout rootView,
      Button btnDone, Button btnEnable, LinearLayout content,
      TextView txtLabel1, TextView txtSkill,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEnable = btnEnable;
    this.content = content;
    this.txtLabel1 = txtLabel1;
    this.txtSkill = txtSkill;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotAddSuccessDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectIotAddSuccessDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; the view is
    // added below only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_success_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotAddSuccessDefaultBinding bind(View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves the id of the first
    // missing view; if both btn_done and txt_skill are absent, the message names btn_done.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      LinearLayout content = (LinearLayout) rootView;

      id = R.id.txt_label1;
      TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_skill;
      TextView txtSkill = ViewBindings.findChildViewById(rootView, id);
      if (txtSkill == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragDirectIotAddSuccessDefaultBinding((LinearLayout) rootView, btnDone, btnEnable,
          content, txtLabel1, txtSkill, binding_vheader);
    }
    // Reached only through a break; turns the recorded numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
