// Stand-in for the old support library's android.support.v4.view.NestedScrollingParent, which the
// served refresh layout (io.github.scwang90 refresh-layout-kernel 2.0.5) implements; it is androidx's.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
