/*
 * Shows a device's preset slots in a RecyclerView, optionally followed by one footer row, and lets
 * the user clear slots on the selected device. getItemViewType splits positions into header,
 * preset and footer ranges, onCreateViewHolder picks a grid or list row layout from feature flags,
 * and each bind method fills a row from the KeyMappingItem at position minus headerCount. Clearing
 * talks to the device service in two steps: deletePreset by name, then refreshPresets with a
 * rebuilt list in which cleared slots become blank items. Only after the device reports success
 * are the local items blanked on the handler's thread and the whole list redrawn.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.PresetSourceChecker;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import gh.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import logging.Logger;
import player.host.MediaInfoHolder;
import upnp.keymapping.KeyMappingItem;
import androidx.collection.ArrayMap;
import app.dialog.PresetDialog;

/**
 * All configuration arrives through setters after construction, and none of the setters call
 * notify, so the owner must set presets, flags and listeners and then refresh the list itself.
 */
public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener itemClickListener;
    OnFooterClickListener footerClickListener;
    // number of header rows
    private int headerCount = 0;

    private Activity activity;
    private String deviceUuid;
    private String playingName;
    /**
     * Compared with item.source in list rows, so a title that matches playingName is only
     * highlighted when the source matches too.
     */
    private String currentSourceId;
    /**
     * Chooses both the list layout variant and which device (currentDevice or selectedDevice) the
     * source authorization check runs against.
     */
    private boolean useSubDevice;
    //footer count is default 0, if needed, we change its value
    private int footerCount = 0;
    private Context context = null;
    /**
     * The empty icon is tinted gray for blank grid slots, while presetIconRes marks any slot that
     * has a name or picture.
     */
    private int emptyIconRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int presetIconRes = R.drawable.devicemanage_devicecontents_002_an_c;
    private int spareIconRes = R.drawable.devicemanage_devicecontents_003_an_c;
    /**
     * The caller's list is kept by reference, so the local clearing steps blank fields on the
     * caller's own KeyMappingItem objects.
     */
    private List<KeyMappingItem> presets;
    private LayoutInflater inflater;
    private Handler handler;
    private boolean editMode = false;
    /**
     * Holds adapter positions as decimal strings such as "2"; entries are added and removed by
     * string equality and parsed back with Integer.parseInt when deleting.
     */
    List<String> checkedPositions = new ArrayList<>();
    /**
     * Static, so shared by every adapter instance; a list bind stores the adapter position of the
     * row matching the playing name and source, and nothing here resets it.
     */
    public static int activePosition = -1;
    public static int lastActivePosition = -1;

    public PresetAdapter(Context context) {
        // Only lastActivePosition is reset per new adapter; activePosition keeps whatever an
        // earlier instance wrote.
        lastActivePosition = -1;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFooterClickListener(OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes effect on the next bind; list rows show or hide checkboxes and change click behaviour
     * based on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setPresets(List<KeyMappingItem> presets) {
        this.presets = presets;
    }

    @Override
    public int getItemCount() {
        // Example: headerCount 0, five presets and a footer give 6 rows, with the footer at
        // position 5.
        return headerCount + getPresetCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentCount = getPresetCount();

        // 0: header, 1: preset, 2: footer
        if (headerCount != 0 && position < headerCount) {
            return 0;
        } else if (footerCount != 0 && position >= headerCount + contentCount) {
            return 2;
        } else {
            return 1;
        }
    }

    public void clearCheckedPositions() {
        checkedPositions.clear();
    }

    /**
     * Sends one delete-by-name request per listed position and only logs failures; the device list
     * rebuild below is issued right away without waiting for those replies.
     */
    public void deletePresets(List<String> positions) {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null) return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (deviceService == null) return;

        for (int i = 0; i < positions.size(); i++) {
            // Strings that are not decimal numbers throw NumberFormatException; the parsed value
            // indexes presets directly, which equals the adapter position while headerCount stays
            // 0, as nothing in this class changes it.
            int pos = Integer.parseInt(positions.get(i));
            deviceService.deletePreset(presets.get(pos).name, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Logger.e("MUZO-UI", "delete preset fail e:" + throwable);
                }
            });
        }

        // The rebuild reads checkedPositions rather than the positions argument; the two are the
        // same list when reached through deleteCheckedPresets.
        refreshPresetsOnDevice(checkedPositions);
    }

    /**
     * Builds a full replacement list in which every preset whose name equals the name at any given
     * position becomes a blank item. Example: names [A, B, A, ""] with positions ["0"] produce
     * [blank, B, blank, ""], because both A slots match by name.
     */
    private void refreshPresetsOnDevice(List<String> positions) {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null) return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (deviceService == null) return;

        // A null preset list stops here before any refresh is sent to the device.
        if (presets == null) return;

        List<KeyMappingItem> list = new ArrayList<>();
        for (int i = 0; i < presets.size(); i++) {
            KeyMappingItem item2 = presets.get(i);

            boolean isDeleted = false;
            for (int j = 0; j < positions.size(); j++) {
                KeyMappingItem item1 = presets.get(Integer.parseInt(positions.get(j)));
                if (item2.name.equals(item1.name)) {
                    isDeleted = true;
                    // A blank item uses empty strings for name, source and picUrl, which is
                    // exactly what the bind methods treat as an empty slot.
                    KeyMappingItem item = new KeyMappingItem();
                    item.name = "";
                    item.source = "";
                    item.picUrl = "";
                    list.add(item);
                    break;
                }
            }

            if (!isDeleted) {
                list.add(item2);
            }
        }

        // The whole list goes to the device, so slot count and order stay unchanged and only the
        // matched slots lose their content.
        deviceService.refreshPresets(list, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                // The success callback posts to the handler given through setHandler; that handler
                // must be set before any delete succeeds, and the local edits run on its thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Locally only the listed positions are blanked, so with duplicate names
                        // the device may blank more slots than the list shows until presets are
                        // reloaded.
                        for (int i = 0; i < positions.size(); i++) {
                            int pos = Integer.parseInt(positions.get(i));
                            presets.get(pos).name = "";
                            presets.get(pos).picUrl = "";
                            presets.get(pos).source = "";
                        }
                        // A full redraw is used because any number of rows may have changed.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e("MUZO-UI", "refresh preset fail e:" + throwable);
            }
        });
    }

    public void deleteCheckedPresets() {
        deletePresets(checkedPositions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // header rows have nothing to bind
        } else if (holder instanceof GridViewHolder) {
            bindGridItem(position, (GridViewHolder) holder);
        } else if (holder instanceof ListViewHolder) {
            bindListItem(position, (ListViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(position, (FooterViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0, 1 or 2, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == 0) {
            holder = new EmptyViewHolder(null);
        } else if (viewType == 2) {
            // footer
            if (FeatureFlags.newLayout) {
                view = inflater.inflate(R.layout.item_preset_content_footer_layout_new, null);
            } else {
                view = inflater.inflate(R.layout.item_preset_content_footer_layout, null);
            }
            holder = new FooterViewHolder(view);

        } else if (viewType == 1) {
            // This grid layout is the default; the list branch below discards it and inflates a
            // different layout.
            view = inflater.inflate(R.layout.item_dev_content, null);
            if (FeatureFlags.coreA) {
                // With newLayout, useSubDevice picks the "new" layout and otherwise the "new_list"
                // one; without newLayout the older muzo2 layout is used.
                int resId = FeatureFlags.newLayout ? useSubDevice ? R.layout.item_dev_preset_content_muzo2_new : R.layout.item_dev_preset_content_muzo2_new_list: R.layout.item_dev_preset_content_muzo2;
                view = inflater.inflate(resId, null);
                holder = new ListViewHolder(view);
            } else {
                holder = new GridViewHolder(view);
            }
        }

        return holder;
    }

    /**
     * A null preset list counts as zero rows, so the adapter can be attached before setPresets is
     * called.
     */
    public int getPresetCount() {
        return presets == null ? 0 : presets.size();
    }

    private void bindGridItem(final int position, final GridViewHolder holder) {
        // A negative index means a header row, which has no preset to bind.
        int idx = position - headerCount;

        if (idx < 0) return;

        final KeyMappingItem item = presets.get(idx);

        //set preset icon url
        holder.iconView.setTag(item.picUrl);

        //set preset order number
        holder.numberView.setText(idx + 1 + "");

        // Three cases: blank name and blank picture make an empty slot; blank name with a picture
        // gets the preset icon and a blank title; any name gets the preset icon and its simplified
        // title.
        if (item.name.trim().length() == 0) {
            if (item.picUrl == null || item.picUrl.trim().length() == 0) {
                //empty
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(emptyIconRes);
                drawable = ThemeUtils.mutateDrawable(drawable);

                int color = ThemeColors.grayLabel;
                ColorStateList colorList = ThemeUtils.createPressedColorList(color, color);
                drawable = ThemeUtils.tintDrawable(drawable, colorList);

                holder.iconView.setImageDrawable(drawable);
                holder.numberView.setTextColor(ThemeColors.grayLabel);
                holder.titleView.setText(ThemeUtils.getLocalizedText("NewPreset_Empty"));
            } else {
                // spare
                setTitle(item.name, holder);
                holder.iconView.setImageResource(presetIconRes);
                holder.numberView.setTextColor(ThemeColors.whiteBackground2);
            }
        } else {
            setTitle(item.name, holder);
            holder.iconView.setImageResource(presetIconRes);
            holder.numberView.setTextColor(ThemeColors.whiteBackground2);
        }

        // The title colour is reset on every bind so a recycled row does not keep an earlier
        // highlight.
        if (FeatureFlags.coreA) {
            holder.titleView.setTextColor(ThemeColors.whitePlain);

        } else {
            holder.titleView.setTextColor(ThemeColors.blackText);
        }

        // Compares the displayed text, already simplified, with playingName ignoring case; empty
        // text never matches.
        if (!TextUtils.isEmpty(holder.titleView.getText().toString()) && holder.titleView.getText().toString().equalsIgnoreCase(playingName)) {
            holder.titleView.setTextColor(ThemeColors.accentTertiary);
        }

        // The view is null when the inflated layout has no vsource_name id.
        if (holder.sourceNameView != null) {
            // The check is case-sensitive, so only sources containing the upper-case word get the
            // Spotify label.
            if (item.source.contains("SPOTIFY")) {
                holder.sourceNameView.setTextColor(ThemeColors.grayTitle);
                holder.sourceNameView.setVisibility(View.VISIBLE);
                holder.sourceNameView.setText(ThemeUtils.getLocalizedText("Spotify"));
            } else {
                holder.sourceNameView.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener receives the adapter position, not the preset index.
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Only the new layout is styled here; with the older layout the footer is shown as inflated
     * and the position argument is unused.
     */
    private void bindFooter(int position, FooterViewHolder holder) {
        if (FeatureFlags.newLayout) {
            View dividerView = holder.dividerView;
            TextView titleView = holder.titleView;

            if (titleView != null) {
                titleView.setGravity(Gravity.CENTER);
                // The flag only chooses between two localized text keys for the same help prompt.
                if (FeatureFlags.spotifyHelpNew == false) {
                    titleView.setText(ThemeUtils.getLocalizedText("spotify_How_to_preset_Spotify_"));
                } else {
                    titleView.setText(ThemeUtils.getLocalizedText("spotify_How_to_preset_Spotify"));
                }
                titleView.setTextColor(ThemeColors.primaryColor);
                // Clicks go through onFooterClick, which does nothing while no footer listener is
                // set.
                titleView.setOnClickListener(view -> {
                    onFooterClick(view);
                });
            }

            if (dividerView != null) {
                // The divider colour is read from resources on every bind rather than from
                // ThemeColors.
                dividerView.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            }
        }
    }

    private void bindListItem(final int position, final ListViewHolder holder) {
        int idx = position - headerCount;

        if (idx < 0) return;

        final KeyMappingItem item = presets.get(idx);

        // The new non-sub layout shows the number at 75 percent white; every other variant uses
        // bold solid white at the width_24 dimension in pixels.
        if (FeatureFlags.newLayout && !useSubDevice) {
            holder.numberView.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain));
            holder.numberView.setText(idx + 1 + "");
        } else {
            //set preset order number
            holder.numberView.setTextColor(ThemeColors.whitePlain);
            holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MediaInfoHolder.resources.getDimension(R.dimen.width_24));
            holder.numberView.setTypeface(Typeface.DEFAULT_BOLD);//粗体
            holder.numberView.setText(idx + 1 + "");
        }

        if (FeatureFlags.coreA) {
            holder.titleView.setTextColor(ThemeColors.whitePlain);

        } else {
            holder.titleView.setTextColor(ThemeColors.blackText);
        }

        // Unlike the grid, a slot counts as empty here only when both name and picture are blank;
        // a picture-only slot is treated as filled.
        if (item.name.trim().length() == 0 && (item.picUrl == null || item.picUrl.trim().length() == 0)) {
            if (holder.albumCoverFloatView != null) {
                holder.albumCoverFloatView.setVisibility(View.GONE);
            }

            if (FeatureFlags.newLayout) {
                holder.albumCoverView.setImageDrawable(ThemeUtils.getDrawable3("icon_browse_preset"));
            } else {
                holder.albumCoverView.setImageDrawable(createStrokeDrawable());
            }

            //empty
            holder.titleView.setText(ThemeUtils.getLocalizedText("NewPreset_Empty"));

            if (holder.checkBox != null) {
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.sourceIconView.setImageDrawable(null);
            holder.sourceIconView.setVisibility(View.GONE);

            if (holder.playButtonView != null) {
                holder.playButtonView.setVisibility(View.GONE);
            }

            // A disabled row ignores touches, so the click listener set at the end only reacts for
            // filled slots.
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);

            // The number background is recoloured only in the older or sub-device layout; the new
            // layout shows the play button instead.
            if (!FeatureFlags.newLayout || useSubDevice) {
                Drawable drawable = holder.numberView.getBackground();
                if (drawable != null) {
                    drawable = ThemeUtils.applyAlphaToDrawable(drawable, Color.WHITE);
                    holder.numberView.setBackground(drawable);
                }
            } else {
                if (holder.playButtonView != null) {
                    holder.playButtonView.setVisibility(View.VISIBLE);
                }
            }

            String name = PresetDialog.simplifyPresetName(item.name);

            //set preset title
            holder.titleView.setText(name);

            // A highlight needs the title to match playingName ignoring case and the source to
            // equal currentSourceId, where TextUtils.equals treats two nulls as equal.
            if (!TextUtils.isEmpty(holder.titleView.getText().toString()) && holder.titleView.getText().toString().equalsIgnoreCase(playingName)
                    && TextUtils.equals(item.source, currentSourceId)) {
                // Stores the adapter position of the highlighted row in the shared static field.
                activePosition = position;
                holder.titleView.setTextColor(ThemeColors.accentTertiary);
            }

            bindSourceIcon(item, holder);

            // Sub-device mode checks authorization against currentDevice, otherwise against
            // selectedDevice.
            final DeviceItem deviceItem = useSubDevice? WAApplication.sInstance.currentDevice : WAApplication.sInstance.selectedDevice;

            PresetSourceChecker checker = PresetSourceChecker.instance;

            // The cover is loaded at full opacity only for the combination of checker results
            // written here; every other result shows the fixed unauthorized picture and dims the
            // row to 40 percent.
            if (!checker.isAuthorized(deviceItem, item.source) && checker.isSupportedSource(item.source)) {
                holder.itemView.setAlpha(1);
                loadAlbumCover(item, holder);
            } else {
                holder.albumCoverView.setImageResource(R.mipmap.pic_unauthorized);
                holder.itemView.setAlpha(0.4f);
            }

            // Delete preset inside list
            if (editMode) {
                if (holder.checkBox != null) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }

                // In edit mode the new layout sets the sort icon on the play button but hides it,
                // leaving the checkbox visible.
                if (FeatureFlags.newLayout) {
                    if (holder.playButtonView != null) {
                        holder.playButtonView.setImageDrawable(ThemeUtils.getDrawable3("icon_preset_sort"));
                        holder.playButtonView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder.checkBox != null) {
                    holder.checkBox.setVisibility(View.GONE);
                }

                if (FeatureFlags.newLayout) {
                    if (holder.playButtonView != null) {
                        holder.playButtonView.setImageDrawable(ThemeUtils.getDrawable3("icon_list_play_btn"));
                    }
                }
            }

            if (holder.checkBox != null) {
                // The old listener is removed before restoring the checked state, so a recycled
                // holder does not record its previous row's position when setChecked fires.
                holder.checkBox.setOnCheckedChangeListener(null);
                // Restores the tick from checkedPositions using the adapter position as a string,
                // e.g. row 3 is ticked when "3" is present.
                holder.checkBox.setChecked(checkedPositions.contains(position + ""));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedPositions.add(position + "");
                        } else {
                            checkedPositions.remove(position + "");
                        }
                    }
                });
            }

            // The per-row delete button exists only in new layouts; it clears a single slot
            // without touching checkedPositions.
            if (FeatureFlags.newLayout) {
                if (holder.deleteTextView != null) {
                    holder.deleteTextView.setTextColor(ThemeColors.whitePlain);
                    holder.deleteTextView.setText(ThemeUtils.getLocalizedText("preset_Delete"));
                }
                if (holder.deleteLayout != null) {
                    holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the preset index, which deletePreset uses directly as an
                            // index into presets.
                            deletePreset(idx);
                        }
                    });
                }
            }
        }

        // In edit mode with the older layout a tap toggles the checkbox, whose listener then
        // updates checkedPositions; in edit mode with the new layout a tap does nothing; outside
        // edit mode the item listener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (!FeatureFlags.newLayout) {
                        if (holder.checkBox != null) {
                            if (holder.checkBox.isChecked()) {
                                holder.checkBox.setChecked(false);
                            } else {
                                holder.checkBox.setChecked(true);
                            }
                        }
                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
            }
        });
    }

    /**
     * deviceUuid has no setter in this class, so the service normally comes from selectedDevice;
     * clearPreset runs only after the device confirms the delete.
     */
    private void deletePreset(final int position) {
        DeviceService deviceService = null;

        if (deviceUuid == null) {
            DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
            if (deviceItem == null) return;

            deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        } else {
            deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceUuid);
        }

        if (deviceService == null) return;

        // The device deletes by name, so the slot's name is what identifies the preset.
        deviceService.deletePreset(presets.get(position).name, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                clearPreset(position);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e("MUZO-UI", "delete preset fail e:" + throwable);
            }
        });
    }

    /**
     * Builds an unfilled rectangle whose outline is dashed: stroke width width_1 in the accent
     * colour, with dashes and gaps both width_2 long.
     */
    private GradientDrawable createStrokeDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke((int) WAApplication.sResources.getDimension(R.dimen.width_1), ThemeColors.accentTertiary, (int) WAApplication.sResources.getDimension(R.dimen.width_2), (int) WAApplication.sResources.getDimension(R.dimen.width_2));

        return drawable;
    }

    /**
     * Blanks every slot whose name equals the chosen slot's name in the list sent to the device.
     * Example: names [A, B, A] and position 0 send [blank, B, blank], while locally only index 0
     * is blanked.
     */
    private void clearPreset(final int position) {
        DeviceService deviceService = null;
        if (deviceUuid == null) {
            DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
            if (deviceItem == null) return;

            deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        } else {
            deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceUuid);
        }
        if (deviceService == null) return;

        // Service and preset list are checked before indexing, so a missing device or list sends
        // nothing.
        if (presets == null) return;

        final KeyMappingItem selectedItem = presets.get(position);

        List<KeyMappingItem> list = new ArrayList<>();
        for (int i = 0; i < presets.size(); i++) {
            KeyMappingItem item = presets.get(i);

            if (item.name.equals(selectedItem.name)) {
                KeyMappingItem item2 = new KeyMappingItem();
                item2.name = "";
                item2.source = "";
                item2.picUrl = "";
                list.add(item2);
            } else {
                list.add(item);
            }
        }

        // On failure nothing is logged and the local list stays as it was.
        deviceService.refreshPresets(list, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presets.get(position).name = "";
                        presets.get(position).picUrl = "";
                        presets.get(position).source = "";
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * The grid title shows the simplified name, the same transformation used for list rows.
     */
    private void setTitle(String name, GridViewHolder holder) {
        name = PresetDialog.simplifyPresetName(name);
        holder.titleView.setText(name);
    }

    /**
     * Looks up the source in the catalog's provider-to-icon map; a resource id of 0 means no icon,
     * and the view is then cleared and hidden.
     */
    private void bindSourceIcon(final KeyMappingItem item, final ListViewHolder viewHolder) {
        int resId = 0;

        if (!TextUtils.isEmpty(item.source)) {
            ArrayMap<String, Integer> providerIcons = SourceCatalog.instance.getProviderPresetIcons();

            if (providerIcons.containsKey(item.source)) {
                resId = providerIcons.get(item.source);
            }
        }

        if (resId != 0) {
            viewHolder.sourceIconView.setVisibility(View.VISIBLE);
            viewHolder.sourceIconView.setImageResource(resId);
        } else {
            viewHolder.sourceIconView.setImageDrawable(null);
            viewHolder.sourceIconView.setVisibility(View.GONE);
        }
    }

    private void onFooterClick(View v) {
        if (footerClickListener != null) {
            footerClickListener.onFooterClick();
        }
    }

    /**
     * The payload is passed to notifyItemChanged, but since no payload-aware bind is overridden
     * here RecyclerView rebinds the whole row.
     */
    public void refreshTitleAt(int position) {
        notifyItemChanged(position, R.id.vpreset_title);
    }

    /**
     * Requests a square image whose side is the width_100 dimension in pixels, cached in memory
     * and in the disk cache's source mode.
     */
    private void loadAlbumCover(KeyMappingItem item, ListViewHolder holder) {
        if (item == null) return;

        Resources resources = WAApplication.sInstance.getResources();

        int size = resources.getDimensionPixelSize(R.dimen.width_100);

        ImageLoadConfig.ImageSize imageSize = new ImageLoadConfig.ImageSize(size, size);

        // The overlay view is shown whenever a cover loads and hidden again for empty slots.
        if (holder.albumCoverFloatView != null) {
            holder.albumCoverFloatView.setVisibility(View.VISIBLE);
        }

        ImageLoadConfig.Builder builder = ImageLoadConfig.parseBuilder(ImageLoader.instance)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setCropType(1).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(imageSize);

        // In the new layout the browse-preset icon doubles as placeholder and error image; the
        // older layout sets neither.
        if (FeatureFlags.newLayout) {
            builder.setPlaceHolderResId(ResourceLookup.getDrawableId("icon_browse_preset")).setErrorResId(ResourceLookup.getDrawableId("icon_browse_preset"));
        }

        ImageLoadConfig config = builder.build();

        // Loads through the application context rather than the activity, with no completion
        // listener.
        ImageLoader.loadImage(MediaInfoHolder.appContext, holder.albumCoverView, item.picUrl, config, null);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayingName(String playingName) {
        this.playingName = playingName;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    /**
     * Changes the row count without notifying, so the caller must refresh the list after calling
     * it.
     */
    public void setHasFooter(boolean hasFooter) {
        if (hasFooter) {
            footerCount = 1;
        } else {
            footerCount = 0;
        }
    }

    public void setUseSubDevice(boolean useSubDevice) {
        this.useSubDevice = useSubDevice;
    }

    /**
     * 元素点击监听器
     */
    public interface OnItemClickListener {
        /**
         * The position given is the adapter position of the tapped row.
         */
        void onItemClick(int position, KeyMappingItem item);
    }

    /**
     * Footer 点击监听器
     */
    public interface OnFooterClickListener {
        void onFooterClick();
    }

    /**
     * Used only for header rows; no binding is done for it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView numberView;
        public TextView imageNumberView;
        public ImageView iconView;
        public TextView titleView;
        public TextView sourceNameView;
        public ImageView currentlyView;
        public RelativeLayout iconLayout;

        /**
         * Each field is null when the inflated layout lacks that id, which is why the binders
         * check optional views such as sourceNameView.
         */
        public GridViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            numberView = (TextView) itemView.findViewById(R.id.tv_num);
            imageNumberView = (TextView) itemView.findViewById(R.id.vimg_num);
            iconView = (ImageView) itemView.findViewById(R.id.vpreset_icon);
            titleView = (TextView) itemView.findViewById(R.id.vpreset_title);
            sourceNameView = (TextView) itemView.findViewById(R.id.vsource_name);
            currentlyView = (ImageView) itemView.findViewById(R.id.vpreset_currently);
            iconLayout = (RelativeLayout) itemView.findViewById(R.id.icon_layout);
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView numberView;

        // preset album cover
        public ImageView albumCoverView;
        public ImageView albumCoverFloatView;

        public TextView titleView;
        public LinearLayout deleteLayout;
        public TextView deleteTextView;
        public ImageView sourceIconView;
        public ImageView playButtonView;
        public CheckBox checkBox;

        /**
         * The list layouts differ by flags, so checkBox, playButtonView, deleteLayout and the
         * float cover may be null and are checked before use.
         */
        public ListViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            sourceIconView = (ImageView) itemView.findViewById(R.id.iv_source);
            albumCoverView = (ImageView) itemView.findViewById(R.id.iv_album_cover);
            albumCoverFloatView = (ImageView) itemView.findViewById(R.id.iv_album_cover_float);

            numberView = (TextView) itemView.findViewById(R.id.tv_num);
            titleView = (TextView) itemView.findViewById(R.id.vpreset_title);

            checkBox = (CheckBox) itemView.findViewById(R.id.iv_checked);
            playButtonView = (ImageView) itemView.findViewById(R.id.iv_play_btn);

            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            deleteTextView = (TextView) itemView.findViewById(R.id.tv_item_delete);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        View dividerView;
        TextView titleView;


        /**
         * Both views may be null if the inflated footer layout lacks their ids; bindFooter checks
         * each before styling it.
         */
        public FooterViewHolder(View footerView) {
            super(footerView);

            this.dividerView = footerView.findViewById(R.id.v_divider);
            this.titleView = (TextView) footerView.findViewById(R.id.tv_title);
        }
    }
}
