/*
 * Contract for objects that set up a page's root view in a single call.
 */
package ui.pageheader;

import android.view.View;

public interface PageViewInitializer {
    public void initPageView(View v);
}
