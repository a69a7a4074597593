// Stand-in for the old support library's android.support.v4.content.ContextCompat, whose getColor the
// served refresh layout (refresh-layout-kernel 2.0.5) calls; androidx's static methods answer it.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
