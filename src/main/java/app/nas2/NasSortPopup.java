/*
 * Shows a full-screen popup at the bottom of a FragNASDetail page for choosing the NAS track
 * order: default, track number or title. The constructor does all of the work in order: inflate,
 * configure the window, look up the four option views, wire their clicks, mark the stored order
 * and show the popup, so show() only has to construct one. Tapping an order option saves its code
 * through NasSourceUtil and asks the page to refresh its content, while Cancel only closes. In
 * either case dismissal is posted to the main looper instead of happening inside the click.
 */
package app.nas2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASDetail;

import app.nas.NasSourceUtil;
import app.ui.UiUtils;
import player.host.MediaInfoHolder;

public class NasSortPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Bound to the main looper so the posted dismiss runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FragNASDetail detail;
    private View contentView;

    private TextView defaultSortView;
    private TextView trackSortView;
    private TextView titleSortView;
    private TextView cancelView;

    public NasSortPopup(FragNASDetail detail) {
        super(MediaInfoHolder.appContext);
        this.detail = detail;
        contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_nas_sort, null);

        // Adds bottom padding when a navigation bar is present so the options sit above it.
        if (UiUtils.hasNavigationBar(detail.getActivity())) {
            contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24));
        }

        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // With clipping off the window can extend past the screen bounds, letting the full-screen
        // popup reach under system bars.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // Focusable, so the popup takes focus from the page while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        // findViews must run first: bindClicks and showCurrentSort both use the fields it sets.
        findViews();
        bindClicks();
        showCurrentSort();

        // Needs the fragment's view to exist, because it is the anchor the popup is shown against.
        showAtLocation(detail.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindClicks() {
        defaultSortView.setOnClickListener(this);
        trackSortView.setOnClickListener(this);
        titleSortView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private Drawable getCheckedDrawable() {
        return ContextCompat.getDrawable(MediaInfoHolder.appContext, R.drawable.lpms_icon_checked);
    }

    private void showCurrentSort() {
        // Any stored code other than 1 or 2 falls back to the default row; for example, 0 marks
        // defaultSortView.
        TextView sortView = defaultSortView;
        // 1: by track number, 2: by title, anything else: default order
        int sortType = NasSourceUtil.getTracksOrder();
        if (sortType == 1) {
            sortView = trackSortView;
        } else if (sortType == 2) {
            sortView = titleSortView;
        }
        // Puts the check icon at the end of the selected row only; the popup is built fresh on
        // every show, so no other row still carries an icon.
        sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckedDrawable(), null);
    }

    private void findViews() {
        defaultSortView = contentView.findViewById(R.id.nas_sort_default);
        trackSortView = contentView.findViewById(R.id.nas_sort_track_number);
        titleSortView = contentView.findViewById(R.id.nas_sort_title);
        cancelView = contentView.findViewById(R.id.nas_sort_cancel);
    }

    public static void show(FragNASDetail detail) {
        new NasSortPopup(detail);
    }

    private void dismissDelayed() {
        // Posting defers dismiss to a later main-thread message, after onClick has returned.
        handler.post(this::dismiss);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The default row keeps 0, so it saves code 0, which showCurrentSort reads back as the
        // default order.
        int sortType = 0;
        if (id == R.id.nas_sort_track_number) {
            sortType = 1;
        } else if (id == R.id.nas_sort_title) {
            sortType = 2;
        }
        // Cancel is the only view that closes without saving or refreshing.
        if (id != R.id.nas_sort_cancel) {
            NasSourceUtil.saveTracksOrder(sortType);
            detail.requestContentUpdate();
        }
        dismissDelayed();
    }

}
