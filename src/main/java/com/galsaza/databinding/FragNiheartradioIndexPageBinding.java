/*
 * Binds a RelativeLayout-rooted page to its required children: two Buttons, a LinearLayout
 * container and an included navigation bar wrapped in its own binding. inflate creates the view
 * tree and always funnels into bind. bind checks the children in declaration order and builds an
 * instance only after all of them are found. Either every field is non-null, or a
 * NullPointerException names the first child that could not be found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioIndexPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogIn;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioIndexPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogIn, @NonNull Button btnSignIn,
      @NonNull LinearLayout contentContainer, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignIn = btnSignIn;
    this.contentContainer = contentContainer;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens in the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioIndexPageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // Order matters for error reporting: with btn_sign_in and vheader both absent, the exception
      // names btn_sign_in.
      id = R.id.btn_log_in;
      Button btnLogIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // A view under this ID must really be a LinearLayout, or this cast throws
      // ClassCastException.
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind validates the navigation bar's own children and throws with its own ID if
      // one is absent.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNiheartradioIndexPageBinding((RelativeLayout) rootView, btnLogIn, btnSignIn,
          contentContainer, binding_vheader);
    }
    // Reached only by a break. getResourceName turns the stored numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
