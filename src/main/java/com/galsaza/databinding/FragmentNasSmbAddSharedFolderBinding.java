/*
 * Collects the views of a form for adding a shared folder: a ScrollView root around a LinearLayout
 * container, with a tips label, two text inputs, a password view and a button. The screen code
 * reaches each of these as a typed field. inflate builds the tree and passes it to bind, which
 * finds the six children one by one and constructs the binding only when every one is present. The
 * fields are final and set once, so a binding always refers to the tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.widget.PasswordView;

/**
 * Binds R.layout.fragment_nas_smb_add_shared_folder: a ScrollView holding contentContainer with
 * tips, inputServiceName, inputUserName, inputPassword and addFolder.
 */
public final class FragmentNasSmbAddSharedFolderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addFolder;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PasswordView inputPassword;

  @NonNull
  public final EditText inputServiceName;

  @NonNull
  public final EditText inputUserName;

  @NonNull
  public final TextView tips;

  /**
   * Private, so every instance comes through bind with all six views already checked.
   */
  private FragmentNasSmbAddSharedFolderBinding(@NonNull ScrollView rootView, @NonNull Button addFolder,
      @NonNull LinearLayout contentContainer, @NonNull PasswordView inputPassword,
      @NonNull EditText inputServiceName, @NonNull EditText inputUserName, @NonNull TextView tips) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.contentContainer = contentContainer;
    this.inputPassword = inputPassword;
    this.inputServiceName = inputServiceName;
    this.inputUserName = inputUserName;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNasSmbAddSharedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNasSmbAddSharedFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the root is added by hand afterwards. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_nas_smb_add_shared_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNasSmbAddSharedFolderBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      // Lookups go in this fixed order, so when several views are missing, the first in this order
      // is the one reported; if both inputUserName and tips are absent, inputUserName is named.
      id = R.id.addFolder;
      Button addFolder = ViewBindings.findChildViewById(rootView, id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      PasswordView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputServiceName;
      EditText inputServiceName = ViewBindings.findChildViewById(rootView, id);
      if (inputServiceName == null) {
        break missingId;
      }

      id = R.id.inputUserName;
      EditText inputUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentNasSmbAddSharedFolderBinding((ScrollView) rootView, addFolder,
          contentContainer, inputPassword, inputServiceName, inputUserName, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
