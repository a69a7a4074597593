/*
 * Builds the PlayList XML strings that describe a play queue. Each builder writes an XML
 * declaration, a PlayList root with a ListName, and a ListInfo block of list-level settings, and
 * some also add a Tracks block of numbered Track1, Track2 and later entries. Most text values pass
 * through QueueNames.wrapField and then TextCodec.unescapeText before they are concatenated
 * between tags. Input comes from caller objects such as SourceItemBase, AlarmContextParams or
 * play-item lists, and from singletons read for account names, quality settings and a version
 * check. The builders keep no state of their own, but several rewrite fields of the SourceItemBase
 * they receive, and the caller keeps those changes after the call.
 */
package playlist2;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader;
import com.zentalia.lpmsspotify.bean.SpotifyHeader;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarmlight.PelbeNorPlayItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;

import app.deezer.UserInfoStore;
import app.favorites2.PlayMusicListFactory;
import app.playback2.VersionChecker;
import app.tidal.login2.TidalLoginHelper;
import app.tidal2.TidalAccountStore;
import veltabex.VeltabexSession;
import veltabex.VeltabexStore;
import tidal.AppConfig;
import device.DeviceStatusChecker;
import ixsavex.ServiceRegistry;
import session.SessionHolder;
import soundcloud.AccountHolder;
import pandora.CryptoKeys;
import logging.Logger;
import alarm.AlarmContextParams;
import playqueue.Pandora2QueueBuilder;
import playqueue.QualityLevel;
import queue.QueueNames;
import rhapsody.RhapsodyApi;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.EQuality;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * Every member is static and each call builds its result in a fresh local buffer. Calls therefore
 * share nothing except the singletons they read and the caller objects some of them modify.
 */
public class PlaylistXmlBuilder {

    /**
     * A static pair that only delegates to QueueNames field escaping. Being abstract, it cannot be
     * instantiated; the builders use it only through its static methods.
     */
    public abstract static class TextCodec {
        public static String escapeText(String str) {
            return QueueNames.escapeField(str);
        }

        /**
         * The builders apply this after QueueNames.wrapField, so a value is wrapped first and
         * unescaped second. buildSearchXml is the one place where ListName is unescaped first and
         * wrapped afterwards.
         */
        public static String unescapeText(String str) {
            return QueueNames.unescapeField(str);
        }
    }

    /**
     * Writes a full list with one Track entry per AlbumInfo. TrackNumber is the list size, or 0
     * when the list is null. Quality is read from AppConfig rather than from source, and
     * LastPlayIndex is fixed at 1. Source is dereferenced without a check, so it must be non-null.
     */
    public static String buildRadioPlaylist(SourceItemBase source, List<AlbumInfo> list, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        // Every builder opens with this same declaration and PlayList root and closes the root as
        // its last step, so the tags between them must stay balanced.
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");

        buffer.append("<ListInfo>");
        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        // The count is taken before the list is read, so a null list yields TrackNumber 0 and no
        // Tracks block further down.
        int trackNumber = list == null ? 0 : list.size();
        // Rewrites source.SearchUrl on the caller's object: null becomes "" and any other value is
        // unescaped. A second call on the same object applies unescapeText again to the value that
        // is already stored.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        // Stores the COMPRESS_DEFINITION ordinal into source.Quality on the caller's object. This
        // method writes its own quality from AppConfig, so only later readers of source see the
        // stored value.
        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        // The user name comes from the TidalAccountStore singleton and is written without wrapping
        // or unescaping. getUserInfo() must return a non-null object here.
        buffer.append("<Login_username>" + TidalAccountStore.getInstance().getUserInfo().username + "</Login_username>");

        String quality = AppConfig.getInstance().getQuality();
        // A numeric quality string goes out as Quality and any other string as requestQuality. For
        // example, "2" yields <Quality>2</Quality>, and a word such as "HIGH" yields
        // <requestQuality>HIGH</requestQuality>.
        if (com.zentalia.lpmdpkit.utils.DebugLog.isNumeric(quality)) {
            buffer.append("<Quality>" + quality + "</Quality>");
        } else {
            buffer.append("<requestQuality>" + quality + "</requestQuality>");
        }

        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 1 + "</LastPlayIndex>");

        // StartPlayIndex is optional. It appears only for a positive index and only when
        // VersionChecker accepts "1.2"; an index of 0 or below leaves the element out whatever the
        // version.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        // The paging and update fields are constants in this builder: SwitchPageMode, CurrentPage,
        // TotalPages and UpdateTime are all 0.
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");
        buffer.append("<CurrentPage>0</CurrentPage>");
        buffer.append("<TotalPages>0</TotalPages>");
        buffer.append("</ListInfo>");

        // The Tracks block is omitted for a null or empty list. Tag names carry the 1-based
        // position, so a three-item list yields Track1, Track2 and Track3, and each is closed with
        // the same number.
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                // The URL follows the wrap-then-unescape pairing used for most text fields in this
                // class.
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    // The second argument passes the list's radio flag on, so the metadata
                    // conversion can depend on whether the list is radio.
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    // A failing metadata conversion is printed and leaves an empty Metadata
                    // element, rather than aborting the whole list.
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                // song_id is concatenated as is, without wrapping.
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");
                // isVideo is written only for video items. Leaving it out is the only signal for a
                // non-video track.
                if (curInfo.isVideo) {
                    itemBuffer.append("<isVideo>1</isVideo>");
                }
                // Each track names its own source from sourceType, which can differ from the
                // list-level SourceName.
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Builds a one-track radio list for a single station. The station's SearchUrl becomes the
     * track URL, while the list-level SearchUrl stays empty. TrackNumber, RealIndex, CurrentPage,
     * TotalPages and StartPlayIndex are all fixed at 1, and Quality is fixed at 0.
     */
    public static String buildTuneInPlaylist(SourceItemBase source) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>");
        buffer.append(TextCodec.unescapeText(QueueNames.wrapField(source.Name)));
        buffer.append("</ListName>");
        buffer.append("<ListInfo>");

        String urlTemp = source.SearchUrl;
        // A null SearchUrl becomes "", and any other value is unescaped into a local copy. Unlike
        // several other builders, this one leaves source.SearchUrl unchanged.
        urlTemp = urlTemp == null ? "" : TextCodec.unescapeText(urlTemp);

        // Fall back to plain http for the stream url when required
        if (DeviceStatusChecker.instance.isHttpRequired()) {
            if (urlTemp.startsWith("https")) {
                urlTemp = urlTemp.replace("https", "http");
            }
        }

        buffer.append("<Radio>1</Radio>");
        buffer.append("<SourceName>");
        buffer.append(TextCodec.unescapeText(QueueNames.wrapField(source.Source)));
        buffer.append("</SourceName>");

        buffer.append("<TrackNumber>");
        buffer.append(1);
        buffer.append("</TrackNumber>");

        buffer.append("<RealIndex>");
        buffer.append(1);
        buffer.append("</RealIndex>");

        buffer.append("<SearchUrl>");
        buffer.append("");
        buffer.append("</SearchUrl>");

        // Quality is a constant 0 here, and StartPlayIndex is a constant 1 that still depends on
        // the "1.2" version check.
        buffer.append("<Quality>0</Quality>");
        if (VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }

        buffer.append("<CurrentPage>")
                .append("1")
                .append("</CurrentPage>")
                .append("<TotalPages>")
                .append("1")
                .append("</TotalPages>")
                .append("</ListInfo>");

        buffer.append("<Tracks>");
        // A TuneInPlayItem is filled only to feed the Key, Id and Metadata below. It is not kept
        // once the string has been built.
        LPPlayItem item = new TuneInPlayItem();
        item.setTrackName(source.Name);
        item.setTrackUrl(urlTemp);
        item.setTrackImage(source.PicUrl);
        StringBuilder itemBuffer = new StringBuilder();
        itemBuffer.append("<Track");
        itemBuffer.append(1);
        itemBuffer.append(">");
        itemBuffer.append("<URL>");
        // The URL is the possibly downgraded urlTemp, wrapped and then unescaped again. Because
        // urlTemp was already unescaped above, unescapeText is applied twice to the same url.
        itemBuffer.append(TextCodec.unescapeText(QueueNames.wrapField(urlTemp)));
        itemBuffer.append("</URL>");
        itemBuffer.append("<Source>");
        // The track Source is wrapped but not unescaped, unlike the URL line above.
        itemBuffer.append(QueueNames.wrapField(source.Source));
        itemBuffer.append("</Source>");

        String name = "";
        try {
            // URLEncoder turns spaces into "+", so the only literal space left in the key is the
            // template's separator, which replaceAll then turns into %20. For example, the name
            // "Jazz FM" with an empty artist gives q=Jazz+FM%20&size=50&page=1. If encoding
            // throws, the name part stays empty.
            name = URLEncoder.encode(item.getTrackName(), "UTF-8");
        } catch (Exception e) {
        }
        String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, "");
        key = key.replaceAll(" ", "%20");

        itemBuffer.append("<Key>");
        itemBuffer.append(TextCodec.unescapeText(key));
        itemBuffer.append("</Key>");

        itemBuffer.append("<Id>");
        // The Id is whatever the freshly created TuneInPlayItem reports; it is not set from
        // source.
        itemBuffer.append(item.getTrackId());
        itemBuffer.append("</Id>");

        itemBuffer.append("<Metadata>");
        try {
            itemBuffer.append(XmlAlbumInfo.convert2Xml(item));
        } catch (Exception e) {
            e.printStackTrace();
            itemBuffer.append("");
        }
        itemBuffer.append("</Metadata>");

        // The closing tag is written literally as Track1 because this list always holds exactly
        // one track.
        itemBuffer.append("</Track1>");

        buffer.append(itemBuffer.toString());
        buffer.append("</Tracks>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header-only list with no Tracks block. Title, source, url and quality come from the header,
     * and the user name comes from the argument. requestQuality is written from
     * header.getQuality() directly, with no numeric check.
     */
    public static String buildDeezerHeaderXml(DeezerPlayHeader header, String username, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(header.getHeadTitle())) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(header.getMediaSource())) + "</SourceName>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(header.getSearchUrl())) + "</SearchUrl>");
        buffer.append("<requestQuality>" + header.getQuality() + "</requestQuality>");
        // Same optional StartPlayIndex rule as in buildRadioPlaylist: the index must be positive
        // and the "1.2" check must pass.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(username)) + "</Login_username>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Returns "" for a null source. Otherwise it writes a header whose AlarmPlayIndex is
     * source.LastPlayIndex and whose user name is source.userID. requestQuality is copied straight
     * from source.requestQuality, and no track count or Tracks block is written.
     */
    public static String buildAlarmPlaylistXml(SourceItemBase source) {
        if (source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID)) + "</Login_username>");
        buffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Writes the same header as buildAlarmPlaylistXml, with the same null check. The only
     * difference is that quality goes out as a fixed <Quality>0</Quality> instead of
     * source.requestQuality.
     */
    public static String buildAlarmPlaylistQualityXml(SourceItemBase source) {
        if (source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID)) + "</Login_username>");
        buffer.append("<Quality>0</Quality>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }


    /**
     * Writes one of two shapes, chosen by isOriginSource. When it is true, the output has
     * OriginSource, TrackNumber 0 and the item's search url, with no Tracks. When it is false, the
     * output has TrackNumber 1, an empty SearchUrl and a single Track1 built from the item.
     * AlarmPlayIndex is 1 in both cases.
     */
    public static String buildZentaliaRadioXml(ZentaliaRadioPlayItem playItem, boolean isOriginSource) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        // The list takes its name from the item's track name.
        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(playItem.getTrackName())) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>1</Radio>");
        buffer.append("<AlarmPlayIndex>" + 1 + "</AlarmPlayIndex>");
        buffer.append("<SourceName>Zentalia Radio</SourceName>");
        if (isOriginSource) {
            // OriginSource is written raw, without wrapping or unescaping.
            buffer.append("<OriginSource>" + playItem.getOriginSource() + "</OriginSource>");
        }
        buffer.append("<TrackNumber>" + (isOriginSource ? 0 : 1) + "</TrackNumber>");

        if (VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
        }

        // The search url is sent only in origin mode. In track mode the SearchUrl element is still
        // written, but empty.
        String url = isOriginSource ? TextCodec.unescapeText(QueueNames.wrapField(playItem.getSearchUrl())) : "";
        buffer.append("<SearchUrl>" + url + "</SearchUrl>");
        buffer.append("</ListInfo>");
        if (!isOriginSource) {
            buffer.append("<Tracks>");
            StringBuffer trackBuffer = new StringBuffer();
            trackBuffer.append("<Track1>");
            trackBuffer.append("<Source>Zentalia Radio</Source>");
            // In track mode the playable url goes inside Track1 rather than into the list-level
            // SearchUrl.
            trackBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(playItem.getTrackUrl())) + "</URL>");
            trackBuffer.append("<Id>" + playItem.getTrackId() + "</Id>");

            String name = "";
            try {
                name = URLEncoder.encode(playItem.getTrackName(), "UTF-8");
            } catch (Exception e) {
            }
            String artist = "";
            try {
                artist = URLEncoder.encode(playItem.getTrackArtist(), "UTF-8");
            } catch (Exception e) {
            }
            // This uses the same key recipe as the other builders, with both name and artist
            // encoded. The name "A B" and the artist "C" give q=A+B%20C&size=50&page=1. If either
            // encoding throws, that part stays empty.
            String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
            key = key.replaceAll(" ", "%20");
            trackBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");

            trackBuffer.append("<Metadata>");
            try {
                // If metadata conversion fails, the exception is printed and Track1 keeps an empty
                // Metadata element.
                trackBuffer.append(XmlAlbumInfo.convert2Xml(playItem));
            } catch (Exception e) {
                e.printStackTrace();
                trackBuffer.append("");
            }
            trackBuffer.append("</Metadata>");

            trackBuffer.append("</Track1>");
            buffer.append(trackBuffer.toString());

            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header-only form of the origin mode above. It uses a list name supplied by the caller
     * instead of the track name, and it writes no AlarmPlayIndex, TrackNumber or StartPlayIndex.
     */
    public static String buildZentaliaRadioOriginXml(ZentaliaRadioPlayItem playItem, String listName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(listName)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>1</Radio>");
        buffer.append("<SourceName>Zentalia Radio</SourceName>");
        buffer.append("<OriginSource>" + playItem.getOriginSource() + "</OriginSource>");

        // The search url is wrapped first and unescaped on the next line, matching the usual
        // order.
        String url = QueueNames.wrapField(playItem.getSearchUrl());
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(url) + "</SearchUrl>");
        buffer.append("</ListInfo>");

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Places an already built track fragment, source.albumInfos, inside a custom-list header
     * tagged with Group_name IxbenixCustomList. source.Source must be non-null, because
     * equalsIgnoreCase is called on it below.
     */
    public static String buildCustomListXml(SourceItemBase source) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        // Radio is left out entirely for the "jalsaLin" source. The literal-first equals accepts a
        // null Source here, but the UPnPServer check below does not.
        if (!"jalsaLin".equals(source.Source)) {
            buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        }
        buffer.append("<Group_name>IxbenixCustomList</Group_name>");

        String url = source.SearchUrl;
        // The url is unescaped into a local copy, so source.SearchUrl itself is not changed.
        String urlTemp = url == null ? "" : TextCodec.unescapeText(url);

        int realIndex;
        // UPnPServer lists get RealIndex 1, an empty SearchUrl and no Login_username. Every other
        // source gets RealIndex 0 and a Login_username, with a null userID written as an empty
        // name.
        if (source.Source.equalsIgnoreCase("UPnPServer")) {
            realIndex = 1;
            // UPnP lists are sent without a search url
            urlTemp = "";
        } else {
            buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID == null ? "" : source.userID)) + "</Login_username>");
            realIndex = 0;
        }

        // OriginSource is added only when it is non-empty, and it is written raw.
        if (!TextUtils.isEmpty(source.OriginSource)) {
            buffer.append("<OriginSource>" + source.OriginSource + "</OriginSource>");
        }

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");

        // When there is no track fragment, source.TrackNumber is set to "0" on the caller's
        // object. This keeps the header from claiming tracks that the output does not contain.
        if (TextUtils.isEmpty(source.albumInfos)) {
            source.TrackNumber = "0";
        }
        buffer.append("<TrackNumber>" + source.TrackNumber + "</TrackNumber>");

        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");

        // requestQuality is used when it is present. Otherwise the plain Quality field is written,
        // whatever it holds.
        if (TextUtils.isEmpty(source.requestQuality)) {
            buffer.append("<Quality>" + source.Quality + "</Quality>");
        } else {
            buffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
        }

        buffer.append("<RealIndex>" + realIndex + "</RealIndex>");
        buffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        // LastPlayIndex and AlarmPlayIndex both carry source.LastPlayIndex.
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        // SrcParent and PicUrl are written raw, without wrapping or unescaping.
        buffer.append("<SrcParent>" + source.SrcParent + "</SrcParent>");
        buffer.append("<PicUrl>" + source.PicUrl + "</PicUrl>");

        buffer.append("</ListInfo>");

        // albumInfos is inserted verbatim between the Tracks tags. It must already be a sequence
        // of Track elements in the layout the other builders produce, or the document will not be
        // well-formed.
        if (!TextUtils.isEmpty(source.albumInfos)) {
            buffer.append("<Tracks>");
            buffer.append(source.albumInfos);
            buffer.append("</Tracks>");
        }

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header-only list for a press action. The PressType element takes the searchUrl argument,
     * while the list's own SearchUrl comes from source after unescaping. LastPlayIndex, RealIndex,
     * TrackNumber, UpdateTime and SwitchPageMode are all fixed at 0.
     */
    public static String buildIHeartPressXml(SourceItemBase source, String searchUrl, int pressType) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        // Rewrites source.SearchUrl in place, replacing null with "" and unescaping any other
        // value, so the caller's object changes.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        // The user name comes from JalsaLinRequestAction.getAccount(), which must return a
        // non-null account.
        String userName = JalsaLinRequestAction.getAccount().getUserName();

        // This builder names the element Source, where the other headers use SourceName.
        buffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</Source>");
        buffer.append("<PressType>" + searchUrl + "</PressType>");

        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");
        // The user name is wrapped but not unescaped.
        buffer.append("<Login_username>" + QueueNames.wrapField(userName) + "</Login_username>");
        buffer.append("<Quality>" + source.Quality + "</Quality>");
        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>0</LastPlayIndex>");
        buffer.append("<RealIndex>0</RealIndex>");
        buffer.append("<TrackNumber>0</TrackNumber>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * The smallest header form: list name, SourceName and a PressType taken from the searchUrl
     * argument. It writes no url, quality, user or counters.
     */
    public static String buildPressTypeXml(SourceItemBase source, String searchUrl, int pressType) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");

        buffer.append("<PressType>" + searchUrl + "</PressType>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }


    /**
     * Full list of AmazonPlayItem tracks. The optional elements are gated separately: TrackNumber
     * appears only for a non-null list, and RealIndex and StartPlayIndex only when positive.
     * StartPlayIndex here skips the version check that other builders apply. The nested brace
     * blocks only group lines and declare nothing shared.
     */
    public static String buildAmazonPlaylistXml(SourceItemBase source, List<AmazonPlayItem> amazonPlayItemList, int realIndex, int startPlayIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<?xml version=\"1.0\" ?>");
        stringBuilder.append("<PlayList>");
        {
            stringBuilder.append("<ListName>");
            {
                stringBuilder.append(TextCodec.unescapeText(QueueNames.wrapField(source.Name)));
            }
            stringBuilder.append("</ListName>");

            stringBuilder.append("<ListInfo>");
            {
                // Normalises source.SearchUrl in place, as in buildRadioPlaylist, so the caller's
                // object keeps the unescaped value.
                source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);
                stringBuilder.append("<Radio>0</Radio>");

                stringBuilder.append("<SourceName>");
                stringBuilder.append(TextCodec.unescapeText(QueueNames.wrapField(source.Source)));
                stringBuilder.append("</SourceName>");

                // A non-null but empty list still writes TrackNumber 0, although the Tracks block
                // below is skipped.
                if (amazonPlayItemList != null) {
                    stringBuilder.append("<TrackNumber>");
                    stringBuilder.append(amazonPlayItemList.size());
                    stringBuilder.append("</TrackNumber>");
                }

                if (realIndex > 0) {
                    stringBuilder.append("<RealIndex>");
                    stringBuilder.append(realIndex);
                    stringBuilder.append("</RealIndex>");
                }

                if (startPlayIndex > 0) {
                    stringBuilder.append("<StartPlayIndex>");
                    stringBuilder.append(startPlayIndex);
                    stringBuilder.append("</StartPlayIndex>");
                }


                stringBuilder.append("<SearchUrl>");
                stringBuilder.append(QueueNames.wrapField(source.SearchUrl));
                stringBuilder.append("</SearchUrl>");

                stringBuilder.append("<Type>");
                // Type carries source.PressType, wrapped.
                stringBuilder.append(QueueNames.wrapField(source.PressType));
                stringBuilder.append("</Type>");

                // Quality is a constant 0 for this list type.
                stringBuilder.append("<Quality>0</Quality>");

                stringBuilder.append("<CurrentPage>");
                // CurrentPage and TotalPages are the source's counters, turned into text by
                // concatenation with "" and then wrapped.
                stringBuilder.append(QueueNames.wrapField("" + source.CurrentPage));
                stringBuilder.append("</CurrentPage>");
                stringBuilder.append("<TotalPages>");
                stringBuilder.append(QueueNames.wrapField("" + source.TotalPages));
                stringBuilder.append("</TotalPages>");
            }

            stringBuilder.append("</ListInfo>");

            // Tracks are written only for a non-empty list. The numbering matches the 1-based
            // Track tags of the other builders.
            if (amazonPlayItemList != null && !amazonPlayItemList.isEmpty()) {
                stringBuilder.append("<Tracks>");
                {
                    for (int index = 0; index < amazonPlayItemList.size(); index++) {
                        AmazonPlayItem amazonPlayItem = amazonPlayItemList.get(index);
                        StringBuilder trackBuilder = new StringBuilder();
                        {
                            trackBuilder.append("<Track");
                            trackBuilder.append(index + 1);
                            trackBuilder.append(">");
                            {
                                trackBuilder.append("<Expires>");
                                // Expires, PlayEventUrl and RefreshUrl are written raw. RefreshUrl
                                // takes getTrackUrl, while the playable URL below comes from
                                // getPlayUrl.
                                trackBuilder.append(amazonPlayItem.getExpires());
                                trackBuilder.append("</Expires>");

                                trackBuilder.append("<PlayEventUrl>");
                                trackBuilder.append(amazonPlayItem.getPlaybackEventCollector());
                                trackBuilder.append("</PlayEventUrl>");

                                trackBuilder.append("<RefreshUrl>");
                                trackBuilder.append(amazonPlayItem.getTrackUrl());
                                trackBuilder.append("</RefreshUrl>");

                                trackBuilder.append("<URL>");
                                {
                                    trackBuilder.append(TextCodec.unescapeText(QueueNames.wrapField(amazonPlayItem.getPlayUrl())));
                                }
                                trackBuilder.append("</URL>");

                                // AmazonHeaders is written only when the item carries a non-empty
                                // header string.
                                if (!TextUtils.isEmpty(amazonPlayItem.getHeaders())) {
                                    trackBuilder.append("<AmazonHeaders>");
                                    {
                                        trackBuilder.append(TextCodec.unescapeText(QueueNames.wrapField(amazonPlayItem.getHeaders())));
                                    }
                                    trackBuilder.append("</AmazonHeaders>");
                                }

                                trackBuilder.append("<Source>");
                                // Every track in this list is labelled with the fixed source
                                // "Prime".
                                trackBuilder.append(QueueNames.wrapField("Prime"));
                                trackBuilder.append("</Source>");

                                String name = "";
                                try {
                                    name = URLEncoder.encode(amazonPlayItem.getTrackName(), "UTF-8");
                                } catch (Exception e) {
                                }
                                String artist = "";
                                try {
                                    artist = URLEncoder.encode(amazonPlayItem.getTrackArtist(), "UTF-8");
                                } catch (Exception e) {
                                }
                                // The key combines the encoded name and artist. For the name
                                // "Song" and the artist "Two Words", it becomes
                                // q=Song%20Two+Words&size=50&page=1.
                                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                                key = key.replaceAll(" ", "%20");

                                trackBuilder.append("<Key>");
                                trackBuilder.append(TextCodec.unescapeText(key));
                                trackBuilder.append("</Key>");

                                trackBuilder.append("<Id>");
                                // Each Id is the item's own track id, written raw.
                                trackBuilder.append(amazonPlayItem.getTrackId());
                                trackBuilder.append("</Id>");

                                trackBuilder.append("<Metadata>");
                                {
                                    try {
                                        // Metadata uses prime2Xml rather than convert2Xml. If it
                                        // fails, the exception is printed and the track keeps an
                                        // empty Metadata element.
                                        trackBuilder.append(XmlAlbumInfo.prime2Xml(amazonPlayItem));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        trackBuilder.append("");
                                    }
                                }
                                trackBuilder.append("</Metadata>");
                            }
                            trackBuilder.append("</Track" + (index + 1) + ">");
                        }
                        stringBuilder.append(trackBuilder.toString());
                    }
                }
                stringBuilder.append("</Tracks>");
            }
        }
        stringBuilder.append("</PlayList>");
        return stringBuilder.toString();
    }

    /**
     * Header for a paged list built from AlarmContextParams. TrackNumber is always 0, UpdateTime
     * is 1, and LastPlayIndex and the page counters come from params. When the list is non-empty,
     * only an empty Tracks pair is written, so no list entry appears in the output.
     */
    public static String buildPlaylistHeaderXml(AlarmContextParams params, List<AlbumInfo> list) {
        String title = params.title;
        String source = params.source;
        String url = params.searchUrl;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(title)) + "</ListName>");

        buffer.append("<ListInfo>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(url)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</SourceName>");
        // The user name comes from VeltabexSession, not from params.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(VeltabexSession.getUserName())) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");

        int trackNumber = 0;
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        // Quality is whatever VeltabexStore reports for streaming, written without a numeric
        // check.
        buffer.append("<Quality>" + VeltabexStore.getInstance().getStreamingQuality() + "</Quality>");
        buffer.append("<UpdateTime>1</UpdateTime>");
        buffer.append("<LastPlayIndex>" + params.lastPlayIndex + "</LastPlayIndex>");

        buffer.append("<CurrentPage>" + params.currentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + params.totalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header-only list under SourceName SleepRadio with TrackNumber 0. The item's track url
     * becomes SearchUrl and its image becomes PicUrl.
     */
    public static String buildSleepScapeXml(PelbeNorPlayItem pelbeNorPlayItem) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        {
            buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(pelbeNorPlayItem.getTrackName())) + "</ListName>");
            buffer.append("<ListInfo>");
            {

                buffer.append("<Radio>0</Radio>");
                buffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
                buffer.append("<SourceName>SleepRadio</SourceName>");

                // SoundScapeType is written only when it is non-empty.
                if (!TextUtils.isEmpty(pelbeNorPlayItem.getSoundScapeType())) {
                    buffer.append("<SoundScapeType>" + pelbeNorPlayItem.getSoundScapeType() + "</SoundScapeType>");
                }

                if (VersionChecker.instance.isVersionAtLeast("1.2")) {
                    buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
                }
                // OriginSource is the item's radio source, written raw.
                buffer.append("<OriginSource>" + pelbeNorPlayItem.getRadioSource() + "</OriginSource>");
                // QueueNames.unescapeField is called directly here; TextCodec.unescapeText
                // delegates to the same method, so the result matches the other builders.
                buffer.append("<SearchUrl>" + QueueNames.unescapeField(QueueNames.wrapField(pelbeNorPlayItem.getTrackUrl())) + "</SearchUrl>");
                buffer.append("<PicUrl>" + QueueNames.unescapeField(QueueNames.wrapField(pelbeNorPlayItem.getTrackImage())) + "</PicUrl>");
            }
            buffer.append("</ListInfo>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * One-track radio list under SourceName PelbeNor. The list-level SearchUrl is empty, and the
     * item's url is written inside Track1. AlarmPlayIndex and TrackNumber are 1, and
     * SoundScapeType is added only when it is non-empty.
     */
    public static String buildPelbeNorXml(PelbeNorPlayItem pelbeNorPlayItem) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        {
            buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(pelbeNorPlayItem.getTrackName())) + "</ListName>");
            buffer.append("<ListInfo>");
            {
                buffer.append("<Radio>1</Radio>");
                buffer.append("<AlarmPlayIndex>" + 1 + "</AlarmPlayIndex>");

                buffer.append("<SourceName>PelbeNor</SourceName>");
                if (!TextUtils.isEmpty(pelbeNorPlayItem.getSoundScapeType())) {
                    buffer.append("<SoundScapeType>" + pelbeNorPlayItem.getSoundScapeType() + "</SoundScapeType>");
                }
                buffer.append("<TrackNumber>" + 1 + "</TrackNumber>");

                if (VersionChecker.instance.isVersionAtLeast("1.2")) {
                    buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
                }

                buffer.append("<SearchUrl>" + "" + "</SearchUrl>");
                buffer.append("<Quality>0</Quality>");
                buffer.append("<RealIndex>0</RealIndex>");
                // LastPlayIndex is written as an empty element, while RealIndex is 0 and both page
                // counters are 1.
                buffer.append("<LastPlayIndex>" + "" + "</LastPlayIndex>");
                buffer.append("<CurrentPage>" + 1 + "</CurrentPage>");
                buffer.append("<TotalPages>" + 1 + "</TotalPages>");
            }
            buffer.append("</ListInfo>");
            buffer.append("<Tracks>");
            {
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track1>");
                itemBuffer.append("<Source>PelbeNor</Source>");
                // The playable url lives only inside Track1 in this builder.
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(pelbeNorPlayItem.getTrackUrl())) + "</URL>");
                itemBuffer.append("<Id>" + pelbeNorPlayItem.getTrackId() + "</Id>");

                String name = "";
                try {
                    name = URLEncoder.encode(pelbeNorPlayItem.getTrackName(), "UTF-8");
                } catch (Exception e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(pelbeNorPlayItem.getTrackArtist(), "UTF-8");
                } catch (Exception e) {
                }
                // Same key recipe as the other track builders. If encoding the name or the artist
                // throws, that part stays empty and the key keeps only the separator.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                key = key.replaceAll(" ", "%20");
                itemBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");

                itemBuffer.append("<Metadata>");
                {
                    try {
                        // A metadata failure is printed, and Track1 keeps an empty Metadata
                        // element.
                        itemBuffer.append(XmlAlbumInfo.convert2Xml(pelbeNorPlayItem));
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemBuffer.append("");
                    }
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track1>");

                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Minimal non-radio header (Radio 0) with source, search url and source.userID as the user
     * name. It writes no quality, track count or Tracks block.
     */
    public static String buildRadioHeaderXml(SourceItemBase source, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>0</Radio>");

        // StartPlayIndex follows the usual rule: the index must be positive and the "1.2" check
        // must pass.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID)) + "</Login_username>");


        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Returns "" for a null source. TrackNumber and LastPlayIndex are fixed at 0, and
     * AlarmPlayIndex uses source.LastPlayIndex.
     */
    public static String buildAccountPlaylistXml(SourceItemBase source) {
        if (source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        // The user name is read from AccountHolder.instance.getCurrent(), which must be non-null.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(AccountHolder.instance.getCurrent().getUserName())) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");

        buffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
        buffer.append("<UpdateTime>1</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Empty non-radio list: a header with TrackNumber 0, plus StartPlayIndex 1 when the version
     * check passes, and no Tracks block.
     */
    public static String buildRadioEmptyXml(SourceItemBase source) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>0</Radio>");
        // TextUtils.isEmpty covers both null and "". The unescaped copy stays local, so source is
        // not modified.
        String urlTemp = TextUtils.isEmpty(source.SearchUrl) ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>0</TrackNumber>");

        if (VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
        }
        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Follows buildAccountPlaylistXml, with these differences: the user name comes from
     * ServiceRegistry's account manager, Quality is 0, and LastPlayIndex equals
     * source.LastPlayIndex instead of 0.
     */
    public static String buildRadioStubXml(SourceItemBase source) {
        if (source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");

        buffer.append("<Quality>0</Quality>");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        // The user name comes from ServiceRegistry.getServices().getAccountManager(), and each
        // step of that chain must be non-null.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(ServiceRegistry.getServices().getAccountManager().getUserName())) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");

        buffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
        buffer.append("<UpdateTime>1</UpdateTime>");
        buffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * List for a TidalPlayHeader that can carry the header's fast-play items as tracks. Title,
     * source and search url come from the header, and the user name comes from AppConfig's
     * account.
     */
    public static String buildTidalPlaylistXml(TidalPlayHeader header, int startPlayIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" ?>");

        builder.append("<PlayList>");
        {
            builder.append("<ListName>");
            {
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(header.getHeadTitle())));
            }
            builder.append("</ListName>");

            builder.append("<ListInfo>");
            builder.append("<Radio>0</Radio>");
            builder.append("<SourceName>");
            {
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(header.getMediaSource())));
            }
            builder.append("</SourceName>");

            List<TidalPlayItem> fastPlayItemList = header.getFastPlayItems();
            int realIndex = 0;
            // The fast-play items are kept only when TidalLoginHelper.isTidalUnsupported() returns
            // true. Otherwise the list is cleared, and the header goes out with TrackNumber 0,
            // RealIndex 0 and no Tracks.
            if (TidalLoginHelper.isTidalUnsupported()) {
            } else {
                fastPlayItemList = null;
            }

            // A null or empty list, or one whose first entry is null, counts as having no tracks.
            // Otherwise RealIndex is the first item's position and TrackNumber is the list size.
            // For example, three items starting at position 20 give RealIndex 20 and TrackNumber
            // 3.
            if (fastPlayItemList == null || fastPlayItemList.isEmpty() || fastPlayItemList.get(0) == null) {
                builder.append("<TrackNumber>");
                {
                    builder.append(0);
                }
                builder.append("</TrackNumber>");
            } else {
                realIndex = fastPlayItemList.get(0).getPosition();
                builder.append("<TrackNumber>");
                {
                    builder.append(fastPlayItemList.size());
                }
                builder.append("</TrackNumber>");
            }

            builder.append("<RealIndex>");
            {
                builder.append(realIndex);
            }
            builder.append("</RealIndex>");

            builder.append("<SearchUrl>");
            {
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(header.getSearchUrl())));
            }
            builder.append("</SearchUrl>");
            String quality = header.getQuality();
            // A non-empty, non-numeric quality goes out as requestQuality. A numeric quality goes
            // out as Quality, and a null or empty one becomes <Quality>0</Quality>.
            if (!TextUtils.isEmpty(quality) && !DebugLog.isNumeric(quality)) {
                builder.append("<requestQuality>" + quality + "</requestQuality>");
            } else {
                builder.append("<Quality>" + (TextUtils.isEmpty(quality) ? "0" : quality) + "</Quality>");
            }

            // Same optional StartPlayIndex rule as the other builders.
            if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
                builder.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
            }
            builder.append("<Login_username>");
            {
                // AppConfig.getInstance().getAccount() must return a non-null account.
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(AppConfig.getInstance().getAccount().getUserName())));
            }
            builder.append("</Login_username>");
            builder.append("</ListInfo>");

            // Tracks come from the same filtered list. Only the first entry was checked for null
            // above, so every later entry must also be non-null.
            if (fastPlayItemList != null && !fastPlayItemList.isEmpty()) {
                builder.append("<Tracks>");
                {
                    for (int index = 0; index < fastPlayItemList.size(); index++) {
                        LPPlayItem fastPlayItem = (TidalPlayItem) fastPlayItemList.get(index);
                        StringBuilder itemBuilder = new StringBuilder();
                        itemBuilder.append("<Track");
                        {
                            itemBuilder.append(index + 1);
                        }
                        itemBuilder.append(">");
                        {
                            itemBuilder.append("<Source>");
                            {
                                // Every track is labelled with the fixed source "Tidal", and the
                                // tracks carry no URL element.
                                itemBuilder.append(QueueNames.wrapField("Tidal"));
                            }
                            itemBuilder.append("</Source>");

                            String name = "";
                            try {
                                name = URLEncoder.encode(fastPlayItem.getTrackName(), "UTF-8");
                            } catch (Exception e) {
                            }
                            String artist = "";
                            try {
                                artist = URLEncoder.encode(fastPlayItem.getTrackArtist(), "UTF-8");
                            } catch (Exception e) {
                            }
                            // Same key recipe: the encoded name, a space that becomes %20, then
                            // the encoded artist.
                            String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                            key = key.replaceAll(" ", "%20");

                            itemBuilder.append("<Key>");
                            itemBuilder.append(TextCodec.unescapeText(key));
                            itemBuilder.append("</Key>");
                            itemBuilder.append("<Id>");
                            itemBuilder.append(fastPlayItem.getTrackId());
                            itemBuilder.append("</Id>");


                            itemBuilder.append("<Metadata>");
                            {
                                try {
                                    // Metadata comes from Pandora2QueueBuilder.buildItemXml. A
                                    // failure is printed and leaves the element empty.
                                    itemBuilder.append(Pandora2QueueBuilder.buildItemXml(fastPlayItem));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    itemBuilder.append("");
                                }
                            }
                            itemBuilder.append("</Metadata>");
                        }
                        itemBuilder.append("</Track" + (index + 1) + ">");
                        builder.append(itemBuilder.toString());
                    }
                }
                builder.append("</Tracks>");
            }
        }
        builder.append("</PlayList>");
        return builder.toString();
    }

    /**
     * Returns "" for a null or empty list. Each LPPlayMusicList becomes one Track entry.
     * StartPlayIndex is written for any positive value, with no version check.
     */
    public static String buildMyPlaylistXml(List<LPPlayMusicList> playMusicList, String listName, int startPlayIndex) {
        if (playMusicList == null || playMusicList.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" ?>");
        builder.append("<PlayList>");
        {
            builder.append("<ListName>");
            builder.append(TextCodec.unescapeText(QueueNames.wrapField(listName)));
            builder.append("</ListName>");

            builder.append("<ListInfo>");
            {
                builder.append("<SourceName>");
                // SourceName is the fixed text "My Playlist", passed through the usual wrap and
                // unescape.
                builder.append(TextCodec.unescapeText(QueueNames.wrapField("My Playlist")));
                builder.append("</SourceName>");

                builder.append("<TrackNumber>");
                builder.append(playMusicList.size());
                builder.append("</TrackNumber>");

                if (startPlayIndex > 0) {
                    builder.append("<StartPlayIndex>");
                    builder.append(startPlayIndex);
                    builder.append("</StartPlayIndex>");
                }
            }
            builder.append("</ListInfo>");

            builder.append("<Tracks>");
            {
                for (int index = 0; index < playMusicList.size(); index++) {
                    StringBuilder itemBuilder = new StringBuilder();
                    itemBuilder.append("<Track");
                    {
                        itemBuilder.append(index + 1);
                    }
                    itemBuilder.append(">");
                    {
                        // Pandora2QueueBuilder.appendItemXml writes straight into the per-track
                        // builder, between the numbered opening and closing tags added here.
                        Pandora2QueueBuilder.appendItemXml(playMusicList.get(index), itemBuilder);
                    }
                    itemBuilder.append("</Track" + (index + 1) + ">");
                    builder.append(itemBuilder.toString());
                }

            }
            builder.append("</Tracks>");
        }
        builder.append("</PlayList>");
        return builder.toString();
    }

    /**
     * Radio header with TrackNumber 0 and no tracks. StartPlayIndex is 1 when the version check
     * passes.
     */
    public static String buildQueueLogXml(SourceItemBase source) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<Radio>1</Radio>");
        // The unescaped url is a local copy, so source.SearchUrl is not changed even when it is
        // downgraded to http below.
        String urlSearch = TextUtils.isEmpty(source.SearchUrl) ? "" : TextCodec.unescapeText(source.SearchUrl);

        // Fall back to plain http for the search url when required
        if (DeviceStatusChecker.instance.isHttpRequired()) {
            if (urlSearch.startsWith("https")) {
                urlSearch = urlSearch.replace("https", "http");
            }
        }

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>0</TrackNumber>");

        if (VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
        }
        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlSearch) + "</SearchUrl>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * List of LPPlayItem tracks with an empty SourceName and an empty SearchUrl, while each track
     * still carries source.Source as its Source.
     */
    public static String buildPlayItemsXml(SourceItemBase source, List<LPPlayItem> playItemList) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");

        buffer.append("<ListInfo>");
        buffer.append("<Radio>0</Radio>");
        // TrackNumber is the list size, or 1 when the list is null, in which case no Tracks block
        // is written. An empty list gives TrackNumber 0 and an empty Tracks pair.
        int trackNumber = playItemList != null ? playItemList.size() : 1;
        buffer.append("<SourceName></SourceName>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl></SearchUrl>");
        buffer.append("</ListInfo>");

        if (playItemList != null) {
            buffer.append("<Tracks>");
            for (int i = 0; i < playItemList.size(); i++) {
                LPPlayItem playItem = playItemList.get(i);
                StringBuilder itemBuilder = new StringBuilder();
                itemBuilder.append("<Track" + (i + 1) + ">");
                itemBuilder.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</Source>");
                itemBuilder.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(playItem.getTrackUrl())) + "</URL>");
                itemBuilder.append("<Metadata>");
                try {
                    // Metadata comes from XmlAlbumInfo.convert2Xml for the play item. A failure
                    // leaves the element empty, and the Id line after it is still written.
                    itemBuilder.append(XmlAlbumInfo.convert2Xml(playItem));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuilder.append("");
                }
                itemBuilder.append("</Metadata>");
                itemBuilder.append("<Id>" + playItem.getTrackId() + "</Id>");
                itemBuilder.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuilder.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Returns "" unless the music list, its header, its item list and that list's first entry are
     * all present.
     */
    public static String buildSpotifyPlaylistXml(LPPlayMusicList playMusicList) {
        if (playMusicList == null || playMusicList.getHeader() == null || playMusicList.getList() == null || playMusicList.getList().isEmpty()) {
            return "";
        }
        List<LPPlayItem> list = playMusicList.getList();
        if (list.get(0) == null) {
            return "";
        }

        // The header must be a SpotifyHeader and the first item a SpotifyPlayItem, or these casts
        // throw. Only the first item is read: its playUris supply the track urls, and its
        // fatherItem, held as folderItem, decides the search url.
        SpotifyHeader spotifyHeader = (SpotifyHeader) playMusicList.getHeader();
        SpotifyPlayItem playItem = (SpotifyPlayItem) playMusicList.getList().get(0);
        List<String> spotifyUrlList = playItem.playUris;
        SpotifyPlayItem folderItem = playItem.fatherItem;
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" ?>");
        builder.append("<PlayList>");
        {
            builder.append("<ListName>");
            {
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(spotifyHeader.getHeadTitle())));
            }
            builder.append("</ListName>");

            builder.append("<ListInfo>");
            String searchUrl = "";
            // The search url is chosen as follows. With no folderItem, it is the item's own uri.
            // For a liked-songs or library-episode folder, it is "spotify:lplibrary:" plus the
            // header title. For a recently-played folder whose item has an owner, it is the
            // owner's uri. For any other folder, it is the folder's uri, or the item's uri when
            // the folder's is empty.
            if (folderItem == null) {
                searchUrl = playItem.getUri();
            } else {
                if (folderItem.isLikedSongs() || folderItem.isYourLibraryEpisode()) {
                    searchUrl = "spotify:lplibrary:" + spotifyHeader.getHeadTitle();
                } else if (folderItem.isRecentlyPlayed() && playItem.getOwner() != null) {
                    searchUrl = playItem.getOwner().getUri();
                } else {
                    searchUrl = TextUtils.isEmpty(folderItem.getUri()) ? playItem.getUri() : folderItem.getUri();
                }
            }

            // A folder started without an index is sent by its uri only, without tracks
            boolean uriOnly = playMusicList.getIndex() == -1 && folderItem != null && !folderItem.isRecentlyPlayed();
            // TrackNumber is 0 in uri-only mode, the playUris size when they exist, and otherwise
            // 1. For example, index -1 inside an ordinary folder gives TrackNumber 0 and no
            // Tracks, while index 3 with five playUris gives TrackNumber 5, PlayIndex 3 and Track1
            // to Track5.
            int trackNumber = 1;
            if (uriOnly) {
                trackNumber = 0;
            } else if (spotifyUrlList != null) {
                trackNumber = spotifyUrlList.size();
            }

            builder.append("<SourceName>");
            {
                // SourceName is the fixed text "ZentaliaSpotify", passed through wrap and
                // unescape.
                builder.append(TextCodec.unescapeText(QueueNames.wrapField("ZentaliaSpotify")));
            }
            builder.append("</SourceName>");

            builder.append("<TrackNumber>");
            {
                builder.append(trackNumber);
            }
            builder.append("</TrackNumber>");

            builder.append("<SearchUrl>");
            {
                builder.append(TextCodec.unescapeText(QueueNames.wrapField(searchUrl)));
            }
            builder.append("</SearchUrl>");
            builder.append("<PlayIndex>");
            // PlayIndex copies getIndex() unchanged, including -1.
            builder.append(playMusicList.getIndex());
            builder.append("</PlayIndex>");
            builder.append("</ListInfo>");

            if (!uriOnly) {
                builder.append("<Tracks>");
                {
                    // With no playUris, the single track is the item's own uri, which matches the
                    // TrackNumber of 1 chosen above. The new list is local and is not stored back
                    // on the item.
                    if (spotifyUrlList == null) {
                        spotifyUrlList = new ArrayList<>();
                        spotifyUrlList.add(playItem.getUri());
                    }

                    StringBuilder uriBuilder = new StringBuilder();
                    for (int index = 0; index < spotifyUrlList.size(); index++) {
                        uriBuilder.append("<Track");
                        {
                            uriBuilder.append(index + 1);
                        }
                        uriBuilder.append(">");
                        {
                            uriBuilder.append("<URL>");
                            {
                                // Each track carries only a URL, with no Source, Id or Metadata.
                                uriBuilder.append(TextCodec.unescapeText(QueueNames.wrapField(spotifyUrlList.get(index))));
                            }
                            uriBuilder.append("</URL>");
                        }
                        uriBuilder.append("</Track");
                        uriBuilder.append(index + 1);
                        uriBuilder.append(">");
                    }
                    builder.append(uriBuilder.toString());
                }
                builder.append("</Tracks>");
            }
        }
        builder.append("</PlayList>");
        return builder.toString();
    }

    /**
     * List for an LPAccount and an LPPlayHeader, each of which may be null. StartPlayIndex is
     * always 1, with no version check. SourceName is written raw, while each track's Source is
     * wrapped and unescaped.
     */
    public static String buildAccountHeaderXml(LPAccount account, LPPlayHeader header, List<LPPlayItem> list) {
        String headTitle = "";
        String quality = "";
        if (header != null) {
           // A null header leaves headTitle and quality as "", and a null account does the same
           // for source and userName.
           headTitle = header.getHeadTitle();
           quality = header.getQuality();
        }

        String source = "";
        String userName = "";
        if (account != null) {
            source = account.getSource();
            userName = account.getUserName();
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        {
            buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(headTitle)) + "</ListName>");
            buffer.append("<ListInfo>");
            {
                buffer.append("<Radio>0</Radio>");
                // TrackNumber is the list size, or 1 for a null list, in which case no Tracks
                // block is written.
                int trackNumber = list != null ? list.size() : 1;
                buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
                buffer.append("<SourceName>" + source + "</SourceName>");
                buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

                // VersionChecker decides for the given account whether quality goes out as
                // requestQuality or as Quality. For Quality, an empty value becomes "0".
                if (VersionChecker.instance.usesRequestQuality(account)) {
                    buffer.append("<requestQuality>" + quality + "</requestQuality>");
                } else {
                    buffer.append("<Quality>" + (TextUtils.isEmpty(quality) ? "0" : quality) + "</Quality>");
                }

                buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(userName)) + "</Login_username>");
                // This list type always writes an empty SearchUrl.
                buffer.append("<SearchUrl>" + "" + "</SearchUrl>");
            }
            buffer.append("</ListInfo>");

            if (list != null) {
                buffer.append("<Tracks>");
                {
                    for (int index = 0; index < list.size(); index++) {
                        LPPlayItem iTrackItem = list.get(index);
                        StringBuilder trackBuilder = new StringBuilder();
                        {
                            trackBuilder.append("<Track" + (index + 1) + ">");
                            {
                                trackBuilder.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</Source>");
                                trackBuilder.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(iTrackItem.getTrackUrl())) + "</URL>");
                                trackBuilder.append("<Metadata>");
                                {
                                    try {
                                        // Metadata comes from convert2Xml on the play item. A
                                        // failure leaves the element empty, and the Id is still
                                        // written after it.
                                        trackBuilder.append(XmlAlbumInfo.convert2Xml(iTrackItem));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        trackBuilder.append("");
                                    }
                                }
                                trackBuilder.append("</Metadata>");
                                trackBuilder.append("<Id>" + iTrackItem.getTrackId() + "</Id>");
                            }
                            trackBuilder.append("</Track" + (index + 1) + ">");
                        }
                        buffer.append(trackBuilder.toString());
                    }
                }
                buffer.append("</Tracks>");
            }
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * One-track list for an AlbumInfo. The header always says TrackNumber 1, even when track is
     * null and no Tracks block is written. Quality is the ordinal of QualityLevel.DEFAULT.
     */
    public static String buildSingleTrackXml(SourceItemBase sourceItem, AlbumInfo track) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(sourceItem.Name)) + "</ListName>");

        buffer.append("<ListInfo>");

        int radioType = sourceItem.isRadio ? 1 : 0;
        buffer.append("<Radio>" + radioType + "</Radio>");

        int trackNumber = 1;
        // Rewrites sourceItem.SearchUrl on the caller's object: null becomes "", and any other
        // value is unescaped.
        sourceItem.SearchUrl = sourceItem.SearchUrl == null ? "" : TextCodec.unescapeText(sourceItem.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(sourceItem.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(sourceItem.SearchUrl) + "</SearchUrl>");
        buffer.append("<Quality>" + QualityLevel.DEFAULT.ordinal() + "</Quality>");

        buffer.append("</ListInfo>");
        if (track != null) {
            buffer.append("<Tracks>");
            StringBuffer itemBuffer = new StringBuffer();
            itemBuffer.append("<Track1>");
            // The track's Source is wrapped but not unescaped, unlike its URL. Track1 carries no
            // Id here.
            itemBuffer.append("<Source>" + QueueNames.wrapField(track.sourceType) + "</Source>");
            itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(track.playUri)) + "</URL>");
            itemBuffer.append("<Metadata>");
            try {
                // The metadata conversion receives the list's radio flag. A failure leaves the
                // Metadata element empty.
                itemBuffer.append(XmlAlbumInfo.convert2Xml(track, sourceItem.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                itemBuffer.append("");
            }
            itemBuffer.append("</Metadata>");
            itemBuffer.append("</Track1>");
            buffer.append(itemBuffer.toString());
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Returns "" if source or the list is null or the list is empty. A non-empty result therefore
     * always has a Tracks block whose length matches TrackNumber.
     */
    public static String buildGenericTracksXml(SourceItemBase source, List<LPPlayItem> playItemList) {
        if (source == null || playItemList == null || playItemList.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");

        buffer.append("<ListInfo>");
        buffer.append("<Radio>0</Radio>");

        // Rewrites source.SearchUrl in place, as the other track builders do.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>" + playItemList.size() + "</TrackNumber>");

        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");
        buffer.append("<Quality>" + QualityLevel.DEFAULT.ordinal() + "</Quality>");

        buffer.append("</ListInfo>");

        buffer.append("<Tracks>");
        for (int i = 0; i < playItemList.size(); i++) {
            LPPlayItem playItem = playItemList.get(i);
            StringBuilder itemBuilder = new StringBuilder();
            itemBuilder.append("<Track" + (i + 1) + ">");
            // Each track carries the list's source.Source rather than a per-item source, and it
            // has no Id.
            itemBuilder.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</Source>");
            itemBuilder.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(playItem.getTrackUrl())) + "</URL>");
            itemBuilder.append("<Metadata>");
            try {
                // Metadata comes from Pandora2QueueBuilder.buildItemXml, as in
                // buildTidalPlaylistXml.
                itemBuilder.append(Pandora2QueueBuilder.buildItemXml(playItem));
            } catch (Exception e) {
                e.printStackTrace();
                itemBuilder.append("");
            }
            itemBuilder.append("</Metadata>");
            itemBuilder.append("</Track" + (i + 1) + ">");
            buffer.append(itemBuilder.toString());
        }
        buffer.append("</Tracks>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Same shape as buildSingleTrackXml, with two differences: quality comes from source, and the
     * track also carries its song_id as an Id.
     */
    public static String buildVeltabexTrackXml(SourceItemBase source, AlbumInfo track) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");

        buffer.append("<ListInfo>");

        int radioType = source.isRadio ? 1 : 0;
        buffer.append("<Radio>" + radioType + "</Radio>");

        int trackNumber = 1;
        // Rewrites source.SearchUrl on the caller's object: null becomes "", and any other value
        // is unescaped.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        // requestQuality is used when it is present, and Quality otherwise. Each branch logs the
        // value it wrote under PLAYER-UI.
        if (TextUtils.isEmpty(source.requestQuality)) {
            buffer.append("<Quality>" + source.Quality + "</Quality>");
            Logger.debug("PLAYER-UI", "Veltabex current quality = " + source.Quality);
        } else {
            buffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
            Logger.debug("PLAYER-UI", "Veltabex current quality = " + source.requestQuality);
        }

        buffer.append("</ListInfo>");

        if (track != null) {
            buffer.append("<Tracks>");
            StringBuffer itemBuffer = new StringBuffer();
            itemBuffer.append("<Track1>");
            itemBuffer.append("<Source>" + QueueNames.wrapField(track.sourceType) + "</Source>");
            itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(track.playUri)) + "</URL>");
            itemBuffer.append("<Metadata>");
            try {
                itemBuffer.append(XmlAlbumInfo.convert2Xml(track, source.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                itemBuffer.append("");
            }
            itemBuffer.append("</Metadata>");
            itemBuffer.append("<Id>" + track.song_id + "</Id>");
            itemBuffer.append("</Track1>");
            buffer.append(itemBuffer.toString());
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header-only list in which source.Quality is written under one of two element names.
     * SearchUrl is wrapped without unescaping, and source is not modified.
     */
    public static String buildHeaderQualityXml(SourceItemBase source, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");
        // VersionChecker.usesRequestQuality is asked with a null account. Its answer selects
        // requestQuality or Quality, and the value is source.Quality either way.
        if (VersionChecker.instance.usesRequestQuality(null)) {
            buffer.append("<requestQuality>" + source.Quality + "</requestQuality>");
        } else {
            buffer.append("<Quality>" + source.Quality + "</Quality>");
        }

        // StartPlayIndex follows the usual positive-and-"1.2" rule.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }


        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID)) + "</Login_username>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Returns "" for a null source. AlarmPlayIndex, TrackNumber and LastPlayIndex are all fixed at
     * 0.
     */
    public static String buildLocalAccountXml(SourceItemBase source) {
        if (source == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<AlarmPlayIndex>" + 0 + "</AlarmPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");

        // support quality
        if (TextUtils.isEmpty(source.requestQuality)) {
            // Quality follows the same rule as the other builders: requestQuality when it is set,
            // and source.Quality otherwise.
            buffer.append("<Quality>" + source.Quality + "</Quality>");
        } else {
            buffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
        }

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        // The user name comes from SessionHolder's account, which must be non-null.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(SessionHolder.getInstance().getAccount().getUserName())) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");

        buffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
        buffer.append("<UpdateTime>1</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Header built from AlarmContextParams with title, url, source and user id, where a null user
     * id is written as empty. params.quality goes out as requestQuality. It writes no tracks or
     * counters.
     */
    public static String buildHeaderOnlyXml(AlarmContextParams params) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(params.title)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(params.searchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(params.source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(params.userId == null ? "" : params.userId)) + "</Login_username>");

        // add quality support
        buffer.append("<requestQuality>" + params.quality + "</requestQuality>");

        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Writes the same elements in the same order as buildHeaderOnlyXml, so both return identical
     * strings for the same params.
     */
    public static String buildHeaderOnlyCopyXml(AlarmContextParams params) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(params.title)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(params.searchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(params.source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(params.userId == null ? "" : params.userId)) + "</Login_username>");

        // add quality support
        buffer.append("<requestQuality>" + params.quality + "</requestQuality>");

        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");

        return buffer.toString();
    }

    /**
     * Empty list for a paged source: a header followed by an empty Tracks pair. TrackNumber and
     * LastPlayIndex are 0, Quality is fixed at 1, and the page counters come from source.
     */
    public static String buildDeezerEmptyXml(SourceItemBase source, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        // AlarmPlayIndex appears only for custom lists.
        if (source.bCustomList) {
            buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        }

        // The url is unescaped into a local copy, so source.SearchUrl is left unchanged.
        String urlTemp = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        // The user name comes from UserInfoStore's login info. A missing login and a null name
        // both end up as "".
        DeezerUserInfoItem infoItem = UserInfoStore.getInstance().getLoginInfo();
        String username = "";
        if (infoItem != null) {
            username = infoItem.user_name ;
        }

        if (username == null) {
            username = "";
        }


        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");
        buffer.append("<Login_username>" + QueueNames.wrapField(username) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");

        int trackNumber = 0;
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        buffer.append("<Quality>1</Quality>");

        // StartPlayIndex follows the usual positive-and-"1.2" rule.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        buffer.append("<Tracks>");
        buffer.append("</Tracks>");

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Uses the same track layout as buildRadioPlaylist, but the quality and login fields differ.
     * Page counters come from source rather than being fixed.
     */
    public static String buildDeezerTracksXml(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        int trackNumber = list == null ? 0 : list.size();
        // Rewrites source.SearchUrl on the caller's object, as in buildRadioPlaylist.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        // Overwrites the caller's source.Quality with the COMPRESS_DEFINITION ordinal before
        // writing it, so any value passed in is replaced.
        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        buffer.append("<Quality>" + source.Quality + "</Quality>");

        // user info
        DeezerUserInfoItem infoItem = UserInfoStore.getInstance().getLoginInfo();
        // Both the user name and the password come from UserInfoStore. Each stays "" when there is
        // no login info, and each is wrapped but not unescaped.
        String username = "", password = "";
        if (infoItem != null) {
            username = infoItem.user_name;
            password = infoItem.user_password;
        }

        buffer.append("<Login_username>" + QueueNames.wrapField(username) + "</Login_username>");
        buffer.append("<Login_password>" + QueueNames.wrapField(password) + "</Login_password>");

        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 1 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");

        buffer.append("</ListInfo>");

        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");

                // Each track carries song_id as its Id and names its own sourceType.
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Track list gated by source.hasMedia. The user name comes from PlayMusicListFactory's account
     * for "jalsaLin". Quality is copied from source, and the paging fields are fixed at 0.
     */
    public static String buildIHeartTracksXml(SourceItemBase source, List<AlbumInfo> list, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        // Rewrites source.SearchUrl in place, so the caller's object keeps the unescaped value.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        String userName = PlayMusicListFactory.INSTANCE.getAccountForSource("jalsaLin").getUserName();

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");
        buffer.append("<Login_username>" + QueueNames.wrapField(userName) + "</Login_username>");

        // TrackNumber is the list size only when hasMedia is set and the list is non-null. For
        // example, five items with hasMedia false give TrackNumber 0.
        int trackNumber = (source.hasMedia && list != null) ? list.size() : 0;
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<Quality>" + source.Quality + "</Quality>");

        // StartPlayIndex follows the usual positive-and-"1.2" rule.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }
        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + 0 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 0 + "</TotalPages>");

        buffer.append("</ListInfo>");

        // Without media the method returns right after ListInfo, so no Tracks block is written
        // even for a non-empty list. The early exit still closes PlayList, so the string stays
        // well-formed.
        if (!source.hasMedia) {
            buffer.append("</PlayList>");
            return buffer.toString();
        }

        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }


    /**
     * Custom-list queue built from AlarmContextParams. Every track carries URL, Source, Id and a
     * search Key, and its Metadata is converted with the radio flag false. Quality is the ordinal
     * of QualityLevel.DEFAULT.
     */
    public static String buildQueueXml(AlarmContextParams params, List<AlbumInfo> list) {
        String title = params.title;
        String source = params.source;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(title)) + "</ListName>");

        buffer.append("<ListInfo>");
        int trackNumber = list == null ? 0 : list.size();
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</SourceName>");

        // Group_name is the fixed IxbenixCustomList, passed through wrap and unescape.
        buffer.append("<Group_name>" + TextCodec.unescapeText(QueueNames.wrapField("IxbenixCustomList")) + "</Group_name>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<Quality>" + QualityLevel.DEFAULT.ordinal() + "</Quality>");
        // LastPlayIndex and the page counters come straight from params.
        buffer.append("<LastPlayIndex>" + params.lastPlayIndex + "</LastPlayIndex>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(params.searchUrl)) + "</SearchUrl>");

        buffer.append("<CurrentPage>" + params.currentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + params.totalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                // Unlike the other builders, title and artist are formatted raw, and the whole url
                // is then URL-decoded, which turns "+" and %xx sequences into characters before
                // spaces become %20. A title of "A+B" gives q=A%20B%20 followed by the artist. If
                // decoding throws on a malformed % sequence, the replaceAll is skipped as well,
                // and the key keeps its raw spaces.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10",
                        curInfo.title, curInfo.artist);
                try {
                    key = URLDecoder.decode(key, "UTF-8");
                    key = key.replaceAll(" ", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");
                itemBuffer.append("<Metadata>");
                try {
                    // Metadata is always converted with the radio flag false, whatever the source.
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Same as buildQueueXml, except that ListInfo has no SearchUrl element.
     */
    public static String buildCustomQueueXml(AlarmContextParams params, List<AlbumInfo> list) {
        String title = params.title;
        String source = params.source;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(title)) + "</ListName>");

        buffer.append("<ListInfo>");
        int trackNumber = list == null ? 0 : list.size();
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</SourceName>");

        buffer.append("<Group_name>" + TextCodec.unescapeText(QueueNames.wrapField("IxbenixCustomList")) + "</Group_name>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<Quality>" + QualityLevel.DEFAULT.ordinal() + "</Quality>");
        buffer.append("<LastPlayIndex>" + params.lastPlayIndex + "</LastPlayIndex>");

        buffer.append("<CurrentPage>" + params.currentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + params.totalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                // Same decode-then-%20 key recipe as buildQueueXml, with the same fallback when
                // decoding throws.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10",
                        curInfo.title, curInfo.artist);
                try {
                    key = URLDecoder.decode(key, "UTF-8");
                    key = key.replaceAll(" ", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Same header as buildHeaderOnlyXml, except that requestQuality comes from
     * CryptoKeys.instance.getValue() instead of params.quality.
     */
    public static String buildHeaderQualityTokenXml(AlarmContextParams params) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(params.title)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(params.searchUrl)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(params.source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(params.userId == null ? "" : params.userId)) + "</Login_username>");

        // add quality support
        buffer.append("<requestQuality>" + CryptoKeys.instance.getValue() + "</requestQuality>");

        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Empty typed list: Type carries source.PressType, and both AlarmPlayIndex and RealIndex carry
     * source.LastPlayIndex. It ends with an empty Tracks pair.
     */
    public static String buildTypedEmptyXml(SourceItemBase source) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        // TextUtils.isEmpty covers null and "". The unescaped url is local, so source is not
        // changed.
        String urlTemp = TextUtils.isEmpty(source.SearchUrl) ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<Radio>0</Radio>");
        buffer.append("<Type>").append(QueueNames.wrapField(source.PressType)).append("</Type>");

        // PlayIndex
        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");

        // Others
        buffer.append("<TrackNumber>0</TrackNumber>");
        buffer.append("<RealIndex>" + source.LastPlayIndex + "</RealIndex>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");
        // Quality is 0 and TrackNumber is 0. CurrentPage and TotalPages are copied from source.
        buffer.append("<Quality>0</Quality>");
        buffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");

        buffer.append("</ListInfo>");

        // Tracks
        buffer.append("<Tracks></Tracks>");

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * @param isLocalPlay true adds the AlarmPlayIndex entry
     */
    public static String buildSearchXml(SourceItemBase source, boolean isLocalPlay, int startPlayIndex) {
        // Empty search list. SearchUrl, quality and the Veltabex user name are taken as they
        // stand, and the list ends with an empty Tracks pair. TrackNumber is 0 and the page
        // counters are 1.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        // ListName is unescaped first and then wrapped here, the reverse of every other ListName
        // line in the class.
        buffer.append("<ListName>" + QueueNames.wrapField(TextCodec.unescapeText(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        String urlTemp = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);
        // Literal spaces left after unescaping become %20. For example, "a b" becomes "a%20b".
        // source.SearchUrl itself is not changed.
        urlTemp = urlTemp.replace(" ", "%20");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");

        if (isLocalPlay) {
            buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        }

        // StartPlayIndex follows the usual positive-and-"1.2" rule.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        buffer.append("<TrackNumber>0</TrackNumber>");
        buffer.append("<MarkSearch>0</MarkSearch>");


        // PlaySection is written only when set, and it is written raw.
        if (!TextUtils.isEmpty(source.PlaySection)) {
            buffer.append("<PlaySection>" + source.PlaySection + "</PlaySection>");
        }

        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");

        // requestQuality is used when it is present, and Quality otherwise. Each branch logs the
        // value it chose.
        if (TextUtils.isEmpty(source.requestQuality)) {
            buffer.append("<Quality>" + source.Quality + "</Quality>");
            Logger.debug("PLAYER-UI", "Veltabex current quality = " + source.Quality);

        } else {
            buffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
            Logger.debug("PLAYER-UI", "Veltabex current quality = " + source.requestQuality);
        }

        // The user name comes from VeltabexSession, wrapped without unescaping.
        buffer.append("<Login_username>" + QueueNames.wrapField(VeltabexSession.getUserName()) + "</Login_username>");

        buffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + 1 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 1 + "</TotalPages>");

        buffer.append("</ListInfo>");

        buffer.append("<Tracks>");
        buffer.append("</Tracks>");

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Station list marked with ContentType station. Each track carries URL, Id, a search Key and
     * metadata, but the list writes no quality, page or index elements.
     */
    public static String buildStationXml(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        buffer.append("<ContentType>station</ContentType>");

        int trackNumber = list == null ? 0 : list.size();
        // Rewrites source.SearchUrl on the caller's object: null becomes "", and any other value
        // is unescaped.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        buffer.append("</ListInfo>");

        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<Source>").append(QueueNames.wrapField(curInfo.sourceType)).append("</Source>");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                String name = "";
                try {
                    name = URLEncoder.encode(curInfo.title, "UTF-8");
                } catch (Exception e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(curInfo.artist, "UTF-8");
                } catch (Exception e) {
                }
                // Same encoded key recipe as the other track builders. Title "X Y" with artist "Z"
                // gives q=X+Y%20Z&size=50&page=1.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                key = key.replaceAll(" ", "%20");
                itemBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");
                itemBuffer.append("<Metadata>");
                try {
                    // Metadata receives the list's radio flag. A failure leaves it empty.
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Station header with TrackNumber fixed at 1 and an empty PicUrl, followed by every list entry
     * as a track. TrackNumber does not follow the list size. StartPlayIndex is 1 when the version
     * check passes.
     */
    public static String buildStationTracksXml(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        if (VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
        }
        buffer.append("<Radio>0</Radio>");
        buffer.append("<ContentType>station</ContentType>");

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<PicUrl>" + "" + "</PicUrl>");
        buffer.append("<TrackNumber>" + 1 + "</TrackNumber>");

        // The search url is wrapped and unescaped without touching source.SearchUrl.
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(source.SearchUrl)) + "</SearchUrl>");
        buffer.append("</ListInfo>");

        if (list != null && !list.isEmpty()) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");

                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                // Every track in this list gets an empty Id.
                itemBuffer.append("<Id>" + "" + "</Id>");

                String name = "";
                try {
                    name = URLEncoder.encode(curInfo.title, "UTF-8");
                } catch (Exception e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(curInfo.artist, "UTF-8");
                } catch (Exception e) {
                }
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                key = key.replaceAll(" ", "%20");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Full queue with a radio flag, a raw ContentType from source, and AlarmPlayIndex and
     * LastPlayIndex taken from source.LastPlayIndex. Quality is 0 and both page counters are 1.
     */
    public static String buildQueueLogXmlWithIndex(SourceItemBase source, List<AlbumInfo> list, int firstPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        buffer.append("<ContentType>" + source.contentType + "</ContentType>");

        // Group_name is added only for custom lists.
        if (source.bCustomList) {
            buffer.append("<Group_name>IxbenixCustomList</Group_name>");
        }

        buffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        int trackNumber = list == null ? 0 : list.size();
        // The url is unescaped into a local copy, so source.SearchUrl is left unchanged.
        String url = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        // A null userID is written as an empty name.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(source.userID == null ? "" : source.userID)) + "</Login_username>");

        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(url) + "</SearchUrl>");

        buffer.append("<Quality>" + 0 + "</Quality>");
        // StartPlayIndex uses firstPlayIndex under the usual positive-and-"1.2" rule.
        if (firstPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + firstPlayIndex + "</StartPlayIndex>");
        }

        buffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");

        buffer.append("<CurrentPage>" + 1 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 1 + "</TotalPages>");

        buffer.append("</ListInfo>");

        // QueueTracks
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");

                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                String name = "";
                try {
                    name = URLEncoder.encode(curInfo.title, "UTF-8");
                } catch (Exception e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(curInfo.artist, "UTF-8");
                } catch (Exception e) {
                }
                // Same encoded key recipe as the other track builders. If an encoding throws, that
                // part stays empty.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist);
                key = key.replaceAll(" ", "%20");

                itemBuffer.append("<Key>" + TextCodec.unescapeText(key) + "</Key>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }

        buffer.append("</PlayList>");
        // The finished XML is logged through Logger.info under Log-Tag before being returned.
        Logger.info("Log-Tag", "queue:" + buffer);
        return buffer.toString();
    }

    /**
     * Applies the same hasMedia gate as buildIHeartTracksXml, without a login name. Quality is
     * copied from source.Quality, and the paging fields are fixed at 0.
     */
    public static String buildMediaXml(SourceItemBase source, List<AlbumInfo> list, int positon) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");

        buffer.append("<ListInfo>");

        // Rewrites source.SearchUrl in place, so the caller's object keeps the unescaped value.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        // TrackNumber is the list size only when hasMedia is set and the list is non-null.
        // Otherwise it is 0.
        int trackNumber = (source.hasMedia && list != null) ? list.size() : 0;
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        buffer.append("<Quality>" + source.Quality + "</Quality>");

        // StartPlayIndex uses the positon argument under the usual positive-and-"1.2" rule.
        if (positon > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + positon + "</StartPlayIndex>");
        }

        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + 0 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 0 + "</TotalPages>");

        buffer.append("</ListInfo>");

        // Without media the output ends right after ListInfo, still closing PlayList.
        if (!source.hasMedia) {
            buffer.append("</PlayList>");
            return buffer.toString();
        }

        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Empty search list for an account source. Quality is fixed at 1, both page counters are 1,
     * TrackNumber is 0, and the list ends with an empty Tracks pair.
     */
    public static String buildAccountSearchXml(SourceItemBase source, int startPlayIndex) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        // The url is unescaped into a local copy, so source is not modified.
        String urlTemp = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        // The user name comes from RhapsodyApi.buildAccount(), and a null name becomes "".
        String username = RhapsodyApi.buildAccount().getUserName();
        if (username == null) {
            username = "";
        }

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(urlTemp) + "</SearchUrl>");
        buffer.append("<Login_username>" + QueueNames.wrapField(username) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");
        buffer.append("<TrackNumber>0</TrackNumber>");
        buffer.append("<Quality>1</Quality>");

        // StartPlayIndex follows the usual positive-and-"1.2" rule.
        if (startPlayIndex > 0 && VersionChecker.instance.isVersionAtLeast("1.2")) {
            buffer.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        buffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + 1 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 1 + "</TotalPages>");

        buffer.append("</ListInfo>");
        buffer.append("<Tracks></Tracks>");

        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Same layout as buildDeezerTracksXml, without the login elements and with paging fixed at 0.
     */
    public static String buildRhapsodyTracksXml(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Name)) + "</ListName>");
        buffer.append("<ListInfo>");

        buffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        int trackNumber = list == null ? 0 : list.size();
        // Both source.SearchUrl and source.Quality are rewritten on the caller's object before
        // they are written.
        source.SearchUrl = source.SearchUrl == null ? "" : TextCodec.unescapeText(source.SearchUrl);

        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();

        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source.Source)) + "</SourceName>");
        buffer.append("<SearchUrl>" + QueueNames.wrapField(source.SearchUrl) + "</SearchUrl>");

        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        buffer.append("<Quality>" + source.Quality + "</Quality>");

        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<LastPlayIndex>" + 1 + "</LastPlayIndex>");
        buffer.append("<SwitchPageMode>0</SwitchPageMode>");

        buffer.append("<CurrentPage>" + 0 + "</CurrentPage>");
        buffer.append("<TotalPages>" + 0 + "</TotalPages>");

        buffer.append("</ListInfo>");

        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    // Metadata comes from convert2XmlRhapsody rather than convert2Xml. A failure
                    // leaves it empty.
                    itemBuffer.append(XmlAlbumInfo.convert2XmlRhapsody(curInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");

                // Id comes from curInfo.id here rather than song_id.
                itemBuffer.append("<Id>" + curInfo.id + "</Id>");
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.sourceType)) + "</Source>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * List built from AlarmContextParams. Quality is the ordinal of QualityLevel.DEFAULT, and the
     * index and page fields come from params.
     */
    public static String buildMTrackXml(AlarmContextParams param, List<AlbumInfo> list) {
        String title = param.title;
        String source = param.source;
        String url = param.searchUrl;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(title)) + "</ListName>");

        buffer.append("<ListInfo>");
        int trackNumber = list == null ? 0 : list.size();
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</SourceName>");
        buffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(url)) + "</SearchUrl>");

        buffer.append("<Quality>" + QualityLevel.DEFAULT.ordinal() + "</Quality>");
        buffer.append("<LastPlayIndex>" + param.lastPlayIndex + "</LastPlayIndex>");
        // A null user id is written as an empty name.
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(param.userId == null ? "" : param.userId)) + "</Login_username>");

        buffer.append("<CurrentPage>" + param.currentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + param.totalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            // Progress is logged under MTrack: first the total count, then success or error for
            // each index.
            Logger.log("MTrack", "totlen:" + list.size());
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                // Every track's Source is the list-level source name from params, not the
                // AlbumInfo's sourceType, and tracks carry no Id.
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</Source>");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    // Metadata is converted with the radio flag false. On failure the error is
                    // logged with its index and the element stays empty.
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, false));
                    Logger.log("MTrack", "success:tracklist:" + i);
                } catch (Exception e) {
                    Logger.log("MTrack", "error:tracklist:" + i);
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");
                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());

            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Paged list built from AlarmContextParams. Tracks carry Source, URL, metadata and Id, but no
     * Key, and UpdateTime is 1.
     */
    public static String buildCustomGroupXml(AlarmContextParams params, List<AlbumInfo> list) {
        String title = params.title;
        String source = params.source;
        String url = params.searchUrl;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<PlayList>");

        buffer.append("<ListName>" + TextCodec.unescapeText(QueueNames.wrapField(title)) + "</ListName>");

        buffer.append("<ListInfo>");

        // Group_name and AlarmPlayIndex appear only when params.customList is set.
        if (params.customList) {
            buffer.append("<Group_name>IxbenixCustomList</Group_name>");
            buffer.append("<AlarmPlayIndex>" + params.lastPlayIndex + "</AlarmPlayIndex>");
        }

        buffer.append("<SearchUrl>" + TextCodec.unescapeText(QueueNames.wrapField(url)) + "</SearchUrl>");
        buffer.append("<SourceName>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</SourceName>");
        buffer.append("<Login_username>" + TextCodec.unescapeText(QueueNames.wrapField(params.userId == null ? "" : params.userId)) + "</Login_username>");
        buffer.append("<MarkSearch>0</MarkSearch>");


        // TrackNumber is the list size, or 0 for a null list.
        buffer.append("<TrackNumber>" + (list == null ? 0 : list.size()) + "</TrackNumber>");

        String szQuality = AppConfig.getInstance().getQuality();
        // Quality comes from AppConfig with the same numeric check as buildRadioPlaylist: a
        // numeric string goes to Quality and anything else goes to requestQuality.
        if (com.zentalia.lpmdpkit.utils.DebugLog.isNumeric(szQuality)) {
            buffer.append("<Quality>" + szQuality + "</Quality>");
        } else {
            buffer.append("<requestQuality>" + szQuality + "</requestQuality>");
        }

        buffer.append("<UpdateTime>1</UpdateTime>");
        buffer.append("<LastPlayIndex>" + params.lastPlayIndex + "</LastPlayIndex>");

        buffer.append("<CurrentPage>" + params.currentPage + "</CurrentPage>");
        buffer.append("<TotalPages>" + params.totalPages + "</TotalPages>");

        buffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            buffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo curInfo = list.get(i);
                StringBuffer itemBuffer = new StringBuffer();
                itemBuffer.append("<Track" + (i + 1) + ">");
                // Each track's Source is the list-level source name from params.
                itemBuffer.append("<Source>" + TextCodec.unescapeText(QueueNames.wrapField(source)) + "</Source>");
                itemBuffer.append("<URL>" + TextCodec.unescapeText(QueueNames.wrapField(curInfo.playUri)) + "</URL>");
                itemBuffer.append("<Metadata>");
                try {
                    itemBuffer.append(XmlAlbumInfo.convert2Xml(curInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    itemBuffer.append("");
                }
                itemBuffer.append("</Metadata>");

                // The Id is the AlbumInfo's song_id, written raw.
                itemBuffer.append("<Id>" + curInfo.song_id + "</Id>");

                String name = "";
                try {
                    name = URLEncoder.encode(curInfo.title, "UTF-8");
                } catch (Exception e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(curInfo.artist, "UTF-8");
                } catch (Exception e) {
                }

                itemBuffer.append("</Track" + (i + 1) + ">");
                buffer.append(itemBuffer.toString());
            }
            buffer.append("</Tracks>");
        }
        buffer.append("</PlayList>");
        return buffer.toString();
    }
}
