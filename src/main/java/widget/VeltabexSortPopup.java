/*
 * Shows a full-screen popup at the bottom where the user picks a sort order for one list, named by
 * sortKey, or a list or grid display mode. Building it shows it: the constructor inflates the
 * layout, finds and labels the views, makes visible only the options for the key, binds clicks,
 * checks the current choices and shows itself. Choices are read from and written to
 * VeltabexNavigator, with sort orders 0 to 5 and display settings 0 for list and 1 for grid. A
 * click on a new value saves it, tells the fragment, and closes the popup.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.navigation.VeltabexNavigator;
import app.ui.UiUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase;
import app.lang.ThemeUtils;
import player.host.MediaInfoHolder;

public class VeltabexSortPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The handler is bound to the main looper, so queued dismiss calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;

    private TextView defaultSortView, releaseDateView, dateAddedView, alphabeticalView, artistView,
            relevantView, displaySettingsView, listViewOption, gridViewOption, cancelView;

    private FragVeltabexSortBase fragment;
    private String sortKey;

    public VeltabexSortPopup(FragVeltabexSortBase fragment, String sortKey) {
        super(MediaInfoHolder.appContext);
        this.fragment = fragment;
        this.sortKey = sortKey;
        contentView = LayoutInflater.from(MediaInfoHolder.appContext)
                .inflate(R.layout.pop_veltabex_sort, null);

        // When the activity has a navigation bar, the content gets bottom padding equal to the
        // width_24 dimension.
        if (UiUtils.hasNavigationBar(fragment.getActivity())) {
            contentView.setPadding(0, 0, 0,
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24));
        }

        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        // Views are found and labelled before listeners and check marks use them; the popup is
        // then anchored to fragment.getView(), so the fragment must already have its view.
        initViews();
        bindClickListeners();
        updateCheckedState();
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindClickListeners() {
        defaultSortView.setOnClickListener(this);
        releaseDateView.setOnClickListener(this);
        dateAddedView.setOnClickListener(this);
        alphabeticalView.setOnClickListener(this);
        artistView.setOnClickListener(this);
        relevantView.setOnClickListener(this);
        listViewOption.setOnClickListener(this);
        gridViewOption.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private Drawable getCheckedIcon() {
        return ContextCompat.getDrawable(MediaInfoHolder.appContext, R.drawable.lpms_icon_checked);
    }

    private void updateCheckedState() {
        // sorting
        TextView selectedSort = defaultSortView;
        // Orders 1 to 5 map to their views; 0 and any other value fall back to the default view,
        // so an order of 7 checks defaultSortView.
        int order = VeltabexNavigator.getSortOrder(sortKey);
        if (order == 1) {
            selectedSort = releaseDateView;
        } else if (order == 2) {
            selectedSort = dateAddedView;
        } else if (order == 3) {
            selectedSort = alphabeticalView;
        } else if (order == 4) {
            selectedSort = artistView;
        } else if (order == 5) {
            selectedSort = relevantView;
        }
        // The icon goes in the end slot of the view's compound drawables.
        selectedSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckedIcon(), null);

        // display settings
        int displaySettings = VeltabexNavigator.getDisplaySettings();
        // A display value other than 0 or 1 checks neither option.
        if (displaySettings == 0) {
            listViewOption.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckedIcon(), null);
        } else if (displaySettings == 1) {
            gridViewOption.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckedIcon(), null);
        }
    }

    private void initViews() {
        defaultSortView = contentView.findViewById(R.id.veltabex_sort_default);
        releaseDateView = contentView.findViewById(R.id.veltabex_sort_release_date);
        dateAddedView = contentView.findViewById(R.id.veltabex_sort_date_added);
        alphabeticalView = contentView.findViewById(R.id.veltabex_sort_alphabetical);
        artistView = contentView.findViewById(R.id.veltabex_sort_artist);
        relevantView = contentView.findViewById(R.id.veltabex_sort_relevant);
        displaySettingsView = contentView.findViewById(R.id.veltabex_display_settings);
        listViewOption = contentView.findViewById(R.id.veltabex_display_setting_list);
        gridViewOption = contentView.findViewById(R.id.veltabex_display_setting_grid);
        cancelView = contentView.findViewById(R.id.veltabex_sort_cancel);

        ((TextView) contentView.findViewById(R.id.veltabex_sort_by)).setText(ThemeUtils.getLocalizedText("veltabex_Sort_by"));
        defaultSortView.setText(ThemeUtils.getLocalizedText("veltabex_Default"));
        releaseDateView.setText(ThemeUtils.getLocalizedText("veltabex_Release_Date"));
        dateAddedView.setText(ThemeUtils.getLocalizedText("veltabex_Date_added"));
        alphabeticalView.setText(ThemeUtils.getLocalizedText("veltabex_Alphabetical_order"));
        artistView.setText(ThemeUtils.getLocalizedText("veltabex_Artist"));

        // Only the options for the matching key are made visible; an unknown key changes no
        // visibility, so the layout's own settings apply.
        if ("veltabex_discography_order".equals(sortKey)) {
            defaultSortView.setVisibility(View.VISIBLE);
            releaseDateView.setVisibility(View.VISIBLE);
        } else if ("veltabex_favorite_albums_order".equals(sortKey)) {
            dateAddedView.setVisibility(View.VISIBLE);
            alphabeticalView.setVisibility(View.VISIBLE);
            artistView.setVisibility(View.VISIBLE);
        } else if ("veltabex_favorite_artists_order".equals(sortKey)) {
            dateAddedView.setVisibility(View.VISIBLE);
            alphabeticalView.setVisibility(View.VISIBLE);
        } else if ("veltabex_favorite_playlists_order".equals(sortKey)) {
            defaultSortView.setVisibility(View.VISIBLE);
            // For playlists, the default and date-added rows get fixed English labels in place of
            // the localized ones set above.
            defaultSortView.setText("Custom order");
            dateAddedView.setVisibility(View.VISIBLE);
            dateAddedView.setText("Last update");
            alphabeticalView.setVisibility(View.VISIBLE);
        } else if ("veltabex_artist_releases_order".equals(sortKey)) {
            releaseDateView.setVisibility(View.VISIBLE);
            relevantView.setVisibility(View.VISIBLE);
            displaySettingsView.setVisibility(View.VISIBLE);
            listViewOption.setVisibility(View.VISIBLE);
            gridViewOption.setVisibility(View.VISIBLE);
        }
    }

    public static void show(FragVeltabexSortBase fragment, String sortKey) {
        // The constructor shows the popup itself, so the new instance needs no reference here.
        new VeltabexSortPopup(fragment, sortKey);
    }

    private void dismissLater() {
        // Dismissal is posted rather than called directly, so it runs after the current onClick
        // returns.
        handler.post(this::dismiss);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The current values are read first so that a choice that changes nothing can be detected.
        int currentOrder = VeltabexNavigator.getSortOrder(sortKey);
        int currentDisplay = VeltabexNavigator.getDisplaySettings();

        int newOrder = -1;
        int newDisplay = -1;
        // Cancel leaves both new values at -1 and sortOption true, and the check below then skips
        // it.
        boolean sortOption = true; // sorting or display

        if (id == R.id.veltabex_sort_default) {
            newOrder = 0;
        } else if (id == R.id.veltabex_sort_release_date) {
            newOrder = 1;
        } else if (id == R.id.veltabex_sort_date_added) {
            newOrder = 2;
        } else if (id == R.id.veltabex_sort_alphabetical) {
            newOrder = 3;
        } else if (id == R.id.veltabex_sort_artist) {
            newOrder = 4;
        } else if (id == R.id.veltabex_sort_relevant) {
            newOrder = 5;
        } else if (id == R.id.veltabex_display_setting_list) {
            newDisplay = 0;
            sortOption = false;
        } else if (id == R.id.veltabex_display_setting_grid) {
            newDisplay = 1;
            sortOption = false;
        }

        if (id != R.id.veltabex_sort_cancel) {
            if (sortOption) {
                // Choosing the value already set only closes the popup: nothing is saved and the
                // fragment isn't notified.
                if (newOrder == currentOrder) {
                    dismissLater();
                    return;
                }
                // Example: with the current order 2, tapping alphabetical gives newOrder 3, which
                // is saved under sortKey and followed by onSortSettingChanged(false).
                VeltabexNavigator.setSortOrder(sortKey, newOrder);
            } else {
                if (newDisplay == currentDisplay) {
                    dismissLater();
                    return;
                }
                // The display setting is written without sortKey, unlike the sort order.
                VeltabexNavigator.setDisplaySettings(newDisplay);
            }
            // true when the display setting was changed
            fragment.onSortSettingChanged(!sortOption);
        }

        // Every path that doesn't return early ends here, including cancel and a saved change.
        dismissLater();
    }
}
