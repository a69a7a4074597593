/*
 * Binds frag_about_company, whose root is a RelativeLayout. inflate creates the views, and bind
 * collects a header block, two text views and an image into final fields. The header is found by
 * menu_header_set and wrapped in a MenuLightBlueHeaderBinding, so its inner views are reached
 * through menuHeaderSet. Each id is required: the first one that is missing ends bind with a
 * NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding over the included header view, built in bind from the view with id menu_header_set.
   */
  @NonNull
  public final MenuLightBlueHeaderBinding menuHeaderSet;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtIntroduction;

  @NonNull
  public final ImageView vimgCompany;

  private FragAboutCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuLightBlueHeaderBinding menuHeaderSet, @NonNull TextView txtCopyright,
      @NonNull TextView txtIntroduction, @NonNull ImageView vimgCompany) {
    this.rootView = rootView;
    this.menuHeaderSet = menuHeaderSet;
    this.txtCopyright = txtCopyright;
    this.txtIntroduction = txtIntroduction;
    this.vimgCompany = vimgCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind. The parent, when given, only
    // supplies layout params, and the manual addView below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutCompanyBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break leaves id at the failing lookup. For example, if menu_header_set is found but
    // txt_copyright is not, the header binding is already built, yet the exception names
    // txt_copyright and no instance is returned.
    missingId: {
      id = R.id.menu_header_set;
      View menuHeaderSet = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderSet == null) {
        break missingId;
      }
      MenuLightBlueHeaderBinding binding_menuHeaderSet = MenuLightBlueHeaderBinding.bind(menuHeaderSet);

      id = R.id.txt_copyright;
      TextView txtCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_introduction;
      TextView txtIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIntroduction == null) {
        break missingId;
      }

      id = R.id.vimg_company;
      ImageView vimgCompany = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgCompany == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragAboutCompanyBinding((RelativeLayout) rootView, binding_menuHeaderSet,
          txtCopyright, txtIntroduction, vimgCompany);
    }
    // getResourceName gives the readable package:type/name form of the int id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
