/*
 * Themes a page header in place. It picks the header background from FeatureFlags.coreA and tints
 * the back and right buttons with a color list built from whiteTab and grayText. It also colors
 * the title and may reformat its text. When backLayoutEnabled is set, it moves the back container
 * to the left edge and places the title beside it. Each change is applied directly to the views
 * found under the header, using flag and theme values read at call time.
 */
package ui.pageheader;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import player.host.MediaInfoHolder;

/**
 * Default implementation of the HeaderStyler interface.
 */
public class HeaderStyleApplier implements HeaderStyler {

    Resources resources;

    public HeaderStyleApplier()
    {
        resources = WAApplication.sInstance.getResources();
    }

    /**
     * Each child is looked up by id and skipped when absent or of another type, so a header may
     * omit any of them.
     */
    @Override
    public void styleHeader(View v)
    {
        if(v == null)return;

        // 0. change bg color
        if(FeatureFlags.coreA) {
            v.setBackgroundColor(ThemeColors.darkBg);
        }else {
            v.setBackgroundColor(ThemeColors.headerBgColor);
        }

        // 1. apply back button style
        View back = v.findViewById(R.id.vback);
        if(back != null) {

            if(back instanceof Button) {
                int defaultResId = R.drawable.select_icon_menu_back;
                Drawable moreDrawable = WAApplication.sInstance.getResources().getDrawable(defaultResId);
                moreDrawable = ThemeUtils.mutateDrawable(moreDrawable);

                ColorStateList colorList = ThemeUtils.createCheckedColorList(
                        ThemeColors.whiteTab,
                        ThemeColors.grayText);

                // If either the drawable or the color list is null, the back button keeps its
                // previous background and text color.
                if(colorList != null && moreDrawable != null) {
                    ((Button)back).setTextColor(  colorList );
                    moreDrawable = ThemeUtils.tintDrawable(moreDrawable,colorList);
                    back.setBackground(moreDrawable);
                }
            }
        }

        // 2. restyle the title
        View vtitle = v.findViewById(R.id.vtitle);
        if(vtitle != null && vtitle instanceof TextView) {
            TextView titleTextView = (TextView)vtitle;
            titleTextView.setTextColor(ThemeColors.whiteIcon);

            if(FeatureFlags.titleCaseEnabled) {
                // This formats whatever text the title holds at this moment, so text set on it
                // later stays unformatted, and a second call formats already formatted text again.
                String titleText = titleTextView.getText().toString();
                titleText = ThemeUtils.formatTitle(titleText);
                titleTextView.setText(titleText);
            }

            if (FeatureFlags.coreA) {
                titleTextView.setTextColor(ThemeColors.whiteIcon);
            }
        }

        // place the back button at the left edge and the title right of it
        if(FeatureFlags.backLayoutEnabled) {
            View rl_back = v.findViewById(R.id.rl_back);
            if(rl_back != null) {
                // A fresh LayoutParams replaces rl_back's existing params, dropping any rules or
                // margins it had before.
                RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewLp.addRule(RelativeLayout.CENTER_VERTICAL);
                textViewLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                textViewLp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(textViewLp);
            }

            // This step does no separate null check, but instanceof is false for null, so a
            // missing title is skipped.
            if(vtitle instanceof TextView) {
                // The title's current params are cast, so its parent must be a RelativeLayout and
                // the params must be non-null, or this line throws.
                RelativeLayout.LayoutParams textViewLp = (RelativeLayout.LayoutParams)((TextView)vtitle).getLayoutParams();
                textViewLp.addRule(RelativeLayout.CENTER_VERTICAL);
                textViewLp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                // RIGHT_OF refers to rl_back by id, so it positions the title only when both views
                // share the same RelativeLayout parent.
                textViewLp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(textViewLp);
            }
        }

        // 3. apply more button style
        View more = v.findViewById(R.id.vmore);
        if(more != null) {

            if(more instanceof Button) {
                int defaultResId = R.drawable.inset_search_right;
                Drawable moreDrawable = WAApplication.sInstance.getResources().getDrawable(defaultResId);
                moreDrawable = ThemeUtils.mutateDrawable(moreDrawable);

                ColorStateList colorList = ThemeUtils.createCheckedColorList(
                        ThemeColors.whiteTab,
                        ThemeColors.grayText);

                if(colorList != null && moreDrawable != null) {
                    moreDrawable = ThemeUtils.tintDrawable(moreDrawable,colorList);
                    ((Button)more).setTextColor(  colorList );
                    // Padding puts width_56 on the left and width_13 on the top and bottom, with
                    // none on the right.
                    more.setPadding(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_56),MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_13), 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_13));
                    more.setBackground(moreDrawable);
                }
            }
        }
    }
}
