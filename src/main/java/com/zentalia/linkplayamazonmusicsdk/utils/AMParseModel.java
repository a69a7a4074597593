package com.zentalia.linkplayamazonmusicsdk.utils;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import amazon.music.AmazonMusicManager;

/**
 * Reads a document of the music service's browse API into a list: the document's dictionaries
 * (navigationNodeDescriptions, navigationNodeSummaries, itemDescriptions, playables) name their
 * objects, and "#name" refers to one of them. parseLab names the node description to read; empty
 * means the document's result. An item that leads to a node is havChild (its address in
 * detailPath); when that node's description is in the same document (search results), the item
 * keeps the whole document in nowResult and the description's name in parseLab, so it is read
 * from there (localNode). An item with a playable is playNode, with the playable's address in
 * trackUrl. The kind of an entry follows its address: playlists 1, albums 2, artists 3,
 * stations 4, tracks 5.
 */
public class AMParseModel {

    private static final AMParseModel instance = new AMParseModel();

    public static AMParseModel getInstance() {
        return instance;
    }

    /** Never null: an empty or unreadable document gives a list without items. */
    public LPPlayMusicList parseData(String url, String json, String parseLab) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        AmazonPlayHeader header = new AmazonPlayHeader();
        header.setSearchUrl(url);
        List<LPPlayItem> items = new ArrayList<>();
        musicList.setHeader(header);
        musicList.setList(items);
        musicList.setAccount(AmazonMusicManager.getInstance().buildAccount());
        if (TextUtils.isEmpty(json)) {
            return musicList;
        }
        try {
            JSONObject doc = new JSONObject(json);
            JSONObject report = doc.optJSONObject("errorReport");
            if (report != null) {
                header.setErrorReportData(JsonUtils.fromJson(report.toString(), ErrorReportData.class));
            }
            String key = TextUtils.isEmpty(parseLab) ? name(doc.optString("result")) : parseLab;
            JSONObject desc = dictionary(doc, "navigationNodeDescriptions").optJSONObject(key);
            if (desc == null) {
                return musicList;
            }
            JSONObject summary = dictionary(doc, "navigationNodeSummaries").optJSONObject(name(desc.optString("summary")));
            if (summary != null) {
                header.setHeadTitle(summary.optString("title"));
                header.setImageUrl(image(summary));
            }
            header.setHeadId(key);
            header.setHeadType(kind(url));
            header.setArtistAsin(desc.optString("artistAsin"));
            header.setNextPage(desc.optString("nextPage"));
            JSONArray refs = desc.optJSONArray("items");
            if (refs == null) {
                return musicList;
            }
            JSONObject itemDescriptions = dictionary(doc, "itemDescriptions");
            for (int i = 0; i < refs.length(); i++) {
                JSONObject itemDesc = itemDescriptions.optJSONObject(name(refs.optString(i)));
                if (itemDesc != null) {
                    AmazonPlayItem item = toItem(doc, url, json, itemDesc);
                    item.setCurrentPosition(items.size());
                    items.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.info("LPMSAmazonMusic", "parseData error = " + e.getMessage());
        }
        return musicList;
    }

    private AmazonPlayItem toItem(JSONObject doc, String url, String json, JSONObject itemDesc) {
        AmazonPlayItem item = new AmazonPlayItem();
        item.setTrackName(itemDesc.optString("itemLabel"));
        item.setSubTitle(itemDesc.optString("subtitle"));
        item.setArtist(itemDesc.optString("subtitle"));
        item.setTrackArtist(itemDesc.optString("subtitle"));
        item.setTrackImage(image(itemDesc));
        String explicit = itemDesc.optString("isExplicit");
        item.setExplicit("true".equalsIgnoreCase(explicit) || "partial".equalsIgnoreCase(explicit));
        item.setCurrentSearchUrl(url);

        String summaryRef = name(itemDesc.optString("navigationNodeSummary"));
        JSONObject summary = dictionary(doc, "navigationNodeSummaries").optJSONObject(summaryRef);
        if (summary != null) {
            item.setHavChild(true);
            if (TextUtils.isEmpty(item.getTrackName())) {
                item.setTrackName(summary.optString("title"));
            }
            if (TextUtils.isEmpty(item.getTrackImage())) {
                item.setTrackImage(image(summary));
            }
            String link = resolve(url, summary.optString("description"));
            item.setCurrentUrl("");
            item.setDetailPath(link);
            item.setTrackUrl(link);
            item.setTrackId(summaryRef);
            item.setItemType(kind(link));
            String local = localDescription(doc, summaryRef);
            if (local != null) {
                item.setLocalNode(true);
                item.setParseLab(local);
                item.setNowResult(json);
            }
        }

        JSONObject playable = dictionary(doc, "playables").optJSONObject(name(itemDesc.optString("playable")));
        if (playable != null) {
            item.setPlayNode(true);
            String link = resolve(url, playable.optString("uri"));
            item.setTrackUrl(link);
            item.setTrackId(link);
            int kind = kind(link);
            if (!item.isHavChild() || item.getItemType() == 0) {
                item.setItemType(kind);
            }
            item.setStation(kind == 4);
        }
        return item;
    }

    /** The name of the node description in doc whose summary is summaryRef, or null. */
    private static String localDescription(JSONObject doc, String summaryRef) {
        JSONObject descriptions = dictionary(doc, "navigationNodeDescriptions");
        Iterator<String> keys = descriptions.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject d = descriptions.optJSONObject(key);
            if (d != null && summaryRef.equals(name(d.optString("summary")))) {
                return key;
            }
        }
        return null;
    }

    private static JSONObject dictionary(JSONObject doc, String name) {
        JSONObject d = doc.optJSONObject(name);
        return d == null ? new JSONObject() : d;
    }

    /** "#name" (or "path#name") gives "name". */
    private static String name(String ref) {
        if (ref == null) {
            return "";
        }
        int i = ref.lastIndexOf('#');
        return i >= 0 ? ref.substring(i + 1) : ref;
    }

    /** An image given as an address or as an object with its uri. */
    private static String image(JSONObject o) {
        JSONObject img = o.optJSONObject("image");
        if (img != null) {
            return img.optString("uri");
        }
        return o.optString("image");
    }

    /** link read against the address of the document it came from. */
    private static String resolve(String base, String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        try {
            return TextUtils.isEmpty(base) ? link : URI.create(base).resolve(link).toString();
        } catch (Exception e) {
            return link;
        }
    }

    private static int kind(String link) {
        if (link == null) {
            return 0;
        }
        if (link.contains("/playlists/")) {
            return 1;
        } else if (link.contains("/albums/")) {
            return 2;
        } else if (link.contains("/artists/")) {
            return 3;
        } else if (link.contains("/stations/")) {
            return 4;
        } else if (link.contains("/tracks/")) {
            return 5;
        }
        return 0;
    }
}
