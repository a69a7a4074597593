/*
 * Binds a dialog layout with a RelativeLayout root to typed fields for its header, avatar, title,
 * subtitle, divider, list, cancel text and content container. The inflate methods inflate the
 * layout and pass the root to bind, which searches for all eight children in a fixed order and
 * stops at the first one absent, throwing an exception that names it. Only bind calls the private
 * constructor, so every field of a built instance is set and non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNasMusicTrackActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cancel;

  /**
   * A LinearLayout, unlike the RelativeLayout root; bind casts to this type, so a different
   * container type in the layout fails there.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so bind accepts any kind of view with this id.
   */
  @NonNull
  public final View titleDivider;

  private DialogNasMusicTrackActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView cancel,
      @NonNull LinearLayout contentContainer, @NonNull RelativeLayout header,
      @NonNull RecyclerView rv, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.contentContainer = contentContainer;
    this.header = header;
    this.rv = rv;
    this.subTitle = subTitle;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNasMusicTrackActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNasMusicTrackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout itself; attaching below with addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nas_music_track_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNasMusicTrackActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id unchanged, so it names that
    // view; with avatar and cancel found but contentContainer absent, the message names
    // contentContainer.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      // No cast here, unlike the other lookups, since the field is a plain View.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast, so a root other than a RelativeLayout throws ClassCastException after
      // all lookups pass.
      return new DialogNasMusicTrackActionBinding((RelativeLayout) rootView, avatar, cancel,
          contentContainer, header, rv, subTitle, title, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
