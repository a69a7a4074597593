/*
 * Serialises an LPPlayMusicList into PlayList XML. A ListInfo block holds name, radio flag,
 * source, search URL, track count, quality, login user, paging and last index from the header,
 * account and model. When the list has tracks, a Tracks block follows with one numbered element
 * per item holding its URL, DIDL metadata, id and source. Most text values pass through
 * DidlXmlUtils.cleanXmlText and then escapeXml before insertion. Each fragment is also logged at
 * error level as it is appended.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public class QueueXmlCreator {
    private static String TAG = "LPQueueXmlCreator";

    /**
     * Logs each fragment before appending it, so the whole XML appears in the log in order.
     */
    private static void appendLog(StringBuffer buffer, String msg) {
        Log.e(TAG, "..." + msg);
        buffer.append(msg);
    }

    public static String createQueueXml(LPPlayMusicList model) {
        // A null model returns "". A null header also returns "", after an info log.
        if (model == null) {
            return "";
        }
        //创建播放队列的xml
        LPPlayHeader header = model.getHeader();
        List<LPPlayItem> listTemplate = model.getList();
        LPAccount account = model.getAccount();
        if (header == null) {
            Log.i(TAG, "alarm_backqueue: header is null");
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        appendLog(buffer, "<?xml version=\"1.0\" ?>");
        appendLog(buffer, "<PlayList>");
        appendLog(buffer, "<ListName>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(header.getHeadTitle())) + "</ListName>");
        appendLog(buffer, "<ListInfo>");
        int type = 0;
        // Radio is 1 only when the media type equals "STATION-NETWORK" exactly, case-sensitively;
        // otherwise it is 0. getMediaType() must be non-null here.
        if (header.getMediaType().equals("STATION-NETWORK")) {
            type = 1;
        }
        appendLog(buffer, "<Radio>" + type + "</Radio>");
        //真实列表大小
        int total = listTemplate == null ? 0 : listTemplate.size();
        String searchUrl = header.getSearchUrl();
        appendLog(buffer, "<SourceName>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(header.getMediaSource())) + "</SourceName>");
        appendLog(buffer, "<SearchUrl>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(searchUrl)) + "</SearchUrl>");
        appendLog(buffer, "<TrackNumber>" + total + "</TrackNumber>");
        String quality = header.getQuality();
        // A non-numeric quality goes into requestQuality, while a numeric or empty one goes into
        // Quality, with empty written as 0. For example, "HIGH" gives
        // <requestQuality>HIGH</requestQuality> and "3" gives <Quality>3</Quality>.
        if (!TextUtils.isEmpty(quality) && !DebugLog.isDigits(quality)) {
            appendLog(buffer, "<requestQuality>" + quality + "</requestQuality>");
        } else {
            appendLog(buffer, "<Quality>" + (TextUtils.isEmpty(quality) ? "0" : header.getQuality()) + "</Quality>");
        }
        if (account != null) {
            // The user id is written unless the account source matches the literal here, ignoring
            // case.
            if (!"Prime".equalsIgnoreCase(account.getSource())) {
                appendLog(buffer, "<Login_username>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(account.getUserId())) + "</Login_username>");
            }
        }
        appendLog(buffer, "<UpdateTime>" + 0 + "</UpdateTime>");
        appendLog(buffer, "<LastPlayIndex>" + model.getIndex() + "</LastPlayIndex>");
        appendLog(buffer, "<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        appendLog(buffer, "<CurrentPage>" + header.getCurrentPage() + "</CurrentPage>");
        appendLog(buffer, "<TotalPages>" + header.getTotalPage() + "</TotalPages>");
        appendLog(buffer, "</ListInfo>");
        //真实列表大小
        int sendTotal = listTemplate == null ? 0 : listTemplate.size();
        // Tracks are appended only for a non-empty list, so TrackNumber 0 comes with no Tracks
        // element.
        if (sendTotal > 0 && listTemplate != null) {
            appendTracks(buffer, model);
        }

        appendLog(buffer, "</PlayList>");
        return buffer.toString();
    }

    /**
     * Track elements are numbered from 1 (Track1, Track2, ...). Each track is built in its own
     * buffer and appended as one logged fragment. The header is read without a null check, since
     * createQueueXml has already returned for a null header.
     */
    private static StringBuffer appendTracks(StringBuffer buffer, LPPlayMusicList model) {
        if (model == null) {
            return buffer;
        }
        List<LPPlayItem> list = model.getList();
        String creator = model.getHeader().getCreator();
        String mediaSource = model.getHeader().getMediaSource();
        if (list != null && list.size() > 0) {
            appendLog(buffer, "<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                LPPlayItem base = list.get(i);
                StringBuffer tmpBuffer = new StringBuffer();
                appendLog(buffer, "<Track" + (i + 1) + ">");
                tmpBuffer.append("<URL>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(base.getTrackUrl())) + "</URL>");
                tmpBuffer.append("<Metadata>");
                // A failure while building metadata leaves an empty Metadata element instead of
                // aborting the list.
                try {
                    tmpBuffer.append(buildMetadata(creator, base));
                } catch (Exception e) {
                    e.printStackTrace();
                    tmpBuffer.append("");
                }
                tmpBuffer.append("</Metadata>")
                        .append("<Id>" + base.getTrackId() + "</Id>")
                        .append("<Source>" + DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(mediaSource)) + "</Source>")
                        .append("</Track" + (i + 1) + ">");
                appendLog(buffer, tmpBuffer.toString());
            }
            appendLog(buffer, "</Tracks>");
        }
        return buffer;
    }

    /**
     * The header's creator string is passed as the first argument to the DIDL item builder.
     */
    private static String buildMetadata(String recomment, LPPlayItem obj) {
        return DidlXmlUtils.buildDidlItem(recomment, obj);
    }
}
