/*
 * Runs a three-page intro carousel with a dot indicator. createPages builds three
 * FragFirstGuidePager instances numbered 1 to 3, and GuidePagerAdapter serves them to the
 * ViewPager. Each page change calls updateIndicator with the new position to highlight the
 * matching dot. The count of three is repeated in createPages, updateIndicator and the three point
 * views, so all of them must change together.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import common.GuidePagerAdapter;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragFirstGuide extends Fragment {
    private View rootView = null;

    private ViewPager viewPager;
    private ImageView pointImg1, pointImg2, pointImg3;
    private ImageView[] pointImages;
    private GuidePagerAdapter pagerAdapter;

    private List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Fragment fm = new FragFirstGuidePager();
            if (fm instanceof FragFirstGuidePager) {
                ((FragFirstGuidePager) fm).setPage(i + 1);
            }
            pages.add(fm);
        }

        return pages;
    }

    /**
     * i is the pager position, 0 to 2. The dot at i gets the current image and the other two get
     * the normal one; for example, i = 1 marks only the middle dot.
     */
    private void updateIndicator(int i) {
        Drawable normal =
                ThemeUtils.getDrawable4(
                        WAApplication.sInstance, 0, "lunch_hints_005");
        Drawable current =
                ThemeUtils.getDrawable4(
                        WAApplication.sInstance, 0, "lunch_hints_004");
        for (int k = 0; k < 3; k++) {
            if (k == i) {
                pointImages[k].setImageDrawable(current);
            } else {
                pointImages[k].setImageDrawable(normal);
            }
        }
    }

    public void bindSlots() {
        // Only onPageSelected does anything; the scrolling callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                updateIndicator(arg0);
            }
        });
    }

    public void initUtils() {

    }

    public void initView() {
        pointImg1 = (ImageView) rootView.findViewById(R.id.point_1);
        pointImg2 = (ImageView) rootView.findViewById(R.id.point_2);
        pointImg3 = (ImageView) rootView.findViewById(R.id.point_3);
        pointImages = new ImageView[]{pointImg1, pointImg2, pointImg3};

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_img);
        // Uses this fragment's child fragment manager, so this must run while the fragment is attached.
        pagerAdapter = new GuidePagerAdapter(getChildFragmentManager(), createPages());
        viewPager.setAdapter(pagerAdapter);
        // The page listener is bound only afterwards in bindSlots, so the dot for the starting
        // position 0 is marked here.
        updateIndicator(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once, but initView runs again on each call and builds a fresh
        // adapter and fresh pages.
        if (rootView == null) {
            rootView = inflater.inflate(com.galsaza.triangle.R.layout.frag_first_guide_zolo, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
