/*
 * Shows a full-screen popup with two actions for one network stream: editing it, or adding it to a
 * playlist. The constructor inflates the layout, finds the views, attaches the click handlers,
 * sets up the window and then applies the theme colours. This order matters because the listener
 * and theme steps dereference the fields that bindViews fills. The edit action opens a
 * FragEditNetWorkStream that holds the stream in place of the host fragment. The add action wraps
 * the stream in a one-item LPPlayMusicList and passes it to MusicPlaybackHandler. Both actions
 * dismiss the popup afterwards.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.playback2.MusicPlaybackHandler;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragEditNetWorkStream;

import java.util.ArrayList;
import java.util.List;

public class OpenNetworkStreamMorePopup extends PopupWindow {
    private Context context;
    private View contentView = null;
    private TextView cancelButton;
    private TextView subTitleView;

    private final String logTag = "DlgStandbymodeTime_TAG";
    private LinearLayout bottomLayout;
    private TextView editText;
    private LinearLayout editLayout;
    private TextView presetText;
    private LinearLayout presetLayout;
    private RelativeLayout topLayout;
    private View splitTop;
    private View splitBottom;
    ImageView editIcon;
    OpenNetWorkStream stream;
    Fragment fragment;

    /**
     * The stream may be null. The add action then sends an empty list, and the edit action passes
     * the null on to the edit fragment.
     */
    public OpenNetworkStreamMorePopup(Context context, 
                                      OpenNetWorkStream stream, 
                                      Fragment fragment) {
        this.context = context;
        this.stream = stream;
        this.fragment = fragment;

        // The layout is inflated with no parent, so the size comes from the setWidth and setHeight
        // calls on the window below and not from the root layout params.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dlg_open_network_stream_more, null);
        setContentView(contentView);
        // bindViews has to run before bindListeners and applyTheme, because both use the view
        // fields without checking them for null.
        bindViews();
        bindListeners();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        applyTheme();
    }

    private void bindListeners(){
        cancelButton.setOnClickListener(this::onCancelClick);
        editLayout.setOnClickListener(this::onEditClick);
        presetLayout.setOnClickListener(this::onPresetClick);
    }

    private void bindViews(){
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        topLayout = contentView.findViewById(R.id.vtop_rl);
        topLayout = contentView.findViewById(R.id.vtop_rl);
        splitTop = contentView.findViewById(R.id.vspilt1);
        splitBottom = contentView.findViewById(R.id.vspilt);

        subTitleView = contentView.findViewById(R.id.top_title_sub_tv);

        editIcon = contentView.findViewById(R.id.icon_edit);
        editText = contentView.findViewById(R.id.tv_edit);
        editLayout = contentView.findViewById(R.id.ll_edit);

        presetText = contentView.findViewById(R.id.tv_preset);
        presetLayout = contentView.findViewById(R.id.ll_preset);

        bottomLayout = contentView.findViewById(R.id.vbottom);


        // The texts are looked up by localization key. The null checks let a layout that lacks
        // either view still load.
        if(cancelButton != null) cancelButton.setText(ThemeUtils.getLocalizedText("setting_Done"));
        if(subTitleView != null) subTitleView.setText(ThemeUtils.getLocalizedText("search_More"));

    }

    private void onCancelClick(View view){
        dismiss();
    }
    /**
     * The edit fragment is given the stream before the host fragment is replaced. The popup is
     * closed afterwards, so it does not stay over the new page.
     */
    private void onEditClick(View view){
        FragEditNetWorkStream frag = new FragEditNetWorkStream();
        frag.setStream(stream);
        FragmentUtils.replaceFragment(fragment,frag,true);
        dismiss();
    }

    /**
     * Builds a playlist request for a custom radio stream and hands it to the add-to-playlist flow
     * of MusicPlaybackHandler.
     */
    private void onPresetClick(View view) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();

        // The account source, user id and token all carry the same "CustomRadio" value as the
        // header's media source.
        LPAccount account = new LPAccount();
        account.setSource("CustomRadio");
        account.setUserId("CustomRadio");
        account.setToken("CustomRadio");
        playMusicList.setAccount(account);

        LPPlayHeader header = new LPPlayHeader();

        List<LPPlayItem> lists = new ArrayList<>();
        // Without a stream, the header keeps its default fields and the list stays empty, but both
        // are still sent.
        if(stream != null){
            header.setHeadTitle(stream.getTitle());
            header.setMediaSource("CustomRadio");
            header.setMediaType("RADIO-NETWORK");
            // The stream URL serves as the search URL and header id here, and as the track URL and
            // track id on the item below. The header type and the item type are both set to 4.
            header.setSearchUrl(stream.getUrl());
            header.setHeadId(stream.getUrl());
            header.setHeadType(4);


            LPPlayItem item = new LPPlayItem();
            item.setTrackName(stream.getTitle());
            item.setTrackUrl(stream.getUrl());
            item.setTrackId(stream.getUrl());
            item.setItemType(4);

            lists.add(item);
        }


        playMusicList.setHeader(header);
        playMusicList.setList(lists);

        MusicPlaybackHandler.getInstance().showAddToPlaylist(fragment, playMusicList);
        dismiss();
    }

    /**
     * Recolours the popup from ThemeColors. The cast expects the top layout's background to be a
     * GradientDrawable. A null background returns early and skips all the theming below.
     */
    private void applyTheme() {

        GradientDrawable d = (GradientDrawable) topLayout.getBackground();
        if (d == null) {
            return;
        }

        // The three colours form the gradient of the top panel, from darkest to lightest.
        d.setColors(new int[] {
            ThemeColors.panelDark1,
            ThemeColors.panelDark2,
            ThemeColors.panelDark3
        });

        topLayout.setBackground(d);

        bottomLayout.setBackgroundColor(ThemeColors.panelDark3);
        editLayout.setBackgroundColor(ThemeColors.panelDark3);
        presetLayout.setBackgroundColor(ThemeColors.panelDark3);


        subTitleView.setTextColor(ThemeColors.whitePlain);
        cancelButton.setTextColor(ThemeColors.whitePlain);

        editText.setTextColor(ThemeColors.whitePlain);
        presetText.setTextColor(ThemeColors.whitePlain);

        editIcon.setBackground(ThemeUtils.getDrawableWithAlpha("icon_open_networkstream_edit", ThemeColors.whitePlain));


        // The two dividers are white at 20% opacity, so they stay faint on the dark panels.
        splitBottom.setBackgroundColor(ThemeUtils.withAlpha(0.2f,ThemeColors.whitePlain));
        splitTop.setBackgroundColor(ThemeUtils.withAlpha(0.2f,ThemeColors.whitePlain));
    }


}
