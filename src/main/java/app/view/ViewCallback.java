package app.view;

import android.view.View;

/**
 * A callback for components that can change their view mode.
 */
public interface ViewCallback {

    /**
     * Invoked when the view mode has changed.
     */
    void setViewMode(int mode);
    
    /**
     * Returns the current view mode.
     */
    int getViewMode();

    /**
     * Get the total number of items
     */
    int getItemCount();

    /**
     * Get the column number when grid view mode is enabled
     */
    int getColumnCount();

    /**
     * Called with the item's view and whether that item is now selected.
     */
    void onItemSelected(View view, boolean isSelected);
    
    /**
     * Returns the current position.
     */
    int getPosition();
}
