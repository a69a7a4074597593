/*
 * Exposes the nine views of the frag_menu_content_left_audiopro_2 layout, which sit under a
 * RelativeLayout root. inflate builds the layout and hands its root to bind. bind looks up each
 * view by id in a fixed order and passes all of them to the private constructor. A single missing
 * view stops construction with an exception, so every public field of a returned binding is
 * non-null. The fields are final, so a binding stays tied to the tree it was made from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class FragMenuContentLeftAudiopro2Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, as the ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpendGridView gview;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final FrameLayout vfrag;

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

  @NonNull
  public final FrameLayout vsourceFrame;

  /**
   * Only bind calls this, and only after every argument was found; the NonNull marks on the fields
   * rest on that.
   */
  private FragMenuContentLeftAudiopro2Binding(@NonNull RelativeLayout rootView,
      @NonNull ExpendGridView gview, @NonNull TextView selectTip, @NonNull FrameLayout vfrag,
      @NonNull ExpendListView vlist, @NonNull LinearLayout vmenuHeaderbox,
      @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar, @NonNull FrameLayout vsourceFrame) {
    this.rootView = rootView;
    this.gview = gview;
    this.selectTip = selectTip;
    this.vfrag = vfrag;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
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
  public static FragMenuContentLeftAudiopro2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftAudiopro2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root
    // itself; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_menu_content_left_audiopro_2, parent, false);
    if (attachToParent) {
      // Reached only when asked to attach; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftAudiopro2Binding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still set to the lookup that failed. If
    // vlist is absent, the five later lookups are skipped and the message names vlist.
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

      id = R.id.vfrag;
      FrameLayout vfrag = ViewBindings.findChildViewById(rootView, id);
      if (vfrag == null) {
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

      id = R.id.vsource_frame;
      FrameLayout vsourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (vsourceFrame == null) {
        break missingId;
      }

      return new FragMenuContentLeftAudiopro2Binding((RelativeLayout) rootView, gview, selectTip,
          vfrag, vlist, vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar, vsourceFrame);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
