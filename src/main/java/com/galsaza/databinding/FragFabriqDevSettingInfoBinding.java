/*
 * Binds frag_fabriq_dev_setting_info: a relayout1 container, a header bound as
 * ItemNavigationBarBinding, and a ListView. bind resolves the three ids in the order relayout1,
 * vheader, vlist. It returns a binding only when all three exist, and otherwise throws naming the
 * first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDevSettingInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Private, so only bind creates instances, after every argument has been found non-null.
   */
  private FragFabriqDevSettingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relayout1, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDevSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDevSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; addView below attaches when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.frag_fabriq_dev_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDevSettingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested header binding is built before vlist is looked up, so the nested bind runs even
      // when the vlist lookup that follows fails.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragFabriqDevSettingInfoBinding((RelativeLayout) rootView, relayout1,
          binding_vheader, vlist);
    }
    // id holds whichever lookup broke out; for example, if relayout1 and vheader exist but vlist
    // does not, the message ends with id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
