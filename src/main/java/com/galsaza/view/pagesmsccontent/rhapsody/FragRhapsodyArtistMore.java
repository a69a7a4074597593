/*
 * Shows an artist's tracks, albums or similar artists on one page, using a three-button radio
 * group to pick which child fragment fills the container and which title appears. Callers set the
 * artist, the data lists and the initial tab before the view is created. onCreateView then runs
 * initView, bindSlots and initUtils in that order, and only once, because cview is kept and
 * reused. Each child fragment is built on first selection and kept in a field, so switching back
 * reuses the same instance with the data it got at creation. Tab indices 0, 1 and 2 mean tracks,
 * albums and similar artists in both the tab listener and highlightTab.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.List;

public class FragRhapsodyArtistMore extends FragRhapsodyBase{
	private Button backButton = null;
	private TextView titleView = null;
	private Button moreButton = null;
	private Artist artist;
	private TextView artistNameView = null;
	private FragRhapsodyArtist_Tracks tracksFragment = null;
	private List<Tracks> tracksList;
	private FragRhapsodyArtist_Albums albumsFragment = null;
	private List<Album> albumList;
	private FragRhapsodyArtist_SimilarArtist similarArtistFragment = null;
	private SimilarArtist	similarArtist;
	/**
	 * -1 means no tab is chosen. initView then adds no child fragment, and highlightTab(-1) clears
	 * all three tab backgrounds.
	 */
	private int initialTab = -1;

	private FrameLayout container = null;
	
	private RadioGroup tabGroup;
	private RadioButton tracksRadio;
	private RadioButton albumsRadio;
	private RadioButton similarRadio;
	/**
	 * Built on the first highlightTab call and then reused for all three buttons; only one button
	 * holds it at a time because the others are cleared first.
	 */
	Drawable selectedTabDrawable = null;

	
	public void setArtist(Artist artist) {
		this.artist = artist;
	}
	
	
	public void setAlbumList2(List<Album> albumList2) {
		this.albumList = albumList2;
	}
	
	
	public void setTracks(List<Tracks> tracks) {
		this.tracksList = tracks;
	}
	
	public void setInitialTab(int tab) {
		initialTab = tab;
	}
	
	/**
	 * Clears all three backgrounds, then gives the chosen tab the themed drawable. An index
	 * outside 0..2, such as the default -1, leaves every tab plain. The drawable is loaded,
	 * mutated and tinted with the primary color only once, on the first call.
	 */
	private void highlightTab(int index) {
		if(null==selectedTabDrawable) {
			selectedTabDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_rhapsody_tab);
			selectedTabDrawable = ThemeUtils.mutateDrawable(selectedTabDrawable);
			selectedTabDrawable = ThemeUtils.applyAlphaToDrawable(selectedTabDrawable, ThemeColors.primaryColor);
		}
		tracksRadio.setBackground(null);
		albumsRadio.setBackground(null);
		similarRadio.setBackground(null);
		if(null!=selectedTabDrawable) {
			if(0==index) {
				tracksRadio.setBackground(selectedTabDrawable);
			}
			else if(1==index) {
				albumsRadio.setBackground(selectedTabDrawable);
			}
			else if(2==index) {
				similarRadio.setBackground(selectedTabDrawable);
			}
		}
	}
	
	private void updateTabTextColor() {
		// Each tab gets a color list built from grayLabel and accentTertiary through
		// createCheckedColorList, so its text color follows the button's checked state.
		tracksRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		albumsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
		similarRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));		
	}
	
	public void setSimilarArtist(SimilarArtist similarArtist) {
		this.similarArtist = similarArtist;
	}
	/**
	 * The back and more buttons share onClickListener, which tells them apart by identity. Child
	 * fragments get their data only when they are created here, so later setter calls on this page
	 * do not reach a child that already exists.
	 */
	@Override
	public void bindSlots() {
		backButton.setOnClickListener(onClickListener);
		moreButton.setOnClickListener(onClickListener);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// For any checkedId other than the three tabs, selected stays 0. The tracks tab is
				// then highlighted even though no fragment is added.
				int selected = 0;
				
				if(checkedId == R.id.radio_one) {
					selected = 0;
					titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));
					if(tracksFragment == null) {											
						tracksFragment = new FragRhapsodyArtist_Tracks();
						tracksFragment.setArtist(artist);
						tracksFragment.setTracks(tracksList);
					} 	
					
					// container.getId() returns the fixed id that initView sets, so this listener
					// relies on initView having run first.
					FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, tracksFragment, container.getId(), true);
					
				} else if(checkedId == R.id.radio_two) {
					selected = 1;
					titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums"));
					
					if(albumsFragment == null) {		
						albumsFragment = new FragRhapsodyArtist_Albums();
						
						albumsFragment.setAlbumList(albumList);
					} 	
					
					FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, albumsFragment, container.getId(), true);
				} else if(checkedId == R.id.radio_three) {
					selected = 2;
					titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Similar_Artists"));
					
					if(similarArtistFragment == null) {		
						similarArtistFragment = new FragRhapsodyArtist_SimilarArtist();
						
						similarArtistFragment.setSimilarArtist(similarArtist);
					} 	
					
					FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, similarArtistFragment, container.getId(), true);	
				}	
				
				highlightTab(selected);
			}
		});

	}

	@Override
	public void initUtils() {
		ViewUtils.applyTheme(cview, true);
		updateTabTextColor();
		highlightTab(initialTab);
	}

	@Override
	public void initView() {
		backButton = (Button) cview.findViewById(R.id.vback);
		titleView = (TextView) cview.findViewById(R.id.vtitle);
		moreButton = (Button) cview.findViewById(R.id.vmore);
		// INVISIBLE hides the button but keeps its layout space, and its click listener is still
		// bound in bindSlots.
		moreButton.setVisibility(View.INVISIBLE);
		initPageView(cview);
		container = cview.findViewWithTag("artist_more_container");
		// a fixed id, so child fragments restored after the activity is recreated find this container again
		container.setId(R.id.artist_more_container);
		
		artistNameView = (TextView) cview.findViewById(R.id.artist_name);
        // The artist name is still written below even though the view stays hidden.
        artistNameView.setVisibility(View.GONE);
		if(artist !=null)
			artistNameView.setText(artist.name);
		View tabs=cview.findViewById(R.id.rhapsody_artist_more_tab);
		tabs.setVisibility(View.GONE);
        
		tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);		
		tracksRadio = (RadioButton) cview.findViewById(R.id.radio_one);
		albumsRadio = (RadioButton) cview.findViewById(R.id.radio_two);
		similarRadio = (RadioButton) cview.findViewById(R.id.radio_three);
		
		tracksRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));
		albumsRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums"));
		similarRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Similar_Artists"));
		
		// The change listener is not bound yet, so checking the radio does nothing more. This
		// branch therefore repeats the listener's work: it sets the title, creates the child
		// fragment and adds it. With initialTab -1 none of the branches runs.
		if(initialTab==0){
			tabGroup.check(R.id.radio_one);
			titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks"));										
			tracksFragment = new FragRhapsodyArtist_Tracks();
			tracksFragment.setArtist(artist);
			tracksFragment.setTracks(tracksList);
			FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, tracksFragment, container.getId(), true);	
			
		}else if(initialTab==1){
			tabGroup.check(R.id.radio_two);
			titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums"));			
			albumsFragment = new FragRhapsodyArtist_Albums();			
			albumsFragment.setAlbumList(albumList);
			FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, albumsFragment, container.getId(), true);	
			
		}else if(initialTab==2){
			tabGroup.check(R.id.radio_three);
			titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Similar_Artists"));						
			similarArtistFragment = new FragRhapsodyArtist_SimilarArtist();			
			similarArtistFragment.setSimilarArtist(similarArtist);
			
			FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, similarArtistFragment, container.getId(), true);	
		}
		
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v == backButton) {
				// When the page is nested in another fragment, the back button pops that parent's
				// stack; otherwise it pops through the activity's FragmentNavigator.
				if(getParentFragment()!=null)
					FragmentUtils.popTopFragment(getParentFragment());
				else
					FragmentNavigator.popTopFragment(getActivity());
			}else if(v==moreButton){
				// A nested page replaces its parent's current fragment with the search page;
				// otherwise the search page goes into the activity's vfrag container.
				FragRhapsodySearch frag=new FragRhapsodySearch();
				if(getParentFragment()!=null)
					FragmentUtils.replaceFragment(getParentFragment(), frag, true);
				else
					replaceFrag(getActivity(), R.id.vfrag, frag, true);
				
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container1, Bundle savedInstanceState) {
		// Reusing cview keeps the inflated views and child fragments when the page returns, and it
		// stops the three init methods from running twice.
		if(cview==null){
			cview=inflater.inflate(R.layout.frag_rhapsody_artist_more, null);
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}
}
