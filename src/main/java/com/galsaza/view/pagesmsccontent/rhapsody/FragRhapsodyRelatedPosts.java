/*
 * Shows a list of posts handed in through setPosts, under a header titled Related Posts. No
 * request is made here, so the list has data only if posts were set before onActivityCreated.
 * onCreateView inflates once and runs initView, bindSlots and initUtils in that order. Tapping a
 * row opens that post's detail, either in the parent fragment or in the activity's R.id.vfrag
 * container.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import ui.ViewUtils;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.List;

import app.rhapsody.adapters.PostAdapter;

import com.zentalia.baseui.FragmentUtils;

public class FragRhapsodyRelatedPosts extends FragRhapsodyBase {

  private Button backButton = null;
  private TextView titleView = null;
  private Button moreButton = null;
  View headerView;

  /**
   * Read both when filling the adapter and when mapping a tapped row back to a post.
   */
  private List<Posts> posts = null;
  PostAdapter postsAdapter;

  private void updateTheme() {

  }

  @Override
  public void bindSlots() {

    pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no posts there is nothing to open, so taps are ignored.
        if (posts == null || posts.size() == 0)
          return;
        // the list has a header row, so item positions start at 1
        int index = position - 1;
        // For example, position 0 gives index -1 and is ignored, while position 3 opens
        // posts.get(2).
        if (index >= 0 && index < posts.size()) {
          FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
          frag.setPost(posts.get(index));
          // When nested, the detail replaces this page inside the parent; otherwise it goes into
          // the activity container.
          if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
          } else {
            replaceFrag(getActivity(), R.id.vfrag, frag, true);
          }
        }
      }
    });

    backButton.setOnClickListener(clickListener);
    moreButton.setOnClickListener(clickListener);
  }

  @Override
  public void initUtils() {
    // The base setup runs before the style is applied to cview.
    super.initUtils();
    ViewUtils.applyStyle(cview, true);
    updateTheme();
  }

  @Override
  public void initView() {
    headerView = cview.findViewById(R.id.vheader);
    headerView.setVisibility(View.VISIBLE);

    backButton = (Button) cview.findViewById(R.id.vback);
    titleView = (TextView) cview.findViewById(R.id.vtitle);
    moreButton = (Button) cview.findViewById(R.id.vmore);
    moreButton.setVisibility(View.INVISIBLE);

    initPageView(cview);

    this.titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Related_Posts"));

    pullListView = (PTRListView) cview.findViewById(R.id.vlist);
    postsAdapter = new PostAdapter(this);
    pullListView.setAdapter(postsAdapter);
    // A transparent divider with zero height leaves no visible gap between rows.
    pullListView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
    pullListView.getRefreshableView().setDividerHeight(0);

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A null or empty list leaves the adapter untouched.
    if (posts != null && posts.size() > 0) {
      postsAdapter.setPosts(posts);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // cview is reused across view recreation, so setup runs once per fragment instance.
    if (cview == null) {
      cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);

      initView();
      bindSlots();
      initUtils();
    }
    return cview;
  }

  public void setPosts(List<Posts> posts) {
    // This must be set before onActivityCreated, since the adapter is filled only there.
    this.posts = posts;
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Back pops from the parent fragment when nested, else through FragmentNavigator on the
      // activity.
      if (v == backButton) {
        if (getParentFragment() != null) {
          FragmentUtils.popTopFragment(getParentFragment());
        } else {
          FragmentNavigator.popTopFragment(getActivity());
        }
      } else if (v == moreButton) {
        FragRhapsodySearch frag = new FragRhapsodySearch();
        if (getParentFragment() != null) {
          FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        } else {
          replaceFrag(getActivity(), R.id.vfrag, frag, true);
        }
      }
    }

  };
}
