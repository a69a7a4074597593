package com.galsaza.model;

import android.view.View;

/**
 * A recently played track in the edit list, with its check box state.
 */
public class RecentlyMgtInfo {

    private AlbumInfo albumInfo;
    private boolean checked;
    /** Whether the row is on screen now, and its row view while it is. */
    private boolean visibleItem;
    private View itemView;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getVisibleItem() {
        return visibleItem;
    }

    public void setVisibleItem(boolean visibleItem) {
        this.visibleItem = visibleItem;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}
