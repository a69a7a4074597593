/*
 * Lists editorial posts in one of two modes. In mode 1, tags come from GenreCache or are fetched;
 * setupTagList fills in the tag names once and loads the first tag. A dropdown popup then lets the
 * user pick another tag, and loadPostsForTag requests that tag's posts. In mode 2, only the posts
 * passed in through setPosts are shown, and the dropdown is hidden. selectedTagIndex is the tag
 * most recently requested and shownTagIndex the tag whose posts are on screen. PostsCallback drops
 * replies from requests that a newer one has replaced, and on failure it moves selectedTagIndex
 * back to the shown tag.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.rhapsody.adapters.PostAdapter;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import popup.TypeDropdownPopup;

import player.host.MediaInfoHolder;

import rhapsody.DataCallback;
import rhapsody.GenreCache;
import rhapsody.RhapsodyApi;

public class FragRhapsodyAllPosts extends FragRhapsodyBase {
    View foregroundView;
    private RelativeLayout pullDownView = null;
    private TextView typeText = null;
    private ImageView arrowImage = null;

    private TypeDropdownPopup tagPopup = null;
    private RelativeLayout containerView = null;
    private List<Tag> tags = null;
    private List<String> tagNames = null;
    private List<Posts> posts = null;
    private PostAdapter postsAdapter = null;
    /**
     * Set as soon as a tag is requested; the popup highlights this index each time it opens.
     */
    private int selectedTagIndex;
    /**
     * Updated only when a current request succeeds, so it always names the tag whose posts are
     * displayed.
     */
    private int shownTagIndex;

    /**
     * 1 loads tags and offers the dropdown; 2 shows posts supplied through setPosts. setListMode
     * rejects any other value.
     */
    private int listMode = 1;
    @Override
    public void bindSlots() {
        pullDownView.setOnClickListener(pullDownClickListener);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // List positions are offset by one, so pos 0 selects nothing and pos 3 opens
                // posts[2].
                int position = pos - 1;
                if (position >= 0 && position < posts.size()) {
                    Posts selected = posts.get(position);

                    FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
                    frag.setPost(selected);

                    Fragment rootFragment = FragmentUtils.findRootFragment(FragRhapsodyAllPosts.this);
                    if (rootFragment != null) {
                        FragmentUtils.replaceFragment(rootFragment, frag, true);
                    } else {
                        replaceFrag(FragRhapsodyAllPosts.this.getActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    @Override
    public void initUtils() {
        int color = ThemeColors.whitePlain;
        if (typeText != null) {
            typeText.setTextColor(color);
        }

        // arrowImage must already be bound, which the initView-before-initUtils order in
        // onCreateView ensures.
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_iheartliveradio_001_default");
        if (drawable != null) {
            Drawable newDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, color);
            if (newDrawable != null)
                arrowImage.setImageDrawable(newDrawable);
        }
    }

    @Override
    public void initView() {
        pullListView = cview.findViewById(R.id.vlist);
        pullDownView = cview.findViewById(R.id.pull_down);
        typeText = cview.findViewById(R.id.type);
        arrowImage = cview.findViewById(R.id.iv_arrow);
        containerView = cview.findViewById(R.id.container);
        foregroundView = cview.findViewById(R.id.view_forground);
        initPageView(cview);
        foregroundView.setVisibility(View.GONE);
        postsAdapter = new PostAdapter(FragRhapsodyAllPosts.this);
        pullListView.setAdapter(postsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listMode == 1) {

            tags = GenreCache.getInstance().getCachedTags();
            if (tags == null || tags.size() == 0) {
                GenreCache.getInstance().fetchTags(tagsCallback);
            } else {
                setupTagList();
            }
        } else if (listMode == 2) {
            // No tags are used in this mode, so the tag selector is hidden.
            pullDownView.setVisibility(View.GONE);

            // Shows the empty note when no posts were passed in or the list is empty.
            if (posts != null && posts.size() > 0) {
                postsAdapter.setPosts(posts);
                showEmptyView7(cview, false, null);
            } else {
                String note = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_No_posts_are_available_for_this_genre_");
                showEmptyView7(cview, true, note);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_all_posts, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // An open popup is dismissed here and the dimming foreground is hidden with it.
        if (tagPopup != null && tagPopup.isShowing())
        {
            tagPopup.dismiss();
            tagPopup = null;

            foregroundView.setVisibility(View.GONE);
        }
    }

    private DataCallback<Tag> tagsCallback = new DataCallback<Tag>() {
        private int failureCount = 0;

        @Override
        public void onSuccess(List<Tag> list) {
            failureCount = 0;

            // The fetched list replaces tags; on failure tags keep their old value and only a
            // message is shown.
            tags = list;
            setupTagList();
        }

        @Override
        public void onFailure(Throwable t) {
            failureCount++;
            String note = ThemeUtils.getLocalizedText("content_Fail");
            DebugLog.show(MediaInfoHolder.appContext, note);
        }
    };

    /**
     * Returns null for null input; otherwise one name per tag in the same order, so name i belongs
     * to tag i for the popup and the header text.
     */
    private List<String> extractTagNames(List<Tag> tags) {
        List<String> tagNames = null;
        if (tags == null) {
            return tagNames;
        }

        tagNames = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            tagNames.add(tag.name);
        }
        return tagNames;
    }

    private void setupTagList() {
        // Runs only while no names exist, so a second call (for example onActivityCreated running
        // again with cached tags) neither resets the header nor reloads posts.
        if (tagNames == null || tagNames.size() == 0) {
            tagNames = extractTagNames(tags);
            if (tagNames == null || tagNames.size() == 0) {
                return;
            }
            typeText.setText(tagNames.get(0));
            loadPostsForTag(0);
        }
    }

    /**
     * Opening turns the arrow from 0 to 180 degrees and closing from 180 to 360, which matches the
     * starting angle. setFillAfter keeps the final angle after the 100 ms run, so the arrow stays
     * flipped while the popup is open.
     */
    private void rotateArrow(boolean isCW) {
        RotateAnimation rotateAnimation;
        if (isCW) {
            rotateAnimation = new RotateAnimation(
                    0,
                    180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(
                    180,
                    360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        arrowImage.startAnimation(rotateAnimation);
    }

    private View.OnClickListener pullDownClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            if (v == pullDownView) {
                // The popup is built on the first click, when the layout has real sizes. It is as
                // wide as the pull-down bar and 5/6 of the container's height; a container 600 px
                // tall gives 500.
                if (tagPopup == null) {
                    int width = pullDownView.getWidth();
                    int height = containerView.getHeight() * 5 / 6;
                    tagPopup = new TypeDropdownPopup(getContext(), width, height);
                    tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Runs on each dismissal of the popup, restoring the bar's background,
                            // the hidden foreground and the arrow.
                            pullDownView.setBackgroundResource(R.drawable.icon_libg_f);
                            foregroundView.setVisibility(View.GONE);
                            rotateArrow(false);
                        }
                    });
                    tagPopup.setItems(tagNames);
                    tagPopup.setSelectedIndex(0);
                    tagPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            // Popup positions are offset by one too: pos 1 loads tag 0, and pos 0
                            // is ignored.
                            int position = pos - 1;
                            if (position >= 0 && position < tags.size()) {
                                loadPostsForTag(position);

                                tagPopup.setSelectedIndex(position);
                                tagPopup.dismiss();
                            }

                        }
                    });
                }

                // Each time it opens, the names are set again and the highlight moves to the
                // latest requested tag.
                if (!tagPopup.isShowing()) {
                    foregroundView.setVisibility(View.VISIBLE);

                    tagPopup.setItems(tagNames);
                    tagPopup.setSelectedIndex(FragRhapsodyAllPosts.this.selectedTagIndex);
                    tagPopup.showAsDropDown(pullDownView, 0, 0, 0);
                    pullDownView.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                    rotateArrow(true);
                } else {
                    foregroundView.setVisibility(View.GONE);
                    // Dismissing also fires the dismiss listener, which rotates the arrow back.
                    tagPopup.dismiss();
                }
            }
        }
    };

    PostsCallback postsCallback = null;

    private void loadPostsForTag(int index) {
        // Recorded before the request so the popup reflects the choice at once; a failed request
        // restores it.
        selectedTagIndex = index;

        Tag tag = tags.get(index);
        List<Genre> genres = tag.genres;
        if (genres != null && genres.size() > 0) {
            showLoadingView(5000);

            // A new callback per request lets older replies recognise that they are stale.
            postsCallback = new PostsCallback();

            // Only the tag's first genre is used, and 50 is passed to the request.
            RhapsodyApi.getEditorialPostsByGenre(tag.genres.get(0).id, 50, postsCallback);
        } else {
            String note = ThemeUtils.getLocalizedText("content_Fail");
            DebugLog.show(MediaInfoHolder.appContext, note);
        }
    }

    class PostsCallback implements DataCallback<Posts> {
        int failureCount = 0;

        @Override
        public void onSuccess(List<Posts> result) {
            // A reply for an older request is ignored, and the loading view is left for the
            // current request to dismiss.
            if (postsCallback != this) {
                return;
            }
            shownTagIndex = selectedTagIndex;
            posts = result;
            postsAdapter.setPosts(posts);
            // The header changes only once posts arrive, so on failure it keeps showing the
            // previous tag's name.
            typeText.setText(tagNames.get(selectedTagIndex));

            dismissLoadingView();

            if (posts == null || posts.size() == 0) {
                String note = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_No_posts_are_available_for_this_genre_");
                showEmptyView7(cview, true, note);
            } else {
                showEmptyView7(cview, false, null);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            failureCount++;
            if (postsCallback != this) {
                return;
            }
            // Example: tag 2 is shown, tag 4 is picked and its request fails, so selectedTagIndex
            // goes back to 2 and the popup highlights the tag still on screen.
            selectedTagIndex = shownTagIndex;
            dismissLoadingView();
            String note = ThemeUtils.getLocalizedText("content_Fail");
            DebugLog.show(MediaInfoHolder.appContext, note);
        }
    }

    /**
     * Used in mode 2; it must be called before onActivityCreated, which reads posts there.
     */
    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public void setListMode(int mode) {
        // Invalid modes are ignored, leaving the earlier mode (1 by default).
        if (mode != 1 && mode != 2) {
            return;
        }
        this.listMode = mode;
    }
}
