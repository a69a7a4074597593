/*
 * Prepares a page's root view. It first sets the background from the theme flags, then styles the
 * child with id vheader through a HeaderStyler that is created once and kept.
 */
package ui.pageheader;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class HeaderPageInitializer implements PageViewInitializer {

    HeaderStyler headerStyler;

    @Override
    public void initPageView(View v)
    {
        // A null view is ignored, so neither the background nor the header is touched.
        if(v == null)return;

        if (FeatureFlags.coreA) {

            Drawable bgDrawable = null;

            if(FeatureFlags.useColorBackground) {
                bgDrawable = new ColorDrawable(ThemeColors.contentBgColor);
            }else {
                bgDrawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }

            if(bgDrawable != null) v.setBackground(bgDrawable);

        } else  {
            v.setBackgroundColor(ThemeColors.contentBgColor);
        }

        // apply header styling
        View header = v.findViewById(R.id.vheader);
        // A page without a vheader child still gets its background, because the background is
        // applied first.
        if(header == null)return;

        // The styler is created on first use and reused by later calls on the same initializer.
        if(headerStyler == null) {
            headerStyler = new HeaderStyleApplier();
        }

        HeaderStyler headerStyler2 = headerStyler;
        if(headerStyler2 != null) headerStyler2.styleHeader(header);
    }

}
