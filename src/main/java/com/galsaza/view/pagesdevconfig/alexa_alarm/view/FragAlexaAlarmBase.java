/*
 * Applies theme colors to a page: it sets the page and header backgrounds, gives the title white
 * text, and tints the back and "more" buttons so they switch between white and gray when pressed.
 * Each step returns or is skipped when the page, header or child view is missing or is not the
 * expected widget type.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class FragAlexaAlarmBase extends FragTabBackBase {

	public View rootView;
	
	@Override
	public void initPageView(View pageView) 
	{
		// A null page or a page without the header leaves the rest unstyled; the page background
		// is set before the header check.
		if (pageView == null)
			return;
		pageView.setBackgroundColor(ThemeColors.whiteBackground2);
		final View vheader = pageView.findViewById(R.id.vheader);
		if (vheader == null)
			return ;
		vheader.setBackgroundColor(ThemeColors.accentQuaternary);


		View childBack = vheader.findViewById(R.id.vback);
		// The instanceof test alone is already false for null.
		if(childBack != null && childBack instanceof Button) {
			Drawable drawableBack = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
			drawableBack = ThemeUtils.mutateDrawable(drawableBack);
			// The same pressed-state list colors both the button text and its tinted background
			// icon.
			ColorStateList colors = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
			if(colors != null && drawableBack != null) {
				((Button) childBack).setTextColor(colors);
				drawableBack = ThemeUtils.tintDrawable(drawableBack, colors);
				childBack.setBackground(drawableBack);
			}
		}

		View childTitle = vheader.findViewById(R.id.vtitle);
		if(childTitle != null && childTitle instanceof TextView) {
			((TextView)childTitle).setTextColor(ThemeColors.whiteTitle);
		}

		View childMore = vheader.findViewById(R.id.vmore);
		if(childMore != null && childMore instanceof Button) {
			Drawable moreDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.inset_search_right);
			moreDrawable = ThemeUtils.mutateDrawable(moreDrawable);
			ColorStateList moreColors = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
			// If either the color list or the drawable is null, tinting is skipped and the button
			// keeps its default look.
			if(moreColors != null && moreDrawable != null) {
				moreDrawable = ThemeUtils.tintDrawable(moreDrawable, moreColors);
				((Button) childMore).setTextColor(moreColors);
				childMore.setBackground(moreDrawable);
			}
		}
	}
	
 
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
}
