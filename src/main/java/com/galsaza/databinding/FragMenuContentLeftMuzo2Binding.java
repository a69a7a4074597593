/*
 * Collects the views of the frag_menu_content_left_muzo2 layout under its RelativeLayout root,
 * including a nested binding for the top title view. inflate builds the tree and passes its root
 * to bind, which finds each view by id in a fixed order. The top title view is wrapped by
 * ItemMenuSlideTopTitleBinding.bind before the rest are searched. The private constructor runs
 * only when all ten are found, so no field of a returned binding is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragMenuContentLeftMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ItemMenuSlideTopTitleBinding built from the top_title view, rather than the view
   * itself.
   */
  @NonNull
  public final ItemMenuSlideTopTitleBinding topTitle;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final FrameLayout vfrag;

  @NonNull
  public final LPRecyclerView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final ImageView vmenuImg;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  @NonNull
  public final FrameLayout vsourceFrame;

  private FragMenuContentLeftMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ItemMenuSlideTopTitleBinding topTitle, @NonNull RelativeLayout vcontent,
      @NonNull FrameLayout vfrag, @NonNull LPRecyclerView vlist,
      @NonNull LinearLayout vmenuHeaderbox, @NonNull ImageView vmenuImg,
      @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar, @NonNull FrameLayout vsourceFrame) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.vcontent = vcontent;
    this.vfrag = vfrag;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
    this.vmenuImg = vmenuImg;
    this.vmenuInternet = vmenuInternet;
    this.vsetLocal = vsetLocal;
    this.vsettingsBar = vsettingsBar;
    this.vsourceFrame = vsourceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.frag_menu_content_left_muzo2, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view. If
    // vfrag is absent, vlist and the later lookups are skipped and the message names vfrag.
    missingId: {
      id = R.id.top_title;
      // Found as a plain View, since only its presence is checked here; its type is left to the
      // nested binding.
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // vcontent and the later views are searched.
      ItemMenuSlideTopTitleBinding binding_topTitle = ItemMenuSlideTopTitleBinding.bind(topTitle);

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vfrag;
      FrameLayout vfrag = ViewBindings.findChildViewById(rootView, id);
      if (vfrag == null) {
        break missingId;
      }

      id = R.id.vlist;
      LPRecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmenu_headerbox;
      LinearLayout vmenuHeaderbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuHeaderbox == null) {
        break missingId;
      }

      id = R.id.vmenu_img;
      ImageView vmenuImg = ViewBindings.findChildViewById(rootView, id);
      if (vmenuImg == null) {
        break missingId;
      }

      id = R.id.vmenu_internet;
      TextView vmenuInternet = ViewBindings.findChildViewById(rootView, id);
      if (vmenuInternet == null) {
        break missingId;
      }

      id = R.id.vset_local;
      Button vsetLocal = ViewBindings.findChildViewById(rootView, id);
      if (vsetLocal == null) {
        break missingId;
      }

      id = R.id.vsettings_bar;
      RelativeLayout vsettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (vsettingsBar == null) {
        break missingId;
      }

      id = R.id.vsource_frame;
      FrameLayout vsourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (vsourceFrame == null) {
        break missingId;
      }

      return new FragMenuContentLeftMuzo2Binding((RelativeLayout) rootView, binding_topTitle,
          vcontent, vfrag, vlist, vmenuHeaderbox, vmenuImg, vmenuInternet, vsetLocal, vsettingsBar,
          vsourceFrame);
    }
    // getResourceName gives the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
