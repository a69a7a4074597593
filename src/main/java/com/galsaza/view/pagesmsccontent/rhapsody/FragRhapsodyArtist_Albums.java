/*
 * Shows an artist's albums in a two-column pull-to-refresh grid and opens an album detail page
 * when an album is tapped. setAlbumList must be called before the view is created. With a null or
 * empty list, no adapter is attached and the grid stays empty.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.rhapsody.adapters.AlbumAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.triangle.R;

import java.util.List;

public class FragRhapsodyArtist_Albums extends FragRhapsodyBase{
	
	private List<Album> albumList = null;
	private AlbumAdapter albumAdapter = null;

	@Override
	public void bindSlots() {
		
		pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				
				// The click position is used directly as the index into albumList, with no header
				// offset, unlike the tracks list, which subtracts one.
				frag.setAlbum(albumList.get(position));						
				
				// The detail page replaces the fragment returned by findRootFragment. If there is
				// none, it goes into the activity's vfrag container.
				Fragment root = FragmentUtils.findRootFragment(FragRhapsodyArtist_Albums.this);
				
				if(root != null){
					FragmentUtils.replaceFragment(root, frag, true);				
				} else{
					replaceFrag(getActivity(), R.id.vfrag, frag, true);					
				}
				
			}
		});
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void initView() {
		pullGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
		pullGridView.getRefreshableView().setNumColumns(2);
		pullGridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
		pullGridView.getRefreshableView().setVerticalSpacing(0);
		// The grid gets left and right padding equal to the width_20 column spacing, so the outer
		// edges match the gap between the two columns.
		pullGridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
		initPageView(cview);
		
		if(albumList != null && albumList.size() > 0) {
			albumAdapter = new AlbumAdapter(FragRhapsodyArtist_Albums.this);
			albumAdapter.setAlbums(albumList);
			albumAdapter.setShowIndex(true);
			albumAdapter.setShowTags(true);
			pullGridView.setAdapter(albumAdapter);
		}
		
		
	}

	public void setAlbumList(List<Album> albumList) {
		this.albumList = albumList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container1, Bundle savedInstanceState) {
		
		if(cview == null){
			cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);		
			
			initView();
			bindSlots();
			initUtils();
		}
		
		return cview;
	}

}
