/*
 * Builds a purchases screen with a title, a back button, a "more" button that opens the genres
 * activity, and a two-choice radio group that swaps an albums or a tracks child fragment into the
 * purchases_container area. initView looks up the views, styles the more button, clears the shared
 * selection list and adds the first child fragment; bindSlots and initUtils then use the fields
 * initView assigned, so initView must have run before them. The public static purchasesTab records
 * the active tab, and each onResume recomputes a genre count badge from the static selectedItems
 * list.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.purchases;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.VeltabexGenresActivity;

import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FragVeltabexPurchases extends FragVeltabexBase {
    private Resources resources = null;
    private TextView titleView = null;
    private TextView genreCountView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RadioGroup radioGroup = null;
    private RadioButton albumsRadio = null;
    private RadioButton tracksRadio = null;

    private View tabhostLayout = null;

    private FragPurchasesAlbums albumsFragment = null;
    private FragPurchasesTracks tracksFragment = null;

    /**
     * 1 means the albums child is shown and 2 the tracks child; selectTab and the tracks-only
     * branch of initView set it.
     */
    public static int purchasesTab = 1;  //1:Albums   2:Tracks

    /**
     * Static, so one list serves every instance; initView empties it and updateGenreCount treats
     * every element as a GenresItem.
     */
    public static List<VeltabexBaseItem> selectedItems = new ArrayList<VeltabexBaseItem>();

    /**
     * Only initView reads this, so setOpenTracksTab has an effect only if called before the view
     * is built.
     */
    private boolean openTracksTab = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    Drawable moreIconNormal = null;
    Drawable moreIconChecked = null;

    public FragVeltabexPurchases() {

    }

    @Override
    protected int getLayoutId() { return R.layout.frag_veltabex_main_purchases; }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Recounts on each resume so the badge matches whatever selectedItems holds at that
        // moment.
        updateGenreCount();
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VeltabexGenresActivity.class);
                // The genre type extra is always 2 for this screen.
                intent.putExtra("VeltabexGenresActivity genre type", 2);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the pop, so it is gone when this fragment leaves
                // the stack.
                if(FeatureFlags.musicSourceDialogMode){
                    dismissMusicSourceSpecialDialog();
                }
                // When nested, the pop goes through the parent fragment; otherwise the activity's
                // navigator pops its top fragment.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectTab(checkedId);
            }
        });
    }

    /**
     * Lets a caller open the screen in tracks-only mode with the tab strip hidden.
     */
    public void setOpenTracksTab(boolean bb) {
        this.openTracksTab = bb;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

         titleView = (TextView)cview.findViewById(R.id.vtitle);
         backButton = (Button)cview.findViewById(R.id.vback);
         moreButton = (Button)cview.findViewById(R.id.vmore);
         tabhostLayout = cview.findViewById(R.id.tabhost_layout);
         genreCountView = (TextView)cview.findViewById(R.id.vgenre_count);

        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        albumsRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        tracksRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        albumsRadio.setText(ThemeUtils.getLocalizedText("veltabex_Albums"));
        tracksRadio.setText(ThemeUtils.getLocalizedText("veltabex_Tracks"));

        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Purchases"));

        initPageView(cview);

        //more
        moreButton.setVisibility(View.VISIBLE);
        // The icon drawable is mutated before tinting so the tint applies to this copy of the
        // drawable.
        Drawable iconNormal = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.selector_icon_veltabex_more));
        ColorStateList moreForeground = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        // If the color list or icon is null the button keeps its layout background and text color.
        if (null != moreForeground && null != iconNormal) {
            Drawable bg = ThemeUtils.tintDrawable(iconNormal, moreForeground);
            moreButton.setTextColor(moreForeground);
            moreButton.setBackground(bg);
        }

        // Clearing here makes the badge start hidden on a freshly built view until items are
        // added.
        if(selectedItems != null){
            selectedItems.clear();
        }

        // Tracks-only mode hides the radio strip, so the user cannot switch back to albums from
        // this screen.
        if(openTracksTab){
            tabhostLayout.setVisibility(View.GONE);
            purchasesTab = 2;
            // Child fragments are created lazily and the same instance is reused on later adds.
            if(tracksFragment == null){
                tracksFragment = new FragPurchasesTracks();
            }
            FragmentUtils.addChildFragment(this, tracksFragment, R.id.purchases_container, true);
        }else {
            if(albumsFragment == null){
                albumsFragment = new FragPurchasesAlbums();
            }
            FragmentUtils.addChildFragment(this, albumsFragment, R.id.purchases_container, true);
        }

    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Applies the shared theme to the whole view tree first, then overrides the badge color
        // with the primary color.
        ViewUtils.applyTheme(cview, true);
        genreCountView.setTextColor(ThemeColors.primaryColor);
        updateTheme();
    }

    private void updateTheme(){
        updateNormalTheme();
    }

    private void updateNormalTheme(){

    }

    /**
     * Shows the count only for a partial selection: with 5 items and 2 checked the badge reads
     * "2"; with 0 or all 5 checked it is cleared and hidden, as it is for an empty list. Any
     * element that is not a GenresItem makes the cast throw a ClassCastException.
     */
    private void updateGenreCount(){
        if(selectedItems != null && selectedItems.size() > 0){
            int checkedCount = 0;
            for(int i = 0; i < selectedItems.size(); i++){
                if(((GenresItem)selectedItems.get(i)).bChecked){
                    checkedCount++;
                }
            }
            if(checkedCount > 0 && checkedCount < selectedItems.size()){
                genreCountView.setText("" + checkedCount);
                genreCountView.setVisibility(View.VISIBLE);
            }else {
                genreCountView.setText("");
                genreCountView.setVisibility(View.INVISIBLE);
            }
        }else {
            genreCountView.setText("");
            genreCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The checked id is matched against the two radio views; any other id changes neither the tab
     * nor the shown fragment.
     */
    private void selectTab(int checkedId){
        if(albumsRadio.getId() == checkedId){
            purchasesTab = 1;
            if(albumsFragment == null){
                albumsFragment = new FragPurchasesAlbums();
            }
            // Each switch adds the cached fragment again into the same container rather than
            // creating a new one.
            FragmentUtils.addChildFragment(this, albumsFragment, R.id.purchases_container, true);
        }else if(tracksRadio.getId() == checkedId){
            purchasesTab = 2;
            if(tracksFragment == null){
                tracksFragment = new FragPurchasesTracks();
            }
            FragmentUtils.addChildFragment(this, tracksFragment, R.id.purchases_container, true);
        }
    }

}
