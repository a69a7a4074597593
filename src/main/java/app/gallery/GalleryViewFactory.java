/*
 * Maps gallery section type names to layout ids, and layout ids to view holders that are all bound
 * to one fragment. getTypeForLayout turns a name into a layout id, and createViewHolder turns that
 * id back into the matching holder class. Any unrecognised id yields a RevealViewHolder, which is
 * also recorded so getHolders can return every one created so far.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;

import alberia.ArtistsGalleryHolder;
import alberia.GalleryHolder;
import alberia.HomeGalleryHolder;
import alberia.HomeHolder;
import alberia.IntactHolder;
import alberia.RevealViewHolder;

import viewholder.BaseViewHolder2;

import viewfactory.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class GalleryViewFactory implements ViewFactory {

	private Fragment fragment;
	/**
	 * Created lazily when the first RevealViewHolder is made, so it stays null until then; entries
	 * are only ever appended.
	 */
	private List<RevealViewHolder> holders;

	public GalleryViewFactory(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public BaseViewHolder2 createViewHolder(View view, int type) {
		BaseViewHolder2 holder;
		if (type == R.layout.gallery_type_gallery) {
			holder = new GalleryHolder(fragment, view);
		}
		else if(type == R.layout.gallery_type_intact) {
			holder = new IntactHolder(fragment, view);
		}
		else if (type == R.layout.gallery_type_artists_gallery) {
			holder = new ArtistsGalleryHolder(fragment, view);
		}
		else if (type == R.layout.gallery_type_home_gallery) {
			holder = new HomeGalleryHolder(fragment, view);
		}
		else if (type == R.layout.gallery_type_home) {
			holder = new HomeHolder(fragment, view);
		}
		else {
			// Reached for the default item layout and for any other id not matched above.
			holder = new RevealViewHolder(fragment, view);
			if (null == holders) {
				holders = new ArrayList<RevealViewHolder>();
			}
			holders.add((RevealViewHolder)holder);
		}
		return holder;
	}

	@Override
	public int getTypeForLayout(String type) {
		// Matching ignores case, so "home" and "HOME" both pick the home layout; a null or unknown
		// name falls through to the default item layout.
		if ("Gallery".equalsIgnoreCase(type)) {
			return R.layout.gallery_type_gallery;
		}
		else if ("intact".equalsIgnoreCase(type)) {
			return R.layout.gallery_type_intact;
		}
		else if ("Artists_Gallery".equalsIgnoreCase(type)) {
			return R.layout.gallery_type_artists_gallery;
		}
		else if ("Home_Gallery".equalsIgnoreCase(type)) {
			return R.layout.gallery_type_home_gallery;
		}
		else if ("Home".equalsIgnoreCase(type)) {
			return R.layout.gallery_type_home;
		}
		else {
			return R.layout.gallery_type_default_item;
		}
	}

	/**
	 * Returns null while no RevealViewHolder has been created.
	 */
	public List<RevealViewHolder> getHolders() {
		return holders;
	}
}
