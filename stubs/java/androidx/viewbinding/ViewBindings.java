// Stand-in for androidx.viewbinding.ViewBindings (the view binding runtime of the Android Gradle plugin),
// which no registry here serves: the lookup the generated binding classes call from bind(View).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup helpers for binding classes. */
public final class ViewBindings {
  private ViewBindings() {}

  /**
   * Finds the view with the given id below rootView: each direct child of the root view group and
   * its descendants are searched in order; the root itself is not matched. Returns null when the
   * root is not a ViewGroup or no descendant has the id.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0, n = group.getChildCount(); i < n; i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
