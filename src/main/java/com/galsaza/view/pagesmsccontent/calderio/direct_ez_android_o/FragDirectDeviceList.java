/*
 * Shows the first step of the direct-link add-device flow: a tappable product name and icon that
 * open a drop-down list of the products the base class loaded, plus a Next button. Picking a row,
 * or the first product when the view is built, calls selectProduct, which sets the shared static
 * current product and its display strings in the base class. Next then reads that product's
 * setupMode and the feature flags to choose the step or fragment that follows. Back either defers
 * to the base or closes the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.lang.ThemeUtils;
import logging.Logger;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3IndicatorNotOn;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;

import java.util.List;

public class FragDirectDeviceList extends FragDirectLinkBase {
    /**
     * Inflated once and kept, so returning to this fragment reuses the same view tree and the
     * listeners already bound to it.
     */
    View rootView;

    private TextView speakerNameText;

    private Button nextButton;
    private ImageView speakerIcon;
    private TextView selectHintText;

    /**
     * Builds and shows the product chooser anchored on the name view; the popup lives until a row
     * is picked or a touch lands outside it.
     */
    private void showSpeakerPopup(View parentView) {
        View root = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.pop_select_speaker, null);
        ListView list = (ListView) root.findViewById(R.id.vlist);
        final SpeakerListAdapter adapter = new SpeakerListAdapter(getActivity());
        // Without products the adapter is never attached, so the list stays empty and the popup
        // height falls to just the 20-pixel padding.
        if (productList != null && productList.size() > 0) {
            list.setAdapter(adapter);
            adapter.setProducts(productList);
            // The check mark is matched by name against what the label shows now, so the current
            // choice is marked when the list opens.
            adapter.setSelectedName(this.speakerNameText.getText().toString());
        }
        // Each row is taken to be as tall as the anchor view: with a 48-pixel anchor and 5
        // products the popup is 48 × 5 + 20 = 260 pixels tall.
        final PopupWindow popupWindow = new PopupWindow(root, parentView.getMeasuredWidth(), (parentView.getMeasuredHeight() * adapter.getCount()) + 20);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Long lists are halved and scroll instead: 16 products at 48 pixels give 788, shown as
        // 394.
        if (productList != null && productList.size() > 14) {
            popupWindow.setHeight(popupWindow.getHeight() / 2);
        }
        // The negative offset of the anchor's height lifts the popup so its top lines up with the
        // name view's top, covering it rather than hanging below.
        popupWindow.showAsDropDown(parentView, 0, -parentView.getMeasuredHeight());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Updates the label and icon first, then calls selectProduct so the shared state
                // matches what is shown; an empty image name clears the icon instead of leaving
                // the previous product's picture.
                if (adapter != null && adapter.getItem(position) != null) {
                    ProductInfo devProduct = (ProductInfo) adapter.getItem(position);
                    FragDirectDeviceList.this.speakerNameText.setText(devProduct.productName);
                    if (TextUtils.isEmpty(devProduct.productImage)) {
                        FragDirectDeviceList.this.speakerIcon.setImageDrawable(null);
                    } else {
                        FragDirectDeviceList.this.speakerIcon.setImageDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, devProduct.productImage));
                    }
                    FragDirectDeviceList.this.selectProduct(position);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Applies the base step theme, then gives Next a tinted background whose color list switches
     * between two theme colors when pressed.
     */
    private void updateTheme() {
        applyThemeToStep(this.rootView);
        this.nextButton.setTextColor(ThemeColors.whiteDivider);
        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background)),
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        this.nextButton.setBackground(drawable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Setup runs only on the first call; initView must come first because bindSlots and
        // updateTheme use the views it looks up.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_direct_link_select_speaker, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
    }

    public void initView() {
        this.selectHintText = (TextView) this.rootView.findViewById(R.id.select_txt);
        this.nextButton = (Button) this.rootView.findViewById(R.id.btn_connect_speaker);
        this.speakerNameText = (TextView) this.rootView.findViewById(R.id.tv_select_speaker);
        this.speakerIcon = (ImageView) this.rootView.findViewById(R.id.iv_speaker_icon);
        // The Back control's visibility flag follows isFirstStep: false when this page is the
        // flow's first step, true otherwise.
        if (LinkDeviceAddActivity.isFirstStep) {
            showPrevViewInVisible(this.rootView, false);
        } else {
            showPrevViewInVisible(this.rootView, true);
        }
        showNextViewInVisible(this.rootView, false);
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Add_Device"));
        this.selectHintText.setText(ThemeUtils.getLocalizedText("adddevice_Please_select_your_device"));
        this.nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        // Preselects the first product so currentProduct and the header strings are set before the
        // user opens the list or taps Next.
        if (productList != null && productList.size() > 0) {
            ProductInfo product = productList.get(0);
            this.speakerNameText.setText(product.productName);
            if (TextUtils.isEmpty(product.productImage)) {
                this.speakerIcon.setImageDrawable(null);
            } else {
                this.speakerIcon.setImageDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, product.productImage));
            }
            selectProduct(0);
        }
    }

    public void bindSlots() {
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragDirectDeviceList.this.onClickNext();
            }
        });
        this.speakerNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name label itself opens the chooser, and the label's measured size
                // sets the popup's width and row height.
                FragDirectDeviceList.this.showSpeakerPopup(FragDirectDeviceList.this.speakerNameText);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Routing depends on two flags and the product's setupMode. With routeBySetupMode on,
     * "blelink" pushes the BLE indicator fragment. "directlink" does the same when preferBleSetup
     * is on and otherwise jumps to direct device selection. "calderio" and any other mode do
     * nothing.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        if (FeatureFlags.routeBySetupMode) {
            Logger.e("ZENO-UI", "Setup Mode: " + currentProduct.setupMode);
            if (TextUtils.equals(currentProduct.setupMode, "blelink")) {
                // The chosen product is handed to the BLE fragments through a static field before
                // the fragment is shown.
                FragBLELink3Base.productInfo = currentProduct;
                ((LinkDeviceAddActivity) getActivity()).showFragment(new FragBLELink3IndicatorNotOn(), true);
            } else if (TextUtils.equals(currentProduct.setupMode, "directlink")) {
                if (FeatureFlags.preferBleSetup) {
                    FragBLELink3Base.productInfo = currentProduct;
                    ((LinkDeviceAddActivity) getActivity()).showFragment(new FragBLELink3IndicatorNotOn(), true);
                } else if (getActivity() != null && (getActivity() instanceof LinkDeviceAddActivity)) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            } else if (TextUtils.equals(currentProduct.setupMode, "calderio")) {
            }
        } else if (getActivity() != null && (getActivity() instanceof LinkDeviceAddActivity)) {
            // With routeBySetupMode off, preferBleSetup sends every product to the BLE power-on
            // step; without it only a blelink product goes there and any other mode goes to direct
            // device selection.
            if (FeatureFlags.preferBleSetup) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
            } else if (TextUtils.equals(currentProduct.setupMode, "blelink")) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // When this page is not the first step, Back closes the whole add-device activity after
        // the base class's handling.
        if (!LinkDeviceAddActivity.isFirstStep && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Feeds the popup list; each row shows a product name and a check icon on the row whose name
     * equals selectedName, so two products sharing a name would both be checked.
     */
    private class SpeakerListAdapter extends BaseAdapter {

        private Context context;

        private List<ProductInfo> products;

        private String selectedName = "";

        public SpeakerListAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedName(String selectedSpeaker) {
            this.selectedName = selectedSpeaker;
        }

        public void setProducts(List<ProductInfo> productList) {
            this.products = productList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (this.products == null) {
                return 0;
            }
            return this.products.size();
        }

        @Override
        public Object getItem(int position) {
            if (this.products == null) {
                return "";
            }
            return this.products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in their tag instead of looking the child
            // views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.select_speaker_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String productName = this.products.get(position).productName;
            viewHolder.nameText.setText(productName);
            viewHolder.arrowIcon.setBackgroundResource(R.drawable.global_choice_an);
            // INVISIBLE rather than GONE keeps the icon's space, so names line up across checked
            // and unchecked rows.
            viewHolder.arrowIcon.setVisibility(productName.equals(this.selectedName) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView arrowIcon;
        }
    }
}
