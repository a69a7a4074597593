/*
 * Maps the frag_menu_content_right_audiopro layout onto final typed fields. inflate creates the
 * view tree, bind looks up fourteen required children in a fixed order, and the private
 * constructor stores them once all are found. The children are buttons, text views, an ImageView,
 * several RelativeLayout containers and a DragSortListView with a DragLineView. They also include
 * an included view wrapped in a nested DlgCustomLoadingBinding. The first id that bind cannot find
 * aborts the lookups and is reported in a NullPointerException, so callers never get a partly
 * filled instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.triangle.R;

public final class FragMenuContentRightAudioproBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final Button vadd;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final DragSortListView vdslv;

  @NonNull
  public final DragLineView vdslvLines;

  @NonNull
  public final RelativeLayout vfirstStartLayout;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ImageView vimgHint;

  @NonNull
  public final TextView vimgKnow;

  /**
   * Wraps the included view under id vloading; the loadingLayout field is a separate
   * RelativeLayout found under its own id.
   */
  @NonNull
  public final DlgCustomLoadingBinding vloading;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vpauseall;

  @NonNull
  public final TextView vtitle;

  /**
   * Called only from bind, after all fourteen lookups have returned non-null views.
   */
  private FragMenuContentRightAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull Button vadd, @NonNull Button vback,
      @NonNull RelativeLayout vcontent, @NonNull DragSortListView vdslv,
      @NonNull DragLineView vdslvLines, @NonNull RelativeLayout vfirstStartLayout,
      @NonNull RelativeLayout vheader, @NonNull ImageView vimgHint, @NonNull TextView vimgKnow,
      @NonNull DlgCustomLoadingBinding vloading, @NonNull Button vmore,
      @NonNull TextView vpauseall, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.vadd = vadd;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vdslv = vdslv;
    this.vdslvLines = vdslvLines;
    this.vfirstStartLayout = vfirstStartLayout;
    this.vheader = vheader;
    this.vimgHint = vimgHint;
    this.vimgKnow = vimgKnow;
    this.vloading = vloading;
    this.vmore = vmore;
    this.vpauseall = vpauseall;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentRightAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentRightAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root. When
    // attaching is requested, it is done explicitly with addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_menu_content_right_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentRightAudioproBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so the id reported is the earliest missing one in this
    // order, not necessarily the only one.
    missingId: {
      id = R.id.loading_layout;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.vadd;
      Button vadd = ViewBindings.findChildViewById(rootView, id);
      if (vadd == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdslv;
      DragSortListView vdslv = ViewBindings.findChildViewById(rootView, id);
      if (vdslv == null) {
        break missingId;
      }

      id = R.id.vdslv_lines;
      DragLineView vdslvLines = ViewBindings.findChildViewById(rootView, id);
      if (vdslvLines == null) {
        break missingId;
      }

      id = R.id.vfirst_start_layout;
      RelativeLayout vfirstStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (vfirstStartLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vimg_hint;
      ImageView vimgHint = ViewBindings.findChildViewById(rootView, id);
      if (vimgHint == null) {
        break missingId;
      }

      id = R.id.vimg_know;
      TextView vimgKnow = ViewBindings.findChildViewById(rootView, id);
      if (vimgKnow == null) {
        break missingId;
      }

      id = R.id.vloading;
      // Found as a plain View and converted to its binding only after the null check.
      View vloading = ViewBindings.findChildViewById(rootView, id);
      if (vloading == null) {
        break missingId;
      }
      DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpauseall;
      TextView vpauseall = ViewBindings.findChildViewById(rootView, id);
      if (vpauseall == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a layout whose root has another type fails here
      // with ClassCastException.
      return new FragMenuContentRightAudioproBinding((RelativeLayout) rootView, loadingLayout, vadd,
          vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint, vimgKnow,
          binding_vloading, vmore, vpauseall, vtitle);
    }
    // Only reached by a break. For example, if vdslv_lines is absent, the five lookups before it
    // succeeded, id equals R.id.vdslv_lines, and the exception text ends with id/vdslv_lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
