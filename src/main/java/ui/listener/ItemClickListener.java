/*
 * Callback for a click on a list row, given that row's view and its position.
 */
package ui.listener;

import android.view.View;

public interface ItemClickListener{
    void onItemClick(View itemView, int position);
}
