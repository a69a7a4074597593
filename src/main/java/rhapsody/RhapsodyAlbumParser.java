/*
 * Builds a RhapsodyAlbumInfo from one item's XML text. The general fields come from
 * XmlAlbumInfo.convert2AlbumInfo and are copied in by info.parse. The raw text is then scanned for
 * the first item id attribute, the track, artist and album tags, and three quality tags. A missing
 * tag gives "", except bitrate, which gives "0". Static and synchronized, so calls from different
 * threads run one at a time.
 */
package rhapsody;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class RhapsodyAlbumParser
{
	public static synchronized RhapsodyAlbumInfo parseAlbum(String xml)
	{
		AlbumInfo temp = XmlAlbumInfo.convert2AlbumInfo(xml);
		RhapsodyAlbumInfo info = new RhapsodyAlbumInfo();
		
		info.parse(temp);
		
		// The lookbehind and lookahead keep the quotes out of the match, and the lazy .*? stops at
		// the first closing quote: in <item id="s1"> the group is s1.
		Pattern pt = Pattern.compile("(?<=item id=\").*?(?=\")");
		Matcher mt = pt.matcher(xml);
		
		if(mt.find())
		{
			info.StationId = mt.group();
		}
		else
		{
			info.StationId = "";
		}

		if(xml.contains("<song:id>"))
		{
			// Takes the first tag pair. For <song:id>42</song:id> the substring is "<song:id>42",
			// and replace strips the tag, leaving 42. An opening tag with no closing one makes
			// substring throw, and that exception leaves this method.
			info.TrackId = xml.substring(xml.indexOf("<song:id>"), xml.indexOf("</song:id>")).replace("<song:id>", "");	
		}
		else
		{
			info.TrackId = "";
		}
		

		if(xml.contains("<song:singerid>"))
		{
			info.ArtistId = xml.substring(xml.indexOf("<song:singerid>"), xml.indexOf("</song:singerid>")).replace("<song:singerid>", "");
		}
		else
		{
			info.ArtistId = "";
		}

		if(xml.contains("<song:albumid>"))
		{
			info.AlbumId = xml.substring(xml.indexOf("<song:albumid>"), xml.indexOf("</song:albumid>")).replace("<song:albumid>", "");
		}
		else
		{
			info.AlbumId = "";
		}

		// Each quality tag is read on its own; a malformed one keeps its default
		String tmp_rate_hz = "";
		try {
			if(xml.contains("<song:rate_hz>"))
			{
				tmp_rate_hz = xml.substring(xml.indexOf("<song:rate_hz>"), xml.indexOf("</song:rate_hz>")).replace("<song:rate_hz>", "");
			}
		} catch (Exception e) {
		}

		String tmp_format = "";
		try {
			if(xml.contains("<song:format_s>"))
			{
				tmp_format = xml.substring(xml.indexOf("<song:format_s>"), xml.indexOf("</song:format_s>")).replace("<song:format_s>", "");
			}
		} catch (Exception e) {
		}

		String tmp_bitrate = "0";
		try {
			if(xml.contains("<song:bitrate>"))
			{
				tmp_bitrate = xml.substring(xml.indexOf("<song:bitrate>"), xml.indexOf("</song:bitrate>")).replace("<song:bitrate>", "");
			}
		} catch (Exception e) {
		}

		info.rate_hz = tmp_rate_hz;
		info.format_s = tmp_format;
		info.bitrate_s = tmp_bitrate;
		return info;
	}
}
