/*
 * Wraps five views of the frag_menu_content_left_energysystem layout under its RelativeLayout
 * root: an LPRecyclerView list, a header box, an internet text, a button and a settings bar.
 * inflate builds the tree and passes its root to bind. bind resolves every view by id and creates
 * the binding only when all five are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragMenuContentLeftEnergysystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LPRecyclerView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  private FragMenuContentLeftEnergysystemBinding(@NonNull RelativeLayout rootView,
      @NonNull LPRecyclerView vlist, @NonNull LinearLayout vmenuHeaderbox,
      @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar) {
    this.rootView = rootView;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
    this.vmenuInternet = vmenuInternet;
    this.vsetLocal = vsetLocal;
    this.vsettingsBar = vsettingsBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftEnergysystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftEnergysystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the result is the layout root, not parent.
    View root = inflater.inflate(R.layout.frag_menu_content_left_energysystem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftEnergysystemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still holding the failed lookup. For example, a missing
    // vset_local leaves vsettings_bar unsearched and the message names vset_local.
    missingId: {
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

      // The cast needs a RelativeLayout root; any other type throws ClassCastException.
      return new FragMenuContentLeftEnergysystemBinding((RelativeLayout) rootView, vlist,
          vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar);
    }
    // The exception text carries the resource name, so the missing view can be told apart from the
    // others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
