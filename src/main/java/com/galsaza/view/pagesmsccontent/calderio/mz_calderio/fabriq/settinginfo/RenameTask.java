package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo;

/**
 * Shows the speaker's new name (already set on the speaker by the alias dialog) in its name row.
 */
class RenameTask implements Runnable {
    final NameEditCallback callback;
    final String name;

    RenameTask(NameEditCallback callback, String name) {
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void run() {
        callback.item.strContent = name;
        if (callback.owner.mAdapter != null) {
            callback.owner.mAdapter.notifyDataSetChanged();
        }
    }
}
