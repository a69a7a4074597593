/*
 * Binds one TuneIn section: a header row with a title, an optional "more" link and a lock icon,
 * followed by a nested RecyclerView that shows the section through a new TuneInListAdapter. With
 * hideMore set, the header row loses the more link, the title icon and the container click.
 * Otherwise the container and the more text open FragTuneInIndex with the header's title and
 * navigation URL. A "Gallery" layout lays the nested list out horizontally, and a "Locked" layout
 * shows a lock icon that opens FragTuneInWeb.
 */
package app.tunein.items;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tunein.ui.TuneInListAdapter;
import app.ui.UiUtils;
import app.ui.factory.ItemViewFactory;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import com.galsaza.triangle.R;

import viewholder.BaseViewHolder2;

public class TuneInRevealViewHolder extends BaseViewHolder2 {

    private Fragment fragment;
    private RelativeLayout container;
    private TextView titleText;
    private TextView moreText;
    private ImageView lockIcon;
    private RecyclerView recyclerView;

    public TuneInRevealViewHolder(Fragment fragment, View view) {
        super(view);
        Log.i("RevealViewHolder", "create");
        this.fragment = fragment;
        container = view.findViewById(R.id.revealContainer);
        titleText = view.findViewById(R.id.revealTitle);
        moreText = view.findViewById(R.id.revealMore);
        lockIcon = view.findViewById(R.id.revealLock);
        recyclerView = view.findViewById(R.id.revealRecycler);
    }

    @Override
    public void bind(LPPlayMusicList data, int position) {
        if (data == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) data.getHeader();
        // The header is used with no null check, so data must carry a TuneInHeader.
        titleText.setText(header.getHeadTitle());

        int orientation = RecyclerView.VERTICAL;

        if (header.isHideMore()) {
            moreText.setVisibility(View.GONE);
            titleText.setCompoundDrawables(null, null, null, null);
            // Clearing the listener matters because a recycled holder can still hold one from an
            // earlier bind.
            container.setOnClickListener(null);

        } else {
            // Gallery or hideFooterMore hides only the more text; the title icon and the container
            // click are still set below.
            if ("Gallery".equalsIgnoreCase(header.getLayout()) || header.isHideFooterMore()) {
                moreText.setVisibility(View.GONE);
            } else {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(header.getContainerNavigationTitle());
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragTuneInIndex fragTuneInIndex = new FragTuneInIndex();
                        fragTuneInIndex.setSourceArgs(header.getHeadTitle(), header.getContainerNavigationUrl());
                        FragmentUtils.replaceFragment(fragment, fragTuneInIndex, true);
                    }
                });
            }
            // Puts the tinted more icon to the right of the title.
            titleText.setCompoundDrawables(null, null, UiUtils.tintDrawable(ContextCompat.getDrawable(MediaInfoHolder.appContext, R.drawable.more_icon)), null);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragTuneInIndex fragTuneInIndex = new FragTuneInIndex();
                    fragTuneInIndex.setSourceArgs(header.getHeadTitle(), header.getContainerNavigationUrl());
                    FragmentUtils.replaceFragment(fragment, fragTuneInIndex, true);
                }
            });
        }

        // Reset first so a recycled holder does not keep a lock icon or listener from an earlier
        // section.
        lockIcon.setVisibility(View.GONE);
        lockIcon.setOnClickListener(null);
        if ("Gallery".equalsIgnoreCase(header.getLayout())) {
            orientation = RecyclerView.HORIZONTAL;
        } else if ("Locked".equalsIgnoreCase(header.getLayout())) {
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentUtils.replaceFragment(fragment, new FragTuneInWeb(), true);
                }
            });
        }
        // For example, hideMore true, a layout other than "Locked" and an empty title give GONE.
        // Any one of a visible lock, a shown more link or a title keeps the container visible.
        if (lockIcon.getVisibility() == View.VISIBLE || !header.isHideMore() || !TextUtils.isEmpty(titleText.getText())) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        // A fresh adapter and layout manager are built on every bind. data is wrapped in a
        // one-element list, so the adapter receives the whole section as its single entry.
        TuneInListAdapter adapter = new TuneInListAdapter(new ItemViewFactory(fragment));
        LinearLayoutManager layoutManager = new LinearLayoutManager(TuneInRepository.getInstance().getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        List<LPPlayMusicList> list = new ArrayList();
        list.add(data);
        adapter.setData(list, false);
        recyclerView.setAdapter(adapter);
    }
}
