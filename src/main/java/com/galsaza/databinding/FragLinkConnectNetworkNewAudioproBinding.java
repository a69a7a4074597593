/*
 * Binds the frag_link_connect_network_new_audiopro layout's views to typed fields. These are a
 * bottom-bar binding, two plain View lines, a device-name row, text labels, an image, the refresh
 * container and a custom list. inflate builds the tree without attaching it, optionally adds it to
 * a parent, and passes it to bind. bind resolves eleven required ids in a fixed order and builds
 * the instance only if each one is found. Otherwise it throws with the resource name of the first
 * missing id.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.RefreshLayout;

/**
 * Binding for frag_link_connect_network_new_audiopro. The included bottom bar is bound with
 * CaldeRioStepBtmNewBinding, not CaldeRioStepBtmBinding, so the included layout must contain that
 * binding's views.
 */
public final class FragLinkConnectNetworkNewAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final RelativeLayout lineDevName;

  /**
   * Typed as plain View, so a view of any class with this id is accepted. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View linev1;

  @NonNull
  public final View linev2;

  @NonNull
  public final ImageView link;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tipaudiopro;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvLabel1;

  /**
   * A LinearLayout here, unlike the RelativeLayout stored under the same id in
   * FragLinkConnectNetworkBinding.
   */
  @NonNull
  public final LinearLayout vconnetImgFlag;

  /**
   * This is the project's ExpendListView, not a ListView. The lookup casts to that class, so the
   * layout must use it or a subclass.
   */
  @NonNull
  public final ExpendListView vlist;

  private FragLinkConnectNetworkNewAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull RelativeLayout lineDevName,
      @NonNull View linev1, @NonNull View linev2, @NonNull ImageView link,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tipaudiopro,
      @NonNull TextView tvDevName, @NonNull TextView tvLabel1,
      @NonNull LinearLayout vconnetImgFlag, @NonNull ExpendListView vlist) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.lineDevName = lineDevName;
    this.linev1 = linev1;
    this.linev2 = linev2;
    this.link = link;
    this.swipeLayout = swipeLayout;
    this.tipaudiopro = tipaudiopro;
    this.tvDevName = tvDevName;
    this.tvLabel1 = tvLabel1;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConnectNetworkNewAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkNewAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root for bind. Passing parent still lets
    // the inflater size root from the parent's layout params.
    View root = inflater.inflate(R.layout.frag_link_connect_network_new_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkNewAudioproBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The found view is handed over as is. Its inner views go through the nested bind before
      // line_dev_name is looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.line_dev_name;
      RelativeLayout lineDevName = ViewBindings.findChildViewById(rootView, id);
      if (lineDevName == null) {
        break missingId;
      }

      id = R.id.linev1;
      // No class cast can fail here, since the target type is View. This lookup fails only when
      // the id is absent.
      View linev1 = ViewBindings.findChildViewById(rootView, id);
      if (linev1 == null) {
        break missingId;
      }

      id = R.id.linev2;
      View linev2 = ViewBindings.findChildViewById(rootView, id);
      if (linev2 == null) {
        break missingId;
      }

      id = R.id.link;
      ImageView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tipaudiopro;
      TextView tipaudiopro = ViewBindings.findChildViewById(rootView, id);
      if (tipaudiopro == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      LinearLayout vconnetImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vlist;
      ExpendListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast works only when the view passed to bind is a RelativeLayout. Otherwise it throws
      // ClassCastException even though every child was found.
      return new FragLinkConnectNetworkNewAudioproBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, lineDevName, linev1, linev2, link, swipeLayout, tipaudiopro,
          tvDevName, tvLabel1, vconnetImgFlag, vlist);
    }
    // getResourceName turns the saved id into a readable name, such as one ending in
    // id/tipaudiopro, so the error points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
