/*
 * Lists artists similar to the given one in a pull-to-refresh list with no dividers. Tapping an
 * artist opens its detail page, either in place of the root fragment or, when there is none, in
 * the activity's vfrag container. The scroll position is saved in onPause and restored in
 * onResume.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.rhapsody.adapters.SimilarArtistAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.triangle.R;

public class FragRhapsodyArtist_SimilarArtist extends FragRhapsodyBase{
	
	private SimilarArtistAdapter adapter = null;
	private SimilarArtist similarArtist;


	@Override
	public void bindSlots() {
	    
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void initView() {
		pullListView = (PTRListView) cview.findViewById(R.id.vlist);
		ListView listView = pullListView.getRefreshableView();
		// A transparent divider together with a divider height of 0 removes the space between
		// rows.
		ColorDrawable drawable = new ColorDrawable(resources.getColor(R.color.transparent));
		listView.setDivider(drawable);
		listView.setDividerHeight(0);
		initPageView(cview);
		
		// Without data the list gets no adapter. Since bindSlots is empty, the page then has no
		// click handling at all.
		if(null==similarArtist)
		{
			return;
		}
		adapter = new SimilarArtistAdapter(this, similarArtist);
		adapter.setOnArtistClickListener(new SimilarArtistAdapter.OnArtistClickListener() {
			
			@Override
			public void onArtistClick(Artist item) {
				FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
				
				frag.setArtist(item);
				Fragment rootFragment = FragmentUtils.findRootFragment(FragRhapsodyArtist_SimilarArtist.this);
				if(rootFragment != null){
					FragmentUtils.replaceFragment(rootFragment, frag, true);
				} else{
					replaceFrag(getActivity(), R.id.vfrag, frag, true);
				}
			}
		});
		
		pullListView.setAdapter(adapter);
	}
	
	public void setSimilarArtist(SimilarArtist similarArtist) {
		this.similarArtist = similarArtist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		if(cview == null){
			cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);		
			
			initView();
			bindSlots();
			initUtils();
		}
		
		return cview;
	}
	int scrollPosition = 0;
	int scrollOffset = 0;
	
	@Override
    public void onPause() {
        super.onPause();
        
        // Saves the first visible row and the pixel offset of its top. For example, if row 5 is
        // first and its top sits at -40, onResume calls setSelectionFromTop(5, -40). When there
        // are no child views, the offset falls back to 0.
        scrollPosition = pullListView.getRefreshableView().getFirstVisiblePosition();
        View view = pullListView.getRefreshableView().getChildAt(0);
        
        scrollOffset = view != null ? view.getTop() : 0;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        pullListView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

}
