/*
 * Hosts a Featured page with a title bar and two tabs, all posts and staff picks, each shown as a
 * child fragment in R.id.container. Setup runs once in onCreateView through initView, bindSlots
 * and initUtils. initUtils highlights the first tab and adds the all-posts fragment, whose list
 * mode depends on postsSource. Checking a radio button moves the highlight and adds that tab's
 * fragment, reusing an instance once created. setPosts and setPostsSource must be called before
 * onCreateView to shape the first all-posts fragment.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.List;

import logging.Logger;
import ui.ViewUtils;

public class FragRhapsodyFeatured extends FragRhapsodyBase {
    private FragRhapsodyAllPosts allPostsFragment;
    private FragRhapsodyStaffPicks staffPicksFragment;

    private TextView title;
    private Button backButton;
    private Button moreButton;
    private RadioGroup tabGroup;
    private RadioButton tabOne;
    private RadioButton tabTwo;

    private List<Posts> posts = null;

    /**
     * Holds 1 or 2; setPostsSource ignores any other value, so the field keeps its prior value,
     * starting at 1.
     */
    private int postsSource = 1;

    /*
    post source:
        1 - the posts fragment loads its own list
        2 - the posts list given through setPosts
         */

    Drawable tabHighlight = null;

    /**
     * Pops the parent fragment's top child when nested, otherwise the activity-level stack.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    /**
     * The highlight drawable is built on the first call and cached, tinted with the primary color
     * through ThemeUtils. Both tabs are cleared first, so afterward only the tab at index 0 or 1
     * carries it; any other index leaves both plain.
     */
    private void selectTab(int index) {
        if (tabHighlight == null) {
            tabHighlight = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_rhapsody_tab);
            tabHighlight = ThemeUtils.mutateDrawable(tabHighlight);
            tabHighlight = ThemeUtils.applyAlphaToDrawable(tabHighlight, ThemeColors.primaryColor);
        }

        tabOne.setBackground(null);
        tabTwo.setBackground(null);

        if (tabHighlight == null) {

        } else if (index == 0) {
            tabOne.setBackground(tabHighlight);
        } else if (1 == index) {
            tabTwo.setBackground(tabHighlight);
        }
    }

    private void updateTheme() {
        // Each tab's text color list is built from grayLabel and accentTertiary; selectTab(0)
        // marks the first tab, whose content initUtils shows.
        int highlightSelected = ThemeColors.accentTertiary;

        tabOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, highlightSelected));
        tabTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, highlightSelected));

        selectTab(0);
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public void setPostsSource(int source) {
        if (source != 1 && source != 2) {
           return;
        }
        postsSource = source;
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Fragments are created on first selection and reused afterward, so a tab keeps
                // its instance when switching back. The all-posts fragment gets the same setup as
                // in initUtils: source 2 passes the stored posts with list mode 2, anything else
                // uses list mode 1.
                if (id == R.id.radio_one) {
                    selectTab(0);
                    if (allPostsFragment == null) {
                        allPostsFragment = new FragRhapsodyAllPosts();
                        if (postsSource == 2) {
                            allPostsFragment.setPosts(posts);
                            allPostsFragment.setListMode(2);
                        } else {
                            allPostsFragment.setListMode(1);
                        }
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyFeatured.this, allPostsFragment, R.id.container, true);
                } else if (id == R.id.radio_two) {
                    selectTab(1);
                    if (staffPicksFragment == null) {
                        staffPicksFragment = new FragRhapsodyStaffPicks();
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyFeatured.this, staffPicksFragment, R.id.container, true);
                }
            }
        });

        backButton.setOnClickListener(backClickListener);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // prepareViews and updateTheme need the views found in initView; updateTheme's selectTab
        // touches tabOne and tabTwo, so this must follow initView.
        ViewUtils.prepareViews(cview, true);
        updateTheme();

        // Puts the all-posts content in the container at start, matching the first-tab highlight
        // that updateTheme just set.
        allPostsFragment = new FragRhapsodyAllPosts();
        if (postsSource == 2) {
            allPostsFragment.setPosts(posts);
            allPostsFragment.setListMode(2);
        } else {
            allPostsFragment.setListMode(1);
        }

        FragmentUtils.addChildFragment(this, allPostsFragment, R.id.container, true);
    }

    @Override
    public void initView() {
        super.initView();
        title = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        // Title and tab labels come from ThemeUtils.getText with fixed keys, and both tabs use the
        // same pixel size from R.dimen.font_18.
        title.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Featured"));

        tabGroup = (RadioGroup)cview.findViewById(R.id.rg_tab);
        tabOne = (RadioButton)cview.findViewById(R.id.radio_one) ;
        tabTwo = (RadioButton)cview.findViewById(R.id.radio_two);

        tabOne.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_All_Posts"));
        tabOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
        tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
        tabTwo.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Staff_Picks"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while cview is null, so a retained view is returned without rebuilding
        // the tabs or re-adding a child fragment.
        if (cview == null) {
            Logger.log("LPMSRhapsody","FragRhapsodyFeatured  onCreateView");
            cview = inflater.inflate(R.layout.frag_rhapsody_featured, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }
}
