/*
 * Fills a release detail page: title, artist, a bit-depth and sampling-rate line, a hi-res badge,
 * release date with label, genre, and a link to a digital booklet. The release should be set with
 * setReleaseItem before initView runs. Otherwise getReleaseItem creates an empty
 * VeltabexNewReleasesItem and the views show its default field values. initUtils colors labels
 * that initView looks up, so it depends on initView having run first. Back pops the top fragment,
 * and the booklet label opens its URL with an ACTION_VIEW intent.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Observable;

public class FragVeltabexDescription extends FragVeltabexBase
{
    private Resources resources3;
    private Handler handler3 = new Handler();
    private TextView titleText = null;
    private Button backButton = null;
    private Button moreButton;
    private RelativeLayout labelLayout = null;
    private TextView label1 = null;
    private TextView label2 = null;
    private TextView label3 = null;
    private TextView label4 = null;
    private TextView label5 = null;
    private TextView label6 = null;
    private TextView label7 = null;

    private VeltabexNewReleasesItem releaseItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_description;
    }

    @Override
    public void initUtils() {
        ViewUtils.styleView(cview, true);
        label1.setTextColor(ThemeColors.whitePlain);
        label2.setTextColor(ThemeColors.grayLabel);
        label3.setTextColor(ThemeColors.whitePlain);
        label4.setTextColor(ThemeColors.whitePlain);
        label5.setTextColor(ThemeColors.whitePlain);
        label6.setTextColor(ThemeColors.whitePlain);
        label7.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void initView() {
        resources3 = WAApplication.sInstance.getResources();
        titleText = (TextView)cview.findViewById(R.id.vtitle);
        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        label1 = (TextView)cview.findViewById(R.id.vlabel1);
        label2 = (TextView)cview.findViewById(R.id.vlabel2);
        label3 = (TextView)cview.findViewById(R.id.vlabel3);
        label4 = (TextView)cview.findViewById(R.id.vlabel4);
        label5 = (TextView)cview.findViewById(R.id.vlabel5);
        label6 = (TextView)cview.findViewById(R.id.vlabel6);
        label7 = (TextView)cview.findViewById(R.id.vlabel7);
        labelLayout = (RelativeLayout)cview.findViewById(R.id.vlabellayout);

        label3.setText(ThemeUtils.getLocalizedText("HI-RES"));
        // getReleaseItem lazily creates releaseItem here if it was unset, so the field is already
        // non-null by the check below.
        titleText.setText(((AlbumInfo)getReleaseItem()).title);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        label7.setText(ThemeUtils.getLocalizedText("veltabex_See_digital_booklet"));
        String oUrl = "";
        if(releaseItem != null){
            oUrl = releaseItem.goodies_original_url;
        }
        // The booklet link is hidden when the URL is blank and shown otherwise.
        if(StringUtils2.isBlank(oUrl)){
            label7.setVisibility(View.GONE);
        }else{
            label7.setVisibility(View.VISIBLE);
        }

        label1.setText(((AlbumInfo)getReleaseItem()).title);
        label2.setText(getReleaseItem().artist_name);
        String description = "";
        // For example, a depth of 24 and a rate of 96 give "24 bits / 96 kHz - " followed by the
        // localized stereo text.
        description = getReleaseItem().maximum_bit_depth + " bits / "
                + getReleaseItem().maximum_sampling_rate + " kHz"
                + " - " + ThemeUtils.getLocalizedText("veltabex_Stereo");

        label4.setText(description);

        // labelLayout holds the "HI-RES" badge in label3, so the badge appears only for hi-res
        // releases.
        if(!getReleaseItem().hires){
            labelLayout.setVisibility(View.GONE);
        }else{
            labelLayout.setVisibility(View.VISIBLE);
        }

        String released = ThemeUtils.getLocalizedText("veltabex_Released");
        // Builds "<Released> <formatted date>\nat <label name>", with the date formatted by
        // DateFormatter using these resources.
        released = released + " " + DateFormatter.formatDate(getReleaseItem().released_at, resources3) + "\nat " + getReleaseItem().label_name;
        label5.setText(released);

        // Colors the label name part of the release text.
        int start = label5.getText().toString().indexOf(getReleaseItem().label_name);
        // The span runs from the first occurrence of the label name to the end of the text. If the
        // same text also appears earlier, coloring starts there.
        SpannableString s = new SpannableString(label5.getText().toString());
        s.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides ClickableSpan's default drawing to use dark gray and remove the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(resources3.getColor(R.color.dark_gray));
                ds.setUnderlineText(false);
            }

        }, start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        label5.setText(s);

        label6.setText(getReleaseItem().genre_name);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                // Skips the back action once the fragment is detached from its activity.
                if (FragVeltabexDescription.this.getActivity() != null)
                {
                    if(FeatureFlags.useSpecialLoadingDialog){
                        FragVeltabexDescription.this.dismissMusicSourceSpecialDialog();
                    }
                    // Pops within the parent fragment when nested, otherwise through the
                    // activity's fragment stack.
                    if(getParentFragment() != null){
                        FragmentUtils.popTopFragment(getParentFragment());
                    }else{
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }
            }
        });

        label7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Reads the field directly rather than getReleaseItem, so a tap never creates a
                // placeholder item. The label is only visible when the URL is not blank.
                if (releaseItem == null)
                    return;

                Uri uri = Uri.parse(releaseItem.goodies_original_url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Never returns null. The first call with nothing set stores a new empty item, and later calls
     * return that same instance.
     */
    public VeltabexNewReleasesItem getReleaseItem() {
        if (this.releaseItem == null) {
            this.releaseItem = new VeltabexNewReleasesItem();
        }
        return releaseItem;
    }

    public void onAlbumInfoLoaded(NewReleaseDetailAlbumInfoItem albumInfoItem)
    {
    }

    public void setReleaseItem(VeltabexNewReleasesItem releaseItem) {
        this.releaseItem = releaseItem;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
    }
}
