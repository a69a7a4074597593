/*
 * Wraps the frag_easy_speaker_enterzip layout in seven typed fields: three buttons, a text entry
 * field, an image, a toolbar layout and a label, with no included sub-bindings. inflate creates
 * the views and hands the root to bind. bind finds each child by id in the order of the fields and
 * either builds the instance through the private constructor or throws. A returned binding
 * therefore has every field set. The RelativeLayout root is available through getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragEasySpeakerEnterzipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enterzipBtn;

  /**
   * Typed as EditText, so a view with this id must be an EditText or a subclass; any other class
   * makes the lookup assignment throw ClassCastException.
   */
  @NonNull
  public final EditText enterzipEdit;

  @NonNull
  public final ImageView enterzipSc;

  @NonNull
  public final LinearLayout enterzipToolbar;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtLabel1;

  private FragEasySpeakerEnterzipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enterzipBtn, @NonNull EditText enterzipEdit, @NonNull ImageView enterzipSc,
      @NonNull LinearLayout enterzipToolbar, @NonNull Button skipBtn,
      @NonNull Button veasyLinkPrev, @NonNull TextView vtxtLabel1) {
    this.rootView = rootView;
    this.enterzipBtn = enterzipBtn;
    this.enterzipEdit = enterzipEdit;
    this.enterzipSc = enterzipSc;
    this.enterzipToolbar = enterzipToolbar;
    this.skipBtn = skipBtn;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtLabel1 = vtxtLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout's own root, which bind
    // needs, while parent still provides layout parameters. Attachment happens by hand below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_easy_speaker_enterzip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // All seven children are plain views, so no nested bind runs between lookups; the first absent
    // id ends the block.
    missingId: {
      id = R.id.enterzip_btn;
      Button enterzipBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterzipBtn == null) {
        break missingId;
      }

      id = R.id.enterzip_edit;
      EditText enterzipEdit = ViewBindings.findChildViewById(rootView, id);
      if (enterzipEdit == null) {
        break missingId;
      }

      id = R.id.enterzip_sc;
      ImageView enterzipSc = ViewBindings.findChildViewById(rootView, id);
      if (enterzipSc == null) {
        break missingId;
      }

      id = R.id.enterzip_toolbar;
      LinearLayout enterzipToolbar = ViewBindings.findChildViewById(rootView, id);
      if (enterzipToolbar == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      // Requires the root view to be a RelativeLayout; a different root class throws
      // ClassCastException at this cast.
      return new FragEasySpeakerEnterzipBinding((RelativeLayout) rootView, enterzipBtn, enterzipEdit,
          enterzipSc, enterzipToolbar, skipBtn, veasyLinkPrev, vtxtLabel1);
    }
    // With only skip_btn missing, the five lookups before it pass, id holds the skip_btn id, and
    // the message ends in id/skip_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
