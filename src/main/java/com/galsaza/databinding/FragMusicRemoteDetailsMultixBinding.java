/*
 * Binds the frag_music_remote_details_multix layout, a RelativeLayout root. bind finds four
 * required children by id; two of them, vcontent and vheader, are themselves wrapped in nested
 * bindings whose own children are resolved by those bindings. The private constructor stores the
 * results, so a returned object is complete, and the first missing view ends construction with an
 * exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMusicRemoteDetailsMultixBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylabel;

  public final ImageView tvSelectLine;

  /**
   * This holds a binding of an included layout; its own views are reached through this object, not
   * through fields here.
   */
  public final FragXmlyPagesearchBaseBinding vcontent;

  public final ItemNavigationBarBinding vheader;

  private FragMusicRemoteDetailsMultixBinding(RelativeLayout rootView,
      TextView idEmptylabel, ImageView tvSelectLine,
      FragXmlyPagesearchBaseBinding vcontent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.tvSelectLine = tvSelectLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMusicRemoteDetailsMultixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMusicRemoteDetailsMultixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; the parent, if any, gives
    // layout params.
    View root = inflater.inflate(R.layout.frag_music_remote_details_multix, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order and reports the first miss; if tv_select_line is absent, for
   * example, id holds R.id.tv_select_line, and vcontent and vheader are never searched.
   */
  public static FragMusicRemoteDetailsMultixBinding bind(View rootView) {
    // Each failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = ViewBindings.findChildViewById(rootView, id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      ImageView tvSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLine == null) {
        break missingId;
      }

      id = R.id.vcontent;
      // vcontent is found as a plain View and converted only after the null check, so the nested
      // bind never receives null.
      View vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      // The header follows the same pattern: find it as a View, check it, then build its nested
      // binding.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragMusicRemoteDetailsMultixBinding((RelativeLayout) rootView, idEmptylabel,
          tvSelectLine, binding_vcontent, binding_vheader);
    }
    // The numeric id is turned into a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
