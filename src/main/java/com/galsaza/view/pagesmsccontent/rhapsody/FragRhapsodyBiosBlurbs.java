/*
 * Shows one artist's image, name and bio on a scrollable page with a back button. The caller
 * supplies the artist and bio text through setArtistBio. onCreateView builds the view once, and
 * onActivityCreated fills it, leaving it empty when no artist was set. Links in the bio are
 * colored with the theme's primary color and made tappable.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import rhapsody.ApiUrls;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.triangle.R;
import com.galsaza.utils.ColorUtil;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import ui.ViewUtils;

public class FragRhapsodyBiosBlurbs extends FragRhapsodyBase {
    private Button backButton;
    private TextView title;
    private Button moreButton;
    private ImageView artistImage;
    private TextView artistName;
    private TextView artistBio;

    private Artist artist;
    private String bio;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When nested inside a parent fragment, pop the parent's top child; otherwise pop
            // through the activity-level navigator.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.prepareViews(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        pullScrollView = (PTRScrollView)cview.findViewById(R.id.main_view);
        title = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE hides the button but keeps its space in the title bar.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        artistImage = (ImageView)cview.findViewById(R.id.artist_image);
        artistName = (TextView)cview.findViewById(R.id.artist_name);
        artistBio = (TextView)cview.findViewById(R.id.artist_bio);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (artist == null) return;

        // The artist id fills the %s slot of a fixed 633x422 image path on the
        // ApiUrls.torrariaHttps host.
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg",artist.id);
        loadArtwork(artistImage, url);

        artistName.setText(artist.name);
        title.setText(artist.name);
        String linkColor = ColorUtil.colorToHex(ThemeColors.primaryColor);
        // Every "<a" gains an opening font tag and every "/a>" a closing one, so links take the
        // theme color; for example <a href='u'>X</a> becomes <font color='C'><a href='u'>X</a>
        // </font>, where C is the hex color. Neither pattern holds regex metacharacters, so
        // replaceAll matches them literally.
        String html = bio.replaceAll("<a","<font color='"+linkColor+"'><a");
        html = html.replaceAll("/a>", "/a> </font>");
        artistBio.setText(Html.fromHtml(html));
        // LinkMovementMethod lets taps on the link spans open their targets.
        artistBio.setClickable(true);
        artistBio.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Call before onActivityCreated; both values are read only there.
     */
    public void setArtistBio(Artist artist, String bio) {
        this.artist = artist;
        this.bio = bio;
    }

    private void updateTheme() {
    }

}
