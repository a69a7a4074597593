package handler;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;

import amazon.holder.AmazonPlayItemHolder;
import viewfactory.ViewFactory;
import viewholder.BaseViewHolder2;

/**
 * The rows of the Amazon Music pages (index, detail, search): every entry, whatever the layout
 * name, is an AmazonPlayItemHolder row that opens or plays its entry from the page's fragment.
 */
public class SearchResultCallbacks implements ViewFactory {

    private final Fragment fragment;

    public SearchResultCallbacks(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View itemView, int viewType) {
        return new AmazonPlayItemHolder(fragment, itemView);
    }

    @Override
    public int getTypeForLayout(String layout) {
        return R.layout.amazon_play_item;
    }
}
