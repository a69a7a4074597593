/*
 * Binds the colour-choice screen. inflate builds the layout, and bind finds back and finish
 * buttons, a title, a radio group and three radio buttons by id, then passes them to the private
 * constructor. bind throws rather than return a binding with any of these absent, so callers can
 * use every field without null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActChangeColorContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final Button vbtnFinish;

  @NonNull
  public final RadioButton vradiobtnBlack;

  /**
   * Looked up on its own: findChildViewById searches the whole subtree under the root, so the
   * radio buttons are found whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup vradiobtnGroup;

  @NonNull
  public final RadioButton vradiobtnViolet;

  @NonNull
  public final RadioButton vradiobtnWrite;

  @NonNull
  public final TextView vtxtTitle;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ActChangeColorContentBinding(@NonNull RelativeLayout rootView, @NonNull Button vbtnBack,
      @NonNull Button vbtnFinish, @NonNull RadioButton vradiobtnBlack,
      @NonNull RadioGroup vradiobtnGroup, @NonNull RadioButton vradiobtnViolet,
      @NonNull RadioButton vradiobtnWrite, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.vbtnBack = vbtnBack;
    this.vbtnFinish = vbtnFinish;
    this.vradiobtnBlack = vradiobtnBlack;
    this.vradiobtnGroup = vradiobtnGroup;
    this.vradiobtnViolet = vradiobtnViolet;
    this.vradiobtnWrite = vradiobtnWrite;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeColorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the layout root itself goes to bind. With
   * attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActChangeColorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_change_color_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because the constructor call casts it.
   */
  @NonNull
  public static ActChangeColorContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null ends the block with id still naming that
    // view. For example, a missing vradiobtn_violet leaves id equal to R.id.vradiobtn_violet and
    // skips the later vradiobtn_write check.
    missingId: {
      id = R.id.vbtn_back;
      Button vbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vbtn_finish;
      Button vbtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (vbtnFinish == null) {
        break missingId;
      }

      id = R.id.vradiobtn_black;
      RadioButton vradiobtnBlack = ViewBindings.findChildViewById(rootView, id);
      if (vradiobtnBlack == null) {
        break missingId;
      }

      id = R.id.vradiobtn_group;
      RadioGroup vradiobtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (vradiobtnGroup == null) {
        break missingId;
      }

      id = R.id.vradiobtn_violet;
      RadioButton vradiobtnViolet = ViewBindings.findChildViewById(rootView, id);
      if (vradiobtnViolet == null) {
        break missingId;
      }

      id = R.id.vradiobtn_write;
      RadioButton vradiobtnWrite = ViewBindings.findChildViewById(rootView, id);
      if (vradiobtnWrite == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new ActChangeColorContentBinding((RelativeLayout) rootView, vbtnBack, vbtnFinish,
          vradiobtnBlack, vradiobtnGroup, vradiobtnViolet, vradiobtnWrite, vtxtTitle);
    }
    // getResourceName yields a package:type/name string, so for the example above the message ends
    // in id/vradiobtn_violet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
