/*
 * Shows the tag list of one category and opens an album list for the tapped tag. The caller sets
 * the category and title before the fragment is shown. onCreateView builds the views and wires the
 * clicks. Each onResume requests the category's tags through TimeFormatter with dataCallback. A
 * successful result goes through refreshList, which posts the adapter update to the handler; on
 * error only the empty label appears.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;
import xmlyapi.TimeFormatter;
import xmlyapi.XmlyCallback;
import app.ximalaya.TagListAdapter;
import app.lang.ThemeUtils;

import java.util.List;

public class FragTabXmlyNewTagList extends FragTabXmlyNewBase {

    /**
     * Both loadData and the item click cast this to XmlyNewCategoriesListItem, so a caller must
     * pass that subtype; while it is null no request is made.
     */
    private XmlyNewBaseItem categoryItem = null;

    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private TagListAdapter adapter = null;
    /**
     * Created with the fragment, so posted work runs on the thread that constructed the fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragSearch = new FragTabXmlyNewSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragSearch, true);
            }
        });

        // event click list item
        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null) return;
                // The position indexes getTags() directly, and every tag is assumed to be an
                // XmlyNewTagListItem.
                XmlyNewTagListItem item = (XmlyNewTagListItem) adapter.getTags().get(position);

                FragTabXmlyNewAlbumList fragAlbumList = new FragTabXmlyNewAlbumList();
                // The new fragment receives the current category's id together with the tapped
                // tag's name.
                fragAlbumList.setCategory(((XmlyNewCategoriesListItem) categoryItem).id,
                    item.tag_name);

                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragAlbumList, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        emptyLabel = (TextView) cview.findViewById(R.id.id_emptylable);

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // The title is read only here, so setTitle must be called before the view is created;
        // later calls do not change the shown text.
        titleView.setText(title);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        initPTRBox(cview);
        ((PullableListViewWithControl) vptrList).setCanPullDown(false);
        ((PullableListViewWithControl) vptrList).setCanPullUp(false);

        emptyLabel.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        emptyLabel.setVisibility(View.GONE);

        adapter = new TagListAdapter(getActivity());
        vptrList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_xmly_new_fenlei_detail, null);
        // initView must run first, because bindSlots dereferences the buttons and list it looks
        // up.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    private Resources resources = null;
    private String title = "";

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including a return from the album or search fragment, so tags
        // are fetched again each time.
        loadData();
    }

    XmlyCallback dataCallback = new XmlyCallback() {

        @Override
        public void onSuccess(List<XmlyNewBaseItem> list) {
            dismissLoadingView();
            refreshList(list);
        }

        @Override
        public void onError(Throwable throwable) {
            dismissLoadingView();

            // The adapter keeps whatever tags it already held; only the label is shown over them.
            emptyLabel.setVisibility(View.VISIBLE);
        }
    };


    private void loadData() {
        // With no category set, neither the loading view nor a request happens.
        if (categoryItem == null) return;
        showLoadingView();
        TimeFormatter.requestTagList(((XmlyNewCategoriesListItem) categoryItem).id, dataCallback);
    }

    private void refreshList(final List<XmlyNewBaseItem> items) {
        if (handler == null) return;
        if (adapter == null) return;

        // The label and adapter are always changed on the handler's thread, whatever thread
        // delivered the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty result shows the label, but the adapter still receives it. For
                // example, an empty list clears the rows and shows the label.
                if (items != null && items.size() > 0) {
                    emptyLabel.setVisibility(View.GONE);
                }
                else {
                    emptyLabel.setVisibility(View.VISIBLE);
                }

                adapter.setTags(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setCategoryItem(XmlyNewBaseItem item) {
        this.categoryItem = item;
    }

    public void setTitle(String xTitle) {
        title = xTitle;
    }
}
