/*
 * Shows a page with a themed background, a logo and one button that opens the Spotify app. When no
 * launch intent exists for that app, a dialog offers to go to the Play Store listing instead.
 * onCreateView inflates the layout once into the base class's cview, then runs initView, bindSlots
 * and initUtils in that order, because the click binding needs the button that initView finds. A
 * click goes to openSpotify. On confirmation it checks hasMarketApp and posts the store intent
 * through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

import app.lang.ThemeUtils;
import app.dialog.LinkConfirmDialog;

public class FragSpotifyOpenIndexPage extends FragTabBackBase 
{
		
	private ImageView bgImage;
	private ImageView logoImage;
	private TextView openButton;
	/**
	 * Taken from the application in the constructor; openSpotify reads the dialog text color from
	 * it.
	 */
	private Resources resources;
	
	public FragSpotifyOpenIndexPage()
	{
		super();
		
		resources = WAApplication.sInstance.getResources();
	}

	@Override
	public void bindSlots()
	{
		
		// Null when initView did not find tv_open in the layout, and then the page has no click
		// action.
		if ( openButton != null )
		{
			openButton.setOnClickListener( new View.OnClickListener( )
			{
	
				@Override
				public void onClick(View arg0)
				{
					openSpotify();
				}
				
			} );	
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Once cview is set, later calls skip this block and return the same view, so the three
		// setup steps run once per fragment instance. Inflating with a null parent attaches
		// nothing, and the caller places the returned view.
		if ( null == this.cview )
		{
			this.cview = inflater.inflate( R.layout.frag_spotify_open_index_page, null );
			
			initView( );
			bindSlots( );
			initUtils( );
		}
		
		return this.cview;
	}
	
	@Override
	public void initView()
	{
		bgImage = (ImageView) this.cview.findViewById( R.id.iv_bg );
		logoImage = (ImageView) this.cview.findViewById( R.id.iv_logo );
		
		openButton = (TextView) this.cview.findViewById( R.id.tv_open );
		
		// Each themed lookup may return null, and a null result leaves the layout's own background
		// in place.
		Drawable bgDrawable = ThemeUtils.getDrawable4( WAApplication.sInstance, 0, "sourcemanage_spotify_008_an" );
		
		if ( null != bgDrawable )
		{
			bgImage.setBackgroundDrawable( bgDrawable );
		}
		
		Drawable logoDrawable = ThemeUtils.getDrawable4( WAApplication.sInstance, 0, "sourcemanage_spotify_010_an" );
		
		if ( null != logoDrawable )
		{
			logoImage.setBackgroundDrawable( logoDrawable );
		}
		
		if ( null != openButton )
		{
			openButton.setText( ThemeUtils.getLocalizedText( "setting_Help" ).toUpperCase( ) );	
			
			Drawable openBtnDrawable = ThemeUtils.getDrawable4( WAApplication.sInstance, 0, "sourcemanage_spotify_009_an" );
			
			if ( null != openBtnDrawable )
			{
				openButton.setBackgroundDrawable( openBtnDrawable );
			}
		}
	}
	
	@Override
	public void initUtils()
	{
		
	}
	
	/**
	 * new Handler() binds to the looper of the thread that constructs the fragment. onConfirm
	 * posts the store launch to it, so the launch runs after the current click callback returns.
	 */
	Handler handler = new Handler( );
	
	private void openSpotify( )
	{
    	PackageManager pkgManager = WAApplication.sInstance.getApplicationContext( ).getPackageManager( );
    	Intent appIntent = new Intent( );
    	
    	// getLaunchIntentForPackage returns null when the package is not installed or has no
    	// launcher activity; the Intent created above is replaced either way.
    	appIntent = pkgManager.getLaunchIntentForPackage( "com.spotify.music" );
    	
    	if ( null == appIntent )
    	{
        	final LinkConfirmDialog dialog = new LinkConfirmDialog( this.getActivity( ) );
    		
    		dialog.setAliasText( ThemeUtils.getLocalizedText( "spotify_Find_no_Spotify__would_like_to_download_" ) );
    		dialog.setAliasColor( resources.getColor( R.color.blue_txt_normal ) );
    		dialog.setListener( new LinkConfirmDialog.LinkConfirmListener( )
    		{
				
				@Override
				public void onConfirm(Dialog dlg)
				{
					dlg.dismiss( );
					
					// The store intent is aimed at com.android.vending, so if that package does
					// not answer the app-market query nothing is launched and the dialog simply
					// closes.
					if ( !hasMarketApp( WAApplication.sInstance.getBaseContext( ) , "com.android.vending" ) )
						return;
					
					if ( null == handler )
						return;
					
					handler.post( new Runnable( )
					{
						
						@Override
						public void run()
						{
							// open the Spotify page in the Play Store
							Uri uri = Uri.parse( "market://details?id=com.spotify.music" );
		    		    	
		    		    	Intent it = new Intent( Intent.ACTION_VIEW, uri );
		    		    	
		    		    	it.setPackage( "com.android.vending" );
		    		    	// NEW_TASK lets the store activity start in its own task.
		    		    	it.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		    		    	
		    		    	startActivity( it );
						}
					} );
				}
				
				@Override
				public void onCancel(Dialog dlg)
				{
					dlg.dismiss( );
				}
			} );
    		
    		dialog.show( );
    	}
    	else
    	{
        	startActivity( appIntent );
    	}
	}
	
	/**
	 * Looks for packageName among the activities that handle ACTION_MAIN with the APP_MARKET
	 * category. Example: the query returns packages [x, com.android.vending] and packageName is
	 * com.android.vending. The loop skips x and returns true on the second entry. A null context
	 * or an empty or null list gives false.
	 */
	public boolean hasMarketApp( Context context, String packageName )
	{
		if ( null == context )
			return false;
		
		Intent intent = new Intent( );
		intent.setAction( Intent.ACTION_MAIN );
		intent.addCategory( Intent.CATEGORY_APP_MARKET );
		
		List<ResolveInfo> resList = context.getPackageManager( ).queryIntentActivities( intent, 0 );
		
		if ( null != resList && resList.size( ) != 0 )
		{
			int len = resList.size( );
			
			String pkg = "";
			for ( int i = 0 ; i < len ; i++ )
			{
				try 
				{
					// An entry whose activityInfo cannot be read is logged and treated as an empty
					// name, which the next check skips.
					pkg = resList.get( i ).activityInfo.packageName;
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					pkg = "";
				}
				
				if ( TextUtils.isEmpty( pkg ) )
					continue;
				
				if ( pkg.equals( packageName ) )
					return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}

}
