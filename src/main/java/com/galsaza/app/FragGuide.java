/*
 * Hosts the first-run guide: a ViewPager of GuidePager pages above a row of indicator dots.
 * initView builds one page per index, numbered from 1, and highlights the first dot. bindSlots
 * then moves the highlight whenever a page is selected. Pages and dots stay in step only while
 * pageCount matches the four dot views held in points.
 */
package com.galsaza.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import guide.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragGuide extends Fragment {
    private ImageView[] points;
    private ViewPager viewPager;
    private LinearLayout pointsLayout;
    private ImageView point1, point2, point3, point4;
    private GuidePagerAdapter pagerAdapter;
    private View rootView = null;
    /**
     * Sets both how many pages are built and how many dots updatePoints walks. It must not exceed
     * the four entries in points, because updatePoints indexes that array up to pageCount - 1.
     */
    private int pageCount = 4;


    private List<Fragment> createPages() {
        List<Fragment> list = new ArrayList();

        for (int i = 0; i < pageCount; i++) {
            // Pages get the numbers 1 to pageCount (1 to 4 here), which GuidePager maps to its
            // image and title; the zero-based pager position is one less.
            Fragment f = new GuidePager();
            ((GuidePager) f).setPage(i + 1);
            list.add(f);
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, but initView still runs each time, so a new page
        // list and adapter are created whenever the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.act_guide, null);
        }
        initView();
        // bindSlots must follow initView, which assigns viewPager.
        bindSlots();
        initUtils();
        return rootView;
    }

    @SuppressWarnings("deprecation")
    public void initView() {
        this.point1 = (ImageView) rootView.findViewById(R.id.point_1);
        this.point2 = (ImageView) rootView.findViewById(R.id.point_2);
        this.point3 = (ImageView) rootView.findViewById(R.id.point_3);
        this.point4 = (ImageView) rootView.findViewById(R.id.point_4);
        this.pointsLayout = (LinearLayout) rootView.findViewById(R.id.list_point);

        this.points = new ImageView[]{point1, point2, point3, point4};

        this.viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_img);
        // Pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        pagerAdapter = new GuidePagerAdapter(getActivity().getSupportFragmentManager(), createPages());
        viewPager.setAdapter(pagerAdapter);

        updatePoints(0);
    }

    /**
     * index is the zero-based pager position; for example, 2 marks point3 as checked and the other
     * three dots as normal. Both drawables are loaded once per call and shared by all dots.
     */
    private void updatePoints(int index) {
        Drawable checked = ThemeUtils.getDrawableWithAlpha("guide_hints_checked", ThemeColors.accentTertiary);
        Drawable normal = ThemeUtils.getDrawable(WAApplication.sInstance,0, "guide_hint_normal");
        for (int i = 0; i < pageCount; i++) {
            if (i == index) {
                points[i].setImageDrawable(checked);
            } else {
                points[i].setImageDrawable(normal);
            }
        }
    }

    public void bindSlots() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void initUtils() {
    }

}
