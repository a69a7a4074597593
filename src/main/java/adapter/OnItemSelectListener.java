package adapter;

/** Hears which position of a selection grid was tapped. */
public interface OnItemSelectListener {
    void onItemSelect(int position);
}
