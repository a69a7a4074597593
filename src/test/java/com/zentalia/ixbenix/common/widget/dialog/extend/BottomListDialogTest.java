/*
 * Builds BottomListDialog two ways and checks what each shows. With a title, three columns, a
 * confirm handler and a four-folder adapter, it shows a three-span grid and a visible confirm
 * button, which reports but leaves the dialog open, while cancel closes it. With only a title,
 * empty text and an empty adapter, it hides confirm, uses a non-grid list and shows the empty
 * text.
 */
package com.zentalia.ixbenix.common.widget.dialog.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.databinding.CommonDialogBottomListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bottom list of the shared-folder pages: a titled grid of folders, confirm and cancel. */
@RunWith(RobolectricTestRunner.class)
public class BottomListDialogTest {

    /**
     * The smallest adapter the dialog needs: each string is bound into the title view of the small
     * title item layout.
     */
    static class FolderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        FolderAdapter() {
            super(R.layout.common_item_title_smail);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.title, item);
        }
    }

    @Test
    public void showsTheFoldersInColumnsAndReportsConfirmAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FolderAdapter adapter = new FolderAdapter();
        adapter.setList(Arrays.asList("Music", "Photos", "Video", "Backup"));
        List<String> calls = new ArrayList<>();
        // build creates the dialog without showing it, so show is called separately below.
        BottomListDialog dialog = BottomListDialog.builder(activity)
                .title("nas Folders: ")
                .columns(3)
                .onConfirm(v -> calls.add("confirm"))
                .adapter(adapter)
                .build();
        dialog.show();
        // Runs the work queued by show before the views are read.
        ShadowLooper.idleMainLooper();

        CommonDialogBottomListBinding b = dialog.getViewBinding();
        assertEquals("nas Folders: ", b.title.getText().toString());
        // columns(3) gives a GridLayoutManager with span 3; the four folders fill one row of three
        // and put one on a second row.
        assertEquals(3, ((GridLayoutManager) b.rv.getLayoutManager()).getSpanCount());
        assertEquals(4, b.rv.getAdapter().getItemCount());
        // Confirm is visible because onConfirm was given.
        assertEquals(View.VISIBLE, b.confirm.getVisibility());

        // Confirm is the caller's to handle; the dialog stays until the caller closes it.
        b.confirm.performClick();
        assertEquals(Arrays.asList("confirm"), calls);
        assertTrue(dialog.isShowing());

        b.cancel.performClick();
        // Cancel closes the dialog without a handler from the caller.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutConfirmOnlyCancelShowsAndTheListIsOneColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FolderAdapter adapter = new FolderAdapter();
        // The set-prefixed builder methods are alternative names for title, empty text and
        // adapter.
        BottomListDialog dialog = BottomListDialog.builder(activity)
                .setTitle("Output")
                .setEmptyText("Nothing found")
                .setAdapter(adapter)
                .build();
        dialog.show();
        ShadowLooper.idleMainLooper();

        CommonDialogBottomListBinding b = dialog.getViewBinding();
        // No onConfirm was given, so the confirm button is gone.
        assertEquals(View.GONE, b.confirm.getVisibility());
        // No columns were given, so the list is not a grid, that is, one column.
        assertFalse(b.rv.getLayoutManager() instanceof GridLayoutManager);
        // The adapter holds no items, so the empty text shows with the given words.
        assertEquals(View.VISIBLE, b.emptyText.getVisibility());
        assertEquals("Nothing found", b.emptyText.getText().toString());
    }
}
