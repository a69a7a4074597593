/*
 * Binds a list of DeviceRow entries to list row views for a device-info screen. Each row's layout
 * is picked from its type, then its groupId. The row is then colored by the FeatureFlags.coreA
 * theme choice and by whether it is a group header (type -1). Types 14, 15, 18, 19 and 21 show a
 * themed switch instead of the value text, and type 10 shows hotspot text with click targets. A
 * status of 2 shows an update or backup-error icon based on the application's selected device.
 * User actions go to whichever of four listeners the host registered; each listener is
 * null-checked before use.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceRow;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutDeviceAdapter extends BaseAdapter {

    /**
     * Used to inflate row layouts and to read colors and dimensions on every bind; held for the
     * adapter's lifetime.
     */
    private Context context;

    /**
     * Backing rows read by getCount and getView; setItems may replace this with null, which
     * getCount reports as zero rows.
     */
    List<DeviceRow> items = new ArrayList<>();

    public List<DeviceRow> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * on the next redraw; notifyDataSetChanged makes the list view rebind its rows.
     */
    public void setItems(List<DeviceRow> list) {
        items = list;
        this.notifyDataSetChanged();
    }

    /**
     * Nulls all four listeners. Every handler checks for null, so after this call switches and
     * clicks still change the widgets but report to no one.
     */
    public void clearListeners() {
        itemActionListener = null;
        switchListener = null;
        switchCheckListener = null;
        checkChangeListener = null;
    }

    public AboutDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DeviceRow; use getItems() to reach the row itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeviceRow row = items.get(position);

        ViewHolder holder;

            // Type is checked before groupId, so a type 19 or 10 row gets its own layout whatever
            // its group. For example, type 10 in group 28 uses the wifipass layout. Groups 27 and
            // 29 share one layout, and every other row falls to item_about_device.
            if (row.type == 19) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_silenceupgrade_setting, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                // Only this layout looks up the hint view; in every other branch hintView stays
                // null, which the type 19 block checks before use.
                holder.hintView = convertView.findViewById(R.id.txt_hint_autoupgrade);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);
            } else if (row.type == 10) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_wifipass, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);
            } else if (row.groupId == 30) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_group_title, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);
            } else if (row.groupId == 28) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_bottom, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);
            } else if (row.groupId == 27 || row.groupId == 29) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_top_or_normal, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);

            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.vName);
                holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
                holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
                holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
                holder.containerView= convertView.findViewById(R.id.rl_container);
                convertView.setTag(holder);
            }


        holder.nameView.setText(row.title);
        holder.contentView.setText(row.value);
        // Type 4 values longer than 24 characters switch to the font_12 size, applied in pixels
        // because getDimension returns pixels. A 30-character value shrinks; a 24-character one
        // keeps the layout's size.
        if (!TextUtils.isEmpty(row.value) && row.type == 4 && row.value.length() > 24)
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_12));
        // Type -1 marks a group header. It gets a group background, a highlighted name color and
        // the group name color for its value, while other rows get a plain background with a gray
        // value.
        if (row.type == -1) {
            if (FeatureFlags.coreA) {
                holder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.color_14272d));
                holder.nameView.setTextColor(ThemeColors.primaryColor);
            } else {
                holder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.deviceinfo_group_bg));
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.deviceinfo_groupname_color));
            }
            holder.contentView.setTextColor(this.context.getResources().getColor(R.color.deviceinfo_groupname_color));

        } else {
            if (FeatureFlags.coreA) {
                holder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.gray));
            } else {
                holder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.black));
            }
            holder.contentView.setTextColor(this.context.getResources().getColor(R.color.gray));
        }
        // FeatureFlags.coreA: Apply theme colors for About Device rows
        if (FeatureFlags.coreA) {
            // This second pass overrides the colors set just above. Under coreA, header names keep
            // primaryColor, other names take blackText, and every container turns transparent.
            // Without coreA, only non-header rows are reset, to black names and gray values.
            if (row.type == -1) {
                holder.nameView.setTextColor(ThemeColors.primaryColor);
            } else {
                holder.nameView.setTextColor(ThemeColors.blackText);
            }
            holder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        } else if (row.type != -1) {
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.contentView.setTextColor(this.context.getResources().getColor(R.color.gray));
        }
        // Both accessories start hidden; the status and type blocks below turn on only the one
        // each row needs.
        holder.moreView.setVisibility(View.GONE);
        holder.switchView.setVisibility(View.GONE);

        // Status 0 hides the arrow and any other status shows it; status 2 also replaces the image
        // and may hide it again.
        if (row.status == 0) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setVisibility(View.VISIBLE);
            if (row.status == 2) {
                // Status 2 reads the application-wide selected device. A backup-build state takes
                // precedence and shows the error icon. Otherwise the update icon shows only when
                // verUpdateFlag is 1; any other flag makes it INVISIBLE, which keeps its space in
                // the layout.
                DeviceItem selecDev = WAApplication.sInstance.selectedDevice;
                if (selecDev.devStatus.isBuildBackup()) {
                    holder.moreView.setImageResource(R.drawable.icon_build_backup_error);
                    holder.moreView.setVisibility(View.VISIBLE);
                } else {
                    holder.moreView.setImageResource(R.drawable.icon_dev_update_new);
                    // Under coreA the update icon is themed: with defaultE the theme's named
                    // drawable is used as is, otherwise it is tinted with primaryColor. A null
                    // lookup leaves the default icon set above.
                    if (FeatureFlags.coreA) {
                        int themeColor = ThemeColors.primaryColor;
                        Drawable updateIcon;
                        if (FeatureFlags.defaultE) {
                            updateIcon = ThemeUtils.getNamedDrawable("device_update");
                        } else {
                            updateIcon = ThemeUtils.getDrawableWithAlpha("device_update", themeColor);
                        }
                        if (updateIcon != null) {
                            holder.moreView.setImageDrawable(updateIcon);
                        }
                    }
                    int verUpdateFlag = selecDev.devInfoExt.getVerUpdateFlag();
                    if (verUpdateFlag == 1)
                        holder.moreView.setVisibility(View.VISIBLE);
                    else
                        holder.moreView.setVisibility(View.INVISIBLE);
                }
            }

        }

        // 设置 Switch 的样式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && holder.switchView != null) {
            // 移除默认背景，使用自定义的样式
            holder.switchView.setBackground(null);
            // Styling runs for every row that has a switch, even a hidden one, so a switch shown
            // by a later block already has the themed thumb and track.
            int themeColor = ThemeColors.primaryColor;

            // 装置 thumb图片
            holder.switchView.setThumbResource(R.drawable.global_switch_thumb);

            // 使用 ThemeUtils 从主题获取 track 资源
            Drawable trackDrawable = ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "global_switch_track");

            // 创建颜色选择器：选中使用主题色，未选中使用灰色
            ColorStateList colorStateList = ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel, themeColor);

            // tint 到主题色
            if (colorStateList != null) {
                // The track is tinted with a checked-state list, gray when off and the theme color
                // when on.
                trackDrawable = ThemeUtils.tintDrawable(trackDrawable, colorStateList);
            }

            // If the theme has no track drawable, the switch keeps its default track.
            if (trackDrawable != null) {
                holder.switchView.setTrackDrawable(trackDrawable);
            }
        }

        // Types 14 and 15 are plain toggles that report to switchListener with the row. Type 14 is
        // on unless the value is "0", and type 15 is the inverse: value "0" gives 14 off and 15
        // on.
        if (row.type == 14 || row.type == 15) {

            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);


            // The switch reuses the arrow's LinearLayout params object with a width_10 right
            // margin. The cast requires the arrow's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            int moreRight = (int) context.getResources().getDimension(R.dimen.width_10);
            layoutParams.rightMargin = moreRight;
            holder.switchView.setLayoutParams(layoutParams);

            if (row.type == 14) {
                // row.value must be non-null here, or equalsIgnoreCase throws.
                if (row.value.equalsIgnoreCase("0"))
                    holder.switchView.setChecked(false);
                else
                    holder.switchView.setChecked(true);
            } else {
                if (row.value.equalsIgnoreCase("0"))
                    holder.switchView.setChecked(true);
                else
                    holder.switchView.setChecked(false);
            }

            // The checked state is set before the listener is attached, so that setChecked does
            // not report a change.
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onItemSwitch((Switch) buttonView, isChecked, row);
                    }
                }
            });
        }

        // Type 21 is on unless the value is exactly "0"; the value must be non-null.
        if (row.type == 21) {
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            int moreRight = (int) context.getResources().getDimension(R.dimen.width_10);
            layoutParams.rightMargin = moreRight;
            holder.switchView.setLayoutParams(layoutParams);

            if (row.value.equals("0")) {
                holder.switchView.setChecked(false);
            } else {
                holder.switchView.setChecked(true);
            }

            final Switch toggle = holder.switchView;
            // While row.activated is false, the first change only sets it to true and is not
            // reported; later changes go to itemActionListener. The flag lives on the row, so it
            // persists across rebinds.
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (row.activated) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(toggle, isChecked, row);
                        }
                    } else {
                        row.activated = true;
                    }

                }
            });
        }



        // Type 19 shows the auto-upgrade hint when its layout has one, and the switch is on only
        // when the value is exactly "1".
        if (row.type == 19) {
            if (holder.hintView != null){
                holder.hintView.setText(ThemeUtils.getLocalizedText("devicelist_The_speaker_will_upgrade_automatically"));
            }
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            int moreRight = (int) context.getResources().getDimension(R.dimen.width_10);
            layoutParams.rightMargin = moreRight;
            holder.switchView.setLayoutParams(layoutParams);

            if (row.value.equals("1")) {
                holder.switchView.setChecked(true);
            } else {
                holder.switchView.setChecked(false);
            }


            // A click listener is used instead of a checked-change listener, so only user taps are
            // reported; notifySwitch reads the state after the tap has toggled it.
            holder.switchView.setOnClickListener(view -> notifySwitch(row,view));


        }

        if (row.type == 10) {

            // content2 is looked up directly on the row view; the type 10 layout must contain it,
            // or the setText calls below throw.
            TextView tv2 = (TextView) convertView.findViewById(R.id.content2);

            // Any hotspotFlag other than 0 hides the arrow and
            // shows the hidden-hotspot text. A 0 shows the arrow and the connection instructions
            // with row.ssid filled in.
            if (row.hotspotFlag != 0) {
                holder.moreView.setVisibility(View.GONE);
                tv2.setText(ThemeUtils.getLocalizedText("devicelist_The_hotspot_will_be_hidden_when_the_speaker_is_connected_to_the_home_LAN__and_will_visible_again_if_"));
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
                tv2.setText(String.format(ThemeUtils.getLocalizedText("devicelist_To_Connect_Using_Wi_Fi_n1__Choose____in_your_Wi_Fi_settings_on_your_device_or_computer__n2__Enter_th"), row.ssid));
            }

            holder.contentView.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.GONE);


            // The margin is changed on the arrow's existing params object, so it applies without
            // calling setLayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            int moreRight = (int) context.getResources().getDimension(R.dimen.width_10);
            layoutParams.rightMargin = moreRight;

            String defaultOff = ThemeUtils.getLocalizedText("devicelist_OFF");
            // isOff is true when the upper-cased value contains the localized OFF text; a null
            // value counts as not off. It is captured for both click handlers below.
            final boolean isOff = row.value == null ? false : row.value.toUpperCase().contains(defaultOff);

            // Arrow clicks report isOff with a null switch, since this row has no toggle.
            holder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(null, isOff, row);
                    }
                }
            });


            // The whole row is clickable only when hotspotFlag is 0.
            if (row.hotspotFlag == 0) {
                holder.containerView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(null, isOff, row);
                        }
                    }
                });
            }

        } else if (row.type == 18) {
            // Type 18 takes its switch state from checkedFlag and reports changes to
            // checkChangeListener, without the row.
            holder.moreView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);


            // Unlike the other switch rows, the margin is set on the switch's own params, so the
            // cast needs a LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.switchView.getLayoutParams();
            int moreRight = (int) context.getResources().getDimension(R.dimen.width_10);
            layoutParams.rightMargin = moreRight;

            holder.switchView.setChecked(checkedFlag);

            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkChangeListener != null) {
                        checkChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }

        DeviceItem selecDev = WAApplication.sInstance.selectedDevice;

        return convertView;
    }

    /**
     * Holds the views found once per inflated row; hintView is filled only for the type 19 layout.
     */
    class ViewHolder {
        public TextView nameView;
        public TextView hintView;
        public TextView contentView;
        public ImageView moreView;
        public Switch switchView;
        public ViewGroup containerView;
    }

    /**
     * Receives type 18 switch changes.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener l) {
        this.checkChangeListener = l;
    }

    /**
     * Receives type 14 and 15 toggles together with their row.
     */
    private ItemSwitchListener switchListener = null;

    public void setSwitchListener(ItemSwitchListener l) {
        this.switchListener = l;
    }

    /**
     * Receives type 19 switch taps via notifySwitch.
     */
    private SwitchCheckListener switchCheckListener = null;

    public void setSwitchCheckListener(SwitchCheckListener l) {
        this.switchCheckListener = l;
    }


    /**
     * Reads the checked state from the tapped view at click time; v must be a Switch, or the cast
     * throws.
     */
    private void notifySwitch(DeviceRow row, View v) {
        if (switchCheckListener != null) {
            boolean isChecked = ((Switch) v).isChecked();
            switchCheckListener.onSwitchCheck((Switch) v, isChecked,row);
        }
    }

    /**
     * Receives type 21 toggles once the row is activated, and type 10 arrow and row clicks.
     */
    ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener l) {
        this.itemActionListener = l;
    }

    /**
     * For type 10 clicks, v is null and isChecked carries the row's isOff value.
     */
    public interface ItemActionListener {
        public void onItemAction(Switch v, boolean isChecked, DeviceRow row);

    }

    public interface ItemSwitchListener {
        public void onItemSwitch(Switch v, boolean isChecked, DeviceRow row);
    }

    public interface SwitchCheckListener {
        public void onSwitchCheck(Switch v, boolean isChecked, DeviceRow row);
    }

    /**
     * State applied to the type 18 switch on each bind; it starts false.
     */
    private boolean checkedFlag = false;
}
