/*
 * Binds seven views of the frag_menu_content_left_audiopro layout under its RelativeLayout root: a
 * grid, a list, a tip text, the header box, an internet text, a button and a settings bar. inflate
 * creates the tree and passes its root to bind. bind finds each view by id and builds the binding
 * through the private constructor. bind either returns a binding with all seven fields set or
 * throws; it never returns a partial one.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragMenuContentLeftAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpendGridView gview;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final ExpendListView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  private FragMenuContentLeftAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpendGridView gview, @NonNull TextView selectTip, @NonNull ExpendListView vlist,
      @NonNull LinearLayout vmenuHeaderbox, @NonNull TextView vmenuInternet,
      @NonNull Button vsetLocal, @NonNull RelativeLayout vsettingsBar) {
    this.rootView = rootView;
    this.gview = gview;
    this.selectTip = selectTip;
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
  public static FragMenuContentLeftAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root; the
    // optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.frag_menu_content_left_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftAudioproBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one. A break carries the
    // failing id down to the throw; for example, a missing select_tip skips vlist and the rest and
    // reports select_tip.
    missingId: {
      id = R.id.gview;
      ExpendGridView gview = ViewBindings.findChildViewById(rootView, id);
      if (gview == null) {
        break missingId;
      }

      id = R.id.select_tip;
      TextView selectTip = ViewBindings.findChildViewById(rootView, id);
      if (selectTip == null) {
        break missingId;
      }

      id = R.id.vlist;
      ExpendListView vlist = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragMenuContentLeftAudioproBinding((RelativeLayout) rootView, gview, selectTip,
          vlist, vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar);
    }
    // The message carries the full resource name of the first missing id, not its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
