/*
 * Holds the settings of one browse source as public fields, with defaults set at construction and
 * restored by clear. The class is Serializable, so instances can go through standard Java
 * serialization. Paging starts at page 1 of 1, and PresetKey and PressType default to the string
 * "0".
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.io.Serializable;

public class SourceItemBase implements Serializable {
	                      
	public String Name = "";			
	public String Source = "";			
	public String SearchUrl = "";
	public String PicUrl = "";			
	public String Quality="";
	public String requestQuality="";
	public String UpdateTime="";
	public String LastPlayIndex = "";
	public String TrackNumber = "";
	public boolean isRadio= false;
	public boolean hasMedia = true;	
	public String SrcParent = "";
	public boolean bCustomList = false;
	public int CurrentPage = 1;
	public int TotalPages = 1;
	public int toneid = 1;
	
	
	
	public String PresetName = "";
	public String PresetKey = "0";	
	public String PressType = "0";	
	public String userID = "";
	/**
	 * The fields from albumInfos to modelName start as null. clear sets them to empty strings,
	 * so a cleared item differs from a new one.
	 */
	public String albumInfos;
	public String playCase;
	public String listID;
	public String OriginSource;
	public String SoundScapeType;
	public String Login_username;
	public String contentType;
	public String PlaySection;
	public String modelName;
	
	/**
	 * Resets the item passed in rather than this one, so x.clear(y) leaves x unchanged; to reset
	 * an item, call it with itself. The defaults match the field initialisers, such as page 1 of 1
	 * and PresetKey "0".
	 */
	public void clear(SourceItemBase temp) {		
		temp.Name = "";			
		temp.Source = "";			
		temp.SearchUrl = "";
		temp.PicUrl = "";			
		temp.Quality="";
		temp.requestQuality="";
		temp.UpdateTime="";
		temp.LastPlayIndex = "";
		temp.TrackNumber = "";
		temp.isRadio= false;
		temp.hasMedia = true;	
		temp.SrcParent = "";
		temp.bCustomList = false;
		temp.CurrentPage = 1;
		temp.TotalPages = 1;
		temp.toneid = 1;
				
		temp.PresetName = "";
		temp.PresetKey = "0";	
		temp.PressType = "0";	
		temp.userID = "";
		temp.albumInfos="";
		temp.playCase="";
		temp.listID="";	
		temp.OriginSource = "";
		temp.SoundScapeType = "";
		temp.Login_username = "";
		temp.contentType = "";
		temp.PlaySection = "";
		temp.modelName = "";
	}

	/**
	 * Lists only Name, Source, SearchUrl, PicUrl, Quality, UpdateTime, LastPlayIndex, TrackNumber
	 * and userID; flags, page counters, preset fields and the later string fields are left out.
	 */
	@Override
	public String toString() {
		return "SourceItemBase [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", PicUrl=" + PicUrl
				+ ", Quality=" + Quality + ", UpdateTime=" + UpdateTime
				+ ", LastPlayIndex=" + LastPlayIndex + ", TrackNumber="
				+ TrackNumber + ",userID=" + userID + "]";
	}
}
