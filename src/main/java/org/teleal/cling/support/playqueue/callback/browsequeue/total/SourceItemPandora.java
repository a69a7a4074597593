/*
 * Extends the base source item with proxy, password, station id and a MarkSearch status string
 * that the two login checks read.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import android.text.TextUtils;

public class SourceItemPandora extends SourceItemBase {
	
	public String Http_proxy = "";
	public String Login_password = "";
	public String StationID = "0";
	public String MarkSearch = "0";
	
	/**
	 * Any non-empty value other than "0" counts as complete. For example, "2" is complete, while
	 * isLoginOK still returns false for it; TextUtils.isEmpty also treats null as empty.
	 */
	public boolean isLoginComplete(){
		if(TextUtils.isEmpty(MarkSearch) || MarkSearch.trim().equals("0"))
			return false;
		else {
			return true;
		}
	}
	
	/**
	 * Only "1", after trimming, means success.
	 */
	public boolean isLoginOK(){
		if(MarkSearch == null) return false;
		if(MarkSearch.trim().equals("1")) return true;
		else {
			return false;
		}
	}

	@Override
	public String toString() {
		// When a password is set it is shown as ******, never as plain text.
		return "SourceItemPandora [Name=" + Name 
				+ ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl
				+ ", Quality=" + Quality 
				+ ", UpdateTime=" + UpdateTime
				+ ", LastPlayIndex=" + LastPlayIndex 
				+ ", TrackNumber="+ TrackNumber 
				+ ", Http_proxy=" + Http_proxy
				+ ", Login_username=" + Login_username 
				+ ", Login_password=" + (TextUtils.isEmpty(Login_password) ? "" : "******")
				+ ", StationID=" + StationID 
				+ ", MarkSearch=" + MarkSearch + "]";
	}
	
	
}
