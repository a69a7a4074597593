package choice;

/** One name in a pick list and whether it is the one selected. */
public class ChoiceItem {
    private final String name;
    private boolean selected;

    public ChoiceItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
