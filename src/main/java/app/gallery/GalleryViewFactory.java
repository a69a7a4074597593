package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import g9.GalleryTypes;

import alberia.ArtistsGalleryHolder;
import alberia.GalleryHolder;
import alberia.HomeGalleryHolder;
import alberia.HomeHolder;
import alberia.IntactHolder;
import alberia.RevealViewHolder;

import u7.BaseViewHolder2;

import x7.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds gallery row holders by view type and keeps every fallback RevealViewHolder it creates.
 */
public class GalleryViewFactory implements ViewFactory {

	private Fragment fragment;
	private List<RevealViewHolder> holders;

	public GalleryViewFactory(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public BaseViewHolder2 createHolder(View view, int type) {
		BaseViewHolder2 holder;
		if (type == GalleryTypes.gallery) {
			holder = new GalleryHolder(fragment, view);
		}
		else if(type == GalleryTypes.intact) {
			holder = new IntactHolder(fragment, view);
		}
		else if (type == GalleryTypes.artistsGallery) {
			holder = new ArtistsGalleryHolder(fragment, view);
		}
		else if (type == GalleryTypes.homeGallery) {
			holder = new HomeGalleryHolder(fragment, view);
		}
		else if (type == GalleryTypes.home) {
			holder = new HomeHolder(fragment, view);
		}
		else {
			holder = new RevealViewHolder(fragment, view);
			if (null == holders) {
				holders = new ArrayList<RevealViewHolder>();
			}
			holders.add((RevealViewHolder)holder);
		}
		return holder;
	}

	@Override
	public int typeOf(String type) {
		if ("Gallery".equalsIgnoreCase(type)) {
			return GalleryTypes.gallery;
		}
		else if ("intact".equalsIgnoreCase(type)) {
			return GalleryTypes.intact;
		}
		else if ("Artists_Gallery".equalsIgnoreCase(type)) {
			return GalleryTypes.artistsGallery;
		}
		else if ("Home_Gallery".equalsIgnoreCase(type)) {
			return GalleryTypes.homeGallery;
		}
		else if ("Home".equalsIgnoreCase(type)) {
			return GalleryTypes.home;
		}
		else {
			return GalleryTypes.defaultItem;
		}
	}

	/**
	 * Null until the first fallback holder is created. Returns the live list, not a copy.
	 */
	public List<RevealViewHolder> getHolders() {
		return holders;
	}
}
