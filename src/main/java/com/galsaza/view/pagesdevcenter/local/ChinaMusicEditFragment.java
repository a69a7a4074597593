/*
 * Lets the user choose which main items are shown, through a list of switches backed by
 * LocalMusicRepository. Setup runs only when the view is first inflated: initView loads the open
 * items into a SwitchItemAdapter, bindSlots attaches the switch and back handlers, and initUtils
 * styles the header. A toggle only changes bOpen on an item in memory. The changes are written
 * back through saveSelection when the back button is pressed and again whenever the view is
 * destroyed.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;

import app.localmenu.SwitchItemAdapter;
import app.lang.ThemeUtils;

import java.util.List;

public class ChinaMusicEditFragment extends Fragment {
    private View rootView;
    private View headerView;
    private ListView listView;
    private Button backButton;
    private TextView titleView;
    TextView groupTitleView;

    private SwitchItemAdapter adapter;

    /**
     * Skips the write when the fragment has no activity, no adapter exists yet, or the list is
     * null or empty, so this path never stores an empty list.
     */
    private void saveSelection() {
        if (getActivity() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }

        List<MainItem> items = adapter.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        LocalMusicRepository.saveOpenStatus(getActivity(), adapter.getItems());
    }

    private void updateTheme() {
        // Color 0 is fully transparent, so the layout behind the header shows through.
        headerView.setBackgroundColor(0);
        titleView.setText(ThemeUtils.getLocalizedText("More..."));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_18));
    }

    public void bindSlots() {

        adapter.setListener(new SwitchItemAdapter.SwitchListener() {
            @Override
            public void onSwitchClick(int position, List<MainItem> items) {
                MainItem item = items.get(position);
                // Flips the item in place, so an open item becomes closed and the reverse; nothing
                // is persisted until saveSelection runs.
                item.bOpen = !item.bOpen;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelection();
                // Saves before finishing so the choice is stored as the activity closes;
                // onDestroyView then saves the same items again.
                getActivity().finish();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        groupTitleView = (TextView) rootView.findViewById(R.id.vgroup);

        if (groupTitleView != null) {
            groupTitleView.setText(ThemeUtils.getLocalizedText("setting_Select_to_display_on_main_"));
        }

        adapter = new SwitchItemAdapter(getActivity());
        listView.setAdapter(adapter);
        List<MainItem> items = LocalMusicRepository.getOpenMainItems(getActivity());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_china_music_edit, null);
            initView();
            bindSlots();
            initUtils();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        saveSelection();
    }
}
