package org.teleal.cling.support.playqueue.callback.browsequeue.current;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The queue a speaker plays now: the list's name, source, search url, quality and last played
 * index (SourceItemBase), its tracks and the queue XML they were read from.
 */
public class SourceCurrentQueueItem extends SourceItemBase {

	public List<AlbumInfo> tracksList = new ArrayList<>();
	public String xml = "";

	@Override
	public String toString() {
		return "SourceCurrentQueueItem [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", Quality=" + Quality
				+ ", LastPlayIndex=" + LastPlayIndex
				+ ", tracks=" + (tracksList == null ? 0 : tracksList.size()) + "]";
	}
}
