package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.galsaza.view.pagesmsccontent.search.model.SearchType;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The tab row of the search page: {@link #setTabs} puts one tab per search type, with the type's
 * name as text and its id as the tab's tag.
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabs(List<SearchType> types) {
        removeAllTabs();
        if (types == null) {
            return;
        }
        for (SearchType type : types) {
            addTab(newTab().setText(type.getName()).setTag(type.getId()));
        }
    }
}
