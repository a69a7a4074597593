package app.ui.popup;

/** Hears the option picked in a SelectionPopup, by its type (its index in the list). */
public interface SelectionListener {
    void onItemSelected(int index);
}
