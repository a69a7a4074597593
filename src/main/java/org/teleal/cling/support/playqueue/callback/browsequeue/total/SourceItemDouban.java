package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import android.text.TextUtils;

/**
 * A Douban FM channel as the speaker's source list has it, with the login state of the Douban
 * account on the speaker. MarkSearch "1" = logged in.
 */
public class SourceItemDouban extends SourceItemBase {

	public String Login_password = "";
	public String StationID = "0";
	public String MarkSearch = "0";
	/** Name of the channel group the channel is listed under. */
	public String Group_name = "";
	/** The channel's (or the account's) picture. */
	public String Icon = "";
	public int MaxTrackNumber = 0;

	/** Only "1", after trimming, counts as a successful login. */
	public boolean isLoginOK() {
		return !TextUtils.isEmpty(MarkSearch) && MarkSearch.trim().equals("1");
	}

	@Override
	public String toString() {
		return "SourceItemDouban [Name=" + Name
				+ ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl
				+ ", Group_name=" + Group_name
				+ ", StationID=" + StationID
				+ ", MaxTrackNumber=" + MaxTrackNumber
				+ ", Login_username=" + Login_username
				+ ", MarkSearch=" + MarkSearch + "]";
	}
}
