package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentalia.widget.CustomDetailView;
import com.galsaza.triangle.R;

public final class FragVeltabexDetailBinding implements ViewBinding {
  private final CustomDetailView rootView;

  public final CustomDetailView veltabexDetail;

  private FragVeltabexDetailBinding(CustomDetailView rootView,
      CustomDetailView veltabexDetail) {
    this.rootView = rootView;
    this.veltabexDetail = veltabexDetail;
  }

  @Override
  public CustomDetailView getRoot() {
    return rootView;
  }

  public static FragVeltabexDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragVeltabexDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_veltabex_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout root is the only view, so rootView and veltabexDetail are the same object. No child
   * lookup happens here, so null has to be checked explicitly. A root of another type throws
   * ClassCastException.
   */
  public static FragVeltabexDetailBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomDetailView veltabexDetail = (CustomDetailView) rootView;

    return new FragVeltabexDetailBinding((CustomDetailView) rootView, veltabexDetail);
  }
}
