/*
 * Maps layout-type strings to layout ids and layout ids to view holders: getTypeForLayout picks
 * the id and createViewHolder builds the holder for it. For example, "gallery" matches
 * case-insensitively to the gallery layout, which yields an ImageTileViewHolder. An unknown string
 * such as "Carousel" falls back to the list layout and a TuneInListViewHolder.
 */
package app.ui.factory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;

import app.tunein.items.ImageTileViewHolder;
import app.tunein.items.PromptViewHolder;
import app.tunein.items.TuneInExpandViewHolder;
import app.tunein.items.TuneInListViewHolder;
import app.tunein.items.TuneInRevealViewHolder;

import viewholder.BaseViewHolder2;

import viewfactory.ViewFactory;

/**
 * View factory that produces item view holders by view type.
 */
public class ItemViewFactory implements ViewFactory {

    /**
     * Passed to every holder except PromptViewHolder.
     */
    private Fragment fragment;

    public ItemViewFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewTypeId) {
        // Every id that getTypeForLayout can return needs a branch here.
        if (viewTypeId == R.layout.tunein_tune_in_list) {
            return new TuneInListViewHolder(fragment, view);
        } else if (viewTypeId == R.layout.tunein_prompt) {
            return new PromptViewHolder(view);
        } else if (viewTypeId == R.layout.tunein_gallery) {
            return new ImageTileViewHolder(fragment, view);
        } else if (viewTypeId == R.layout.tunein_on_demand_tile) {

            return new TuneInExpandViewHolder(fragment, view);

        } else if (viewTypeId == R.layout.tunein_mixed_view) {

            return new TuneInRevealViewHolder(fragment, view);
        }

        // An id outside the five layouts gets null, so only ids from getTypeForLayout are sure to
        // get a holder.
        return null;
    }

    @Override
    public int getTypeForLayout(String layoutType) {
        if ("MixedView".equalsIgnoreCase(layoutType)) {
            return R.layout.tunein_mixed_view;
        } else if ("Prompt".equalsIgnoreCase(layoutType)) {
            return R.layout.tunein_prompt;
        } else if ("Gallery".equalsIgnoreCase(layoutType)) {
            return R.layout.tunein_gallery;
        } else if ("OnDemandTile".equalsIgnoreCase(layoutType)) {
            return R.layout.tunein_on_demand_tile;
        }
        // Null, empty or unmatched strings all land here.
        return R.layout.tunein_tune_in_list;
    }
}
