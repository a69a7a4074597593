/*
 * Shows an artist biography in a WebView. The caller passes the raw body and title through
 * setContent. buildHtml turns the body's bracketed link markers into clickable <i> elements inside
 * a styled page and adds a script that reports clicks to JsBridge, which initViews registers as
 * "Android". JsBridge then opens FragTidalDetail for the clicked album (item type 2) or artist
 * (item type 3).
 */
package com.zentalia.lpmstidalui.page;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import com.galsaza.triangle.R;

/**
 * Fragment for the Bio article
 */
public class FragTidalArtistBioWeb extends FragTidalBase {
    private String bodyText;
    private String titleText;
    private WebView webView;
    private ImageView backView;
    private ImageView shareView;

    /**
     * Has to be called before the views are built, because initViews reads the title and bindData
     * renders the body.
     */
    public void setContent(String body, String title) {
        this.bodyText = body;
        this.titleText = title;
    }

    /**
     * Rewrites link markers into tags. For example, [wimpLink artistId="7"]Nina[/wimpLink] first
     * becomes <i artistId="7"]Nina[/wimpLink], then <i artistId="7"]Nina</i>, and finally <i
     * artistId="7">Nina</i>. The rewritten text is stored back into bodyText. A null or empty body
     * returns "", so the WebView loads an empty document.
     */
    private String buildHtml() {
        if (!TextUtils.isEmpty(bodyText)) {
            bodyText = bodyText.replace("[wimpLink", "<i");
            bodyText = bodyText.replace("[/wimpLink]", "</i>");
            bodyText = bodyText.replace("\"]", "\">");

            LogUtils.debug("FragTidalArtistBioWeb", "body data = " + bodyText);
            StringBuilder builder = new StringBuilder();
            builder.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");

            builder.append("<style> ");
            // Link elements are shown in an accent color and upright, so they read as links rather
            // than italics.
            builder.append(" i { color: #00b28e;font-style:normal; } ");
            builder.append("</style>");

            builder.append("</head><body style= \"color:white; font-size:17px; font-family: sans-serif; line-height:30px; background:#17171a;\">");
            builder.append("<p>");
            builder.append(bodyText);
            builder.append("</p>");
            // For each <i> element, a click reads its text as the name and calls the bridge with
            // artistId and/or albumId, whichever attribute is present. If both are present, both
            // callbacks fire.
            builder.append("<script>"
                    + "Array.prototype.forEach.call(document.getElementsByTagName('i'), function(el){"
                    + "el.addEventListener('click', function(){"
                    + "let name = el.textContent;"
                    + "let artistId = el.getAttribute('artistId');"
                    + "let albumId = el.getAttribute('albumId');"
                    + "if(artistId){window.Android.onArtistClick(name, artistId)}"
                    + "if(albumId){window.Android.onAlbumClick(name, albumId)}"
                    + "})"
                    + "})"
                    + "</script>");
            builder.append("</body></html>");
            return builder.toString();
        }
        return "";
    }

    @Override
    protected void bindData() {
        // With a null base URL, the page has no origin for relative links. Everything it needs is
        // inline.
        webView.loadDataWithBaseURL(null, buildHtml(), "text/html", "utf-8", null);
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popTopFragment(FragTidalArtistBioWeb.this);
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initViews() {
        backView = rootView.findViewById(R.id.bioBack);
        shareView = rootView.findViewById(R.id.bioShare);
        ((TextView) rootView.findViewById(R.id.bioTitle)).setText(titleText);

        webView = rootView.findViewById(R.id.webView);
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must be enabled, or the click script in buildHtml never runs.
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus();
        // The name "Android" must match the window.Android calls in the generated script.
        webView.addJavascriptInterface(new JsBridge(), "Android");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_artist_bio_web;
    }

    private class JsBridge {
        @JavascriptInterface
        public void onAlbumClick(String albumName, String albumId) {
            Log.e("webview", "album name = " + albumName + " id = " + albumId);

            // Builds a minimal Reveal-layout item for the detail page. The album name goes into
            // trackName and the album ID into trackId, with item type 2 marking an album.
            FragTidalDetail detail = new FragTidalDetail();
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setLayoutType("Reveal");
            playItem.setItemType(2);
            playItem.setTrackName(albumName);
            playItem.setTrackId(albumId);
            detail.setPlayItem(playItem);
            FragmentUtils.replaceFragment(FragTidalArtistBioWeb.this, detail, true);
        }

        @JavascriptInterface
        public void onArtistClick(String artistName, String artistId) {
            Log.e("webview", "artist name = " + artistName + " id = " + artistId);
            // Same as onAlbumClick, except item type 3 marks an artist.
            FragTidalDetail detail = new FragTidalDetail();
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setLayoutType("Reveal");
            playItem.setItemType(3);
            playItem.setTrackName(artistName);
            playItem.setTrackId(artistId);
            detail.setPlayItem(playItem);
            FragmentUtils.replaceFragment(FragTidalArtistBioWeb.this, detail, true);
        }
    }

}
