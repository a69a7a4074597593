/*
 * Lists feedback categories and reports the chosen one through the default EventBus. The keys in
 * aarayt become SettingTypeItem rows: two group headers of type 1 and the rest of type 0, drawn by
 * the inner TypeAdapter with localized text. onCreateView runs initView, bindSlots and initUtils
 * in that order, because bindSlots needs the adapter that initView creates and initUtils fills the
 * list that initView allocates. Picking a type 0 row pops this fragment and posts a
 * TypeSelectedEvent carrying that row's key.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.SettingTypeItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import ui.pageheader.HeaderPageInitializer;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeFragment extends FragTabBackBase {
    private final String tag = "ChooseTypeFragment_TAG";
    private View rootView;
    private View headerView;
    private RecyclerView recyclerView;
    private Button backButton;
    private TypeAdapter adapter;
    private TextView titleView = null;

    private List<SettingTypeItem> items;

    @Override
    public void onBackKeyDown() {
        super.onBackKeyDown();
        // super runs first, then this fragment is popped, the same as tapping the header's back
        // button.
        FragmentNavigator.popTopFragment(getActivity());
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onTypeSelected(SettingTypeItem item) {
                // Only type 0 rows act; header rows of type 1 still receive clicks but nothing
                // happens for them.
                if (item.getType() == 0) {
                    if (getActivity() != null) {
                        // The pop is skipped when the fragment is detached, but the event is still
                        // posted, so subscribers get the key, for example setting_DLNA.
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TypeSelectedEvent(item.getKey()));
                }
            }
        });
    }

    /**
     * 23 keys in display order; each one is both the localization key for the row text and the
     * value posted when the row is picked.
     */
    String[] aarayt = new String[]{"setting_App", "setting_App_feature_request",
            "setting_Music_services", "setting_Device_connectivity",
            "setting_App_UI_improvement", "setting_App_function_improvement",
            "NewDeviceList_Device", "setting_Device_setup",
            "setting_Audio_quality_setting", "setting_Connectivity",
            "setting_Device_can_t_boot_up", "setting_Playback_stuttering", "setting_Playback_skipping_track",
            "setting_AirPlay_2", "setting_Spotify_Connect", "setting_TIDAL_Connect",
            "setting_Amazon_Music_Cast", "setting_WiiM_Home_Music_Integration",
            "setting_NAS_Playback", "setting_DLNA", "setting_Multiroom", "setting_Aux_in",
            "setting_Other"};

    @Override
    public void initUtils() {
        for (String key : aarayt) {
            SettingTypeItem item = new SettingTypeItem();
            // Group headers are type 1, selectable entries type 0
            if (key.equals("setting_App") || key.equals("NewDeviceList_Device")) {
                item.setType(1);
            } else {
                item.setType(0);
            }

            item.setKey(key);
            // Appends to the list that initView creates fresh on every view creation, so repeated
            // onCreateView calls do not duplicate rows.
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The top inset is skipped when the host is FeedbackActivity; the status bar color is
        // applied in every case.
        if (!(getActivity() instanceof FeedbackActivity)) {
            ViewUtils.applyTopInset(rootView, true);
        }
        ViewUtils.applyStatusBar(getActivity(), true, ThemeColors.accentQuaternary);

        if (headerView != null) {
            if (FeatureFlags.coreA) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            } else {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
        }

        if (titleView != null) {
            if (FeatureFlags.coreA) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            } else {
                titleView.setTextColor(ThemeColors.whiteTitle);
            }
        }

        Drawable iconBack = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        iconBack = ThemeUtils.mutateDrawable(iconBack);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        // Tinting happens only when both the pressed color list and the back icon are available;
        // otherwise the button keeps its layout background.
        if (csl != null && iconBack != null) {
            Drawable drawable = ThemeUtils.tintDrawable(iconBack, csl);
            backButton.setBackground(drawable);
        }
    }

    @Override
    public void initView() {
        items = new ArrayList<>();
        headerView = rootView.findViewById(R.id.vheader);
        recyclerView = rootView.findViewById(R.id.rv);


        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("setting_Choose_type"));
        titleView.setTextColor(ThemeColors.whiteIcon);

        backButton = (Button) rootView.findViewById(R.id.vback);

        // A new adapter is made on every call, and bindSlots must run afterwards to attach the
        // click listener to it.
        adapter = new TypeAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        new HeaderPageInitializer().initPageView(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_choose_type, null);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;

    }

    /**
     * Keeps its own list of rows; setItems clears it and adds all the given items, so later
     * changes to the fragment's list show only after setItems runs again.
     */
    class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SettingTypeItem> items = new ArrayList<>();
        private Context context;
        ChooseTypeFragment.ItemClickListener clickListener;

        public TypeAdapter(Context context) {
            this.context = context;
        }

        private void setItems(List<SettingTypeItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public void setItemClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // Returns 0 for an empty list and the size otherwise, which matches items.size() in
            // both cases.
            if (items.isEmpty()) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            ChooseTypeFragment.ItemViewHolder holder = (ChooseTypeFragment.ItemViewHolder) viewHolder;
            final SettingTypeItem item = items.get(i);
            // Header rows get the smaller width_12 text on a 40% alpha grayLabel fill. Entries get
            // width_14 text on a transparent fill, which also clears a header style left on a
            // recycled holder.
            if (item.getType() == 1) {
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_12));
                holder.titleView.setBackgroundColor(ThemeUtils.withAlpha(0.4f,ThemeColors.grayLabel));
            } else {
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_14));
                holder.titleView.setBackgroundColor(Color.TRANSPARENT);
            }
            // A new listener is set on every bind, so a recycled holder reports the item it now
            // shows rather than the one it first held.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onTypeSelected(item);
                    }
                }
            });
            holder.titleView.setText(ThemeUtils.getLocalizedText(item.getKey()));
            holder.titleView.setTextColor(ThemeColors.whitePlain);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the root layout_ attributes in the row XML have no
            // parent to resolve against and are dropped.
            View view = LayoutInflater.from(context).inflate(R.layout.item_choosetype, null);

            return new ChooseTypeFragment.ItemViewHolder(view);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Caches the title view so binding does not look it up again.
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface ItemClickListener {
        void onTypeSelected(SettingTypeItem item);
    }

    class TypeSelectedEvent {
        /**
         * Stays empty until the constructor stores the selected row's key.
         */
        private String key = "";

        public TypeSelectedEvent(String dataKey) {
            key = dataKey;
        }

        public String getKey() {
            return key;
        }
    }
}
