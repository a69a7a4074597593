/*
 * Holds typed references to the views of the frag_ls_qualitychoose layout: a navigation header
 * plus three Button and TextView pairs under a RelativeLayout root. Callers get an instance
 * through inflate, which builds the view tree and hands it to bind, or they call bind directly on
 * a tree that is already inflated. bind resolves each required child by id in a fixed order and
 * builds the object only once all seven are found. Otherwise it throws, naming the first missing
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLsQualitychooseBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that bind received, cast to RelativeLayout, so a
   * layout with any other root type fails in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a raw view but a nested binding built from the child found under vheader, so the header's
   * own children are reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final Button vqualityFd;

  @NonNull
  public final TextView vqualityFda;

  @NonNull
  public final Button vqualityHd;

  @NonNull
  public final TextView vqualityHda;

  @NonNull
  public final Button vqualitySd;

  @NonNull
  public final TextView vqualitySda;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already passed its null check.
   */
  private FragLsQualitychooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull Button vqualityFd,
      @NonNull TextView vqualityFda, @NonNull Button vqualityHd, @NonNull TextView vqualityHda,
      @NonNull Button vqualitySd, @NonNull TextView vqualitySda) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vqualityFd = vqualityFd;
    this.vqualityFda = vqualityFda;
    this.vqualityHd = vqualityHd;
    this.vqualityHda = vqualityHda;
    this.vqualitySd = vqualitySd;
    this.vqualitySda = vqualitySda;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLsQualitychooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLsQualitychooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent, while attaching is left to the explicit addView below; attachToParent true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_ls_qualitychoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLsQualitychooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vquality_fd;
      Button vqualityFd = ViewBindings.findChildViewById(rootView, id);
      if (vqualityFd == null) {
        break missingId;
      }

      id = R.id.vquality_fda;
      TextView vqualityFda = ViewBindings.findChildViewById(rootView, id);
      if (vqualityFda == null) {
        break missingId;
      }

      id = R.id.vquality_hd;
      Button vqualityHd = ViewBindings.findChildViewById(rootView, id);
      if (vqualityHd == null) {
        break missingId;
      }

      id = R.id.vquality_hda;
      TextView vqualityHda = ViewBindings.findChildViewById(rootView, id);
      if (vqualityHda == null) {
        break missingId;
      }

      id = R.id.vquality_sd;
      Button vqualitySd = ViewBindings.findChildViewById(rootView, id);
      if (vqualitySd == null) {
        break missingId;
      }

      id = R.id.vquality_sda;
      TextView vqualitySda = ViewBindings.findChildViewById(rootView, id);
      if (vqualitySda == null) {
        break missingId;
      }

      return new FragLsQualitychooseBinding((RelativeLayout) rootView, binding_vheader, vqualityFd,
          vqualityFda, vqualityHd, vqualityHda, vqualitySd, vqualitySda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
