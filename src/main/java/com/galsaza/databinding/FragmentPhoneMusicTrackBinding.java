/*
 * Binds the views of the fragment_phone_music_track layout to typed fields: a character side bar,
 * a list, the frame that holds the side bar and a text view named as a toast. Either inflate
 * method builds the tree and passes its root to bind, which finds four required children by id and
 * gives them with the RelativeLayout root to the private constructor. A missing child ends bind
 * with a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.ixbenix.common.widget.CharsSideBar;
import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;
import com.galsaza.triangle.R;

public final class FragmentPhoneMusicTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CharsSideBar charSideBar;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final FrameLayout sideBarContainer;

  /**
   * A TextView, found under its own id like the other children; its display behaviour is not set
   * in this class.
   */
  @NonNull
  public final TextView sideBarToast;

  private FragmentPhoneMusicTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull CharsSideBar charSideBar, @NonNull XRecyclerView rv,
      @NonNull FrameLayout sideBarContainer, @NonNull TextView sideBarToast) {
    this.rootView = rootView;
    this.charSideBar = charSideBar;
    this.rv = rv;
    this.sideBarContainer = sideBarContainer;
    this.sideBarToast = sideBarToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneMusicTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneMusicTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind; the optional
    // attach step follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_music_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneMusicTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // The four lookups run as charSideBar, rv, sideBarContainer, sideBarToast. If only
    // sideBarToast is missing, the first three succeed and the exception names sideBarToast.
    missingId: {
      id = R.id.charSideBar;
      CharsSideBar charSideBar = ViewBindings.findChildViewById(rootView, id);
      if (charSideBar == null) {
        break missingId;
      }

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sideBarContainer;
      FrameLayout sideBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideBarContainer == null) {
        break missingId;
      }

      id = R.id.sideBarToast;
      TextView sideBarToast = ViewBindings.findChildViewById(rootView, id);
      if (sideBarToast == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is reached only when all four children were
      // found, and any other type throws ClassCastException here.
      return new FragmentPhoneMusicTrackBinding((RelativeLayout) rootView, charSideBar, rv,
          sideBarContainer, sideBarToast);
    }
    // getResourceName maps the last tried id to its full name, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
