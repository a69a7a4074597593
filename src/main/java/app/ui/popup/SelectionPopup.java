/*
 * Shows a full-screen bottom popup listing SortOption entries in a recycler view, with a cancel
 * button. The constructor does the whole setup and shows the popup: it inflates the layout, pads
 * for the navigation bar, configures the window, builds a SelectionPresenter wrapped in a
 * HeaderFooterAdapter, and anchors the popup at the bottom of the fragment's view. show is the
 * entry point, and dismissal is posted to the main thread.
 */
package app.ui.popup;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

import app.sort.SortOption;

import app.ui.UiUtils;

import java.util.List;

import recycler.HeaderFooterAdapter;

import player.host.MediaInfoHolder;

public class SelectionPopup extends LoadingPopupWindow implements View.OnClickListener {

    private View contentView;
    private LPRecyclerView recyclerView;
    private TextView cancelButton;
    private SelectionPresenter presenter;
    private HeaderFooterAdapter adapter;

    private SelectionPopup(Fragment fragment, List<SortOption> data, SelectionListener sortListener) {
        super(MediaInfoHolder.appContext);
        // A missing or detached fragment ends construction early, so contentView stays null and
        // nothing is shown.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        contentView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.popup_selection_list, null);
        boolean hasNavigationBar = UiUtils.hasNavigationBar(fragment.getActivity());
        if (hasNavigationBar) {
            // The bottom padding equals the navigation bar height, so the list and cancel button
            // sit above the bar.
            int navigationHeight = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.navigation_bar_height);
            int bottomsheetPadding = navigationHeight;
            contentView.setPadding(0, 0, 0, bottomsheetPadding);
        }
        setContentView(contentView);
        setBackgroundDrawable(null);
        // -1 is MATCH_PARENT for both width and height, and turning clipping off lets the window
        // extend past the screen bounds, under the system bars.
        setWidth(-1);
        setHeight(-1);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // A focusable popup receives key events, such as back, while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.PopupBottomAnimation);
        initViews(data, sortListener);
        bindClickListener();
        bindTitle();
        // Shown only after views, the adapter and the click listener are bound, so the first frame
        // is complete.
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected View getLoadingHost() {
        return contentView;
    }

    private void bindClickListener() {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    private void bindTitle() {
        if (cancelButton != null) {
            cancelButton.setText(MediaInfoHolder.getResourceString(R.string.selection_cancel));
        }
    }

    private void initViews(List<SortOption> data, SelectionListener listener) {
        recyclerView = contentView.findViewById(R.id.selection_recycler_view);
        cancelButton = contentView.findViewById(R.id.selection_cancel);

        // The presenter receives this popup along with the options and the listener that handles
        // the user's choice.
        presenter = new SelectionPresenter(this, data, listener);
        adapter = new HeaderFooterAdapter(presenter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MediaInfoHolder.appContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The list is fixed, so pull-to-refresh and load-more are both off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

    }

    public static void show(Fragment fragment, List<SortOption> data, SelectionListener listener) {
        // No reference is kept; the shown window holds the popup until it is dismissed.
        SelectionPopup selectionPopup = new SelectionPopup(fragment, data, listener);
    }

    private void dismissPopup() {
        // Posting to the main thread lets dismissPopup be called from any thread.
        UiUtils.postToMainThread(() -> {
            dismiss();
        });
    }

    /** The listener type the pages name; any SelectionListener is taken. */
    public interface OnItemSelectedListener extends SelectionListener {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is wired to this listener, so it is the one id handled.
        if (id == R.id.selection_cancel) {
            dismissPopup();
        }
    }
}
