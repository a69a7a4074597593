package scene;

/**
 * Told which row of a light scene or mode list the user picked.
 */
public interface OnItemSelectListener {
    void onItemSelected(int position);
}
