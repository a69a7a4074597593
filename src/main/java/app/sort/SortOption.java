/*
 * Builds one entry of a sort menu: a numeric type, a localized label for types 0 to 8, and a
 * selected flag.
 */
package app.sort;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

/** A sort option with its type, label and selection state. */
public class SortOption {
    /**
     * Holds the index given to fromIndex, which also chooses the label.
     */
    private int type;
    private boolean selected;
    private String label;

    /**
     * Creates the option for the given index, selected when it equals selectedIndex.
     */
    public static SortOption fromIndex(int index, int selectedIndex) {
        SortOption option = new SortOption();
        option.setType(index);
        // Example: fromIndex(3, 3) is selected and fromIndex(2, 3) is not, so calling it once per
        // index marks only one option when selectedIndex is in range.
        option.setSelected(index == selectedIndex);
        // Indices outside 0 to 8 match no case and keep a null label, but their type and selected
        // flag are still set.
        switch (index) {
            case 0:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_0_LABEL));
                break;
            case 1:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_1_LABEL));
                break;
            case 2:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_2_LABEL));
                break;
            case 3:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_3_LABEL));
                break;
            case 4:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_4_LABEL));
                break;
            case 5:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_5_LABEL));
                break;
            case 6:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_6_LABEL));
                break;
            case 7:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_7_LABEL));
                break;
            case 8:
                option.setLabel(MediaInfoHolder.getResourceString(R.string.SORT_TYPE_8_LABEL));
                break;
        }
        return option;
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Lets a caller move the selection after creation without rebuilding the option.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }
}
