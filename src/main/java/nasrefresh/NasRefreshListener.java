package nasrefresh;

import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASSearch;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;

/**
 * The pull (or refresh()) on a media server's search results: searches the first page again.
 */
public class NasRefreshListener implements LPRecyclerView.OnRefreshListener {
    private final FragNASSearch fragment;

    public NasRefreshListener(FragNASSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
