// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime of the Android Gradle plugin),
// which no registry here serves: the one member the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; getRoot gives the layout's outermost view. */
public interface ViewBinding {
  View getRoot();
}
